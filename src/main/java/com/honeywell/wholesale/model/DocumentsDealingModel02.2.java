package com.honeywell.wholesale.model;

import android.content.Context;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.entity_profile.AssistUnit;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import java.util.ArrayList;

/**
 * 单据处理model类02
 */

public class DocumentsDealingModel02 {

    /**
     * 根据后台格式的单据详情，转为本地需要的单据格式
     *
     * @param context     上下文
     * @param billingType 单据类型【销售类型】
     * @param orderDetail 获取的单据信息
     * @param isPreview   是否为单据预览模式
     * @return 本地格式的单据，数据不满足条件时返回null
     */
    public static OrderBean transferBillingDetail(Context context, int billingType, SaleOrderDetailResult orderDetail, boolean isPreview) {
        // Null is returned in three cases: preview mode whose FIFO flag differs from the cached
        // setting, a type 5 FIFO item whose batch total is 0, or a warehouse with no batches while
        // cached FIFO is off. orderDetail and its saleOrderItemLists must not be null, since both
        // are dereferenced without a check.
        OrderBean order = new OrderBean();

        BasicUserInfoBean userInfo = new BasicUserInfoBean();
        userInfo.setName(orderDetail.contactName);
        userInfo.setPhone(orderDetail.contactPhone);
        order.setUserInfo(userInfo);

        // Only types 3 and 5 record the original sale order ID and return flags.
        if (billingType == 3 || billingType == 5) {
            order.setSaleOrderId(orderDetail.saleId);//原售货单ID
            order.setGoodsreturnFlag(orderDetail.goodsReturnFlags);
        }
        if (isPreview) {
            //单据预览模式
            order.setOrderId(-1L);//单据ID
            order.setPreSaleId(-1L);//预售单ID
        } else {
            //正常单据模式
            order.setOrderId(orderDetail.saleId);//单据ID
            order.setPreSaleId(orderDetail.preSaleId);//预售单ID
        }
        order.setContactId(orderDetail.customerId);//客户ID
        order.setContactName(orderDetail.customerName);
        order.setAddress(orderDetail.address);
        // Goods subtotal is the total minus rounding-off minus adjustment; e.g. total 100,
        // discountprice 0.5, adjustmentvalue 2 gives 97.5, with discard-oddment -0.5 and actual
        // price 100.
        order.setTotalPrice(orderDetail.totalPrice - orderDetail.discountprice - orderDetail.adjustmentvalue);//商品合计 = 总计 - 抹零 - 调整
        order.setDiscardOddmentPrice(0.0 - orderDetail.discountprice);//抹零金额取负值
        order.setActualPrice(orderDetail.totalPrice);//实际收款其实就是总计
        order.setOrderNumber(orderDetail.orderNmber);
        order.setRemark(orderDetail.remark);

        // The 0.001 threshold keeps floating-point residue from marking an order as rounded off; a
        // discountprice of 0.001 or less counts as none.
        if (orderDetail.discountprice > 0.001) {
            order.setDiscardOddment(true);
        } else {
            order.setDiscardOddment(false);
        }

        //类型5和13的单据使用单据自身的先进先出设置
        if (billingType == 5 || billingType == 13) {
            // Types 5 and 13 keep the FIFO flag stored on the order; other types use the current
            // cached setting.
            order.setFifo(orderDetail.fifo);
        } else if (isPreview) {
            //单据预览模式
            if (orderDetail.fifo != CommonCache.getInstance(context).isGoodsFIFO()) {//先进先出开关切换
                // A preview built under a different FIFO setting than the current one cannot be
                // converted, so the whole order is dropped rather than mixing batch modes.
                return null;
            }
            order.setFifo(CommonCache.getInstance(context).isGoodsFIFO());
        } else {
            //正常单据模式
            order.setFifo(CommonCache.getInstance(context).isGoodsFIFO());
        }

        ArrayList<SaleOrderDetailResult.SaleOrderItemList> commodityArray = orderDetail.saleOrderItemLists;//单据中的商品

        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = new ArrayList<>();//本地所需的商品列表
        if (commodityArray.size() > 0) {
            for (int i = 0; i < commodityArray.size(); i++) {
                SaleOrderDetailResult.SaleOrderItemList commodity = commodityArray.get(i);
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
                //商品信息
                goodsSelectorItemBean.setId(commodity.productId);//商品ID
                goodsSelectorItemBean.setName(commodity.productName);//商品名称
                goodsSelectorItemBean.setGoodsNumber(commodity.productNumber);//商品货号
                goodsSelectorItemBean.setMasterUnit(commodity.getMasterUnit());//商品的默认单位【基本单位】
                ArrayList<SkuBean> skuBeanList = new ArrayList<>();
                ArrayList<SaleOrderDetailResult.SaleOrderSkuListItem> skuArr = commodity.saleOrderSkuListItems;//商品的SKU列表
                // A null or empty SKU list yields a goods item with an empty SKU list rather than
                // an error.
                if (skuArr != null && skuArr.size() > 0) {
                    for (int j = 0; j < skuArr.size(); j++) {
                        SaleOrderDetailResult.SaleOrderSkuListItem sku = skuArr.get(j);
                        SkuBean skuBean = new SkuBean();
                        //sku信息
                        skuBean.setId(sku.inventoryId);//sku库存的ID
                        skuBean.setDiscount(sku.discount);//SKU折扣
                        skuBean.setBarcode(sku.productCode);//SKU条码
                        skuBean.setGoodsNumber(sku.productNumber);
                        skuBean.setName(sku.name);
                        // Follows the current cached FIFO setting, not the order's own fifo flag
                        // used for types 5 and 13.
                        skuBean.setManualBatch(!CommonCache.getInstance(context).isGoodsFIFO());//是否手工入批次【先进先出关闭的时候才会有】
                        // costKeep 2 means manual designation; costKeep 1 together with an
                        // order-level fifo selects merged batches below.
                        skuBean.setManualDesignation(commodity.costKeep == 2);//成本方式为2时手工指定
                        ArrayList<SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem> wareHouseArr = sku.warehouseItems;//SKU商品的仓库列表
                        ArrayList<WarehouseBean> wareHouseList = new ArrayList<>();
                        // A null or empty warehouse list yields a SKU with no warehouses.
                        if (wareHouseArr != null && wareHouseArr.size() > 0) {
                            for (int a = 0; a < wareHouseArr.size(); a++) {
                                SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem wareHouse = wareHouseArr.get(a);
                                WarehouseBean warehouse = new WarehouseBean();
                                warehouse.setId(wareHouse.warehouseId);//这边获取到的warehouseId 其实是 仓库ID
                                warehouse.setInventoryId(wareHouse.warehouseInventoryId);
                                warehouse.setName(wareHouse.warehouseName);
                                warehouse.setDetailId(wareHouse.detailId);
                                warehouse.setPreDetailId(wareHouse.preDetailId);

                                // Index 0 must always be the base unit; later steps and every
                                // per-batch list address it through get(0).
                                ArrayList<UnitBean> unitList = new ArrayList<>();//SKU 在当前仓库的单位列表【第一位是基本单位】

                                //默认单位作为主单位设置到单位列表【第一位是基本单位】
                                UnitBean masterUnit = new UnitBean();
                                masterUnit.setActualSalePrice(sku.price);
                                masterUnit.setSalePrice(sku.price);
                                masterUnit.setName(sku.masterUnitName);//基本单位
                                masterUnit.setStockQuantity(wareHouse.warehouseQuantity);
                                masterUnit.setActualQuantity(wareHouse.warehouseQuantity);
                                // Unit ID 0 marks the base unit; assist units carry their own unit
                                // IDs.
                                masterUnit.setId(0L);//单位ID【0表示基本单位】
                                //单据预览模式，价格有些不一样
                                if (isPreview) {
                                    masterUnit.setActualSalePrice(sku.price);
                                    masterUnit.setSalePrice(sku.standardPrice);
                                    masterUnit.setHistorySalePrice(sku.price);
                                }
                                //类型3、5、13的单据，价格显示原单的价格
                                if (billingType == 3 || billingType == 5 || billingType == 13) {
                                    // For types 3, 5 and 13 the warehouse ID is replaced by the
                                    // cached ID looked up by name, overriding the ID taken from
                                    // the detail above.
                                    warehouse.setId(CommonCache.getInstance(context).getWarehouseIdByName(wareHouse.warehouseName));
                                    masterUnit.setSalePrice(sku.price);
                                    masterUnit.setHistorySalePrice(sku.price);
                                    masterUnit.setCurrentGoodsReturnPrice(sku.price);
                                    masterUnit.setHistoryGoodsReturnQuantity(0.0);//历史退货数设为0即可
                                }

                                ArrayList<AssistUnit> assistUnitArrayList = wareHouse.assistUnits;//附属单位列表
                                // Without assist units the base unit is the only unit, so it is
                                // master, default and actual sale unit at once.
                                if (assistUnitArrayList == null || assistUnitArrayList.size() == 0) {
                                    //没有辅助单位
                                    masterUnit.setMasterUnit(true);//这个是默认主单位
                                    masterUnit.setDefaultSaleUnit(true);//主单位默认选中
                                    masterUnit.setActualSaleUnit(true);//主单位默认实际单位
                                    unitList.add(masterUnit);
                                } else {
                                    masterUnit.setMasterUnit(true);//这个是默认主单位
                                    unitList.add(masterUnit);

                                    // Set if any assist unit is flagged as master; for types 0, 3
                                    // and 5 the base unit is then selected only when none is, so
                                    // exactly one side ends up selected.
                                    boolean isHasMaster = false;
                                    //有辅助列表，此时需要判断默认单位是主单位还是辅助单位
                                    for (int k = 0; k < assistUnitArrayList.size(); k++) {//辅助单位列表
                                        AssistUnit assistUnit = assistUnitArrayList.get(k);

                                        UnitBean assistUnitBean = new UnitBean();
                                        assistUnitBean.setId(assistUnit.getUnitId());
                                        assistUnitBean.setName(assistUnit.assistUnitName);
                                        assistUnitBean.setSaleToGoodsReturnAssistId(assistUnit.getSaleDetailAssistId());
                                        assistUnitBean.setDefaultSaleUnit(assistUnit.defaultSaleUnit);//是否默认选中
                                        assistUnitBean.setActualSaleUnit(assistUnit.isMasterFlag());//只有是主单位的时候，默认显示这个单位
                                        assistUnitBean.setMasterUnit(false);//这个不是默认主单位
                                        assistUnitBean.setActualSalePrice(assistUnit.oldAssistPrice);
                                        assistUnitBean.setSalePrice(assistUnit.oldAssistPrice);
                                        assistUnitBean.setActualSalePrice(assistUnit.oldAssistPrice);
                                        assistUnitBean.setActualQuantity(assistUnit.oldAssistQuantity);
                                        assistUnitBean.setStockQuantity(assistUnit.oldAssistQuantity);
                                        // Conversion between assist and base unit is stored as
                                        // numerator over denominator, e.g. 12 over 1 for a unit
                                        // holding 12 base units.
                                        assistUnitBean.setConversionAssistantQuantity(assistUnit.numerator);//换算关系【分子】
                                        assistUnitBean.setConversionMasterQuantity(assistUnit.denominator);//换算关系【分母】
                                        assistUnitBean.setHasFixedConversion(assistUnit.hasFixedRate);
                                        isHasMaster |= assistUnit.isMasterFlag();

                                        //单据预览模式，价格有些不一样
                                        if (isPreview) {
                                            assistUnitBean.setSalePrice(assistUnit.getUnitPrice());
                                            assistUnitBean.setHistorySalePrice(assistUnit.getUnitPrice());
                                        }

                                        //类型3、5、13的单据，价格显示原单的价格
                                        if (billingType == 3 || billingType == 5 || billingType == 13) {
                                            assistUnitBean.setDefaultSaleUnit(assistUnit.isMasterFlag());//这个只有主单位才是true
                                            assistUnitBean.setActualSaleUnit(assistUnit.isMasterFlag());
                                            assistUnitBean.setSalePrice(assistUnit.getAssistPurchasePrice());
                                            assistUnitBean.setHistorySalePrice(assistUnit.getUnitPrice());
                                            assistUnitBean.setCurrentGoodsReturnPrice(assistUnit.oldAssistPrice);//原单的辅助单位价格
                                            assistUnitBean.setCurrentGoodsReturnQuantity(assistUnit.oldAssistQuantity);//原单的辅助单位数量
                                            assistUnitBean.setHistoryGoodsReturnQuantity(0.0);//历史退货数设为0即可
                                        }
                                        unitList.add(assistUnitBean);
                                    }
                                    //避免基本单位和辅助单位都不被默认选中
                                    if ((billingType == 0
                                            || billingType == 3
                                            || billingType == 5)) {
                                        //当前无主单位默认选中的时候，需要让基本单位默认选中
                                        unitList.get(0).setDefaultSaleUnit(!isHasMaster);
                                        unitList.get(0).setActualSaleUnit(!isHasMaster);
                                    }
                                }

                                ArrayList<BatchListItem> batchArr = wareHouse.batchListItems;//SKU在当前仓库的批次列表
                                ArrayList<BatchBean> batchList = new ArrayList<>();

                                //批次中商品的总数
                                double commodityCount = 0;
                                // Starts as the warehouse quantity; only type 5 FIFO items with
                                // costKeep 1 recount it from batches, e.g. batches of 3 and 2 give
                                // 5. A total of exactly 0, including no batches at all, aborts the
                                // whole conversion.
                                double commodityCount_warehouse = wareHouse.warehouseQuantity;
                                //类型5的先进先出单据，仓库数量按批次重新统计
                                if (billingType == 5 && orderDetail.fifo && commodity.costKeep == 1) {
                                    //批次列表是否存在
                                    if (batchArr != null && batchArr.size() > 0) {
                                        commodityCount_warehouse = 0;
                                        for (int b = 0; b < batchArr.size(); b++) {
                                            BatchListItem batch = batchArr.get(b);
                                            commodityCount_warehouse += batch.quantity;
                                        }
                                    } else {
                                        commodityCount_warehouse = 0;
                                    }
                                    // Exact comparison with 0 only catches a batch sum that is
                                    // precisely zero.
                                    if (commodityCount_warehouse == 0) {//数量为0时不能生成单据
                                        return null;
                                    }
                                }

                                //批次列表是否存在
                                if (batchArr != null && batchArr.size() > 0) {
                                    //单据是先进先出并且商品是先进先出
                                    if (commodity.costKeep == 1 && orderDetail.fifo) {//先进先出的商品，需要把批次合并为一个
                                        // FIFO items collapse all batches into one batch with ID 0
                                        // and empty name and dates; e.g. batches of 4 and 6 become
                                        // a single batch of 10.
                                        for (int b = 0; b < batchArr.size(); b++) {
                                            BatchListItem batch = batchArr.get(b);
                                            commodityCount += batch.quantity;
                                        }
                                        BatchBean batch = new BatchBean();
                                        batch.setId(0L);
                                        batch.setWarehouseBatchId(0L);
                                        batch.setName("");
                                        batch.setProductionDate("");
                                        batch.setExpirationDate("");
                                        batch.setGift(wareHouse.isPresent);//是否是赠品
                                        // Each batch receives the list returned by copyUnitList
                                        // before its base-unit quantity is set to that batch's own
                                        // figure.
                                        ArrayList<UnitBean> copy_unitList = copyUnitList(unitList);
                                        copy_unitList.get(0).setStockQuantity(commodityCount);
                                        copy_unitList.get(0).setActualQuantity(commodityCount);
                                        //此处设置基本单位的当前退货数量和价格
                                        if (billingType == 3 || billingType == 5 || billingType == 13) {
                                            copy_unitList.get(0).setCurrentGoodsReturnQuantity(commodityCount);
                                            copy_unitList.get(0).setCurrentGoodsReturnPrice(masterUnit.getSalePrice());
                                            copy_unitList.get(0).setCostPrice(-3.14);
                                        }
                                        batch.setUnitList(copy_unitList);
                                        batchList.add(batch);
                                    } else {//需要把每个批次信息转入到单据里面
                                        // Each batch keeps its own IDs, dates and quantity, and
                                        // commodityCount accumulates the total for the
                                        // warehouse-level base unit.
                                        for (int b = 0; b < batchArr.size(); b++) {
                                            BatchListItem batchData = batchArr.get(b);
                                            BatchBean batch = new BatchBean();
                                            batch.setId(batchData.batchId);//批次ID
                                            batch.setWarehouseBatchId(batchData.warehouseInventoryBatchId);
                                            batch.setName(batchData.batchName);
                                            // Production and due dates arrive as timestamps and
                                            // are stored as formatted strings.
                                            batch.setProductionDate(TimeUtil.timeStamp2Date02(batchData.productDate));
                                            batch.setExpirationDate(TimeUtil.timeStamp2Date02(batchData.dueDate));
                                            batch.setGift(batchData.isPresent);
                                            batch.setSaleMasterUnitPrice(sku.price);
                                            batch.setMasterUnitActualQuantity(batchData.quantity);

                                            commodityCount += batchData.quantity;

                                            ArrayList<UnitBean> copy_unitList = copyUnitList(unitList);
                                            copy_unitList.get(0).setStockQuantity(batchData.quantity);
                                            copy_unitList.get(0).setActualQuantity(batchData.quantity);
                                            //此处设置基本单位的当前退货数量和价格
                                            if (billingType == 3 || billingType == 5 || billingType == 13) {
                                                copy_unitList.get(0).setCurrentGoodsReturnPrice(sku.price);
                                                copy_unitList.get(0).setCurrentGoodsReturnQuantity(batchData.quantity);
                                                // Per-batch stock price is used as cost here, unlike
                                                // the merged and placeholder batches.
                                                copy_unitList.get(0).setCostPrice(batchData.stockPrice);
                                            }
                                            batch.setUnitList(copy_unitList);
                                            batchList.add(batch);
                                        }
                                    }
                                } else {
                                    // With no batch data, a placeholder batch is made only when
                                    // cached FIFO is on; otherwise the whole order is rejected
                                    // with null.
                                    if (CommonCache.getInstance(context).isGoodsFIFO())//先进先出开关打开
                                    {
                                        BatchBean batch = new BatchBean();
                                        batch.setId(0L);
                                        batch.setWarehouseBatchId(0L);
                                        batch.setName("");
                                        batch.setProductionDate("");
                                        batch.setExpirationDate("");
                                        batch.setGift(wareHouse.isPresent);//是否是赠品
                                        ArrayList<UnitBean> copy_unitList = copyUnitList(unitList);
                                        copy_unitList.get(0).setStockQuantity(commodityCount_warehouse);
                                        copy_unitList.get(0).setActualQuantity(commodityCount_warehouse);
                                        //此处设置基本单位的当前退货数量和价格
                                        if (billingType == 3 || billingType == 5 || billingType == 13) {
                                            copy_unitList.get(0).setCurrentGoodsReturnQuantity(commodityCount_warehouse);
                                            copy_unitList.get(0).setCurrentGoodsReturnPrice(masterUnit.getSalePrice());
                                            copy_unitList.get(0).setCostPrice(-3.14);
                                        }
                                        batch.setUnitList(copy_unitList);
                                        batchList.add(batch);
                                        commodityCount = commodityCount_warehouse;
                                    } else {
                                        return null;
                                    }
                                }
                                //再给默认单位赋上商品数量
                                unitList.get(0).setActualQuantity(commodityCount);
                                unitList.get(0).setStockQuantity(commodityCount);
                                warehouse.setUnitList(unitList);
                                warehouse.setBatchList(batchList);
                                wareHouseList.add(warehouse);
                            }
                        }
                        skuBean.setWarehouseBeanList(wareHouseList);
                        skuBeanList.add(skuBean);
                    }
                }
                goodsSelectorItemBean.setSkuBeanList(skuBeanList);
                goodsSelectorItemBeanList.add(goodsSelectorItemBean);
            }
        }
        //组装好的商品列表进行赋值
        order.setGoodsSelectorItemBeanList(goodsSelectorItemBeanList);
        return order;
    }


}
