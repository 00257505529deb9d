package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import java.util.ArrayList;

/**
 * Static converters between stock-taking order data, the cart OrderBean, the order detail view and
 * refund orders. The class holds no state.
 */
public class DocumentsDealingModel02 {
    //将盘点草稿转为购物车数据
    public static OrderBean transferStockTakingDraft(Context context, StockTakingOrderDetail stockTakingOrderDetail) {
        OrderBean orderBean = new OrderBean();
        BasicUserInfoBean userInfoBean = new BasicUserInfoBean();
        userInfoBean.setName(stockTakingOrderDetail.contactName);
        userInfoBean.setPhone(stockTakingOrderDetail.contactPhone);
        orderBean.setUserInfo(userInfoBean);
        orderBean.setOrderId(stockTakingOrderDetail.saleId);
        orderBean.setContactId(stockTakingOrderDetail.customerId);
        orderBean.setContactName(stockTakingOrderDetail.customerName);
        orderBean.setAddress(stockTakingOrderDetail.address);
        // For example, total 100, discount 0.5 and adjustment 2 give a cart total of 97.5. The
        // actual price stays 100, and the odd-money amount is stored negated as -0.5.
        orderBean.setTotalPrice(stockTakingOrderDetail.totalPrice - stockTakingOrderDetail.discountprice
                - stockTakingOrderDetail.adjustmentvalue);
        orderBean.setDiscardOddmentPrice(0 - stockTakingOrderDetail.discountprice);
        orderBean.setActualPrice(stockTakingOrderDetail.totalPrice);
        orderBean.setRemark(stockTakingOrderDetail.remark);
        // The 0.001 threshold keeps tiny floating leftovers and negative discounts from marking
        // odd money as removed. The order-detail conversion below uses != 0 instead.
        if (stockTakingOrderDetail.discountprice > 0.001)
            orderBean.setDiscardOddment(true);
        else
            orderBean.setDiscardOddment(false);
        orderBean.setFifo(CommonCache.getInstance(context).isGoodsFIFO());
        ArrayList<StockTakingOrderDetail.SaleOrderItemList> saleOrderItemLists = stockTakingOrderDetail.saleOrderItemLists;
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = new ArrayList<>();
        if (saleOrderItemLists.size() > 0) {
            //商品维度
            for (int i = 0; i < saleOrderItemLists.size(); i++) {
                StockTakingOrderDetail.SaleOrderItemList saleOrderItemList = saleOrderItemLists.get(i);
                GoodsSelectorItemBean itemBean = new GoodsSelectorItemBean();
                itemBean.setId(saleOrderItemList.productId);
                itemBean.setName(saleOrderItemList.productName);
                ArrayList<StockTakingOrderDetail.SaleOrderSkuListItem> skuListItems = saleOrderItemList.saleOrderSkuListItems;
                ArrayList<SkuBean> skuBeanList = new ArrayList<>();
                if (skuListItems != null && skuListItems.size() > 0) {
                    //sku维度
                    for (int j = 0; j < skuListItems.size(); j++) {
                        StockTakingOrderDetail.SaleOrderSkuListItem skuListItem = skuListItems.get(j);
                        SkuBean bean = new SkuBean();
                        bean.setId(skuListItem.inventoryId);
                        bean.setDiscount(skuListItem.discount);
                        bean.setBarcode(skuListItem.productCode);
                        bean.setGoodsNumber(skuListItem.productNumber);
                        bean.setName(skuListItem.name);
                        // Manual batch selection is the reverse of the shop's FIFO setting, and
                        // costKeep 2 turns on manual designation. Together these two flags pick
                        // the batch branch below.
                        bean.setManualBatch(!CommonCache.getInstance(context).isGoodsFIFO());
                        bean.setManualDesignation(saleOrderItemList.costKeep == 2);
                        bean.setMasterUnitStockPrice(skuListItem.stockPrice);
                        bean.setShelfLife(0);
                        ArrayList<StockTakingOrderDetail.SaleOrderSkuItemWarehouseItem> warehouseItems = skuListItem.warehouseItems;
                        ArrayList<WarehouseBean> warehouseBeanList = new ArrayList<>();
                        if (warehouseItems != null && warehouseItems.size() > 0) {
                            //warehouse维度
                            for (int k = 0; k < warehouseItems.size(); k++) {
                                StockTakingOrderDetail.SaleOrderSkuItemWarehouseItem warehouseItem = warehouseItems.get(k);
                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setId(warehouseItem.warehouseId);
                                warehouseBean.setInventoryId(warehouseItem.warehouseInventoryId);
                                warehouseBean.setName(warehouseItem.warehouseName);
                                warehouseBean.setDetailId(warehouseItem.detailId);
                                ArrayList<UnitBean> unitBeanList = new ArrayList<>();
                                UnitBean unitBean = new UnitBean();
                                unitBean.setActualSalePrice(skuListItem.price);
                                unitBean.setSalePrice(skuListItem.price);
                                unitBean.setName(skuListItem.masterUnitName);
                                unitBean.setStockQuantity(warehouseItem.warehouseOriginalQuantity);
                                // quantity is added to the original stock to give the counted
                                // amount. For example, original 10 and quantity -3 give an actual
                                // quantity of 7, while the stock quantity keeps 10.
                                unitBean.setActualQuantity(warehouseItem.warehouseOriginalQuantity + warehouseItem.quantity);
                                // The single unit is master, default sale and actual sale unit at
                                // once, with id 0 and both sale prices set to the sku price.
                                unitBean.setId(0);
                                unitBean.setMasterUnit(true);
                                unitBean.setDefaultSaleUnit(true);
                                unitBean.setActualSaleUnit(true);
                                unitBeanList.add(unitBean);
                                ArrayList<BatchListItem> batchListItems = warehouseItem.batchListItems;
                                ArrayList<BatchBean> batchBeans = new ArrayList<>();
                                // Batch handling depends on two flags. Without manual designation,
                                // a warehouse with no batches gets one placeholder batch under
                                // FIFO and is dropped under manual batching. A warehouse with
                                // batches is dropped under FIFO and gets one batch per entry under
                                // manual batching. With manual designation, warehouses without
                                // batches are dropped. Every continue here skips the whole
                                // warehouse, so it never reaches warehouseBeanList.
                                if (!bean.isManualDesignation()) {
                                    if (batchListItems == null || batchListItems.size() == 0) {
                                        if (bean.isManualBatch())
                                            continue;
                                        BatchBean batchBean = new BatchBean();
                                        batchBean.setId(0);
                                        batchBean.setWarehouseBatchId(0);
                                        batchBean.setName("");
                                        batchBean.setProductionDate("");
                                        batchBean.setExpirationDate("");
                                        batchBean.setGift(false);
                                        // unitBeanList holds only the master unit, so index 0 of
                                        // the list from copyUnitList is taken as that unit. The
                                        // placeholder batch carries id 0 and an empty name and
                                        // dates.
                                        ArrayList<UnitBean> copyUnitBeanList = copyUnitList(unitBeanList);
                                        copyUnitBeanList.get(0).setStockQuantity(warehouseItem.warehouseOriginalQuantity);
                                        copyUnitBeanList.get(0).setActualQuantity(warehouseItem.warehouseOriginalQuantity
                                                + warehouseItem.quantity);
                                        batchBean.setUnitList(copyUnitBeanList);
                                        batchBeans.add(batchBean);
                                    } else {
                                        if (!bean.isManualBatch())
                                            continue;
                                        for (int l = 0; l < batchListItems.size(); l++) {
                                            BatchListItem batchListItem = batchListItems.get(l);
                                            BatchBean batchBean = new BatchBean();
                                            batchBean.setId(batchListItem.batchId);
                                            batchBean.setWarehouseBatchId(batchListItem.warehouseInventoryBatchId);
                                            batchBean.setName(batchListItem.batchName);
                                            // Timestamps are formatted into date strings here. The
                                            // order-detail conversion below passes productDate and
                                            // dueDate through as they are.
                                            batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                            batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));
                                            batchBean.setGift(false);
                                            batchBean.setSaleMasterUnitPrice(batchListItem.stockPrice);
                                            batchBean.setMasterUnitActualQuantity(batchListItem.originalQuantity + batchListItem.quantity);
                                            // Each batch takes its quantities from its own
                                            // originalQuantity and quantity, independent of the
                                            // warehouse-level values. For example, original 4 and
                                            // quantity 1 give an actual quantity of 5.
                                            ArrayList<UnitBean> copyUnitBeanList = copyUnitList(unitBeanList);
                                            copyUnitBeanList.get(0).setStockQuantity(batchListItem.originalQuantity);
                                            copyUnitBeanList.get(0).setActualQuantity(
                                                    batchListItem.originalQuantity + batchListItem.quantity);
                                            batchBean.setUnitList(copyUnitBeanList);
                                            batchBeans.add(batchBean);
                                        }
                                    }
                                } else {
                                    if (batchListItems == null || batchListItems.size() <= 0)
                                        continue;
                                    for (int l = 0; l < batchListItems.size(); l++) {
                                        BatchListItem batchListItem = batchListItems.get(l);
                                        BatchBean batchBean = new BatchBean();
                                        batchBean.setId(batchListItem.batchId);
                                        batchBean.setWarehouseBatchId(batchListItem.warehouseInventoryBatchId);
                                        batchBean.setName(batchListItem.batchName);
                                        batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                        batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));
                                        batchBean.setGift(false);
                                        batchBean.setSaleMasterUnitPrice(batchListItem.stockPrice);
                                        batchBean.setMasterUnitActualQuantity(batchListItem.originalQuantity + batchListItem.quantity);
                                        ArrayList<UnitBean> copyUnitBeanList = copyUnitList(unitBeanList);
                                        copyUnitBeanList.get(0).setStockQuantity(batchListItem.originalQuantity);
                                        copyUnitBeanList.get(0).setActualQuantity(
                                                batchListItem.originalQuantity + batchListItem.quantity);
                                        batchBean.setUnitList(copyUnitBeanList);
                                        batchBeans.add(batchBean);
                                    }
                                }
                                warehouseBean.setUnitList(unitBeanList);
                                warehouseBean.setBatchList(batchBeans);
                                warehouseBeanList.add(warehouseBean);
                            }
                        }
                        bean.setWarehouseBeanList(warehouseBeanList);
                        skuBeanList.add(bean);
                    }
                }
                itemBean.setSkuBeanList(skuBeanList);
                goodsSelectorItemBeans.add(itemBean);
            }
        }
        orderBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeans);
        return orderBean;
    }

    /**
     * 获取盘点单订单详情
     */
    public static OrderDetailBean transferStockTakingOrder(StockTakingOrderDetail stockTakingOrderDetail) {
        OrderDetailBean detailBean = new OrderDetailBean();
        detailBean.setOrderId(stockTakingOrderDetail.saleId);
        detailBean.setOrderNumber(stockTakingOrderDetail.orderNmber);
        detailBean.setPayStatus((int) stockTakingOrderDetail.payStats);
        // The order type is fixed at 14 for every stock-taking detail and does not depend on any
        // input field.
        detailBean.setOrderType(14);
        detailBean.setContactId(stockTakingOrderDetail.customerId);
        detailBean.setContactName(stockTakingOrderDetail.contactName);
        detailBean.setContactPhone(stockTakingOrderDetail.contactPhone);
        detailBean.setContactAddress(stockTakingOrderDetail.address);
        detailBean.setFinishTime(stockTakingOrderDetail.finishDt == null ? "" : stockTakingOrderDetail.finishDt);
        // Debt, on-credit and payment amounts are shown as magnitudes: a negative value is
        // negated, so -12.5 becomes 12.5, and zero stays 0.
        detailBean.setDebt(stockTakingOrderDetail.debt > 0 ? stockTakingOrderDetail.debt : 0 - stockTakingOrderDetail.debt);
        detailBean.setOnCredit(stockTakingOrderDetail.debt > 0 ? stockTakingOrderDetail.debt : 0 - stockTakingOrderDetail.debt);
        detailBean.setShopId(stockTakingOrderDetail.shopId);
        detailBean.setShopName(stockTakingOrderDetail.shopName);
        int finishStatus = stockTakingOrderDetail.finishStatus;
        int cancelStatus = stockTakingOrderDetail.cancelStatus;
        detailBean.setRemark(stockTakingOrderDetail.remark);
        // finishStatus is tested before cancelStatus, so an order with finishStatus 0 or 1 never
        // maps to orderStatus 3, even when cancelStatus is 100. Every branch sets payStatus, so
        // the value taken from payStats above never survives.
        if (finishStatus == 0) {
            detailBean.setOrderStatus(1);
            detailBean.setPayStatus(0);
        } else if (finishStatus == 1) {
            detailBean.setOrderStatus(2);
            detailBean.setPayStatus(5);
        } else if (cancelStatus == 100) {
            detailBean.setOrderStatus(3);
            detailBean.setPayStatus(0);
        } else {
            detailBean.setOrderStatus(0);
            detailBean.setPayStatus(0);
        }
        //退货记录
        ArrayList<OrderDetailBean.RelativeOrderInfo> returnHistoryList = new ArrayList<>();
        if (stockTakingOrderDetail.saleToRefundLists != null && stockTakingOrderDetail.saleToRefundLists.size() > 0) {
            for (int i = 0; i < stockTakingOrderDetail.saleToRefundLists.size(); i++) {
                OrderDetailBean.RelativeOrderInfo relativeOrderInfo = new OrderDetailBean.RelativeOrderInfo();
                relativeOrderInfo.totalPrice = stockTakingOrderDetail.saleToRefundLists.get(i).totalPrice;
                relativeOrderInfo.name = stockTakingOrderDetail.saleToRefundLists.get(i).name;
                relativeOrderInfo.saleId = stockTakingOrderDetail.saleToRefundLists.get(i).saleId;
                relativeOrderInfo.orderNumber = stockTakingOrderDetail.saleToRefundLists.get(i).orderNumber;
                relativeOrderInfo.customerName = stockTakingOrderDetail.saleToRefundLists.get(i).customerName;
                returnHistoryList.add(relativeOrderInfo);
            }
        }
        detailBean.setGoodsReturnHistoryList(returnHistoryList);
        detailBean.setBillerId(stockTakingOrderDetail.employeeId);
        detailBean.setBillerName(stockTakingOrderDetail.employeeName);
        // Billing time falls back to gmtCreated when saleTime is null or empty. First pay time
        // becomes "" when gmtCreated is null or empty.
        detailBean.setBillingTime(stockTakingOrderDetail.saleTime == null || stockTakingOrderDetail.saleTime.equalsIgnoreCase("")?
                stockTakingOrderDetail.gmtCreated : stockTakingOrderDetail.saleTime);
        detailBean.setBillingFirstPayTime(stockTakingOrderDetail.gmtCreated == null || stockTakingOrderDetail.gmtCreated.equalsIgnoreCase("")?
                "" : stockTakingOrderDetail.gmtCreated);
        // The cashier is the finishing employee, or the employee who set the payment when no
        // finishing employee name is present.
        detailBean.setCashierName(stockTakingOrderDetail.finishEmployeeName == null
                || stockTakingOrderDetail.finishEmployeeName.equalsIgnoreCase("")?
                stockTakingOrderDetail.setPayEmployeeName : stockTakingOrderDetail.finishEmployeeName);
        detailBean.setPayTime(stockTakingOrderDetail.setPayDt);
        detailBean.setCanceEmployeeName(stockTakingOrderDetail.cancelEmployeeName);
        detailBean.setCancelComment(stockTakingOrderDetail.cancelComment == null ? "" :stockTakingOrderDetail.cancelComment);
        detailBean.setCancelTime(stockTakingOrderDetail.cancelDt);
        detailBean.setZhifubao(stockTakingOrderDetail.zhifbao > 0 ? stockTakingOrderDetail.zhifbao : 0 - stockTakingOrderDetail.zhifbao);
        detailBean.setCash(stockTakingOrderDetail.cash > 0 ? stockTakingOrderDetail.cash : 0 - stockTakingOrderDetail.cash);
        detailBean.setWeixin(stockTakingOrderDetail.weixin > 0 ? stockTakingOrderDetail.weixin : 0 - stockTakingOrderDetail.weixin);
        detailBean.setBankCard(stockTakingOrderDetail.online > 0 ? stockTakingOrderDetail.online : 0 - stockTakingOrderDetail.online);
        // Unlike the draft conversion, the odd-money price here is the total minus the adjustment
        // only. For example, total 100, adjustment 5 and discount 0.5 give a total of 94.5, an
        // odd-money price of 95 and an actual price of 100, each passed through doubleFormat2.
        detailBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(stockTakingOrderDetail.totalPrice
                - stockTakingOrderDetail.adjustmentvalue - stockTakingOrderDetail.discountprice));
        detailBean.setDiscardOddmentPrice(DecimalFormatUtil.doubleFormat2(stockTakingOrderDetail.totalPrice
                - stockTakingOrderDetail.adjustmentvalue));
        detailBean.setActualPrice(DecimalFormatUtil.doubleFormat2(stockTakingOrderDetail.totalPrice));
        // Any non-zero discount, including a negative one, marks odd money as removed.
        if (stockTakingOrderDetail.discountprice != 0)
            detailBean.setDiscardOddment(true);
        else
            detailBean.setDiscardOddment(false);
        detailBean.setContactId(stockTakingOrderDetail.customerId);
        // These replace the contact id and name set near the top, so the contact name ends up
        // holding customerName rather than contactName.
        detailBean.setContactName(stockTakingOrderDetail.customerName);
        detailBean.setNotInWarehouse(false);
        ArrayList<WarehouseBean> warehouseBeans = new ArrayList<>();
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = new ArrayList<>();
        ArrayList<StockTakingOrderDetail.SaleOrderItemList> saleOrderItemLists = stockTakingOrderDetail.saleOrderItemLists;
        if (saleOrderItemLists != null && saleOrderItemLists.size() > 0) {
            for (int i = 0; i < saleOrderItemLists.size(); i++) {
                StockTakingOrderDetail.SaleOrderItemList saleOrderItemList = saleOrderItemLists.get(i);
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
                goodsSelectorItemBean.setName(saleOrderItemList.productName);
                goodsSelectorItemBean.setId(saleOrderItemList.productId);
                ArrayList<StockTakingOrderDetail.SaleOrderSkuListItem> saleOrderSkuListItems = saleOrderItemList.saleOrderSkuListItems;
                ArrayList<SkuBean> skuBeans = new ArrayList<>();
                if (saleOrderSkuListItems != null && saleOrderSkuListItems.size() > 0) {
                    for (int j = 0; j < saleOrderSkuListItems.size(); j++) {
                        StockTakingOrderDetail.SaleOrderSkuListItem saleOrderSkuListItem = saleOrderSkuListItems.get(j);
                        SkuBean skuBean = new SkuBean();
                        skuBean.setId(saleOrderSkuListItem.inventoryId);
                        skuBean.setName(saleOrderSkuListItem.name);
                        skuBean.setBarcode(saleOrderSkuListItem.productCode);
                        skuBean.setGoodsNumber(saleOrderSkuListItem.productNumber);
                        skuBean.setDiscount(saleOrderSkuListItem.discount);
                        ArrayList<WarehouseBean> warehouseBeanArrayList = new ArrayList<>();
                        ArrayList<StockTakingOrderDetail.SaleOrderSkuItemWarehouseItem> saleOrderSkuItemWarehouseItems = saleOrderSkuListItem.warehouseItems;
                        if (saleOrderSkuItemWarehouseItems != null && saleOrderSkuItemWarehouseItems.size() > 0) {
                            for (int k = 0; k < saleOrderSkuItemWarehouseItems.size(); k++) {
                                StockTakingOrderDetail.SaleOrderSkuItemWarehouseItem saleOrderSkuItemWarehouseItem = saleOrderSkuItemWarehouseItems.get(k);
                                WarehouseBean warehouseBean = new WarehouseBean();
                                // Only the inventory id and name are set here; no warehouse id is
                                // assigned in this conversion.
                                warehouseBean.setInventoryId(saleOrderSkuItemWarehouseItem.warehouseInventoryId);
                                warehouseBean.setName(saleOrderSkuItemWarehouseItem.warehouseName);
                                ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                UnitBean unitBean = new UnitBean();
                                unitBean.setName(saleOrderSkuListItem.masterUnitName);
                                unitBean.setMasterUnit(true);
                                unitBean.setActualSalePrice(saleOrderSkuListItem.price);
                                // The sku quantity is the warehouse-level value. Each batch below
                                // replaces it with the batch quantity, and a warehouse without
                                // batches replaces it with its number.
                                unitBean.setActualQuantity(saleOrderSkuListItem.quantity);
                                unitBean.setDefaultSaleUnit(true);
                                unitBean.setActualSaleUnit(true);
                                unitBeans.add(unitBean);
                                warehouseBean.setUnitList(unitBeans);
                                ArrayList<BatchListItem> batchListItems = saleOrderSkuItemWarehouseItem.batchListItems;
                                ArrayList<BatchBean> batchBeans = new ArrayList<>();
                                if (batchListItems != null && batchListItems.size() > 0) {
                                    for (int l = 0; l < batchListItems.size(); l++) {
                                        BatchListItem batchListItem = batchListItems.get(l);
                                        BatchBean batchBean = new BatchBean();
                                        batchBean.setProductionDate(batchListItem.productDate);
                                        batchBean.setExpirationDate(batchListItem.dueDate);
                                        batchBean.setName(batchListItem.batchName);
                                        batchBean.setGift(batchListItem.isPresent);
                                        ArrayList<UnitBean> copyUnitBeans = copyUnitList(unitBeans);
                                        copyUnitBeans.get(0).setActualQuantity(batchListItem.quantity);
                                        // Each batch uses its own master-unit price, not the sku
                                        // price set above.
                                        copyUnitBeans.get(0).setActualSalePrice(batchListItem.masterUnitActualPrice);
                                        batchBean.setUnitList(copyUnitBeans);
                                        batchBeans.add(batchBean);
                                    }
                                } else {
                                    // A warehouse without batches still gets one unnamed, non-gift
                                    // batch, so every warehouse here carries at least one batch
                                    // entry.
                                    BatchBean batchBean = new BatchBean();
                                    ArrayList<UnitBean> copyUnitBeans = copyUnitList(unitBeans);
                                    copyUnitBeans.get(0).setActualQuantity(saleOrderSkuItemWarehouseItem.number);
                                    batchBean.setUnitList(copyUnitBeans);
                                    batchBean.setProductionDate("");
                                    batchBean.setExpirationDate("");
                                    batchBean.setName("");
                                    batchBean.setGift(false);
                                    batchBeans.add(batchBean);
                                }
                                warehouseBean.setBatchList(batchBeans);
                                // Only the first warehouse met across all products and skus
                                // becomes the checkout warehouse.
                                if (warehouseBeans.size() == 0) {
                                    warehouseBeans.add(warehouseBean);
                                }
                                warehouseBeanArrayList.add(warehouseBean);
                            }
                        }
                        skuBean.setWarehouseBeanList(warehouseBeanArrayList);
                        skuBeans.add(skuBean);
                    }
                }
                goodsSelectorItemBean.setSkuBeanList(skuBeans);
                goodsSelectorItemBeans.add(goodsSelectorItemBean);
            }
        }
        detailBean.setCheckoutWarehose(warehouseBeans);
        detailBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeans);
        detailBean.setAccountFlowList(stockTakingOrderDetail.AccountFlowList);
        detailBean.setFinanceAccountFlowList(stockTakingOrderDetail.financePayFlowItems);
        return detailBean;
    }

    /**
     * 购物车数据转为退货单数据
     */
    public static RefundOrderInfo getRefundOrderDetailInfo(Context context, OrderBean orderBean) {
        RefundOrderInfo refundOrderInfo = new RefundOrderInfo();
        // The shop id comes from the logged-in shop, not from the order.
        refundOrderInfo.shopId = PreferenceUtil.getLoginShopId(context);
        // The actual price becomes the refund total; the cart total and odd-money amount are not
        // sent.
        refundOrderInfo.totalPrice = orderBean.getActualPrice();
        // Both the company name and the customer name are taken from the order's contact name.
        refundOrderInfo.customerCompanyName = orderBean.getContactName();
        refundOrderInfo.customerName = orderBean.getContactName();
        refundOrderInfo.address = orderBean.getAddress();
        // getUserInfo() must not return null here. transferStockTakingDraft always sets one.
        refundOrderInfo.contactName = orderBean.getUserInfo().getName();
        refundOrderInfo.contactPhone = orderBean.getUserInfo().getPhone();
        refundOrderInfo.customerId = orderBean.getContactId();
        refundOrderInfo.invoiceTitle = "";
        refundOrderInfo.remark = orderBean.getRemark();
        refundOrderInfo.unitName = "";
        ArrayList<RefundOrderInfo.SaleListItem> saleListItems = new ArrayList<>();
        // These raw casts require the getters to return ArrayList instances; any other List type
        // throws ClassCastException.
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = (ArrayList) orderBean.getGoodsSelectorItemBeanList();
        if (goodsSelectorItemBeans != null && goodsSelectorItemBeans.size() > 0) {
            for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);
                RefundOrderInfo.SaleListItem saleListItem = new RefundOrderInfo.SaleListItem();
                saleListItem.productId = goodsSelectorItemBean.getId();
                saleListItem.productName = goodsSelectorItemBean.getName();
                ArrayList<SkuBean> skuBeans = (ArrayList) goodsSelectorItemBean.getSkuBeanList();
                ArrayList<RefundOrderInfo.SaleSkuListItem> saleSkuListItems = new ArrayList<>();
                if (skuBeans != null && skuBeans.size() > 0) {
                    for (int j = 0; j < skuBeans.size(); j++) {
                        SkuBean skuBean = skuBeans.get(j);
                        RefundOrderInfo.SaleSkuListItem skuListItem = new RefundOrderInfo.SaleSkuListItem();
                        skuListItem.inventoryId = skuBean.getId();
                        // Each sku sends only master-unit totals. Batches are not carried over,
                        // and each warehouse sends just its id and master-unit sale quantity.
                        skuListItem.fillPrice = skuBean.getTotalMasterPrice();
                        skuListItem.quantity = skuBean.getTotalMasterQuantity();
                        ArrayList<WarehouseBean> beans = (ArrayList) skuBean.getWarehouseBeanList();
                        ArrayList<RefundOrderInfo.SaleSkuListWarehouseItem> saleSkuListWarehouseItems = new ArrayList<>();
                        if (beans != null && beans.size() > 0) {
                            for (int k = 0; k < beans.size(); k++) {
                                WarehouseBean warehouseBean = beans.get(k);
                                RefundOrderInfo.SaleSkuListWarehouseItem skuListWarehouseItem = new RefundOrderInfo.SaleSkuListWarehouseItem();
                                skuListWarehouseItem.warehouseId = warehouseBean.getId();
                                skuListWarehouseItem.warehouseQuantity = warehouseBean.getMasterUnitSaleQuantity();
                                saleSkuListWarehouseItems.add(skuListWarehouseItem);
                            }
                        }
                        skuListItem.warehouseItems = saleSkuListWarehouseItems;
                        saleSkuListItems.add(skuListItem);
                    }
                }
                saleListItem.saleSkuListItems = saleSkuListItems;
                saleListItems.add(saleListItem);
            }
        }
        refundOrderInfo.saleListItems = saleListItems;
        return refundOrderInfo;
    }
}
