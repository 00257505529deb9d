package com.honeywell.wholesale.model;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.entity.AllocationOrderDetailResult;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import java.util.ArrayList;

/**
 * Static converters that turn a sale-order or allocation-order detail result into an
 * OrderDetailBean. Each call builds a new bean and new lists.
 */
public class DocumentsDealingModel02 {

    /**
     * Builds an OrderDetailBean of type 4 from a SaleOrderDetailResult. A null argument throws on
     * the first field access. Status, money and time fields are normalized, and the product, SKU,
     * warehouse and batch tree is copied level by level.
     */
    public static OrderDetailBean transferLossOrderDetail(SaleOrderDetailResult saleOrderDetailResult){
        OrderDetailBean orderDetailBean = new OrderDetailBean();
        orderDetailBean.setOrderId(saleOrderDetailResult.saleId);
        orderDetailBean.setOrderNumber(saleOrderDetailResult.orderNmber);
        // Every branch of the status mapping below calls setPayStatus again, so this cast value is
        // never kept.
        orderDetailBean.setPayStatus((int) saleOrderDetailResult.payStats);
        orderDetailBean.setOrderType(4);
        orderDetailBean.setContactId(saleOrderDetailResult.customerId);
        orderDetailBean.setContactName(saleOrderDetailResult.contactName);
        orderDetailBean.setContactPhone(saleOrderDetailResult.contactPhone);
        orderDetailBean.setContactAddress(saleOrderDetailResult.address);
        orderDetailBean.setFinishTime(saleOrderDetailResult.finishDt==null?"":saleOrderDetailResult.finishDt);
        // Debt and on-credit amounts are stored as magnitudes. For example, -12.5 becomes 12.5,
        // and 0 stays 0.
        orderDetailBean.setDebt(saleOrderDetailResult.debt > 0?saleOrderDetailResult.debt:0-saleOrderDetailResult.debt);
        orderDetailBean.setOnCredit(saleOrderDetailResult.debt > 0?saleOrderDetailResult.debt:0-saleOrderDetailResult.debt);
        orderDetailBean.setShopId(saleOrderDetailResult.shopId);
        orderDetailBean.setShopName(saleOrderDetailResult.shopName);

        long payment = 0;
        try {
            // If payment is null or not a whole number, parseLong throws. The exception is only
            // printed and payment stays 0, which lets the first status branch match.
            payment = Long.parseLong(saleOrderDetailResult.payment);
        }catch (Exception e){
            e.printStackTrace();
        }

        long payStats = saleOrderDetailResult.payStats;
        long orderStats = saleOrderDetailResult.orderStats;

        orderDetailBean.setRemark(saleOrderDetailResult.remark);

        // Map payment, pay and order states to the bean's order and pay status
        if(payment == 0 && payStats == 0 && orderStats == 0){
            orderDetailBean.setOrderStatus(1);
            orderDetailBean.setPayStatus(0);
        }else if(payStats == 1 && orderStats == 1 && payment == 1){
            orderDetailBean.setOrderStatus(2);
            orderDetailBean.setPayStatus(5);

        }else if(payStats == 0 && orderStats == 0  && payment == 2){
            orderDetailBean.setOrderStatus(2);
            orderDetailBean.setPayStatus(4);
        }else if(orderStats == 100){
            orderDetailBean.setOrderStatus(3);
            orderDetailBean.setPayStatus(0);
        }
        else {
            orderDetailBean.setOrderStatus(0);
            orderDetailBean.setPayStatus(0);
        }


        ArrayList<OrderDetailBean.RelativeOrderInfo> relativeOrderInfos = new ArrayList<>();
        // A null or empty refund list leaves the return history as an empty list, never null.
        if(saleOrderDetailResult.saleToRefundLists != null && saleOrderDetailResult.saleToRefundLists.size() > 0){
            for(int j = 0; j < saleOrderDetailResult.saleToRefundLists.size(); j ++){
                OrderDetailBean.RelativeOrderInfo relativeOrderInfo = new OrderDetailBean.RelativeOrderInfo();
                relativeOrderInfo.totalPrice = saleOrderDetailResult.saleToRefundLists.get(j).totalPrice;
                relativeOrderInfo.name = saleOrderDetailResult.saleToRefundLists.get(j).name;
                relativeOrderInfo.saleId = saleOrderDetailResult.saleToRefundLists.get(j).saleId;
                relativeOrderInfo.orderNumber = saleOrderDetailResult.saleToRefundLists.get(j).orderNumber;
                relativeOrderInfo.customerName = saleOrderDetailResult.saleToRefundLists.get(j).customerName;
                relativeOrderInfos.add(relativeOrderInfo);
            }
        }
        orderDetailBean.setGoodsReturnHistoryList(relativeOrderInfos);

        orderDetailBean.setBillerId(saleOrderDetailResult.employeeId);
        orderDetailBean.setBillerName(saleOrderDetailResult.employeeName);
        // A null or empty finishDt becomes an empty string, the same as the finish time.
        orderDetailBean.setBillingTime(saleOrderDetailResult.finishDt==null || saleOrderDetailResult.finishDt.equalsIgnoreCase("")?"":saleOrderDetailResult.finishDt);
        orderDetailBean.setBillingFirstPayTime(saleOrderDetailResult.gmtCreated==null || saleOrderDetailResult.gmtCreated.equalsIgnoreCase("")?"":saleOrderDetailResult.gmtCreated);
        // When finishEmployeeName is null or empty, the cashier falls back to setPayEmployeeName,
        // which is not checked and may itself be null.
        orderDetailBean.setCashierName(saleOrderDetailResult.finishEmployeeName==null || saleOrderDetailResult.finishEmployeeName.equalsIgnoreCase("")?saleOrderDetailResult.setPayEmployeeName:saleOrderDetailResult.finishEmployeeName);
        orderDetailBean.setPayTime(saleOrderDetailResult.setPayDt);
        orderDetailBean.setCanceEmployeeName(saleOrderDetailResult.cancelEmployeeName);
        orderDetailBean.setCancelComment(saleOrderDetailResult.cancelComment==null?"":saleOrderDetailResult.cancelComment);
        orderDetailBean.setCancelTime(saleOrderDetailResult.cancelDt);
        // Payment amounts are stored as magnitudes. The bank card amount comes from the online
        // field.
        orderDetailBean.setZhifubao(saleOrderDetailResult.zhifbao > 0?saleOrderDetailResult.zhifbao:0-saleOrderDetailResult.zhifbao);
        orderDetailBean.setCash(saleOrderDetailResult.cash > 0?saleOrderDetailResult.cash:0-saleOrderDetailResult.cash);
        orderDetailBean.setWeixin(saleOrderDetailResult.weixin > 0?saleOrderDetailResult.weixin:0-saleOrderDetailResult.weixin);
        orderDetailBean.setBankCard(saleOrderDetailResult.online > 0?saleOrderDetailResult.online:0-saleOrderDetailResult.online);

        // Worked example: totalPrice 100, adjustmentvalue 10 and discountprice 0.5 give TotalPrice
        // 89.5, DiscardOddmentPrice 90 and ActualPrice 100. Each value is made non-negative before
        // it goes to doubleFormat2.
        double actualPrice = saleOrderDetailResult.totalPrice - saleOrderDetailResult.adjustmentvalue - saleOrderDetailResult.discountprice;
        double noDiscardOddmentPrice = saleOrderDetailResult.totalPrice - saleOrderDetailResult.adjustmentvalue;
        orderDetailBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(actualPrice > 0?actualPrice:0-actualPrice));
        orderDetailBean.setDiscardOddmentPrice(DecimalFormatUtil.doubleFormat2(noDiscardOddmentPrice > 0?noDiscardOddmentPrice:0-noDiscardOddmentPrice));
        orderDetailBean.setActualPrice(DecimalFormatUtil.doubleFormat2(saleOrderDetailResult.totalPrice > 0?saleOrderDetailResult.totalPrice:0-saleOrderDetailResult.totalPrice));
        // Any nonzero discountprice counts as a discarded oddment, including a negative one.
        if(saleOrderDetailResult.discountprice != 0){
            orderDetailBean.setDiscardOddment(true);
        }else {
            orderDetailBean.setDiscardOddment(false);
        }

        // This runs after the contact fields set above. The contact name is replaced here by
        // customerName, and the later value is the one kept.
        orderDetailBean.setContactId(saleOrderDetailResult.customerId);
        orderDetailBean.setContactName(saleOrderDetailResult.customerName);
        orderDetailBean.setNotInWarehouse(false);
        ArrayList<WarehouseBean> checkoutWarehouse = new ArrayList<>();
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = new ArrayList<>();

        ArrayList<SaleOrderDetailResult.SaleOrderItemList> saleOrderItemLists = saleOrderDetailResult.saleOrderItemLists;
        // A null or empty item list gives an empty goods list. The same null check is used for the
        // SKU, warehouse and batch levels below.
        if(saleOrderItemLists != null && saleOrderItemLists.size() > 0){
            for(int i = 0; i < saleOrderItemLists.size(); i ++){
                SaleOrderDetailResult.SaleOrderItemList saleOrderItemList = saleOrderItemLists.get(i);
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
                goodsSelectorItemBean.setName(saleOrderItemList.productName);

                goodsSelectorItemBean.setId(saleOrderItemList.productId);
                ArrayList<SaleOrderDetailResult.SaleOrderSkuListItem> skuListItems = saleOrderItemList.saleOrderSkuListItems;
                ArrayList<SkuBean> skuBeanList = new ArrayList<>();
                if(skuListItems != null && skuListItems.size() > 0){
                    for(int j = 0; j < skuListItems.size(); j ++){
                        SaleOrderDetailResult.SaleOrderSkuListItem skuListItem = skuListItems.get(j);
                        SkuBean skuBean = new SkuBean();
                        skuBean.setId(skuListItem.inventoryId);
                        skuBean.setName(skuListItem.name);
                        skuBean.setBarcode(skuListItem.productCode);
                        skuBean.setGoodsNumber(skuListItem.productNumber);
                        skuBean.setDiscount(skuListItem.discount);
                        ArrayList<WarehouseBean> checkinWarehouseBeenList =  new ArrayList<>();
                        ArrayList<SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem> warehouseListItems = skuListItem.warehouseItems;
                        if(warehouseListItems != null && warehouseListItems.size() > 0){
                            for(int k = 0; k < warehouseListItems.size(); k ++){
                                SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem warehouseListItem = warehouseListItems.get(k);
                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setInventoryId(warehouseListItem.warehouseInventoryId);
                                warehouseBean.setName(warehouseListItem.warehouseName);

                                ArrayList<UnitBean> unitBeanList = new ArrayList<>();
                                UnitBean unitBean0 = new UnitBean();
                                unitBean0.setName(skuListItem.masterUnitName);
                                unitBean0.setMasterUnit(true);
                                unitBean0.setActualSalePrice(skuListItem.price);
                                // A single master unit per warehouse carries the SKU price and the
                                // warehouse quantity. That quantity is replaced after the batch
                                // loop.
                                unitBean0.setActualQuantity(warehouseListItem.number);
                                unitBean0.setDefaultSaleUnit(true);
                                unitBean0.setActualSaleUnit(true);
                                unitBeanList.add(unitBean0);
                                warehouseBean.setUnitList(unitBeanList);

                                ArrayList<BatchListItem> batchListItems = warehouseListItem.batchListItems;

                                double actualUnitNumber = warehouseListItem.number;
                                ArrayList<BatchBean> batchBeenList = new ArrayList<>();
                                if(batchListItems != null && batchListItems.size() > 0){
                                    for(int l = 0; l < batchListItems.size(); l ++){
                                        BatchListItem batchListItem = batchListItems.get(l);
                                        BatchBean batchBean = new BatchBean();
                                        batchBean.setProductionDate(batchListItem.productDate);
                                        batchBean.setExpirationDate(batchListItem.dueDate);
                                        batchBean.setName(batchListItem.batchName);
                                        batchBean.setGift(batchListItem.isPresent);

                                        // The running total starts at the warehouse quantity, and
                                        // each batch quantity is added on top of it. For example,
                                        // a warehouse number of 5 with batches of 2 and 3 gives
                                        // 10. The first unit of each batch's list gets only that
                                        // batch's own quantity.
                                        actualUnitNumber += batchListItem.quantity;

                                        ArrayList<UnitBean> unitBeanList1 = copyUnitList(unitBeanList);
                                        unitBeanList1.get(0).setActualQuantity(batchListItem.quantity);
                                        batchBean.setUnitList(unitBeanList1);

                                        batchBeenList.add(batchBean);
                                    }
                                }else{
                                    // With no batches, one placeholder batch with an empty name
                                    // and empty dates is added, so the batch list is never empty.
                                    BatchBean batchBean = new BatchBean();
                                    ArrayList<UnitBean> unitBeanList1 = copyUnitList(unitBeanList);
                                    unitBeanList1.get(0).setActualQuantity(actualUnitNumber);
                                    batchBean.setUnitList(unitBeanList);
                                    batchBean.setProductionDate("");
                                    batchBean.setExpirationDate("");
                                    batchBean.setName("");
                                    batchBean.setGift(false);
                                    batchBeenList.add(batchBean);
                                }

                                // unitBean0 is the object held in this warehouse's unit list, so
                                // this replaces the warehouse quantity set earlier with the total
                                // worked out above.
                                unitBean0.setActualQuantity(actualUnitNumber);
                                warehouseBean.setBatchList(batchBeenList);
                                // Only the first warehouse met across all products and SKUs goes
                                // into the checkout list. Every later warehouse is kept only in
                                // its SKU's list.
                                if(checkoutWarehouse.size() == 0){
                                    checkoutWarehouse.add(warehouseBean);
                                }
                                checkinWarehouseBeenList.add(warehouseBean);
                            }
                        }
                        skuBean.setWarehouseBeanList(checkinWarehouseBeenList);
                        skuBeanList.add(skuBean);
                    }
                }
                goodsSelectorItemBean.setSkuBeanList(skuBeanList);
                goodsSelectorItemBeanList.add(goodsSelectorItemBean);
            }
        }

        orderDetailBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeanList);
        orderDetailBean.setCheckoutWarehose(checkoutWarehouse);
        orderDetailBean.setAccountFlowList(saleOrderDetailResult.AccountFlowList);
        orderDetailBean.setFinanceAccountFlowList(saleOrderDetailResult.financePayFlowItems);
        return orderDetailBean;
    }

    /**
     * Builds an OrderDetailBean of type 6 from an AllocationOrderDetailResult. A null argument
     * throws on the first field access. Warehouses are split into checkin and checkout lists by
     * the sign of their total quantity.
     */
    public static OrderDetailBean transferAllocationOrderBeanToOrderDetail(AllocationOrderDetailResult allocationOrderDetailResult){
        OrderDetailBean allocationOrderDetailBean = new OrderDetailBean();

        allocationOrderDetailBean.setOrderId(allocationOrderDetailResult.saleId);
        allocationOrderDetailBean.setOrderNumber(allocationOrderDetailResult.orderNmber);
        // Every branch of the status mapping below calls setPayStatus again, so this cast value is
        // never kept.
        allocationOrderDetailBean.setPayStatus((int) allocationOrderDetailResult.payStats);
        allocationOrderDetailBean.setOrderType(6);
        allocationOrderDetailBean.setContactId(allocationOrderDetailResult.customerId);
        allocationOrderDetailBean.setContactName(allocationOrderDetailResult.contactName);
        allocationOrderDetailBean.setContactPhone(allocationOrderDetailResult.contactPhone);
        allocationOrderDetailBean.setContactAddress(allocationOrderDetailResult.address);
        allocationOrderDetailBean.setFinishTime(allocationOrderDetailResult.finishDt==null?"":allocationOrderDetailResult.finishDt);
        allocationOrderDetailBean.setDebt(allocationOrderDetailResult.debt > 0?allocationOrderDetailResult.debt:0-allocationOrderDetailResult.debt);
        allocationOrderDetailBean.setOnCredit(allocationOrderDetailResult.debt > 0?allocationOrderDetailResult.debt:0-allocationOrderDetailResult.debt);
        allocationOrderDetailBean.setShopId(allocationOrderDetailResult.shopId);
        allocationOrderDetailBean.setShopName(allocationOrderDetailResult.shopName);

        long payment = 0;
        try {
            // If payment is null or not a whole number, the exception is only printed and payment
            // stays 0. That value then takes part in the status mapping below.
            payment = Long.parseLong(allocationOrderDetailResult.payment);
        }catch (Exception e){
            e.printStackTrace();
        }

        long payStats = allocationOrderDetailResult.payStats;
        long orderStats = allocationOrderDetailResult.orderStats;

        allocationOrderDetailBean.setRemark(allocationOrderDetailResult.remark);

        // Map payment, pay and order states to the bean's order and pay status
        if(payment == 0 && payStats == 0 && orderStats == 0){
            allocationOrderDetailBean.setOrderStatus(1);
            allocationOrderDetailBean.setPayStatus(0);
        }else if(payStats == 1 && orderStats == 1 && payment == 1){
            allocationOrderDetailBean.setOrderStatus(2);
            allocationOrderDetailBean.setPayStatus(5);

        }else if(payStats == 0 && orderStats == 0  && payment == 2){
            allocationOrderDetailBean.setOrderStatus(2);
            allocationOrderDetailBean.setPayStatus(4);
        }else if(orderStats == 100){
            allocationOrderDetailBean.setOrderStatus(3);
            allocationOrderDetailBean.setPayStatus(0);
        }
        else {
            allocationOrderDetailBean.setOrderStatus(0);
            allocationOrderDetailBean.setPayStatus(0);
        }

        // Allocation orders carry no return history. An empty list is set so the field is not
        // null.
        ArrayList<OrderDetailBean.RelativeOrderInfo> relativeOrderInfos = new ArrayList<>();
        allocationOrderDetailBean.setGoodsReturnHistoryList(relativeOrderInfos);

        allocationOrderDetailBean.setBillerId(allocationOrderDetailResult.employeeId);
        allocationOrderDetailBean.setBillerName(allocationOrderDetailResult.employeeName);
        // When saleTime is null or empty, billing time falls back to gmtCreated, which is not
        // checked for null.
        allocationOrderDetailBean.setBillingTime(allocationOrderDetailResult.saleTime==null || allocationOrderDetailResult.saleTime.equalsIgnoreCase("")?allocationOrderDetailResult.gmtCreated:allocationOrderDetailResult.saleTime);
        allocationOrderDetailBean.setBillingFirstPayTime(allocationOrderDetailResult.gmtCreated==null || allocationOrderDetailResult.gmtCreated.equalsIgnoreCase("")?"":allocationOrderDetailResult.gmtCreated);
        // When finishEmployeeName is null or empty, the cashier falls back to setPayEmployeeName,
        // which is not checked for null.
        allocationOrderDetailBean.setCashierName(allocationOrderDetailResult.finishEmployeeName==null || allocationOrderDetailResult.finishEmployeeName.equalsIgnoreCase("")?allocationOrderDetailResult.setPayEmployeeName:allocationOrderDetailResult.finishEmployeeName);
        allocationOrderDetailBean.setPayTime(allocationOrderDetailResult.setPayDt);
        allocationOrderDetailBean.setCanceEmployeeName(allocationOrderDetailResult.cancelEmployeeName);
        allocationOrderDetailBean.setCancelComment(allocationOrderDetailResult.cancelComment==null?"":allocationOrderDetailResult.cancelComment);
        allocationOrderDetailBean.setCancelTime(allocationOrderDetailResult.cancelDt);
        // Payment amounts are stored as magnitudes. The bank card amount comes from the online
        // field.
        allocationOrderDetailBean.setZhifubao(allocationOrderDetailResult.zhifbao > 0?allocationOrderDetailResult.zhifbao:0-allocationOrderDetailResult.zhifbao);
        allocationOrderDetailBean.setCash(allocationOrderDetailResult.cash > 0?allocationOrderDetailResult.cash:0-allocationOrderDetailResult.cash);
        allocationOrderDetailBean.setWeixin(allocationOrderDetailResult.weixin > 0?allocationOrderDetailResult.weixin:0-allocationOrderDetailResult.weixin);
        allocationOrderDetailBean.setBankCard(allocationOrderDetailResult.online > 0?allocationOrderDetailResult.online:0-allocationOrderDetailResult.online);

        // Unlike the loss conversion, these differences are passed to doubleFormat2 with their
        // sign kept, so negative amounts come through as negative.
        allocationOrderDetailBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(allocationOrderDetailResult.totalPrice - allocationOrderDetailResult.adjustmentvalue - allocationOrderDetailResult.discountprice));
        allocationOrderDetailBean.setDiscardOddmentPrice(DecimalFormatUtil.doubleFormat2(allocationOrderDetailResult.totalPrice - allocationOrderDetailResult.adjustmentvalue));
        allocationOrderDetailBean.setActualPrice(DecimalFormatUtil.doubleFormat2(allocationOrderDetailResult.totalPrice));
        if(allocationOrderDetailResult.discountprice != 0){
            allocationOrderDetailBean.setDiscardOddment(true);
        }else {
            allocationOrderDetailBean.setDiscardOddment(false);
        }

        // This runs after the contact fields set above. The contact name is replaced here by
        // customerName, and the later value is the one kept.
        allocationOrderDetailBean.setContactId(allocationOrderDetailResult.customerId);
        allocationOrderDetailBean.setContactName(allocationOrderDetailResult.customerName);
        allocationOrderDetailBean.setNotInWarehouse(false);
        ArrayList<WarehouseBean> checkoutWarehouse = new ArrayList<>();
        ArrayList<WarehouseBean> checkinWarehouse = new ArrayList<>();
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = new ArrayList<>();

        ArrayList<AllocationOrderDetailResult.ProductLisItem> productListItems = allocationOrderDetailResult.productLisItems;
        if(productListItems != null && productListItems.size() > 0){
            for(int i = 0; i < productListItems.size(); i ++){
                AllocationOrderDetailResult.ProductLisItem saleOrderItemList = productListItems.get(i);
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
                goodsSelectorItemBean.setName(saleOrderItemList.productName);

                goodsSelectorItemBean.setId(saleOrderItemList.productId);
                ArrayList<AllocationOrderDetailResult.SkuListItem> skuListItems = saleOrderItemList.skuListItems;
                ArrayList<SkuBean> skuBeanList = new ArrayList<>();
                if(skuListItems != null && skuListItems.size() > 0){
                    for(int j = 0; j < skuListItems.size(); j ++){
                        AllocationOrderDetailResult.SkuListItem skuListItem = skuListItems.get(j);
                        SkuBean skuBean = new SkuBean();
                        skuBean.setId(skuListItem.inventoryId);
                        skuBean.setName(skuListItem.skuName);

                        ArrayList<WarehouseBean> checkinWarehouseBeenList =  new ArrayList<>();
                        ArrayList<AllocationOrderDetailResult.WarehouseListItem> warehouseListItems = skuListItem.warehouseListItems;
                        if(warehouseListItems != null && warehouseListItems.size() > 0){
                            for(int k = 0; k < warehouseListItems.size(); k ++){
                                AllocationOrderDetailResult.WarehouseListItem warehouseListItem = warehouseListItems.get(k);
                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setName(warehouseListItem.warehouseName);

                                ArrayList<UnitBean> unitBeanList = new ArrayList<>();
                                UnitBean unitBean0 = new UnitBean();
                                unitBean0.setName("");
                                unitBean0.setMasterUnit(true);
                                unitBean0.setActualSalePrice(0);
                                // Allocation warehouses get one master unit with an empty name and
                                // a price of 0. Its quantity is replaced after the batch loop.
                                unitBean0.setActualQuantity(warehouseListItem.quantity);
                                unitBean0.setDefaultSaleUnit(true);
                                unitBean0.setActualSaleUnit(true);
                                unitBeanList.add(unitBean0);
                                warehouseBean.setUnitList(unitBeanList);

                                ArrayList<AllocationOrderDetailResult.BatchListItem> batchListItems = warehouseListItem.batchListItems;

                                double actualUnitNumber = warehouseListItem.quantity;
                                ArrayList<BatchBean> batchBeenList = new ArrayList<>();

                                if(batchListItems != null && batchListItems.size() != 0){
                                    for(int l = 0; l < batchListItems.size(); l ++){
                                        AllocationOrderDetailResult.BatchListItem batchListItem = batchListItems.get(l);
                                        BatchBean batchBean = new BatchBean();

                                        batchBean.setId(batchListItem.batchId);
                                        batchBean.setName(batchListItem.batchName);

                                        actualUnitNumber += batchListItem.quantity;

                                        ArrayList<UnitBean> unitBeanList1 = copyUnitList(unitBeanList);
                                        unitBeanList1.get(0).setActualQuantity(batchListItem.quantity);
                                        // Each batch reports its own quantity as both its actual
                                        // and its stock quantity.
                                        unitBeanList1.get(0).setStockQuantity(batchListItem.quantity);
                                        batchBean.setUnitList(unitBeanList1);

                                        batchBeenList.add(batchBean);
                                    }
                                }else{
                                    // With no batches, one placeholder batch with id 0 and an
                                    // empty name carries the warehouse quantity, so the batch list
                                    // is never empty.
                                    BatchBean batchBean = new BatchBean();
                                    batchBean.setId(0L);
                                    batchBean.setName("");
                                    ArrayList<UnitBean> unitBeanList1 = copyUnitList(unitBeanList);
                                    unitBeanList1.get(0).setActualQuantity(actualUnitNumber);
                                    unitBeanList1.get(0).setStockQuantity(actualUnitNumber);
                                    batchBean.setUnitList(unitBeanList1);
                                    batchBeenList.add(batchBean);
                                }

                                // This overwrites the warehouse's own unit with the total from the
                                // batch loop, for both actual and stock quantity.
                                unitBeanList.get(0).setActualQuantity(actualUnitNumber);
                                unitBeanList.get(0).setStockQuantity(actualUnitNumber);
                                warehouseBean.setBatchList(batchBeenList);

                                // A warehouse with a positive total goes into both the checkin
                                // list and its SKU's list. A total of zero or less goes only into
                                // the checkout list, so it never appears under any SKU. For
                                // example, 4 plus batches of -6 gives -2, which goes to checkout.
                                if(actualUnitNumber > 0){
                                    checkinWarehouse.add(warehouseBean);
                                    checkinWarehouseBeenList.add(warehouseBean);
                                }else {
                                    checkoutWarehouse.add(warehouseBean);
                                }
                            }
                        }
                        skuBean.setWarehouseBeanList(checkinWarehouseBeenList);
                        skuBeanList.add(skuBean);
                    }
                }
                goodsSelectorItemBean.setSkuBeanList(skuBeanList);

                goodsSelectorItemBeanList.add(goodsSelectorItemBean);

            }
        }
        // Both lists are set even when empty. They are filled only by the sign split in the
        // warehouse loop.
        allocationOrderDetailBean.setCheckinWarehose(checkinWarehouse);
        allocationOrderDetailBean.setCheckoutWarehose(checkoutWarehouse);

        allocationOrderDetailBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeanList);
        return allocationOrderDetailBean;
    }
}
