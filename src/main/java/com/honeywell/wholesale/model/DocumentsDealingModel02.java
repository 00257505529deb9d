package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingGoodsItemBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import java.util.ArrayList;
import java.util.List;

public class DocumentsDealingModel02 {

    public final static int[] colors = new int[]{R.color.red, R.color.gray
            , R.color.green, R.color.yellow, R.color.blue};

    /**
     * Builds the billing request for a sale or pre-order from an OrderBean. Goods are nested as
     * goods, then sku, then warehouse, then batch. Which batch data is sent depends on three
     * things: the pre-order flag, manual batch choice, and FIFO.
     */
    public static BillingDetailBean getBillingDetailInfo(Context context, OrderBean orderBean, boolean isPreOrder) {
        BillingDetailBean billingDetailBean = new BillingDetailBean();

        billingDetailBean.setSaleId(orderBean.getOrderId());
        billingDetailBean.setPreSaleId(orderBean.getPreSaleId());
        billingDetailBean.setShopId(PreferenceUtil.getLoginShopId(context));
        billingDetailBean.setTotalPrice(orderBean.getActualPrice());
        // Discount is the oddment-rounded price minus the goods total, and adjustment is the
        // actual price minus the oddment-rounded price, so total + discount + adjustment = actual.
        // Example: total 105.37, oddment-rounded 105.00 and actual 100.00 give discount -0.37 and
        // adjustment -5.00.
        billingDetailBean.setDiscountPrice(DecimalFormatUtil.doubleFormat2(orderBean.getDiscardOddmentPrice() - orderBean.getTotalPrice()));
        billingDetailBean.setAdjustmentValue(DecimalFormatUtil.doubleFormat2(orderBean.getActualPrice() - orderBean.getDiscardOddmentPrice()));
        billingDetailBean.setRemark(orderBean.getRemark());
        billingDetailBean.setFifo(CommonCache.getInstance(context).isGoodsFIFO());
        // Only pre-orders carry arrival date, imprest and the virtual stock check. Ordinary sales
        // get none of these and use order type 0.
        if (isPreOrder) {
            billingDetailBean.arrivalDate = orderBean.getArrivalDeliveryDate();
            billingDetailBean.imprest = orderBean.getAdvancePayment();
            billingDetailBean.setOrderType(11L);
            billingDetailBean.setCheckVirtualStock(CommonCache.getInstance(context).isVirtualInventory());
        } else {
            billingDetailBean.setOrderType(0L);
        }


        long customerId = orderBean.getContactId();
        billingDetailBean.setCustomerId(customerId);
        // An id of 0 means no contact was chosen. A nonzero id must resolve to a stored contact,
        // because the result is used without a null check.
        if (customerId != 0) {
            // 有选择往来单位
            ContactBean contactBean = ContactsOper.getInstance(context).getContactBeanById(customerId);
            billingDetailBean.setCustomerName(contactBean.getCompanyName());
            billingDetailBean.setAddress(contactBean.getContactAddress());
            billingDetailBean.setContactName(contactBean.getContactName());
            billingDetailBean.setContactPhone(contactBean.getContactPhone());
        } else {
            // 没有选择往来单位
            billingDetailBean.setCustomerName(orderBean.getContactName());
            billingDetailBean.setContactName(orderBean.getContactName());
        }

        List<GoodsSelectorItemBean> goodsSelectorItemBeans = orderBean.getGoodsSelectorItemBeanList();
        // A null or empty goods list still yields a bill with an empty sale list, never a null
        // one.
        if (null == goodsSelectorItemBeans || goodsSelectorItemBeans.size() == 0) {
            billingDetailBean.setSaleList(new ArrayList<BillingGoodsItemBean>());
            return billingDetailBean;
        }

        // 收集所有商品的信息集合
        ArrayList<BillingGoodsItemBean> saleItems = new ArrayList<>();
        // 循环收集每一个商品的每一个信息
        for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {
            // 单个商品开始
            GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);
            // 收集每个商品的信息可以由多个信息组成
            BillingGoodsItemBean billingGoodsItemBean = new BillingGoodsItemBean();
            billingGoodsItemBean.setGoodsId(goodsSelectorItemBean.getId());
            billingGoodsItemBean.setGoodsName(goodsSelectorItemBean.getName());

            // Sku, warehouse and unit lists are cast to ArrayList, so the beans must return
            // ArrayList instances that are not null.
            ArrayList<SkuBean> skuBeans = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();
            // 获取到了单个商品的所有sku 收集sku与仓库
            ArrayList<BillingGoodsItemBean.OrderGoodsSkuCombineItem> skuItems = new ArrayList<BillingGoodsItemBean.OrderGoodsSkuCombineItem>();
            for (int j = 0; j < skuBeans.size(); j++) {
                // 某一个sku（规格）
                SkuBean skuBean = skuBeans.get(j);

                // 收集单个sku所有需要的信息
                BillingGoodsItemBean.OrderGoodsSkuCombineItem skuCombineItem = new BillingGoodsItemBean.OrderGoodsSkuCombineItem();
                skuCombineItem.setId(skuBean.getId());
                skuCombineItem.setQuantity(skuBean.getTotalMasterUnitQuantity());
                skuCombineItem.setDiscount(skuBean.getDiscount());
                // Quantity and price are both on the master-unit basis, so they can be multiplied
                // directly.
                double salePactualPrice = skuBean.getMasterUnit().getActualSalePrice();
                skuCombineItem.setSalePrice(salePactualPrice);

                // 手动指定批次时 costKeep 为 2，否则为 1
                if (skuBean.isManualDesignation()) {
                    billingGoodsItemBean.setCostKeep(2);
                } else {
                    billingGoodsItemBean.setCostKeep(1);
                }

                // 收集单个商品中单个规格所有出库仓库信息
                ArrayList<BillingGoodsItemBean.OrderSkuCombineWarehouseItem> warehouseItems = new ArrayList<BillingGoodsItemBean.OrderSkuCombineWarehouseItem>();
                ArrayList<WarehouseBean> warehouseBeen = (ArrayList<WarehouseBean>) skuBean.getWarehouseBeanList();
                for (int k = 0; k < warehouseBeen.size(); k++) {
                    // 获取单个商品的sku的仓库信息（每个sku可以从多个仓库出库）
                    WarehouseBean warehouseBean = warehouseBeen.get(k);
                    BillingGoodsItemBean.OrderSkuCombineWarehouseItem warehouseItem = new BillingGoodsItemBean.OrderSkuCombineWarehouseItem();
                    warehouseItem.setName(warehouseBean.getName());
                    warehouseItem.setId(warehouseBean.getInventoryId());
                    warehouseItem.preSaleDetailId = warehouseBean.getPreDetailId();
                    // Warehouse quantity and unit name are also in the master unit, matching the
                    // sku quantity.
                    warehouseItem.setQuantity(warehouseBean.getMasterUnitActualQuantity());
                    //设置主单位名称
                    warehouseItem.setUnitName(warehouseBean.getMasterUnitName());
                    //批次信息
                    List<BatchBean> batchList = warehouseBean.getBatchList();

                    ArrayList<BatchListItem> batchListItems = new ArrayList();

                    //是否先进先出
                    boolean aBoolean = CommonCache.getInstance(null).isGoodsFIFO();
                    if (isPreOrder) {//预下单
                        // A pre-order reads units from the first batch only, so every warehouse
                        // here needs at least one batch. No batch items are added, so the batch
                        // list sent for pre-orders is always empty.
                        ArrayList<UnitBean> unitBeans = (ArrayList<UnitBean>) warehouseBean.getBatchList().get(0).getUnitList();
                        List<Unit> assistList = new ArrayList<>();
                        // Only non-master units go into the assist list, and only when the batch
                        // has more than one unit. A single-unit batch gets an empty assist list.
                        if (unitBeans.size() > 1) {
                            for (int i1 = 0; i1 < unitBeans.size(); i1++) {
                                UnitBean unitBean = unitBeans.get(i1);
                                if (!unitBean.isMasterUnit()) {
                                    Unit unit = new Unit();
                                    unit.setUnitId(unitBean.getId());
                                    unit.setUnitName(unitBean.getName());
                                    unit.setUnitPrice(unitBean.getActualSalePrice());
                                    unit.setunitQuantity(unitBean.getActualQuantity());
                                    unit.setUnitMasterFlag(unitBean.isActualSaleUnit());
                                    assistList.add(unit);
                                }
                            }
                        }
                        warehouseItem.setAssistList(assistList);
                    } else {
                        // Manual batch choice sends every batch as its own item with quantity,
                        // price and gift flag.
                        if (billingGoodsItemBean.getCostKeep() == 2) {//手动指定批次
                            if (null != batchList && batchList.size() > 0) {
                                for (int l = 0; l < batchList.size(); l++) {
                                    BatchBean batchBean = batchList.get(l);
                                    List<Unit> assistList = new ArrayList<>();

                                    List<UnitBean> unitBeans = batchBean.getUnitList();
                                    if (unitBeans.size() > 1) {
                                        for (int i1 = 0; i1 < unitBeans.size(); i1++) {
                                            UnitBean unitBean = unitBeans.get(i1);
                                            if (!unitBean.isMasterUnit()) {
                                                Unit unit = new Unit();
                                                unit.setUnitId(unitBean.getId());
                                                unit.setUnitName(unitBean.getName());
                                                unit.setUnitPrice(unitBean.getActualSalePrice());
                                                unit.setunitQuantity(unitBean.getActualQuantity());
                                                unit.setUnitMasterFlag(unitBean.isActualSaleUnit());

                                                unit.setHasFixedConversion(unitBean.isHasFixedConversion());
                                                unit.setConversionMasterQuantity(unitBean.getConversionMasterQuantity());
                                                unit.setConversionAssistantQuantity(unitBean.getConversionAssistantQuantity());
                                                unit.setDefaultSaleUnit(unitBean.isDefaultSaleUnit());

                                                assistList.add(unit);
                                            }
                                        }
                                    }
                                    // The assist list is replaced on every batch, so after the
                                    // loop the warehouse item holds the units of the last batch
                                    // only.
                                    warehouseItem.setAssistList(assistList);

                                    BatchListItem batchListItem = new BatchListItem();
                                    batchListItem.warehouseInventoryBatchId = batchBean.getWarehouseBatchId();
                                    batchListItem.batchName = batchBean.getName();
                                    //无批次 如果batchid为0 改为-1
                                    batchListItem.batchId = batchBean.getId() == 0 ? -1 : batchBean.getId();
                                    batchListItem.quantity = batchBean.getMasterUnitActualQuantity();
                                    double batchQuantity = batchListItem.quantity;
                                    batchListItem.isPresent = batchBean.isGift();
                                    batchListItem.masterUnitActualPrice = batchBean.getMasterUnitActualSalePrice();
                                    batchListItems.add(batchListItem);
                                }
                            }
                        } else {
                            // With FIFO, batch selection is left out of the request. Only the
                            // first batch's gift flag and units are copied, and no batch items are
                            // added.
                            if (aBoolean) {//先进先出
                                if (null != batchList && batchList.size() > 0) {
                                    double masterQuantity = 0.00;
                                    masterQuantity = batchList.get(0).getActualSaleUnitActualQuantity();

                                    warehouseItem.setPresent(batchList.get(0).isGift());//是否赠品

                                    List<Unit> assistList = new ArrayList<>();
                                    List<UnitBean> unitBeans = batchList.get(0).getUnitList();
                                    if (unitBeans.size() > 1) {
                                        for (int i1 = 0; i1 < unitBeans.size(); i1++) {
                                            UnitBean unitBean = unitBeans.get(i1);
                                            if (!unitBean.isMasterUnit()) {
                                                Unit unit = new Unit();
                                                unit.setUnitId(unitBean.getId());
                                                unit.setUnitName(unitBean.getName());
                                                unit.setUnitPrice(unitBean.getActualSalePrice());
                                                unit.setunitQuantity(unitBean.getActualQuantity());
                                                unit.setUnitMasterFlag(unitBean.isActualSaleUnit());

                                                unit.setHasFixedConversion(unitBean.isHasFixedConversion());
                                                unit.setConversionMasterQuantity(unitBean.getConversionMasterQuantity());
                                                unit.setConversionAssistantQuantity(unitBean.getConversionAssistantQuantity());
                                                unit.setDefaultSaleUnit(unitBean.isDefaultSaleUnit());

                                                assistList.add(unit);
                                            }
                                        }
                                    }
                                    warehouseItem.setAssistList(assistList);
                                }
                            } else {
                                if (null != batchList && batchList.size() > 0) {
                                    for (int l = 0; l < batchList.size(); l++) {
                                        BatchBean batchBean = batchList.get(l);

                                        List<Unit> assistList = new ArrayList<>();
                                        List<UnitBean> unitBeans = batchBean.getUnitList();
                                        if (unitBeans.size() > 1) {
                                            for (int i1 = 0; i1 < unitBeans.size(); i1++) {
                                                UnitBean unitBean = unitBeans.get(i1);
                                                if (!unitBean.isMasterUnit()) {
                                                    Unit unit = new Unit();
                                                    unit.setUnitId(unitBean.getId());
                                                    unit.setUnitName(unitBean.getName());
                                                    unit.setUnitPrice(unitBean.getActualSalePrice());
                                                    unit.setunitQuantity(unitBean.getActualQuantity());
                                                    unit.setUnitMasterFlag(unitBean.isActualSaleUnit());

                                                    unit.setHasFixedConversion(unitBean.isHasFixedConversion());
                                                    unit.setConversionMasterQuantity(unitBean.getConversionMasterQuantity());
                                                    unit.setConversionAssistantQuantity(unitBean.getConversionAssistantQuantity());
                                                    unit.setDefaultSaleUnit(unitBean.isDefaultSaleUnit());

                                                    assistList.add(unit);
                                                }
                                            }
                                        }
                                        warehouseItem.setAssistList(assistList);


                                        BatchListItem batchListItem = new BatchListItem();
                                        batchListItem.warehouseInventoryBatchId = batchBean.getWarehouseBatchId();
                                        batchListItem.batchName = batchBean.getName();
                                        //无批次 如果batchid为0 改为-1
                                        batchListItem.batchId = batchBean.getId() == 0 ? -1 : batchBean.getId();
                                        batchListItem.quantity = batchBean.getMasterUnitActualQuantity();
                                        double batchQuantity = batchListItem.quantity;
                                        batchListItem.isPresent = batchBean.isGift();
                                        // This path reads the price through the batch's master
                                        // unit, while the manual path reads
                                        // getMasterUnitActualSalePrice on the batch.
                                        batchListItem.masterUnitActualPrice = batchBean.getMasterUnit().getActualSalePrice();
                                        batchListItems.add(batchListItem);
                                    }
                                    // The warehouse-level gift flag is taken only when there is
                                    // exactly one batch. With several batches it stays at its
                                    // default and each batch item carries its own flag.
                                    if (batchListItems.size() == 1) {//只有一个批次时沿用其赠品标记
                                        warehouseItem.setPresent(batchListItems.get(0).isPresent);
                                    }
                                }
                            }
                        }
                    }


                    // This list is empty for pre-orders, for FIFO, and whenever a warehouse has no
                    // batches.
                    warehouseItem.setBatchListItems(batchListItems);
                    warehouseItems.add(warehouseItem);
                }
                skuCombineItem.setWarehouseItems(warehouseItems);
                skuItems.add(skuCombineItem);
            }
            billingGoodsItemBean.setGoodsSkuCombineItems(skuItems);
            saleItems.add(billingGoodsItemBean);
        }

        billingDetailBean.setSaleList(saleItems);

        return billingDetailBean;
    }
}
