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
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.entity_profile.AssistUnit;
import android.text.TextUtils;
import com.honeywell.wholesale.entity.PurchaseOrderDetailResult;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity.SalePreOrderDetailResult;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.entity.AllocationOrderNewInfo;
import com.honeywell.wholesale.entity.GoodsReturnSaleInfo;
import com.honeywell.wholesale.entity.GoodsReturnPurchaseInfo;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.StockTakingInfo;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.BeanConstance;
import com.honeywell.wholesale.entity.AllocationOrderDetailResult;
import com.honeywell.wholesale.entity.CustomerPayReceiveListResult;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity.SupplierPayReceiveListResult;
import com.honeywell.wholesale.entity.entity_profile.PurchasePremiunItem;
import com.honeywell.wholesale.ui.adapter.BillingDraftListAdapter;
import com.honeywell.wholesale.ui.adapter.BillingPreSaleListAdapter;
import com.honeywell.wholesale.ui.adapter.CustomerReceivableListAdapter;
import com.honeywell.wholesale.ui.adapter.DebtListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import java.text.SimpleDateFormat;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.entity.AllocationOrderListResult;
import com.honeywell.wholesale.entity.ContactPayreceiveOrderDetailResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowResult;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListResult;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.ui.adapter.AllocationOrderListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderDetailDebtFlowAdapter;
import com.honeywell.wholesale.ui.adapter.OrderPayReceiveListAdapter;

/**
 * Declares no constructor and no instance fields; callers reach every conversion through the class
 * name, and the colors palette is the only static field.
 */
public class DocumentsDealingModel02 {

    /**
     * Row palette for the draft billing list. getSaleImproveBillingOrderListItems picks colors[j %
     * colors.length]; with five entries the eighth row (j = 7) gets index 2, the green entry, and
     * the pattern repeats every five rows.
     */
    public final static int[] colors = new int[]{R.color.red, R.color.gray
            , R.color.green, R.color.yellow, R.color.blue};

    /**
     * Turns the cart OrderBean of a sale or sale pre-order into the BillingDetailBean that is
     * submitted. It fills the header fields first, then the contact fields, then walks goods,
     * SKUs, warehouses and batches, copying quantities, prices, assist units and, depending on the
     * costing mode, batch items. isPreOrder selects order type 11, with arrival date, advance
     * payment and the virtual-stock check; otherwise the type is 0. An empty goods list returns a
     * bean with an empty sale list and every header field already set.
     */
    public static BillingDetailBean getBillingDetailInfo(Context context, OrderBean orderBean, boolean isPreOrder) {
        BillingDetailBean billingDetailBean = new BillingDetailBean();

        // Ids are copied as the cart holds them. transferBillingDetail puts -1 here in preview
        // mode, and transferBillingDetailForPre puts order id 0 together with the pre-sale id.
        billingDetailBean.setSaleId(orderBean.getOrderId());
        billingDetailBean.setPreSaleId(orderBean.getPreSaleId());
        // The shop id comes from the stored login preference, not from the order, so the order is
        // billed against the shop currently logged in.
        billingDetailBean.setShopId(PreferenceUtil.getLoginShopId(context));
        billingDetailBean.setTotalPrice(orderBean.getActualPrice());
        // The discount is the rounded-off amount: discardOddmentPrice minus the goods total,
        // passed through doubleFormat2. Example: a goods total of 100.00 rounded to 98.00 gives
        // -2.00.
        billingDetailBean.setDiscountPrice(DecimalFormatUtil.doubleFormat2(orderBean.getDiscardOddmentPrice() - orderBean.getTotalPrice()));
        // The adjustment is the final price minus the rounded price. Continuing the example, an
        // actual price of 97.00 after rounding to 98.00 gives -1.00, so goods total + discount +
        // adjustment = 100 - 2 - 1 = 97, the total price set at 76.
        billingDetailBean.setAdjustmentValue(DecimalFormatUtil.doubleFormat2(orderBean.getActualPrice() - orderBean.getDiscardOddmentPrice()));
        billingDetailBean.setRemark(orderBean.getRemark());
        // The FIFO flag is read from the global cache at submit time; the warehouse branch further
        // down reads the same setting again.
        billingDetailBean.setFifo(CommonCache.getInstance(context).isGoodsFIFO());
        // Pre-orders also carry the delivery date, the advance payment, type 11 and whether
        // virtual inventory may be used; ordinary sales only need their type.
        if (isPreOrder) {
            billingDetailBean.arrivalDate = orderBean.getArrivalDeliveryDate();
            billingDetailBean.imprest = orderBean.getAdvancePayment();
            billingDetailBean.setOrderType(11L);
            billingDetailBean.setCheckVirtualStock(CommonCache.getInstance(context).isVirtualInventory());
        } else {
            billingDetailBean.setOrderType(0L);
        }


        // A contact id of 0 means no contact unit was chosen; getOriginalContact builds such a
        // placeholder. Any other id is resolved against the local contacts database.
        long customerId = orderBean.getContactId();
        billingDetailBean.setCustomerId(customerId);
        if (customerId != 0) {
            // 有选择往来单位
            ContactBean contactBean = ContactsOper.getInstance(context).getContactBeanById(customerId);
            // The contact returned by getContactBeanById is used without a null check, so a
            // nonzero id must exist in the local store or this line throws.
            billingDetailBean.setCustomerName(contactBean.getCompanyName());
            billingDetailBean.setAddress(contactBean.getContactAddress());
            billingDetailBean.setContactName(contactBean.getContactName());
            billingDetailBean.setContactPhone(contactBean.getContactPhone());
        } else {
            // 没有选择往来单位
            billingDetailBean.setCustomerName(orderBean.getContactName());
            // Without a contact, customer name and contact name both fall back to the free-text
            // name on the cart, and address and phone stay unset.
            billingDetailBean.setContactName(orderBean.getContactName());
        }

        List<GoodsSelectorItemBean> goodsSelectorItemBeans = orderBean.getGoodsSelectorItemBeanList();
        // A null goods list and an empty one are treated the same: header only, with an empty sale
        // list.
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
            // Builds one BillingGoodsItemBean per cart goods item; its SKU entries are collected
            // in skuItems and attached after the SKU loop.
            billingGoodsItemBean.setGoodsId(goodsSelectorItemBean.getId());
            billingGoodsItemBean.setGoodsName(goodsSelectorItemBean.getName());

            // The cast requires getSkuBeanList to return an ArrayList. The list must also be
            // non-null, because size() is called on it without a check.
            ArrayList<SkuBean> skuBeans = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();
            // 获取到了单个商品的所有sku 收集sku与仓库
            ArrayList<BillingGoodsItemBean.OrderGoodsSkuCombineItem> skuItems = new ArrayList<BillingGoodsItemBean.OrderGoodsSkuCombineItem>();
            for (int j = 0; j < skuBeans.size(); j++) {
                // 某一个sku（规格）
                SkuBean skuBean = skuBeans.get(j);

                // 收集单个sku所有需要的信息
                BillingGoodsItemBean.OrderGoodsSkuCombineItem skuCombineItem = new BillingGoodsItemBean.OrderGoodsSkuCombineItem();
                // The SKU id is the inventory id the server uses; transferBillingDetail fills it
                // from inventoryId.
                skuCombineItem.setId(skuBean.getId());
                // The quantity is the SKU total in master units and the price is the master unit's
                // actual sale price. Prices of assist units travel separately, in the assist lists
                // built below.
                skuCombineItem.setQuantity(skuBean.getTotalMasterUnitQuantity());
                skuCombineItem.setDiscount(skuBean.getDiscount());
                double salePactualPrice = skuBean.getMasterUnit().getActualSalePrice();
                skuCombineItem.setSalePrice(salePactualPrice);

                // 手动指定批次时 costKeep 为 2，否则为 1
                if (skuBean.isManualDesignation()) {
                    // costKeep is held on the goods-level bean but written once per SKU, so after
                    // the loop it holds the last SKU's value. The batch branch at 184 reads it
                    // right after it is set, so each SKU's warehouses follow that SKU's own flag.
                    billingGoodsItemBean.setCostKeep(2);
                } else {
                    billingGoodsItemBean.setCostKeep(1);
                }

                // 收集单个商品中单个规格所有出库仓库信息
                ArrayList<BillingGoodsItemBean.OrderSkuCombineWarehouseItem> warehouseItems = new ArrayList<BillingGoodsItemBean.OrderSkuCombineWarehouseItem>();
                // The warehouse list has the same ArrayList cast and the same non-null requirement
                // as the SKU list.
                ArrayList<WarehouseBean> warehouseBeen = (ArrayList<WarehouseBean>) skuBean.getWarehouseBeanList();
                for (int k = 0; k < warehouseBeen.size(); k++) {
                    // 获取单个商品的sku的仓库信息（每个sku可以从多个仓库出库）
                    WarehouseBean warehouseBean = warehouseBeen.get(k);
                    BillingGoodsItemBean.OrderSkuCombineWarehouseItem warehouseItem = new BillingGoodsItemBean.OrderSkuCombineWarehouseItem();
                    warehouseItem.setName(warehouseBean.getName());
                    // The warehouse item id is the warehouse inventory id, not the warehouse id.
                    warehouseItem.setId(warehouseBean.getInventoryId());
                    // The pre-sale detail id links this warehouse line to the pre-order line it
                    // settles; transferBillingDetailForPre copies it from the pre-order goods
                    // line.
                    warehouseItem.preSaleDetailId = warehouseBean.getPreDetailId();
                    // Quantity and unit name are always in master units, whichever unit the user
                    // picked; a picked assist unit is reported in the assist list.
                    warehouseItem.setQuantity(warehouseBean.getMasterUnitActualQuantity());
                    //设置主单位名称
                    warehouseItem.setUnitName(warehouseBean.getMasterUnitName());
                    //批次信息
                    List<BatchBean> batchList = warehouseBean.getBatchList();

                    // Filled only in the two non-FIFO paths below. For pre-orders and FIFO sales
                    // it is sent empty and carries no batch choice.
                    ArrayList<BatchListItem> batchListItems = new ArrayList();

                    //是否先进先出
                    boolean aBoolean = CommonCache.getInstance(null).isGoodsFIFO();
                    // Pre-order path: only assist units are sent, taken from the first batch, and
                    // no batch items. The warehouse must hold at least one batch, otherwise get(0)
                    // throws.
                    if (isPreOrder) {//预下单
                        ArrayList<UnitBean> unitBeans = (ArrayList<UnitBean>) warehouseBean.getBatchList().get(0).getUnitList();
                        ArrayList<Unit> assistList = new ArrayList<>();
                        // A unit list of size 1 holds only the master unit, so assist units exist
                        // only when there are two or more entries.
                        if (unitBeans.size() > 1) {
                            for (int i1 = 0; i1 < unitBeans.size(); i1++) {
                                UnitBean unitBean = unitBeans.get(i1);
                                // The master unit is skipped because its quantity and name already
                                // travel on the warehouse item.
                                if (!unitBean.isMasterUnit()) {
                                    Unit unit = new Unit();
                                    unit.setUnitId(unitBean.getId());
                                    unit.setUnitName(unitBean.getName());
                                    unit.setUnitPrice(unitBean.getActualSalePrice());
                                    unit.setunitQuantity(unitBean.getActualQuantity());
                                    // unitMasterFlag is filled from isActualSaleUnit, so it marks
                                    // the unit the user actually sells in, not the master unit.
                                    unit.setUnitMasterFlag(unitBean.isActualSaleUnit());
                                    assistList.add(unit);
                                }
                            }
                        }
                        // The pre-order assist list carries neither conversion data nor the
                        // default-sale-unit flag, unlike the three sale paths below.
                        warehouseItem.setAssistList(assistList);
                    } else {
                        // Manual designation: every batch becomes a batch item and its assist
                        // units are collected. The assist list is rebuilt for each batch, so the
                        // warehouse item ends up with the assist units of its last batch.
                        if (billingGoodsItemBean.getCostKeep() == 2) {//手动指定批次
                            if (null != batchList && batchList.size() > 0) {
                                for (int l = 0; l < batchList.size(); l++) {
                                    BatchBean batchBean = batchList.get(l);
                                    ArrayList<Unit> assistList = new ArrayList<>();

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

                                                // Unlike the pre-order path, the fixed-conversion
                                                // flag, the master and assistant conversion
                                                // quantities and the default-sale-unit flag are
                                                // copied as well.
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
                                    // Batch quantity and price are both in master units, and the
                                    // gift flag is kept per batch.
                                    batchListItem.quantity = batchBean.getMasterUnitActualQuantity();
                                    double batchQuantity = batchListItem.quantity;
                                    batchListItem.isPresent = batchBean.isGift();
                                    // The manual path prices a batch with
                                    // getMasterUnitActualSalePrice; the non-FIFO path at 295 uses
                                    // getMasterUnit().getActualSalePrice() instead.
                                    batchListItem.masterUnitActualPrice = batchBean.getMasterUnitActualSalePrice();
                                    batchListItems.add(batchListItem);
                                }
                            }
                        } else {
                            // FIFO with automatic costing sends no batch items. The gift flag and
                            // assist units of the first batch stand for the whole warehouse,
                            // matching the single merged batch that transferBillingDetail builds
                            // for such lines.
                            if (aBoolean) {//先进先出
                                if (null != batchList && batchList.size() > 0) {
                                    double masterQuantity = 0.00;
                                    masterQuantity = batchList.get(0).getActualSaleUnitActualQuantity();

                                    // The gift status comes from the first batch only; any later
                                    // batches are not consulted.
                                    warehouseItem.setPresent(batchList.get(0).isGift());//是否赠品

                                    ArrayList<Unit> assistList = new ArrayList<>();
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
                                    // A warehouse with a null or empty batch list skips this
                                    // block, so its warehouse item has no assist list set.
                                    warehouseItem.setAssistList(assistList);
                                }
                            } else {
                                // FIFO off with automatic costing: every batch is listed as in the
                                // manual path, with the same 0-to-minus-1 batch id rule.
                                if (null != batchList && batchList.size() > 0) {
                                    for (int l = 0; l < batchList.size(); l++) {
                                        BatchBean batchBean = batchList.get(l);

                                        ArrayList<Unit> assistList = new ArrayList<>();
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
                                        batchListItem.masterUnitActualPrice = batchBean.getMasterUnit().getActualSalePrice();
                                        batchListItems.add(batchListItem);
                                    }
                                    // When there are two or more batches, the warehouse-level gift
                                    // flag keeps its default and only the per-batch flags carry
                                    // gift status.
                                    if (batchListItems.size() == 1) {//只有一个批次时沿用其赠品标记
                                        warehouseItem.setPresent(batchListItems.get(0).isPresent);
                                    }
                                }
                            }
                        }
                    }


                    // Attached even when empty, so every warehouse item in the request has a batch
                    // list.
                    warehouseItem.setBatchListItems(batchListItems);
                    warehouseItems.add(warehouseItem);
                }
                // Warehouse items are attached in the cart's warehouse order.
                skuCombineItem.setWarehouseItems(warehouseItems);
                skuItems.add(skuCombineItem);
            }
            billingGoodsItemBean.setGoodsSkuCombineItems(skuItems);
            saleItems.add(billingGoodsItemBean);
        }

        // The sale list keeps the cart's goods order.
        billingDetailBean.setSaleList(saleItems);

        return billingDetailBean;
    }

    /**
     * 单据处理model类02
     */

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
        // Builds the cart OrderBean for editing, copying, previewing or returning a sale order
        // from its server detail. It returns null, discarding everything built so far, in three
        // cases: a preview (for types other than 5 and 13) whose stored FIFO flag differs from the
        // current switch; a type 5 FIFO line with automatic costing whose batch quantities sum to
        // zero; and a warehouse without batch data while FIFO is off. Callers must handle null.
        // billingType 3, 5 and 13 switch prices and quantities to the return fields.
        OrderBean order = new OrderBean();

        // The user info keeps the contact person's name and phone, separate from the customer name
        // set at 357.
        BasicUserInfoBean userInfo = new BasicUserInfoBean();
        userInfo.setName(orderDetail.contactName);
        userInfo.setPhone(orderDetail.contactPhone);
        order.setUserInfo(userInfo);

        // For types 3 and 5 the detail's saleId is also kept as the original sale id, and the
        // return flags are copied.
        if (billingType == 3 || billingType == 5) {
            order.setSaleOrderId(orderDetail.saleId);//原售货单ID
            order.setGoodsreturnFlag(orderDetail.goodsReturnFlags);
        }
        // Preview sets both ids to -1, so the cart does not refer to the ids of the previewed
        // order.
        if (isPreview) {
            //单据预览模式
            order.setOrderId(-1L);//单据ID
            order.setPreSaleId(-1L);//预售单ID
        } else {
            //正常单据模式
            order.setOrderId(orderDetail.saleId);//单据ID
            // In normal mode the server ids are kept on the cart.
            order.setPreSaleId(orderDetail.preSaleId);//预售单ID
        }
        order.setContactId(orderDetail.customerId);//客户ID
        order.setContactName(orderDetail.customerName);
        order.setAddress(orderDetail.address);
        // The goods total excludes rounding and adjustment. Example: totalPrice 97, discountprice
        // 2 and adjustmentvalue 1 give 97 - 2 - 1 = 94.
        order.setTotalPrice(orderDetail.totalPrice - orderDetail.discountprice - orderDetail.adjustmentvalue);//商品合计 = 总计 - 抹零 - 调整
        // The rounding amount is stored negated: discountprice 2 becomes -2.
        order.setDiscardOddmentPrice(0.0 - orderDetail.discountprice);//抹零金额取负值
        // The actual price is the stored total, 97 in the example above.
        order.setActualPrice(orderDetail.totalPrice);//实际收款其实就是总计
        order.setOrderNumber(orderDetail.orderNmber);
        order.setRemark(orderDetail.remark);

        // Rounding counts as applied only when discountprice is above 0.001, so zero, tiny
        // floating residue and negative values all leave it off.
        if (orderDetail.discountprice > 0.001) {
            order.setDiscardOddment(true);
        } else {
            order.setDiscardOddment(false);
        }

        //类型5和13的单据使用单据自身的先进先出设置
        if (billingType == 5 || billingType == 13) {
            order.setFifo(orderDetail.fifo);
        } else if (isPreview) {
            //单据预览模式
            if (orderDetail.fifo != CommonCache.getInstance(context).isGoodsFIFO()) {//先进先出开关切换
                // Example: an order stored with fifo true, previewed while the switch is off,
                // yields null for the whole order.
                return null;
            }
            // Normal (non-preview) edits of types other than 5 and 13 take today's FIFO switch,
            // whatever the order was stored with.
            order.setFifo(CommonCache.getInstance(context).isGoodsFIFO());
        } else {
            //正常单据模式
            order.setFifo(CommonCache.getInstance(context).isGoodsFIFO());
        }

        // saleOrderItemLists is used without a null check, so the detail must carry a list, which
        // may be empty.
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
                // The goods-level master unit comes from the line's own getMasterUnit.
                goodsSelectorItemBean.setMasterUnit(commodity.getMasterUnit());//商品的默认单位【基本单位】
                ArrayList<SkuBean> skuBeanList = new ArrayList<>();
                ArrayList<SaleOrderDetailResult.SaleOrderSkuListItem> skuArr = commodity.saleOrderSkuListItems;//商品的SKU列表
                // SKU and warehouse lists may be null or empty; such goods keep an empty SKU list
                // instead of failing.
                if (skuArr != null && skuArr.size() > 0) {
                    for (int j = 0; j < skuArr.size(); j++) {
                        SaleOrderDetailResult.SaleOrderSkuListItem sku = skuArr.get(j);
                        SkuBean skuBean = new SkuBean();
                        //sku信息
                        skuBean.setId(sku.inventoryId);//sku库存的ID
                        // Discount, barcode, goods number and name are copied per SKU; the price
                        // is set on each warehouse's master unit below.
                        skuBean.setDiscount(sku.discount);//SKU折扣
                        skuBean.setBarcode(sku.productCode);//SKU条码
                        skuBean.setGoodsNumber(sku.productNumber);
                        skuBean.setName(sku.name);
                        // Manual batching follows the current FIFO switch, not the order's fifo
                        // flag, so toggling the switch changes how the cart treats this SKU.
                        skuBean.setManualBatch(!CommonCache.getInstance(context).isGoodsFIFO());//是否手工入批次【先进先出关闭的时候才会有】
                        skuBean.setManualDesignation(commodity.costKeep == 2);//成本方式为2时手工指定
                        // Each server warehouse item becomes a WarehouseBean with its own unit
                        // list and batch list.
                        ArrayList<SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem> wareHouseArr = sku.warehouseItems;//SKU商品的仓库列表
                        ArrayList<WarehouseBean> wareHouseList = new ArrayList<>();
                        if (wareHouseArr != null && wareHouseArr.size() > 0) {
                            for (int a = 0; a < wareHouseArr.size(); a++) {
                                SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem wareHouse = wareHouseArr.get(a);
                                WarehouseBean warehouse = new WarehouseBean();
                                warehouse.setId(wareHouse.warehouseId);//这边获取到的warehouseId 其实是 仓库ID
                                // Inventory, detail and pre-detail ids are kept alongside the
                                // warehouse id.
                                warehouse.setInventoryId(wareHouse.warehouseInventoryId);
                                warehouse.setName(wareHouse.warehouseName);
                                warehouse.setDetailId(wareHouse.detailId);
                                warehouse.setPreDetailId(wareHouse.preDetailId);

                                ArrayList<UnitBean> unitList = new ArrayList<>();//SKU 在当前仓库的单位列表【第一位是基本单位】

                                //默认单位作为主单位设置到单位列表【第一位是基本单位】
                                UnitBean masterUnit = new UnitBean();
                                // The master unit starts with the SKU price as both sale and
                                // actual price, and the warehouse quantity as both stock and
                                // actual quantity; 613 and 614 later overwrite the quantities with
                                // the batch total.
                                masterUnit.setActualSalePrice(sku.price);
                                masterUnit.setSalePrice(sku.price);
                                masterUnit.setName(sku.masterUnitName);//基本单位
                                masterUnit.setStockQuantity(wareHouse.warehouseQuantity);
                                masterUnit.setActualQuantity(wareHouse.warehouseQuantity);
                                // Id 0 marks the master unit; assist units get their own unit ids.
                                masterUnit.setId(0L);//单位ID【0表示基本单位】
                                //单据预览模式，价格有些不一样
                                if (isPreview) {
                                    // Preview keeps the sold price as the actual and history price
                                    // but shows the standard price as the list sale price.
                                    masterUnit.setActualSalePrice(sku.price);
                                    masterUnit.setSalePrice(sku.standardPrice);
                                    masterUnit.setHistorySalePrice(sku.price);
                                }
                                //类型3、5、13的单据，价格显示原单的价格
                                if (billingType == 3 || billingType == 5 || billingType == 13) {
                                    // Return types resolve the warehouse id by name from the
                                    // cached warehouse list, replacing the id given by the server.
                                    warehouse.setId(CommonCache.getInstance(context).getWarehouseIdByName(wareHouse.warehouseName));
                                    masterUnit.setSalePrice(sku.price);
                                    masterUnit.setHistorySalePrice(sku.price);
                                    masterUnit.setCurrentGoodsReturnPrice(sku.price);
                                    // Return types start with the sold price as sale, history and
                                    // current return price, and reset the historical return
                                    // quantity to 0.
                                    masterUnit.setHistoryGoodsReturnQuantity(0.0);//历史退货数设为0即可
                                }

                                ArrayList<AssistUnit> assistUnitArrayList = wareHouse.assistUnits;//附属单位列表
                                // With no assist units the master unit alone is master, default
                                // and actual unit. With assist units, its default and actual flags
                                // are decided after the loop.
                                if (assistUnitArrayList == null || assistUnitArrayList.size() == 0) {
                                    //没有辅助单位
                                    masterUnit.setMasterUnit(true);//这个是默认主单位
                                    masterUnit.setDefaultSaleUnit(true);//主单位默认选中
                                    masterUnit.setActualSaleUnit(true);//主单位默认实际单位
                                    unitList.add(masterUnit);
                                } else {
                                    // Only the master flag is set here; the default and actual
                                    // flags of the master unit depend on whether an assist unit
                                    // was the sale unit.
                                    masterUnit.setMasterUnit(true);//这个是默认主单位
                                    unitList.add(masterUnit);

                                    // Becomes true as soon as any assist unit has its master flag
                                    // set, meaning an assist unit was the one actually sold in.
                                    boolean isHasMaster = false;
                                    //有辅助列表，此时需要判断默认单位是主单位还是辅助单位
                                    for (int k = 0; k < assistUnitArrayList.size(); k++) {//辅助单位列表
                                        AssistUnit assistUnit = assistUnitArrayList.get(k);

                                        UnitBean assistUnitBean = new UnitBean();
                                        assistUnitBean.setId(assistUnit.getUnitId());
                                        assistUnitBean.setName(assistUnit.assistUnitName);
                                        // This id ties an assist unit of a return to the assist
                                        // line of the original sale; getSaleGoodsReturnDetailInfo
                                        // sends it back.
                                        assistUnitBean.setSaleToGoodsReturnAssistId(assistUnit.getSaleDetailAssistId());
                                        assistUnitBean.setDefaultSaleUnit(assistUnit.defaultSaleUnit);//是否默认选中
                                        // An assist unit is the actual sale unit only when its
                                        // master flag is set; defaultSaleUnit is copied as given.
                                        assistUnitBean.setActualSaleUnit(assistUnit.isMasterFlag());//只有是主单位的时候，默认显示这个单位
                                        assistUnitBean.setMasterUnit(false);//这个不是默认主单位
                                        assistUnitBean.setActualSalePrice(assistUnit.oldAssistPrice);
                                        assistUnitBean.setSalePrice(assistUnit.oldAssistPrice);
                                        assistUnitBean.setActualSalePrice(assistUnit.oldAssistPrice);
                                        assistUnitBean.setActualQuantity(assistUnit.oldAssistQuantity);
                                        assistUnitBean.setStockQuantity(assistUnit.oldAssistQuantity);
                                        // numerator is stored as the assistant quantity and
                                        // denominator as the master quantity of the conversion.
                                        assistUnitBean.setConversionAssistantQuantity(assistUnit.numerator);//换算关系【分子】
                                        assistUnitBean.setConversionMasterQuantity(assistUnit.denominator);//换算关系【分母】
                                        assistUnitBean.setHasFixedConversion(assistUnit.hasFixedRate);
                                        // Accumulates over all assist units, so one flagged unit
                                        // is enough.
                                        isHasMaster |= assistUnit.isMasterFlag();

                                        //单据预览模式，价格有些不一样
                                        if (isPreview) {
                                            // Preview shows the assist unit's own unit price as
                                            // sale and history price; the actual price stays the
                                            // old assist price.
                                            assistUnitBean.setSalePrice(assistUnit.getUnitPrice());
                                            assistUnitBean.setHistorySalePrice(assistUnit.getUnitPrice());
                                        }

                                        //类型3、5、13的单据，价格显示原单的价格
                                        if (billingType == 3 || billingType == 5 || billingType == 13) {
                                            // For returns, only the unit that was actually sold in
                                            // is preselected, and the default flag follows it.
                                            assistUnitBean.setDefaultSaleUnit(assistUnit.isMasterFlag());//这个只有主单位才是true
                                            assistUnitBean.setActualSaleUnit(assistUnit.isMasterFlag());
                                            // The return sale price comes from
                                            // getAssistPurchasePrice. The current return price and
                                            // quantity default to the original assist price and
                                            // quantity, so a full return is assumed until the user
                                            // edits it.
                                            assistUnitBean.setSalePrice(assistUnit.getAssistPurchasePrice());
                                            assistUnitBean.setHistorySalePrice(assistUnit.getUnitPrice());
                                            assistUnitBean.setCurrentGoodsReturnPrice(assistUnit.oldAssistPrice);//原单的辅助单位价格
                                            assistUnitBean.setCurrentGoodsReturnQuantity(assistUnit.oldAssistQuantity);//原单的辅助单位数量
                                            assistUnitBean.setHistoryGoodsReturnQuantity(0.0);//历史退货数设为0即可
                                        }
                                        // Assist units follow the master unit in server order.
                                        unitList.add(assistUnitBean);
                                    }
                                    //避免基本单位和辅助单位都不被默认选中
                                    if ((billingType == 0
                                            || billingType == 3
                                            || billingType == 5)) {
                                        //当前无主单位默认选中的时候，需要让基本单位默认选中
                                        unitList.get(0).setDefaultSaleUnit(!isHasMaster);
                                        // Example: two assist units with no master flag make the
                                        // master unit both default and actual unit; if one assist
                                        // unit is flagged, the master unit is neither. For other
                                        // types, such as 13, the master unit's two flags stay
                                        // unset here.
                                        unitList.get(0).setActualSaleUnit(!isHasMaster);
                                    }
                                }

                                // The server batches of this SKU in this warehouse; they may be
                                // null.
                                ArrayList<BatchListItem> batchArr = wareHouse.batchListItems;//SKU在当前仓库的批次列表
                                // Collects the cart batches, each holding its own copy of
                                // unitList, so batch quantities do not overwrite the warehouse
                                // list.
                                ArrayList<BatchBean> batchList = new ArrayList<>();

                                //批次中商品的总数
                                double commodityCount = 0;
                                // Defaults to the warehouse quantity. Only the type 5 FIFO branch
                                // replaces it with the sum of batch quantities, and it is read
                                // only when the warehouse has no batch list.
                                double commodityCount_warehouse = wareHouse.warehouseQuantity;
                                //类型5的先进先出单据，仓库数量按批次重新统计
                                if (billingType == 5 && orderDetail.fifo && commodity.costKeep == 1) {
                                    //批次列表是否存在
                                    if (batchArr != null && batchArr.size() > 0) {
                                        // Example: batches of 3 and 5 give 8; a missing or empty
                                        // batch list gives 0.
                                        commodityCount_warehouse = 0;
                                        for (int b = 0; b < batchArr.size(); b++) {
                                            BatchListItem batch = batchArr.get(b);
                                            commodityCount_warehouse += batch.quantity;
                                        }
                                    } else {
                                        commodityCount_warehouse = 0;
                                    }
                                    if (commodityCount_warehouse == 0) {//数量为0时不能生成单据
                                        // A zero quantity aborts the whole conversion with null,
                                        // not just this warehouse.
                                        return null;
                                    }
                                }

                                //批次列表是否存在
                                if (batchArr != null && batchArr.size() > 0) {
                                    //单据是先进先出并且商品是先进先出
                                    if (commodity.costKeep == 1 && orderDetail.fifo) {//先进先出的商品，需要把批次合并为一个
                                        // Example: batches of 3 and 5 become one batch of 8 with
                                        // id 0, warehouse batch id 0 and blank name and dates.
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
                                        // The merged batch takes its gift status from the
                                        // warehouse item, not from any single batch.
                                        batch.setGift(wareHouse.isPresent);//是否是赠品
                                        // The copy is edited, leaving unitList for the
                                        // warehouse-level quantities set after the branches.
                                        ArrayList<UnitBean> copy_unitList = copyUnitList(unitList);
                                        copy_unitList.get(0).setStockQuantity(commodityCount);
                                        copy_unitList.get(0).setActualQuantity(commodityCount);
                                        //此处设置基本单位的当前退货数量和价格
                                        if (billingType == 3 || billingType == 5 || billingType == 13) {
                                            copy_unitList.get(0).setCurrentGoodsReturnQuantity(commodityCount);
                                            copy_unitList.get(0).setCurrentGoodsReturnPrice(masterUnit.getSalePrice());
                                            // The merged batch gets the fixed cost price -3.14,
                                            // the same value the default batch at 603 gets; the
                                            // per-batch path uses each batch's stock price
                                            // instead.
                                            copy_unitList.get(0).setCostPrice(-3.14);
                                        }
                                        batch.setUnitList(copy_unitList);
                                        batchList.add(batch);
                                    } else {//需要把每个批次信息转入到单据里面
                                        // Manual or non-FIFO lines keep one BatchBean per server
                                        // batch, with its ids, name, dates, gift flag and
                                        // quantity.
                                        for (int b = 0; b < batchArr.size(); b++) {
                                            BatchListItem batchData = batchArr.get(b);
                                            BatchBean batch = new BatchBean();
                                            // Batch ids are taken as the server sends them, with
                                            // no 0-to-minus-1 mapping.
                                            batch.setId(batchData.batchId);//批次ID
                                            batch.setWarehouseBatchId(batchData.warehouseInventoryBatchId);
                                            batch.setName(batchData.batchName);
                                            // Production and due dates arrive as timestamps and
                                            // are turned into date strings by
                                            // TimeUtil.timeStamp2Date02.
                                            batch.setProductionDate(TimeUtil.timeStamp2Date02(batchData.productDate));
                                            batch.setExpirationDate(TimeUtil.timeStamp2Date02(batchData.dueDate));
                                            batch.setGift(batchData.isPresent);
                                            // Every batch carries the SKU sale price as its
                                            // master-unit sale price.
                                            batch.setSaleMasterUnitPrice(sku.price);
                                            batch.setMasterUnitActualQuantity(batchData.quantity);

                                            // Running total written at 613 and 614 to the
                                            // warehouse master unit. Example: batches 2, 4 and 1
                                            // give 7.
                                            commodityCount += batchData.quantity;

                                            ArrayList<UnitBean> copy_unitList = copyUnitList(unitList);
                                            copy_unitList.get(0).setStockQuantity(batchData.quantity);
                                            copy_unitList.get(0).setActualQuantity(batchData.quantity);
                                            //此处设置基本单位的当前退货数量和价格
                                            if (billingType == 3 || billingType == 5 || billingType == 13) {
                                                // Return types default each batch to a full return
                                                // at the SKU price, with the batch stock price as
                                                // cost.
                                                copy_unitList.get(0).setCurrentGoodsReturnPrice(sku.price);
                                                copy_unitList.get(0).setCurrentGoodsReturnQuantity(batchData.quantity);
                                                copy_unitList.get(0).setCostPrice(batchData.stockPrice);
                                            }
                                            batch.setUnitList(copy_unitList);
                                            batchList.add(batch);
                                        }
                                    }
                                } else {
                                    // Without batch data, FIFO on yields one default batch holding
                                    // the warehouse quantity. FIFO off has no batches to list, so
                                    // the whole order converts to null.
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
                                        // Uses commodityCount_warehouse, which for type 5 FIFO
                                        // automatic lines is the recounted batch total and
                                        // otherwise the warehouse quantity.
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
                                        // Copies the same figure to the warehouse level, so the
                                        // warehouse and its default batch agree.
                                        commodityCount = commodityCount_warehouse;
                                    } else {
                                        return null;
                                    }
                                }
                                //再给默认单位赋上商品数量
                                unitList.get(0).setActualQuantity(commodityCount);
                                // Example: batches of 2 and 4 leave the master unit at 6 for both
                                // actual and stock quantity, replacing the warehouse quantity set
                                // at 430 and 431.
                                unitList.get(0).setStockQuantity(commodityCount);
                                warehouse.setUnitList(unitList);
                                warehouse.setBatchList(batchList);
                                wareHouseList.add(warehouse);
                            }
                        }
                        // SKUs with no warehouses keep an empty warehouse list and stay in the
                        // cart.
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
        // Reached only when none of the null returns fired.
        return order;
    }


    /**
     * 将销售预订单转化到结算详情页所的实体对象
     */
    public static OrderBean transferBillingDetailForPre(Context context, SalePreOrderDetailResult preOrderDetail) {
        // Builds the settlement cart for a sale pre-order. The order id is 0 and the pre-sale id
        // is the pre-order's saleId. Each warehouse gets a single placeholder batch and the
        // outstanding (unfinished) quantity. Unlike transferBillingDetail it never returns null.
        OrderBean orderBean = new OrderBean();
        BasicUserInfoBean basicUserInfoBean = new BasicUserInfoBean();
        basicUserInfoBean.setName(preOrderDetail.customerName);
        // Phone and address are blank; only the customer name is taken from the pre-order.
        basicUserInfoBean.setPhone("");
        orderBean.setUserInfo(basicUserInfoBean);

        orderBean.setOrderId(0L);// 订单id传 0
        // Unlike the sale-order conversion, the pre-order's saleId becomes the pre-sale id and not
        // the order id.
        orderBean.setPreSaleId(preOrderDetail.saleId);
        orderBean.setOrderNumber(preOrderDetail.orderNmber);
        orderBean.setContactId(preOrderDetail.customerId);
        orderBean.setContactName(preOrderDetail.customerName);
        orderBean.setAddress("");
        // No rounding is applied: goods total and actual price are both the pre-order total, and
        // the rounding amount is 0.
        orderBean.setTotalPrice(preOrderDetail.totalPrice);
        orderBean.setDiscardOddmentPrice(0.0);
        // prepaid is carried as the advance payment, which getBillingDetailInfo reads back when
        // isPreOrder is true.
        orderBean.setAdvancePayment(preOrderDetail.prepaid);
        orderBean.setActualPrice(preOrderDetail.totalPrice);
        orderBean.setRemark(preOrderDetail.remark);
        orderBean.setDiscardOddment(false);
        // FIFO follows the current global switch.
        orderBean.setFifo(CommonCache.getInstance(context).isGoodsFIFO());

        ArrayList<SalePreOrderDetailResult.SaleOrderItemList> saleOrderItemLists = preOrderDetail.saleOrderItemLists;

        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = new ArrayList<>();
        // saleOrderItemLists is used without a null check.
        if (saleOrderItemLists.size() > 0) {
            for (int i = 0; i < saleOrderItemLists.size(); i++) {
                SalePreOrderDetailResult.SaleOrderItemList saleOrderItemList = saleOrderItemLists.get(i);
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
                goodsSelectorItemBean.setId(saleOrderItemList.productId);

                // Null or empty strings become "", so later code can use name and number without
                // checks.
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
                        // Manual batching is the inverse of the FIFO switch, and manual
                        // designation comes from costKeep 2, here read per SKU rather than per
                        // goods line.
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
                                // The pre-detail id comes from the goods line's detailId, so every
                                // warehouse of the line carries the same id.
                                warehouseBean.setPreDetailId(saleOrderItemList.detailId);

                                ArrayList<UnitBean> unitBeanArrayList = new ArrayList<>();
                                UnitBean masterUnitBean = new UnitBean();
                                masterUnitBean.setActualSalePrice(skuListItem.price);
                                masterUnitBean.setSalePrice(skuListItem.price);
                                // Falls back to a fixed default unit name when the pre-order has
                                // none.
                                masterUnitBean.setName(TextUtils.isEmpty(skuListItem.masterUnitName) ? "件" : skuListItem.masterUnitName);
                                // Stock starts at the pre-sold quantity and actual at the
                                // unfinished quantity; 774 and 775 overwrite both with the
                                // unfinished quantity. Example: pre-sold 10 and unfinished 4 end
                                // as 4 and 4.
                                masterUnitBean.setStockQuantity(skuListItem.preSaleQuantity);//库存数量
                                masterUnitBean.setActualQuantity(skuListItem.unfinishedQuantity);
                                masterUnitBean.setId(0L);
                                masterUnitBean.setActualSalePrice(skuListItem.price);
                                masterUnitBean.setSalePrice(skuListItem.price);
                                masterUnitBean.setHistorySalePrice(skuListItem.price);

                                ArrayList<SalePreOrderDetailResult.WarehouseAssistUnit> warehouseAssistUnits = saleOrderSkuItemWarehouseItem.assistUnits;
                                // With assist units, the master unit is added first with only its
                                // master flag, and its default and actual flags are settled after
                                // the loop for every pre-order, with no restriction by order type.
                                if (warehouseAssistUnits != null && warehouseAssistUnits.size() != 0) {
                                    masterUnitBean.setMasterUnit(true);
                                    unitBeanArrayList.add(masterUnitBean);
                                    boolean hasMasterUnit = false;
                                    for (int l = 0; l < warehouseAssistUnits.size(); l++) {
                                        SalePreOrderDetailResult.WarehouseAssistUnit warehouseAssistUnit = warehouseAssistUnits.get(l);
                                        UnitBean unitBean = new UnitBean();
                                        unitBean.setId(warehouseAssistUnit.getUnitId());
                                        unitBean.setName(warehouseAssistUnit.getAssistUnitname());

                                        // The default flag is copied as given; the actual flag
                                        // follows the assist unit's master flag.
                                        unitBean.setDefaultSaleUnit(warehouseAssistUnit.defaultSaleUnit);
                                        unitBean.setActualSaleUnit(warehouseAssistUnit.isMasterFlag());
                                        unitBean.setMasterUnit(false);

                                        unitBean.setActualSalePrice(warehouseAssistUnit.getAssistUnitnamePrice());
                                        unitBean.setSalePrice(warehouseAssistUnit.getAssistUnitnamePrice());
                                        unitBean.setActualSalePrice(warehouseAssistUnit.getAssistUnitnamePrice());
                                        unitBean.setActualQuantity(warehouseAssistUnit.getAssistUnitnameQuantity());
                                        unitBean.setStockQuantity(warehouseAssistUnit.getAssistUnitnameQuantity());

                                        // numerator is the assistant side and denominator the
                                        // master side of the conversion.
                                        unitBean.setConversionAssistantQuantity(warehouseAssistUnit.numerator);
                                        unitBean.setConversionMasterQuantity(warehouseAssistUnit.denominator);
                                        unitBean.setHasFixedConversion(warehouseAssistUnit.hasFixedRate);
                                        hasMasterUnit |= warehouseAssistUnit.isMasterFlag();
                                        unitBean.setSalePrice(warehouseAssistUnit.getAssistUnitnamePrice());
                                        unitBean.setHistorySalePrice(warehouseAssistUnit.getAssistUnitnamePrice());
                                        unitBeanArrayList.add(unitBean);
                                    }
                                    // If no assist unit carries the master flag, the master unit
                                    // becomes both default and actual sale unit; otherwise it
                                    // becomes neither.
                                    unitBeanArrayList.get(0).setDefaultSaleUnit(!hasMasterUnit);
                                    unitBeanArrayList.get(0).setActualSaleUnit(!hasMasterUnit);
                                } else {//主单位
                                    // Without assist units, the master unit alone is master,
                                    // default and actual unit.
                                    masterUnitBean.setMasterUnit(true);
                                    masterUnitBean.setDefaultSaleUnit(true);
                                    masterUnitBean.setActualSaleUnit(true);

                                    unitBeanArrayList.add(masterUnitBean);
                                }

                                ArrayList<BatchBean> batchBeanList = new ArrayList<>();
                                // The outstanding quantity is what settlement works with, for
                                // every warehouse of the SKU.
                                double actualQuantity = skuListItem.unfinishedQuantity;
                                BatchBean batchBean = new BatchBean();

                                // The single batch gets id -1 when FIFO is on and the SKU is not
                                // manually designated, and -2 otherwise.
                                if (CommonCache.getInstance(context).isGoodsFIFO() && !skuBean.isManualDesignation()) {
                                    batchBean.setId(-1L);
                                } else {
                                    batchBean.setId(-2L);
                                }
                                // The placeholder batch has warehouse batch id 0, blank name and
                                // dates and no gift flag.
                                batchBean.setWarehouseBatchId(0L);
                                batchBean.setName("");
                                batchBean.setProductionDate("");
                                batchBean.setExpirationDate("");
                                batchBean.setGift(false);

                                // The batch gets copies, so its quantity edits do not touch the
                                // warehouse unit list, which is set to the same quantity just
                                // below.
                                ArrayList<UnitBean> newUnitBeanList = copyUnitList(unitBeanArrayList);
                                newUnitBeanList.get(0).setStockQuantity(actualQuantity);
                                newUnitBeanList.get(0).setActualQuantity(actualQuantity);
                                batchBean.setUnitList(newUnitBeanList);
                                batchBeanList.add(batchBean);
                                // Keeps the warehouse level equal to the batch level.
                                unitBeanArrayList.get(0).setActualQuantity(actualQuantity);
                                unitBeanArrayList.get(0).setStockQuantity(actualQuantity);
                                warehouseBean.setUnitList(unitBeanArrayList);
                                warehouseBean.setBatchList(batchBeanList);

                                warehouseBeanList.add(warehouseBean);
                            }
                        }

                        // SKUs with no warehouses still get an empty list.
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
        // Builds the cart from a purchase order or, with orderType 13, a purchase return, so an
        // existing purchase can be edited or returned. Every warehouse gets a single master unit
        // (no assist units), and either one batch per server batch or one default batch.
        OrderBean orderBean = new OrderBean();
        BasicUserInfoBean basicUserInfoBean = new BasicUserInfoBean();
        basicUserInfoBean.setName(result.contactName);
        basicUserInfoBean.setPhone(result.contactPhone);
        orderBean.setUserInfo(basicUserInfoBean);

        // The purchase summary id serves as the cart's order id.
        orderBean.setOrderId(result.purchaseSummaryId);

        // The supplier plays the contact role, by id and name.
        orderBean.setContactId(result.supplierId);
        orderBean.setContactName(result.supplierName);
        orderBean.setAddress(result.address);

        // The goods total excludes the adjustment. Example: totalPrice 500 and adjustmentvalue -20
        // give 520. No rounding field is set.
        orderBean.setTotalPrice(result.totalPrice - result.adjustmentvalue);
        orderBean.setActualPrice(result.totalPrice);
        orderBean.setRemark(result.remark);


        ArrayList<ExtraCostBean> extraCostBeanList = new ArrayList<>();
        // shareEqually 1 means extra costs are split across goods; any other value means no split.
        orderBean.setExtraCostSplit(result.shareEqually == 1);

        // Extra costs are read only when the stored total premium is positive; otherwise the cart
        // gets an empty list.
        if (result.totalpremium > 0) {
            ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem> purchaseSalePremiunItems = result.premiunItems;
            if (purchaseSalePremiunItems != null && purchaseSalePremiunItems.size() > 0) {
                for (int i = 0; i < purchaseSalePremiunItems.size(); i++) {
                    PurchaseOrderInfo.PurchaseSalePremiunItem purchaseSalePremiunItem = purchaseSalePremiunItems.get(i);
                    // ExtraCostBean takes account id, account name, amount and account number, in
                    // that order.
                    extraCostBeanList.add(new ExtraCostBean(purchaseSalePremiunItem.accountId, purchaseSalePremiunItem.accountName, purchaseSalePremiunItem.premiumPrice, purchaseSalePremiunItem.accountNumber));
                }
            }
        }

        orderBean.setExtraCostBeanList(extraCostBeanList);

        ArrayList<PurchaseOrderDetailResult.ProductItem> productItems = result.productItems;
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = new ArrayList<>();
        // productItems is dereferenced without a null check.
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
                        // Barcode and goods number are left blank at SKU level.
                        skuBean.setBarcode("");
                        skuBean.setGoodsNumber("");
                        skuBean.setName(productSkuItem.name == null ? "" : productSkuItem.name);
                        // Costing and batching flags follow the same rules as the sale
                        // conversions: costKeep 2, and the inverse of the FIFO switch.
                        skuBean.setManualDesignation(productSkuItem.costKeep == 2);//是否手工定批
                        skuBean.setManualBatch(!CommonCache.getInstance(context).isGoodsFIFO());

                        ArrayList<WareHouse> warehouses = productSkuItem.wareHouses;
                        ArrayList<WarehouseBean> warehouseBeanList = new ArrayList<>();
                        if (warehouses != null && warehouses.size() > 0) {
                            for (int k = 0; k < warehouses.size(); k++) {//仓库
                                WareHouse warehouse = warehouses.get(k);

                                WarehouseBean warehouseBean = new WarehouseBean();
                                // Both the warehouse id and the warehouse inventory id are kept.
                                warehouseBean.setId(warehouse.wareHouseId);
                                warehouseBean.setInventoryId(warehouse.warehouseInventoryId);
                                warehouseBean.setName(warehouse.wareHouseName);

                                ArrayList<UnitBean> unitBeanList = new ArrayList<>();
                                UnitBean unitBean = new UnitBean();
                                unitBean.setActualSalePrice(productSkuItem.price);
                                unitBean.setSalePrice(productSkuItem.price);
                                unitBean.setName(productSkuItem.masterUnitname);
                                // Stock and actual quantity both start at the warehouse stock
                                // quantity; the batch copies below override them.
                                unitBean.setStockQuantity(warehouse.stockQuantity);//仓库库存
                                unitBean.setActualQuantity(warehouse.stockQuantity);//单据库存
                                unitBean.setId(0L);
                                // Only a master unit is created, so it is master, default and
                                // actual unit at once.
                                unitBean.setMasterUnit(true);
                                unitBean.setDefaultSaleUnit(true);
                                unitBean.setActualSaleUnit(true);


                                // Returns start from the purchase price; the current return
                                // quantity is the negated warehouseQuantity (for example -3
                                // becomes 3), and historical returns are 0.
                                if (orderType == 13) {
                                    unitBean.setHistorySalePrice(productSkuItem.price);
                                    unitBean.setStockPrice(productSkuItem.price);
                                    unitBean.setCurrentGoodsReturnPrice(productSkuItem.price);
                                    unitBean.setCurrentGoodsReturnQuantity(0.0 - warehouse.warehouseQuantity);
                                    unitBean.setHistoryGoodsReturnQuantity(0.0);
                                }

                                // The warehouse unit list holds just this one unit.
                                unitBeanList.add(unitBean);
                                warehouseBean.setUnitList(unitBeanList);

                                // The server batches for this warehouse; null or empty leads to
                                // the default batch at 932.
                                ArrayList<BatchListItem> batchList = warehouse.batchListItems;
                                List<BatchBean> batchBeanList = new ArrayList<>();
                                if (batchList != null && batchList.size() > 0) {
                                    for (int l = 0; l < batchList.size(); l++) {//过批
                                        BatchListItem batchListItem = batchList.get(l);
                                        BatchBean batchBean = new BatchBean();
                                        // Server batch ids are used as sent, with no 0-to-minus-1
                                        // mapping.
                                        batchBean.setId(batchListItem.batchId);// 有批次id的时候用批次id
                                        batchBean.setName(batchListItem.batchName);
                                        batchBean.setProductionDate(batchListItem.productDate);
                                        batchBean.setExpirationDate(batchListItem.dueDate);
                                        batchBean.setGift(batchListItem.isPresent);

                                        // The batch's check-in price and quantity are kept
                                        // alongside its unit data.
                                        batchBean.setMasterUnitActualCheckInPrice(batchListItem.masterUnitActualPrice);
                                        batchBean.setMasterUnitCheckInQuantity(batchListItem.quantity);

                                        // Each batch gets its own unit copy, carrying the batch
                                        // stock price and quantity.
                                        ArrayList<UnitBean> unitBeanArrayList = copyUnitList(unitBeanList);
                                        unitBeanArrayList.get(0).setActualStockPrice(batchListItem.stockPrice);
                                        unitBeanArrayList.get(0).setActualQuantity(batchListItem.quantity);
                                        if (orderType == 13) {
                                            // For returns this also writes the batch stock price
                                            // onto the warehouse-level unit, so after the loop
                                            // that unit holds the last batch's stock price, while
                                            // each copy holds its own batch's price.
                                            unitBean.setStockPrice(batchListItem.stockPrice);
                                            unitBeanArrayList.get(0).setStockPrice(batchListItem.stockPrice);

                                            unitBeanArrayList.get(0).setCurrentGoodsReturnPrice(productSkuItem.price);
                                            unitBeanArrayList.get(0).setCurrentGoodsReturnQuantity(batchListItem.quantity);
                                        }


                                        batchBean.setUnitList(unitBeanArrayList);
                                        batchBeanList.add(batchBean);
                                    }
                                } else {
                                    // Without batch data, one default batch is made with the
                                    // SKU-level batchId, blank name and dates, and the full
                                    // warehouse stock quantity.
                                    BatchBean batchBean = new BatchBean();
                                    batchBean.setId(productSkuItem.batchId);
                                    batchBean.setWarehouseBatchId(0L);
                                    batchBean.setName("");
                                    batchBean.setProductionDate("");
                                    batchBean.setExpirationDate("");
                                    ArrayList<UnitBean> unitBeanArrayList = copyUnitList(unitBeanList);

                                    // The default batch is priced at the SKU price.
                                    unitBeanArrayList.get(0).setActualStockPrice(productSkuItem.price);
                                    unitBeanArrayList.get(0).setActualQuantity(warehouse.stockQuantity);

                                    // For returns the default batch starts as a return of the
                                    // whole warehouse stock quantity at the purchase price.
                                    if (orderType == 13) {
                                        unitBeanArrayList.get(0).setCurrentGoodsReturnQuantity(warehouse.stockQuantity);
                                        unitBeanArrayList.get(0).setCurrentGoodsReturnPrice(productSkuItem.price);
                                    }

                                    batchBean.setUnitList(unitBeanArrayList);
                                    batchBeanList.add(batchBean);
                                }

                                // Batches are attached before the warehouse joins the SKU.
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
	 * 获取采购/采购预订单所需信息
     *
     * @param isPurchaseDeposit : true -- 采购预订单  false -- 采购单
     */
    public static PurchaseOrderInfo getPurchaseDetailInfo(Context context,OrderBean orderBean, boolean isPurchaseDeposit) {

        // Builds the PurchaseOrderInfo request from a purchase cart. isPurchaseDeposit chooses
        // between a purchase pre-order (type 12, with advance payment and arrival date) and a
        // plain purchase (type 4, with the extra-cost split flag). Extra costs, goods, SKUs,
        // warehouses and batch items are copied after that. The supplier lookup requires the
        // supplier to exist locally.
        PurchaseOrderInfo purchaseDetailInfo = new PurchaseOrderInfo();

        // The shop comes from the login preference.
        purchaseDetailInfo.shopId = PreferenceUtil.getLoginShopId(context);
        purchaseDetailInfo.totalPrice = orderBean.getActualPrice();
        // totalPrice is the final amount and originalTotalPrice the goods total before adjustment.
        purchaseDetailInfo.originalTotalPrice = orderBean.getTotalPrice();
        purchaseDetailInfo.supplierId = orderBean.getContactId();
        purchaseDetailInfo.supplierName = orderBean.getContactName();
        // The supplier record is looked up without a null check; supplierCompanyName is filled
        // from its getContactName.
        ContactBean contactBean = ContactsOper.getInstance(context).getContactBeanById(orderBean.getContactId());
        purchaseDetailInfo.supplierCompanyName = contactBean.getContactName();
        // Contact person name and phone come from the cart's user info, which must be set.
        purchaseDetailInfo.contactName = orderBean.getUserInfo().getName();
        purchaseDetailInfo.contactPhone = orderBean.getUserInfo().getPhone();
        purchaseDetailInfo.remark = orderBean.getRemark();

		if (isPurchaseDeposit) {
            // The deposit order carries imprest and arrival date but no split flag.
            purchaseDetailInfo.orderType = 12;
            purchaseDetailInfo.imprest = orderBean.getAdvancePayment();
            purchaseDetailInfo.arrivalDate = orderBean.getArrivalDeliveryDate();
        } else {
            purchaseDetailInfo.orderType = 4;
            // The plain purchase sends 1 when extra costs are split and 0 otherwise.
            purchaseDetailInfo.shareEqually = orderBean.isExtraCostSplit() ? 1 : 0;
		}

        // Null and empty extra-cost lists both give a total premium of 0 and an empty item list.
        if (orderBean.getExtraCostBeanList() == null || orderBean.getExtraCostBeanList().size() <= 0) {

            purchaseDetailInfo.totalPremium = 0;
            purchaseDetailInfo.premiunItems = new ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem>();

        } else {

            purchaseDetailInfo.premiunItems = new ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem>();

            double premiumPrice = 0;
            double totalPremiumPrice = 0;
            for (int i=0;i<orderBean.getExtraCostBeanList().size();i++) {

                ExtraCostBean extraCostBean = orderBean.getExtraCostBeanList().get(i) ;
                // Costs of 0.001 or less are skipped. Example: costs 5, 0 and 2.5 yield two items
                // and totalPremium 7.5.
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

        // With no goods, the request is returned with header and premiums but buyList left unset.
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

                // The cast requires an ArrayList; a null SKU list yields an empty SKU item list.
                skuBeanList = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

                ArrayList<PurchaseOrderInfo.PurchaseSaleSkuCombineItem> purchaseSaleSkuCombineItemList = new ArrayList<>();
                PurchaseOrderInfo.PurchaseSaleSkuCombineItem purchaseSaleSkuCombineItem;

                if (skuBeanList != null && skuBeanList.size() > 0) {

                    for (int j=0;j<skuBeanList.size();j++) {

                        skuBean = skuBeanList.get(j);

                        purchaseSaleSkuCombineItem = new PurchaseOrderInfo.PurchaseSaleSkuCombineItem();

                        // The SKU id is sent as the inventory id.
                        purchaseSaleSkuCombineItem.inventoryId = skuBean.getId();
                        // The price is the SKU's actual check-in price, reused below for batch
                        // items and for the default-batch warehouse price.
                        purchaseSaleSkuCombineItem.price = skuBean.getActualCheckInPrice();
                        // unitName is the master unit name; the quantities below are also in
                        // master units.
                        purchaseSaleSkuCombineItem.unitName = skuBean.getMasterUnitName();
                        // costKeep is 2 for manual designation and 1 otherwise.
                        purchaseSaleSkuCombineItem.costKeep = skuBean.isManualDesignation() ? 2 : 1;

                        // Only the deposit request carries product code and number.
                        if (isPurchaseDeposit) {

                            purchaseSaleSkuCombineItem.productCode = skuBean.getBarcode();
                            purchaseSaleSkuCombineItem.productNumber = skuBean.getGoodsNumber();

						}

                        ArrayList<WareHouse> warehouseList = new ArrayList<>();
                        // 获取商品的总数量
                        double totalQuantity = 0;
                        // SKUs without warehouses are sent with quantity 0 and an empty warehouse
                        // list.
                        if (skuBean.getWarehouseBeanList() == null || skuBean.getWarehouseBeanList().size() <= 0) {
                            totalQuantity = 0;
                        } else {

                            for (int k=0;k<skuBean.getWarehouseBeanList().size();k++) {

                                WarehouseBean warehouseBean = skuBean.getWarehouseBeanList().get(k);

                                WareHouse warehouse = new WareHouse();
                                // Here the warehouse id is sent, not the inventory id.
                                warehouse.setWareHouseId(warehouseBean.getId());
                                warehouse.wareHouseName = warehouseBean.getName();
                                warehouse.setStockQuantity(warehouseBean.getMasterUnitActualQuantity());
                                // The SKU quantity is the sum over warehouses. Example: 3 and 4
                                // give 7.
                                totalQuantity += warehouse.getStockQuantity();

                                // Read per warehouse from the global switch, with a null context.
                                boolean isReturnGoodsFIFO = CommonCache.getInstance(null).isGoodsFIFO();
                                ArrayList<BatchListItem> batchListItems = new ArrayList<>();
                                // 添加批次信息
                               if (!skuBean.isManualDesignation() && isReturnGoodsFIFO) {

                                    // FIFO with automatic costing: when the first batch has an
                                    // empty batch name, production date and expiration date, only
                                    // the warehouse price is set and no batch items are sent;
                                    // otherwise every batch is sent.
                                    List<BatchBean> batchBeans = warehouseBean.getBatchList();

                                    if (batchBeans != null && batchBeans.size() > 0) {

										if( "".equalsIgnoreCase(batchBeans.get(0).getBatchName()) &&
												"".equalsIgnoreCase(batchBeans.get(0).getProductionDate()) &&
												"".equalsIgnoreCase(batchBeans.get(0).getExpirationDate()) ) {
											warehouse.price = purchaseSaleSkuCombineItem.price;
										} else {
                                            for (int t=0;t<batchBeans.size();t++) {
                                                BatchListItem batchListItem = new BatchListItem();
                                                batchListItem.batchName = batchBeans.get(t).getName();
                                                // Date strings go back to timestamps with
                                                // TimeUtil.dateToStamp02, while the transfer methods
                                                // use timeStamp2Date02 on the way in.
                                                batchListItem.productDate = TimeUtil.dateToStamp02(batchBeans.get(t).getProductionDate());
                                                batchListItem.dueDate = TimeUtil.dateToStamp02(batchBeans.get(t).getExpirationDate());
                                                // The gift flag is always false for purchase batch
                                                // items, and the price is the SKU check-in price.
                                                batchListItem.isPresent = false ;
                                                batchListItem.masterUnitActualPrice = purchaseSaleSkuCombineItem.price ;
                                                batchListItem.quantity = warehouseBean.getMasterUnitActualQuantity();
                                                batchListItems.add(batchListItem);
                                            }
                                        }
									}

								} else {

                                   // With manual designation or FIFO off, every batch is sent,
                                   // without the empty-batch check.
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

                                // Set even when empty, so each warehouse has a batch list.
                                warehouse.batchListItems = batchListItems;

                                warehouseList.add(warehouse);

                            }
                        }

                        purchaseSaleSkuCombineItem.wareHouses = warehouseList;

                        // The sum from the warehouse loop, or 0 when there are none.
                        purchaseSaleSkuCombineItem.quantity = totalQuantity;

                        purchaseSaleSkuCombineItemList.add(purchaseSaleSkuCombineItem);

                    }
                }

                purchaseSaleListItem.skuCombineItems = purchaseSaleSkuCombineItemList;

                buyList.add(purchaseSaleListItem);

            }

            // buyList keeps the cart's goods order.
            purchaseDetailInfo.buyList = buyList;
        }

        return purchaseDetailInfo;
    }

	/**
	 * 获取调拨单所需信息
     *
     */
	public static AllocationOrderNewInfo getAllocationDetailInfo(Context context, OrderBean orderBean) {

        // Builds the transfer request, order type 6. Only quantities, ids and names are sent; no
        // prices or totals. For every destination warehouse of a SKU, one item carries the source
        // warehouse's batches and their summed quantity.
        AllocationOrderNewInfo allocationOrderNewInfo = new AllocationOrderNewInfo();

        allocationOrderNewInfo.orderType = 6 ;
        // The shop comes from the login and the contact from the cart's user info.
        allocationOrderNewInfo.shopId = PreferenceUtil.getLoginShopId(context);
        allocationOrderNewInfo.contactName = orderBean.getUserInfo().getName();
        allocationOrderNewInfo.contactPhone = orderBean.getUserInfo().getPhone();
        allocationOrderNewInfo.remark = orderBean.getRemark();


        // The FIFO switch is stored on the request, and below it decides whether batch items go
        // with the quantities.
        boolean isReturnGoodsFIFO = CommonCache.getInstance(context).isGoodsFIFO();
        allocationOrderNewInfo.fifo = isReturnGoodsFIFO;

        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = (ArrayList<GoodsSelectorItemBean>) orderBean.getGoodsSelectorItemBeanList();

        // Without goods, the header is returned with saleListItems unset.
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

                // The cast requires an ArrayList; a null SKU list yields a SKU with no warehouse
                // items.
                skuBeanList = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

                ArrayList<AllocationOrderNewInfo.SaleSkuListItem> saleSkuListItemList = new ArrayList<>();
                AllocationOrderNewInfo.SaleSkuListItem saleSkuListItem;

                if (skuBeanList != null && skuBeanList.size() > 0) {

                    for (int j=0;j<skuBeanList.size();j++) {

                        skuBean = skuBeanList.get(j);

                        saleSkuListItem = new AllocationOrderNewInfo.SaleSkuListItem();

                        saleSkuListItem.inventoryId = skuBean.getId();
                        // Uses the same costKeep rule as the other requests.
                        saleSkuListItem.costKeep = skuBean.isManualDesignation() ? 2 : 1;

                        ArrayList<AllocationOrderNewInfo.WarehouseSkuListItem> warehouseSkuListItemList = new ArrayList<>();
                        AllocationOrderNewInfo.WarehouseSkuListItem warehouseSkuListItem;

                        // the first warehouse is the outgoing one, each following warehouse receives the goods
                        if (skuBean.getWarehouseBeanList() != null && skuBean.getWarehouseBeanList().size() > 0) {

                            // With a single warehouse the loop below does not run, and the SKU is
                            // sent with no warehouse items.
                            WarehouseBean warehouseBeanOutWarehouse = skuBean.getWarehouseBeanList().get(0) ;

                            for (int k=1;k<skuBean.getWarehouseBeanList().size();k++) {

                                WarehouseBean warehouseBeanInWarehouse = skuBean.getWarehouseBeanList().get(k);

                                warehouseSkuListItem = new AllocationOrderNewInfo.WarehouseSkuListItem();
                                // The unit name comes from the source warehouse's master unit.
                                warehouseSkuListItem.masterUnitname = skuBean.getWarehouseBeanList().get(0).getMasterUnit().getName() ;
                                // Provisional quantities from the source's master unit; 1292 and
                                // 1293 replace both with the batch sum.
                                warehouseSkuListItem.outWarehouseQuantity = 0.0 - skuBean.getWarehouseBeanList().get(0).getMasterUnitSaleQuantity();
                                warehouseSkuListItem.inWarehouseQuantity = skuBean.getWarehouseBeanList().get(0).getMasterUnitSaleQuantity();

                                // The outgoing side is the source warehouse and the incoming side
                                // the current destination, each with id, inventory id and name.
                                warehouseSkuListItem.outWarehouseId = warehouseBeanOutWarehouse.getId();
                                warehouseSkuListItem.outWarehouseInventoryId = warehouseBeanOutWarehouse.getInventoryId();
                                warehouseSkuListItem.outWarehouseName = warehouseBeanOutWarehouse.getName();
                                warehouseSkuListItem.inWarehouseId = warehouseBeanInWarehouse.getId();
                                warehouseSkuListItem.inWarehouseInventoryId = warehouseBeanInWarehouse.getInventoryId();
                                warehouseSkuListItem.inWarehouseName = warehouseBeanInWarehouse.getName();

                                // Batches always come from the source warehouse, whatever the
                                // destination.
                                List<BatchBean> batchBeans = skuBean.getWarehouseBeanList().get(0).getBatchList() ;

                                ArrayList<AllocationOrderNewInfo.BatchListItem> batchListItems = new ArrayList<>();
                                double quantitySum = 0 ;
                                // 添加批次信息
                                if (skuBean.isManualDesignation() || !isReturnGoodsFIFO) {

                                    if (batchBeans != null && batchBeans.size() > 0) {

                                        for (int t=0;t<batchBeans.size();t++) {

                                            BatchBean batchBeanTemp = batchBeans.get(t);

                                            AllocationOrderNewInfo.BatchListItem batchListItem = new AllocationOrderNewInfo.BatchListItem();

                                            // A batch id of 0 is sent as -1.
                                            batchListItem.batchId = batchBeanTemp.getId() == 0 ? -1 : batchBeanTemp.getId();
                                            batchListItem.batchName = batchBeanTemp.getName();
                                            batchListItem.quantity = batchBeanTemp.getMasterUnitSaleQuantity();
                                            batchListItem.warehouseInventoryBatchId = batchBeanTemp.getWarehouseBatchId();
                                            // Example: source batches of 2 and 3 give quantitySum
                                            // 5.
                                            quantitySum += batchListItem.quantity;
                                            batchListItems.add(batchListItem);
                                        }
                                    }

                                } else {

                                    // FIFO: only the quantities are summed, no batch items are sent
                                    if (batchBeans != null && batchBeans.size() > 0) {

                                        // Under FIFO the batch items are built only to add up
                                        // quantities and are not added to the list.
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

                                // Outgoing is negative and incoming positive. Example: a sum of 5
                                // gives out -5, in 5 and quantity 5; with two destinations, each
                                // gets the full 5.
                                warehouseSkuListItem.outWarehouseQuantity = 0.0 - quantitySum;
                                warehouseSkuListItem.inWarehouseQuantity = quantitySum;
                                warehouseSkuListItem.quantity = quantitySum;
                                // Empty under FIFO with automatic costing.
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

        // Builds the sale-return request. It links to the original sale when the cart has one, and
        // sends prices and quantities negated. Per warehouse it sends the return quantity, the
        // assist units taken from the first batch and, unless FIFO applies with automatic costing,
        // one item per batch.
        GoodsReturnSaleInfo goodsReturnSaleInfo = new GoodsReturnSaleInfo();


        // A positive sale id means a return against that sale (type 5); otherwise it is a
        // standalone return (type 1) with link -1.
        if (orderBean.getSaleOrderId() > 0) {
            goodsReturnSaleInfo.saleToGoodsReturnId = orderBean.getSaleOrderId();
            goodsReturnSaleInfo.orderType = 5;
        } else {
            goodsReturnSaleInfo.saleToGoodsReturnId = -1;
            goodsReturnSaleInfo.orderType = 1;
        }

        goodsReturnSaleInfo.shopId = PreferenceUtil.getLoginShopId(context);
        // Amounts are sent negated. Example: actual 50 and goods total 55 give totalPrice -50,
        // originalTotalPrice -55 and adjustmentValue -5.
        goodsReturnSaleInfo.totalPrice = 0.0 - orderBean.getActualPrice();
        goodsReturnSaleInfo.originalTotalPrice = 0.0 - orderBean.getTotalPrice();
        goodsReturnSaleInfo.adjustmentValue = orderBean.getActualPrice() - orderBean.getTotalPrice();
        goodsReturnSaleInfo.customerId = orderBean.getContactId();
        // Same contact rule as getBillingDetailInfo: a nonzero id must exist locally, while 0 uses
        // the cart's free-text name and an empty phone.
        if (goodsReturnSaleInfo.customerId != 0) {
            ContactBean contactBean = ContactsOper.getInstance(context).getContactBeanById(goodsReturnSaleInfo.customerId);
            // Customer name and company name both take the contact's company name.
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
        // FIFO comes from the current switch and, together with costKeep, decides whether batch
        // items are sent.
        goodsReturnSaleInfo.fifo = CommonCache.getInstance(context).isGoodsFIFO();
        // Goods go into stock unless the cart is marked as not going to the warehouse.
        goodsReturnSaleInfo.inStorage = !orderBean.isNotToWareHouse();

        ArrayList<GoodsReturnSaleInfo.SaleList> saleLists = new ArrayList<>();
        GoodsReturnSaleInfo.SaleList saleList;
        List<GoodsSelectorItemBean> goodsItemBeanList = orderBean.getGoodsSelectorItemBeanList();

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
                        // The standard price is the master unit's current return price.
                        saleSkuList.standardPrice = objCombineItem.getMasterUnitCurrentGoodsReturnPrice();
                        // The quantity is the negated total return quantity in master units, for
                        // example 4 becomes -4.
                        saleSkuList.quantity = (0 - objCombineItem.getTotalMasterBillingGoodsReturnQuantity());
                        saleSkuList.masterUnitName = objCombineItem.getMasterUnitName();
                        // costKeep sits on the goods-level item but is written per SKU, so the
                        // last SKU's value remains; the FIFO check at 1439 reads the value just
                        // set.
                        saleList.costKeep = objCombineItem.isManualDesignation() ? 2 : 1;

                        GoodsReturnSaleInfo.WarehouseSkuList warehouseSkuList;
                        ArrayList<GoodsReturnSaleInfo.WarehouseSkuList> warehouseSkuLists = new ArrayList<>();

                        // The SKU-level assist list stays empty; assist units are sent per
                        // warehouse instead.
                        ArrayList<AssistUnit> assistUnit = new ArrayList<>();
                        AssistUnit assistUnitItem;
                        List<WarehouseBean> warehouseBeanList = objCombineItem.getWarehouseBeanList();

                        // 保存退货仓库列表
                        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
                            for (int l = 0; l < warehouseBeanList.size(); l++) {
                                WarehouseBean warehouseBean = warehouseBeanList.get(l);
                                warehouseSkuList = new GoodsReturnSaleInfo.WarehouseSkuList();
                                // The warehouse id is sent here, with the inventory id and detail
                                // id alongside.
                                warehouseSkuList.warehouseId = warehouseBean.getId();
                                // Both values of the flag send the negated current return
                                // quantity.
                                if (isSaleGoodsReturn) {
                                    warehouseSkuList.warehouseQuantity = 0.0 - warehouseBean.getTotalMasterUnitCurrentGoodsReturnQuantity();
                                } else {
                                    warehouseSkuList.warehouseQuantity = 0.0 - warehouseBean.getTotalMasterUnitCurrentGoodsReturnQuantity();
                                }

                                warehouseSkuList.masterUnitName = warehouseBean.getMasterUnitName();
                                // detailId ties this warehouse line to the original sale line.
                                warehouseSkuList.detailId = warehouseBean.getDetailId();
                                warehouseSkuList.warehouseInventoryId = warehouseBean.getInventoryId();

                                ArrayList<AssistUnit> list = new ArrayList<>();
                                // Assist units are read from the first batch, so a warehouse with
                                // no batches throws here.
                                ArrayList<UnitBean> unitBeanList = (ArrayList<UnitBean>) warehouseBean.getBatchList().get(0).getUnitList();
                                if (unitBeanList != null && unitBeanList.size() > 0) {
                                    for (int k = 0; k < unitBeanList.size(); k++) {
                                        UnitBean unitBean = unitBeanList.get(k);
                                        // Only non-master units are sent, each with its current
                                        // return price and negated return quantity.
                                        if (!unitBean.isMasterUnit()) {
                                            if (isSaleGoodsReturn) {

                                                assistUnitItem = new AssistUnit(unitBean.getName(), unitBean.getCurrentGoodsReturnPrice(),
                                                        0.0 - unitBean.getCurrentGoodsReturnQuantity(), unitBean.getId(), unitBean.isActualSaleUnit());

                                                // A return against a sale also carries the assist
                                                // line id from the original sale; a standalone
                                                // return does not.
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

                                    // FIFO with automatic costing: no batch items, only the first
                                    // batch's gift flag.
                                    warehouseSkuList.isPresent = warehouseBean.getBatchList().get(0).isGift();

                                } else {

                                    List<BatchBean> batchBeanList = warehouseBean.getBatchList();
                                    if (batchBeanList != null && batchBeanList.size() > 0) {

                                        for (int k = 0; k < batchBeanList.size(); k++) {

                                            BatchBean batchBean = batchBeanList.get(k);

                                            warehouseBatchListItem = new GoodsReturnSaleInfo.WarehouseBatchListItem();

                                            warehouseBatchListItem.warehouseInventoryBatchId = batchBean.getWarehouseBatchId();
                                            // A batch id of 0 is sent as -1.
                                            warehouseBatchListItem.batchId = batchBean.getId() == 0 ? -1 : batchBean.getId();
                                            warehouseBatchListItem.batchName = batchBean.getName();
                                            warehouseBatchListItem.isPresent = batchBean.isGift();
                                            warehouseBatchListItem.price = batchBean.getMasterUnitCurrentGoodsReturnPrice();
                                            // The quantity is negated, for example 2 becomes -2.
                                            warehouseBatchListItem.quantity = 0.0 - batchBean.getMasterUnitCurrentGoodsReturnQuantity();
                                            // Dates are sent as the strings the batch holds.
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

        // saleLists keeps the cart's goods order.
        goodsReturnSaleInfo.saleLists = saleLists;

        return goodsReturnSaleInfo;
    }

    /**
     * 采购退货,填数据
     */
    public static GoodsReturnPurchaseInfo getPurchaseGoodsReturnDetailInfo(Context mContext, boolean isPurchasePage, OrderBean orderBean) {
        // Builds the purchase-return request (type 13). Besides copying warehouses and batches, it
        // computes two values per goods item: stock value (quantity times stock price) and return
        // value (quantity times return price). Their sums become originalTotalPrice, and their
        // difference becomes refundPriceDiff.
        GoodsReturnPurchaseInfo purchaseInfo = new GoodsReturnPurchaseInfo();
        purchaseInfo.shopId = PreferenceUtil.getLoginShopId(mContext);
        purchaseInfo.totalPrice = orderBean.getActualPrice();
        purchaseInfo.supplierId = orderBean.getContactId();
        purchaseInfo.supplierName = orderBean.getContactName();
        // The supplier must exist in the local store; its contact name becomes
        // supplierCompanyName.
        purchaseInfo.supplierCompanyName = ContactsOper.getInstance(mContext).getContactBeanById(orderBean.getContactId())
                .getContactName();
        purchaseInfo.contactName = orderBean.getUserInfo().getName();
        purchaseInfo.contactPhone = orderBean.getUserInfo().getPhone();
        purchaseInfo.remark = orderBean.getRemark();
        purchaseInfo.orderType = 13;
        // The split flag is sent as 1 or 0 regardless of whether extra costs exist.
        purchaseInfo.shareEqually = orderBean.isExtraCostSplit() ? 1 : 0;

        // From the purchase page, the cart's order id links the return to the original purchase;
        // otherwise the link is -1.
        if (isPurchasePage) {
            purchaseInfo.purchaseSummaryId = orderBean.getOrderId();
        } else {
            purchaseInfo.purchaseSummaryId = -1;
        }

        // Extra costs follow the same rule as getPurchaseDetailInfo: only costs above 0.001,
        // summed into totalPremium.
        if (orderBean.getExtraCostBeanList() != null && orderBean.getExtraCostBeanList().size() > 0) {
            purchaseInfo.premiunItems = new ArrayList<>();
            double premium = 0;
            for (int i = 0; i < orderBean.getExtraCostBeanList().size(); i++) {
                ExtraCostBean extraCostBean = orderBean.getExtraCostBeanList().get(i);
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
            purchaseInfo.totalPremium = premium;

        } else {
            purchaseInfo.totalPremium = 0;
            purchaseInfo.premiunItems = new ArrayList<>();
        }

        ArrayList<GoodsSelectorItemBean> goodsList = (ArrayList<GoodsSelectorItemBean>) orderBean.getGoodsSelectorItemBeanList();
        // With no goods, buyList stays unset and the totals keep the values set above.
        if (goodsList == null || goodsList.size() == 0) {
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
                // Per-goods accumulators, reset for each goods item and added to the order totals
                // after its SKUs.
                double totalGoodsStockPrie = 0;
                double totalGoodsReturnPrice = 0;

                for (int x = 0; x < skuList.size(); x++) {
                    SkuBean skuItemBean = skuList.get(x);
                    GoodsReturnPurchaseInfo.PurchaseSaleSkuCombineItem temp = new GoodsReturnPurchaseInfo.PurchaseSaleSkuCombineItem();
                    temp.inventoryId = skuItemBean.getId();
                    // The SKU-level price is sent as 0; prices travel on warehouses and batches.
                    temp.price = 0;

                    temp.unitName = skuItemBean.getMasterUnitName();
                    ArrayList<WareHouse> wareHouseList = new ArrayList<>();
                    double totalQuantity = 0;
                    // Set from the first warehouse's first batch after the loop, and used for the
                    // SKU-level batch fields.
                    BatchBean needBatchZeroBean = null;
                    if (skuItemBean.getWarehouseBeanList() != null && skuItemBean.getWarehouseBeanList().size() > 0) {
                        for (int y = 0; y < skuItemBean.getWarehouseBeanList().size(); y++) {
                            WarehouseBean warehouseBean = skuItemBean.getWarehouseBeanList().get(y);
                            WareHouse wareHouse = new WareHouse();
                            wareHouse.setWareHouseId(warehouseBean.getId());
                            wareHouse.wareHouseName = warehouseBean.getName();
                            wareHouse.price = warehouseBean.getMasterUnitCurrentGoodsReturnPrice();
                            // The warehouse stock quantity is
                            // getTotalActualUnitCurrentGoodsReturnQuantity, and it is summed into
                            // the SKU quantity.
                            wareHouse.setStockQuantity(warehouseBean.getTotalActualUnitCurrentGoodsReturnQuantity());
                            totalQuantity += wareHouse.getStockQuantity();

                            ArrayList<BatchListItem> batchList = new ArrayList<>();
                            // Three cases: automatic costing with FIFO off sends each batch;
                            // automatic costing with FIFO on sends no batches and values the
                            // warehouse as a whole; manual designation sends each batch.
                            if (!skuItemBean.isManualDesignation()) {//非手动指定
                                if (!CommonCache.getInstance(mContext).isGoodsFIFO()) {
                                    if (warehouseBean.getBatchList() != null && warehouseBean.getBatchList().size() > 0) {
                                        for (int z = 0; z < warehouseBean.getBatchList().size(); z++) {
                                            BatchListItem batchItem = new BatchListItem();
                                            batchItem.batchId = warehouseBean.getBatchList().get(z).getId() != 0 ? warehouseBean.getBatchList().get(z).getId() : -1;
                                            batchItem.batchName = warehouseBean.getBatchList().get(z).getName();
                                            batchItem.productDate = warehouseBean.getBatchList().get(z).getProductionDate();
                                            batchItem.dueDate = warehouseBean.getBatchList().get(z).getExpirationDate();
                                            // Quantity and price are the batch's current return
                                            // values in master units; a batch id of 0 becomes -1.
                                            batchItem.quantity = warehouseBean.getBatchList().get(z).getMasterUnitCurrentGoodsReturnQuantity();
                                            batchItem.masterUnitActualPrice = warehouseBean.getBatchList().get(z).getMasterUnitCurrentGoodsReturnPrice();
                                            batchItem.stockPrice = warehouseBean.getBatchList().get(z).getMasterUnitStockPrice();
                                            batchItem.warehouseInventoryBatchId = warehouseBean.getBatchList().get(z).getWarehouseBatchId();
                                            batchList.add(batchItem);
                                            // Example: 4 returned at stock price 10 and return
                                            // price 12 adds 40 to the stock value and 48 to the
                                            // return value.
                                            totalGoodsStockPrie += (batchItem.quantity * warehouseBean.getBatchList().get(z).getMasterUnit().getStockPrice());
                                            totalGoodsReturnPrice += (batchItem.quantity * batchItem.masterUnitActualPrice);
                                        }
                                    }

                                } else {

                                    wareHouse.price = warehouseBean.getMasterUnitCurrentGoodsReturnPrice();
                                    // FIFO with automatic costing values the warehouse with the
                                    // SKU's master-unit stock and return prices. Example: 5 at 8
                                    // and 9 adds 40 and 45.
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
                                        // The manual path accumulates exactly like the non-FIFO
                                        // path above.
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

                    temp.wareHouses = wareHouseList;
                    // The SKU quantity is the sum over warehouses.
                    temp.quantity = totalQuantity;


                    if (needBatchZeroBean != null) {
                        // A batch id of 0 becomes -1; with no warehouses these SKU fields stay
                        // unset.
                        temp.batchId = needBatchZeroBean.getId() == 0 ? -1 : needBatchZeroBean.getId();
                        temp.batchName = needBatchZeroBean.getName();
                        temp.costKeep = skuItemBean.isManualDesignation() ? 2 : 1;
                        // Dates go back to timestamps with TimeUtil.dateToStamp02.
                        temp.productionDate = TimeUtil.dateToStamp02(needBatchZeroBean.getProductionDate());
                        temp.dueTime = TimeUtil.dateToStamp02(needBatchZeroBean.getExpirationDate());
                    }
                    skuItem.add(temp);
                }

                // Added after all SKUs of the goods item are processed.
                originalTotalPrice += totalGoodsStockPrie;
                actualTotalPrice += totalGoodsReturnPrice;

            }
            item.skuCombineItems = skuItem;
            buyList.add(item);
        }
        purchaseInfo.buyList = buyList;

        purchaseInfo.totalPrice = orderBean.getActualPrice();
        // The adjustment is the goods total minus the actual price. Example: total 100 and actual
        // 95 give 5.
        purchaseInfo.adjustmentValue = orderBean.getTotalPrice() - orderBean.getActualPrice();
        purchaseInfo.originalTotalPrice = originalTotalPrice;
        // Example: stock value 40 and return value 48 give refundPriceDiff -8.
        purchaseInfo.refundPriceDiff = originalTotalPrice - actualTotalPrice;
        return purchaseInfo;


    }


    //---------------------------------------损益开单------------------------------

    public static LossOrderInfo getLossOrderDetailInfo(Context mContext, OrderBean orderBean) {

        // Builds the profit-and-loss request, type 3, with quantities per SKU and per warehouse.
        // Batch items are sent for manual designation or when FIFO is off; otherwise the batch
        // list is empty. No prices are sent.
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
                        // The SKU quantity is its total master quantity across warehouses.
                        saleSkuListItem.quantity = skuBean.getTotalMasterQuantity();
                        saleSkuListItem.costKeep = skuBean.isManualDesignation() ? 2 : 1;

                        ArrayList<LossOrderInfo.SkuWarehouseItem> skuWarehouseItems = new ArrayList<>();
                        ArrayList<WarehouseBean> warehouseBeans = (ArrayList<WarehouseBean>) skuBean.getWarehouseBeanList();

                        if (warehouseBeans != null && warehouseBeans.size() > 0) {

                            for (int y = 0; y < warehouseBeans.size(); y++) {

                                WarehouseBean warehouseBean = warehouseBeans.get(y);
                                LossOrderInfo.SkuWarehouseItem skuWarehouseItem = new LossOrderInfo.SkuWarehouseItem();
                                // Warehouses are identified by inventory id and name only.
                                skuWarehouseItem.warehouseInventoryId = warehouseBean.getInventoryId();
                                skuWarehouseItem.warehouseName = warehouseBean.getName();
                                // The warehouse quantity is the master-unit sale quantity.
                                skuWarehouseItem.warehouseQuantity = warehouseBean.getMasterUnitSaleQuantity();

                                List<BatchBean> temp = warehouseBean.getBatchList();
                                ArrayList<LossOrderInfo.BatchListItem> batchListItems = new ArrayList<>();
                                // The batch list is used without a null check in both batch paths.
                                if (skuBean.isManualDesignation()) {
                                    for (int j = 0; j < temp.size(); j++) {
                                        LossOrderInfo.BatchListItem batchListItem = new LossOrderInfo.BatchListItem();
                                        // A batch id of 0 is sent as -1.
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

        // Set even when empty, so the request always has a goods list.
        lossOrderInfo.saleListItems = saleListItems;
        return lossOrderInfo;
    }


    // ---------------------------------------盘点------------------------------

    public static StockTakingInfo getStockTakingInfo(Context mContext, OrderBean orderBean) {

        /**************基本(业务)信息*****************/
        StockTakingInfo stockTakingInfo = new StockTakingInfo();
        // Builds the stock-taking request, type 17. At SKU, warehouse and batch level the counted
        // quantity is sent as a difference from book stock, with book stock as the original
        // quantity, so a count that matches stock sends 0.
        stockTakingInfo.orderType = 17;
        stockTakingInfo.companyId = PreferenceUtil.getLoginCompanyId(mContext);
        stockTakingInfo.shopId = PreferenceUtil.getLoginShopId(mContext);
        // A positive order id edits the original stock-taking order; otherwise -1 is sent.
        stockTakingInfo.adjustId =((orderBean.getOrderId() > 0) ? orderBean.getOrderId() : -1);//原盘点开单的idorderId

        stockTakingInfo.remark = orderBean.getRemark();
        // Stored on the request and read again at 1832 to decide on batch items.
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

                        // costkeep sits on the goods item but is written per SKU, so the last
                        // SKU's value remains.
                        saleListItem.costkeep = skuBean.isManualDesignation() ? 2 : 1;

                        skuListItem.inventoryId = skuBean.getId();
                        // The stock price is the SKU's master-unit stock price.
                        skuListItem.stockPrice = skuBean.getMasterUnitStockPrice();

                        skuListItem.originalQuantity = skuBean.getTotalStockQuantity();
                        // Example: stock 10 counted as 12 gives originalQuantity 10 and quantity
                        // 2; counted as 7 it gives -3.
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
                                // The same difference per warehouse: master actual quantity minus
                                // total stock.
                                skuWarehouseListItem.warehouseQuantity = warehouseBean.getMasterUnitActualQuantity() - warehouseBean.getTotalStockQuantity();

                                ArrayList<StockTakingInfo.WarehouseBatchListItem> batchListItems = new ArrayList<>();
                                List<BatchBean> batchBeans = warehouseBean.getBatchList();
                                // Manual designation needs batches: a null or empty list skips the
                                // warehouse entirely through continue, so it is not added to the
                                // request.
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
                                        // The batch id is sent as held, with no 0-to-minus-1
                                        // mapping.
                                        warehouseBatchListItem.batchId = batchBean.getId();
                                        warehouseBatchListItem.batchName = batchBean.getName();
                                        warehouseBatchListItem.warehouseInventoryBatchId = batchBean.getWarehouseBatchId();
                                        // Batch difference. Example: actual 6 and stock 4 give 2,
                                        // with 4 as the original quantity.
                                        warehouseBatchListItem.quantity = batchBean.getMasterUnitActualQuantity() - batchBean.getMasterUnitStockQuantity();
                                        warehouseBatchListItem.stockPrice = batchBean.getMasterUnitStockPrice();
                                        warehouseBatchListItem.originalQuantity = batchBean.getMasterUnitStockQuantity();
                                        batchListItems.add(warehouseBatchListItem);
                                    }

                                } else if (!stockTakingInfo.fifo) {
                                    // FIFO off sends each batch, and batchBeans is not
                                    // null-checked on this path. FIFO on with automatic costing
                                    // sends an empty list.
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

    /**
     * Static converters between stock-taking order data, the cart OrderBean, the order detail view and
     * refund orders. The class holds no state.
     */
    //将盘点草稿转为购物车数据
    public static OrderBean transferStockTakingDraft(Context context, StockTakingOrderDetail stockTakingOrderDetail) {
        // Rebuilds a cart from a stock-taking draft so it can be edited. Each warehouse gets one
        // master unit with book stock as its stock quantity and book plus difference as its actual
        // quantity, and batches are rebuilt the same way. Several combinations of costing mode and
        // batch data drop the warehouse entirely, as listed at 1942.
        OrderBean orderBean = new OrderBean();
        BasicUserInfoBean userInfoBean = new BasicUserInfoBean();
        userInfoBean.setName(stockTakingOrderDetail.contactName);
        userInfoBean.setPhone(stockTakingOrderDetail.contactPhone);
        orderBean.setUserInfo(userInfoBean);
        // The draft's saleId becomes the cart's order id, which getStockTakingInfo later sends as
        // adjustId.
        orderBean.setOrderId(stockTakingOrderDetail.saleId);
        orderBean.setContactId(stockTakingOrderDetail.customerId);
        orderBean.setContactName(stockTakingOrderDetail.customerName);
        orderBean.setAddress(stockTakingOrderDetail.address);
        // Same price derivation as transferBillingDetail: total minus rounding minus adjustment,
        // with the rounding amount negated.
        orderBean.setTotalPrice(stockTakingOrderDetail.totalPrice - stockTakingOrderDetail.discountprice
                - stockTakingOrderDetail.adjustmentvalue);
        orderBean.setDiscardOddmentPrice(0 - stockTakingOrderDetail.discountprice);
        orderBean.setActualPrice(stockTakingOrderDetail.totalPrice);
        orderBean.setRemark(stockTakingOrderDetail.remark);
        // Rounding counts only above 0.001.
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
                        // Manual batching is the inverse of the current FIFO switch; manual
                        // designation comes from the goods line's costKeep.
                        bean.setManualBatch(!CommonCache.getInstance(context).isGoodsFIFO());
                        bean.setManualDesignation(saleOrderItemList.costKeep == 2);
                        // The SKU keeps its stock price for getStockTakingInfo to send back.
                        bean.setMasterUnitStockPrice(skuListItem.stockPrice);
                        // Shelf life is reset to 0.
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
                                // Example: original 10 with difference 2 gives stock 10 and actual
                                // 12.
                                unitBean.setStockQuantity(warehouseItem.warehouseOriginalQuantity);
                                unitBean.setActualQuantity(warehouseItem.warehouseOriginalQuantity + warehouseItem.quantity);
                                // Id 0 marks the master unit.
                                unitBean.setId(0);
                                unitBean.setMasterUnit(true);
                                unitBean.setDefaultSaleUnit(true);
                                unitBean.setActualSaleUnit(true);
                                unitBeanList.add(unitBean);
                                ArrayList<BatchListItem> batchListItems = warehouseItem.batchListItems;
                                ArrayList<BatchBean> batchBeans = new ArrayList<>();
                                // Automatic costing: no batches with FIFO on gives one default
                                // batch; no batches with FIFO off drops the warehouse; batches
                                // with FIFO off give one batch each; batches with FIFO on drop the
                                // warehouse. Manual designation: no batches drops the warehouse,
                                // otherwise one batch each. A dropped warehouse never reaches the
                                // SKU's list.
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
                                        // The default batch holds a copy with the same stock and
                                        // actual quantity as the warehouse.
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
                                            // Batch dates arrive as timestamps and become strings
                                            // through TimeUtil.timeStamp2Date02.
                                            batchBean.setProductionDate(TimeUtil.timeStamp2Date02(batchListItem.productDate));
                                            batchBean.setExpirationDate(TimeUtil.timeStamp2Date02(batchListItem.dueDate));
                                            batchBean.setGift(false);
                                            // The batch sale price is the batch's stock price.
                                            batchBean.setSaleMasterUnitPrice(batchListItem.stockPrice);
                                            // The batch actual quantity is original plus
                                            // difference, for example 4 + 1 = 5.
                                            batchBean.setMasterUnitActualQuantity(batchListItem.originalQuantity + batchListItem.quantity);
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
                                    // Manual designation rebuilds every batch the same way as the
                                    // non-FIFO branch.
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
                        // A SKU whose warehouses were all dropped keeps an empty list.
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
        // Builds the detail view of a stock-taking order: header, state, return history, people,
        // times, payment amounts, and a goods tree with one master unit per warehouse.
        OrderDetailBean detailBean = new OrderDetailBean();
        detailBean.setOrderId(stockTakingOrderDetail.saleId);
        detailBean.setOrderNumber(stockTakingOrderDetail.orderNmber);
        // The pay status set here is overwritten by the status mapping below.
        detailBean.setPayStatus((int) stockTakingOrderDetail.payStats);
        // The type is fixed at 14, whatever the server says.
        detailBean.setOrderType(14);
        detailBean.setContactId(stockTakingOrderDetail.customerId);
        detailBean.setContactName(stockTakingOrderDetail.contactName);
        detailBean.setContactPhone(stockTakingOrderDetail.contactPhone);
        detailBean.setContactAddress(stockTakingOrderDetail.address);
        detailBean.setFinishTime(stockTakingOrderDetail.finishDt == null ? "" : stockTakingOrderDetail.finishDt);
        // Debt and on-credit are shown as absolute values, for example -30 becomes 30.
        detailBean.setDebt(stockTakingOrderDetail.debt > 0 ? stockTakingOrderDetail.debt : 0 - stockTakingOrderDetail.debt);
        detailBean.setOnCredit(stockTakingOrderDetail.debt > 0 ? stockTakingOrderDetail.debt : 0 - stockTakingOrderDetail.debt);
        detailBean.setShopId(stockTakingOrderDetail.shopId);
        detailBean.setShopName(stockTakingOrderDetail.shopName);
        int finishStatus = stockTakingOrderDetail.finishStatus;
        int cancelStatus = stockTakingOrderDetail.cancelStatus;
        detailBean.setRemark(stockTakingOrderDetail.remark);
        // finishStatus 0 maps to order 1 and pay 0; finishStatus 1 to 2 and 5; otherwise
        // cancelStatus 100 maps to 3 and 0; anything else to 0 and 0. finishStatus is checked
        // first, so an order with finishStatus 0 maps to 1 even when cancelStatus is 100.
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
        // The return history copies each refund entry as given, without taking absolute values.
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
        // The billing time falls back to the creation time when the sale time is null or empty.
        detailBean.setBillingTime(stockTakingOrderDetail.saleTime == null || stockTakingOrderDetail.saleTime.equalsIgnoreCase("")?
                stockTakingOrderDetail.gmtCreated : stockTakingOrderDetail.saleTime);
        // The first pay time is the creation time, or "" when that is missing.
        detailBean.setBillingFirstPayTime(stockTakingOrderDetail.gmtCreated == null || stockTakingOrderDetail.gmtCreated.equalsIgnoreCase("")?
                "" : stockTakingOrderDetail.gmtCreated);
        // The cashier is the finishing employee, or the set-pay employee when that name is null or
        // empty.
        detailBean.setCashierName(stockTakingOrderDetail.finishEmployeeName == null
                || stockTakingOrderDetail.finishEmployeeName.equalsIgnoreCase("")?
                stockTakingOrderDetail.setPayEmployeeName : stockTakingOrderDetail.finishEmployeeName);
        detailBean.setPayTime(stockTakingOrderDetail.setPayDt);
        detailBean.setCanceEmployeeName(stockTakingOrderDetail.cancelEmployeeName);
        detailBean.setCancelComment(stockTakingOrderDetail.cancelComment == null ? "" :stockTakingOrderDetail.cancelComment);
        detailBean.setCancelTime(stockTakingOrderDetail.cancelDt);
        // Each payment amount is shown as its absolute value.
        detailBean.setZhifubao(stockTakingOrderDetail.zhifbao > 0 ? stockTakingOrderDetail.zhifbao : 0 - stockTakingOrderDetail.zhifbao);
        detailBean.setCash(stockTakingOrderDetail.cash > 0 ? stockTakingOrderDetail.cash : 0 - stockTakingOrderDetail.cash);
        detailBean.setWeixin(stockTakingOrderDetail.weixin > 0 ? stockTakingOrderDetail.weixin : 0 - stockTakingOrderDetail.weixin);
        detailBean.setBankCard(stockTakingOrderDetail.online > 0 ? stockTakingOrderDetail.online : 0 - stockTakingOrderDetail.online);
        // Example: totalPrice 97, adjustmentvalue 1 and discountprice 2 give total 94, rounded
        // price 96 and actual 97.
        detailBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(stockTakingOrderDetail.totalPrice
                - stockTakingOrderDetail.adjustmentvalue - stockTakingOrderDetail.discountprice));
        detailBean.setDiscardOddmentPrice(DecimalFormatUtil.doubleFormat2(stockTakingOrderDetail.totalPrice
                - stockTakingOrderDetail.adjustmentvalue));
        detailBean.setActualPrice(DecimalFormatUtil.doubleFormat2(stockTakingOrderDetail.totalPrice));
        // Any nonzero discount, of either sign, marks rounding as applied.
        if (stockTakingOrderDetail.discountprice != 0)
            detailBean.setDiscardOddment(true);
        else
            detailBean.setDiscardOddment(false);
        detailBean.setContactId(stockTakingOrderDetail.customerId);
        detailBean.setContactName(stockTakingOrderDetail.customerName);
        detailBean.setNotInWarehouse(false);
        // Holds at most one warehouse: the first one met across the whole order, used as the
        // checkout warehouse.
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
                                // Only the inventory id and name are kept; the warehouse id is not
                                // set.
                                warehouseBean.setInventoryId(saleOrderSkuItemWarehouseItem.warehouseInventoryId);
                                warehouseBean.setName(saleOrderSkuItemWarehouseItem.warehouseName);
                                ArrayList<UnitBean> unitBeans = new ArrayList<>();
                                UnitBean unitBean = new UnitBean();
                                unitBean.setName(saleOrderSkuListItem.masterUnitName);
                                unitBean.setMasterUnit(true);
                                unitBean.setActualSalePrice(saleOrderSkuListItem.price);
                                // The master unit starts with the SKU quantity and price; the
                                // batch copies override both.
                                unitBean.setActualQuantity(saleOrderSkuListItem.quantity);
                                unitBean.setDefaultSaleUnit(true);
                                unitBean.setActualSaleUnit(true);
                                unitBeans.add(unitBean);
                                warehouseBean.setUnitList(unitBeans);
                                ArrayList<BatchListItem> batchListItems = saleOrderSkuItemWarehouseItem.batchListItems;
                                ArrayList<BatchBean> batchBeans = new ArrayList<>();
                                // With batch data, each batch gets its own quantity and actual
                                // price; without it, one blank batch gets the warehouse's number.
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
                                        copyUnitBeans.get(0).setActualSalePrice(batchListItem.masterUnitActualPrice);
                                        batchBean.setUnitList(copyUnitBeans);
                                        batchBeans.add(batchBean);
                                    }
                                } else {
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
                                // Only the first warehouse of the whole order goes into the
                                // checkout list.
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
        // Account and finance flows are passed through unchanged.
        detailBean.setAccountFlowList(stockTakingOrderDetail.AccountFlowList);
        detailBean.setFinanceAccountFlowList(stockTakingOrderDetail.financePayFlowItems);
        return detailBean;
    }

    /**
     * 购物车数据转为退货单数据
     */
    public static RefundOrderInfo getRefundOrderDetailInfo(Context context, OrderBean orderBean) {
        // Builds the refund request from the cart with SKU totals and per-warehouse quantities
        // only; no batches and no assist units are sent.
        RefundOrderInfo refundOrderInfo = new RefundOrderInfo();
        refundOrderInfo.shopId = PreferenceUtil.getLoginShopId(context);
        refundOrderInfo.totalPrice = orderBean.getActualPrice();
        // Customer name and company name both take the cart's contact name; no contact lookup is
        // made.
        refundOrderInfo.customerCompanyName = orderBean.getContactName();
        refundOrderInfo.customerName = orderBean.getContactName();
        refundOrderInfo.address = orderBean.getAddress();
        refundOrderInfo.contactName = orderBean.getUserInfo().getName();
        refundOrderInfo.contactPhone = orderBean.getUserInfo().getPhone();
        refundOrderInfo.customerId = orderBean.getContactId();
        // Invoice title and unit name are sent blank.
        refundOrderInfo.invoiceTitle = "";
        refundOrderInfo.remark = orderBean.getRemark();
        refundOrderInfo.unitName = "";
        ArrayList<RefundOrderInfo.SaleListItem> saleListItems = new ArrayList<>();
        // The raw ArrayList casts require the cart lists to be ArrayLists.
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
                        // fillPrice is the SKU's total master price, and the quantity its total
                        // master quantity.
                        skuListItem.fillPrice = skuBean.getTotalMasterPrice();
                        skuListItem.quantity = skuBean.getTotalMasterQuantity();
                        ArrayList<WarehouseBean> beans = (ArrayList) skuBean.getWarehouseBeanList();
                        ArrayList<RefundOrderInfo.SaleSkuListWarehouseItem> saleSkuListWarehouseItems = new ArrayList<>();
                        if (beans != null && beans.size() > 0) {
                            for (int k = 0; k < beans.size(); k++) {
                                WarehouseBean warehouseBean = beans.get(k);
                                RefundOrderInfo.SaleSkuListWarehouseItem skuListWarehouseItem = new RefundOrderInfo.SaleSkuListWarehouseItem();
                                // Warehouses are sent by id with their master-unit sale quantity.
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


    /**
     * Builds the detail view for sales, returns, transfers and pre-orders from a sale detail.
     * orderType selects the state mapping (11 for pre-orders; other types use payment, pay and
     * order states), negates the totals for 3 and 5, fills return fields for 3, 5 and 13, and
     * splits warehouses for 6. It ends by calling transferPrintAccountList once the flow lists are
     * set.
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

        // A missing finish time becomes "".
        detail.setFinishTime(result.finishDt == null ? "" : result.finishDt);

        // Debt is shown as an absolute value.
        detail.setDebt(result.debt > 0.0 ? result.debt : 0.0 - result.debt);

        //设置相关订单ID或编号
        if (orderType == 3 || orderType == 5 || orderType == 6) {
            // For types 3, 5 and 6, a non-empty refund order number forces type 5 and records the
            // linked sale; otherwise an empty link is set. The cancel-hiding flag takes
            // deductionStatus in both cases.
            if (result.saleToRefundOrderNumber != null && !result.saleToRefundOrderNumber.equalsIgnoreCase("")) {
                detail.setOrderType(5);
                OrderDetailBean.RelativeOrderInfo relativeOrderInfo = new OrderDetailBean.RelativeOrderInfo();
                relativeOrderInfo.saleId = result.saleToRefundId;
                relativeOrderInfo.orderNumber = result.saleToRefundOrderNumber;
                detail.setRelativeSaleOrderNumber(relativeOrderInfo);
                detail.setPeOrderCancelHiding((result.deductionStatus));//单据取消按钮隐藏
            } else {
                detail.setRelativeSaleOrderNumber(new OrderDetailBean.RelativeOrderInfo());
                detail.setPeOrderCancelHiding((result.deductionStatus));//单据取消按钮隐藏
            }
        }

        detail.setOnCredit(result.debt > 0.0 ? result.debt : 0.0 - result.debt);//该订单挂账金额
        detail.setShopId(result.shopId);
        detail.setShopName(result.shopName);

        detail.setRemark(result.remark);//备注

        // Pre-orders: with cancelStatus 0 and orderStats 1, finishStatus 0 to 3 give pre-order
        // status 1 to 4 (order status 1, 1, 2, 2 and pay 5); cancelStatus 0 with orderStats 0 is a
        // draft; cancelStatus 100 is cancelled with status 5; anything else is order 0 and pay 5.
        if (orderType == 11) {//  根据返回的状态字段设置生单或待处理，或者取消订单
            long finishStatus = result.finishStatus;
            long cancelStatus = result.cancelStatus;
            long orderStats = result.orderStats;
            // Default pre-order status 0, kept for drafts, unmatched states and finishStatus
            // values above 3.
            detail.setPreOrderStatus(0);
            if (cancelStatus == 0 && orderStats == 1) {
                // Only the first state keeps the cancel button; the later three hide it.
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
                // A cancelled pre-order hides the cancel button and gets pre-order status 5.
                detail.setPreOrderStatus(5);
            } else {
                detail.setOrderStatus(0);
                detail.setPayStatus(5);
            }
            // The deposit and the next pickup date are filled only for pre-orders.
            detail.setPrePaid(result.prepaid);//订金
            detail.setArrivalTime(result.arrivalDt);//下次拿货日期
        } else {
            long orderPayStatus;
            try {
                // payment arrives as a string; a null or non-numeric value falls back to 0 after
                // the stack trace is printed.
                orderPayStatus = Long.parseLong(result.payment);
            } catch (Exception e) {
                e.printStackTrace();
                orderPayStatus = 0;
            }
            // Here finishStatus holds payStats, not the detail's finishStatus.
            long finishStatus = result.payStats;
            long orderStats = result.orderStats;
            // payment 0, pay 0 and order 0 give status 1 and pay 0; all three 1 give 2 and 5;
            // payment 2 with the others 0 gives 2 and 4; orderStats 100 gives 3 and 0; anything
            // else is a draft. Example: payment "2", payStats 0 and orderStats 0 give order 2 and
            // pay 4.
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
                // Return amounts are shown as absolute values.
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
        detail.setBillingTime((result.saleTime == null || result.saleTime.equalsIgnoreCase("")) ? result.gmtCreated : result.saleTime);//生单时间
        // The first pay time is the creation time, or "" when missing.
        detail.setBillingFirstPayTime(result.gmtCreated == null || result.gmtCreated.equalsIgnoreCase("") ? "" : result.gmtCreated);//生单时间

        detail.setCashierName((result.finishEmployeeName == null || result.finishEmployeeName.equalsIgnoreCase("")) ? result.setPayEmployeeName : result.finishEmployeeName);//结账员工
        // The pay time falls back to finishDt only when setPayDt is null; an empty string is kept.
        detail.setPayTime(result.setPayDt == null ? result.finishDt : result.setPayDt);// 结账时间

        detail.setCanceEmployeeName(result.cancelEmployeeName);
        detail.setCancelComment(result.cancelComment == null ? "" : result.cancelComment);
        detail.setCancelTime(result.cancelDt);//取消单据时间

        detail.setZhifubao(result.zhifbao > 0.0 ? result.zhifbao : 0.0 - result.zhifbao);//支付宝实付
        detail.setCash(result.cash > 0.0 ? result.cash : 0.0 - result.cash);//  现金实付
        detail.setWeixin(result.weixin > 0.0 ? result.weixin : 0.0 - result.weixin);//微信实付
        detail.setBankCard(result.online > 0.0 ? result.online : 0.0 - result.online);//银行卡实付

        // The same price trio as in the stock-taking view, each passed through doubleFormat2.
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

        // Example for types 3 and 5: total 94 becomes -94, actual 97 becomes -97 and rounded 96
        // becomes -96.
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
        detail.setContactId(result.customerId);
        detail.setContactName(result.customerName);
        // Shown as not in warehouse when the detail says the goods were not stored.
        detail.setNotInWarehouse(!result.inStorage);
        ArrayList<WarehouseBean> checkinWarehouseList = new ArrayList<>();
        ArrayList<WarehouseBean> checkoutWarehouseList = new ArrayList<>();
        //商品列表（Copy树结构的根数组）
        ArrayList<GoodsSelectorItemBean> goodsInfoList = new ArrayList<>();
        ArrayList<SaleOrderDetailResult.SaleOrderItemList> goodsLists = result.saleOrderItemLists;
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
                        // Manual designation follows the goods line's costKeep.
                        sku.setManualDesignation(goodsInfo.costKeep == 2);
                        //设置手动配批
                        sku.setManualBatch(!result.fifo);
                        //保存属性值列表
                        if (skuInfo.attrKeyValueInfos != null && skuInfo.attrKeyValueInfos.size() > 0) {
                            // The SKU's own attribute values are copied, then cached keys the SKU
                            // lacks, matched by attrKeyId, are appended as copies. Example: a SKU
                            // with keys 1 and 3 and a cache with 1, 2 and 3 gives copies of 1, 3,
                            // then 2.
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
                            // Without values of its own, the SKU gets what the cache returns, set
                            // directly without copying each entry.
                            sku.setAttrKeyValueInfos(CommonCache.getInstance(null).getAttrKeyValueInfos());
                        }

                        ArrayList<WarehouseBean> warehouseList = new ArrayList<>();
                        ArrayList<SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem> warehouseInfoList = skuInfo.warehouseItems;
                        if (warehouseInfoList != null && warehouseInfoList.size() > 0) {
                            for (int warehousePos = 0; warehousePos < warehouseInfoList.size(); warehousePos++) {
                                SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem item
                                        = warehouseInfoList.get(warehousePos);
                                WarehouseBean warehouse = new WarehouseBean();
                                // Only the inventory id and name are set on the warehouse.
                                warehouse.setInventoryId(item.warehouseInventoryId);
                                warehouse.setName(item.warehouseName);
                                //仓定义UNIT列表
                                ArrayList<UnitBean> unitList = new ArrayList<>();
                                //主单位
                                UnitBean mastUnit = new UnitBean();
                                mastUnit.setName(skuInfo.masterUnitName);
                                mastUnit.setMasterUnit(true);
                                mastUnit.setActualSalePrice(skuInfo.price);
                                //售数
                                if (orderType == 11) {
                                    // Type 11 uses the SKU's pre-sold quantity and other types the
                                    // warehouse quantity, both as absolute values.
                                    mastUnit.setActualQuantity(skuInfo.preSaleQuantity > 0.0 ? skuInfo.preSaleQuantity : 0.0 - skuInfo.preSaleQuantity);
                                } else {
                                    mastUnit.setActualQuantity(item.warehouseQuantity > 0.0 ? item.warehouseQuantity : 0.0 - item.warehouseQuantity);
                                }
                                unitList.add(mastUnit);
                                ArrayList<AssistUnit> assitUnitList = item.assistUnits;
                                if (assitUnitList != null && assitUnitList.size() > 0) {
                                    // Becomes true when any assist unit is flagged as master,
                                    // meaning it was the sale unit; the master unit is then
                                    // neither default nor actual unit.
                                    boolean hasDefault = false;
                                    for (int n = 0; n < assitUnitList.size(); n++) {
                                        AssistUnit assist = assitUnitList.get(n);
                                        UnitBean assistUnit = new UnitBean();
                                        assistUnit.setName(assist.assistUnitName);
                                        assistUnit.setMasterUnit(false);
                                        // The return assist id links back to the original sale's
                                        // assist line.
                                        assistUnit.setSaleToGoodsReturnAssistId(assist.getSaleDetailAssistId());
                                        assistUnit.setDefaultSaleUnit(assist.defaultSaleUnit);
                                        assistUnit.setActualSaleUnit(assist.isMasterFlag());
                                        assistUnit.setActualQuantity(assist.oldAssistQuantity);

                                        // Types 3 and 5 default the assist return to the original
                                        // price and the absolute original quantity.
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
                                    // Example: one flagged assist unit makes the master unit
                                    // neither default nor actual unit.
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
                                    // FIFO with automatic costing gives one merged batch whose
                                    // quantity is the sum of the absolute batch quantities.
                                    // Example: -3 and 5 give 8.
                                    if ((goodsInfo.costKeep == 1 && result.fifo)) {//先进先出的话一个默认批次,并汇总
                                        double totalBasePrice = 0;
                                        for (int batchIndex = 0; batchIndex < tmpBatchList.size(); batchIndex++) {
                                            BatchListItem batch = tmpBatchList.get(batchIndex);
                                            totalBasePrice = totalBasePrice + (batch.quantity > 0.0 ? batch.quantity : 0.0 - batch.quantity);//Copy先进先出的数量
                                        }
                                        BatchBean batchItem = new BatchBean();
                                        // The copy lets the batch take the summed quantity while
                                        // the warehouse unit keeps the warehouse quantity.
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
                                            // Return types default to returning the whole merged
                                            // quantity at the SKU price.
                                            tmpMasterUntList.get(0).setCurrentGoodsReturnPrice(skuInfo.price);
                                            tmpMasterUntList.get(0).setCurrentGoodsReturnQuantity(totalBasePrice);
                                        }

                                        //赠品清单要把价格去掉
                                        if (item.isPresent && tmpMasterUntList.size() > 0) {
                                            for (int assistIndex = 0; assistIndex < tmpMasterUntList.size(); assistIndex++) {
                                                // For gift lines, every unit copy gets actual price
                                                // and return price 0.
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
                                            // Dates are taken as given, without timestamp
                                            // conversion.
                                            batchItem.setProductionDate(batch.productDate);
                                            batchItem.setExpirationDate(batch.dueDate);
                                            batchItem.setName(batch.batchName);
                                            batchItem.setGift(batch.isPresent);

                                            ArrayList<UnitBean> tmpMasterUntList = copyUnitList(unitList);
                                            // Example: a batch quantity of -4 becomes 4.
                                            tmpMasterUntList.get(0).setActualQuantity(batch.quantity > 0.0 ? batch.quantity : 0.0 - batch.quantity);//批次数量取正值
                                            tmpMasterUntList.get(0).setActualSalePrice(skuInfo.price);

                                            //类型3、5、13时设置退货价和退货数
                                            if (orderType == 3 || orderType == 5 || orderType == 13) {
                                                if ((goodsInfo.costKeep == 1 && result.fifo)) {
                                                    tmpMasterUntList.get(0).setCurrentGoodsReturnPrice(skuInfo.price);
                                                } else {
                                                    // The return price per batch is the batch's
                                                    // master-unit actual price.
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
                                    // The default batch quantity is the pre-sold quantity for type
                                    // 11 and the SKU quantity otherwise, both as absolute values.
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

                                // Type 6: a positive number goes to the check-in list; zero or
                                // negative goes to the checkout list.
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
                                    // For every type except 6, each warehouse is kept on the SKU.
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
        // The check-in and checkout lists are set only for transfers.
        if (orderType == 6) {
            detail.setCheckinWarehose(checkinWarehouseList);
            detail.setCheckoutWarehose(checkoutWarehouseList);
        }
        detail.setGoodsSelectorItemBeanList(goodsInfoList);
        detail.setAccountFlowList(result.AccountFlowList);
        //收付款流水
        detail.setFinanceAccountFlowList(result.financePayFlowItems);
        // Called after the account and finance flows are set.
        detail.transferPrintAccountList();
        return detail;
    }


    /**
     * Builds the detail view of a profit-and-loss order, type 4, from a sale detail. The state
     * follows the same payment, pay and order mapping as sales; amounts are shown as absolute
     * values; and each warehouse's master quantity is its number plus its batch quantities.
     */
    public static OrderDetailBean transferLossOrderDetail(SaleOrderDetailResult saleOrderDetailResult){
        OrderDetailBean orderDetailBean = new OrderDetailBean();
        orderDetailBean.setOrderId(saleOrderDetailResult.saleId);
        orderDetailBean.setOrderNumber(saleOrderDetailResult.orderNmber);
        orderDetailBean.setPayStatus((int) saleOrderDetailResult.payStats);
        orderDetailBean.setOrderType(4);
        orderDetailBean.setContactId(saleOrderDetailResult.customerId);
        orderDetailBean.setContactName(saleOrderDetailResult.contactName);
        orderDetailBean.setContactPhone(saleOrderDetailResult.contactPhone);
        orderDetailBean.setContactAddress(saleOrderDetailResult.address);
        orderDetailBean.setFinishTime(saleOrderDetailResult.finishDt==null?"":saleOrderDetailResult.finishDt);
        // Debt and on-credit are shown as absolute values.
        orderDetailBean.setDebt(saleOrderDetailResult.debt > 0?saleOrderDetailResult.debt:0-saleOrderDetailResult.debt);
        orderDetailBean.setOnCredit(saleOrderDetailResult.debt > 0?saleOrderDetailResult.debt:0-saleOrderDetailResult.debt);
        orderDetailBean.setShopId(saleOrderDetailResult.shopId);
        orderDetailBean.setShopName(saleOrderDetailResult.shopName);

        // payment is parsed from a string and stays 0 when parsing fails.
        long payment = 0;
        try {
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
        // The billing time here is the finish time, or "" when missing.
        orderDetailBean.setBillingTime(saleOrderDetailResult.finishDt==null || saleOrderDetailResult.finishDt.equalsIgnoreCase("")?"":saleOrderDetailResult.finishDt);
        orderDetailBean.setBillingFirstPayTime(saleOrderDetailResult.gmtCreated==null || saleOrderDetailResult.gmtCreated.equalsIgnoreCase("")?"":saleOrderDetailResult.gmtCreated);
        // The cashier falls back to the set-pay employee when the finishing employee is missing.
        orderDetailBean.setCashierName(saleOrderDetailResult.finishEmployeeName==null || saleOrderDetailResult.finishEmployeeName.equalsIgnoreCase("")?saleOrderDetailResult.setPayEmployeeName:saleOrderDetailResult.finishEmployeeName);
        orderDetailBean.setPayTime(saleOrderDetailResult.setPayDt);
        orderDetailBean.setCanceEmployeeName(saleOrderDetailResult.cancelEmployeeName);
        orderDetailBean.setCancelComment(saleOrderDetailResult.cancelComment==null?"":saleOrderDetailResult.cancelComment);
        orderDetailBean.setCancelTime(saleOrderDetailResult.cancelDt);
        orderDetailBean.setZhifubao(saleOrderDetailResult.zhifbao > 0?saleOrderDetailResult.zhifbao:0-saleOrderDetailResult.zhifbao);
        orderDetailBean.setCash(saleOrderDetailResult.cash > 0?saleOrderDetailResult.cash:0-saleOrderDetailResult.cash);
        orderDetailBean.setWeixin(saleOrderDetailResult.weixin > 0?saleOrderDetailResult.weixin:0-saleOrderDetailResult.weixin);
        orderDetailBean.setBankCard(saleOrderDetailResult.online > 0?saleOrderDetailResult.online:0-saleOrderDetailResult.online);

        // All three prices are shown as absolute values. Example: totalPrice -50 with no
        // adjustment and no discount gives 50 for each.
        double actualPrice = saleOrderDetailResult.totalPrice - saleOrderDetailResult.adjustmentvalue - saleOrderDetailResult.discountprice;
        double noDiscardOddmentPrice = saleOrderDetailResult.totalPrice - saleOrderDetailResult.adjustmentvalue;
        orderDetailBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(actualPrice > 0?actualPrice:0-actualPrice));
        orderDetailBean.setDiscardOddmentPrice(DecimalFormatUtil.doubleFormat2(noDiscardOddmentPrice > 0?noDiscardOddmentPrice:0-noDiscardOddmentPrice));
        orderDetailBean.setActualPrice(DecimalFormatUtil.doubleFormat2(saleOrderDetailResult.totalPrice > 0?saleOrderDetailResult.totalPrice:0-saleOrderDetailResult.totalPrice));
        if(saleOrderDetailResult.discountprice != 0){
            orderDetailBean.setDiscardOddment(true);
        }else {
            orderDetailBean.setDiscardOddment(false);
        }

        orderDetailBean.setContactId(saleOrderDetailResult.customerId);
        orderDetailBean.setContactName(saleOrderDetailResult.customerName);
        // Always shown as in warehouse.
        orderDetailBean.setNotInWarehouse(false);
        ArrayList<WarehouseBean> checkoutWarehouse = new ArrayList<>();
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList = new ArrayList<>();

        ArrayList<SaleOrderDetailResult.SaleOrderItemList> saleOrderItemLists = saleOrderDetailResult.saleOrderItemLists;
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
                                unitBean0.setActualQuantity(warehouseListItem.number);
                                unitBean0.setDefaultSaleUnit(true);
                                unitBean0.setActualSaleUnit(true);
                                unitBeanList.add(unitBean0);
                                warehouseBean.setUnitList(unitBeanList);

                                ArrayList<BatchListItem> batchListItems = warehouseListItem.batchListItems;

                                // Starts at the warehouse's number and adds each batch quantity.
                                // Example: number 0 with batches of 2 and 3 gives 5.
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

                                        actualUnitNumber += batchListItem.quantity;

                                        // Each batch gets its own copy holding its own quantity.
                                        ArrayList<UnitBean> unitBeanList1 = copyUnitList(unitBeanList);
                                        unitBeanList1.get(0).setActualQuantity(batchListItem.quantity);
                                        batchBean.setUnitList(unitBeanList1);

                                        batchBeenList.add(batchBean);
                                    }
                                }else{
                                    BatchBean batchBean = new BatchBean();
                                    ArrayList<UnitBean> unitBeanList1 = copyUnitList(unitBeanList);
                                    unitBeanList1.get(0).setActualQuantity(actualUnitNumber);
                                    // The default batch is given the warehouse's own unit list, so
                                    // the quantity written at 2832 also shows on this batch.
                                    batchBean.setUnitList(unitBeanList);
                                    batchBean.setProductionDate("");
                                    batchBean.setExpirationDate("");
                                    batchBean.setName("");
                                    batchBean.setGift(false);
                                    batchBeenList.add(batchBean);
                                }

                                // Writes the summed quantity to the warehouse's master unit.
                                unitBean0.setActualQuantity(actualUnitNumber);
                                warehouseBean.setBatchList(batchBeenList);
                                // Only the first warehouse of the whole order is listed as the
                                // checkout warehouse.
                                if(checkoutWarehouse.size() == 0){
                                    checkoutWarehouse.add(warehouseBean);
                                }
                                // Every warehouse is kept on its SKU.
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

    public static OrderDetailBean transferAllocationOrderBeanToOrderDetail(AllocationOrderDetailResult allocationOrderDetailResult){
        // Builds the detail view of a transfer, type 6. Each warehouse line gets a nameless master
        // unit priced at zero, whose quantity is the line quantity plus its batch quantities.
        // Positive totals count as check-in and stay on the SKU; zero or negative totals count as
        // checkout only.
        OrderDetailBean allocationOrderDetailBean = new OrderDetailBean();

        allocationOrderDetailBean.setOrderId(allocationOrderDetailResult.saleId);
        allocationOrderDetailBean.setOrderNumber(allocationOrderDetailResult.orderNmber);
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

        // Same payment parsing and state mapping as transferLossOrderDetail.
        long payment = 0;
        try {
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

        ArrayList<OrderDetailBean.RelativeOrderInfo> relativeOrderInfos = new ArrayList<>();
        // Transfers carry no return history, so an empty list is set.
        allocationOrderDetailBean.setGoodsReturnHistoryList(relativeOrderInfos);

        allocationOrderDetailBean.setBillerId(allocationOrderDetailResult.employeeId);
        allocationOrderDetailBean.setBillerName(allocationOrderDetailResult.employeeName);
        // The billing time falls back to the creation time.
        allocationOrderDetailBean.setBillingTime(allocationOrderDetailResult.saleTime==null || allocationOrderDetailResult.saleTime.equalsIgnoreCase("")?allocationOrderDetailResult.gmtCreated:allocationOrderDetailResult.saleTime);
        allocationOrderDetailBean.setBillingFirstPayTime(allocationOrderDetailResult.gmtCreated==null || allocationOrderDetailResult.gmtCreated.equalsIgnoreCase("")?"":allocationOrderDetailResult.gmtCreated);
        allocationOrderDetailBean.setCashierName(allocationOrderDetailResult.finishEmployeeName==null || allocationOrderDetailResult.finishEmployeeName.equalsIgnoreCase("")?allocationOrderDetailResult.setPayEmployeeName:allocationOrderDetailResult.finishEmployeeName);
        allocationOrderDetailBean.setPayTime(allocationOrderDetailResult.setPayDt);
        allocationOrderDetailBean.setCanceEmployeeName(allocationOrderDetailResult.cancelEmployeeName);
        allocationOrderDetailBean.setCancelComment(allocationOrderDetailResult.cancelComment==null?"":allocationOrderDetailResult.cancelComment);
        allocationOrderDetailBean.setCancelTime(allocationOrderDetailResult.cancelDt);
        allocationOrderDetailBean.setZhifubao(allocationOrderDetailResult.zhifbao > 0?allocationOrderDetailResult.zhifbao:0-allocationOrderDetailResult.zhifbao);
        allocationOrderDetailBean.setCash(allocationOrderDetailResult.cash > 0?allocationOrderDetailResult.cash:0-allocationOrderDetailResult.cash);
        allocationOrderDetailBean.setWeixin(allocationOrderDetailResult.weixin > 0?allocationOrderDetailResult.weixin:0-allocationOrderDetailResult.weixin);
        allocationOrderDetailBean.setBankCard(allocationOrderDetailResult.online > 0?allocationOrderDetailResult.online:0-allocationOrderDetailResult.online);

        // The same price trio as the other views, without absolute values.
        allocationOrderDetailBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(allocationOrderDetailResult.totalPrice - allocationOrderDetailResult.adjustmentvalue - allocationOrderDetailResult.discountprice));
        allocationOrderDetailBean.setDiscardOddmentPrice(DecimalFormatUtil.doubleFormat2(allocationOrderDetailResult.totalPrice - allocationOrderDetailResult.adjustmentvalue));
        allocationOrderDetailBean.setActualPrice(DecimalFormatUtil.doubleFormat2(allocationOrderDetailResult.totalPrice));
        if(allocationOrderDetailResult.discountprice != 0){
            allocationOrderDetailBean.setDiscardOddment(true);
        }else {
            allocationOrderDetailBean.setDiscardOddment(false);
        }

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
                                // The unit name is blank and the price 0; transfers carry no
                                // pricing.
                                unitBean0.setName("");
                                unitBean0.setMasterUnit(true);
                                unitBean0.setActualSalePrice(0);
                                unitBean0.setActualQuantity(warehouseListItem.quantity);
                                unitBean0.setDefaultSaleUnit(true);
                                unitBean0.setActualSaleUnit(true);
                                unitBeanList.add(unitBean0);
                                warehouseBean.setUnitList(unitBeanList);

                                ArrayList<AllocationOrderDetailResult.BatchListItem> batchListItems = warehouseListItem.batchListItems;

                                // Example: quantity 0 plus batches of -2 and -3 gives -5.
                                double actualUnitNumber = warehouseListItem.quantity;
                                ArrayList<BatchBean> batchBeenList = new ArrayList<>();

                                if(batchListItems != null && batchListItems.size() != 0){
                                    for(int l = 0; l < batchListItems.size(); l ++){
                                        AllocationOrderDetailResult.BatchListItem batchListItem = batchListItems.get(l);
                                        BatchBean batchBean = new BatchBean();

                                        // Batch ids are used as given.
                                        batchBean.setId(batchListItem.batchId);
                                        batchBean.setName(batchListItem.batchName);

                                        actualUnitNumber += batchListItem.quantity;

                                        ArrayList<UnitBean> unitBeanList1 = copyUnitList(unitBeanList);
                                        unitBeanList1.get(0).setActualQuantity(batchListItem.quantity);
                                        unitBeanList1.get(0).setStockQuantity(batchListItem.quantity);
                                        batchBean.setUnitList(unitBeanList1);

                                        batchBeenList.add(batchBean);
                                    }
                                }else{
                                    BatchBean batchBean = new BatchBean();
                                    // The default batch has id 0 and a blank name.
                                    batchBean.setId(0L);
                                    batchBean.setName("");
                                    ArrayList<UnitBean> unitBeanList1 = copyUnitList(unitBeanList);
                                    unitBeanList1.get(0).setActualQuantity(actualUnitNumber);
                                    unitBeanList1.get(0).setStockQuantity(actualUnitNumber);
                                    batchBean.setUnitList(unitBeanList1);
                                    batchBeenList.add(batchBean);
                                }

                                unitBeanList.get(0).setActualQuantity(actualUnitNumber);
                                unitBeanList.get(0).setStockQuantity(actualUnitNumber);
                                warehouseBean.setBatchList(batchBeenList);

                                // Example: a total of 5 goes to the check-in list and stays on the
                                // SKU; -5 goes to the checkout list only, and the SKU does not
                                // show it.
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
        allocationOrderDetailBean.setCheckinWarehose(checkinWarehouse);
        allocationOrderDetailBean.setCheckoutWarehose(checkoutWarehouse);

        allocationOrderDetailBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeanList);
        return allocationOrderDetailBean;
    }

    /**
     * Converts order, purchase, receivable and debt results into the bean and list-item objects
     * used by the document screens.
     */


    public static OrderDetailBean transferPurchaseOrderBeanToOrderDetail(PurchaseOrderDetailResult purchaseOrderDetailResult) {
        // Builds the detail view of a purchase order: status from purchaseStatus and cancelStatus,
        // payments negated, and goods with a single master unit per warehouse plus per-SKU extra
        // costs. No batch lists are built.
        OrderDetailBean orderDetailBean = new OrderDetailBean();
        orderDetailBean.setOrderId(purchaseOrderDetailResult.purchaseSummaryId);
        orderDetailBean.setOrderNumber(purchaseOrderDetailResult.orderNumber);
        // The pay status starts as purchaseStatus and is replaced by the mapping below, except for
        // a cancelled order whose purchaseStatus is not 0, 1 or 2.
        orderDetailBean.setPayStatus(purchaseOrderDetailResult.purchaseStatus);
        orderDetailBean.setContactId(purchaseOrderDetailResult.supplierId);
        orderDetailBean.setContactName(purchaseOrderDetailResult.contactName);
        // On-credit is the negated debt while debt is stored as given. Example: debt -30 gives
        // on-credit 30 and debt -30.
        orderDetailBean.setOnCredit(0.0 - purchaseOrderDetailResult.debt);
        orderDetailBean.setShopId(purchaseOrderDetailResult.shopId);
        orderDetailBean.setShopName(purchaseOrderDetailResult.shopName);
        orderDetailBean.setDebt(purchaseOrderDetailResult.debt);
        // A cancelled order gets status 3, and purchaseStatus 0, 1 and 2 map to pay 0, 5 and 4.
        if (purchaseOrderDetailResult.cancelStatus == 100) {
            orderDetailBean.setOrderStatus(3);
            if (purchaseOrderDetailResult.purchaseStatus == 0) {
                orderDetailBean.setPayStatus(0);
            } else if (purchaseOrderDetailResult.purchaseStatus == 1) {
                orderDetailBean.setPayStatus(5);
            } else if (purchaseOrderDetailResult.purchaseStatus == 2) {
                orderDetailBean.setPayStatus(4);
            }
        } else if (purchaseOrderDetailResult.purchaseStatus == 0) {
            // Not cancelled: purchaseStatus 0 gives order 1 and pay 0; 1 gives 2 and 5; 2 gives 2
            // and 4; anything else gives 0 and 0.
            orderDetailBean.setOrderStatus(1);
            orderDetailBean.setPayStatus(0);
        } else if (purchaseOrderDetailResult.purchaseStatus == 1) {
            orderDetailBean.setOrderStatus(2);
            orderDetailBean.setPayStatus(5);
        } else if (purchaseOrderDetailResult.purchaseStatus == 2) {
            orderDetailBean.setOrderStatus(2);
            orderDetailBean.setPayStatus(4);
        } else {
            orderDetailBean.setOrderStatus(0);
            orderDetailBean.setPayStatus(0);
        }
        orderDetailBean.setBillerId(purchaseOrderDetailResult.employeeId);
        orderDetailBean.setBillerName(purchaseOrderDetailResult.employeeName);
        // The billing time is saleTime, with no fallback.
        orderDetailBean.setBillingTime(purchaseOrderDetailResult.saleTime);

        orderDetailBean.setFinishTime((purchaseOrderDetailResult.finishDt == null) ? "" : purchaseOrderDetailResult.finishDt);
        // The cashier falls back to the set-pay employee when the finishing employee is missing.
        if (purchaseOrderDetailResult.finishEmployeeName != null
                && !purchaseOrderDetailResult.finishEmployeeName.equalsIgnoreCase(""))
            orderDetailBean.setCashierName(purchaseOrderDetailResult.finishEmployeeName);
        else
            orderDetailBean.setCashierName(purchaseOrderDetailResult.setPayEmployeeName);

        if (purchaseOrderDetailResult.setPayDt != null
                && !purchaseOrderDetailResult.setPayDt.equalsIgnoreCase(""))
            orderDetailBean.setPayTime(purchaseOrderDetailResult.setPayDt);
        else
            orderDetailBean.setPayTime("");
        orderDetailBean.setCanceEmployeeName(purchaseOrderDetailResult.cancelEmployeeName);
        orderDetailBean.setCancelComment(purchaseOrderDetailResult.cancelComment == null ? "" : purchaseOrderDetailResult.cancelComment);
        // The cancel time goes through TimeUtil.timeSplit when present; otherwise it is "".
        if (purchaseOrderDetailResult.cancelDt != null
                && !purchaseOrderDetailResult.cancelDt.equalsIgnoreCase(""))
            orderDetailBean.setCancelTime(TimeUtil.timeSplit(purchaseOrderDetailResult.cancelDt));
        else
            orderDetailBean.setCancelTime("");
        // Payment amounts are negated, for example cash -200 becomes 200.
        orderDetailBean.setZhifubao(0.0 - purchaseOrderDetailResult.zhifubao);
        orderDetailBean.setCash(0.0 - purchaseOrderDetailResult.cash);
        orderDetailBean.setWeixin(0.0 - purchaseOrderDetailResult.weixin);
        orderDetailBean.setBankCard(0.0 - purchaseOrderDetailResult.online);
        orderDetailBean.setRemark(purchaseOrderDetailResult.remark);
        // Uses the discount field for rounding, where the sale views use discountprice.
        orderDetailBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(purchaseOrderDetailResult.totalPrice
                - purchaseOrderDetailResult.adjustmentvalue - purchaseOrderDetailResult.discount));
        orderDetailBean.setDiscardOddmentPrice(DecimalFormatUtil.doubleFormat2(purchaseOrderDetailResult.totalPrice -
                purchaseOrderDetailResult.adjustmentvalue));
        orderDetailBean.setActualPrice(DecimalFormatUtil.doubleFormat2(purchaseOrderDetailResult.totalPrice));

        if (purchaseOrderDetailResult.discount != 0d)
            orderDetailBean.setDiscardOddment(true);
        else
            orderDetailBean.setDiscardOddment(false);

        orderDetailBean.setContactId(purchaseOrderDetailResult.supplierId);
        orderDetailBean.setContactName(purchaseOrderDetailResult.supplierName);
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = new ArrayList<GoodsSelectorItemBean>();
        ArrayList<PurchaseOrderDetailResult.ProductItem> productItems = purchaseOrderDetailResult.productItems;
        if (productItems != null && productItems.size() > 0) {
            for (int i = 0; i < productItems.size(); i++) {
                PurchaseOrderDetailResult.ProductItem productItem = productItems.get(i);
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();
                goodsSelectorItemBean.setName(productItem.productName);
                goodsSelectorItemBean.setId(productItem.productId);
                ArrayList<PurchaseOrderDetailResult.ProductSkuItem> productSkuItems = productItem.productSkuItems;
                ArrayList<SkuBean> skuBeans = new ArrayList<>();
                if (productSkuItems != null && productSkuItems.size() > 0) {
                    for (int m = 0; m < productSkuItems.size(); m++) {
                        PurchaseOrderDetailResult.ProductSkuItem productSkuItem = productSkuItems.get(m);
                        SkuBean sb = new SkuBean();
                        sb.setId(productSkuItem.inventoryId);
                        sb.setName(productSkuItem.skuName);
                        ArrayList<WarehouseBean> wbs = new ArrayList<WarehouseBean>();
                        ArrayList<WareHouse> warehouses = productSkuItem.wareHouses;
                        if (warehouses != null && warehouses.size() > 0) {
                            for (int n = 0; n < warehouses.size(); n++) {
                                WareHouse warehouse = warehouses.get(n);
                                WarehouseBean wb = new WarehouseBean();
                                wb.setInventoryId(warehouse.warehouseInventoryId);
                                wb.setName(warehouse.wareHouseName);
                                ArrayList<UnitBean> ubs = new ArrayList<>();
                                // single master unit built from the SKU's price and the warehouse stock
                                UnitBean ub = new UnitBean();
                                ub.setName(productSkuItem.masterUnitname);
                                ub.setMasterUnit(true);
                                ub.setActualSalePrice(productSkuItem.price);
                                // The master unit quantity is the warehouse stock, and the SKU
                                // price fills both actual sale price and actual stock price.
                                ub.setActualQuantity(warehouse.stockQuantity);
                                ub.setActualStockPrice(productSkuItem.price);
                                ub.setDefaultSaleUnit(true);
                                ub.setActualSaleUnit(true);
                                ubs.add(ub);
                                // These warehouses get a unit list but no batch list.
                                wb.setUnitList(ubs);
                                wbs.add(wb);
                            }
                        }
                        sb.setWarehouseBeanList(wbs);

                        ArrayList<PurchasePremiunItem> premiunItems = productSkuItem.premiunItems;
                        List<ExtraCostBean> extraCostBeans = new ArrayList<ExtraCostBean>();
                        if (premiunItems != null && premiunItems.size() > 0) {
                            for (int a = 0; a < premiunItems.size(); a++) {
                                PurchasePremiunItem item = premiunItems.get(a);
                                // Premium items become ExtraCostBean entries with flowTypeId as
                                // id, remark as name and an empty account number.
                                extraCostBeans.add(new ExtraCostBean(item.flowTypeId, item.remark, item.premiumPrice, ""));
                            }
                        }

                        sb.setExtraCostBeanList(extraCostBeans);
                        skuBeans.add(sb);
                    }
                }
                goodsSelectorItemBean.setSkuBeanList(skuBeans);

                goodsSelectorItemBeans.add(goodsSelectorItemBean);
            }
        }


        orderDetailBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeans);
        orderDetailBean.setAccountFlowList(purchaseOrderDetailResult.AccountFlowList);
        orderDetailBean.setFinanceAccountFlowList(purchaseOrderDetailResult.financePayFlowItems);
        return orderDetailBean;
    }

    /**
     * Narrows a goods item, in place, to the warehouse warehouseId. -1 returns the item unchanged.
     * Otherwise each SKU keeps only warehouses with that id and stock above 0.0099; SKUs left with
     * none are removed, and null is returned when no SKU remains or there were none to begin with.
     * The caller's lists are changed, not copied.
     */
    public static GoodsSelectorItemBean tranferItemBeanDefaultWarehouseId(long warehouseId, GoodsSelectorItemBean goodsSelectorItemBean) {
        if (warehouseId == -1)
            return goodsSelectorItemBean;
        List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
        if (skuBeanList == null || skuBeanList.size() == 0)
            return null;
        // Iterates backwards, so removing the current SKU does not shift the ones still to be
        // visited.
        for (int i = skuBeanList.size() - 1; i >= 0; i--) {
            SkuBean skuBean = skuBeanList.get(i);
            List<WarehouseBean> wbBeans = skuBean.getWarehouseBeanList();
            // remove(Object) drops the first element equal to this SKU.
            if (wbBeans == null || wbBeans.size() == 0)
                skuBeanList.remove(skuBean);
            else {
                List<WarehouseBean> tmepWbBeans = new ArrayList<>();
                for (int x = 0; x < wbBeans.size(); x++) {
                    WarehouseBean warehouseBean = wbBeans.get(x);
                    // Example: a stock of 0.005 is dropped and 0.01 is kept.
                    if (warehouseBean.getId() == warehouseId
                            && warehouseBean.getMasterUnitStockQuantity() > 0.0099)
                        tmepWbBeans.add(warehouseBean);
                }
                // The filtered list replaces the SKU's warehouse list.
                if (tmepWbBeans.size() > 0)
                    skuBean.setWarehouseBeanList(tmepWbBeans);
                else
                    skuBeanList.remove(skuBean);
            }
        }
        if (skuBeanList.size() == 0)
            return null;
        else
            return goodsSelectorItemBean;

    }

    /**
     * The same filter as tranferItemBeanDefaultWarehouseId, line for line, with the same in-place
     * edits and null results.
     */
    public static GoodsSelectorItemBean tranferItemBeanDefaultWarehouseId2(long warehouseId, GoodsSelectorItemBean goodsSelectorItemBean) {
        if (warehouseId == -1)
            return goodsSelectorItemBean;
        List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
        if (skuBeanList == null || skuBeanList.size() == 0)
            return null;
        for (int i = skuBeanList.size() - 1; i >= 0; i--) {
            SkuBean skuBean = skuBeanList.get(i);
            List<WarehouseBean> wbBeans = skuBean.getWarehouseBeanList();
            if (wbBeans == null || wbBeans.size() == 0)
                skuBeanList.remove(skuBean);
            else {
                List<WarehouseBean> tmepWbBeans = new ArrayList<>();
                for (int x = 0; x < wbBeans.size(); x++) {
                    WarehouseBean warehouseBean = wbBeans.get(x);
                    if (warehouseBean.getId() == warehouseId
                            && warehouseBean.getMasterUnitStockQuantity() > 0.0099)
                        tmepWbBeans.add(warehouseBean);
                }
                if (tmepWbBeans.size() > 0)
                    skuBean.setWarehouseBeanList(tmepWbBeans);
                else
                    skuBeanList.remove(skuBean);
            }
        }
        if (skuBeanList.size() == 0)
            return null;
        else
            return goodsSelectorItemBean;
    }

    //销售单列表
    public static ArrayList<OrderListAdapter.ItemBean> getSaleOrderListItembeans(int flag_query, SalesOrderListResult salesOrderListResult) {
        // Turns a sale order list result into OrderListAdapter rows. The shown time and the
        // pay-status flag come from payment, pay and order states; the amount is negated for query
        // types 3 and 5 and prefixed with "¥"; the refund code maps to a pay-back flag. Null
        // entries are skipped.
        ArrayList<SalesOrderListResult.SalesOrderListItem> saleOrderListItems = salesOrderListResult.saleOrderList;
        ArrayList<OrderListAdapter.ItemBean> orderlistItembeans = new ArrayList<>();
        // A null or empty list gives an empty result, never null.
        if (saleOrderListItems == null || saleOrderListItems.size() == 0)
            return orderlistItembeans;
        for (SalesOrderListResult.SalesOrderListItem saleOrderListItem : saleOrderListItems) {
            if (saleOrderListItem == null)
                continue;
            ArrayList<SalesOrderListResult.SaleOrderNameItem> saleOrderNameItems = saleOrderListItem.salesOrderItems;
            String time;
            String lastModifiTime = saleOrderListItem.lastModifiTime;
            StringBuffer saleName = new StringBuffer();
            if (saleOrderNameItems != null && saleOrderNameItems.size() > 0) {
                // The name column is the item's getSaleNames when it has name items, and empty
                // otherwise.
                saleName.append(saleOrderListItem.getSaleNames());
            }

            long payment = saleOrderListItem.payMent;
            long payStatus = saleOrderListItem.payStatus;
            long orderStatus = saleOrderListItem.orderStatus;

            int payStatuFlag = 0;
            // Example: payment 1, pay 1 and order 1 give the first pay time with flag 5; payment 2
            // with pay 0 and order 0 gives the first pay time with flag 4; order 100 gives the
            // first pay time with flag 0; all zeros or other combinations give the sale time with
            // flag 0.
            if (payment == 0 && payStatus == 0 && orderStatus == 0) {
                time = saleOrderListItem.saleTime;
                payStatuFlag = 0;
            } else if (payStatus == 1 && orderStatus == 1 && payment == 1) {
                time = saleOrderListItem.firstPayDt;
                payStatuFlag = 5;
            } else if (payStatus == 0 && orderStatus == 0 && payment == 2) {
                time = saleOrderListItem.firstPayDt;
                payStatuFlag = 4;
            } else if (orderStatus == 100) {
                time = saleOrderListItem.firstPayDt;
            } else {
                time = saleOrderListItem.saleTime;
            }
            // Example for query 3: 120.5 is shown as -120.5.
            double totalPrice = saleOrderListItem.totalPrice;
            // query types 3 and 5 show the amount negated
            if (flag_query == 3
                    || flag_query == 5)
                totalPrice = 0.0 - totalPrice;

            int payBackFlag = 0;
            // refund 1 gives flag 2, refund 2 gives flag 1, and 0 or any other value gives 0.
            switch (saleOrderListItem.refund) {
                case 0:
                    payBackFlag = 0;
                    break;
                case 1:
                    payBackFlag = 2;
                    break;
                case 2:
                    payBackFlag = 1;
                    break;
            }

            // saleId is narrowed to int, and the amount is "¥" plus the default double text, for
            // example "¥-120.5".
            OrderListAdapter.ItemBean itemBean = new OrderListAdapter.ItemBean((int) saleOrderListItem.saleId,
                    saleOrderListItem.orderNumber,
                    saleOrderListItem.customerName, time, "¥" + totalPrice, saleName.toString(),
                    payStatuFlag, payBackFlag);
            orderlistItembeans.add(itemBean);
        }
        return orderlistItembeans;

    }

    public static List<BillingDraftListAdapter.ItemBean> getSaleImproveBillingOrderListItems(boolean onlyXianhuo, SalesOrderListResult salesOrderListResult) {
        // Builds draft billing rows: the time is chosen as in getSaleOrderListItembeans and shown
        // in a friendly form, the colour follows the row index, and the name falls back to part of
        // the order number when there is no customer. Every row gets status 2 and the onlyXianhuo
        // flag.
        List<BillingDraftListAdapter.ItemBean> itemBeen = new ArrayList<>();
        // A null result gives an empty list; otherwise saleOrderList must be non-null.
        if (salesOrderListResult == null)
            return itemBeen;
        ArrayList<SalesOrderListResult.SalesOrderListItem> saleOrderListItems = salesOrderListResult.saleOrderList;
        for (int j = 0; j < saleOrderListItems.size(); j++) {
            SalesOrderListResult.SalesOrderListItem saleOrderListItem = saleOrderListItems.get(j);
            if (saleOrderListItem == null)
                continue;
            long payment = saleOrderListItem.payMent;
            long payStatus = saleOrderListItem.payStatus;
            long orderStatus = saleOrderListItem.orderStatus;

            String time;
            String lastModifiTime = saleOrderListItem.lastModifiTime;
            if (payment == 0 && payStatus == 0 && orderStatus == 0) {
                time = saleOrderListItem.saleTime;
            } else if (payStatus == 1 && orderStatus == 1 && payment == 1) {
                time = saleOrderListItem.firstPayDt;
            } else if (payStatus == 0 && orderStatus == 0 && payment == 2) {
                time = saleOrderListItem.firstPayDt;
            } else if (orderStatus == 100) {
                time = saleOrderListItem.firstPayDt;
            } else {
                time = saleOrderListItem.saleTime;
            }


            // Times are parsed as yyyy-MM-dd HH:mm:ss and shown through TimeUtil.formatFriendly;
            // empty times become "", and a parse error leaves the raw text.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                time = !TextUtils.isEmpty(time) ? TimeUtil.formatFriendly(df.parse(time)) : "";
            } catch (Exception e) {
                e.printStackTrace();
            }


            ArrayList<SalesOrderListResult.SaleOrderNameItem> saleOrderNameItems = saleOrderListItem.salesOrderItems;
            StringBuffer saleName = new StringBuffer();
            if (saleOrderNameItems != null && saleOrderNameItems.size() > 0) {
                saleName.append(saleOrderListItem.getSaleNamesForSaleImprove());
            }
            // The colour follows position j, which also counts skipped null entries.
            int idx = j % colors.length;
            String customerName = saleOrderListItem.customerName;
            // without a customer, append a short form of the order number to the name
            if (saleOrderListItem.customerId == 0) {
                String orderNum = saleOrderListItem.orderNumber;
                // Example: "ORD123456789012" gives the last nine characters "456789012", then
                // "4567" + "012" = "4567012". Numbers of nine characters or fewer are appended
                // whole.
                if (orderNum != null && orderNum.length() > 9) {
                    orderNum = orderNum.substring(orderNum.length() - 9);
                    String first = orderNum.substring(0, 4);
                    String second = orderNum.substring(6, 9);
                    orderNum = first + second;
                }
                // The short number is appended directly to the customer name, with no separator.
                customerName += orderNum;
            }
            BillingDraftListAdapter.ItemBean itemBean = new BillingDraftListAdapter.ItemBean(saleOrderListItem.saleId,
                    colors[idx],
                    saleOrderListItem.orderNumber,
                    customerName,

                    time,
                    saleName.toString(),
                    2, onlyXianhuo);
            itemBeen.add(itemBean);
        }
        return itemBeen;
    }

    public static List<BillingPreSaleListAdapter.ItemBean> getSaleImproveOrderPreListItems(SalesOrderListResult salesOrderListResult) {
        // Builds pre-sale rows with the same time rule as the other sale lists, plus names, item
        // count, deposit, total, sale time and employee; the boolean passed is always false. A
        // null result gives an empty list; otherwise saleOrderList must be non-null.
        List<BillingPreSaleListAdapter.ItemBean> itemBeen = new ArrayList<>();
        if (salesOrderListResult == null)
            return itemBeen;
        ArrayList<SalesOrderListResult.SalesOrderListItem> saleOrderListItems = salesOrderListResult.saleOrderList;
        for (SalesOrderListResult.SalesOrderListItem saleOrderListItem : saleOrderListItems) {
            if (saleOrderListItem == null)
                continue;
            long payment = saleOrderListItem.payMent;
            long payStatus = saleOrderListItem.payStatus;
            long orderStatus = saleOrderListItem.orderStatus;

            String time;
            String lastModifiTime = saleOrderListItem.lastModifiTime;
            if (payment == 0 && payStatus == 0 && orderStatus == 0) {
                time = saleOrderListItem.saleTime;
            } else if (payStatus == 1 && orderStatus == 1 && payment == 1) {
                time = saleOrderListItem.firstPayDt;
            } else if (payStatus == 0 && orderStatus == 0 && payment == 2) {
                time = saleOrderListItem.firstPayDt;
            } else if (orderStatus == 100) {
                time = saleOrderListItem.firstPayDt;
            } else {
                time = saleOrderListItem.saleTime;
            }

            ArrayList<SalesOrderListResult.SaleOrderNameItem> saleOrderNameItems = saleOrderListItem.salesOrderItems;
            StringBuffer saleName = new StringBuffer();
            // The number of goods name items, 0 when there are none.
            int size = 0;
            if (saleOrderNameItems != null && saleOrderNameItems.size() > 0) {
                saleName.append(saleOrderListItem.getSaleNamesForSaleImprovePreList());
                size = saleOrderNameItems.size();
            }

            BillingPreSaleListAdapter.ItemBean itemBean = new BillingPreSaleListAdapter.ItemBean(saleOrderListItem.saleId,
                    saleOrderListItem.orderNumber,
                    saleOrderListItem.customerName,
                    time,
                    saleName.toString(),
                    false, size, saleOrderListItem.prePaid, saleOrderListItem.totalPrice,
                    saleOrderListItem.saleTime, saleOrderListItem.employeeName);

            itemBeen.add(itemBean);
        }
        return itemBeen;
    }

    //客户应收清单
    public static ArrayList<CustomerReceivableListAdapter.ItemBean> getCustomerListReceivableItembeans(CustomerPayReceiveListResult customerReceiveListresult) {
        // Maps each customer with debt to a row of id, name and total debt as text. A null list
        // gives an empty result and null entries are skipped; the result object itself must be
        // non-null.
        ArrayList<CustomerPayReceiveListResult.DebtCustomerListItem> customerReceivableListItems = customerReceiveListresult.debtCustomerListItems;
        ArrayList<CustomerReceivableListAdapter.ItemBean> customerReceivableListItembeans = new ArrayList<>();
        if (customerReceivableListItems == null || customerReceivableListItems.size() == 0)
            return customerReceivableListItembeans;
        for (CustomerPayReceiveListResult.DebtCustomerListItem customer : customerReceivableListItems) {
            if (customer == null)
                continue;
            // Debt is turned into text with String.valueOf, for example 1234.5 becomes "1234.5",
            // with no currency sign.
            CustomerReceivableListAdapter.ItemBean itemBean = new CustomerReceivableListAdapter.ItemBean(customer.customerId,
                    customer.customerName,
                    String.valueOf(customer.totalDebt));
            customerReceivableListItembeans.add(itemBean);
        }
        return customerReceivableListItembeans;

    }

    //供应商欠款清单
    public static ArrayList<CustomerReceivableListAdapter.ItemBean> getSupplierListReceivableItembeans(SupplierPayReceiveListResult supplierReceivable) {
        // The same as the customer list, but for suppliers, reusing CustomerReceivableListAdapter
        // rows.
        ArrayList<SupplierPayReceiveListResult.SupplierListItem> supplierListItems = supplierReceivable.supplierListItems;
        ArrayList<CustomerReceivableListAdapter.ItemBean> customerReceivableListItembeans = new ArrayList<>();
        if (supplierListItems == null || supplierListItems.size() == 0)
            return customerReceivableListItembeans;
        for (SupplierPayReceiveListResult.SupplierListItem supplier : supplierListItems) {
            if (supplier == null)
                continue;
            CustomerReceivableListAdapter.ItemBean itemBean = new CustomerReceivableListAdapter.ItemBean(supplier.supplierId,
                    supplier.supplierName,
                    String.valueOf(supplier.totalDebt));
            customerReceivableListItembeans.add(itemBean);
        }
        return customerReceivableListItembeans;
    }

    //销售单欠款列表
    public static ArrayList<DebtListAdapter.ItemBean> getDebtListItembeans(int flag_query, SalesOrderListResult salesOrderListResult) {
        // Debt rows for sale orders: the time is always the first pay time, pay flags follow
        // getSaleOrderListItembeans, amounts are negated for query 3 and 5, and total and debt are
        // plain text.
        ArrayList<SalesOrderListResult.SalesOrderListItem> saleOrderListItems = salesOrderListResult.saleOrderList;
        ArrayList<DebtListAdapter.ItemBean> debtItembeans = new ArrayList<>();
        if (saleOrderListItems == null || saleOrderListItems.size() == 0)
            return debtItembeans;
        for (SalesOrderListResult.SalesOrderListItem saleOrderListitem : saleOrderListItems) {
            if (saleOrderListitem == null)
                continue;
            ArrayList<SalesOrderListResult.SaleOrderNameItem> saleOrderNameItems = saleOrderListitem.salesOrderItems;

            String time;
            String tempTime = saleOrderListitem.firstPayDt;

            StringBuffer saleName = new StringBuffer();
            if (saleOrderNameItems != null && saleOrderNameItems.size() > 0) {
                saleName.append(saleOrderListitem.getSaleNames());
            }

            long payment = saleOrderListitem.payMent;
            long payStatus = saleOrderListitem.payStatus;
            long orderStatus = saleOrderListitem.orderStatus;
            int payStatuFlag = 0;
            // Every branch uses firstPayDt; only the flag differs between them.
            if (payment == 0 && payStatus == 0 && orderStatus == 0) {
                time = tempTime;
                payStatuFlag = 0;
            } else if (payStatus == 1 && orderStatus == 1 && payment == 1) {
                time = tempTime;
                payStatuFlag = 5;
            } else if (payStatus == 0 && orderStatus == 0 && payment == 2) {
                time = tempTime;
                payStatuFlag = 4;
            } else if (orderStatus == 100) {
                time = tempTime;
                payStatuFlag = 0;
            } else {
                time = tempTime;
                payStatuFlag = 0;
            }
            double totalPrice = saleOrderListitem.totalPrice;
            // query types 3 and 5 show the amount negated
            if (flag_query == 3
                    || flag_query == 5)
                totalPrice = 0.0 - totalPrice;
            double debt = saleOrderListitem.debt;
            int payBackFlag = 0;
            switch (saleOrderListitem.refund) {
                case 0:
                    payBackFlag = 0;
                    break;
                case 1:
                    payBackFlag = 2;
                    break;
                case 2:
                    payBackFlag = 1;
                    break;
            }

            // Passes 0 in the position where getDebtListItembeans02 passes 1, and the row's
            // debtStatus last.
            DebtListAdapter.ItemBean itemBean = new DebtListAdapter.ItemBean((int) saleOrderListitem.saleId,
                    saleOrderListitem.orderNumber,
                    saleOrderListitem.customerName, time, String.valueOf(totalPrice),
                    saleName.toString(), payStatuFlag, payBackFlag, String.valueOf(debt), 0, saleOrderListitem.debtStatus);
            debtItembeans.add(itemBean);
        }
        return debtItembeans;

    }

    /**
     * 单据交易接口
     */

    /**
     * 获取联系人下的延期交易单列表项
     */
    public static ArrayList<DebtListAdapter.ItemBean> getDebtListItembeans02
    (int type, DebtContactListResult debtContactListResult) {

        // Debt rows for one contact: type 7 uses the supplier name and type 8 the customer name,
        // both with order id and converted order type; any other type leaves the name empty, the
        // id 0 and the type 0. Every row has pay flag 4 and pay-back flag 0.
        ArrayList<DebtContactListResult.TotalOrderListItem> orderListItems = debtContactListResult
                .totalOrderListItems;
        ArrayList<DebtListAdapter.ItemBean> itemBeen = new ArrayList<>();
        if (orderListItems != null && orderListItems.size() != 0) {
            for (DebtContactListResult.TotalOrderListItem orderListItem : orderListItems) {
                String text01 = orderListItem.firstPayDt;
                int debtStatus = orderListItem.debtStatus;
                if (orderListItem != null) {
                    String contactName = "";
                    long orderId = 0;
                    int orderType = 0;
                    switch (type) {
                        case 7:
                            contactName = orderListItem.supplierName;
                            orderId = orderListItem.orderId;
                            // The order type goes through BeanConstance.transferOrderTye and is
                            // stored on the row after construction, at 3575.
                            orderType = BeanConstance.transferOrderTye(orderListItem.orderType);
                            break;
                        case 8:
                            contactName = orderListItem.customerName;
                            orderId = orderListItem.orderId;
                            orderType = BeanConstance.transferOrderTye(orderListItem.orderType);
                            break;
                        default:
                            break;
                    }
                    DebtListAdapter.ItemBean itemBean = new DebtListAdapter.ItemBean
                            (orderId,
                                    orderListItem.orderNumber,
                                    contactName,
                                    text01,
                                    String.valueOf(orderListItem.totalPrice),
                                    "",
                                    4,
                                    0,
                                    String.valueOf(orderListItem.debt),
                                    1,
                                    debtStatus);
                    itemBean.orderType = orderType;
                    itemBeen.add(itemBean);
                }
            }
            return itemBeen;
        }
        return itemBeen;
    }

    /**
     * 获取采购单据列表项的条目集合
     */
    public static ArrayList<OrderListAdapter.ItemBean> getPurchaseOrderListItembeans
    (PurchaseOrderListResult purchaseOrderListResult) {

        // Purchase list rows: the status flag and time come from purchase, finish and cancel
        // status, the amount is "¥" plus the total, and the pay-back flag is always 0.
        ArrayList<PurchaseOrderListResult.StockListItem> orderListItems =
                purchaseOrderListResult.stockListItems;
        ArrayList<OrderListAdapter.ItemBean> itemBeen = new ArrayList<>();
        if (orderListItems != null && orderListItems.size() != 0) {
            for (PurchaseOrderListResult.StockListItem orderListItem : orderListItems) {

                String text01 = orderListItem.gmtModified;
                ArrayList<PurchaseOrderListResult.BuyListItem> buyItems = orderListItem
                        .buyListItems;
                StringBuffer text02 = new StringBuffer();
                if (buyItems != null && buyItems.size() > 0) {
                    text02.append(orderListItem.getSaleNames());
                }
                String text05;
                int type;
                long status01 = orderListItem.purchaseStatus;
                long status02 = orderListItem.finishStatus;
                long status03 = orderListItem.cancelStatus;

                // Example: purchase 1, finish 1 and cancel 0 give flag 5 with the first pay time;
                // purchase 2, finish 0 and cancel 0 give 4; cancel 100 gives 0 with the first pay
                // time; all zeros or other combinations give 0 with the sale time.
                if (status01 == 0 && status02 == 0 && status03 == 0) {
                    type = 0;
                    text05 = orderListItem.saleTime;
                } else if (status01 == 1 && status02 == 1 && status03 == 0) {
                    type = 5;
                    text05 = orderListItem.firstPayDt;
                } else if (status03 == 0 && status02 == 0 && status01 == 2) {
                    type = 4;
                    text05 = orderListItem.firstPayDt;
                } else if (status03 == 100) {
                    type = 0;
                    text05 = orderListItem.firstPayDt;
                } else {
                    type = 0;
                    text05 = orderListItem.saleTime;
                }
                if (orderListItem != null) {
                    itemBeen.add(new OrderListAdapter.ItemBean(orderListItem.purchaseSummaryId,
                            orderListItem.orderNumber,
                            orderListItem.supplierName,
                            text05,
                            "¥" + orderListItem.totalPrice,
                            text02.toString(),
                            type,
                            0));
                }
            }
            return itemBeen;
        }
        return itemBeen;
    }

    /**
     * 获取调货单据列表项的条目集合
     */
    public static ArrayList<AllocationOrderListAdapter.ItemBean>
    getAllocationOrderListItembeans(Context context,
                                    AllocationOrderListResult allocationOrderListResult) {

        // Transfer list rows. With a context, text04 is the kind count, type label, total quantity
        // and piece label, and text05 is the source name, the label between, and the destination
        // name; with a null context both stay "".
        ArrayList<AllocationOrderListResult.AllocationOrderListItem> orderListItems =
                allocationOrderListResult.saleOrderList;
        ArrayList<AllocationOrderListAdapter.ItemBean> itemBeen = new ArrayList<>();
        if (orderListItems != null && orderListItems.size() != 0) {
            for (AllocationOrderListResult.AllocationOrderListItem orderListItem : orderListItems) {

                String modifiedDate = orderListItem.lastModifiTime;
                ArrayList<AllocationOrderListResult.SaleOrderNameItem> saleOrderItems =
                        orderListItem.salesOrderItems;
                StringBuffer text02 = new StringBuffer();
                if (saleOrderItems != null && saleOrderItems.size() > 0) {
                    text02.append(orderListItem.getSaleNames());
                }

                // The kind count is the number of name items, 0 when the list is null.
                int typeCount = saleOrderItems == null ? 0 : saleOrderItems.size();
                double totalCount = orderListItem.warehouseQuantity;
                String text04 = "";
                String text05 = "";
                if (context != null) {
                    String type = context.getString(R.string.ws_allocation_list_type);
                    String jian = context.getString(R.string.ws_allocation_list_jian);
                    String dao = context.getString(R.string.ws_allocation_list_dao);
                    // Both numbers go through DecimalFormatUtil.formatFloatNumber.
                    text04 = DecimalFormatUtil.formatFloatNumber
                             (typeCount) + type +
                             DecimalFormatUtil.formatFloatNumber(totalCount) + jian;
                    text05 = orderListItem.outWarehouseName + " " + dao + " " +
                            orderListItem.inWarehouseName;
                }

                if (orderListItem != null) {
                    itemBeen.add(new AllocationOrderListAdapter.
                            ItemBean(orderListItem.saleId,
                            orderListItem.orderNumber,
                            text05,
                            modifiedDate,
                            text04,
                            text02.toString()));
                }
            }
            return itemBeen;
        }
        return itemBeen;
    }

    /**
     * 根据库存列表信息更新选择商品列表中商品库存信息
     *
     * @param defaultWarehouseId      默认仓库id
     * @param selectedWarehouseId     店铺中选择仓库id
     * @param inventoryListResult     库存信息
     * @param goodsSelectorItemBeanss 商品列表（商品选择器选中商品）
     */
    public static void updateAllocationInventoryList
    (long defaultWarehouseId, long selectedWarehouseId,
     AllocationInventoryListResult inventoryListResult,
     List<GoodsSelectorItemBean> goodsSelectorItemBeanss) {

        // Refreshes stock in transfer carts from an inventory query. For each cart goods item and
        // SKU, matched by product id and inventory id, the entry for selectedWarehouseId updates
        // index 0 (the source warehouse) and its batches, and the entry for defaultWarehouseId
        // updates index 1 (the target), creating it when missing. Nothing is returned; the cart is
        // changed in place.
        ArrayList<AllocationInventoryListResult.ProductListItem> productListItems =
                inventoryListResult.productListItems;
        //遍历获取到的商品列表来更新默认仓库中的信息
        if (goodsSelectorItemBeanss != null && goodsSelectorItemBeanss.size() > 0) {

            for (int j = 0; j < goodsSelectorItemBeanss.size(); j++) {
                GoodsSelectorItemBean itemBean = goodsSelectorItemBeanss.get(j);
                // Products are matched by id, scanning the whole inventory list for each cart
                // goods item.
                long productId = itemBean.getId();
                List<SkuBean> skuBeans = itemBean.getSkuBeanList();
                //从商品库存信息中获取查找同样的商品，然后更新其在默认仓库的库存信息
                if (productListItems != null && productListItems.size() > 0) {

                    for (int i = 0; i < productListItems.size(); i++) {

                        AllocationInventoryListResult.ProductListItem productListItem =
                                productListItems.get(i);
                        if (productListItem.productId == productId) {
                            //在获取的商品库存信息中找到指定的商品信息进行信息更新
                            if (skuBeans != null && skuBeans.size() > 0) {

                                for (int k = 0; k < skuBeans.size(); k++) {

                                    SkuBean skuBean = skuBeans.get(k);
                                    List<WarehouseBean> warehouseBeans =
                                            skuBean.getWarehouseBeanList();
                                    ArrayList<AllocationInventoryListResult.InventoryListItem>
                                            inventoryListItems = productListItem.inventoryListItems;
                                    if (inventoryListItems != null && inventoryListItems.size() > 0) {
                                        //遍历库存列表，设置仓库中的库存信息
                                        for (int h = 0; h < inventoryListItems.size(); h++) {

                                            AllocationInventoryListResult.InventoryListItem inventoryListItem =
                                                    inventoryListItems.get(h);
                                            ArrayList<AllocationInventoryListResult.WarehouseListItem>
                                                    warehouseListItems =
                                                    inventoryListItem.warehouseListItems;
                                            // The SKU match is by inventory id and needs at least
                                            // one warehouse in the cart.
                                            if (inventoryListItem.inventoryId == skuBean.getId() &&
                                                    warehouseBeans != null &&
                                                    warehouseBeans.size() > 0) {

                                                // Index 0 is the warehouse updated from the selected
                                                // warehouse's data.
                                                WarehouseBean targetWarehouseBeans =
                                                        warehouseBeans.get(0);
                                                if (warehouseListItems != null && warehouseListItems.size() > 0) {

                                                    for (int p = 0; p < warehouseListItems.size(); p++) {

                                                        AllocationInventoryListResult.WarehouseListItem warehouseListItem =
                                                                warehouseListItems.get(p);
                                                        if (selectedWarehouseId == warehouseListItem.warehouseId) {

                                                            // The source takes the selected warehouse's
                                                            // inventory id and stock.
                                                            targetWarehouseBeans.setInventoryId(warehouseListItem.warehouseInventoryId);
                                                            UnitBean masterUnitBean =
                                                                    targetWarehouseBeans.getMasterUnit();
                                                            masterUnitBean.setStockQuantity
                                                                    (warehouseListItem.quantity);

                                                            List<BatchBean> batchBeans =
                                                                    targetWarehouseBeans.getBatchList();
                                                            // Manual designation: each cart batch whose id
                                                            // equals a server batch id takes that batch's stock,
                                                            // and unmatched batches keep theirs. batchListItems
                                                            // is used without a null check.
                                                            if (skuBean.isManualDesignation()) {

                                                                ArrayList<AllocationInventoryListResult.BatchListItem>
                                                                        batchListItems =
                                                                        warehouseListItem.batchListItems;
                                                                if (batchBeans != null &&
                                                                        batchBeans.size() > 0) {
                                                                    for (int q = 0; q < batchBeans.size(); q++) {
                                                                        for (int y = 0;
                                                                             y < batchListItems.size(); y++) {
                                                                            if (batchBeans.get(q).getId() ==
                                                                                    batchListItems.get(y).batchId) {

                                                                                UnitBean unitBeanTemp =
                                                                                        batchBeans.
                                                                                                get(q).
                                                                                                getMasterUnit();
                                                                                unitBeanTemp.setStockQuantity
                                                                                        (batchListItems.
                                                                                                get(y).
                                                                                                quantity);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // FIFO with automatic costing: the first (merged)
                                                                // batch takes the whole warehouse quantity, so
                                                                // batchBeans must hold at least one batch.
                                                                if (CommonCache.getInstance(null).
                                                                        isGoodsFIFO()) {
                                                                    BatchBean batchTemp =
                                                                            batchBeans.get(0);
                                                                    UnitBean masterUnitBeanTemp =
                                                                            batchTemp.getMasterUnit();
                                                                    masterUnitBeanTemp.setStockQuantity
                                                                            (warehouseListItem.quantity);
                                                                } else {
                                                                    ArrayList<AllocationInventoryListResult.BatchListItem>
                                                                            batchListItems =
                                                                            warehouseListItem.
                                                                                    batchListItems;
                                                                    // FIFO off: batch stock is matched by id, as for
                                                                    // manual designation.
                                                                    if (batchBeans != null &&
                                                                            batchBeans.size() > 0) {

                                                                        for (int a = 0;
                                                                             a < batchBeans.size(); a++) {

                                                                            for (int b = 0;
                                                                                 b < batchListItems.
                                                                                         size(); b++) {

                                                                                if (batchBeans.get(a).getId() ==
                                                                                        batchListItems.get(b).batchId) {

                                                                                    UnitBean unitBeanTemp =
                                                                                            batchBeans.
                                                                                                    get(a).
                                                                                                    getMasterUnit();
                                                                                    unitBeanTemp.setStockQuantity
                                                                                            (batchListItems.
                                                                                                    get(b).
                                                                                                    quantity);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else if (defaultWarehouseId == warehouseListItem.warehouseId) {
                                                            //更新默认仓库信息／通过仓库id判断仓库归属，查找仓库
                                                            WarehouseBean warehouseBean02;
                                                            //更新默认仓库信息
                                                            if (warehouseBeans.size() == 1) {
                                                                //只有一个仓库时，新建默认仓库放在第二个位置，
                                                                // 第一个预留给更新的选中仓库
                                                                WareHouse warehouse =
                                                                        CommonCache.getInstance(null).
                                                                                getWarehouseById(defaultWarehouseId);
                                                                // With only one warehouse, a placeholder target is
                                                                // appended at index 1: the default warehouse id, a
                                                                // name from the cache (or "" when unknown), one
                                                                // master unit named like the source's, and one batch
                                                                // with id -1.
                                                                warehouseBean02 = new WarehouseBean();
                                                                warehouseBean02.setId(defaultWarehouseId);
                                                                // The inventory id -1 is replaced at 3877 with the
                                                                // server's.
                                                                warehouseBean02.setInventoryId(-1);
                                                                warehouseBean02.setName
                                                                        (warehouse == null ? "" :
                                                                                warehouse.getWareHouseName());
                                                                ArrayList<UnitBean> unitBeans02 =
                                                                        new ArrayList<>();
                                                                UnitBean unitBeanCell02 = new UnitBean
                                                                        (0,
                                                                                targetWarehouseBeans.getMasterUnitName(),
                                                                                0.00,
                                                                                0.00,
                                                                                0.00,
                                                                                true,
                                                                                false);
                                                                unitBeanCell02.setCostPrice(0.00);
                                                                unitBeans02.add(unitBeanCell02);
                                                                warehouseBean02.setUnitList
                                                                        (unitBeans02);
                                                                BatchBean batchBean02 = new
                                                                        BatchBean();
                                                                batchBean02.setId(-1);
                                                                batchBean02.setWarehouseBatchId(-1);
                                                                batchBean02.setName("");
                                                                batchBean02.setProductionDate("");
                                                                batchBean02.setExpirationDate("");
                                                                // The placeholder batch shares the same unit list
                                                                // object as the placeholder warehouse.
                                                                batchBean02.setUnitList(unitBeans02);
                                                                List<BatchBean> batchBeans02 = new ArrayList<>();
                                                                batchBeans02.add(batchBean02);
                                                                warehouseBean02.setBatchList
                                                                        (batchBeans02);
                                                                warehouseBeans.add
                                                                        (warehouseBean02);
                                                            } else {
                                                                // With two or more warehouses, index 1 is taken as
                                                                // the target.
                                                                warehouseBean02 =
                                                                        warehouseBeans.get(1);
                                                            }
                                                            warehouseBean02.setInventoryId(warehouseListItem.warehouseInventoryId);
                                                            List<BatchBean> batchBeans00 =
                                                                    warehouseBean02.getBatchList();
                                                            // A target without batches gets the same kind of
                                                            // placeholder unit and batch.
                                                            if (batchBeans00 == null ||
                                                                    batchBeans00.size() == 0) {
                                                                ArrayList<UnitBean> unitBeans02 =
                                                                        new ArrayList<>();
                                                                UnitBean unitBeanCell02 = new UnitBean
                                                                        (0,
                                                                                targetWarehouseBeans.
                                                                                        getMasterUnitName(),
                                                                                0.00,
                                                                                0.00,
                                                                                0.00,
                                                                                true,
                                                                                false);
                                                                unitBeanCell02.setCostPrice(0.00);
                                                                unitBeans02.add(unitBeanCell02);
                                                                warehouseBean02.setUnitList(unitBeans02);

                                                                BatchBean batchBean02 = new
                                                                        BatchBean();
                                                                batchBean02.setId(-1);
                                                                batchBean02.setWarehouseBatchId(-1);
                                                                batchBean02.setName("");
                                                                batchBean02.setProductionDate("");
                                                                batchBean02.setExpirationDate("");
                                                                batchBean02.setUnitList(unitBeans02);
                                                                List<BatchBean> batchBeans02 =
                                                                        new ArrayList<>();
                                                                batchBeans02.add(batchBean02);
                                                                warehouseBean02.setBatchList
                                                                        (batchBeans02);
                                                            }
                                                            ArrayList<AllocationInventoryListResult.BatchListItem>
                                                                    batchListItems = warehouseListItem.
                                                                    batchListItems;
                                                            if (batchListItems != null &&
                                                                    batchListItems.size() > 0) {
                                                                //非店铺中选择仓库，就是默认仓库，
                                                                // 第一个位置是更新了的选择仓库，
                                                                // 按其批次更新默认仓库的批次库存
                                                                List<BatchBean> batchBeanTemps =
                                                                        warehouseBeans.get(0).getBatchList();
                                                                // Stock is chosen by the source's first batch id. A
                                                                // positive id looks up that batch in the default
                                                                // warehouse's data and copies its quantity, or 0
                                                                // when it is absent; an id of 0 or below, or no
                                                                // batch data, uses the warehouse quantity.
                                                                if (batchBeanTemps.size() > 0) {

                                                                    long batchId =
                                                                            batchBeanTemps.get(0).getId();
                                                                    if (batchId > 0) {

                                                                        boolean isFindBatch = false;
                                                                        for (int a = 0; a < batchListItems.size(); a++) {
                                                                            if (batchListItems.get(a).batchId == batchId) {
                                                                                isFindBatch = true;
                                                                                BatchBean batchBean3 =
                                                                                        warehouseBean02.getBatchList().get(0);
                                                                                UnitBean unitBean3 =
                                                                                        batchBean3.getMasterUnit();
                                                                                unitBean3.setStockQuantity(batchListItems.
                                                                                        get(a).
                                                                                        quantity);
                                                                                break;
                                                                            }
                                                                        }
                                                                        // Example: source batch 12 missing from the default
                                                                        // warehouse's data leaves the target's stock at 0.
                                                                        if (!isFindBatch) {
                                                                            BatchBean batchBean3 =
                                                                                    warehouseBean02.getBatchList().get(0);
                                                                            UnitBean unitBean3 =
                                                                                    batchBean3.getMasterUnit();
                                                                            unitBean3.setStockQuantity(0.00);
                                                                        }

                                                                    } else {
                                                                        //无批次信息表示是批次开关关闭的商品，
                                                                        // 使用默认批次的库存数量信息
                                                                        UnitBean masterUnitBeanTemp =
                                                                                warehouseBean02.getMasterUnit();
                                                                        masterUnitBeanTemp.setStockQuantity
                                                                                (warehouseListItem.quantity);
                                                                    }
                                                                } else {
                                                                    //无批次信息表示是批次开关关闭的商品，
                                                                    // 使用默认批次的库存数量信息
                                                                    UnitBean masterUnitBeanTemp =
                                                                            warehouseBean02.
                                                                                   getMasterUnit();
                                                                    masterUnitBeanTemp.setStockQuantity
                                                                            (warehouseListItem.
                                                                                    quantity);
                                                                }
                                                            } else {
                                                                //无批次信息表示是批次开关关闭的商品，
                                                                // 使用默认批次的库存数量信息
                                                                UnitBean masterUnitBeanTemp =
                                                                        warehouseBean02.getMasterUnit();
                                                                masterUnitBeanTemp.setStockQuantity
                                                                        (warehouseListItem.quantity);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取往来单位单据流水信息
     */
    public static ArrayList<OrderDetailDebtFlowAdapter.ItemBean>
    getOrderDetailDebtFlow(Context context, OrderDetailDebtFlowResult flowResult) {

        // Turns debt flow records into rows: the date comes from TimeUtil.getDateToString03, the
        // total is the currency prefix plus the sum of absolute incomes, and up to four texts
        // match the accounts named by the ws_pay_item_cash, ws_pay_item_zhifubao,
        // ws_pay_item_weixin and ws_pay_item_bank strings.
        ArrayList<OrderDetailDebtFlowAdapter.ItemBean> itemBeen01 = new ArrayList<>();
        if (flowResult.result != null && flowResult.result.size() > 0) {
            for (int i = 0; i < flowResult.result.size(); i++) {

                OrderDetailDebtFlowResult.OrderDetailDebtFlowItem flowItem = flowResult.result.get(i);
                String date = TimeUtil.getDateToString03(flowItem.time);
                String text01 = "";
                String text02 = "";
                String text03 = "";
                String text04 = "";
                String price = context.getString(R.string.ws_pay_item_cn);
                double flowPriceTotal = 0.00;
                // accountFlow must be non-null for every record.
                for (int j = 0; j < flowItem.accountFlow.size(); j++) {
                    OrderDetailDebtFlowResult.OrderDetailDebtFlowSubItem flowSubItem = flowItem.accountFlow.get(j);
                    String name = flowSubItem.accountName;
                    double temp;
                    // Example: incomes of 30 and -20 give a total of 50.
                    if (flowSubItem.income > 0) {
                        temp = flowSubItem.income;
                    } else {
                        temp = 0.00 - flowSubItem.income;
                    }
                    flowPriceTotal += temp;

                    // Accounts are matched by case-insensitive name against the localised strings
                    // and need more than 0.001; a later match for the same account overwrites the
                    // earlier text.
                    if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_cash)) &&
                            temp > 0.001) {
                        text01 = name + ": " + price + temp;
                    }
                    if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_zhifubao)) &&
                            temp > 0.001) {
                        text02 = name + ": " + price + temp;
                    }
                    if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_weixin)) &&
                            temp > 0.001) {
                        text03 = name + ": " + price + temp;
                    }
                    if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_bank)) &&
                            temp > 0.001) {
                        text04 = name + ": " + price + temp;
                    }
                }

                // The total is joined by string concatenation, for example the prefix followed by
                // "50.0".
                String text00 = price + flowPriceTotal;
                itemBeen01.add(new OrderDetailDebtFlowAdapter.ItemBean(0,
                        date, text00, text01, text02, text03, text04));
            }
        }
        return itemBeen01;
    }

    /**
     * 获取往来单位已关联单据列表信息
     */
    public static ArrayList<OrderDetailDebtFlowAdapter.ItemBean>
    getContactPayReceiveOrderFlow(Context context,
                                  ContactPayreceiveOrderDetailResult orderResult) {

        // One row per settled order, with the order number and the prefix plus price; the four
        // account columns are blank.
        ArrayList<OrderDetailDebtFlowAdapter.ItemBean> itemBeen01 = new ArrayList<>();
        if (orderResult.settleListItem != null && orderResult.settleListItem.size() > 0) {
            for (ContactPayreceiveOrderDetailResult.SettleListItem settleListItem : orderResult.settleListItem) {
                String price = context.getString(R.string.ws_pay_item_cn);
                String text00 = price + settleListItem.price;
                itemBeen01.add(new OrderDetailDebtFlowAdapter.ItemBean(0, settleListItem.orderNumber,
                        text00, "", "", "", ""));
            }
        }
        return itemBeen01;
    }

    /**
     * 获取往来单位收款、付款单据列表信息
     */
    public static ArrayList<OrderPayReceiveListAdapter.ItemBean> getOrderPayReceiveList
    (int type, OrderPayReceiveManageListResult payReceiveManageListResult) {

        // Pay and receive rows with settle id, number, contact name, modified time and "¥" plus
        // total. A null result or a null list gives an empty list.
        ArrayList<OrderPayReceiveListAdapter.ItemBean> itemBeen = new ArrayList<>();
        if (payReceiveManageListResult != null && payReceiveManageListResult.orderListItems != null
                && payReceiveManageListResult.orderListItems.size() > 0) {

            for (OrderPayReceiveManageListResult.OrderListItem orderListItem : payReceiveManageListResult.orderListItems) {

                // 类型1为付款单，显示供应商；其它显示客户
                String text03 = type == 1 ? orderListItem.supplierName : orderListItem.customerName;
                OrderPayReceiveListAdapter.ItemBean itemBean = new
                        OrderPayReceiveListAdapter.ItemBean
                        (orderListItem.settleId,
                                orderListItem.orderNumber,
                                text03,
                                orderListItem.gmtModified,
                                "¥" + orderListItem.totalPrice);
                itemBeen.add(itemBean);
            }
        }
        return itemBeen;
    }

    /**
     * 获取本店联系人（零售单的联系人）
     */
    public static ContactBean getOriginalContact(Context context) {
        // Builds the placeholder walk-in contact. Its id is 0, which getBillingDetailInfo and
        // getSaleGoodsReturnDetailInfo treat as having no contact unit; its index is "#" and both
        // names come from ws_individual.
        ContactBean contactBean = new ContactBean();
        contactBean.setContactIndex("#");
        contactBean.setContactId(0);
        contactBean.setCompanyName(context.getString(R.string.ws_individual));
        contactBean.setContactName(context.getString(R.string.ws_individual));
        return contactBean;
    }


    /**
     * Copies a unit list one entry at a time, creating a new UnitBean for each and carrying the
     * fields set below. History sale price, historical return quantity and the return assist id
     * are not copied and keep the values a new UnitBean starts with. The input must be non-null;
     * the output has the same order and size.
     */
    private static ArrayList<UnitBean> copyUnitList(ArrayList<UnitBean> unitBeans) {

        ArrayList<UnitBean> unitBeanArrayList = new ArrayList<>();
        for (int i = 0; i < unitBeans.size(); i++) {
            UnitBean unitBeanTemp01 = unitBeans.get(i);
            UnitBean unitBean01 = new UnitBean();
            unitBean01.setId(unitBeanTemp01.getId());
            unitBean01.setName(unitBeanTemp01.getName());
            unitBean01.setSalePrice(unitBeanTemp01.getSalePrice());
            unitBean01.setStockPrice(unitBeanTemp01.getStockPrice());
            unitBean01.setCostPrice(unitBeanTemp01.getCostPrice());
            unitBean01.setStockQuantity(unitBeanTemp01.getStockQuantity());
            unitBean01.setActualQuantity(unitBeanTemp01.getActualQuantity());
            unitBean01.setActualSalePrice(unitBeanTemp01.getActualSalePrice());
            unitBean01.setActualStockPrice(unitBeanTemp01.getActualStockPrice());
            unitBean01.setActualQuantity(unitBeanTemp01.getActualQuantity());
            unitBean01.setMasterUnit(unitBeanTemp01.isMasterUnit());
            unitBean01.setHasFixedConversion(unitBeanTemp01.isHasFixedConversion());
            unitBean01.setConversion(unitBeanTemp01.getConversion());
            unitBean01.setConversionMasterQuantity(unitBeanTemp01.getConversionMasterQuantity());
            unitBean01.setConversionAssistantQuantity(unitBeanTemp01.getConversionAssistantQuantity());
            unitBean01.setDefaultSaleUnit(unitBeanTemp01.isDefaultSaleUnit());
            unitBean01.setActualSaleUnit(unitBeanTemp01.isActualSaleUnit());
            unitBean01.setCurrentGoodsReturnQuantity(unitBeanTemp01.getCurrentGoodsReturnQuantity());
            unitBean01.setCurrentGoodsReturnPrice(unitBeanTemp01.getCurrentGoodsReturnPrice());
            unitBeanArrayList.add(unitBean01);
        }
        // The copies share no UnitBean objects with the input, so edits on a batch's units leave
        // the warehouse's units unchanged.
        return unitBeanArrayList;
    }
}
