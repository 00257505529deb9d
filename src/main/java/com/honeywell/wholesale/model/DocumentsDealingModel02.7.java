package com.honeywell.wholesale.model;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.entity_profile.AssistUnit;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.BeanConstance;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Static conversion from a sale order detail result into the OrderDetailBean tree of goods, skus,
 * warehouses, units and batches.
 */
public class DocumentsDealingModel02 {

    /**
     * orderType selects the rules: 11 uses the pre-order status mapping and pre-sale quantities; 3
     * and 5 negate totals and fill return fields; 13 fills return fields only; 6 splits warehouses
     * into check-in and check-out.
     */
    public static OrderDetailBean transferOrderBeanToOrderDetail(int orderType, SaleOrderDetailResult result) {
        OrderDetailBean detail = new OrderDetailBean();

        detail.setOrderId(result.saleId);// 订单ID
        detail.setOrderNumber(result.orderNmber);
        detail.setPayStatus((int) result.payStats);
        detail.setOrderType(BeanConstance.transferOrderTye(result.orderType));

        detail.setContactId(result.customerId);
        detail.setContactName(result.contactName);
        detail.setContactPhone(result.contactPhone);
        detail.setContactAddress(result.address);

        detail.setFinishTime(result.finishDt == null ? "" : result.finishDt);

        // Debt is stored as an absolute value. For example, -12.5 becomes 12.5. Credit below uses
        // the same rule.
        detail.setDebt(result.debt > 0.0 ? result.debt : 0.0 - result.debt);

        //设置相关订单ID或编号
        if (orderType == 3 || orderType == 5 || orderType == 6) {
            if (result.saleToRefundOrderNumber != null && !result.saleToRefundOrderNumber.equalsIgnoreCase("")) {
                // A non-empty refund order number forces order type 5 for any of types 3, 5 or 6,
                // overriding the type set from result.orderType above.
                detail.setOrderType(5);
                OrderDetailBean.RelativeOrderInfo relativeOrderInfo = new OrderDetailBean.RelativeOrderInfo();
                relativeOrderInfo.saleId = result.saleToRefundId;
                relativeOrderInfo.orderNumber = result.saleToRefundOrderNumber;
                detail.setRelativeSaleOrderNumber(relativeOrderInfo);
                detail.setPeOrderCancelHiding((result.deductionStatus));//单据取消按钮隐藏
            } else {
                // Without a refund order number, an empty RelativeOrderInfo is still set, so these
                // types never get a null relative order.
                detail.setRelativeSaleOrderNumber(new OrderDetailBean.RelativeOrderInfo());
                detail.setPeOrderCancelHiding((result.deductionStatus));//单据取消按钮隐藏
            }
        }

        detail.setOnCredit(result.debt > 0.0 ? result.debt : 0.0 - result.debt);//该订单挂账金额
        detail.setShopId(result.shopId);
        detail.setShopName(result.shopName);

        detail.setRemark(result.remark);//备注

        if (orderType == 11) {//  根据返回的状态字段设置生单或待处理，或者取消订单
            long finishStatus = result.finishStatus;
            long cancelStatus = result.cancelStatus;
            long orderStats = result.orderStats;
            // preOrderStatus starts at 0 and stays 0 for drafts and the fallback branch. A
            // finishStatus outside 0 to 3 sets neither order status nor pay status, leaving
            // payStatus as set from payStats above.
            detail.setPreOrderStatus(0);
            if (cancelStatus == 0 && orderStats == 1) {
                if (finishStatus == 0) {//生单
                    detail.setOrderStatus(1);
                    detail.setPayStatus(5);
                    detail.setPeOrderCancelHiding(false);
                    detail.setPreOrderStatus(1);
                } else if (finishStatus == 1) {//待处理
                    detail.setOrderStatus(1);
                    detail.setPayStatus(5);
                    detail.setPeOrderCancelHiding(true);
                    detail.setPreOrderStatus(2);
                } else if (finishStatus == 2) {//已确认
                    detail.setOrderStatus(2);
                    detail.setPayStatus(5);
                    detail.setPeOrderCancelHiding(true);
                    detail.setPreOrderStatus(3);
                } else if (finishStatus == 3) {//完单
                    detail.setOrderStatus(2);
                    detail.setPayStatus(5);
                    detail.setPeOrderCancelHiding(true);
                    detail.setPreOrderStatus(4);
                }
            } else if (cancelStatus == 0 && orderStats == 0) {
                //草稿
                detail.setOrderStatus(0);
                detail.setPayStatus(0);
            } else if (cancelStatus == 100) {
                //已取消
                detail.setOrderStatus(3);
                detail.setPayStatus(0);
                detail.setPeOrderCancelHiding(true);
                detail.setPreOrderStatus(5);
            } else {
                detail.setOrderStatus(0);
                detail.setPayStatus(5);
            }
            detail.setPrePaid(result.prepaid);//订金
            detail.setArrivalTime(result.arrivalDt);//下次拿货日期
        } else {
            long orderPayStatus;
            // A null or non-numeric payment is caught and treated as 0, which can then match the
            // first status branch below.
            try {
                orderPayStatus = Long.parseLong(result.payment);
            } catch (Exception e) {
                e.printStackTrace();
                orderPayStatus = 0;
            }
            // Outside type 11, payStats serves as the finish status for the matching below.
            long finishStatus = result.payStats;
            long orderStats = result.orderStats;
            // The three combinations need orderStats 0 or 1, so checking 100 after them does not
            // change the result. Any other mix falls through to draft.
            if(orderPayStatus == 0 && finishStatus == 0 && orderStats == 0){//已生成状态（生单）
                detail.setOrderStatus(1);
                detail.setPayStatus(0);
            }else if(finishStatus == 1 && orderStats == 1 && orderPayStatus == 1){
                detail.setOrderStatus(2);
                detail.setPayStatus(5);
            }else if(finishStatus == 0 && orderStats == 0 && orderPayStatus == 2){
                detail.setOrderStatus(2);
                detail.setPayStatus(4);
            }else if(orderStats == 100){//已取消
                detail.setOrderStatus(3);
                detail.setPayStatus(0);
            }else{//草稿
                detail.setOrderStatus(0);
                detail.setPayStatus(0);
            }
        }

        ArrayList<OrderDetailBean.RelativeOrderInfo> lists = new ArrayList<>();
        if (result.saleToRefundLists != null && result.saleToRefundLists.size() > 0) {
            for (int index = 0; index < result.saleToRefundLists.size(); index++) {
                OrderDetailBean.RelativeOrderInfo item = new OrderDetailBean.RelativeOrderInfo();
                // Refund history totals are kept as absolute values. A null or empty source list
                // leaves an empty list, never null.
                item.totalPrice =
                        result.saleToRefundLists.get(index).totalPrice > 0.0 ?
                                result.saleToRefundLists.get(index).totalPrice : 0.0 - result.saleToRefundLists.get(index).totalPrice;
                item.name = result.saleToRefundLists.get(index).name;
                item.saleId = result.saleToRefundLists.get(index).saleId;
                item.orderNumber = result.saleToRefundLists.get(index).orderNumber;
                item.customerName = result.saleToRefundLists.get(index).customerName;
                lists.add(item);
            }
        }
        detail.setGoodsReturnHistoryList(lists);

        detail.setBillerId(result.employeeId);
        detail.setBillerName(result.employeeName);
        // Billing time falls back to gmtCreated when saleTime is null or empty.
        detail.setBillingTime((result.saleTime == null || result.saleTime.equalsIgnoreCase("")) ? result.gmtCreated : result.saleTime);//生单时间
        detail.setBillingFirstPayTime(result.gmtCreated == null || result.gmtCreated.equalsIgnoreCase("") ? "" : result.gmtCreated);//生单时间

        detail.setCashierName((result.finishEmployeeName == null || result.finishEmployeeName.equalsIgnoreCase("")) ? result.setPayEmployeeName : result.finishEmployeeName);//结账员工
        // Unlike the cashier name above, pay time falls back to finishDt only on null, not on an
        // empty string.
        detail.setPayTime(result.setPayDt == null ? result.finishDt : result.setPayDt);// 结账时间

        detail.setCanceEmployeeName(result.cancelEmployeeName);
        detail.setCancelComment(result.cancelComment == null ? "" : result.cancelComment);
        detail.setCancelTime(result.cancelDt);//取消单据时间

        detail.setZhifubao(result.zhifbao > 0.0 ? result.zhifbao : 0.0 - result.zhifbao);//支付宝实付
        detail.setCash(result.cash > 0.0 ? result.cash : 0.0 - result.cash);//  现金实付
        detail.setWeixin(result.weixin > 0.0 ? result.weixin : 0.0 - result.weixin);//微信实付
        detail.setBankCard(result.online > 0.0 ? result.online : 0.0 - result.online);//银行卡实付

        // Total is totalPrice minus adjustment minus discount. For example, 100 - 3 - 0.5 gives
        // 96.5, discardOddmentPrice gives 97, and actualPrice gives 100.
        detail.setTotalPrice(
                DecimalFormatUtil.doubleFormat2(
                        result.totalPrice
                                - result.adjustmentvalue
                                - result.discountprice));

        detail.setDiscardOddmentPrice(
                DecimalFormatUtil.doubleFormat2(
                        result.totalPrice
                                - result.adjustmentvalue));
        detail.setActualPrice(DecimalFormatUtil.doubleFormat2(result.totalPrice));

        // The sign flip is applied after formatting and only for types 3 and 5. Type 13 and the
        // others keep positive totals.
        if (orderType == 3 || orderType == 5) {//类型3、5时此三项为负值
            detail.setTotalPrice(0.0 - detail.getTotalPrice());
            detail.setActualPrice(0.0 - detail.getActualPrice());
            detail.setDiscardOddmentPrice(0.0 - detail.getDiscardOddmentPrice());
        }
        //是否去过零头
        if (result.discountprice != 0) {
            detail.setDiscardOddment(true);
        } else {
            detail.setDiscardOddment(false);
        }
        // These overwrite the contact id and name set at the top, so the contact name shown is
        // customerName, not contactName.
        detail.setContactId(result.customerId);
        detail.setContactName(result.customerName);
        detail.setNotInWarehouse(!result.inStorage);
        ArrayList<WarehouseBean> checkinWarehouseList = new ArrayList<>();
        ArrayList<WarehouseBean> checkoutWarehouseList = new ArrayList<>();
        //商品列表（Copy树结构的根数组）
        ArrayList<GoodsSelectorItemBean> goodsInfoList = new ArrayList<>();
        ArrayList<SaleOrderDetailResult.SaleOrderItemList> goodsLists = result.saleOrderItemLists;
        // Null or empty goods, sku or warehouse lists yield empty lists, not null.
        if (goodsLists != null && goodsLists.size() > 0) {
            for (int i = 0; i < goodsLists.size(); i++) {
                SaleOrderDetailResult.SaleOrderItemList goodsInfo = goodsLists.get(i);
                GoodsSelectorItemBean goodsItem = new GoodsSelectorItemBean();
                goodsItem.setName(goodsInfo.productName);
                goodsItem.setId(goodsInfo.productId);

                ArrayList<SaleOrderDetailResult.SaleOrderSkuListItem> skuInfoList = goodsInfo.saleOrderSkuListItems;
                ArrayList<SkuBean> skuList = new ArrayList<>();
                if (skuInfoList != null && skuInfoList.size() > 0) {
                    for (int m = 0; m < skuInfoList.size(); m++) {
                        SaleOrderDetailResult.SaleOrderSkuListItem skuInfo = skuInfoList.get(m);
                        SkuBean sku = new SkuBean();
                        sku.setId(skuInfo.inventoryId);// 这里inventoryId做真正的skuId
                        sku.setName(skuInfo.name);
                        sku.setBarcode(skuInfo.productCode);
                        sku.setGoodsNumber(skuInfo.productNumber);
                        //获取折扣
                        sku.setDiscount(skuInfo.discount);
                        // costKeep 2 marks manual designation. costKeep 1 together with FIFO
                        // selects the summed single batch below.
                        sku.setManualDesignation(goodsInfo.costKeep == 2);
                        //设置手动配批
                        sku.setManualBatch(!result.fifo);
                        //保存属性值列表
                        if (skuInfo.attrKeyValueInfos != null && skuInfo.attrKeyValueInfos.size() > 0) {
                            // The sku's own attributes come first as copies. Cached attribute keys
                            // whose attrKeyId the sku lacks are then appended as copies.
                            ArrayList<AttrKeyValueInfo> values = new ArrayList<>();
                            for (int index = 0; index < skuInfo.attrKeyValueInfos.size(); index++) {
                                values.add(skuInfo.attrKeyValueInfos.get(index).copy());
                            }
                            List<AttrKeyValueInfo> tmpList = CommonCache.getInstance(null).getAttrKeyValueInfos();
                            if (tmpList != null && tmpList.size() > 0) {
                                for (int k = 0; k < tmpList.size(); k++) {
                                    AttrKeyValueInfo tmp = tmpList.get(k);
                                    boolean had = false;
                                    for (int adds = 0; adds < skuInfo.attrKeyValueInfos.size(); adds++) {
                                        if (tmp.attrKeyId == skuInfo.attrKeyValueInfos.get(adds).attrKeyId) {
                                            had = true;
                                            break;
                                        }
                                    }
                                    if (!had) {
                                        values.add(tmp.copy());
                                    }
                                }
                            }
                            sku.setAttrKeyValueInfos(values);
                        } else {
                            // With no attributes of its own, the sku gets the cached list as
                            // returned, without the per-item copy done above.
                            sku.setAttrKeyValueInfos(CommonCache.getInstance(null).getAttrKeyValueInfos());
                        }

                        ArrayList<WarehouseBean> warehouseList = new ArrayList<>();
                        ArrayList<SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem> warehouseInfoList = skuInfo.warehouseItems;
                        if (warehouseInfoList != null && warehouseInfoList.size() > 0) {
                            for (int warehousePos = 0; warehousePos < warehouseInfoList.size(); warehousePos++) {
                                SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem item
                                        = warehouseInfoList.get(warehousePos);
                                WarehouseBean warehouse = new WarehouseBean();
                                warehouse.setInventoryId(item.warehouseInventoryId);
                                warehouse.setName(item.warehouseName);
                                //仓定义UNIT列表
                                ArrayList<UnitBean> unitList = new ArrayList<>();
                                //主单位
                                UnitBean mastUnit = new UnitBean();
                                // The master unit is always added first, so index 0 of unitList
                                // and of every list built from it by copyUnitList is the master
                                // unit; the get(0) calls below rely on that order.
                                mastUnit.setName(skuInfo.masterUnitName);
                                mastUnit.setMasterUnit(true);
                                mastUnit.setActualSalePrice(skuInfo.price);
                                //售数
                                if (orderType == 11) {
                                    mastUnit.setActualQuantity(skuInfo.preSaleQuantity > 0.0 ? skuInfo.preSaleQuantity : 0.0 - skuInfo.preSaleQuantity);
                                } else {
                                    mastUnit.setActualQuantity(item.warehouseQuantity > 0.0 ? item.warehouseQuantity : 0.0 - item.warehouseQuantity);
                                }
                                unitList.add(mastUnit);
                                ArrayList<AssistUnit> assitUnitList = item.assistUnits;
                                if (assitUnitList != null && assitUnitList.size() > 0) {
                                    // hasDefault tracks the assist master flag, not
                                    // defaultSaleUnit. The master unit is the default and actual
                                    // sale unit only when no assist unit carries that flag.
                                    boolean hasDefault = false;
                                    for (int n = 0; n < assitUnitList.size(); n++) {
                                        AssistUnit assist = assitUnitList.get(n);
                                        UnitBean assistUnit = new UnitBean();
                                        assistUnit.setName(assist.assistUnitName);
                                        assistUnit.setMasterUnit(false);
                                        assistUnit.setSaleToGoodsReturnAssistId(assist.getSaleDetailAssistId());
                                        assistUnit.setDefaultSaleUnit(assist.defaultSaleUnit);
                                        assistUnit.setActualSaleUnit(assist.isMasterFlag());
                                        assistUnit.setActualQuantity(assist.oldAssistQuantity);

                                        // For types 3 and 5 the return quantity defaults to the
                                        // absolute original quantity and the return price to the
                                        // original price, so an unedited return sends back the
                                        // whole line.
                                        if (orderType == 3 || orderType == 5) {
                                            assistUnit.setCurrentGoodsReturnPrice(assist.oldAssistPrice);
                                            assistUnit.setCurrentGoodsReturnQuantity(assist.oldAssistQuantity > 0.0 ?
                                                    assist.oldAssistQuantity : 0.0 - assist.oldAssistQuantity);//实退数，默认=原单数
                                        }

                                        assistUnit.setId(assist.getUnitId());
                                        if (assist.isMasterFlag()) {
                                            hasDefault = true;
                                        }
                                        assistUnit.setActualSalePrice(assist.oldAssistPrice);
                                        unitList.add(assistUnit);
                                    }
                                    // With no assist units at all, the else branch below makes the
                                    // master unit both default and actual sale unit.
                                    mastUnit.setDefaultSaleUnit(!hasDefault);
                                    mastUnit.setActualSaleUnit(!hasDefault);
                                } else {
                                    mastUnit.setDefaultSaleUnit(true);
                                    mastUnit.setActualSaleUnit(true);
                                }
                                warehouse.setUnitList(unitList);

                                //配批信息
                                ArrayList<BatchListItem> tmpBatchList = item.batchListItems;
                                ArrayList<BatchBean> batchList = new ArrayList<>();
                                if (tmpBatchList != null && tmpBatchList.size() > 0) {
                                    // With costKeep 1 and FIFO, all batches collapse into one
                                    // unnamed default batch whose master quantity is the sum of
                                    // absolute batch quantities. For example, batches of -3 and 5
                                    // give 8.
                                    if ((goodsInfo.costKeep == 1 && result.fifo)) {//先进先出的话一个默认批次,并汇总
                                        double totalBasePrice = 0;
                                        for (int batchIndex = 0; batchIndex < tmpBatchList.size(); batchIndex++) {
                                            BatchListItem batch = tmpBatchList.get(batchIndex);
                                            totalBasePrice = totalBasePrice + (batch.quantity > 0.0 ? batch.quantity : 0.0 - batch.quantity);//Copy先进先出的数量
                                        }
                                        BatchBean batchItem = new BatchBean();
                                        ArrayList<UnitBean> tmpMasterUntList = copyUnitList(unitList);
                                        if (orderType == 11) {
                                            tmpMasterUntList.get(0).setActualQuantity(totalBasePrice);
                                        } else {
                                            tmpMasterUntList.get(0).setActualQuantity(totalBasePrice);
                                        }
                                        tmpMasterUntList.get(0).setActualSalePrice(skuInfo.price);
                                        tmpMasterUntList.get(0).setName(skuInfo.masterUnitName);

                                        //类型3、5、13时设置退货价和退货数
                                        if (orderType == 3 || orderType == 5 || orderType == 13) {
                                            tmpMasterUntList.get(0).setCurrentGoodsReturnPrice(skuInfo.price);
                                            tmpMasterUntList.get(0).setCurrentGoodsReturnQuantity(totalBasePrice);
                                        }

                                        //赠品清单要把价格去掉
                                        if (item.isPresent && tmpMasterUntList.size() > 0) {
                                            for (int assistIndex = 0; assistIndex < tmpMasterUntList.size(); assistIndex++) {
                                                tmpMasterUntList.get(assistIndex).setActualSalePrice(0);
                                                tmpMasterUntList.get(assistIndex).setCurrentGoodsReturnPrice(0);
                                            }
                                        }
                                        batchItem.setUnitList(tmpMasterUntList);
                                        batchItem.setProductionDate("");
                                        batchItem.setExpirationDate("");
                                        batchItem.setName("");
                                        batchItem.setGift(item.isPresent);
                                        batchList.add(batchItem);
                                    } else {
                                        for (int batchIndex = 0; batchIndex < tmpBatchList.size(); batchIndex++) {
                                            BatchListItem batch = tmpBatchList.get(batchIndex);
                                            BatchBean batchItem = new BatchBean();
                                            batchItem.setProductionDate(batch.productDate);
                                            batchItem.setExpirationDate(batch.dueDate);
                                            batchItem.setName(batch.batchName);
                                            // Per-batch gift status comes from the batch itself,
                                            // while the summed and default batches take it from
                                            // the warehouse item.
                                            batchItem.setGift(batch.isPresent);

                                            ArrayList<UnitBean> tmpMasterUntList = copyUnitList(unitList);
                                            tmpMasterUntList.get(0).setActualQuantity(batch.quantity > 0.0 ? batch.quantity : 0.0 - batch.quantity);//批次数量取正值
                                            tmpMasterUntList.get(0).setActualSalePrice(skuInfo.price);

                                            //类型3、5、13时设置退货价和退货数
                                            if (orderType == 3 || orderType == 5 || orderType == 13) {
                                                if ((goodsInfo.costKeep == 1 && result.fifo)) {
                                                    tmpMasterUntList.get(0).setCurrentGoodsReturnPrice(skuInfo.price);
                                                } else {
                                                    tmpMasterUntList.get(0).setCurrentGoodsReturnPrice(batch.masterUnitActualPrice);
                                                }
                                                tmpMasterUntList.get(0).setCurrentGoodsReturnQuantity(
                                                        batch.quantity > 0.0 ? batch.quantity : 0.0 - batch.quantity);
                                            }

                                            //赠品清单要把价格去掉
                                            if (batch.isPresent && tmpMasterUntList.size() > 0) {
                                                for (int assistIndex = 0; assistIndex < tmpMasterUntList.size(); assistIndex++) {
                                                    tmpMasterUntList.get(assistIndex).setActualSalePrice(0);
                                                    tmpMasterUntList.get(assistIndex).setCurrentGoodsReturnPrice(0);
                                                }
                                            }
                                            batchItem.setUnitList(tmpMasterUntList);
                                            batchList.add(batchItem);
                                        }
                                    }
                                } else {
                                    //无批次信息时生成一个默认批次
                                    BatchBean batchItem = new BatchBean();
                                    ArrayList<UnitBean> tmpMasterUntList = copyUnitList(unitList);
                                    if (orderType == 11) {
                                        tmpMasterUntList.get(0).setActualQuantity(skuInfo.preSaleQuantity > 0.0 ? skuInfo.preSaleQuantity : 0.0 - skuInfo.preSaleQuantity);
                                    } else {
                                        tmpMasterUntList.get(0).setActualQuantity(skuInfo.quantity > 0.0 ? skuInfo.quantity : 0.0 - skuInfo.quantity);
                                    }
                                    tmpMasterUntList.get(0).setActualSalePrice(skuInfo.price);
                                    tmpMasterUntList.get(0).setName(skuInfo.masterUnitName);

                                    //类型3、5、13时设置退货价和退货数
                                    if (orderType == 3 || orderType == 5 || orderType == 13) {
                                        tmpMasterUntList.get(0).setCurrentGoodsReturnPrice(skuInfo.price);
                                        tmpMasterUntList.get(0).setCurrentGoodsReturnQuantity(skuInfo.quantity > 0.0 ? skuInfo.quantity : 0.0 - skuInfo.quantity);
                                    }

                                    //赠品清单要把价格去掉
                                    if (item.isPresent && tmpMasterUntList.size() > 0) {
                                        for (int assistIndex = 0; assistIndex < tmpMasterUntList.size(); assistIndex++) {
                                            tmpMasterUntList.get(assistIndex).setActualSalePrice(0);
                                            tmpMasterUntList.get(assistIndex).setCurrentGoodsReturnPrice(0);
                                        }
                                    }
                                    batchItem.setUnitList(tmpMasterUntList);
                                    batchItem.setProductionDate("");
                                    batchItem.setExpirationDate("");
                                    batchItem.setName("");
                                    batchItem.setGift(item.isPresent);
                                    batchList.add(batchItem);
                                }
                                warehouse.setBatchList(batchList);

                                // For type 6, a positive item.number files the warehouse under
                                // check-in. Zero or negative files it under check-out. Both lists
                                // gather warehouses across every goods item and sku.
                                if (orderType == 6) {
                                    if (item.number > 0) {
                                        checkinWarehouseList.add(warehouse);
                                    } else {
                                        checkoutWarehouseList.add(warehouse);
                                    }
                                }
                                if (orderType == 6) {
                                    //仅主单位数量为正的仓才加入
                                    if (warehouse.getMasterUnit().getActualQuantity() > 0) {
                                        warehouseList.add(warehouse);
                                    }
                                } else {
                                    warehouseList.add(warehouse);
                                }
                            }
                        }
                        sku.setWarehouseBeanList(warehouseList);
                        skuList.add(sku);
                    }
                }
                goodsItem.setSkuBeanList(skuList);
                goodsInfoList.add(goodsItem);
            }
        }
        // Check-in and check-out lists are set on the detail only for type 6. Other types leave
        // them unset.
        if (orderType == 6) {
            detail.setCheckinWarehose(checkinWarehouseList);
            detail.setCheckoutWarehose(checkoutWarehouseList);
        }
        detail.setGoodsSelectorItemBeanList(goodsInfoList);
        detail.setAccountFlowList(result.AccountFlowList);
        //收付款流水
        detail.setFinanceAccountFlowList(result.financePayFlowItems);
        // Kept last, after both account flow lists have been set on the detail.
        detail.transferPrintAccountList();
        return detail;
    }
}
