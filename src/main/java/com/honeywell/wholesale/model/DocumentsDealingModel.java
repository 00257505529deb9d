/*
 * Converts between the app's editing beans (OrderBean, GoodsSelectorItemBean, SkuBean,
 * WarehouseBean, UnitBean) and the server's order request and response entities, and builds row
 * beans for the list adapters. Outgoing builders such as getBillingDetailInfo,
 * getPurchaseDetailInfo and getGoodsReturnDetailInfo walk goods, then SKUs, then warehouses, then
 * units, and copy each level into the nested request entity. Incoming converters such as
 * transferBillingDetail and transferOrderBeanToOrderDetail walk the response in the same order,
 * rebuild the bean tree and put the master unit at index 0 of each unit list. Every method is
 * static. Shared data is read through the passed Context from PreferenceUtil, ContactsOper and
 * CommonCache. Many branches depend on integer mode or deal-type codes and on server status codes,
 * so callers must pass the codes those branches test.
 */
package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.entity.AllocationOrderInfo;
import com.honeywell.wholesale.entity.AllocationOrderListResult;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.ContactPayreceiveOrderDetailResult;
import com.honeywell.wholesale.entity.CustomerPayReceiveListResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.GoodsReturnOrderInfo;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowResult;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListResult;
import com.honeywell.wholesale.entity.PurchaseOrderDetailResult;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity.SupplierPayReceiveListResult;
import com.honeywell.wholesale.entity.entity_profile.AssistUnit;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.PurchasePremiunItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingGoodsItemBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.adapter.AllocationOrderListAdapter;
import com.honeywell.wholesale.ui.adapter.CustomerReceivableListAdapter;
import com.honeywell.wholesale.ui.adapter.DebtListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderDetailDebtFlowAdapter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderPayReceiveListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static conversion helpers and no fields. A result depends only on the arguments and
 * on the context-backed stores read inside each method.
 */
public class DocumentsDealingModel {

    /**
     * 获取销售单据的base信息
     */

    public static BillingDetailBean getBillingDetailInfo(Context context, OrderBean orderBean) {

        // Builds the sale request from an edited OrderBean. The bean's three prices are split into
        // a total, a discount and an adjustment. transferBillingDetail performs the exact reverse
        // split, so the two methods must be changed together.
        BillingDetailBean billingDetailBean = new BillingDetailBean();

        //销售单据base

        //单据id
        billingDetailBean.setSaleId(orderBean.getOrderId());

        //店铺id
        billingDetailBean.setShopId(PreferenceUtil.getLoginShopId(context));

        //实际销售总金额
        billingDetailBean.setTotalPrice(orderBean.getActualPrice());

        //优惠金额
        double discardOddmentPrice = orderBean.getDiscardOddmentPrice() - orderBean.getTotalPrice();
        // Discount is the after-odd-amount price minus the bean's total, so it is zero or negative
        // when the order was reduced. Example: totalPrice 100 and discardOddmentPrice 95 give -5.
        // The value passes through DecimalFormatUtil.doubleFormat2 before it is stored.
        billingDetailBean.setDiscountPrice(DecimalFormatUtil.doubleFormat2(discardOddmentPrice));

        //调整值
        double adjustPrice = orderBean.getActualPrice() - orderBean.getDiscardOddmentPrice();
        // Adjustment is the final price minus the after-odd-amount price. Example: actualPrice 97
        // and discardOddmentPrice 95 give 2. With the numbers above, the request carries total 97,
        // discount -5 and adjustment 2, and transferBillingDetail rebuilds 100, 95 and 97 from
        // those three values.
        billingDetailBean.setAdjustmentValue(DecimalFormatUtil.doubleFormat2(adjustPrice));

        //备注
        billingDetailBean.setRemark(orderBean.getRemark());

        //客户相关
        long customerId = orderBean.getContactId();

        //客户id
        billingDetailBean.setCustomerId(customerId);

        // A contact id of 0 marks a walk-in buyer; getOriginalContact gives its placeholder
        // contact that id. Only a nonzero id is looked up in ContactsOper. The lookup result is
        // used without a null check, so the contact must exist in local storage.
        if (customerId != 0) {
            //是客户
            ContactBean contactBean = ContactsOper.getInstance(context).getContactBeanById(customerId);

            //客户名称
            billingDetailBean.setCustomerName(contactBean.getCompanyName());

            //客户地址
            billingDetailBean.setAddress(contactBean.getContactAddress());

            //客户联系人名称
            billingDetailBean.setContactName(contactBean.getContactName());

            //客户电话
            billingDetailBean.setContactPhone(contactBean.getContactPhone());

        } else {
            //散客
            billingDetailBean.setCustomerName(orderBean.getContactName());
            // For a walk-in buyer the typed name fills both the customer name and the contact
            // name. Address and phone are not set on this path.
            billingDetailBean.setContactName(orderBean.getContactName());

        }

        //获取选择的商品
        List<GoodsSelectorItemBean> goodsSelectorItemBeans = orderBean.getGoodsSelectorItemBeanList();

        // When no goods are selected, the sale list is left unset and only the header fields are
        // filled. Both returns below hand back the same object.
        if (goodsSelectorItemBeans != null && goodsSelectorItemBeans.size() != 0) {

            // The request holds one BillingGoodsItemBean per selected product, in selection order.
            ArrayList<BillingGoodsItemBean> billingGoodsItemBeans = new ArrayList<BillingGoodsItemBean>();

            for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {

                //商品
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);

                //批发单据的商品
                BillingGoodsItemBean billingGoodsItemBean = new BillingGoodsItemBean();

                //商品id
                billingGoodsItemBean.setGoodsId(goodsSelectorItemBean.getId());

                //商品名称
                billingGoodsItemBean.setGoodsName(goodsSelectorItemBean.getName());

                //商品sku
                ArrayList<SkuBean> skuBeans = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

                //商品sku转换
                ArrayList<BillingGoodsItemBean.OrderGoodsSkuCombineItem> orderGoodsSkuCombineItems = new ArrayList<BillingGoodsItemBean.OrderGoodsSkuCombineItem>();

                // The SKU and warehouse lists are cast to ArrayList and iterated without null
                // checks. Every selected product must therefore carry a non-null SKU list, and
                // every SKU a non-null warehouse list.
                for (int j = 0; j < skuBeans.size(); j++) {
                    SkuBean skuBean = skuBeans.get(j);
                    // Each SKU sends its total quantity in master units and the master unit's
                    // actual sale price. Per-unit detail travels separately in the warehouse
                    // items.
                    BillingGoodsItemBean.OrderGoodsSkuCombineItem sku = new BillingGoodsItemBean.OrderGoodsSkuCombineItem();

                    //skuid
                    sku.setId(skuBean.getId());

                    //提交的数量
                    sku.setQuantity(skuBean.getTotalMasterUnitQuantity());

                    //折扣
                    sku.setDiscount(skuBean.getDiscount());

                    //单价
                    sku.setSalePrice(skuBean.getMasterUnit().getActualSalePrice());

                    //wareHouse属性
                    ArrayList<WarehouseBean> warehouseBeans = (ArrayList<WarehouseBean>) skuBean.getWarehouseBeanList();

                    //warehouse转换
                    ArrayList<BillingGoodsItemBean.OrderSkuCombineWarehouseItem> orderSkuCombineWarehouseItems =
                            new ArrayList<BillingGoodsItemBean.OrderSkuCombineWarehouseItem>();

                    for (int x = 0; x < warehouseBeans.size(); x++) {
                        //wareHouse
                        WarehouseBean warehouseBean = warehouseBeans.get(x);

                        BillingGoodsItemBean.OrderSkuCombineWarehouseItem orderSkuCombineWarehouseItem =
                                new BillingGoodsItemBean.OrderSkuCombineWarehouseItem();

                        orderSkuCombineWarehouseItem.setName(warehouseBean.getName());
                        // The request's id field is filled from getInventoryId, not from the
                        // warehouse's getId. getPurchaseDetailInfo, by contrast, sends the
                        // warehouse id.
                        orderSkuCombineWarehouseItem.setId(warehouseBean.getInventoryId());

                        //仓库主单位数量
                        orderSkuCombineWarehouseItem.setQuantity(warehouseBean.getMasterUnitSaleQuantity());

                        //主单位名称
                        orderSkuCombineWarehouseItem.setUnitName(warehouseBean.getMasterUnitName());


                        //辅助单位
                        ArrayList<Unit> units = new ArrayList<Unit>();

                        //单位列表
                        ArrayList<UnitBean> unitBeans = (ArrayList<UnitBean>) warehouseBean.getUnitList();

                        // Assist units are collected only when the warehouse lists more than one
                        // unit. With a single unit, the assist list stays empty. The master unit
                        // is skipped inside the loop because its quantity and price already travel
                        // on the warehouse and SKU items.
                        if (unitBeans.size() > 1) {

                            for (int z = 0; z < unitBeans.size(); z++) {
                                //单位
                                UnitBean unitBean = unitBeans.get(z);

                                //非主单位
                                if (unitBean.isMasterUnit()) {

                                } else {
                                    //辅助单位
                                    Unit unit = new Unit();

                                    //单位id
                                    unit.setUnitId(unitBean.getId());

                                    //名称
                                    unit.setUnitName(unitBean.getName());

                                    //价格
                                    unit.setUnitPrice(unitBean.getActualSalePrice());

                                    //数量
                                    unit.setunitQuantity(unitBean.getActualQuantity());

                                    //标记
                                    unit.setUnitMasterFlag(unitBean.isActualSaleUnit());

                                    // setUnitMasterFlag receives isActualSaleUnit. The flag sent
                                    // therefore marks the unit the sale was entered in, not the
                                    // master unit.
                                    units.add(unit);

                                }

                            }

                        }

                        //辅助单位列表
                        orderSkuCombineWarehouseItem.setAssistList(units);

                        // A warehouse item is added even when its assist list is empty, so every
                        // warehouse of the SKU appears in the request.
                        orderSkuCombineWarehouseItems.add(orderSkuCombineWarehouseItem);

                    }

                    //wareHouse
                    sku.setWarehouseItems(orderSkuCombineWarehouseItems);


                    orderGoodsSkuCombineItems.add(sku);
                }

                //sku
                billingGoodsItemBean.setGoodsSkuCombineItems(orderGoodsSkuCombineItems);

                billingGoodsItemBeans.add(billingGoodsItemBean);

            }

            //商品
            billingDetailBean.setSaleList(billingGoodsItemBeans);

            return billingDetailBean;

        }

        // Reached only when no goods were selected.
        return billingDetailBean;

    }


    /**
     * Rebuilds an editable OrderBean from a sale detail response, reversing getBillingDetailInfo.
     * mod selects extra handling. Modes 3 and 5 also prepare the bean for a return against this
     * sale: sale link, remaining and refunded quantities, and standard prices. In modes 0, 3 and
     * 5, the master unit becomes the default unit whenever no assist unit carries the master flag.
     * Products, SKUs and warehouses are rebuilt in response order, with the master unit first in
     * every unit list.
     */
    public static OrderBean transferBillingDetail(Context context, int mod, SaleOrderDetailResult item) {

        OrderBean orderBean = new OrderBean();

        //单据用户信息
        BasicUserInfoBean basicUserInfoBean = new BasicUserInfoBean();

        //名称
        basicUserInfoBean.setName(item.contactName);

        //电话
        basicUserInfoBean.setPhone(item.contactPhone);

        orderBean.setUserInfo(basicUserInfoBean);

        // In modes 3 and 5 the sale id is also stored as the linked sale order id.
        // getGoodsReturnDetailInfo later treats a positive value there as a return tied to a sale.
        if (mod == 3 || mod == 5) {

            orderBean.setSaleOrderId(item.saleId);

            orderBean.setGoodsreturnFlag(item.goodsReturnFlags);

        }

        //单号id
        orderBean.setOrderId(item.saleId);

        //客户id
        orderBean.setContactId(item.customerId);

        //客户名称
        orderBean.setContactName(item.customerName);

        //客户地址
        orderBean.setAddress(item.address);

        //合计
        double tempTotalPrice = item.totalPrice - item.discountprice - item.adjustmentvalue;

        // The three prices above reverse getBillingDetailInfo: total = totalPrice - discount -
        // adjustment, after-odd-amount = totalPrice - adjustment, and actual = totalPrice.
        // Example: 97, -5 and 2 give 100, 95 and 97. The variable total stays 0.0 throughout, so
        // subtracting refunded quantities from it below stores those quantities negated.
        double total = 0.0;

        //合计
        orderBean.setTotalPrice(tempTotalPrice);

        //优惠金额
        orderBean.setDiscardOddmentPrice(item.totalPrice - item.adjustmentvalue);

        //实际金额（原金额）
        orderBean.setActualPrice(item.totalPrice);

        //备注
        orderBean.setRemark(item.remark);

        // Odd-amount removal is reported as on whenever the response carries a nonzero discount,
        // whatever its sign.
        if (item.discountprice != 0) {

            orderBean.setDiscardOddment(true);

        } else {

            orderBean.setDiscardOddment(false);

        }

        //子单据
        ArrayList<SaleOrderDetailResult.SaleOrderItemList> saleOrderItemLists = item.saleOrderItemLists;

        //商品基类
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = new ArrayList<GoodsSelectorItemBean>();


        // saleOrderItemLists is read without a null check, so the response must carry the list,
        // though it may be empty. An empty list yields an OrderBean with an empty goods list.
        if (saleOrderItemLists.size() > 0) {

            // Products keep the response order, so positions line up between the response and the
            // rebuilt bean.
            for (int i = 0; i < saleOrderItemLists.size(); i++) {
                //子单据
                SaleOrderDetailResult.SaleOrderItemList saleOrderItemList = saleOrderItemLists.get(i);

                //商品
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();

                //商品id
                goodsSelectorItemBean.setId(saleOrderItemList.productId);

                //商品名称
                goodsSelectorItemBean.setName(saleOrderItemList.productName);


                // The product-level master unit is copied from the response item as it is.
                goodsSelectorItemBean.setMasterUnit(saleOrderItemList.getMasterUnit());

                //sku列表
                ArrayList<SaleOrderDetailResult.SaleOrderSkuListItem> saleOrderSkuListItem =
                        saleOrderItemList.saleOrderSkuListItems;


                ArrayList<SkuBean> skuBeans = new ArrayList<SkuBean>();

                // A missing or empty SKU list leaves the product with no SKUs instead of failing.
                if (saleOrderSkuListItem != null && saleOrderSkuListItem.size() > 0) {

                    for (int j = 0; j < saleOrderSkuListItem.size(); j++) {

                        SaleOrderDetailResult.SaleOrderSkuListItem saleOrderSkuItem = saleOrderSkuListItem.get(j);

                        // The SKU id comes from inventoryId, the same id getBillingDetailInfo
                        // sends back as the SKU id.
                        SkuBean skuBean = new SkuBean();

                        //skuid
                        skuBean.setId(saleOrderSkuItem.inventoryId);

                        //商品折扣
                        skuBean.setDiscount(saleOrderSkuItem.discount);

                        //商品的条码
                        skuBean.setBarcode(saleOrderSkuItem.productCode);

                        //商品的编码
                        skuBean.setGoodsNumber(saleOrderSkuItem.productNumber);

                        //商品的名称
                        skuBean.setName(saleOrderSkuItem.name);

                        //sku的仓库列表
                        ArrayList<SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem> wareHouses =
                                saleOrderSkuItem.warehouseItems;

                        //wareHouse
                        ArrayList<WarehouseBean> warehouseBeans = new ArrayList<WarehouseBean>();


                        // Each warehouse entry becomes a WarehouseBean with its own unit list. A
                        // SKU without warehouse entries gets an empty list.
                        if (wareHouses != null && wareHouses.size() > 0) {

                            for (int x = 0; x < wareHouses.size(); x++) {

                                //仓库明细
                                SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem wareHouse = wareHouses.get(x);

                                //wareHouseBean
                                WarehouseBean warehouseBean = new WarehouseBean();

                                //wareHouseID
                                warehouseBean.setId(wareHouse.warehouseId);

                                //wareHouseInventoryId
                                warehouseBean.setInventoryId(wareHouse.warehouseInventoryId);

                                //wareHouseName
                                warehouseBean.setName(wareHouse.warehouseName);

                                //明细id
                                warehouseBean.setDetailId(wareHouse.detailId);

                                // Each warehouse gets a fresh unit list with the master unit at
                                // index 0. The mode check after the assist loop relies on that
                                // position.
                                ArrayList<UnitBean> unitBeans = new ArrayList<UnitBean>();

                                //主单位
                                UnitBean masterUnitBean = new UnitBean();

                                //价格
                                masterUnitBean.setActualSalePrice(saleOrderSkuItem.price);

                                //价格
                                masterUnitBean.setSalePrice(saleOrderSkuItem.price);

                                //名称
                                masterUnitBean.setName(wareHouse.masterUnitName);

                                //库存数量
                                masterUnitBean.setStockQuantity(wareHouse.warehouseInventoryTotalQuantity);

                                //实际销售数量
                                masterUnitBean.setActualQuantity(wareHouse.number);

                                // The master unit is given id 0, while the assist units below keep
                                // the ids the server sent.
                                masterUnitBean.setId(0);

                                // In modes 3 and 5, the warehouse id is replaced by the id
                                // CommonCache maps to the warehouse name. The master unit is also
                                // loaded with return data: the standard price becomes the sale
                                // price, the sold price becomes both the history price and the
                                // current return price, and the remaining returnable quantity
                                // becomes the current return quantity.
                                if (mod == 3 || mod == 5) {

                                    warehouseBean.setId(CommonCache.getInstance(context).getWarehouseIdByName(wareHouse.warehouseName));

                                    //标准价格
                                    masterUnitBean.setSalePrice(saleOrderSkuItem.standardPrice);

                                    //历史销售价格
                                    masterUnitBean.setHistorySalePrice(saleOrderSkuItem.price);

                                    //剩余可退数量
                                    masterUnitBean.setCurrentGoodsReturnQuantity(wareHouse.residueQuantity);

                                    //退货价格
                                    masterUnitBean.setCurrentGoodsReturnPrice(saleOrderSkuItem.price);

                                    //历史退货数量
                                    masterUnitBean.setHistoryGoodsReturnQuantity(total - wareHouse.totalRefundQuantity);

                                }

                                //辅助单位列表
                                ArrayList<AssistUnit> assistUnits = wareHouse.assistUnits;

                                // isNo records whether any assist unit has the master flag set.
                                // The mode check after the loop makes the master unit the default
                                // only when none does.
                                boolean isNo = false;

                                // Without assist units, the master unit is the only unit. It is
                                // marked master, default and actual sale unit in every mode.
                                if (assistUnits == null || assistUnits.size() == 0) {

                                    masterUnitBean.setMasterUnit(true);

                                    masterUnitBean.setDefaultSaleUnit(true);

                                    masterUnitBean.setActualSaleUnit(true);

                                    unitBeans.add(masterUnitBean);

                                    // Each branch calls setUnitList separately, and both end with
                                    // the master unit at index 0.
                                    warehouseBean.setUnitList(unitBeans);

                                } else {

                                    // When assist units exist, the master is added first. Its
                                    // default and actual flags are left for the check after the
                                    // loop.
                                    masterUnitBean.setMasterUnit(true);

                                    unitBeans.add(masterUnitBean);

                                    for (int y = 0; y < assistUnits.size(); y++) {
                                        //辅助单位
                                        AssistUnit assistUnit = assistUnits.get(y);

                                        UnitBean unitBean = new UnitBean();

                                        //单位id
                                        unitBean.setId(assistUnit.getUnitId());

                                        //名称
                                        unitBean.setName(assistUnit.getUnitName());

                                        //销售明细辅助单位id
                                        unitBean.setSaleToGoodsReturnAssistId(assistUnit.getSaleDetailAssistId());

                                        //默认售卖
                                        unitBean.setDefaultSaleUnit(assistUnit.isMasterFlag());

                                        //是否实际销售单位
                                        unitBean.setActualSaleUnit(assistUnit.isMasterFlag());

                                        //是否主单位
                                        unitBean.setMasterUnit(false);

                                        //单价
                                        unitBean.setActualSalePrice(assistUnit.getUnitPrice());

                                        //销售价格
                                        unitBean.setSalePrice(assistUnit.getUnitPrice());

                                        //实际售卖数量
                                        unitBean.setActualQuantity(assistUnit.getUnitQuantity());

                                        // This is a bitwise OR on booleans, so isNo becomes true
                                        // as soon as one assist unit is flagged and then stays
                                        // true. Example: flags false, true, false give true, so
                                        // the master is not made default.
                                        isNo = isNo | assistUnit.isMasterFlag();

                                        // In modes 3 and 5, the assist unit's sale price is
                                        // replaced by getAssistPurchasePrice. The sold price moves
                                        // to the history and current return price, and the
                                        // refunded quantity is stored negated, as for the master
                                        // unit.
                                        if (mod == 3 || mod == 5) {

                                            //默认销售单位
                                            unitBean.setDefaultSaleUnit(assistUnit.isMasterFlag());

                                            unitBean.setActualSaleUnit(assistUnit.isMasterFlag());

                                            //标准价格
                                            unitBean.setSalePrice(assistUnit.getAssistPurchasePrice());

                                            //历史销售价格
                                            unitBean.setHistorySalePrice(assistUnit.getUnitPrice());

                                            //剩余可退数量
                                            unitBean.setCurrentGoodsReturnQuantity(assistUnit.getResidueQuantity());

                                            //退货价格
                                            unitBean.setCurrentGoodsReturnPrice(assistUnit.getUnitPrice());

                                            //历史退货数量
                                            unitBean.setHistoryGoodsReturnQuantity(total - assistUnit.getTotalRefundQuantity());

                                        }

                                        unitBeans.add(unitBean);

                                    }

                                    // Only modes 0, 3 and 5 set the master flags here. In other
                                    // modes, when assist units exist, the master stays neither
                                    // default nor actual sale unit. unitBeans.get(0) is the master
                                    // because it was added before the loop.
                                    if (mod == 0 || mod == 3 || mod == 5) {

                                        unitBeans.get(0).setDefaultSaleUnit(!isNo);

                                        unitBeans.get(0).setActualSaleUnit(!isNo);

                                    }

                                    warehouseBean.setUnitList(unitBeans);

                                }

                                warehouseBeans.add(warehouseBean);

                            }


                        }

                        skuBean.setWarehouseBeanList(warehouseBeans);

                        skuBeans.add(skuBean);

                    }


                }

                goodsSelectorItemBean.setSkuBeanList(skuBeans);

                goodsSelectorItemBeans.add(goodsSelectorItemBean);

            }

        }

        // The goods list is set even when empty, so callers always get a non-null list.
        orderBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeans);

        return orderBean;
    }

    /**
     * 获取采购单据
     */

    public static PurchaseOrderInfo getPurchaseDetailInfo(Context context, OrderBean orderBean) {


        // Builds the purchase request from an edited OrderBean. Prices are sent as actualPrice and
        // the original totalPrice, without the sale request's discount split. The contact lookup
        // has no zero-id check, and its result is dereferenced for every order, so the supplier
        // must exist locally. supplierCompanyName is filled from the contact's contact name, while
        // supplierName comes from the order bean.
        PurchaseOrderInfo orderInfo = new PurchaseOrderInfo();

        //店铺id
        orderInfo.shopId = PreferenceUtil.getLoginShopId(context);

        //总计 金额
        orderInfo.totalPrice = orderBean.getActualPrice();

        //原始总金额
        orderInfo.originalTotalPrice = orderBean.getTotalPrice();

        //供应商id
        orderInfo.supplierId = orderBean.getContactId();

        //供应商的名称
        orderInfo.supplierName = orderBean.getContactName();

        //供应商的公司名称
        orderInfo.supplierCompanyName = ContactsOper.getInstance(context).getContactBeanById(orderBean.getContactId()).getContactName();

        //联系人名称
        orderInfo.contactName = orderBean.getUserInfo().getName();

        //电话号码
        orderInfo.contactPhone = orderBean.getUserInfo().getPhone();

        //备注
        orderInfo.remark = orderBean.getRemark();

        //商品集合
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans =
                (ArrayList<GoodsSelectorItemBean>) orderBean.getGoodsSelectorItemBeanList();

        // With no goods, buyList is left unset and the request is returned with header fields
        // only.
        if (goodsSelectorItemBeans == null || goodsSelectorItemBeans.size() == 0) {

            return orderInfo;

        }

        // Products keep selection order, with one PurchaseSaleListItem each.
        ArrayList<PurchaseOrderInfo.PurchaseSaleListItem> purchaseSaleListItems = new ArrayList<PurchaseOrderInfo.PurchaseSaleListItem>();

        for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {

            //商品
            GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);

            PurchaseOrderInfo.PurchaseSaleListItem purchaseSaleListItem =
                    new PurchaseOrderInfo.PurchaseSaleListItem();

            //商品id
            purchaseSaleListItem.productId = goodsSelectorItemBean.getId();

            //商品name
            purchaseSaleListItem.productName = goodsSelectorItemBean.getName();

            //sku
            ArrayList<SkuBean> skuBeans = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

            ArrayList<PurchaseOrderInfo.PurchaseSaleSkuCombineItem> purchaseSaleSkuCombineItems =
                    new ArrayList<PurchaseOrderInfo.PurchaseSaleSkuCombineItem>();

            // A product without SKUs still produces a list item, with an empty SKU list.
            if (skuBeans != null && skuBeans.size() > 0) {

                for (int j = 0; j < skuBeans.size(); j++) {
                    SkuBean skuBean = skuBeans.get(j);
                    // Each SKU is sent with its actual check-in price, its total master quantity
                    // and the master unit's name.
                    PurchaseOrderInfo.PurchaseSaleSkuCombineItem purchaseSaleSkuCombineItem =
                            new PurchaseOrderInfo.PurchaseSaleSkuCombineItem();

                    //sku
                    purchaseSaleSkuCombineItem.inventoryId = skuBean.getId();

                    //进货价格
                    purchaseSaleSkuCombineItem.price = skuBean.getActualCheckInPrice();

                    //数量
                    purchaseSaleSkuCombineItem.quantity = skuBean.getTotalMasterQuantity();

                    //单位
                    purchaseSaleSkuCombineItem.unitName = skuBean.getMasterUnitName();

                    //批号
                    if (skuBean.isBatchSelected()) {

                        // A selected batch sends its id and name; otherwise batch id 0 and an
                        // empty name are sent. getBatchBean must be non-null whenever
                        // isBatchSelected is true.
                        purchaseSaleSkuCombineItem.batchId = skuBean.getBatchBean().getId();

                        purchaseSaleSkuCombineItem.batchName = skuBean.getBatchBean().getBatchName();

                    } else {
                        //未选批号
                        purchaseSaleSkuCombineItem.batchId = 0;

                        purchaseSaleSkuCombineItem.batchName = "";

                    }

                    //附加费用合计
                    purchaseSaleSkuCombineItem.totalPremium = skuBean.getTotalExtraPrice();

                    //附加费用
                    ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem> purchaseSalePremiunItems =
                            new ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem>();

                    // Each extra cost becomes a premium item carrying its id as flowTypeId, its
                    // cost as premiumPrice and its name as remark.
                    // transferPurchaseOrderBeanToOrderDetail maps the same three fields back into
                    // ExtraCostBeans.
                    if (skuBean.getExtraCostBeanList() != null && skuBean.getExtraCostBeanList().size() > 0) {

                        for (int x = 0; x < skuBean.getExtraCostBeanList().size(); x++) {

                            ExtraCostBean extraCostBean = skuBean.getExtraCostBeanList().get(x);

                            PurchaseOrderInfo.PurchaseSalePremiunItem purchaseSalePremiunItem =
                                    new PurchaseOrderInfo.PurchaseSalePremiunItem();

                            purchaseSalePremiunItem.flowTypeId = extraCostBean.getId();

                            purchaseSalePremiunItem.premiumPrice = extraCostBean.getCost();

                            purchaseSalePremiunItem.remark = extraCostBean.getName();

                            purchaseSalePremiunItems.add(purchaseSalePremiunItem);

                        }

                    }

                    purchaseSaleSkuCombineItem.premiunItems = purchaseSalePremiunItems;

                    //仓库
                    ArrayList<WareHouse> wareHouses = new ArrayList<WareHouse>();

                    // Each warehouse sends its warehouse id, not its inventory id as the sale
                    // request does. Its actual master-unit quantity goes in the stockQuantity
                    // field.
                    if (skuBean.getWarehouseBeanList() != null && skuBean.getWarehouseBeanList().size() > 0) {

                        for (int y = 0; y < skuBean.getWarehouseBeanList().size(); y++) {
                            WarehouseBean warehouseBean = skuBean.getWarehouseBeanList().get(y);

                            WareHouse wareHouse = new WareHouse();

                            wareHouse.setWareHouseId(warehouseBean.getId());

                            wareHouse.setStockQuantity(warehouseBean.getMasterUnitActualQuantity());

                            wareHouses.add(wareHouse);

                        }

                    }

                    purchaseSaleSkuCombineItem.wareHouses = wareHouses;

                    purchaseSaleSkuCombineItems.add(purchaseSaleSkuCombineItem);

                }

            }

            purchaseSaleListItem.skuCombineItems = purchaseSaleSkuCombineItems;

            purchaseSaleListItems.add(purchaseSaleListItem);

        }

        orderInfo.buyList = purchaseSaleListItems;

        return orderInfo;
    }


    /**
     * Builds a stock transfer request. For every SKU, the first warehouse in its list is the out
     * warehouse and every later warehouse is an in warehouse. One transfer line is produced per in
     * warehouse, and each line carries the out warehouse's master-unit sale quantity. Example: out
     * quantity 10 with two in warehouses gives two lines, each with out quantity -10 and in
     * quantity 10. A SKU with a single warehouse produces no lines.
     */
    public static AllocationOrderInfo getAllocationDetailInfo(Context context, OrderBean orderBean) {


        // The contact id sent is taken from the user info's getEmployeeId, not from the order's
        // contact id.
        AllocationOrderInfo orderInfo = new AllocationOrderInfo();

        //商铺
        orderInfo.shopId = PreferenceUtil.getLoginShopId(context);

        //联系人
        orderInfo.contactName = orderBean.getUserInfo().getName();

        //联系电话
        orderInfo.contactPhone = orderBean.getUserInfo().getPhone();

        //员工id
        orderInfo.contactId = orderBean.getUserInfo().getEmployeeId();

        //备注
        orderInfo.remark = orderBean.getRemark();

        //商品列表
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = (ArrayList<GoodsSelectorItemBean>) orderBean.getGoodsSelectorItemBeanList();

        // Without goods, the request carries only header fields.
        if (goodsSelectorItemBeans == null || goodsSelectorItemBeans.size() == 0) {

            return orderInfo;
        }

        ArrayList<AllocationOrderInfo.SaleListItem> saleListItems = new ArrayList<AllocationOrderInfo.SaleListItem>();

        for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {
            //商品
            GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);

            AllocationOrderInfo.SaleListItem saleListItem = new AllocationOrderInfo.SaleListItem();

            //ID
            saleListItem.productId = goodsSelectorItemBean.getId();

            //名称
            saleListItem.productName = goodsSelectorItemBean.getName();

            ArrayList<SkuBean> skuBeans = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

            //skuListItem
            ArrayList<AllocationOrderInfo.SaleSkuListItem> saleSkuListItems = new ArrayList<AllocationOrderInfo.SaleSkuListItem>();

            // A product without SKUs still yields an item, with an empty SKU list.
            if (skuBeans != null && skuBeans.size() > 0) {

                for (int y = 0; y < skuBeans.size(); y++) {

                    SkuBean skuBean = skuBeans.get(y);

                    AllocationOrderInfo.SaleSkuListItem saleSkuListItem = new AllocationOrderInfo.SaleSkuListItem();

                    saleSkuListItem.inventoryId = skuBean.getId();

                    ArrayList<AllocationOrderInfo.WarehouseSkuListItem> warehouseSkuListItems =
                            new ArrayList<AllocationOrderInfo.WarehouseSkuListItem>();

                    if (skuBean.getWarehouseBeanList() != null &&
                            skuBean.getWarehouseBeanList().size() > 0) {

                        // Index 0 is skipped because it is the out warehouse, which get(0) reads
                        // directly for every line.
                        for (int k = 0; k < skuBean.getWarehouseBeanList().size(); k++) {

                            //第一个仓库为出仓
                            if (k == 0) {

                                continue;
                            }

                            //入仓
                            WarehouseBean warehouseBean = skuBean.getWarehouseBeanList().get(k);

                            AllocationOrderInfo.WarehouseSkuListItem warehouseSkuListItem =
                                    new AllocationOrderInfo.WarehouseSkuListItem();


                            //主单位名称
                            warehouseSkuListItem.masterUnitname = warehouseBean.getMasterUnit().getName();

                            //出仓数量
                            double outquantity = 0.0 - skuBean.getWarehouseBeanList().get(0).getMasterUnitSaleQuantity();

                            //出仓数量
                            warehouseSkuListItem.outWarehouseQuantity = outquantity;

                            // The out quantity just above is this same value negated, so each
                            // line's out and in quantities sum to zero.
                            double inQuantity = skuBean.getWarehouseBeanList().get(0).getMasterUnitSaleQuantity();

                            //入仓数量
                            warehouseSkuListItem.inWarehouseQuantity = inQuantity;

                            //出仓id
                            warehouseSkuListItem.outWarehouseId = skuBean.getWarehouseBeanList().get(0).getId();

                            //出仓库存id
                            warehouseSkuListItem.outWarehouseInventoryId = skuBean.getWarehouseBeanList().get(0).getInventoryId();

                            //出仓名称
                            warehouseSkuListItem.outWarehouseName = skuBean.getWarehouseBeanList().get(0).getName();

                            //入仓id
                            warehouseSkuListItem.inWarehouseId = warehouseBean.getId();

                            //入仓库存id
                            warehouseSkuListItem.inWarehouseInventoryId = warehouseBean.getInventoryId();

                            //入仓名称
                            warehouseSkuListItem.inWarehouseName = warehouseBean.getName();

                            warehouseSkuListItems.add(warehouseSkuListItem);

                        }


                    }


                    saleSkuListItem.warehouseSkuListItems = warehouseSkuListItems;

                    saleSkuListItems.add(saleSkuListItem);

                }

            }

            saleListItem.saleSkuListItems = saleSkuListItems;

            saleListItems.add(saleListItem);

        }

        orderInfo.saleListItems = saleListItems;

        return orderInfo;
    }

    /**
     * 退货单数据
     */

    public static GoodsReturnOrderInfo getGoodsReturnDetailInfo(Context context, boolean editMod, OrderBean orderBean) {

        //退货单数据
        GoodsReturnOrderInfo goodsReturnOrderInfo = new GoodsReturnOrderInfo();

        //有关联的销售单
        if (orderBean.getSaleOrderId() > 0) {

            //关联的销售单id
            goodsReturnOrderInfo.saleToGoodsReturnId = orderBean.getSaleOrderId();

            //单据类型
            goodsReturnOrderInfo.orderType = 5l;

        } else {
            //无关联的销售单
            goodsReturnOrderInfo.saleToGoodsReturnId = -1;

            //单据类型
            goodsReturnOrderInfo.orderType = 1;

        }

        //店铺id
        goodsReturnOrderInfo.shopId = PreferenceUtil.getLoginShopId(context);

        //总计价格
        goodsReturnOrderInfo.totalPrice = 0.0 - orderBean.getActualPrice();

        //总计金额
        goodsReturnOrderInfo.originalTotalPrice = 0.0 - orderBean.getTotalPrice();

        //客户id
        goodsReturnOrderInfo.customerId = orderBean.getContactId();

        //客户id不为0
        if (goodsReturnOrderInfo.customerId != 0) {

            //是客户
            ContactBean contactBean = ContactsOper.getInstance(context).getContactBeanById(goodsReturnOrderInfo.customerId);

            //客户名称
            goodsReturnOrderInfo.customerName = contactBean.getCompanyName();

            //地址
            goodsReturnOrderInfo.address = contactBean.getContactAddress();

            //联系人
            goodsReturnOrderInfo.contactName = contactBean.getContactName();

            //电话号码
            goodsReturnOrderInfo.contactPhone = contactBean.getContactPhone();

        } else {
            //散客
            goodsReturnOrderInfo.customerName = orderBean.getContactName();

            //联系人
            goodsReturnOrderInfo.contactName = orderBean.getContactName();

            //电话号码
            goodsReturnOrderInfo.contactPhone = "";

        }

        //备注
        goodsReturnOrderInfo.remark = orderBean.getRemark();

        // The header fields above work as follows. A positive linked sale order id, set by
        // transferBillingDetail in modes 3 and 5, gives order type 5 and the link; otherwise the
        // link is -1 and the type is 1. Both totals are negated, so an actual price of 50 is sent
        // as -50. A nonzero customer id is resolved through ContactsOper, while a walk-in buyer
        // gets the typed name and an empty phone.
        ArrayList<GoodsReturnOrderInfo.SaleList> saleLists = new ArrayList<GoodsReturnOrderInfo.SaleList>();

        //商品列表
        List<GoodsSelectorItemBean> goodsSelectorItemBeans = orderBean.getGoodsSelectorItemBeanList();

        // Without goods, the request carries an empty sale list.
        if (goodsSelectorItemBeans != null && goodsSelectorItemBeans.size() > 0) {

            for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {

                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);

                //子单数据
                GoodsReturnOrderInfo.SaleList saleList = new GoodsReturnOrderInfo.SaleList();

                //商品id
                saleList.productId = goodsSelectorItemBean.getId();

                //商品的名称
                saleList.productName = goodsSelectorItemBean.getName();

                ArrayList<GoodsReturnOrderInfo.SaleSkuList> saleSkuLists = new ArrayList<GoodsReturnOrderInfo.SaleSkuList>();

                ArrayList<SkuBean> skuBeans = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

                if (skuBeans != null && skuBeans.size() > 0) {

                    for (int j = 0; j < skuBeans.size(); j++) {

                        SkuBean skuBean = skuBeans.get(j);

                        GoodsReturnOrderInfo.SaleSkuList saleSkuList = new GoodsReturnOrderInfo.SaleSkuList();

                        //sku详细信息
                        saleSkuList.inventoryId = skuBean.getId();

                        //主单位的价格
                        saleSkuList.standardPrice = skuBean.getMasterUnitActualSalePrice02();

                        //主单位的数量
                        saleSkuList.quantity = 0.0 - skuBean.getTotalMasterQuantity();

                        //主单位的名称
                        saleSkuList.masterUnitName = skuBean.getMasterUnitName();

                        // In edit mode, the SKU price and quantity come from the current-return
                        // fields; otherwise they come from the master actual sale price and the
                        // total master quantity. Either way the quantity is negated, so returning
                        // 3 sends -3.
                        if (editMod) {

                            //主单位的价格
                            saleSkuList.standardPrice = skuBean.getMasterUnitCurrentGoodsReturnPrice();

                            //主单位的数量
                            saleSkuList.quantity = 0.0 - skuBean.getTotalMasterBillingGoodsReturnQuantity();

                        }

                        //sku下的仓库信息
                        ArrayList<GoodsReturnOrderInfo.WarehouseSkuList> warehouseSkuLists = new ArrayList<GoodsReturnOrderInfo.WarehouseSkuList>();

                        //汇总的辅助单位
                        ArrayList<AssistUnit> units = new ArrayList<AssistUnit>();

                        //仓库列表
                        List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();


                        // When the order is not returned to a warehouse, no warehouse lines are
                        // sent. Instead, assist units from all warehouses are merged by unit id
                        // into one SKU-level list. detailId is overwritten on each pass, so the
                        // last warehouse's detail id is the one sent.
                        if (orderBean.isNotToWareHouse()) {

                            if (warehouseBeanList != null && warehouseBeanList.size() > 0) {

                                for (int x = 0; x < warehouseBeanList.size(); x++) {

                                    WarehouseBean warehouse = warehouseBeanList.get(x);

                                    //明细id
                                    saleSkuList.detailId = warehouse.getDetailId();

                                    //单位
                                    ArrayList<UnitBean> unitBeans = (ArrayList<UnitBean>) warehouse.getUnitList();

                                    // Only non-master units are collected, because the master
                                    // unit's amount already travels in the SKU-level quantity.
                                    if (unitBeans != null && unitBeans.size() > 0) {

                                        for (int y = 0; y < unitBeans.size(); y++) {

                                            //单位
                                            UnitBean unitBean = unitBeans.get(y);

                                            //非主单位
                                            if (unitBean.isMasterUnit()) {


                                            } else {
                                                //辅助单位
                                                AssistUnit unit = null;
                                                // Assist quantities are negated too. The edit path
                                                // also copies the sale detail assist id onto the
                                                // unit.
                                                if (editMod) {

                                                    unit = new AssistUnit(unitBean.getName(), unitBean.getCurrentGoodsReturnPrice(),
                                                            0.0 - unitBean.getCurrentGoodsReturnQuantity(), unitBean.getId(),
                                                            unitBean.isActualSaleUnit());

                                                    unit.setSaleDetailAssistId(unitBean.getSaleToGoodsReturnAssistId());

                                                } else {
                                                    unit = new AssistUnit(unitBean.getName(), unitBean.getActualSalePrice(),
                                                            0.0 - unitBean.getActualQuantity(), unitBean.getId(),
                                                            unitBean.isActualSaleUnit());

                                                }

                                                //按单位汇总辅助单位的数量
                                                if (units.size() == 0) {
                                                    units.add(unit);
                                                } else {
                                                    // Units are merged by unit id: if the id is already
                                                    // present, this quantity is added to it; otherwise
                                                    // the unit is appended. Example: a unit at -2 in one
                                                    // warehouse and -3 in another ends as one entry at
                                                    // -5. The object from the first occurrence is the
                                                    // one that keeps accumulating.
                                                    boolean inUnit = false;


                                                    for (int k = 0; k < units.size(); k++) {

                                                        AssistUnit exsitUnit = units.get(k);

                                                        //单位已经添加过
                                                        if (exsitUnit.getUnitId() == unit.getUnitId()) {

                                                            //辅助单位的数量
                                                            units.get(k).setUnitQuantity(units.get(k).getUnitQuantity() + unit.getUnitQuantity());

                                                            inUnit = true;

                                                            break;

                                                        }

                                                    }

                                                    if (!inUnit) {

                                                        units.add(unit);

                                                    }

                                                }

                                            }

                                        }


                                    }


                                }

                            }

                        } else {


                            // Otherwise every warehouse becomes its own line, with its negated
                            // master quantity and its own assist units. The SKU-level assist list
                            // stays empty on this path.
                            if (warehouseBeanList != null && warehouseBeanList.size() > 0) {

                                for (int x = 0; x < warehouseBeanList.size(); x++) {

                                    WarehouseBean warehouse = warehouseBeanList.get(x);

                                    GoodsReturnOrderInfo.WarehouseSkuList warehouseSkuList = new GoodsReturnOrderInfo.WarehouseSkuList();

                                    warehouseSkuList.warehouseId = warehouse.getId();

                                    if (editMod) {

                                        // Edit mode uses the warehouse's total current return
                                        // quantity in master units; otherwise the master sale
                                        // quantity is used. Both are negated.
                                        warehouseSkuList.warehouseQuantity = 0.0 - warehouse.getTotalMasterUnitCurrentGoodsReturnQuantity();

                                    } else {

                                        //主单位的数量
                                        warehouseSkuList.warehouseQuantity = 0.0 - warehouse.getMasterUnitSaleQuantity();

                                    }

                                    //主单位的名称
                                    warehouseSkuList.masterUnitName = warehouse.getMasterUnitName();

                                    // On this path detailId is sent per warehouse line, instead of
                                    // once per SKU.
                                    warehouseSkuList.detailId = warehouse.getDetailId();

                                    ArrayList<AssistUnit> assistUnits = new ArrayList<AssistUnit>();

                                    //单位
                                    ArrayList<UnitBean> unitBeans = (ArrayList<UnitBean>) warehouse.getUnitList();

                                    // Per-warehouse assist units are added as they are, without
                                    // the merging done on the not-to-warehouse path.
                                    if (unitBeans != null && unitBeans.size() > 0) {

                                        for (int y = 0; y < unitBeans.size(); y++) {

                                            //单位
                                            UnitBean unitBean = unitBeans.get(y);

                                            //非主单位
                                            if (unitBean.isMasterUnit()) {


                                            } else {
                                                //辅助单位
                                                AssistUnit unit = null;
                                                if (editMod) {

                                                    unit = new AssistUnit(unitBean.getName(), unitBean.getCurrentGoodsReturnPrice(),
                                                            0.0 - unitBean.getCurrentGoodsReturnQuantity(), unitBean.getId(),
                                                            unitBean.isActualSaleUnit());

                                                    unit.setSaleDetailAssistId(unitBean.getSaleToGoodsReturnAssistId());

                                                } else {

                                                    unit = new AssistUnit(unitBean.getName(), unitBean.getActualSalePrice(),
                                                            0.0 - unitBean.getActualQuantity(), unitBean.getId(),
                                                            unitBean.isActualSaleUnit());
                                                }

                                                //添加
                                                assistUnits.add(unit);

                                            }

                                        }

                                    }


                                    //辅助单位列表
                                    warehouseSkuList.assistUnits = assistUnits;

                                    warehouseSkuLists.add(warehouseSkuList);

                                }


                            }

                        }


                        // Both lists are always set, and at most one of them can be non-empty,
                        // depending on isNotToWareHouse.
                        saleSkuList.warehouseSkuLists = warehouseSkuLists;

                        saleSkuList.assistUnits = units;

                        saleSkuLists.add(saleSkuList);

                    }

                }

                saleList.saleSkuLists = saleSkuLists;

                saleLists.add(saleList);

            }

        }

        goodsReturnOrderInfo.saleLists = saleLists;

        return goodsReturnOrderInfo;

    }

    /**
     * Builds a loss request that sends no contact and no prices. Each SKU sends its total master
     * quantity. Each warehouse sends its inventory id, name, master sale quantity and batch lines.
     * Batch lines are filled when batches were picked by hand or when CommonCache reports that
     * goods are not FIFO. Under FIFO without a manual choice, the batch list is sent empty.
     */
    public static LossOrderInfo getLossOrderDetailInfo(Context context, OrderBean orderBean) {

        //报损单据数据
        LossOrderInfo orderInfo = new LossOrderInfo();

        //店铺id
        orderInfo.shopId = PreferenceUtil.getLoginShopId(context);

        //备注
        orderInfo.remark = orderBean.getRemark();

        //单据的列表
        ArrayList<LossOrderInfo.SaleListItem> saleListItems = new ArrayList<LossOrderInfo.SaleListItem>();

        //商品列表
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = (ArrayList<GoodsSelectorItemBean>) orderBean.getGoodsSelectorItemBeanList();

        if (goodsSelectorItemBeans != null && goodsSelectorItemBeans.size() > 0) {

            for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {

                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);

                LossOrderInfo.SaleListItem saleListItem = new LossOrderInfo.SaleListItem();

                //商品id
                saleListItem.productId = goodsSelectorItemBean.getId();

                //商品名字
                saleListItem.productName = goodsSelectorItemBean.getName();

                //sku列表
                ArrayList<LossOrderInfo.SaleSkuListItem> saleSkuListItems = new ArrayList<LossOrderInfo.SaleSkuListItem>();

                //sku
                ArrayList<SkuBean> skuBeans = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

                if (skuBeans != null && skuBeans.size() > 0) {

                    for (int j = 0; j < skuBeans.size(); j++) {

                        SkuBean skuBean = skuBeans.get(j);

                        LossOrderInfo.SaleSkuListItem skuListItem = new LossOrderInfo.SaleSkuListItem();

                        //商品skuid
                        skuListItem.inventoryId = skuBean.getId();

                        //商品的数量
                        skuListItem.quantity = skuBean.getTotalMasterQuantity();

                        //商品的仓库信息
                        ArrayList<LossOrderInfo.SkuWarehouseItem> skuWarehouseItems = new ArrayList<LossOrderInfo.SkuWarehouseItem>();

                        // Warehouses are optional: a SKU without them sends an empty warehouse
                        // list.
                        ArrayList<WarehouseBean> warehouseBeans = (ArrayList<WarehouseBean>) skuBean.getWarehouseBeanList();

                        if (warehouseBeans != null && warehouseBeans.size() > 0) {

                            for (int x = 0; x < warehouseBeans.size(); x++) {

                                WarehouseBean warehouseBean = warehouseBeans.get(x);

                                LossOrderInfo.SkuWarehouseItem skuWarehouseItem = new LossOrderInfo.SkuWarehouseItem();

                                //仓库库存id
                                skuWarehouseItem.warehouseInventoryId = warehouseBean.getInventoryId();

                                //仓库名称
                                skuWarehouseItem.warehouseName = warehouseBean.getName();

                                //仓库数量
                                skuWarehouseItem.warehouseQuantity = warehouseBean.getMasterUnitSaleQuantity();

                                //批次列表
                                List<BatchBean> batchList = warehouseBean.getBatchList();

                                ArrayList<LossOrderInfo.BatchListItem> batchListItems = new ArrayList<LossOrderInfo.BatchListItem>();


                                // getBatchList is iterated without a null check on both filled
                                // paths. A warehouse must therefore carry a batch list whenever
                                // manual designation is on or FIFO is off.
                                if (skuBean.isManualDesignation()) {

                                    //手动指定批次
                                    for (int m = 0; m < batchList.size(); m++) {

                                        LossOrderInfo.BatchListItem batchListItem = new LossOrderInfo.BatchListItem();

                                        //批号id
                                        batchListItem.batchId = batchList.get(m).getId();

                                        batchListItem.warehouseInventoryBatchId = batchList.get(m).getWarehouseBatchId();

                                        //批号名称
                                        batchListItem.batchName = batchList.get(m).getName();

                                        //批号数量
                                        batchListItem.quantity = batchList.get(m).getMasterUnitSaleQuantity();

                                        batchListItems.add(batchListItem);

                                    }


                                } else {

                                    //非先进先出
                                    if (!CommonCache.getInstance(context).isGoodsFIFO()) {

                                        // Same copy as on the manual path: batch id, warehouse
                                        // batch id, name and master sale quantity per batch.
                                        for (int m = 0; m < batchList.size(); m++) {

                                            LossOrderInfo.BatchListItem batchListItem = new LossOrderInfo.BatchListItem();

                                            //批号id
                                            batchListItem.batchId = batchList.get(m).getId();

                                            //仓库批次id
                                            batchListItem.warehouseInventoryBatchId = batchList.get(m).getWarehouseBatchId();

                                            //批号名称
                                            batchListItem.batchName = batchList.get(m).getName();

                                            //批号数量
                                            batchListItem.quantity = batchList.get(m).getMasterUnitSaleQuantity();

                                            batchListItems.add(batchListItem);

                                        }


                                    }


                                }


                                //批号
                                skuWarehouseItem.batchListItems = batchListItems;

                                skuWarehouseItems.add(skuWarehouseItem);

                            }

                        }

                        //仓库属性
                        skuListItem.warehouseItems = skuWarehouseItems;

                        saleSkuListItems.add(skuListItem);

                    }

                }

                //商品Sku数量
                saleListItem.saleSkuListItems = saleSkuListItems;

                //存储
                saleListItems.add(saleListItem);

            }

        }

        orderInfo.saleListItems = saleListItems;

        return orderInfo;
    }

    /**
     * Builds a refund request. The order's contact name fills both the company and customer names.
     * The user info supplies the contact name and phone, and invoice title and unit name are sent
     * empty. Each SKU sends its total master price as fillPrice plus its total master quantity;
     * each warehouse sends its id and master sale quantity. None of these are negated, unlike in
     * getGoodsReturnDetailInfo.
     */
    public static RefundOrderInfo getRefundOrderDetailInfo(Context context, OrderBean orderBean) {

        //退款单详情
        RefundOrderInfo refundOrderInfo = new RefundOrderInfo();

        //商铺
        refundOrderInfo.shopId = PreferenceUtil.getLoginShopId(context);

        //总金额
        refundOrderInfo.totalPrice = orderBean.getActualPrice();

        //公司
        refundOrderInfo.customerCompanyName = orderBean.getContactName();

        //客户名称
        refundOrderInfo.customerName = orderBean.getContactName();

        //客户的地址
        refundOrderInfo.address = orderBean.getAddress();

        //客户的联系人
        refundOrderInfo.contactName = orderBean.getUserInfo().getName();

        //联系人的电话号码
        refundOrderInfo.contactPhone = orderBean.getUserInfo().getPhone();

        //客户id
        refundOrderInfo.customerId = orderBean.getContactId();

        //发票标题
        refundOrderInfo.invoiceTitle = "";

        //备注
        refundOrderInfo.remark = orderBean.getRemark();

        //单位名称
        refundOrderInfo.unitName = "";

        ArrayList<RefundOrderInfo.SaleListItem> saleListItems = new ArrayList<RefundOrderInfo.SaleListItem>();

        //商品
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans =
                (ArrayList<GoodsSelectorItemBean>) orderBean.getGoodsSelectorItemBeanList();

        // Without goods, the request has an empty sale list.
        if (goodsSelectorItemBeans != null && goodsSelectorItemBeans.size() > 0) {

            for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {

                //商品
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);

                RefundOrderInfo.SaleListItem saleListItem = new RefundOrderInfo.SaleListItem();

                //商品id
                saleListItem.productId = goodsSelectorItemBean.getId();

                //商品名称
                saleListItem.productName = goodsSelectorItemBean.getName();

                ArrayList<SkuBean> skuBeans = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();

                //商品sku
                ArrayList<RefundOrderInfo.SaleSkuListItem> saleSkuListItems = new ArrayList<RefundOrderInfo.SaleSkuListItem>();

                if (skuBeans != null && skuBeans.size() > 0) {

                    for (int j = 0; j < skuBeans.size(); j++) {

                        SkuBean skuBean = skuBeans.get(j);

                        RefundOrderInfo.SaleSkuListItem saleSkuListItem = new RefundOrderInfo.SaleSkuListItem();

                        //商品ID
                        saleSkuListItem.inventoryId = skuBean.getId();

                        //金额
                        saleSkuListItem.fillPrice = skuBean.getTotalMasterPrice();

                        //数量
                        saleSkuListItem.quantity = skuBean.getTotalMasterQuantity();

                        //仓库
                        ArrayList<WarehouseBean> warehouseBeans = (ArrayList<WarehouseBean>) skuBean.getWarehouseBeanList();

                        //仓库items
                        ArrayList<RefundOrderInfo.SaleSkuListWarehouseItem> saleSkuListWarehouseItems = new ArrayList<RefundOrderInfo.SaleSkuListWarehouseItem>();

                        if (warehouseBeans != null && warehouseBeans.size() > 0) {

                            for (int x = 0; x < warehouseBeans.size(); x++) {

                                WarehouseBean warehouseBean = warehouseBeans.get(x);

                                RefundOrderInfo.SaleSkuListWarehouseItem saleSkuListWarehouseItem =
                                        new RefundOrderInfo.SaleSkuListWarehouseItem();

                                //仓库id
                                saleSkuListWarehouseItem.warehouseId = warehouseBean.getId();

                                //仓库数量
                                saleSkuListWarehouseItem.warehouseQuantity = warehouseBean.getMasterUnitSaleQuantity();

                                saleSkuListWarehouseItems.add(saleSkuListWarehouseItem);

                            }

                        }

                        saleSkuListItem.warehouseItems = saleSkuListWarehouseItems;

                        //商品Sku
                        saleSkuListItems.add(saleSkuListItem);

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
     * 封装成订单详情
     */
    public static OrderDetailBean transferOrderBeanToOrderDetail(int dealType, SaleOrderDetailResult item) {

        // Converts a sale detail response into the OrderDetailBean shown on the detail screen.
        // dealType is stored as the order type. Types 3, 5 and 6 read the linked sale order, types
        // 3 and 5 negate prices and quantities, and type 6 sorts warehouses into check-in and
        // check-out lists. Order and pay status are derived from three server codes. Every SKU
        // warehouse gets a batch list, with one empty batch when the server sent none.
        OrderDetailBean orderDetailBean = new OrderDetailBean();

        //id
        orderDetailBean.setOrderId(item.saleId);

        //单号
        orderDetailBean.setOrderNumber(item.orderNmber);

        // This pay status is provisional: every branch of the status mapping below sets it again.
        orderDetailBean.setPayStatus((int) item.payStats);

        orderDetailBean.setOrderType(dealType);

        orderDetailBean.setContactId(item.customerId);

        orderDetailBean.setContactName(item.contactName);

        orderDetailBean.setContactPhone(item.contactPhone);

        //联系人地址
        orderDetailBean.setContactAddress(item.address);

        //完成时间
        orderDetailBean.setFinishTime(item.finishDt == null ? "" : item.finishDt);

        //欠款
        double debt = item.debt > 0 ? item.debt : 0 - item.debt;

        // Debt is stored as a magnitude, so -12.5 and 12.5 both become 12.5. onCredit below gets
        // the same value.
        orderDetailBean.setDebt(debt);

        // For types 3, 5 and 6, a nonempty saleToRefundOrderNumber switches the order type to 5
        // and records the linked sale's id and number. Otherwise an empty RelativeOrderInfo is
        // set, so the field is never left null for these types.
        if (dealType == 3 || dealType == 5 || dealType == 6) {

            //关联的销售单
            if (item.saleToRefundOrderNumber == null || item.saleToRefundOrderNumber.equalsIgnoreCase("")) {

                orderDetailBean.setRelativeSaleOrderNumber(new OrderDetailBean.RelativeOrderInfo());

            } else {

                orderDetailBean.setOrderType(5);

                OrderDetailBean.RelativeOrderInfo info = new OrderDetailBean.RelativeOrderInfo();

                info.saleId = item.saleToRefundId;

                info.orderNumber = item.saleToRefundOrderNumber;

                orderDetailBean.setRelativeSaleOrderNumber(info);

            }

        }

        //欠款金额
        double onCredit = item.debt > 0 ? item.debt : 0 - item.debt;

        orderDetailBean.setOnCredit(onCredit);

        orderDetailBean.setShopId(item.shopId);

        //店铺名字
        orderDetailBean.setShopName(item.shopName);

        // payment arrives as text. A value that does not parse, including null, leaves 0 after the
        // stack trace is printed, and 0 then takes part in the status mapping.
        long paymnet = 0;

        try {

            paymnet = Long.parseLong(item.payment);

        } catch (Exception e) {

            e.printStackTrace();

        }

        long payStatus = item.payStats;

        long orderStatus = item.orderStats;

        //备注
        orderDetailBean.setRemark(item.remark);

        // Status mapping from (payment, payStatus, orderStatus): (0,0,0) gives order status 1 with
        // pay status 0; (1,1,1) gives 2 with 5; (2,0,0) gives 2 with 4. Any other combination with
        // orderStatus 100 gives 3 with 0, and everything else gives 0 with 0.
        // getSaleOrderListItembeans tests the same three codes for its rows.
        if (paymnet == 0 && payStatus == 0 && orderStatus == 0) {

            //待处理
            orderDetailBean.setOrderStatus(1);
            //未支付状态
            orderDetailBean.setPayStatus(0);

        } else if (payStatus == 1 && orderStatus == 1 && paymnet == 1) {
            //已完成订单
            //设置完成状态
            orderDetailBean.setOrderStatus(2);
            //全部支付
            orderDetailBean.setPayStatus(5);

        } else if (payStatus == 0 && orderStatus == 0 && paymnet == 2) {
            //设置订单状态
            orderDetailBean.setOrderStatus(2);
            //欠账订单
            orderDetailBean.setPayStatus(4);

        } else if (orderStatus == 100) {
            //取消状态
            orderDetailBean.setOrderStatus(3);

            orderDetailBean.setPayStatus(0);

        } else {

            orderDetailBean.setOrderStatus(0);

            orderDetailBean.setPayStatus(0);

        }

        // Past returns against this sale are copied into history entries. With none, an empty list
        // is set.
        ArrayList<OrderDetailBean.RelativeOrderInfo>
                relativeOrderInfos = new ArrayList<OrderDetailBean.RelativeOrderInfo>();

        if (item.saleToRefundLists != null && item.saleToRefundLists.size() > 0) {

            for (int i = 0; i < item.saleToRefundLists.size(); i++) {

                OrderDetailBean.RelativeOrderInfo info = new OrderDetailBean.RelativeOrderInfo();

                //金额
                info.totalPrice = item.saleToRefundLists.get(i).totalPrice;

                //销售名称
                info.name = item.saleToRefundLists.get(i).name;

                info.saleId = item.saleToRefundLists.get(i).saleId;

                info.orderNumber = item.saleToRefundLists.get(i).orderNumber;

                //客户名称
                info.customerName = item.saleToRefundLists.get(i).customerName;

                //添加
                relativeOrderInfos.add(info);

            }

        }

        //设置历史信息
        orderDetailBean.setGoodsReturnHistoryList(relativeOrderInfos);

        //操作员id
        orderDetailBean.setBillerId(item.employeeId);

        //开单人
        orderDetailBean.setBillerName(item.employeeName);

        //销售时间
        orderDetailBean.setBillingTime((item.saleTime == null || item.saleTime.equalsIgnoreCase("")) ? item.gmtCreated : item.saleTime);

        //订单时间
        orderDetailBean.setBillingFirstPayTime((item.gmtCreated == null || item.gmtCreated.equalsIgnoreCase("")) ? "" : item.gmtCreated);

        //收银员
        String finshEmployeName = item.finishEmployeeName;

        // The billing time just above falls back to gmtCreated when saleTime is null or empty. The
        // cashier is the finishing employee, falling back to the employee who set payment when the
        // finishing name is null or empty.
        if (finshEmployeName == null || finshEmployeName.equalsIgnoreCase("")) {

            finshEmployeName = item.setPayEmployeeName;

        }

        orderDetailBean.setCashierName(finshEmployeName);

        //设置支付时间
        orderDetailBean.setPayTime(item.setPayDt);

        //取消订单员工
        orderDetailBean.setCanceEmployeeName(item.cancelEmployeeName);

        //取消备注
        orderDetailBean.setCancelComment(item.cancelComment == null ? "" : item.cancelComment);

        //取消时间
        orderDetailBean.setCancelTime(item.cancelDt);

        //支付宝
        double zhifubao = item.zhifbao > 0 ? item.zhifbao : 0 - item.zhifbao;

        // Each payment channel amount is stored as a magnitude, the same way as debt. Example:
        // cash -30 becomes 30.
        orderDetailBean.setZhifubao(zhifubao);

        //现金
        double cash = item.cash > 0 ? item.cash : 0 - item.cash;

        orderDetailBean.setCash(cash);

        //微信
        double weixin = item.weixin > 0 ? item.weixin : 0 - item.weixin;

        orderDetailBean.setWeixin(weixin);

        //银行卡
        double bankCard = item.online > 0 ? item.online : 0 - item.online;

        orderDetailBean.setBankCard(bankCard);

        //折扣前金额
        double total = DecimalFormatUtil.doubleFormat2(item.totalPrice - item.adjustmentvalue - item.discountprice);

        //汇总
        orderDetailBean.setTotalPrice(total);

        //抹零后金额
        double actual = DecimalFormatUtil.doubleFormat2(item.totalPrice - item.adjustmentvalue);

        // The three totals use the same split as transferBillingDetail and are formatted with
        // doubleFormat2. Example: totalPrice 97, adjustment 2 and discount -5 give total 100,
        // after-odd-amount 95 and actual 97.
        orderDetailBean.setDiscardOddmentPrice(actual);

        //实际金额
        double actualTotal = DecimalFormatUtil.doubleFormat2(item.totalPrice);

        orderDetailBean.setActualPrice(actualTotal);

        // For types 3 and 5, all three totals are negated after formatting, so the example above
        // shows as -100, -95 and -97.
        if (dealType == 3 || dealType == 5) {

            //退货单金额取负
            orderDetailBean.setTotalPrice(0 - orderDetailBean.getTotalPrice());

            orderDetailBean.setActualPrice(0 - orderDetailBean.getActualPrice());

            orderDetailBean.setDiscardOddmentPrice(0 - orderDetailBean.getDiscardOddmentPrice());

        }

        if (item.discountprice != 0) {

            orderDetailBean.setDiscardOddment(true);

        } else {

            orderDetailBean.setDiscardOddment(false);

        }

        // Contact id and name are set again here. The name now comes from customerName, replacing
        // the contactName value set near the top.
        orderDetailBean.setContactId(item.customerId);

        //客户名称
        orderDetailBean.setContactName(item.customerName);

        //是否未入库
        orderDetailBean.setNotInWarehouse(false);

        // These lists are filled only for type 6. Warehouses whose entry number is positive go to
        // the first list and the rest to the second; at the end they are stored as check-in and
        // check-out warehouses.
        ArrayList<WarehouseBean> warehouseNotInWares = new ArrayList<WarehouseBean>();

        ArrayList<WarehouseBean> warehouseInWares = new ArrayList<WarehouseBean>();

        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = new ArrayList<GoodsSelectorItemBean>();

        //子单据列表
        ArrayList<SaleOrderDetailResult.SaleOrderItemList> saleOrderItemLists = item.saleOrderItemLists;

        // A null or empty item list gives an empty goods list.
        if (saleOrderItemLists != null && saleOrderItemLists.size() > 0) {

            for (int i = 0; i < saleOrderItemLists.size(); i++) {

                //子单据
                SaleOrderDetailResult.SaleOrderItemList saleOrderItemList = saleOrderItemLists.get(i);

                //商品
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();

                //名称
                goodsSelectorItemBean.setName(saleOrderItemList.productName);

                //商品id
                goodsSelectorItemBean.setId(saleOrderItemList.productId);

                //skuList
                ArrayList<SaleOrderDetailResult.SaleOrderSkuListItem> skuListItems =
                        saleOrderItemList.saleOrderSkuListItems;

                ArrayList<SkuBean> skuBeans = new ArrayList<SkuBean>();

                if (skuListItems != null && skuListItems.size() > 0) {

                    for (int j = 0; j < skuListItems.size(); j++) {

                        SaleOrderDetailResult.SaleOrderSkuListItem skuListItem = skuListItems.get(j);

                        SkuBean skuBean = new SkuBean();

                        //skuid
                        skuBean.setId(skuListItem.inventoryId);

                        //sku名称
                        skuBean.setName(skuListItem.name);

                        //条码
                        skuBean.setBarcode(skuListItem.productCode);

                        //编码
                        skuBean.setGoodsNumber(skuListItem.productNumber);

                        //设置折扣
                        skuBean.setDiscount(skuListItem.discount);

                        //仓库
                        ArrayList<WarehouseBean> warehouseBeans = new ArrayList<WarehouseBean>();

                        ArrayList<SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem> items =
                                skuListItem.warehouseItems;

                        // Each warehouse entry gets its own WarehouseBean, identified by inventory
                        // id and name only. The warehouse id is not set on this path.
                        if (items != null && items.size() > 0) {

                            for (int k = 0; k < items.size(); k++) {

                                SaleOrderDetailResult.SaleOrderSkuItemWarehouseItem skuItemWarehouseItem = items.get(k);

                                WarehouseBean warehouseBean = new WarehouseBean();

                                //id
                                warehouseBean.setInventoryId(skuItemWarehouseItem.warehouseInventoryId);

                                //名称
                                warehouseBean.setName(skuItemWarehouseItem.warehouseName);


                                //单位
                                ArrayList<UnitBean> unitBeans = new ArrayList<UnitBean>();

                                // The master unit takes the SKU-level price and quantity, not the
                                // warehouse entry's number, so every warehouse of a SKU starts
                                // with the same master quantity. The batch step below writes
                                // per-batch values into copies, and the warehouse's own list keeps
                                // the SKU quantity.
                                UnitBean masterUnitBean = new UnitBean();

                                //名称
                                masterUnitBean.setName(skuListItem.masterUnitName);

                                //主单位
                                masterUnitBean.setMasterUnit(true);

                                //价格
                                masterUnitBean.setActualSalePrice(skuListItem.price);

                                //数量
                                masterUnitBean.setActualQuantity(skuListItem.quantity);

                                unitBeans.add(masterUnitBean);

                                // Types 3 and 5 negate the master quantity. On such an order, a
                                // warehouse inventory id of -1 marks the whole detail as not in a
                                // warehouse, and the flag is not cleared once set.
                                if (dealType == 3 || dealType == 5) {

                                    //退货数量取负
                                    double q = 0 - masterUnitBean.getActualQuantity();

                                    masterUnitBean.setActualQuantity(q);

                                    if (skuItemWarehouseItem.warehouseInventoryId == -1) {

                                        orderDetailBean.setNotInWarehouse(true);

                                    }

                                }

                                ArrayList<AssistUnit> assistUnits = skuItemWarehouseItem.assistUnits;

                                if (assistUnits != null && assistUnits.size() > 0) {

                                    // masterFlag ORs the assist units' master flags. After the
                                    // loop, the master unit is the default and actual sale unit
                                    // only when no assist unit is flagged; without assist units it
                                    // always is.
                                    boolean masterFlag = false;

                                    for (int z = 0; z < assistUnits.size(); z++) {

                                        //单位
                                        AssistUnit assistUnit = assistUnits.get(z);

                                        UnitBean unitBean = new UnitBean();

                                        unitBean.setName(assistUnit.getUnitName());

                                        unitBean.setMasterUnit(false);

                                        //销售明细辅助单位id
                                        unitBean.setSaleToGoodsReturnAssistId(assistUnit.getSaleDetailAssistId());

                                        //设置默认的
                                        unitBean.setDefaultSaleUnit(assistUnit.isMasterFlag());

                                        //默认选中
                                        unitBean.setActualSaleUnit(assistUnit.isMasterFlag());

                                        //辅助单位的数量
                                        double actualQuantity = assistUnit.getUnitQuantity();

                                        unitBean.setActualQuantity(actualQuantity);

                                        if (dealType == 3 || dealType == 5) {

                                            //退货数量取负
                                            double q = 0 - unitBean.getActualQuantity();

                                            unitBean.setActualQuantity(q);

                                        }

                                        //单位id
                                        unitBean.setId(assistUnit.getUnitId());

                                        //价格
                                        unitBean.setActualSalePrice(assistUnit.getUnitPrice());

                                        unitBeans.add(unitBean);

                                        //默认单位
                                        masterFlag = masterFlag | assistUnit.isMasterFlag();

                                    }


                                    masterUnitBean.setDefaultSaleUnit(!masterFlag);

                                    //主单位
                                    masterUnitBean.setActualSaleUnit(!masterFlag);

                                } else {

                                    masterUnitBean.setDefaultSaleUnit(true);

                                    //主单位
                                    masterUnitBean.setActualSaleUnit(true);

                                }

                                //单位
                                warehouseBean.setUnitList(unitBeans);


                                // Batches are converted before the type 6 sorting, so both sorted
                                // lists hold warehouses with complete batch lists.
                                ArrayList<BatchListItem> batchListItems = skuItemWarehouseItem.batchListItems;

                                ArrayList<BatchBean> batchBeans = new ArrayList<BatchBean>();

                                if (batchListItems != null && batchListItems.size() > 0) {

                                    for (int m = 0; m < batchListItems.size(); m++) {

                                        BatchListItem batchListItem = batchListItems.get(m);

                                        BatchBean batchBean = new BatchBean();

                                        batchBean.setProductionDate(batchListItem.productDate);

                                        batchBean.setExpirationDate(batchListItem.dueDate);

                                        batchBean.setName(batchListItem.batchName);

                                        batchBean.setGift(batchListItem.isPresent);

                                        //复制单位
                                        ArrayList<UnitBean> unitBeans1 = copyUnitList(unitBeans);

                                        // Each batch gets its own copy of the unit list. Setting
                                        // index 0, the master unit, to the batch's quantity and
                                        // price therefore leaves the warehouse's list and the
                                        // other batches unchanged.
                                        unitBeans1.get(0).setActualQuantity(batchListItem.quantity);

                                        //价格
                                        unitBeans1.get(0).setActualSalePrice(batchListItem.masterUnitActualPrice);

                                        //设置单位
                                        batchBean.setUnitList(unitBeans1);

                                        batchBeans.add(batchBean);

                                    }


                                } else {

                                    BatchBean batchBean = new BatchBean();

                                    // Without batches, one unnamed, undated, non-gift batch is
                                    // added whose master quantity is the warehouse entry's number.
                                    // Every warehouse therefore ends with at least one batch.
                                    ArrayList<UnitBean> unitBeans1 = copyUnitList(unitBeans);

                                    UnitBean unitBean = unitBeans1.get(0);

                                    unitBean.setActualQuantity(skuItemWarehouseItem.number);

                                    //单位
                                    batchBean.setUnitList(unitBeans1);

                                    batchBean.setProductionDate("");

                                    batchBean.setExpirationDate("");

                                    batchBean.setName("");

                                    //非赠品
                                    batchBean.setGift(false);

                                    batchBeans.add(batchBean);

                                }

                                warehouseBean.setBatchList(batchBeans);

                                // Type 6 sorting uses the entry's number: 5 goes to the check-in
                                // list, while 0 or -5 goes to the check-out list.
                                if (dealType == 6) {

                                    if (skuItemWarehouseItem.number > 0) {
                                        warehouseNotInWares.add(warehouseBean);

                                    } else {
                                        warehouseInWares.add(warehouseBean);

                                    }

                                }


                                if (dealType == 6) {

                                    // For type 6, only warehouses whose master unit quantity, as
                                    // WarehouseBean reports it, is above zero are kept on the SKU.
                                    // Other types keep all warehouses.
                                    if (warehouseBean.getMasterUnit().getActualQuantity() > 0) {

                                        warehouseBeans.add(warehouseBean);

                                    }

                                } else {

                                    warehouseBeans.add(warehouseBean);

                                }

                            }

                        }

                        //仓库
                        skuBean.setWarehouseBeanList(warehouseBeans);

                        //添加sku
                        skuBeans.add(skuBean);

                    }

                }

                goodsSelectorItemBean.setSkuBeanList(skuBeans);

                goodsSelectorItemBeans.add(goodsSelectorItemBean);

            }

        }

        // The two warehouse lists are stored only for type 6; for other types they stay empty and
        // are not used.
        if (dealType == 6) {

            //入库仓库
            orderDetailBean.setCheckinWarehose(warehouseNotInWares);

            //出库仓库
            orderDetailBean.setCheckoutWarehose(warehouseInWares);

        }

        orderDetailBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeans);

        //账户流水
        orderDetailBean.setAccountFlowList(item.AccountFlowList);

        //财务流水
        orderDetailBean.setFinanceAccountFlowList(item.financePayFlowItems);

        return orderDetailBean;

    }

    /**
     * Returns a new list with a new UnitBean for each entry. It copies ids, names, prices,
     * quantities, conversion data, the default and actual sale flags, and the current return
     * values. History prices, history return quantity and the sale detail assist id are not copied
     * and keep whatever a new UnitBean holds. Order is kept, so index 0 stays the master unit.
     */
    private static ArrayList<UnitBean> copyUnitList(ArrayList<UnitBean> unitBeanArrayList) {

        ArrayList<UnitBean> unitBeanArrayList1 = new ArrayList<UnitBean>();

        for (int i = 0; i < unitBeanArrayList.size(); i++) {

            UnitBean unitBean = unitBeanArrayList.get(i);

            UnitBean unitBean1 = new UnitBean();

            unitBean1.setId(unitBean.getId());

            unitBean1.setName(unitBean.getName());

            unitBean1.setSalePrice(unitBean.getSalePrice());

            unitBean1.setStockPrice(unitBean.getStockPrice());

            unitBean1.setCostPrice(unitBean.getCostPrice());


            unitBean1.setStockQuantity(unitBean.getStockQuantity());

            unitBean1.setActualQuantity(unitBean.getActualQuantity());

            unitBean1.setActualSalePrice(unitBean.getActualSalePrice());

            unitBean1.setActualStockPrice(unitBean.getActualStockPrice());

            //销售数量
            unitBean1.setActualQuantity(unitBean.getActualQuantity());

            //主单位
            unitBean1.setMasterUnit(unitBean.isMasterUnit());

            //是否固定换算
            unitBean1.setHasFixedConversion(unitBean.isHasFixedConversion());

            //转换率
            unitBean1.setConversion(unitBean.getConversion());

            //换算主单位数量
            unitBean1.setConversionMasterQuantity(unitBean.getConversionMasterQuantity());

            //换算辅助单位数量
            unitBean1.setConversionAssistantQuantity(unitBean.getConversionAssistantQuantity());

            //默认销售单位
            unitBean1.setDefaultSaleUnit(unitBean.isDefaultSaleUnit());

            //实际销售单位
            unitBean1.setActualSaleUnit(unitBean.isActualSaleUnit());

            //当前退货数量
            unitBean1.setCurrentGoodsReturnQuantity(unitBean.getCurrentGoodsReturnQuantity());

            //当前退货价格
            unitBean1.setCurrentGoodsReturnPrice(unitBean.getCurrentGoodsReturnPrice());


            unitBeanArrayList1.add(unitBean1);

        }

        return unitBeanArrayList1;

    }




    /**
     * Converts a purchase detail response into an OrderDetailBean. dealType 12 takes the id from
     * prePurchaseSummaryId and uses the pre-order status mapping. Type 13 and all other types take
     * purchaseSummaryId, and other types are stored as order type 1. Payment channel amounts are
     * negated rather than made absolute. Every master unit is marked default and actual unit, and
     * assist units are built from the server's Unit objects.
     */
    public static OrderDetailBean transferPurchaseOrderBeanToOrderDetail(int dealType, PurchaseOrderDetailResult item) {

        OrderDetailBean orderDetailBean = new OrderDetailBean();

        if (dealType == 12) {

            orderDetailBean.setOrderType(12);

            orderDetailBean.setOrderId(item.prePurchaseSummaryId);

        } else if (dealType == 13) {

            orderDetailBean.setOrderType(13);

            orderDetailBean.setOrderId(item.purchaseSummaryId);

        } else {

            orderDetailBean.setOrderType(1);

            //id
            orderDetailBean.setOrderId(item.purchaseSummaryId);

        }


        //单号
        orderDetailBean.setOrderNumber(item.orderNumber);

        // Pay status starts as purchaseStatus and is replaced by a status branch below only where
        // one matches.
        orderDetailBean.setPayStatus(item.purchaseStatus);

        orderDetailBean.setContactId(item.supplierId);

        orderDetailBean.setContactName(item.contactName);

        // onCredit is the debt negated, while debt is stored as sent: a debt of -40 gives onCredit
        // 40.
        orderDetailBean.setOnCredit(0 - item.debt);

        orderDetailBean.setShopId(item.shopId);

        orderDetailBean.setShopName(item.shopName);

        orderDetailBean.setDebt(item.debt);

        // Pre-order status starts at 0 and cancel hiding at deductionStatus. A matching type 12
        // branch overwrites both; every other type keeps these values.
        orderDetailBean.setPreOrderStatus(0);

        orderDetailBean.setPeOrderCancelHiding(item.deductionStatus);


        if (dealType == 12) {

            // Type 12 mapping. cancelStatus 0 with orderStatus 0 gives order status 0, pay status
            // 0, cancel shown and pre-order status 0. With orderStatus 1, finishStatus 0 to 3
            // gives pre-order status finishStatus + 1 and pay status 5; order status is 1 for
            // finish 0 and 1, and 2 for finish 2 and 3; cancel is hidden from finish 1 on.
            // cancelStatus 100 gives order status 3, pay status 5 and pre-order status 5.
            // Combinations not listed leave the earlier values.
            if (item.cancelStatus == 0) {

                if (item.orderStatus == 0) {
                    //待处理

                    //设置订单状态
                    orderDetailBean.setOrderStatus(0);

                    //设置支付状态
                    orderDetailBean.setPayStatus(0);

                    //显示取消
                    orderDetailBean.setPeOrderCancelHiding(false);

                    //未下单
                    orderDetailBean.setPreOrderStatus(0);

                } else if (item.orderStatus == 1) {
                    //已下单

                    if (item.finishStatus == 0) {

                        //设置订单状态
                        orderDetailBean.setOrderStatus(1);

                        //设置支付状态
                        orderDetailBean.setPayStatus(5);

                        //显示取消
                        orderDetailBean.setPeOrderCancelHiding(false);

                        //预订单状态
                        orderDetailBean.setPreOrderStatus(1);

                    } else if (item.finishStatus == 1) {

                        //设置订单状态
                        orderDetailBean.setOrderStatus(1);

                        //设置支付状态
                        orderDetailBean.setPayStatus(5);

                        //隐藏取消
                        orderDetailBean.setPeOrderCancelHiding(true);

                        //预订单状态
                        orderDetailBean.setPreOrderStatus(2);

                    } else if (item.finishStatus == 2) {

                        //设置订单状态
                        orderDetailBean.setOrderStatus(2);

                        //完成
                        orderDetailBean.setPayStatus(5);

                        //隐藏取消
                        orderDetailBean.setPeOrderCancelHiding(true);

                        //预订单状态
                        orderDetailBean.setPreOrderStatus(3);

                    } else if (item.finishStatus == 3) {

                        //设置订单状态
                        orderDetailBean.setOrderStatus(2);

                        //完成
                        orderDetailBean.setPayStatus(5);

                        //隐藏取消
                        orderDetailBean.setPeOrderCancelHiding(true);

                        //预订单状态
                        orderDetailBean.setPreOrderStatus(4);

                    }

                }


            } else if (item.cancelStatus == 100) {

                //设置订单状态
                orderDetailBean.setOrderStatus(3);

                //设置支付状态
                orderDetailBean.setPayStatus(5);

                //隐藏取消
                orderDetailBean.setPeOrderCancelHiding(true);

                //设置取消状态
                orderDetailBean.setPreOrderStatus(5);

            }


            // Arrival time is copied only for type 12.
            orderDetailBean.setArrivalTime(item.arrivalDt);


        } else {


            // Other types: cancelStatus 100 gives order status 3, with pay status from
            // purchaseStatus (0 to 0, 1 to 5, 2 to 4; other values keep purchaseStatus). Otherwise
            // purchaseStatus 0, 1 and 2 give order status 1, 2 and 2 with pay status 0, 5 and 4,
            // and any other value gives 0 and 0.
            if (item.cancelStatus == 100) {

                //取消状态
                orderDetailBean.setOrderStatus(3);

                if (item.purchaseStatus == 0) {

                    orderDetailBean.setPayStatus(0);

                } else if (item.purchaseStatus == 1) {


                    orderDetailBean.setPayStatus(5);

                } else if (item.purchaseStatus == 2) {

                    //欠账订单
                    orderDetailBean.setPayStatus(4);

                }

            } else {

                if (item.purchaseStatus == 0) {

                    //设置订单状态
                    orderDetailBean.setOrderStatus(1);

                    //未支付
                    orderDetailBean.setPayStatus(0);

                } else if (item.purchaseStatus == 1) {

                    //设置订单已完成状态
                    orderDetailBean.setOrderStatus(2);

                    //已完成支付
                    orderDetailBean.setPayStatus(5);

                } else if (item.purchaseStatus == 2) {

                    //设置订单已完成状态
                    orderDetailBean.setOrderStatus(2);

                    //欠账状态
                    orderDetailBean.setPayStatus(4);

                } else {

                    orderDetailBean.setOrderStatus(0);

                    orderDetailBean.setPayStatus(0);

                }


            }

        }


        //操作员id
        orderDetailBean.setBillerId(item.employeeId);

        //开单人
        orderDetailBean.setBillerName(item.employeeName);

        //销售时间
        orderDetailBean.setBillingTime(item.saleTime);

        //完成时间
        orderDetailBean.setFinishTime(item.finishDt == null ? "" : item.finishDt);

        //收银员
        String finshEmployeName = item.finishEmployeeName;

        // The cashier falls back from the finishing employee to the employee who set payment, as
        // in the sale detail.
        if (finshEmployeName == null || finshEmployeName.equalsIgnoreCase("")) {

            finshEmployeName = item.setPayEmployeeName;

        }


        orderDetailBean.setCashierName(finshEmployeName);

        // Pay time falls back from setPayDt to finishDt, and to an empty string when both are
        // missing.
        String setDt = item.setPayDt;

        if (setDt == null || setDt.equalsIgnoreCase("")) {

            setDt = item.finishDt;

        }

        if (setDt == null) {

            setDt = "";

        }

        //设置支付时间
        orderDetailBean.setPayTime(setDt);

        //取消订单员工
        orderDetailBean.setCanceEmployeeName(item.cancelEmployeeName);

        //取消备注
        orderDetailBean.setCancelComment(item.cancelComment == null ? "" : item.cancelComment);

        // A nonempty cancel time is passed through TimeUtil.timeSplit; a null or empty one becomes
        // an empty string.
        if (item.cancelDt == null || item.cancelDt.equalsIgnoreCase("")) {

            orderDetailBean.setCancelTime("");

        } else {

            //取消时间
            orderDetailBean.setCancelTime(TimeUtil.timeSplit(item.cancelDt));

        }


        //支付宝
        double zhifubao = 0 - item.zhifubao;

        // Channel amounts are negated, so a cash value of -30 shows as 30 and 30 shows as -30. The
        // sale detail takes magnitudes instead.
        orderDetailBean.setZhifubao(zhifubao);

        //现金
        double cash = 0 - item.cash;

        orderDetailBean.setCash(cash);

        //微信
        double weixin = 0 - item.weixin;

        orderDetailBean.setWeixin(weixin);

        //银行卡
        double bankCard = 0 - item.online;

        orderDetailBean.setBankCard(bankCard);

        //备注
        orderDetailBean.setRemark(item.remark);

        //折扣前金额
        double total = DecimalFormatUtil.doubleFormat2(item.totalPrice - item.adjustmentvalue - item.discount);

        //汇总
        orderDetailBean.setTotalPrice(total);

        //抹零后金额
        double actual = DecimalFormatUtil.doubleFormat2(item.totalPrice - item.adjustmentvalue);

        // The totals use the same split as the sale detail but read the field discount: totalPrice
        // 97, adjustment 2 and discount -5 give 100, 95 and 97. No order type negates them here.
        orderDetailBean.setDiscardOddmentPrice(actual);

        //实际金额
        double actualTotal = DecimalFormatUtil.doubleFormat2(item.totalPrice);

        orderDetailBean.setActualPrice(actualTotal);

        orderDetailBean.setPrePaid(item.imprest);

        // Odd-amount removal is reported as on for any nonzero discount.
        if (item.discount != 0) {

            orderDetailBean.setDiscardOddment(true);

        } else {

            orderDetailBean.setDiscardOddment(false);

        }

        orderDetailBean.setContactId(item.supplierId);

        //供应商名称
        orderDetailBean.setContactName(item.supplierName);

        //附加费用是否均摊
        orderDetailBean.setExtraCostSplit(item.shareEqually == 1);

        //附加费用合计
        orderDetailBean.setTotalPremium(item.totalpremium);

        //附加费用列表
        orderDetailBean.setPremiunItems(item.premiunItems);

        //商品
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = new ArrayList<GoodsSelectorItemBean>();

        //子单据列表
        ArrayList<PurchaseOrderDetailResult.ProductItem> productItems = item.productItems;

        // A null or empty product list gives an empty goods list.
        if (productItems != null && productItems.size() > 0) {

            for (int i = 0; i < productItems.size(); i++) {

                //子单据
                PurchaseOrderDetailResult.ProductItem productItem = productItems.get(i);

                //商品
                GoodsSelectorItemBean goodsSelectorItemBean = new GoodsSelectorItemBean();

                //名称
                goodsSelectorItemBean.setName(productItem.productName);

                //商品id
                goodsSelectorItemBean.setId(productItem.productId);

                //skuList
                ArrayList<PurchaseOrderDetailResult.ProductSkuItem> productSkuItems = productItem.productSkuItems;

                ArrayList<SkuBean> skuBeans = new ArrayList<SkuBean>();

                if (productSkuItems != null && productSkuItems.size() > 0) {

                    for (int j = 0; j < productSkuItems.size(); j++) {

                        PurchaseOrderDetailResult.ProductSkuItem productSkuItem = productSkuItems.get(j);

                        SkuBean skuBean = new SkuBean();

                        //skuid
                        skuBean.setId(productSkuItem.inventoryId);

                        //sku名称
                        skuBean.setName(productSkuItem.skuName);

                        //辅助单位
                        List<Unit> unitList = productSkuItem.assistUnit;

                        //仓库
                        ArrayList<WarehouseBean> warehouseBeans = new ArrayList<WarehouseBean>();

                        ArrayList<WareHouse> items =
                                productSkuItem.wareHouses;

                        // Warehouses are identified by inventory id and name. The entry's
                        // stockQuantity becomes the master unit's actual quantity.
                        if (items != null && items.size() > 0) {

                            for (int k = 0; k < items.size(); k++) {

                                WareHouse skuItemWarehouseItem = items.get(k);

                                WarehouseBean warehouseBean = new WarehouseBean();

                                //id
                                warehouseBean.setInventoryId(skuItemWarehouseItem.warehouseInventoryId);

                                //名称
                                warehouseBean.setName(skuItemWarehouseItem.wareHouseName);


                                //单位
                                ArrayList<UnitBean> unitBeans = new ArrayList<UnitBean>();

                                UnitBean masterUnitBean = new UnitBean();

                                //名称
                                masterUnitBean.setName(productSkuItem.masterUnitname);

                                //主单位
                                masterUnitBean.setMasterUnit(true);

                                //价格
                                masterUnitBean.setActualSalePrice(productSkuItem.price);

                                //数量
                                masterUnitBean.setActualQuantity(skuItemWarehouseItem.stockQuantity);

                                //进货价格
                                masterUnitBean.setActualStockPrice(productSkuItem.price);

                                // Purchase master units are always the default and actual unit.
                                // The line price fills both the actual sale price and the actual
                                // stock price.
                                masterUnitBean.setDefaultSaleUnit(true);
                                masterUnitBean.setActualSaleUnit(true);

                                // Type 13 preloads the current return quantity and price with the
                                // warehouse's quantity and the line price.
                                if (dealType == 13) {

                                    //退货数量和价格
                                    masterUnitBean.setCurrentGoodsReturnQuantity(skuItemWarehouseItem.stockQuantity);
                                    masterUnitBean.setCurrentGoodsReturnPrice(productSkuItem.price);

                                }

                                unitBeans.add(masterUnitBean);

                                if (unitList != null && unitList.size() > 0) {

                                    for (int y = 0; y < unitList.size(); y++) {

                                        Unit assistUnit = unitList.get(y);

                                        // Assist units come straight from the server's Unit
                                        // through the UnitBean constructor and follow the master
                                        // at index 0.
                                        UnitBean unitBean = new UnitBean(assistUnit);

                                        unitBeans.add(unitBean);

                                    }

                                }

                                warehouseBean.setUnitList(unitBeans);

                                ArrayList<BatchBean> batchBeans = new ArrayList<BatchBean>();

                                ArrayList<BatchListItem> batchListItems = skuItemWarehouseItem.batchListItems;

                                if (batchListItems != null && batchListItems.size() > 0) {

                                    for (int y = 0; y < batchListItems.size(); y++) {

                                        BatchBean batchBean = new BatchBean();

                                        batchBean.setName(batchListItems.get(y).batchName);

                                        batchBean.setProductionDate(batchListItems.get(y).productDate);

                                        batchBean.setExpirationDate(batchListItems.get(y).dueDate);

                                        // Each batch gets its own copy of the unit list. Its
                                        // master unit carries the batch's stock price as both sale
                                        // and stock price, plus the batch quantity. For type 13,
                                        // the current return quantity is the batch quantity and
                                        // the return price is masterUnitActualPrice.
                                        ArrayList<UnitBean> unitBeanAr = copyUnitList(unitBeans);

                                        //批次的进货价和数量
                                        unitBeanAr.get(0).setActualSalePrice(batchListItems.get(y).stockPrice);

                                        unitBeanAr.get(0).setActualStockPrice(batchListItems.get(y).stockPrice);

                                        unitBeanAr.get(0).setActualQuantity(batchListItems.get(y).quantity);

                                        if (dealType == 13) {

                                            unitBeanAr.get(0).setCurrentGoodsReturnQuantity(batchListItems.get(y).quantity);
                                            unitBeanAr.get(0).setCurrentGoodsReturnPrice(batchListItems.get(y).masterUnitActualPrice);

                                        }

                                        batchBean.setUnitList(unitBeanAr);

                                        //批号
                                        batchBeans.add(batchBean);

                                    }

                                } else {

                                    // Without batches, a single unnamed batch holding a plain copy
                                    // of the units is added.
                                    BatchBean batchBean = new BatchBean();

                                    //单位
                                    batchBean.setUnitList(copyUnitList(unitBeans));

                                    //批号
                                    batchBeans.add(batchBean);

                                }


                                warehouseBean.setBatchList(batchBeans);


                                warehouseBeans.add(warehouseBean);

                            }

                        }

                        //仓库
                        skuBean.setWarehouseBeanList(warehouseBeans);

                        //批号
                        BatchBean batchBean = new BatchBean(productSkuItem.batchId, productSkuItem.batchName);

                        // The SKU's own batch bean is built from the line's batchId and batchName,
                        // the two fields getPurchaseDetailInfo sends for a selected batch.
                        skuBean.setBatchBean(batchBean);

                        //附加费用
                        ArrayList<PurchasePremiunItem> premiunItems = productSkuItem.premiunItems;

                        // An empty premium list gives an empty extra-cost list, not null.
                        List<ExtraCostBean> extraCostBeans = new ArrayList<ExtraCostBean>();

                        if (premiunItems != null && premiunItems.size() > 0) {

                            for (int y = 0; y < premiunItems.size(); y++) {

                                PurchasePremiunItem purchasePremiunItem = premiunItems.get(y);

                                // Premium items become ExtraCostBeans: flowTypeId as id, remark as
                                // name, premiumPrice as cost, plus an empty last argument.
                                // getPurchaseDetailInfo writes the same three fields in the other
                                // direction.
                                ExtraCostBean extraCostBean = new ExtraCostBean(purchasePremiunItem.flowTypeId,
                                        purchasePremiunItem.remark, purchasePremiunItem.premiumPrice, "");

                                extraCostBeans.add(extraCostBean);

                            }

                        }


                        //附加费用
                        skuBean.setExtraCostBeanList(extraCostBeans);

                        //添加sku
                        skuBeans.add(skuBean);

                    }

                }

                //sku
                goodsSelectorItemBean.setSkuBeanList(skuBeans);

                goodsSelectorItemBeans.add(goodsSelectorItemBean);

            }

        }

        //商品列表
        orderDetailBean.setGoodsSelectorItemBeanList(goodsSelectorItemBeans);

        //账户流水
        orderDetailBean.setAccountFlowList(item.AccountFlowList);

        //财务流水
        orderDetailBean.setFinanceAccountFlowList(item.financePayFlowItems);

        return orderDetailBean;

    }


    /**
     * Filters a product in place down to one warehouse. A warehouseId of -1 returns the product
     * untouched. Otherwise each SKU keeps only the warehouses with that id and a master stock
     * above 0.0099, and SKUs left with none are removed. Returns null when no SKU remains or the
     * product had none; otherwise it returns the same object, now changed.
     */
    public static GoodsSelectorItemBean tranferItemBeanDefaultWarehouseId(long warehouseId, GoodsSelectorItemBean goodsSelectorItemBean) {

        //所有仓库
        if (warehouseId == -1) {

            return goodsSelectorItemBean;

        }

        List<SkuBean> skuBeans = goodsSelectorItemBean.getSkuBeanList();

        // The loop runs from the end, so removing the current SKU does not shift the entries still
        // to be visited.
        if (skuBeans != null && skuBeans.size() != 0) {

            //倒序遍历，删除时不跳过元素
            for (int i = skuBeans.size() - 1; i >= 0; i--) {

                //sku
                SkuBean skuBean = skuBeans.get(i);

                //仓库列表
                List<WarehouseBean> warehouseBeans = skuBean.getWarehouseBeanList();

                // A SKU with no warehouses is removed outright.
                if (warehouseBeans != null && warehouseBeans.size() != 0) {

                    //符合条件的仓库
                    List<WarehouseBean> temps = new ArrayList<WarehouseBean>();

                    for (int j = 0; j < warehouseBeans.size(); j++) {

                        //仓库详情
                        WarehouseBean warehouseBean = warehouseBeans.get(j);

                        // The 0.0099 threshold keeps any stock from 0.01 up and treats smaller
                        // leftovers, such as 0.005, as empty.
                        if (warehouseBean.getId() == warehouseId && warehouseBean.getMasterUnitStockQuantity() > 0.0099) {

                            temps.add(warehouseBean);

                        }

                    }

                    if (temps.size() > 0) {

                        // The SKU's warehouse list is replaced by the new filtered list rather
                        // than edited.
                        skuBean.setWarehouseBeanList(temps);

                    } else {

                        //该仓库无库存，移除
                        skuBeans.remove(skuBean);

                    }

                } else {

                    //无仓库，移除
                    skuBeans.remove(skuBean);

                }

            }

            if (skuBeans.size() == 0) {

                return null;

            } else {

                return goodsSelectorItemBean;

            }

        } else {


            return null;

        }

    }

    /**
     * Performs the same filtering as tranferItemBeanDefaultWarehouseId, step for step. A
     * warehouseId of -1 leaves the product unchanged. Other ids keep only that warehouse when its
     * master stock is above 0.0099, drop SKUs left without warehouses, and return null when
     * nothing remains.
     */
    public static GoodsSelectorItemBean tranferItemBeanDefaultWarehouseId2(long warehouseId, GoodsSelectorItemBean goodsSelectorItemBean) {

        //所有仓库
        if (warehouseId == -1) {

            return goodsSelectorItemBean;

        }

        List<SkuBean> skuBeans = goodsSelectorItemBean.getSkuBeanList();

        if (skuBeans != null && skuBeans.size() != 0) {

            // Iterates backwards for the same reason: removing a SKU must not skip the next one.
            for (int i = skuBeans.size() - 1; i >= 0; i--) {

                //sku
                SkuBean skuBean = skuBeans.get(i);

                //仓库列表
                List<WarehouseBean> warehouseBeans = skuBean.getWarehouseBeanList();

                if (warehouseBeans != null && warehouseBeans.size() != 0) {

                    //符合条件的仓库
                    List<WarehouseBean> temps = new ArrayList<WarehouseBean>();

                    for (int j = 0; j < warehouseBeans.size(); j++) {

                        //仓库详情
                        WarehouseBean warehouseBean = warehouseBeans.get(j);

                        if (warehouseBean.getId() == warehouseId && warehouseBean.getMasterUnitStockQuantity() > 0.0099) {

                            temps.add(warehouseBean);

                        }

                    }

                    if (temps.size() > 0) {

                        skuBean.setWarehouseBeanList(temps);

                    } else {

                        //该仓库无库存，移除
                        skuBeans.remove(skuBean);

                    }

                } else {

                    //无仓库，移除
                    skuBeans.remove(skuBean);

                }

            }

            if (skuBeans.size() == 0) {

                return null;

            } else {

                return goodsSelectorItemBean;

            }

        } else {


            return null;

        }

    }


    /**
     * 单据列表数据
     */

    public static ArrayList<OrderListAdapter.ItemBean> getSaleOrderListItembeans(int mod, SalesOrderListResult item) {

        // Turns a sale list response into order list rows. For each non-null entry it derives a
        // status and a display time from the payment, pay and order codes, negates the total in
        // modes 3 and 5, and maps the refund code. It then builds one of two row shapes: modes 4
        // and 14 show the warehouse name and a product-kind count; other modes show the customer
        // name and a total prefixed with a yuan sign.
        ArrayList<SalesOrderListResult.SalesOrderListItem> list = item.saleOrderList;

        ArrayList<OrderListAdapter.ItemBean> itemBeans = new ArrayList<OrderListAdapter.ItemBean>();


        // A null or empty list returns an empty, non-null result.
        if (list == null || list.size() == 0) {

            return itemBeans;

        }

        for (SalesOrderListResult.SalesOrderListItem salesOrderListItem : list) {

            // Null entries are skipped.
            if (salesOrderListItem == null) {

                continue;

            }

            String warehouseName = salesOrderListItem.warehouseName;

            ArrayList<SalesOrderListResult.SaleOrderNameItem> nameItems = salesOrderListItem.salesOrderItems;

            String date = salesOrderListItem.lastModifiTime;

            StringBuffer salesOrderBuffer = new StringBuffer();


            // Product names are joined only when the entry lists items; otherwise the names text
            // stays empty.
            if (nameItems != null && nameItems.size() > 0) {

                //名字
                salesOrderBuffer.append(salesOrderListItem.getSaleNames());

            }

            long payment = salesOrderListItem.payMent;

            long payStatus = salesOrderListItem.payStatus;

            long orderStatus = salesOrderListItem.orderStatus;

            String time = null;

            int status = 0;

            // This is the same three-code test as the detail screen. (0,0,0) shows saleTime with
            // status 0, (1,1,1) shows finishDt with status 5, and (2,0,0) shows setPayDt with
            // status 4. Anything else keeps status 0 and shows cancelDt when orderStatus is 100,
            // otherwise saleTime.
            if (payment == 0 && payStatus == 0 && orderStatus == 0) {

                //待处理
                time = salesOrderListItem.saleTime;
                //未支付状态
                status = 0;

            } else if (payStatus == 1 && orderStatus == 1 && payment == 1) {
                //已完成订单
                //设置完成状态
                time = salesOrderListItem.finishDt;
                //全部支付
                status = 5;

            } else if (payStatus == 0 && orderStatus == 0 && payment == 2) {
                //设置订单状态
                time = salesOrderListItem.setPayDt;
                //欠账订单
                status = 4;

            } else {

                if (orderStatus == 100) {

                    //取消状态
                    time = salesOrderListItem.cancelDt;

                } else {

                    time = salesOrderListItem.saleTime;

                }

            }

            // Mode 11 overrides both values. Status is always 5. The time is saleTime when order
            // and finish status are both 0, finishDt for order status 0 with finish status 1, and
            // cancelDt for cancel status 100; otherwise the time chosen above is kept.
            if (mod == 11) {

                long orderState = salesOrderListItem.orderStatus;

                long finishState = salesOrderListItem.finishStatus;

                //取消状态
                long cancelStatus = salesOrderListItem.cancelStatus;

                if (orderStatus == 0 && finishState == 0) {

                    //下单
                    time = salesOrderListItem.saleTime;

                } else if (orderState == 0 && finishState == 1) {

                    time = salesOrderListItem.finishDt;

                } else if (cancelStatus == 100) {

                    time = salesOrderListItem.cancelDt;

                }

                status = 5;


            }

            //总金额
            double total = salesOrderListItem.totalPrice;
            //退货单金额取负
            if (mod == 3 || mod == 5) {

                //价格
                total = 0 - total;

            }

            // Refund code 1 becomes row status 2, code 2 becomes 1, and any other code becomes 0.
            // getDebtListItembeans uses the same mapping.
            int refund = salesOrderListItem.refund;

            int refundStatus = 0;

            switch (refund) {

                case 1:
                    //已退货

                    refundStatus = 2;

                    break;

                case 2:
                    refundStatus = 1;
                    //已撤单
                    break;

                default:
                    refundStatus = 0;

                    break;

            }

            long id = 0;

            // Mode 14 rows use adjustId as their id; all other modes use saleId.
            if (mod == 14) {

                //调节单id
                id = salesOrderListItem.adjustId;

            } else {
                id = salesOrderListItem.saleId;

            }

            //类型
            StringBuffer numbBuffer = new StringBuffer();

            // The count text is the number of name items, formatted by formatFloatNumber and
            // followed by a fixed label. It stays empty when there are no items.
            if (nameItems != null && nameItems.size() > 0) {

                numbBuffer.append(DecimalFormatUtil.formatFloatNumber(nameItems.size()));

                numbBuffer.append("种商品");

            }


            // Modes 4 and 14 build the count text the same way. They put the warehouse name where
            // other modes put the customer name, and the count where other modes put the price.
            if (mod == 4 || mod == 14) {

                //类型
                numbBuffer = new StringBuffer();

                if (nameItems != null && nameItems.size() > 0) {

                    numbBuffer.append(DecimalFormatUtil.formatFloatNumber(nameItems.size()));

                    numbBuffer.append("种商品");

                }

                OrderListAdapter.ItemBean itemBean = new OrderListAdapter.ItemBean(id, salesOrderListItem.orderNumber,
                        warehouseName, time, numbBuffer.toString(), salesOrderBuffer.toString(),
                        status, refundStatus);

                itemBeans.add(itemBean);


            } else {

                // Other modes show the total after a yuan sign. In modes 3 and 5 it was negated
                // above, so a total of 50 is formatted as -50.
                OrderListAdapter.ItemBean itemBean = new OrderListAdapter.ItemBean(id, salesOrderListItem.orderNumber,
                        salesOrderListItem.customerName, time,
                        "¥" + DecimalFormatUtil.formatFloatNumber(total),
                        salesOrderBuffer.toString(), status, refundStatus);

                itemBeans.add(itemBean);

            }


        }

        return itemBeans;
    }

    //获取客户应收款清单视图
    public static ArrayList<CustomerReceivableListAdapter.ItemBean> getCustomerListReceivableItembeans(CustomerPayReceiveListResult item) {

        // Builds one receivable row per non-null customer, holding its id, name and total debt
        // turned into text by String.valueOf; for example, 120.5 shows as 120.5. A null or empty
        // list gives an empty result.
        ArrayList<CustomerPayReceiveListResult.DebtCustomerListItem> list = item.debtCustomerListItems;

        ArrayList<CustomerReceivableListAdapter.ItemBean> itemBeans = new ArrayList<CustomerReceivableListAdapter.ItemBean>();


        if (list == null || list.size() == 0) {

            return itemBeans;

        }

        for (CustomerPayReceiveListResult.DebtCustomerListItem debtCustomerListItem : list) {

            if (debtCustomerListItem == null) {

                continue;

            }

            CustomerReceivableListAdapter.ItemBean itemBean = new CustomerReceivableListAdapter.ItemBean(debtCustomerListItem.customerId,
                    debtCustomerListItem.customerName, String.valueOf(debtCustomerListItem.totalDebt));

            itemBeans.add(itemBean);

        }

        return itemBeans;

    }

    //获取供应商应付款清单视图
    public static ArrayList<CustomerReceivableListAdapter.ItemBean> getSupplierListReceivableItembeans(SupplierPayReceiveListResult item) {

        // Uses the same row shape as the customer receivables, filled from the supplier's id, name
        // and total debt. Both methods feed CustomerReceivableListAdapter.
        ArrayList<SupplierPayReceiveListResult.SupplierListItem> list = item.supplierListItems;

        ArrayList<CustomerReceivableListAdapter.ItemBean> itemBeans = new ArrayList<CustomerReceivableListAdapter.ItemBean>();


        if (list == null || list.size() == 0) {

            return itemBeans;

        }

        for (SupplierPayReceiveListResult.SupplierListItem supplierListItem : list) {

            if (supplierListItem == null) {

                continue;

            }

            CustomerReceivableListAdapter.ItemBean itemBean = new CustomerReceivableListAdapter.ItemBean(supplierListItem.supplierId,
                    supplierListItem.supplierName, String.valueOf(supplierListItem.totalDebt));

            itemBeans.add(itemBean);

        }

        return itemBeans;

    }

    /**
     * Builds debt rows from a sale list. The row time is firstPayDt. The status comes from the
     * same three codes as the order list: 0 for pending or unmatched, 5 for fully paid, 4 for on
     * credit. The total is negated in modes 3 and 5. Total and debt become text through
     * String.valueOf, without the yuan formatting of the order list.
     */
    public static ArrayList<DebtListAdapter.ItemBean> getDebtListItembeans(int mod, SalesOrderListResult item) {

        ArrayList<SalesOrderListResult.SalesOrderListItem> list = item.saleOrderList;

        ArrayList<DebtListAdapter.ItemBean> itemBeans = new ArrayList<DebtListAdapter.ItemBean>();


        if (list == null || list.size() == 0) {

            return itemBeans;

        }

        for (SalesOrderListResult.SalesOrderListItem salesOrderListItem : list) {

            if (salesOrderListItem == null) {

                continue;

            }

            ArrayList<SalesOrderListResult.SaleOrderNameItem> nameItems = salesOrderListItem.salesOrderItems;

            String date = salesOrderListItem.firstPayDt;

            StringBuffer salesOrderBuffer = new StringBuffer();


            if (nameItems != null && nameItems.size() > 0) {

                //名字
                salesOrderBuffer.append(salesOrderListItem.getSaleNames());

            }

            long payment = salesOrderListItem.payMent;

            long payStatus = salesOrderListItem.payStatus;

            long orderStatus = salesOrderListItem.orderStatus;

            int orderInfo = 0;

            // Unmatched codes leave orderInfo at 0, the same value as pending.
            if (payment == 0 && payStatus == 0 && orderStatus == 0) {

                //待处理

            } else if (payStatus == 1 && orderStatus == 1 && payment == 1) {
                //全部支付
                orderInfo = 5;

            } else if (payStatus == 0 && orderStatus == 0 && payment == 2) {
                //欠账订单
                orderInfo = 4;

            }


            //总金额
            double total = salesOrderListItem.totalPrice;
            //退货单金额取负
            if (mod == 3 || mod == 5) {

                //价格
                total = 0 - total;

            }

            double debt = salesOrderListItem.debt;

            int refund = salesOrderListItem.refund;

            int refundInfo = 0;

            switch (refund) {

                case 1:
                    //已退货

                    refundInfo = 2;

                    break;

                case 2:
                    //已撤单
                    refundInfo = 1;

                    break;

                default:
                    refundInfo = 0;

                    break;

            }

            // getDebtListItembeans02 passes 1 where this call passes 0, and debtStatus goes in as
            // the last argument.
            DebtListAdapter.ItemBean itemBean = new DebtListAdapter.ItemBean((int) salesOrderListItem.saleId, salesOrderListItem.orderNumber,
                    salesOrderListItem.customerName, date,
                    String.valueOf(total), salesOrderBuffer.toString(),
                    orderInfo, refundInfo, String.valueOf(debt), 0, salesOrderListItem.debtStatus);

            itemBeans.add(itemBean);

        }

        return itemBeans;
    }


    /**
     * Builds debt rows for contact debts. orderType 7 takes the supplier name and 8 the customer
     * name, both with orderId as the row id; any other type leaves an empty name and id 0. Every
     * row has status 4, refund status 0 and an empty names text, ends with the debt status, and
     * stores orderType on the row.
     */
    public static ArrayList<DebtListAdapter.ItemBean> getDebtListItembeans02(int orderType, DebtContactListResult item) {

        ArrayList<DebtContactListResult.TotalOrderListItem> list = item.totalOrderListItems;

        //转换数据
        ArrayList<DebtListAdapter.ItemBean> itemBeans = new ArrayList<DebtListAdapter.ItemBean>();


        if (list == null || list.size() == 0) {

            return itemBeans;

        }

        for (DebtContactListResult.TotalOrderListItem totalOrderListItem : list) {

            String date = totalOrderListItem.firstPayDt;

            //欠款状态
            int orderInfo = totalOrderListItem.debtStatus;

            if (totalOrderListItem == null) {

                continue;

            }

            String name = "";

            long id = 0;

            switch (orderType) {

                case 7:

                    name = totalOrderListItem.supplierName;

                    id = totalOrderListItem.orderId;

                    break;

                case 8:

                    name = totalOrderListItem.customerName;

                    id = totalOrderListItem.orderId;

                    break;

                default:

                    break;


            }

            DebtListAdapter.ItemBean itemBean = new DebtListAdapter.ItemBean(id, totalOrderListItem.orderNumber,
                    name, date, String.valueOf(totalOrderListItem.totalPrice),
                    "", 4, 0, String.valueOf(totalOrderListItem.debt),
                    1, orderInfo);

            //单据类型
            itemBean.orderType = orderType;

            itemBeans.add(itemBean);

        }

        return itemBeans;
    }

    /**
     * Builds purchase list rows. The three status codes are read from differently named fields:
     * purchaseStatus acts as the payment code, finishStatus as the pay status and cancelStatus as
     * the order status. So (0,0,0) is pending, (1,1,0) is finished with status 5, and (2,0,0) is
     * on credit with status 4. Mode 12 uses names from the pre-buy list, its own time rules and
     * prePurchaseSummaryId.
     */
    public static ArrayList<OrderListAdapter.ItemBean> getPurchaseOrderListItembeans(int mod, PurchaseOrderListResult item) {

        //转换数据
        ArrayList<PurchaseOrderListResult.StockListItem> list = item.stockListItems;

        ArrayList<OrderListAdapter.ItemBean> itemBeans = new ArrayList<OrderListAdapter.ItemBean>();

        if (list == null || list.size() == 0) {

            return itemBeans;

        }


        for (PurchaseOrderListResult.StockListItem stockListItem : list) {

            String date = stockListItem.gmtModified;

            //商品
            ArrayList<PurchaseOrderListResult.BuyListItem> listItems = stockListItem.buyListItems;

            //预订商品
            ArrayList<PurchaseOrderListResult.PreBuySkuList> preBuySkuLists = stockListItem.preBuySkuLists;

            StringBuffer salesOrderBuffer = new StringBuffer();

            if (mod == 12) {


                if (preBuySkuLists != null && preBuySkuLists.size() > 0) {

                    //名字
                    salesOrderBuffer.append(stockListItem.getPreSaleNames());

                }

            } else {

                if (listItems != null && listItems.size() > 0) {

                    //名字
                    salesOrderBuffer.append(stockListItem.getSaleNames());

                }

            }

            long payment = stockListItem.purchaseStatus;

            long payStatus = stockListItem.finishStatus;

            long orderStatus = stockListItem.cancelStatus;

            long state = stockListItem.orderStatus;

            String time = null;

            int status = 0;

            // Time and status follow the sale list pattern, but use finishDt for finished orders,
            // firstPayDt for credit orders, and cancelDt when cancelStatus is 100.
            if (payment == 0 && payStatus == 0 && orderStatus == 0) {

                //待处理
                time = stockListItem.saleTime;
                //未支付状态
                status = 0;

            } else if (payment == 1 && payStatus == 1 && orderStatus == 0) {

                //已完成订单
                //设置完成状态
                time = stockListItem.finishDt;
                //全部支付
                status = 5;

            } else if (orderStatus == 0 && payStatus == 0 && payment == 2) {
                //设置订单状态
                time = stockListItem.firstPayDt;
                //欠账订单
                status = 4;

            } else {

                if (orderStatus == 100) {

                    //取消状态
                    time = stockListItem.cancelDt;

                } else {

                    time = stockListItem.saleTime;

                }

            }

            // Mode 12 recomputes only the time. It is saleTime when order, finish and cancel codes
            // are all 0, and cancelDt when cancelled; otherwise it is finishDt, or firstPayDt
            // while finishDt is null.
            if (mod == 12) {

                if (state == 0 && payStatus == 0 && orderStatus == 0) {

                    //待处理
                    time = stockListItem.saleTime;

                } else if (orderStatus == 100) {

                    //取消状态
                    time = stockListItem.cancelDt;

                } else if (stockListItem.finishDt == null) {

                    time = stockListItem.firstPayDt;

                } else {

                    time = stockListItem.finishDt;

                }


            }

            long saleId = 0;

            if (mod == 12) {

                saleId = stockListItem.prePurchaseSummaryId;

            } else {

                saleId = stockListItem.purchaseSummaryId;

            }

            if (stockListItem == null) {

                continue;

            }

            // Purchase rows always pass refund status 0 and show the supplier name and a total
            // prefixed with a yuan sign.
            OrderListAdapter.ItemBean itemBean = new OrderListAdapter.ItemBean(saleId
                    , stockListItem.orderNumber, stockListItem.supplierName, time,
                    "¥" + DecimalFormatUtil.formatFloatNumber(stockListItem.totalPrice),
                    salesOrderBuffer.toString(),
                    status, 0);


            itemBeans.add(itemBean);

        }

        return itemBeans;
    }

    /**
     * Builds transfer list rows. The count text joins the product-kind count and the total
     * quantity with localized labels. The warehouse text is the out warehouse name, a localized
     * joining word, then the in warehouse name. Both texts stay empty when context is null, since
     * the labels come from string resources.
     */
    public static ArrayList<AllocationOrderListAdapter.ItemBean> getAllocationOrderListItembeans(Context context, AllocationOrderListResult item) {

        ArrayList<AllocationOrderListResult.AllocationOrderListItem> list = item.saleOrderList;

        ArrayList<AllocationOrderListAdapter.ItemBean> itemBeans = new ArrayList<AllocationOrderListAdapter.ItemBean>();

        if (list == null || list.size() == 0) {

            return itemBeans;

        }

        for (AllocationOrderListResult.AllocationOrderListItem allocationOrderListItem : list) {

            String date = allocationOrderListItem.lastModifiTime;

            ArrayList<AllocationOrderListResult.SaleOrderNameItem> nameItems = allocationOrderListItem.salesOrderItems;

            StringBuffer salesOrderBuffer = new StringBuffer();


            if (nameItems != null && nameItems.size() > 0) {

                //名字
                salesOrderBuffer.append(allocationOrderListItem.getSaleNames());

            }

            // num is 0 when the entry has no name items, so the count still formats.
            int num = nameItems != null ? nameItems.size() : 0;


            double quanity = allocationOrderListItem.warehouseQuantity;


            String numb = "";

            String wareHouseName = "";

            if (context != null) {

                numb = DecimalFormatUtil.formatFloatNumber(num) +
                        context.getString(R.string.ws_allocation_list_type) +
                        DecimalFormatUtil.formatFloatNumber(quanity) +
                        context.getString(R.string.ws_allocation_list_jian);

                wareHouseName = allocationOrderListItem.outWarehouseName
                        + " " + context.getString(R.string.ws_allocation_list_dao) + " " + allocationOrderListItem.inWarehouseName;

            }

            if (allocationOrderListItem == null) {

                continue;

            }

            AllocationOrderListAdapter.ItemBean itemBean = new AllocationOrderListAdapter.ItemBean(
                    allocationOrderListItem.saleId, allocationOrderListItem.orderNumber,
                    wareHouseName, date, numb,
                    salesOrderBuffer.toString());

            itemBeans.add(itemBean);

        }

        return itemBeans;
    }

    /**
     * Writes fresh stock data from a transfer inventory response into the selected goods, in
     * place. A warehouse is updated only when the product id, SKU id (matched against inventoryId)
     * and warehouse id all match; it then receives the response's warehouse inventory id and its
     * master unit's stock quantity. Unmatched entries stay as they were, and nothing changes when
     * either list is empty.
     */
    public static void updateAllocationInventoryList(AllocationInventoryListResult result,
                                                     List<GoodsSelectorItemBean> goodsSelectorItemBeans) {


        ArrayList<AllocationInventoryListResult.ProductListItem> productListItems = result.productListItems;

        if (goodsSelectorItemBeans == null || goodsSelectorItemBeans.size() <= 0) {


            return;

        }

        for (int i = 0; i < goodsSelectorItemBeans.size(); i++) {

            GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeans.get(i);

            long productId = goodsSelectorItemBean.getId();

            List<SkuBean> skuBeans = goodsSelectorItemBean.getSkuBeanList();

            // This check sits inside the loop but does not depend on it: an empty response ends
            // the whole update at the first product.
            if (productListItems == null || productListItems.size() <= 0) {

                return;

            }

            for (int x = 0; x < productListItems.size(); x++) {

                AllocationInventoryListResult.ProductListItem productListItem = productListItems.get(x);

                // Only response products whose id equals the selected product's id are used.
                // Several response products with the same id would each be applied in turn.
                if (productListItem.productId != productId) {

                    continue;

                }

                if (skuBeans == null || skuBeans.size() <= 0) {

                    continue;

                }

                for (int y = 0; y < skuBeans.size(); y++) {

                    //sku
                    SkuBean skuBean = skuBeans.get(y);


                    List<WarehouseBean> warehouseBeans = skuBean.getWarehouseBeanList();

                    ArrayList<AllocationInventoryListResult.InventoryListItem>
                            inventoryListItems = productListItem.inventoryListItems;

                    if (inventoryListItems == null || inventoryListItems.size() <= 0) {

                        continue;

                    }

                    // For each matching inventory item, every selected warehouse is compared with
                    // every response warehouse. If a warehouse id repeats in the response, the
                    // last match wins.
                    for (int z = 0; z < inventoryListItems.size(); z++) {

                        AllocationInventoryListResult.InventoryListItem inventoryListItem = inventoryListItems.get(z);

                        ArrayList<AllocationInventoryListResult.WarehouseListItem> warehouseListItems = inventoryListItem.warehouseListItems;

                        // The response's inventoryId is compared with the SKU's id, which the
                        // converters above fill from the inventory id.
                        if (inventoryListItem.inventoryId != skuBean.getId()) {

                            continue;

                        }


                        if (warehouseBeans == null || warehouseBeans.size() <= 0) {

                            continue;

                        }

                        //仓库
                        for (int xx = 0; xx < warehouseBeans.size(); xx++) {

                            WarehouseBean warehouseBean = warehouseBeans.get(xx);

                            if (warehouseListItems == null || warehouseListItems.size() <= 0) {

                                continue;

                            }

                            //匹配仓库并更新库存
                            for (int yy = 0; yy < warehouseListItems.size(); yy++) {

                                AllocationInventoryListResult.WarehouseListItem warehouseListItem = warehouseListItems.get(yy);

                                if (warehouseBean.getId() != warehouseListItem.warehouseId) {

                                    continue;

                                }


                                warehouseBean.setInventoryId(warehouseListItem.warehouseInventoryId);

                                // Only the master unit's stock is refreshed here; assist unit
                                // stock is left unchanged.
                                warehouseBean.getMasterUnit().setStockQuantity(warehouseListItem.quantity);

                            }

                        }

                    }

                }

            }

        }

    }

    /**
     * Builds one debt-flow row per flow entry, holding a date from TimeUtil.getDateToString03, the
     * summed income and one text per payment channel. accountFlow is iterated without a null
     * check, so each entry must carry that list.
     */
    public static ArrayList<OrderDetailDebtFlowAdapter.ItemBean> getOrderDetailDebtFlow(Context context, OrderDetailDebtFlowResult item) {

        ArrayList<OrderDetailDebtFlowAdapter.ItemBean> itemBeans = new ArrayList<OrderDetailDebtFlowAdapter.ItemBean>();

        // A null or empty result gives an empty list.
        if (item.result == null || item.result.size() <= 0) {

            return itemBeans;

        }

        for (int i = 0; i < item.result.size(); i++) {

            OrderDetailDebtFlowResult.OrderDetailDebtFlowItem orderDetailDebtFlowItem = item.result.get(i);

            String date = TimeUtil.getDateToString03(orderDetailDebtFlowItem.time);

            String cash = "";

            String zhifbao = "";

            String weixin = "";

            String bank = "";

            double totoal = 0.0;

            // Incomes are summed as magnitudes: -30 and 20 give 50. The sum is appended to the
            // currency string as a raw double, so 50 shows as 50.0.
            for (int y = 0; y < orderDetailDebtFlowItem.accountFlow.size(); y++) {

                OrderDetailDebtFlowResult.OrderDetailDebtFlowSubItem orderDetailDebtFlowSubItem = orderDetailDebtFlowItem.accountFlow.get(y);

                String name = orderDetailDebtFlowSubItem.accountName;

                double income = orderDetailDebtFlowSubItem.income > 0 ? orderDetailDebtFlowSubItem.income
                        : 0 - orderDetailDebtFlowSubItem.income;

                totoal = totoal + income;

                // An account whose name equals one of the four localized channel labels fills that
                // channel's text, but only when the amount is above 0.001, so zero amounts stay
                // blank. A second entry with the same name replaces the first text instead of
                // adding to it.
                if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_cash)) && income > 0.001) {

                    //填充
                    cash = name + ": " + context.getString(R.string.ws_pay_item_cn) + income;

                }

                if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_zhifubao)) && income > 0.001) {

                    //填充
                    zhifbao = name + ": " + context.getString(R.string.ws_pay_item_cn) + income;

                }

                if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_weixin)) && income > 0.001) {

                    //填充
                    weixin = name + ": " + context.getString(R.string.ws_pay_item_cn) + income;

                }

                if (name.equalsIgnoreCase(context.getString(R.string.ws_pay_item_bank)) && income > 0.001) {

                    //填充
                    bank = name + ": " + context.getString(R.string.ws_pay_item_cn) + income;

                }

            }

            String income = context.getString(R.string.ws_pay_item_cn) + totoal;

            // The first constructor argument is 0 for every row, as in
            // getContactPayReceiveOrderFlow.
            itemBeans.add(new OrderDetailDebtFlowAdapter.ItemBean(0, date, income, cash, zhifbao, weixin, bank));

        }


        return itemBeans;

    }

    //获取支付
    public static ArrayList<OrderDetailDebtFlowAdapter.ItemBean> getContactPayReceiveOrderFlow(Context context, ContactPayreceiveOrderDetailResult item) {

        // Builds one row per settlement. The order number goes where debt-flow rows put the date,
        // the price is appended to the currency string, and the four channel texts are empty.
        ArrayList<OrderDetailDebtFlowAdapter.ItemBean> itemBeans = new ArrayList<OrderDetailDebtFlowAdapter.ItemBean>();

        if (item.settleListItem == null || item.settleListItem.size() <= 0) {

            return itemBeans;

        }

        for (ContactPayreceiveOrderDetailResult.SettleListItem settleListItem : item.settleListItem) {

            //金额
            String price = context.getString(R.string.ws_pay_item_cn) + settleListItem.price;
            itemBeans.add(new OrderDetailDebtFlowAdapter.ItemBean(0, settleListItem.orderNumber, price, "", "", "", ""));

        }

        return itemBeans;

    }

    /**
     * Builds pay-receive rows. Type 1 shows the supplier name and every other type the customer
     * name. Each row uses settleId as its id and the total prefixed with a yuan sign by plain
     * string concatenation. A null result or list gives an empty list.
     */
    public static ArrayList<OrderPayReceiveListAdapter.ItemBean> getOrderPayReceiveList(int type, OrderPayReceiveManageListResult item) {

        ArrayList<OrderPayReceiveListAdapter.ItemBean> itemBeans = new ArrayList<OrderPayReceiveListAdapter.ItemBean>();

        if (item == null || item.orderListItems == null || item.orderListItems.size() <= 0) {

            return itemBeans;

        }

        for (OrderPayReceiveManageListResult.OrderListItem orderListItem : item.orderListItems) {

            OrderPayReceiveListAdapter.ItemBean itemBean = new OrderPayReceiveListAdapter.ItemBean(orderListItem.settleId,
                    orderListItem.orderNumber, type == 1 ? orderListItem.supplierName : orderListItem.customerName,
                    orderListItem.gmtModified, "¥" + orderListItem.totalPrice);

            itemBeans.add(itemBean);

        }

        return itemBeans;

    }

    //获取原始联系人
    public static ContactBean getOriginalContact(Context context) {

        // Builds a placeholder walk-in contact: id 0, index "#", and the localized individual
        // label as both company and contact name. getBillingDetailInfo and
        // getGoodsReturnDetailInfo treat id 0 as a walk-in and use the typed name instead of a
        // ContactsOper lookup.
        ContactBean contactBean = new ContactBean();

        contactBean.setContactIndex("#");

        //Id
        contactBean.setContactId(0);

        contactBean.setCompanyName(context.getString(R.string.ws_individual));

        contactBean.setContactName(context.getString(R.string.ws_individual));

        return contactBean;

    }

}
