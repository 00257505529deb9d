package com.honeywell.wholesale.model;

import android.content.Context;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.GoodsReturnPurchaseInfo;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.StockTakingInfo;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds request objects for purchase return, loss and stock-taking orders from an OrderBean.
 * These are static helpers with no state of their own.
 */
public class DocumentsDealingModel02 {
    /**
     * 采购退货,填数据
     */
    public static GoodsReturnPurchaseInfo getPurchaseGoodsReturnDetailInfo(Context mContext, boolean isPurchasePage, OrderBean orderBean) {
        // Fills a purchase return from the order. Prices and quantities are taken in master units
        // from the warehouse and batch return fields.
        GoodsReturnPurchaseInfo purchaseInfo = new GoodsReturnPurchaseInfo();
        purchaseInfo.shopId = PreferenceUtil.getLoginShopId(mContext);
        purchaseInfo.totalPrice = orderBean.getActualPrice();
        purchaseInfo.supplierId = orderBean.getContactId();
        purchaseInfo.supplierName = orderBean.getContactName();
        // The supplier company name is looked up in local contacts by the order's contact id, so a
        // contact must exist for that id.
        purchaseInfo.supplierCompanyName = ContactsOper.getInstance(mContext).getContactBeanById(orderBean.getContactId())
                .getContactName();
        purchaseInfo.contactName = orderBean.getUserInfo().getName();
        purchaseInfo.contactPhone = orderBean.getUserInfo().getPhone();
        purchaseInfo.remark = orderBean.getRemark();
        purchaseInfo.orderType = 13;
        purchaseInfo.shareEqually = orderBean.isExtraCostSplit() ? 1 : 0;

        if (isPurchasePage) {
            purchaseInfo.purchaseSummaryId = orderBean.getOrderId();
        } else {
            // Returns not opened from the purchase page have no source purchase order, so -1 is
            // sent.
            purchaseInfo.purchaseSummaryId = -1;
        }

        if (orderBean.getExtraCostBeanList() != null && orderBean.getExtraCostBeanList().size() > 0) {
            purchaseInfo.premiunItems = new ArrayList<>();
            double premium = 0;
            for (int i = 0; i < orderBean.getExtraCostBeanList().size(); i++) {
                ExtraCostBean extraCostBean = orderBean.getExtraCostBeanList().get(i);
                // Only extra costs above 0.001 are sent and summed, so zero and negative costs are
                // left out of both the items and the total. For example, costs 5, 0 and 3 give two
                // items and a total premium of 8.
                if (extraCostBean.getCost() > 0.001) {
                    GoodsReturnPurchaseInfo.PurchaseSalePremiunItem item = new GoodsReturnPurchaseInfo.PurchaseSalePremiunItem();
                    item.accountId = extraCostBean.getId();
                    item.premiumPrice = extraCostBean.getCost();
                    item.accountName = extraCostBean.getName();
                    item.accountNumber = extraCostBean.getNumber();
                    purchaseInfo.premiunItems.add(item);
                    premium += item.premiumPrice;

                }
            }
            // The total premium equals the sum of the items kept above.
            purchaseInfo.totalPremium = premium;

        } else {
            // An empty premium list is still sent, never null.
            purchaseInfo.totalPremium = 0;
            purchaseInfo.premiunItems = new ArrayList<>();
        }

        // The goods list must be an ArrayList; any other List type makes this cast throw
        // ClassCastException.
        ArrayList<GoodsSelectorItemBean> goodsList = (ArrayList<GoodsSelectorItemBean>) orderBean.getGoodsSelectorItemBeanList();
        if (goodsList == null || goodsList.size() == 0) {
            // With no goods, the order returns here with price, supplier and premium filled in,
            // but without buyList, adjustmentValue, originalTotalPrice or refundPriceDiff being
            // set.
            return purchaseInfo;
        }

        ArrayList<GoodsReturnPurchaseInfo.PurchaseSaleListItem> buyList = new ArrayList<>();

        /**************计算商品总价**************/

        double originalTotalPrice = 0;
        double actualTotalPrice = 0;

        for (int i = 0; i < goodsList.size(); i++) {
            GoodsSelectorItemBean goodsItemBean = goodsList.get(i);
            GoodsReturnPurchaseInfo.PurchaseSaleListItem item = new GoodsReturnPurchaseInfo.PurchaseSaleListItem();
            item.productId = goodsItemBean.getId();
            item.productName = goodsItemBean.getName();
            ArrayList<SkuBean> skuList = (ArrayList<SkuBean>) goodsItemBean.getSkuBeanList();
            ArrayList<GoodsReturnPurchaseInfo.PurchaseSaleSkuCombineItem> skuItem = new ArrayList<>();
            if (skuList != null && skuList.size() > 0) {
                double totalGoodsStockPrie = 0;
                double totalGoodsReturnPrice = 0;

                for (int x = 0; x < skuList.size(); x++) {
                    SkuBean skuItemBean = skuList.get(x);
                    GoodsReturnPurchaseInfo.PurchaseSaleSkuCombineItem temp = new GoodsReturnPurchaseInfo.PurchaseSaleSkuCombineItem();
                    temp.inventoryId = skuItemBean.getId();
                    // The SKU-level price is always 0; per-unit prices are carried on each
                    // warehouse and batch.
                    temp.price = 0;

                    temp.unitName = skuItemBean.getMasterUnitName();
                    ArrayList<WareHouse> wareHouseList = new ArrayList<>();
                    double totalQuantity = 0;
                    BatchBean needBatchZeroBean = null;
                    if (skuItemBean.getWarehouseBeanList() != null && skuItemBean.getWarehouseBeanList().size() > 0) {
                        for (int y = 0; y < skuItemBean.getWarehouseBeanList().size(); y++) {
                            WarehouseBean warehouseBean = skuItemBean.getWarehouseBeanList().get(y);
                            WareHouse wareHouse = new WareHouse();
                            wareHouse.setWareHouseId(warehouseBean.getId());
                            wareHouse.wareHouseName = warehouseBean.getName();
                            wareHouse.price = warehouseBean.getMasterUnitCurrentGoodsReturnPrice();
                            wareHouse.setStockQuantity(warehouseBean.getTotalActualUnitCurrentGoodsReturnQuantity());
                            // SKU quantity is the sum of warehouse quantities and does not depend
                            // on which batch branch runs.
                            totalQuantity += wareHouse.getStockQuantity();

                            ArrayList<BatchListItem> batchList = new ArrayList<>();
                            // Batch items are built for manual designation or when FIFO is off.
                            // Under FIFO without manual designation, the warehouse carries no
                            // batch items, and its totals use warehouse quantity times the SKU's
                            // master-unit prices.
                            if (!skuItemBean.isManualDesignation()) {//非手动指定
                                if (!CommonCache.getInstance(mContext).isGoodsFIFO()) {
                                    if (warehouseBean.getBatchList() != null && warehouseBean.getBatchList().size() > 0) {
                                        for (int z = 0; z < warehouseBean.getBatchList().size(); z++) {
                                            BatchListItem batchItem = new BatchListItem();
                                            // A batch id of 0 is sent as -1. The same mapping is
                                            // used for the SKU-level batch id and in the loss
                                            // order.
                                            batchItem.batchId = warehouseBean.getBatchList().get(z).getId() != 0 ? warehouseBean.getBatchList().get(z).getId() : -1;
                                            batchItem.batchName = warehouseBean.getBatchList().get(z).getName();
                                            batchItem.productDate = warehouseBean.getBatchList().get(z).getProductionDate();
                                            batchItem.dueDate = warehouseBean.getBatchList().get(z).getExpirationDate();
                                            batchItem.quantity = warehouseBean.getBatchList().get(z).getMasterUnitCurrentGoodsReturnQuantity();
                                            batchItem.masterUnitActualPrice = warehouseBean.getBatchList().get(z).getMasterUnitCurrentGoodsReturnPrice();
                                            batchItem.stockPrice = warehouseBean.getBatchList().get(z).getMasterUnitStockPrice();
                                            batchItem.warehouseInventoryBatchId = warehouseBean.getBatchList().get(z).getWarehouseBatchId();
                                            batchList.add(batchItem);
                                            totalGoodsStockPrie += (batchItem.quantity * warehouseBean.getBatchList().get(z).getMasterUnit().getStockPrice());
                                            totalGoodsReturnPrice += (batchItem.quantity * batchItem.masterUnitActualPrice);
                                        }
                                    }

                                } else {

                                    wareHouse.price = warehouseBean.getMasterUnitCurrentGoodsReturnPrice();
                                    totalGoodsStockPrie += (wareHouse.getStockQuantity() * skuItemBean.getMasterUnit().getStockPrice());
                                    totalGoodsReturnPrice += (wareHouse.getStockQuantity() * skuItemBean.getMasterUnit().getCurrentGoodsReturnPrice());
                                }
                            } else {//手动指定
                                if (warehouseBean.getBatchList() != null && warehouseBean.getBatchList().size() > 0) {
                                    for (int z = 0; z < warehouseBean.getBatchList().size(); z++) {
                                        BatchListItem batchItem = new BatchListItem();
                                        batchItem.batchId = warehouseBean.getBatchList().get(z).getId() != 0 ? warehouseBean.getBatchList().get(z).getId() : -1;
                                        batchItem.batchName = warehouseBean.getBatchList().get(z).getName();
                                        batchItem.productDate = warehouseBean.getBatchList().get(z).getProductionDate();
                                        batchItem.dueDate = warehouseBean.getBatchList().get(z).getExpirationDate();
                                        batchItem.quantity = warehouseBean.getBatchList().get(z).getMasterUnitCurrentGoodsReturnQuantity();
                                        batchItem.masterUnitActualPrice = warehouseBean.getBatchList().get(z).getMasterUnitCurrentGoodsReturnPrice();
                                        batchItem.stockPrice = warehouseBean.getBatchList().get(z).getMasterUnitStockPrice();
                                        batchItem.warehouseInventoryBatchId = warehouseBean.getBatchList().get(z).getWarehouseBatchId();
                                        batchList.add(batchItem);
                                        totalGoodsStockPrie += (batchItem.quantity * warehouseBean.getBatchList().get(z).getMasterUnit().getStockPrice());
                                        totalGoodsReturnPrice += (batchItem.quantity * batchItem.masterUnitActualPrice);
                                    }
                                }
                            }

                            wareHouse.batchListItems = batchList;
                            wareHouseList.add(wareHouse);


                        }
                        // 取第一个仓库的第一个批次
                        needBatchZeroBean = skuItemBean.getWarehouseBeanList().get(0).getBatchList().get(0);
                    }

                    // Warehouses are added whether or not any batches were listed for them.
                    temp.wareHouses = wareHouseList;
                    temp.quantity = totalQuantity;


                    if (needBatchZeroBean != null) {
                        temp.batchId = needBatchZeroBean.getId() == 0 ? -1 : needBatchZeroBean.getId();
                        temp.batchName = needBatchZeroBean.getName();
                        // costKeep is 2 for manual designation and 1 otherwise. Like the other
                        // batch fields, it is set only when a first batch was taken.
                        temp.costKeep = skuItemBean.isManualDesignation() ? 2 : 1;
                        // Production and due dates are converted from the first batch's date
                        // strings with TimeUtil.dateToStamp02.
                        temp.productionDate = TimeUtil.dateToStamp02(needBatchZeroBean.getProductionDate());
                        temp.dueTime = TimeUtil.dateToStamp02(needBatchZeroBean.getExpirationDate());
                    }
                    skuItem.add(temp);
                }

                // Per-goods totals reach the order totals only when the goods have SKUs. Goods
                // without SKUs still go into buyList with an empty SKU list.
                originalTotalPrice += totalGoodsStockPrie;
                actualTotalPrice += totalGoodsReturnPrice;

            }
            item.skuCombineItems = skuItem;
            buyList.add(item);
        }
        purchaseInfo.buyList = buyList;

        purchaseInfo.totalPrice = orderBean.getActualPrice();
        // Adjustment is list total minus actual price. For example, a total of 100 with an actual
        // price of 90 gives 10.
        purchaseInfo.adjustmentValue = orderBean.getTotalPrice() - orderBean.getActualPrice();
        purchaseInfo.originalTotalPrice = originalTotalPrice;
        // Refund price difference is stock cost minus return value over all batches. For example,
        // 5 units at stock price 8 give 40, and returned at 7 give 35, so the difference is 5.
        purchaseInfo.refundPriceDiff = originalTotalPrice - actualTotalPrice;
        return purchaseInfo;


    }


    //---------------------------------------损益开单------------------------------

    public static LossOrderInfo getLossOrderDetailInfo(Context mContext, OrderBean orderBean) {

        // Builds a loss order. The SKU quantity comes from the total master quantity, while
        // warehouse and batch quantities use the master-unit sale fields.
        LossOrderInfo lossOrderInfo = new LossOrderInfo();
        lossOrderInfo.orderType = 3;
        lossOrderInfo.shopId = PreferenceUtil.getLoginShopId(mContext);
        lossOrderInfo.remark = orderBean.getRemark();

        ArrayList<LossOrderInfo.SaleListItem> saleListItems = new ArrayList<>();
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = (ArrayList<GoodsSelectorItemBean>) orderBean.getGoodsSelectorItemBeanList();
        if (goodsSelectorItemBeans != null && goodsSelectorItemBeans.size() > 0) {

            for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);
                LossOrderInfo.SaleListItem saleListItem = new LossOrderInfo.SaleListItem();
                saleListItem.productId = goodsSelectorItemBean.getId();
                saleListItem.productName = goodsSelectorItemBean.getName();

                ArrayList<LossOrderInfo.SaleSkuListItem> saleSkuListItems = new ArrayList<>();

                ArrayList<SkuBean> skuBeans = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();
                if (skuBeans != null && skuBeans.size() > 0) {

                    for (int x = 0; x < skuBeans.size(); x++) {

                        SkuBean skuBean = skuBeans.get(x);
                        LossOrderInfo.SaleSkuListItem saleSkuListItem = new LossOrderInfo.SaleSkuListItem();
                        saleSkuListItem.inventoryId = skuBean.getId();
                        // The SKU quantity is taken separately from the total master quantity, not
                        // summed from the warehouses below.
                        saleSkuListItem.quantity = skuBean.getTotalMasterQuantity();
                        saleSkuListItem.costKeep = skuBean.isManualDesignation() ? 2 : 1;

                        ArrayList<LossOrderInfo.SkuWarehouseItem> skuWarehouseItems = new ArrayList<>();
                        ArrayList<WarehouseBean> warehouseBeans = (ArrayList<WarehouseBean>) skuBean.getWarehouseBeanList();

                        if (warehouseBeans != null && warehouseBeans.size() > 0) {

                            for (int y = 0; y < warehouseBeans.size(); y++) {

                                WarehouseBean warehouseBean = warehouseBeans.get(y);
                                LossOrderInfo.SkuWarehouseItem skuWarehouseItem = new LossOrderInfo.SkuWarehouseItem();
                                skuWarehouseItem.warehouseInventoryId = warehouseBean.getInventoryId();
                                skuWarehouseItem.warehouseName = warehouseBean.getName();
                                // The warehouse quantity is read from the sale quantity field, not
                                // the stock field.
                                skuWarehouseItem.warehouseQuantity = warehouseBean.getMasterUnitSaleQuantity();

                                List<BatchBean> temp = warehouseBean.getBatchList();
                                ArrayList<LossOrderInfo.BatchListItem> batchListItems = new ArrayList<>();
                                if (skuBean.isManualDesignation()) {
                                    for (int j = 0; j < temp.size(); j++) {
                                        LossOrderInfo.BatchListItem batchListItem = new LossOrderInfo.BatchListItem();
                                        batchListItem.batchId = (temp.get(j).getId() == 0) ? -1 : temp.get(j).getId();
                                        batchListItem.warehouseInventoryBatchId = temp.get(j).getWarehouseBatchId();
                                        batchListItem.batchName = temp.get(j).getName();
                                        batchListItem.quantity = temp.get(j).getMasterUnitSaleQuantity();
                                        batchListItems.add(batchListItem);
                                    }
                                } else if (!CommonCache.getInstance(mContext).isGoodsFIFO()) {
                                    for (int j = 0; j < temp.size(); j++) {
                                        LossOrderInfo.BatchListItem batchListItem = new LossOrderInfo.BatchListItem();
                                        batchListItem.batchId = (temp.get(j).getId() == 0) ? -1 : temp.get(j).getId();
                                        batchListItem.warehouseInventoryBatchId = temp.get(j).getWarehouseBatchId();
                                        batchListItem.batchName = temp.get(j).getName();
                                        batchListItem.quantity = temp.get(j).getMasterUnitSaleQuantity();
                                        batchListItems.add(batchListItem);
                                    }
                                }


                                skuWarehouseItem.batchListItems = batchListItems;
                                skuWarehouseItems.add(skuWarehouseItem);
                            }

                        }
                        saleSkuListItem.warehouseItems = skuWarehouseItems;
                        saleSkuListItems.add(saleSkuListItem);
                    }
                }
                saleListItem.saleSkuListItems = saleSkuListItems;
                saleListItems.add(saleListItem);
            }

        }

        lossOrderInfo.saleListItems = saleListItems;
        return lossOrderInfo;
    }


    // ---------------------------------------盘点------------------------------

    public static StockTakingInfo getStockTakingInfo(Context mContext, OrderBean orderBean) {

        /**************基本(业务)信息*****************/
        StockTakingInfo stockTakingInfo = new StockTakingInfo();
        // Stock-taking request. Company and shop come from the login preferences, and an empty
        // goods list still yields an order with an empty item list.
        stockTakingInfo.orderType = 17;
        stockTakingInfo.companyId = PreferenceUtil.getLoginCompanyId(mContext);
        stockTakingInfo.shopId = PreferenceUtil.getLoginShopId(mContext);
        // Any order id of 0 or below is sent as -1.
        stockTakingInfo.adjustId =((orderBean.getOrderId() > 0) ? orderBean.getOrderId() : -1);//原盘点开单的idorderId

        stockTakingInfo.remark = orderBean.getRemark();
        // FIFO is read once and reused when choosing the batch branch below, so the flag sent and
        // the batch lists built always agree.
        stockTakingInfo.fifo = CommonCache.getInstance(mContext).isGoodsFIFO();

        ArrayList<StockTakingInfo.SaleListItem> saleListItems = new ArrayList<>();
        List<GoodsSelectorItemBean> goodsSelectorItemBeans = orderBean.getGoodsSelectorItemBeanList();

        if (goodsSelectorItemBeans != null && goodsSelectorItemBeans.size() > 0) {

            for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);
                StockTakingInfo.SaleListItem saleListItem = new StockTakingInfo.SaleListItem();
                saleListItem.productId = goodsSelectorItemBean.getId();
                saleListItem.productName = goodsSelectorItemBean.getName();
                ArrayList<StockTakingInfo.SaleSkuListItem> saleSkuListItems = new ArrayList<>();
                List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();

                if (skuBeanList != null && skuBeanList.size() > 0) {
                    for (int x = 0; x < skuBeanList.size(); x++) {
                        StockTakingInfo.SaleSkuListItem skuListItem = new StockTakingInfo.SaleSkuListItem();
                        SkuBean skuBean = skuBeanList.get(x);

                        // costkeep sits on the product item, not the SKU, so each SKU overwrites
                        // it and the value from the last SKU is what remains.
                        saleListItem.costkeep = skuBean.isManualDesignation() ? 2 : 1;

                        skuListItem.inventoryId = skuBean.getId();
                        skuListItem.stockPrice = skuBean.getMasterUnitStockPrice();

                        skuListItem.originalQuantity = skuBean.getTotalStockQuantity();
                        // Quantity is the change found by the count, not the counted amount. With
                        // 10 in stock, counting 12 gives 2 and counting 7 gives -3. The warehouse
                        // and batch levels below follow the same rule.
                        skuListItem.quantity = skuBean.getTotalMasterQuantity() - skuBean.getTotalStockQuantity();

                        ArrayList<StockTakingInfo.SkuWarehouseListItem> skuWarehouseListItems = new ArrayList<>();
                        List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();

                        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {

                            for (int y = 0; y < warehouseBeanList.size(); y++) {
                                StockTakingInfo.SkuWarehouseListItem skuWarehouseListItem = new StockTakingInfo.SkuWarehouseListItem();
                                WarehouseBean warehouseBean = warehouseBeanList.get(y);
                                skuWarehouseListItem.masterUnitName = warehouseBean.getMasterUnitName();
                                skuWarehouseListItem.warehouseInventoryId = warehouseBean.getInventoryId();
                                skuWarehouseListItem.warehouseOriginalQuantity = warehouseBean.getTotalStockQuantity();
                                // Per warehouse, the change is actual master-unit quantity minus
                                // stock quantity, and the original is the stock quantity.
                                skuWarehouseListItem.warehouseQuantity = warehouseBean.getMasterUnitActualQuantity() - warehouseBean.getTotalStockQuantity();

                                ArrayList<StockTakingInfo.WarehouseBatchListItem> batchListItems = new ArrayList<>();
                                List<BatchBean> batchBeans = warehouseBean.getBatchList();
                                if (skuBean.isManualDesignation()) {
                                    //手动指定
                                    if (batchBeans == null) {
                                        //异常数据
                                        continue;
                                    }

                                    if (batchBeans.size() == 0) {
                                        //异常数据
                                        continue;
                                    }

                                    for (int z = 0; z < batchBeans.size(); z++) {
                                        BatchBean batchBean = batchBeans.get(z);
                                        StockTakingInfo.WarehouseBatchListItem warehouseBatchListItem = new StockTakingInfo.WarehouseBatchListItem();
                                        // Here the batch id is sent as stored, without the 0 to -1
                                        // mapping used by the return and loss builders.
                                        warehouseBatchListItem.batchId = batchBean.getId();
                                        warehouseBatchListItem.batchName = batchBean.getName();
                                        warehouseBatchListItem.warehouseInventoryBatchId = batchBean.getWarehouseBatchId();
                                        // Per batch, the change is actual minus stock quantity,
                                        // with the stock quantity kept as the original.
                                        warehouseBatchListItem.quantity = batchBean.getMasterUnitActualQuantity() - batchBean.getMasterUnitStockQuantity();
                                        warehouseBatchListItem.stockPrice = batchBean.getMasterUnitStockPrice();
                                        warehouseBatchListItem.originalQuantity = batchBean.getMasterUnitStockQuantity();
                                        batchListItems.add(warehouseBatchListItem);
                                    }

                                } else if (!stockTakingInfo.fifo) {
                                    for (int z = 0; z < batchBeans.size(); z++) {
                                        BatchBean batchBean = batchBeans.get(z);
                                        StockTakingInfo.WarehouseBatchListItem warehouseBatchListItem = new StockTakingInfo.WarehouseBatchListItem();
                                        warehouseBatchListItem.batchId = batchBean.getId();
                                        warehouseBatchListItem.batchName = batchBean.getName();
                                        warehouseBatchListItem.warehouseInventoryBatchId = batchBean.getWarehouseBatchId();
                                        warehouseBatchListItem.quantity = batchBean.getMasterUnitActualQuantity() - batchBean.getMasterUnitStockQuantity();
                                        warehouseBatchListItem.stockPrice = batchBean.getMasterUnitStockPrice();
                                        warehouseBatchListItem.originalQuantity = batchBean.getMasterUnitStockQuantity();
                                        batchListItems.add(warehouseBatchListItem);
                                    }
                                }

                                skuWarehouseListItem.batchListItems = batchListItems;
                                skuWarehouseListItems.add(skuWarehouseListItem);
                            }

                        }

                        skuListItem.warehouseListItems = skuWarehouseListItems;
                        saleSkuListItems.add(skuListItem);
                    }
                }

                saleListItem.saleSkuListItems = saleSkuListItems;
                saleListItems.add(saleListItem);
            }

        }

        stockTakingInfo.saleListItems = saleListItems;
        return stockTakingInfo;
    }

}
