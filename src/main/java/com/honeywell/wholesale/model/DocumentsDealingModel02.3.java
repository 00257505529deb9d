package com.honeywell.wholesale.model;

import android.content.Context;
import android.text.TextUtils;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.PurchaseOrderDetailResult;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity.SalePreOrderDetailResult;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts document detail results into the OrderBean tree read by the settlement detail page. The
 * tree runs goods, then sku, then warehouse, then unit and batch lists.
 */
public class DocumentsDealingModel02 {

    /**
     * 将销售预订单转化到结算详情页所的实体对象
     */
    public static OrderBean transferBillingDetailForPre(Context context, SalePreOrderDetailResult preOrderDetail) {
        // Builds an OrderBean from a sale pre-order. Each warehouse gets one synthetic batch, and
        // its quantities come from the unfinished quantity.
        OrderBean orderBean = new OrderBean();
        BasicUserInfoBean basicUserInfoBean = new BasicUserInfoBean();
        basicUserInfoBean.setName(preOrderDetail.customerName);
        basicUserInfoBean.setPhone("");
        orderBean.setUserInfo(basicUserInfoBean);

        // A new order is built, so no order id is carried over. The source pre-order is linked
        // through preSaleId instead.
        orderBean.setOrderId(0L);// 订单id传 0
        orderBean.setPreSaleId(preOrderDetail.saleId);
        orderBean.setOrderNumber(preOrderDetail.orderNmber);
        orderBean.setContactId(preOrderDetail.customerId);
        orderBean.setContactName(preOrderDetail.customerName);
        orderBean.setAddress("");
        orderBean.setTotalPrice(preOrderDetail.totalPrice);
        orderBean.setDiscardOddmentPrice(0.0);
        orderBean.setAdvancePayment(preOrderDetail.prepaid);
        orderBean.setActualPrice(preOrderDetail.totalPrice);
        orderBean.setRemark(preOrderDetail.remark);
        orderBean.setDiscardOddment(false);
        orderBean.setFifo(CommonCache.getInstance(context).isGoodsFIFO());

        ArrayList<SalePreOrderDetailResult.SaleOrderItemList> saleOrderItemLists = preOrderDetail.saleOrderItemLists;

        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = new ArrayList<>();
        // saleOrderItemLists must not be null. It is read with size() without a check, unlike the
        // nested sku and warehouse lists, which may be null or empty.
        if (saleOrderItemLists.size() > 0) {
            for (int i = 0; i < saleOrderItemLists.size(); i++) {
                SalePreOrderDetailResult.SaleOrderItemList saleOrderItemList = saleOrderItemLists.get(i);
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
                goodsSelectorItemBean.setId(saleOrderItemList.productId);

                goodsSelectorItemBean.setName(TextUtils.isEmpty(saleOrderItemList.productName) ? "" : saleOrderItemList.productName);

                goodsSelectorItemBean.setGoodsNumber(TextUtils.isEmpty(saleOrderItemList.productNumber) ? "" : saleOrderItemList.productNumber);
                //销售产品的主要单位
                goodsSelectorItemBean.setMasterUnit(saleOrderItemList.getMasterUnit());

                ArrayList<SalePreOrderDetailResult.SaleOrderSkuListItem> skuListItems = saleOrderItemList.saleOrderSkuListItems;

                ArrayList<SkuBean> skuBeanList = new ArrayList<>();

                if (skuListItems != null && skuListItems.size() > 0) {
                    for (int j = 0; j < skuListItems.size(); j++) {
                        SalePreOrderDetailResult.SaleOrderSkuListItem skuListItem = skuListItems.get(j);
                        SkuBean skuBean = new SkuBean();
                        skuBean.setId(skuListItem.inventoryId);
                        skuBean.setDiscount(skuListItem.discount);
                        skuBean.setBarcode(TextUtils.isEmpty(skuListItem.productCode) ? "" : skuListItem.productCode);
                        skuBean.setGoodsNumber(TextUtils.isEmpty(skuListItem.productNumber) ? "" : skuListItem.productNumber);
                        skuBean.setName(TextUtils.isEmpty(skuListItem.name) ? "" : skuListItem.name);
                        // Manual batch is the inverse of the FIFO setting, so with FIFO on the sku
                        // is not marked for manual batches.
                        skuBean.setManualBatch(!CommonCache.getInstance(context).isGoodsFIFO());//是否手工批次
                        skuBean.setManualDesignation(skuListItem.costKeep == 2);//是否手工定批


                        ArrayList<SalePreOrderDetailResult.SaleOrderSkuItemWarehouseItem> saleOrderSkuItemWarehouseItems = skuListItem.warehouseItems;

                        ArrayList<WarehouseBean> warehouseBeanList = new ArrayList<>();

                        if (saleOrderSkuItemWarehouseItems != null && saleOrderSkuItemWarehouseItems.size() > 0) {
                            for (int k = 0; k < saleOrderSkuItemWarehouseItems.size(); k++) {
                                SalePreOrderDetailResult.SaleOrderSkuItemWarehouseItem saleOrderSkuItemWarehouseItem = saleOrderSkuItemWarehouseItems.get(k);
                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setId(saleOrderSkuItemWarehouseItem.warehouseId);
                                warehouseBean.setInventoryId(saleOrderSkuItemWarehouseItem.warehouseInventoryId);
                                warehouseBean.setName(TextUtils.isEmpty(saleOrderSkuItemWarehouseItem.warehouseName) ? "" : saleOrderSkuItemWarehouseItem.warehouseName);
                                // The pre-order detail id comes from the item level, so every
                                // warehouse under the same item carries the same value.
                                warehouseBean.setPreDetailId(saleOrderItemList.detailId);

                                ArrayList<UnitBean> unitBeanArrayList = new ArrayList<>();
                                UnitBean masterUnitBean = new UnitBean();
                                masterUnitBean.setActualSalePrice(skuListItem.price);
                                masterUnitBean.setSalePrice(skuListItem.price);
                                // An empty master unit name falls back to "件", so the unit always
                                // has a displayable name.
                                masterUnitBean.setName(TextUtils.isEmpty(skuListItem.masterUnitName) ? "件" : skuListItem.masterUnitName);
                                masterUnitBean.setStockQuantity(skuListItem.preSaleQuantity);//库存数量
                                masterUnitBean.setActualQuantity(skuListItem.unfinishedQuantity);
                                masterUnitBean.setId(0L);
                                masterUnitBean.setActualSalePrice(skuListItem.price);
                                masterUnitBean.setSalePrice(skuListItem.price);
                                masterUnitBean.setHistorySalePrice(skuListItem.price);

                                ArrayList<SalePreOrderDetailResult.WarehouseAssistUnit> warehouseAssistUnits = saleOrderSkuItemWarehouseItem.assistUnits;
                                // With assist units present, the master unit is added first and
                                // its sale-unit flags are settled after the loop. With none, the
                                // master unit alone is the default and actual sale unit.
                                if (warehouseAssistUnits != null && warehouseAssistUnits.size() != 0) {
                                    masterUnitBean.setMasterUnit(true);
                                    unitBeanArrayList.add(masterUnitBean);
                                    boolean hasMasterUnit = false;
                                    for (int l = 0; l < warehouseAssistUnits.size(); l++) {
                                        SalePreOrderDetailResult.WarehouseAssistUnit warehouseAssistUnit = warehouseAssistUnits.get(l);
                                        UnitBean unitBean = new UnitBean();
                                        unitBean.setId(warehouseAssistUnit.getUnitId());
                                        unitBean.setName(warehouseAssistUnit.getAssistUnitname());

                                        unitBean.setDefaultSaleUnit(warehouseAssistUnit.defaultSaleUnit);
                                        unitBean.setActualSaleUnit(warehouseAssistUnit.isMasterFlag());
                                        unitBean.setMasterUnit(false);

                                        unitBean.setActualSalePrice(warehouseAssistUnit.getAssistUnitnamePrice());
                                        unitBean.setSalePrice(warehouseAssistUnit.getAssistUnitnamePrice());
                                        unitBean.setActualSalePrice(warehouseAssistUnit.getAssistUnitnamePrice());
                                        unitBean.setActualQuantity(warehouseAssistUnit.getAssistUnitnameQuantity());
                                        unitBean.setStockQuantity(warehouseAssistUnit.getAssistUnitnameQuantity());

                                        unitBean.setConversionAssistantQuantity(warehouseAssistUnit.numerator);
                                        unitBean.setConversionMasterQuantity(warehouseAssistUnit.denominator);
                                        unitBean.setHasFixedConversion(warehouseAssistUnit.hasFixedRate);
                                        // Remembers whether any assist unit is flagged as master,
                                        // and this decides the flags set on index 0 after the
                                        // loop.
                                        hasMasterUnit |= warehouseAssistUnit.isMasterFlag();
                                        unitBean.setSalePrice(warehouseAssistUnit.getAssistUnitnamePrice());
                                        unitBean.setHistorySalePrice(warehouseAssistUnit.getAssistUnitnamePrice());
                                        unitBeanArrayList.add(unitBean);
                                    }
                                    // Index 0 is always the master unit, because it is added
                                    // before any assist unit. It stays the default and actual sale
                                    // unit only when no assist unit carries the master flag. For
                                    // example, if one of three assist units has isMasterFlag true,
                                    // both flags here become false.
                                    unitBeanArrayList.get(0).setDefaultSaleUnit(!hasMasterUnit);
                                    unitBeanArrayList.get(0).setActualSaleUnit(!hasMasterUnit);
                                } else {//主单位
                                    masterUnitBean.setMasterUnit(true);
                                    masterUnitBean.setDefaultSaleUnit(true);
                                    masterUnitBean.setActualSaleUnit(true);

                                    unitBeanArrayList.add(masterUnitBean);
                                }

                                ArrayList<BatchBean> batchBeanList = new ArrayList<>();
                                // Every warehouse of a sku gets the sku's full unfinished
                                // quantity. It is not split across warehouses.
                                double actualQuantity = skuListItem.unfinishedQuantity;
                                BatchBean batchBean = new BatchBean();

                                // The batch id depends on the setting: -1 when FIFO is on and the
                                // sku is not hand-designated (costKeep is not 2), otherwise -2.
                                // Changing either condition changes which id the order carries.
                                if (CommonCache.getInstance(context).isGoodsFIFO() && !skuBean.isManualDesignation()) {
                                    batchBean.setId(-1L);
                                } else {
                                    batchBean.setId(-2L);
                                }
                                batchBean.setWarehouseBatchId(0L);
                                batchBean.setName("");
                                batchBean.setProductionDate("");
                                batchBean.setExpirationDate("");
                                batchBean.setGift(false);

                                // The batch takes the list returned by copyUnitList, not
                                // unitBeanArrayList itself. Its first entry is the master unit, so
                                // the quantity written here applies in master units.
                                ArrayList<UnitBean> newUnitBeanList = copyUnitList(unitBeanArrayList);
                                newUnitBeanList.get(0).setStockQuantity(actualQuantity);
                                newUnitBeanList.get(0).setActualQuantity(actualQuantity);
                                batchBean.setUnitList(newUnitBeanList);
                                batchBeanList.add(batchBean);
                                // This overwrites the preSaleQuantity set on the master unit
                                // above, so both stock and actual quantity end up as
                                // unfinishedQuantity. The batch list built just before is given
                                // the same value on its own first unit.
                                unitBeanArrayList.get(0).setActualQuantity(actualQuantity);
                                unitBeanArrayList.get(0).setStockQuantity(actualQuantity);
                                warehouseBean.setUnitList(unitBeanArrayList);
                                warehouseBean.setBatchList(batchBeanList);

                                warehouseBeanList.add(warehouseBean);
                            }
                        }

                        skuBean.setWarehouseBeanList(warehouseBeanList);
                        skuBeanList.add(skuBean);
                    }
                }

                goodsSelectorItemBean.setSkuBeanList(skuBeanList);
                goodsSelectorItemBeanList.add(goodsSelectorItemBean);
            }
        }

        orderBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeanList);


        return orderBean;
    }









    /**
     * 将采购单和采购退货单据详情页面的信息转换到结算详情页面的对象
     */
    public static OrderBean transferPurchaseOrderDetail(Context context, int orderType, PurchaseOrderDetailResult result) {
        // Builds an OrderBean from a purchase or purchase-return detail. The contact is the
        // supplier, and batches come from the warehouse batch rows when they exist.
        OrderBean orderBean = new OrderBean();
        BasicUserInfoBean basicUserInfoBean = new BasicUserInfoBean();
        basicUserInfoBean.setName(result.contactName);
        basicUserInfoBean.setPhone(result.contactPhone);
        orderBean.setUserInfo(basicUserInfoBean);

        orderBean.setOrderId(result.purchaseSummaryId);

        orderBean.setContactId(result.supplierId);
        orderBean.setContactName(result.supplierName);
        orderBean.setAddress(result.address);

        // Total is net of the adjustment, while the actual price keeps the raw total. For example,
        // totalPrice 100 with adjustmentvalue 5 gives a total of 95 and an actual price of 100.
        orderBean.setTotalPrice(result.totalPrice - result.adjustmentvalue);
        orderBean.setActualPrice(result.totalPrice);
        orderBean.setRemark(result.remark);


        ArrayList<ExtraCostBean> extraCostBeanList = new ArrayList<>();
        // Costs are split only when shareEqually is exactly 1. Any other value leaves the split
        // flag off.
        orderBean.setExtraCostSplit(result.shareEqually == 1);

        // Premium items are read only when totalpremium is positive. With zero or a negative total
        // the extra-cost list stays empty even if items are present.
        if (result.totalpremium > 0) {
            ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem> purchaseSalePremiunItems = result.premiunItems;
            if (purchaseSalePremiunItems != null && purchaseSalePremiunItems.size() > 0) {
                for (int i = 0; i < purchaseSalePremiunItems.size(); i++) {
                    PurchaseOrderInfo.PurchaseSalePremiunItem purchaseSalePremiunItem = purchaseSalePremiunItems.get(i);
                    extraCostBeanList.add(new ExtraCostBean(purchaseSalePremiunItem.accountId, purchaseSalePremiunItem.accountName, purchaseSalePremiunItem.premiumPrice, purchaseSalePremiunItem.accountNumber));
                }
            }
        }

        orderBean.setExtraCostBeanList(extraCostBeanList);

        ArrayList<PurchaseOrderDetailResult.ProductItem> productItems = result.productItems;
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = new ArrayList<>();
        // productItems must not be null. It has no null check, while the sku, warehouse and batch
        // lists below are all checked.
        if (productItems.size() > 0) {
            for (int i = 0; i < productItems.size(); i++) {//产品
                PurchaseOrderDetailResult.ProductItem productItem = productItems.get(i);
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
                goodsSelectorItemBean.setId(productItem.productId);
                goodsSelectorItemBean.setName(productItem.productName);
                goodsSelectorItemBean.setMasterUnit(productItem.getMasterUnit());

                ArrayList<PurchaseOrderDetailResult.ProductSkuItem> productSkuItems = productItem.productSkuItems;
                ArrayList<SkuBean> skuBeanList = new ArrayList<>();
                if (productSkuItems != null && productSkuItems.size() > 0) {
                    for (int j = 0; j < productSkuItems.size(); j++) {//产品的sku
                        PurchaseOrderDetailResult.ProductSkuItem productSkuItem = productSkuItems.get(j);
                        SkuBean skuBean = new SkuBean();
                        skuBean.setId(productSkuItem.inventoryId);
                        skuBean.setBarcode("");
                        skuBean.setGoodsNumber("");
                        skuBean.setName(productSkuItem.name == null ? "" : productSkuItem.name);
                        skuBean.setManualDesignation(productSkuItem.costKeep == 2);//是否手工定批
                        skuBean.setManualBatch(CommonCache.getInstance(context).isGoodsFIFO());

                        ArrayList<WareHouse> warehouses = productSkuItem.wareHouses;
                        ArrayList<WarehouseBean> warehouseBeanList = new ArrayList<>();
                        if (warehouses != null && warehouses.size() > 0) {
                            for (int k = 0; k < warehouses.size(); k++) {//仓库
                                WareHouse warehouse = warehouses.get(k);

                                WarehouseBean warehouseBean = new WarehouseBean();
                                warehouseBean.setId(warehouse.wareHouseId);
                                warehouseBean.setInventoryId(warehouse.warehouseInventoryId);
                                warehouseBean.setName(warehouse.wareHouseName);

                                ArrayList<UnitBean> unitBeanList = new ArrayList<>();
                                UnitBean unitBean = new UnitBean();
                                unitBean.setActualSalePrice(productSkuItem.price);
                                unitBean.setSalePrice(productSkuItem.price);
                                unitBean.setName(productSkuItem.masterUnitname);
                                unitBean.setStockQuantity(warehouse.stockQuantity);//仓库库存
                                unitBean.setActualQuantity(warehouse.stockQuantity);//单据库存
                                unitBean.setId(0L);
                                // Only the master unit is built for purchase documents, so every
                                // unit list here has exactly one entry. That is why the code reads
                                // get(0).
                                unitBean.setMasterUnit(true);
                                unitBean.setDefaultSaleUnit(true);
                                unitBean.setActualSaleUnit(true);


                                // The history, stock and return fields are filled only when
                                // orderType is 13. For any other type they keep whatever UnitBean
                                // defaults to.
                                if (orderType == 13) {
                                    unitBean.setHistorySalePrice(productSkuItem.price);
                                    unitBean.setStockPrice(productSkuItem.price);
                                    unitBean.setCurrentGoodsReturnPrice(productSkuItem.price);
                                    // The current return quantity starts as the negated warehouse
                                    // quantity. For example, warehouseQuantity 4 gives -4. The
                                    // batch copies below then replace it with positive quantities.
                                    unitBean.setCurrentGoodsReturnQuantity(0.0 - warehouse.warehouseQuantity);
                                    unitBean.setHistoryGoodsReturnQuantity(0.0);
                                }

                                unitBeanList.add(unitBean);
                                warehouseBean.setUnitList(unitBeanList);

                                ArrayList<BatchListItem> batchList = warehouse.batchListItems;
                                List<BatchBean> batchBeanList = new ArrayList<>();
                                // With batch rows, each batch gets its own unit list, carrying
                                // that batch's stock price and quantity. Without them, a single
                                // batch is built from the sku-level batchId and the warehouse
                                // stock quantity.
                                if (batchList != null && batchList.size() > 0) {
                                    for (int l = 0; l < batchList.size(); l++) {//过批
                                        BatchListItem batchListItem = batchList.get(l);
                                        BatchBean batchBean = new BatchBean();
                                        // A batch row keeps its own batch id. The warehouse batch
                                        // id is not set on this path.
                                        batchBean.setId(batchListItem.batchId);// 有批次id的时候用批次id
                                        batchBean.setName(batchListItem.batchName);
                                        batchBean.setProductionDate(batchListItem.productDate);
                                        batchBean.setExpirationDate(batchListItem.dueDate);
                                        batchBean.setGift(batchListItem.isPresent);

                                        batchBean.setMasterUnitActualCheckInPrice(batchListItem.masterUnitActualPrice);
                                        batchBean.setMasterUnitCheckInQuantity(batchListItem.quantity);

                                        ArrayList<UnitBean> unitBeanArrayList = copyUnitList(unitBeanList);
                                        // Each batch copy takes the batch's stock price and
                                        // quantity, which replace the warehouse-level values on
                                        // the template unit.
                                        unitBeanArrayList.get(0).setActualStockPrice(batchListItem.stockPrice);
                                        unitBeanArrayList.get(0).setActualQuantity(batchListItem.quantity);
                                        if (orderType == 13) {
                                            unitBean.setStockPrice(batchListItem.stockPrice);
                                            unitBeanArrayList.get(0).setStockPrice(batchListItem.stockPrice);

                                            unitBeanArrayList.get(0).setCurrentGoodsReturnPrice(productSkuItem.price);
                                            unitBeanArrayList.get(0).setCurrentGoodsReturnQuantity(batchListItem.quantity);
                                        }


                                        batchBean.setUnitList(unitBeanArrayList);
                                        batchBeanList.add(batchBean);
                                    }
                                } else {
                                    BatchBean batchBean = new BatchBean();
                                    batchBean.setId(productSkuItem.batchId);
                                    batchBean.setWarehouseBatchId(0L);
                                    batchBean.setName("");
                                    batchBean.setProductionDate("");
                                    batchBean.setExpirationDate("");
                                    ArrayList<UnitBean> unitBeanArrayList = copyUnitList(unitBeanList);

                                    unitBeanArrayList.get(0).setActualStockPrice(productSkuItem.price);
                                    unitBeanArrayList.get(0).setActualQuantity(warehouse.stockQuantity);

                                    if (orderType == 13) {
                                        unitBeanArrayList.get(0).setCurrentGoodsReturnQuantity(warehouse.stockQuantity);
                                        unitBeanArrayList.get(0).setCurrentGoodsReturnPrice(productSkuItem.price);
                                    }

                                    batchBean.setUnitList(unitBeanArrayList);
                                    batchBeanList.add(batchBean);
                                }

                                warehouseBean.setBatchList(batchBeanList);
                                warehouseBeanList.add(warehouseBean);
                            }
                        }
                        skuBean.setWarehouseBeanList(warehouseBeanList);
                        skuBeanList.add(skuBean);
                    }
                }
                goodsSelectorItemBean.setSkuBeanList(skuBeanList);
                goodsSelectorItemBeanList.add(goodsSelectorItemBean);
            }
        }

        orderBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeanList);
        return orderBean;
    }


}
