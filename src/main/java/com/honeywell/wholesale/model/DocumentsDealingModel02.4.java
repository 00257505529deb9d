package com.honeywell.wholesale.model;

import android.content.Context;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.AllocationOrderNewInfo;
import com.honeywell.wholesale.entity.GoodsReturnSaleInfo;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity.entity_profile.AssistUnit;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * These methods turn an OrderBean built on screen into the request objects for purchase, transfer
 * and sale-return orders. Each method creates a new object and only reads the OrderBean.
 */
public class DocumentsDealingModel02 {

	/**
	 * 获取采购/采购预订单所需信息
     *
     * @param isPurchaseDeposit : true -- 采购预订单  false -- 采购单
     */
    public static PurchaseOrderInfo getPurchaseDetailInfo(Context context,OrderBean orderBean, boolean isPurchaseDeposit) {

        // The header comes from the logged-in shop and the order. The deposit flag chooses between
        // the deposit fields and the cost-sharing flag, and between the two order types.
        PurchaseOrderInfo purchaseDetailInfo = new PurchaseOrderInfo();

        purchaseDetailInfo.shopId = PreferenceUtil.getLoginShopId(context);
        purchaseDetailInfo.totalPrice = orderBean.getActualPrice();
        purchaseDetailInfo.originalTotalPrice = orderBean.getTotalPrice();
        purchaseDetailInfo.supplierId = orderBean.getContactId();
        purchaseDetailInfo.supplierName = orderBean.getContactName();
        ContactBean contactBean = ContactsOper.getInstance(context).getContactBeanById(orderBean.getContactId());
        purchaseDetailInfo.supplierCompanyName = contactBean.getContactName();
        purchaseDetailInfo.contactName = orderBean.getUserInfo().getName();
        purchaseDetailInfo.contactPhone = orderBean.getUserInfo().getPhone();
        purchaseDetailInfo.remark = orderBean.getRemark();

		if (isPurchaseDeposit) {
            purchaseDetailInfo.orderType = 12;
            // The advance payment and arrival date are only sent on a deposit order.
            purchaseDetailInfo.imprest = orderBean.getAdvancePayment();
            purchaseDetailInfo.arrivalDate = orderBean.getArrivalDeliveryDate();
        } else {
            purchaseDetailInfo.orderType = 4;
            // Cost sharing is only sent on a plain purchase, as 1 for split and 0 for not split.
            purchaseDetailInfo.shareEqually = orderBean.isExtraCostSplit() ? 1 : 0;
		}

        // A missing or empty cost list still yields an empty item list, not null, and a premium of
        // 0.
        if (orderBean.getExtraCostBeanList() == null || orderBean.getExtraCostBeanList().size() <= 0) {

            purchaseDetailInfo.totalPremium = 0;
            purchaseDetailInfo.premiunItems = new ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem>();

        } else {

            purchaseDetailInfo.premiunItems = new ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem>();

            double premiumPrice = 0;
            double totalPremiumPrice = 0;
            for (int i=0;i<orderBean.getExtraCostBeanList().size();i++) {

                ExtraCostBean extraCostBean = orderBean.getExtraCostBeanList().get(i) ;
                // Costs of 0.001 or less are dropped from both the item list and the total. With
                // costs 5.0, 0.0 and 0.0005, one item is kept and totalPremium is 5.0.
                if (extraCostBean.getCost() > 0.001){

                    PurchaseOrderInfo.PurchaseSalePremiunItem purchaseSalePremiunItem = new PurchaseOrderInfo.PurchaseSalePremiunItem();

                    purchaseSalePremiunItem.accountId = extraCostBean.getId();
                    premiumPrice = extraCostBean.getCost();
                    purchaseSalePremiunItem.premiumPrice = premiumPrice;
                    purchaseSalePremiunItem.accountName = extraCostBean.getName();
                    purchaseSalePremiunItem.accountNumber = extraCostBean.getNumber();
                    purchaseDetailInfo.premiunItems.add(purchaseSalePremiunItem);
					totalPremiumPrice += premiumPrice;
				}
			}
			purchaseDetailInfo.totalPremium = totalPremiumPrice;
		}

        // purchase List
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = (ArrayList<GoodsSelectorItemBean>) orderBean.getGoodsSelectorItemBeanList();

        // With no goods, the order returns early and buyList is never assigned. The header and
        // cost fields are still filled.
        if (goodsSelectorItemBeanList == null || goodsSelectorItemBeanList.size() == 0 ) {

            return purchaseDetailInfo;

        } else {

            ArrayList<PurchaseOrderInfo.PurchaseSaleListItem> buyList = new ArrayList<>();

            PurchaseOrderInfo.PurchaseSaleListItem purchaseSaleListItem;
            ArrayList<SkuBean> skuBeanList;
            SkuBean skuBean;

            for (int i = 0; i< goodsSelectorItemBeanList.size(); i++) {

                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);

                purchaseSaleListItem = new PurchaseOrderInfo.PurchaseSaleListItem();
                purchaseSaleListItem.productId = goodsSelectorItemBean.getId();
                purchaseSaleListItem.productName = goodsSelectorItemBean.getName();

                skuBeanList = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

                ArrayList<PurchaseOrderInfo.PurchaseSaleSkuCombineItem> purchaseSaleSkuCombineItemList = new ArrayList<>();
                PurchaseOrderInfo.PurchaseSaleSkuCombineItem purchaseSaleSkuCombineItem;

                // A product without SKUs is still added, with an empty SKU list.
                if (skuBeanList != null && skuBeanList.size() > 0) {

                    for (int j=0;j<skuBeanList.size();j++) {

                        skuBean = skuBeanList.get(j);

                        purchaseSaleSkuCombineItem = new PurchaseOrderInfo.PurchaseSaleSkuCombineItem();

                        purchaseSaleSkuCombineItem.inventoryId = skuBean.getId();
                        purchaseSaleSkuCombineItem.price = skuBean.getActualCheckInPrice();
                        purchaseSaleSkuCombineItem.unitName = skuBean.getMasterUnitName();
                        // Manually designated cost is sent as 2, and anything else as 1. The
                        // return builder below tests for 1 in the same sense.
                        purchaseSaleSkuCombineItem.costKeep = skuBean.isManualDesignation() ? 2 : 1;

                        // Barcode and goods number are only sent on the deposit variant.
                        if (isPurchaseDeposit) {

                            purchaseSaleSkuCombineItem.productCode = skuBean.getBarcode();
                            purchaseSaleSkuCombineItem.productNumber = skuBean.getGoodsNumber();

						}

                        ArrayList<WareHouse> warehouseList = new ArrayList<>();
                        // 获取商品的总数量
                        double totalQuantity = 0;
                        // With no warehouses, the SKU is sent with quantity 0 and an empty
                        // warehouse list.
                        if (skuBean.getWarehouseBeanList() == null || skuBean.getWarehouseBeanList().size() <= 0) {
                            totalQuantity = 0;
                        } else {

                            for (int k=0;k<skuBean.getWarehouseBeanList().size();k++) {

                                WarehouseBean warehouseBean = skuBean.getWarehouseBeanList().get(k);

                                WareHouse warehouse = new WareHouse();
                                warehouse.setWareHouseId(warehouseBean.getId());
                                warehouse.wareHouseName = warehouseBean.getName();
                                warehouse.setStockQuantity(warehouseBean.getMasterUnitActualQuantity());
                                // The SKU quantity is the sum of the master-unit quantities over
                                // all its warehouses. Stocks of 3 and 2 give 5.
                                totalQuantity += warehouse.getStockQuantity();

                                boolean isReturnGoodsFIFO = CommonCache.getInstance(null).isGoodsFIFO();
                                ArrayList<BatchListItem> batchListItems = new ArrayList<>();
                                // 添加批次信息
                               if (!skuBean.isManualDesignation() && isReturnGoodsFIFO) {

                                    List<BatchBean> batchBeans = warehouseBean.getBatchList();

                                    if (batchBeans != null && batchBeans.size() > 0) {

										// Only the first batch is checked. If its name, production
										// date and expiration date are all empty, the stock is
										// treated as unbatched. The SKU price then goes on the
										// warehouse itself, and no batch rows are added.
										if( "".equalsIgnoreCase(batchBeans.get(0).getBatchName()) &&
												"".equalsIgnoreCase(batchBeans.get(0).getProductionDate()) &&
												"".equalsIgnoreCase(batchBeans.get(0).getExpirationDate()) ) {
											warehouse.price = purchaseSaleSkuCombineItem.price;
										} else {
                                            for (int t=0;t<batchBeans.size();t++) {
                                                BatchListItem batchListItem = new BatchListItem();
                                                batchListItem.batchName = batchBeans.get(t).getName();
                                                batchListItem.productDate = TimeUtil.dateToStamp02(batchBeans.get(t).getProductionDate());
                                                batchListItem.dueDate = TimeUtil.dateToStamp02(batchBeans.get(t).getExpirationDate());
                                                batchListItem.isPresent = false ;
                                                // Every batch row takes the SKU's check-in price,
                                                // not a price of its own.
                                                batchListItem.masterUnitActualPrice = purchaseSaleSkuCombineItem.price ;
                                                batchListItem.quantity = warehouseBean.getMasterUnitActualQuantity();
                                                batchListItems.add(batchListItem);
                                            }
                                        }
									}

								} else {

                                   List<BatchBean> batchBeans = warehouseBean.getBatchList();

                                   if (batchBeans != null && batchBeans.size() > 0) {

                                       for (int t=0;t<batchBeans.size();t++) {
                                           BatchListItem batchListItem = new BatchListItem();
                                           batchListItem.batchName = batchBeans.get(t).getName();
                                           batchListItem.productDate = TimeUtil.dateToStamp02(batchBeans.get(t).getProductionDate());
                                           batchListItem.dueDate = TimeUtil.dateToStamp02(batchBeans.get(t).getExpirationDate());
                                           batchListItem.isPresent = false ;
                                           batchListItem.masterUnitActualPrice = purchaseSaleSkuCombineItem.price ;
                                           batchListItem.quantity = warehouseBean.getMasterUnitActualQuantity();
                                           batchListItems.add(batchListItem);
                                       }
                                   }
                               }

                                warehouse.batchListItems = batchListItems;

                                warehouseList.add(warehouse);

                            }
                        }

                        purchaseSaleSkuCombineItem.wareHouses = warehouseList;

                        purchaseSaleSkuCombineItem.quantity = totalQuantity;

                        purchaseSaleSkuCombineItemList.add(purchaseSaleSkuCombineItem);

                    }
                }

                purchaseSaleListItem.skuCombineItems = purchaseSaleSkuCombineItemList;

                buyList.add(purchaseSaleListItem);

            }

            purchaseDetailInfo.buyList = buyList;
        }

        return purchaseDetailInfo;
    }

	/**
	 * 获取调拨单所需信息
     *
     */
	public static AllocationOrderNewInfo getAllocationDetailInfo(Context context, OrderBean orderBean) {

        // Transfers take their quantities from batches, not from the SKU. A SKU whose source
        // warehouse has no batches moves 0.
        AllocationOrderNewInfo allocationOrderNewInfo = new AllocationOrderNewInfo();

        allocationOrderNewInfo.orderType = 6 ;
        allocationOrderNewInfo.shopId = PreferenceUtil.getLoginShopId(context);
        allocationOrderNewInfo.contactName = orderBean.getUserInfo().getName();
        allocationOrderNewInfo.contactPhone = orderBean.getUserInfo().getPhone();
        allocationOrderNewInfo.remark = orderBean.getRemark();


        // The FIFO setting is read once and used both as the order flag and to choose how batches
        // are sent.
        boolean isReturnGoodsFIFO = CommonCache.getInstance(context).isGoodsFIFO();
        allocationOrderNewInfo.fifo = isReturnGoodsFIFO;

        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = (ArrayList<GoodsSelectorItemBean>) orderBean.getGoodsSelectorItemBeanList();

        // With no goods, only the header and the FIFO flag are filled in, and saleListItems is
        // left unassigned.
        if (goodsSelectorItemBeanList == null || goodsSelectorItemBeanList.size() == 0 ) {

            return allocationOrderNewInfo;

        } else {

            ArrayList<AllocationOrderNewInfo.SaleListItem> saleListItems = new ArrayList<>();

            AllocationOrderNewInfo.SaleListItem saleListItem;
            ArrayList<SkuBean> skuBeanList;
            SkuBean skuBean;

            for (int i = 0; i< goodsSelectorItemBeanList.size(); i++) {

                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);

                saleListItem = new AllocationOrderNewInfo.SaleListItem();
                saleListItem.productId = goodsSelectorItemBean.getId();
                saleListItem.productName = goodsSelectorItemBean.getName();

                skuBeanList = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

                ArrayList<AllocationOrderNewInfo.SaleSkuListItem> saleSkuListItemList = new ArrayList<>();
                AllocationOrderNewInfo.SaleSkuListItem saleSkuListItem;

                if (skuBeanList != null && skuBeanList.size() > 0) {

                    for (int j=0;j<skuBeanList.size();j++) {

                        skuBean = skuBeanList.get(j);

                        saleSkuListItem = new AllocationOrderNewInfo.SaleSkuListItem();

                        saleSkuListItem.inventoryId = skuBean.getId();
                        saleSkuListItem.costKeep = skuBean.isManualDesignation() ? 2 : 1;

                        ArrayList<AllocationOrderNewInfo.WarehouseSkuListItem> warehouseSkuListItemList = new ArrayList<>();
                        AllocationOrderNewInfo.WarehouseSkuListItem warehouseSkuListItem;

                        // the first warehouse is the outgoing one, each following warehouse receives the goods
                        if (skuBean.getWarehouseBeanList() != null && skuBean.getWarehouseBeanList().size() > 0) {

                            // The first warehouse in the list is always the source. Every later
                            // warehouse becomes its own transfer row from that source. With
                            // warehouses [A, B, C] this yields A→B and A→C. A single warehouse
                            // yields no rows at all.
                            WarehouseBean warehouseBeanOutWarehouse = skuBean.getWarehouseBeanList().get(0) ;

                            for (int k=1;k<skuBean.getWarehouseBeanList().size();k++) {

                                WarehouseBean warehouseBeanInWarehouse = skuBean.getWarehouseBeanList().get(k);

                                warehouseSkuListItem = new AllocationOrderNewInfo.WarehouseSkuListItem();
                                warehouseSkuListItem.masterUnitname = skuBean.getWarehouseBeanList().get(0).getMasterUnit().getName() ;
                                warehouseSkuListItem.outWarehouseQuantity = 0.0 - skuBean.getWarehouseBeanList().get(0).getMasterUnitSaleQuantity();
                                warehouseSkuListItem.inWarehouseQuantity = skuBean.getWarehouseBeanList().get(0).getMasterUnitSaleQuantity();

                                warehouseSkuListItem.outWarehouseId = warehouseBeanOutWarehouse.getId();
                                warehouseSkuListItem.outWarehouseInventoryId = warehouseBeanOutWarehouse.getInventoryId();
                                warehouseSkuListItem.outWarehouseName = warehouseBeanOutWarehouse.getName();
                                warehouseSkuListItem.inWarehouseId = warehouseBeanInWarehouse.getId();
                                warehouseSkuListItem.inWarehouseInventoryId = warehouseBeanInWarehouse.getInventoryId();
                                warehouseSkuListItem.inWarehouseName = warehouseBeanInWarehouse.getName();

                                // Batches are always read from the source warehouse, never from
                                // the receiving one. So every row for this SKU carries the same
                                // batch total.
                                List<BatchBean> batchBeans = skuBean.getWarehouseBeanList().get(0).getBatchList() ;

                                ArrayList<AllocationOrderNewInfo.BatchListItem> batchListItems = new ArrayList<>();
                                double quantitySum = 0 ;
                                // 添加批次信息
                                if (skuBean.isManualDesignation() || !isReturnGoodsFIFO) {

                                    if (batchBeans != null && batchBeans.size() > 0) {

                                        for (int t=0;t<batchBeans.size();t++) {

                                            BatchBean batchBeanTemp = batchBeans.get(t);

                                            AllocationOrderNewInfo.BatchListItem batchListItem = new AllocationOrderNewInfo.BatchListItem();

                                            // A batch id of 0 is sent as -1, so 0 never reaches
                                            // the request.
                                            batchListItem.batchId = batchBeanTemp.getId() == 0 ? -1 : batchBeanTemp.getId();
                                            batchListItem.batchName = batchBeanTemp.getName();
                                            batchListItem.quantity = batchBeanTemp.getMasterUnitSaleQuantity();
                                            batchListItem.warehouseInventoryBatchId = batchBeanTemp.getWarehouseBatchId();
                                            quantitySum += batchListItem.quantity;
                                            batchListItems.add(batchListItem);
                                        }
                                    }

                                } else {

                                    // FIFO: only the quantities are summed, no batch items are sent
                                    if (batchBeans != null && batchBeans.size() > 0) {

                                        for (int t=0;t<batchBeans.size();t++) {

                                            BatchBean batchBeanTemp = batchBeans.get(t);

                                            AllocationOrderNewInfo.BatchListItem batchListItem = new AllocationOrderNewInfo.BatchListItem();

                                            batchListItem.batchId = batchBeanTemp.getId() == 0 ? -1 : batchBeanTemp.getId();
                                            batchListItem.batchName = batchBeanTemp.getName();
                                            batchListItem.quantity = batchBeanTemp.getMasterUnitSaleQuantity();
                                            batchListItem.warehouseInventoryBatchId = batchBeanTemp.getWarehouseBatchId();
                                            quantitySum += batchListItem.quantity;
                                        }
                                    }
                                }

                                // Quantities are rebuilt here from the batch sum, so the values
                                // set before the batch loop do not survive. The source side is
                                // negative and the target side positive. For example, batches of 4
                                // and 6 give out -10, in 10 and quantity 10. With no batches, all
                                // three are 0.
                                warehouseSkuListItem.outWarehouseQuantity = 0.0 - quantitySum;
                                warehouseSkuListItem.inWarehouseQuantity = quantitySum;
                                warehouseSkuListItem.quantity = quantitySum;
                                warehouseSkuListItem.batchListItems = batchListItems ;

                                warehouseSkuListItemList.add(warehouseSkuListItem);
                            }
                        }

                        saleSkuListItem.warehouseSkuListItems = warehouseSkuListItemList;

                        saleSkuListItemList.add(saleSkuListItem);
                    }
                }

                saleListItem.saleSkuListItems = saleSkuListItemList;

                saleListItems.add(saleListItem);

            }

            allocationOrderNewInfo.saleListItems = saleListItems;
        }

        return allocationOrderNewInfo;
	}

	/**
	 * 获取销售退款单所需信息
	 *
	 * @param isSaleGoodsReturn
	 *            true为新增销售退货单 or 修改新增销售退货单， false新增单计单销售退款单
	 */
	public static GoodsReturnSaleInfo getSaleGoodsReturnDetailInfo(Context context, boolean isSaleGoodsReturn, OrderBean orderBean) {

        // All quantities and amounts on a sale return go out negated, so the same fields can be
        // used as on a sale.
        GoodsReturnSaleInfo goodsReturnSaleInfo = new GoodsReturnSaleInfo();


        // A positive sale order id links this return to that sale. Otherwise the return stands
        // alone, with -1 as its link id.
        if (orderBean.getSaleOrderId() > 0) {
            goodsReturnSaleInfo.saleToGoodsReturnId = orderBean.getSaleOrderId();
            goodsReturnSaleInfo.orderType = 5;
        } else {
            goodsReturnSaleInfo.saleToGoodsReturnId = -1;
            goodsReturnSaleInfo.orderType = 1;
        }

        goodsReturnSaleInfo.shopId = PreferenceUtil.getLoginShopId(context);
        // Return amounts are sent negated, and the adjustment is actual minus total. An actual
        // price of 80 against a total of 100 gives totalPrice -80, originalTotalPrice -100 and
        // adjustmentValue -20.
        goodsReturnSaleInfo.totalPrice = 0.0 - orderBean.getActualPrice();
        goodsReturnSaleInfo.originalTotalPrice = 0.0 - orderBean.getTotalPrice();
        goodsReturnSaleInfo.adjustmentValue = orderBean.getActualPrice() - orderBean.getTotalPrice();
        goodsReturnSaleInfo.customerId = orderBean.getContactId();
        // An id of 0 means no stored contact. Names then come from the order itself, the phone is
        // left empty, and no contact lookup is made. For a stored contact, the customer name is
        // taken from the company name.
        if (goodsReturnSaleInfo.customerId != 0) {
            ContactBean contactBean = ContactsOper.getInstance(context).getContactBeanById(goodsReturnSaleInfo.customerId);
            goodsReturnSaleInfo.customerName = contactBean.getCompanyName();
            goodsReturnSaleInfo.customerCompanyName = contactBean.getCompanyName();
            goodsReturnSaleInfo.customerPhone = contactBean.getContactPhone();
            goodsReturnSaleInfo.address = contactBean.getContactAddress();
            goodsReturnSaleInfo.contactName = contactBean.getContactName();
            goodsReturnSaleInfo.contactPhone = contactBean.getContactPhone();
            goodsReturnSaleInfo.invoiceTitle = contactBean.getContactCustomerInvoiceTitle();
        } else {
            goodsReturnSaleInfo.customerName = orderBean.getContactName();
            goodsReturnSaleInfo.contactName = orderBean.getContactName();
            goodsReturnSaleInfo.contactPhone = "";

        }
        goodsReturnSaleInfo.remark = orderBean.getRemark();
        // The FIFO flag is stored on the order before the goods loop, because the batch handling
        // below reads it from there.
        goodsReturnSaleInfo.fifo = CommonCache.getInstance(context).isGoodsFIFO();
        // The order stores the opposite flag, so it is inverted here. Goods go into storage unless
        // the order says not to.
        goodsReturnSaleInfo.inStorage = !orderBean.isNotToWareHouse();

        ArrayList<GoodsReturnSaleInfo.SaleList> saleLists = new ArrayList<>();
        GoodsReturnSaleInfo.SaleList saleList;
        List<GoodsSelectorItemBean> goodsItemBeanList = orderBean.getGoodsSelectorItemBeanList();

        // With no goods, saleLists is still set, to an empty list.
        if (goodsItemBeanList != null && goodsItemBeanList.size() > 0) {
            for (int i = 0; i < goodsItemBeanList.size(); i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsItemBeanList.get(i);
                saleList = new GoodsReturnSaleInfo.SaleList();
                saleList.productId = goodsSelectorItemBean.getId();
                saleList.productName = goodsSelectorItemBean.getName();

                GoodsReturnSaleInfo.SaleSkuList saleSkuList;
                ArrayList<GoodsReturnSaleInfo.SaleSkuList> saleSkuLists = new ArrayList<>();
                ArrayList<SkuBean> skuBeanList = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

                if (skuBeanList != null && skuBeanList.size() > 0) {

                    for (int j = 0; j < skuBeanList.size(); j++) {
                        SkuBean objCombineItem = skuBeanList.get(j);
                        saleSkuList = new GoodsReturnSaleInfo.SaleSkuList();
                        saleSkuList.inventoryId = objCombineItem.getId();
                        saleSkuList.standardPrice = objCombineItem.getMasterUnitCurrentGoodsReturnPrice();
                        // SKU return quantities are negated like the amounts. A return of 3 master
                        // units is sent as -3.
                        saleSkuList.quantity = (0 - objCombineItem.getTotalMasterBillingGoodsReturnQuantity());
                        saleSkuList.masterUnitName = objCombineItem.getMasterUnitName();
                        // This flag sits on the product row but is written once per SKU. It is
                        // read by the batch check further down inside the same SKU loop. So each
                        // SKU's warehouses follow that SKU's own flag.
                        saleList.costKeep = objCombineItem.isManualDesignation() ? 2 : 1;

                        GoodsReturnSaleInfo.WarehouseSkuList warehouseSkuList;
                        ArrayList<GoodsReturnSaleInfo.WarehouseSkuList> warehouseSkuLists = new ArrayList<>();

                        ArrayList<AssistUnit> assistUnit = new ArrayList<>();
                        AssistUnit assistUnitItem;
                        List<WarehouseBean> warehouseBeanList = objCombineItem.getWarehouseBeanList();

                        // 保存退货仓库列表
                        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
                            for (int l = 0; l < warehouseBeanList.size(); l++) {
                                WarehouseBean warehouseBean = warehouseBeanList.get(l);
                                warehouseSkuList = new GoodsReturnSaleInfo.WarehouseSkuList();
                                warehouseSkuList.warehouseId = warehouseBean.getId();
                                if (isSaleGoodsReturn) {
                                    warehouseSkuList.warehouseQuantity = 0.0 - warehouseBean.getTotalMasterUnitCurrentGoodsReturnQuantity();
                                } else {
                                    warehouseSkuList.warehouseQuantity = 0.0 - warehouseBean.getTotalMasterUnitCurrentGoodsReturnQuantity();
                                }

                                warehouseSkuList.masterUnitName = warehouseBean.getMasterUnitName();
                                warehouseSkuList.detailId = warehouseBean.getDetailId();
                                warehouseSkuList.warehouseInventoryId = warehouseBean.getInventoryId();

                                ArrayList<AssistUnit> list = new ArrayList<>();
                                ArrayList<UnitBean> unitBeanList = (ArrayList<UnitBean>) warehouseBean.getBatchList().get(0).getUnitList();
                                if (unitBeanList != null && unitBeanList.size() > 0) {
                                    for (int k = 0; k < unitBeanList.size(); k++) {
                                        UnitBean unitBean = unitBeanList.get(k);
                                        // Only assist units are listed. The master unit is skipped
                                        // because its quantity is already carried on the warehouse
                                        // and batch rows.
                                        if (!unitBean.isMasterUnit()) {
                                            if (isSaleGoodsReturn) {

                                                assistUnitItem = new AssistUnit(unitBean.getName(), unitBean.getCurrentGoodsReturnPrice(),
                                                        0.0 - unitBean.getCurrentGoodsReturnQuantity(), unitBean.getId(), unitBean.isActualSaleUnit());

                                                // Only a return booked against a sale keeps the link
                                                // to that sale's assist-unit detail. Otherwise the
                                                // unit is built without it.
                                                assistUnitItem.setSaleDetailAssistId(unitBean.getSaleToGoodsReturnAssistId());

                                            } else {
                                                assistUnitItem = new AssistUnit(unitBean.getName(), unitBean.getCurrentGoodsReturnPrice(),
                                                        0.0 - unitBean.getCurrentGoodsReturnQuantity(), unitBean.getId(), unitBean.isActualSaleUnit());
                                            }

                                            list.add(assistUnitItem);
                                        }
                                    }
                                }

                                warehouseSkuList.assistUnits = list;

                                GoodsReturnSaleInfo.WarehouseBatchListItem warehouseBatchListItem;
                                ArrayList<GoodsReturnSaleInfo.WarehouseBatchListItem> warehouseBatchListItems = new ArrayList<>();
                                // 处理库存列表中的批次列表
                                if (saleList.costKeep == 1 && goodsReturnSaleInfo.fifo) {

                                    warehouseSkuList.isPresent = warehouseBean.getBatchList().get(0).isGift();

                                } else {

                                    List<BatchBean> batchBeanList = warehouseBean.getBatchList();
                                    if (batchBeanList != null && batchBeanList.size() > 0) {

                                        for (int k = 0; k < batchBeanList.size(); k++) {

                                            BatchBean batchBean = batchBeanList.get(k);

                                            warehouseBatchListItem = new GoodsReturnSaleInfo.WarehouseBatchListItem();

                                            warehouseBatchListItem.warehouseInventoryBatchId = batchBean.getWarehouseBatchId();
                                            // As in transfers, a batch id of 0 is sent as -1.
                                            warehouseBatchListItem.batchId = batchBean.getId() == 0 ? -1 : batchBean.getId();
                                            warehouseBatchListItem.batchName = batchBean.getName();
                                            warehouseBatchListItem.isPresent = batchBean.isGift();
                                            warehouseBatchListItem.price = batchBean.getMasterUnitCurrentGoodsReturnPrice();
                                            // Batch return quantities are negative here as well,
                                            // while the batch price stays positive.
                                            warehouseBatchListItem.quantity = 0.0 - batchBean.getMasterUnitCurrentGoodsReturnQuantity();
                                            warehouseBatchListItem.productionDate = batchBean.getProductionDate();
                                            warehouseBatchListItem.dueDate = batchBean.getExpirationDate();
                                            warehouseBatchListItems.add(warehouseBatchListItem);

                                        }
                                    }
                                }

                                warehouseSkuList.warehouseBatchListItems = warehouseBatchListItems;
                                warehouseSkuLists.add(warehouseSkuList);
                            }
                        }

                        saleSkuList.warehouseSkuLists = warehouseSkuLists;
                        saleSkuList.assistUnits = assistUnit;
                        saleSkuLists.add(saleSkuList);
                    }
                }

                saleList.saleSkuLists = saleSkuLists;
                saleLists.add(saleList);
            }
        }

        goodsReturnSaleInfo.saleLists = saleLists;

        return goodsReturnSaleInfo;
    }

}
