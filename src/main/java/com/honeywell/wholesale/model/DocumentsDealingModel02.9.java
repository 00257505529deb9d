package com.honeywell.wholesale.model;
import android.text.TextUtils;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.CustomerPayReceiveListResult;
import com.honeywell.wholesale.entity.PurchaseOrderDetailResult;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity.SupplierPayReceiveListResult;
import com.honeywell.wholesale.entity.entity_profile.PurchasePremiunItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.adapter.BillingDraftListAdapter;
import com.honeywell.wholesale.ui.adapter.BillingPreSaleListAdapter;
import com.honeywell.wholesale.ui.adapter.CustomerReceivableListAdapter;
import com.honeywell.wholesale.ui.adapter.DebtListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts order, purchase, receivable and debt results into the bean and list-item objects
 * used by the document screens.
 */
public class DocumentsDealingModel02 {

    /**
     * Row colours for the billing draft list, picked by row index modulo the array length.
     */
    public static final int[] colors = {R.color.red, R.color.gray, R.color.green, R.color.yellow, R.color.blue};

    public static OrderDetailBean transferPurchaseOrderBeanToOrderDetail(PurchaseOrderDetailResult purchaseOrderDetailResult) {
        OrderDetailBean orderDetailBean = new OrderDetailBean();
        orderDetailBean.setOrderId(purchaseOrderDetailResult.purchaseSummaryId);
        orderDetailBean.setOrderNumber(purchaseOrderDetailResult.orderNumber);
        orderDetailBean.setPayStatus(purchaseOrderDetailResult.purchaseStatus);
        orderDetailBean.setContactId(purchaseOrderDetailResult.supplierId);
        orderDetailBean.setContactName(purchaseOrderDetailResult.contactName);
        // The credit amount is the debt negated, while setDebt below keeps the raw value. A debt
        // of 30.5 gives onCredit -30.5 and debt 30.5.
        orderDetailBean.setOnCredit(0.0 - purchaseOrderDetailResult.debt);
        orderDetailBean.setShopId(purchaseOrderDetailResult.shopId);
        orderDetailBean.setShopName(purchaseOrderDetailResult.shopName);
        orderDetailBean.setDebt(purchaseOrderDetailResult.debt);
        // A cancel status of 100 forces order status 3. The pay status still follows
        // purchaseStatus (0 to 0, 1 to 5, 2 to 4), which is the same mapping as the uncancelled
        // branches below.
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
        orderDetailBean.setBillingTime(purchaseOrderDetailResult.saleTime);

        // A null finish time becomes an empty string.
        orderDetailBean.setFinishTime((purchaseOrderDetailResult.finishDt == null) ? "" : purchaseOrderDetailResult.finishDt);
        // The finish employee takes precedence. The pay-set employee is used only when
        // finishEmployeeName is null or empty.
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
        // The cancel time goes through TimeUtil.timeSplit only when it is present; otherwise it
        // becomes an empty string.
        if (purchaseOrderDetailResult.cancelDt != null
                && !purchaseOrderDetailResult.cancelDt.equalsIgnoreCase(""))
            orderDetailBean.setCancelTime(TimeUtil.timeSplit(purchaseOrderDetailResult.cancelDt));
        else
            orderDetailBean.setCancelTime("");
        // Payment amounts are stored negated. The online amount goes into the bank-card field.
        orderDetailBean.setZhifubao(0.0 - purchaseOrderDetailResult.zhifubao);
        orderDetailBean.setCash(0.0 - purchaseOrderDetailResult.cash);
        orderDetailBean.setWeixin(0.0 - purchaseOrderDetailResult.weixin);
        orderDetailBean.setBankCard(0.0 - purchaseOrderDetailResult.online);
        orderDetailBean.setRemark(purchaseOrderDetailResult.remark);
        // Three prices come from one total. With totalPrice 100, adjustmentvalue 5 and discount
        // 0.5, the total price is 94.5, the discard-oddment price is 95 and the actual price is
        // 100. Each one is passed through doubleFormat2.
        orderDetailBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(purchaseOrderDetailResult.totalPrice
                - purchaseOrderDetailResult.adjustmentvalue - purchaseOrderDetailResult.discount));
        orderDetailBean.setDiscardOddmentPrice(DecimalFormatUtil.doubleFormat2(purchaseOrderDetailResult.totalPrice -
                purchaseOrderDetailResult.adjustmentvalue));
        orderDetailBean.setActualPrice(DecimalFormatUtil.doubleFormat2(purchaseOrderDetailResult.totalPrice));

        // Any non-zero discount, negative included, marks the order as having a discarded oddment.
        if (purchaseOrderDetailResult.discount != 0d)
            orderDetailBean.setDiscardOddment(true);
        else
            orderDetailBean.setDiscardOddment(false);

        // This runs after the earlier contact setters, so supplierName replaces contactName as the
        // contact name.
        orderDetailBean.setContactId(purchaseOrderDetailResult.supplierId);
        orderDetailBean.setContactName(purchaseOrderDetailResult.supplierName);
        // A null or empty list of products, SKUs, warehouses or premium items yields an empty list
        // rather than null.
        ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeans = new ArrayList<GoodsSelectorItemBean>();
        // Products keep the server's order, and each SKU keeps the order of its warehouses and
        // premium items.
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
                                // Every warehouse gets exactly one unit. That unit is the master,
                                // default sale and actual sale unit, and both its sale and stock
                                // price come from the SKU price.
                                ArrayList<UnitBean> ubs = new ArrayList<>();
                                // single master unit built from the SKU's price and the warehouse stock
                                UnitBean ub = new UnitBean();
                                ub.setName(productSkuItem.masterUnitname);
                                ub.setMasterUnit(true);
                                ub.setActualSalePrice(productSkuItem.price);
                                ub.setActualQuantity(warehouse.stockQuantity);
                                ub.setActualStockPrice(productSkuItem.price);
                                ub.setDefaultSaleUnit(true);
                                ub.setActualSaleUnit(true);
                                ubs.add(ub);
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
                                // Each premium item becomes one extra-cost bean built from its
                                // flow type id, remark and premium price.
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
     * Trims the item in place down to the stock of one warehouse. A warehouseId of -1 turns
     * filtering off and returns the item untouched. Otherwise each SKU keeps only the warehouses
     * whose id matches and whose master-unit stock is above 0.0099. A stock of 0.01 counts as
     * stocked and 0.005 does not. SKUs left with no such warehouse are removed from the list.
     * Returns null when the SKU list is null, empty, or emptied by the filter, so callers must
     * handle a null result.
     */
    public static GoodsSelectorItemBean tranferItemBeanDefaultWarehouseId(long warehouseId, GoodsSelectorItemBean goodsSelectorItemBean) {
        if (warehouseId == -1)
            return goodsSelectorItemBean;
        List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
        if (skuBeanList == null || skuBeanList.size() == 0)
            return null;
        // Walks backward so that removing the current SKU does not shift the SKUs still to be
        // visited.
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
                // The filtered list replaces the SKU's own warehouse list, so the caller's bean
                // loses every other warehouse.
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
     * Applies the same -1 bypass, 0.0099 stock threshold, in-place removal and null result as
     * tranferItemBeanDefaultWarehouseId.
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
        // A null or empty order list yields an empty list. Time and flag are chosen from payment,
        // payStatus and orderStatus. All three at 0 uses saleTime with flag 0. All three at 1 uses
        // firstPayDt with flag 5. Payment 2 with both statuses at 0 uses firstPayDt with flag 4.
        // An orderStatus of 100 uses firstPayDt with flag 0. Anything else uses saleTime with flag
        // 0.
        ArrayList<SalesOrderListResult.SalesOrderListItem> saleOrderListItems = salesOrderListResult.saleOrderList;
        ArrayList<OrderListAdapter.ItemBean> orderlistItembeans = new ArrayList<>();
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
                saleName.append(saleOrderListItem.getSaleNames());
            }

            long payment = saleOrderListItem.payMent;
            long payStatus = saleOrderListItem.payStatus;
            long orderStatus = saleOrderListItem.orderStatus;

            int payStatuFlag = 0;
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
            double totalPrice = saleOrderListItem.totalPrice;
            // query types 3 and 5 show the amount negated
            if (flag_query == 3
                    || flag_query == 5)
                totalPrice = 0.0 - totalPrice;

            // Refund codes 1 and 2 swap to flags 2 and 1. Code 0 and any unlisted code give flag
            // 0.
            int payBackFlag = 0;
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

            // saleId is narrowed to int, so only ids within int range keep their value. The amount
            // text uses Double's default form, so 100 shows as "¥100.0" and 12.5 as "¥12.5".
            OrderListAdapter.ItemBean itemBean = new OrderListAdapter.ItemBean((int) saleOrderListItem.saleId,
                    saleOrderListItem.orderNumber,
                    saleOrderListItem.customerName, time, "¥" + totalPrice, saleName.toString(),
                    payStatuFlag, payBackFlag);
            orderlistItembeans.add(itemBean);
        }
        return orderlistItembeans;

    }

    /**
     * A null result gives an empty list. onlyXianhuo is passed unchanged to every row.
     */
    public static List<BillingDraftListAdapter.ItemBean> getSaleImproveBillingOrderListItems(boolean onlyXianhuo, SalesOrderListResult salesOrderListResult) {
        List<BillingDraftListAdapter.ItemBean> itemBeen = new ArrayList<>();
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


            // Times are expected in the form "yyyy-MM-dd HH:mm:ss". A null or empty time becomes
            // "", and a time that fails to parse keeps its raw text.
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
            // Colours cycle by position in the raw list, and skipped null entries still use up a
            // position. Rows 0 to 4 take the five colours in order, and row 5 starts again at red.
            int idx = j % colors.length;
            String customerName = saleOrderListItem.customerName;
            // without a customer, append a short form of the order number to the name
            if (saleOrderListItem.customerId == 0) {
                // Order numbers longer than 9 characters keep their last 9 and then drop the fifth
                // and sixth of those. For example, "ABCDEFGHIJKLM" becomes "EFGHKLM". Numbers of 9
                // characters or fewer are appended unchanged.
                String orderNum = saleOrderListItem.orderNumber;
                if (orderNum != null && orderNum.length() > 9) {
                    orderNum = orderNum.substring(orderNum.length() - 9);
                    String first = orderNum.substring(0, 4);
                    String second = orderNum.substring(6, 9);
                    orderNum = first + second;
                }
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

    /**
     * Builds pre-sale rows with the same time choice as the sale order list but without friendly
     * formatting. A null result gives an empty list.
     */
    public static List<BillingPreSaleListAdapter.ItemBean> getSaleImproveOrderPreListItems(SalesOrderListResult salesOrderListResult) {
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
            // The item count is the number of sale name items, and it is 0 when there are none.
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
        // A null or empty list yields an empty list. Null entries are skipped, and totalDebt is
        // shown through String.valueOf, so 12 appears as "12.0".
        ArrayList<CustomerPayReceiveListResult.DebtCustomerListItem> customerReceivableListItems = customerReceiveListresult.debtCustomerListItems;
        ArrayList<CustomerReceivableListAdapter.ItemBean> customerReceivableListItembeans = new ArrayList<>();
        if (customerReceivableListItems == null || customerReceivableListItems.size() == 0)
            return customerReceivableListItembeans;
        for (CustomerPayReceiveListResult.DebtCustomerListItem customer : customerReceivableListItems) {
            if (customer == null)
                continue;
            CustomerReceivableListAdapter.ItemBean itemBean = new CustomerReceivableListAdapter.ItemBean(customer.customerId,
                    customer.customerName,
                    String.valueOf(customer.totalDebt));
            customerReceivableListItembeans.add(itemBean);
        }
        return customerReceivableListItembeans;

    }

    //供应商欠款清单
    public static ArrayList<CustomerReceivableListAdapter.ItemBean> getSupplierListReceivableItembeans(SupplierPayReceiveListResult supplierReceivable) {
        // Supplier rows reuse the customer receivable item type, filled with the supplier id, name
        // and total debt. A null or empty list yields an empty list.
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
        // Every branch shows firstPayDt as the time; only the pay status flag differs. The flag is
        // 5 when all three are 1, 4 for payment 2 with both statuses at 0, and 0 otherwise. A null
        // or empty order list yields an empty list.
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
            // Debt and total price are both shown through String.valueOf, so a debt of 20 appears
            // as "20.0".
            double debt = saleOrderListitem.debt;
            int payBackFlag = 0;
            // This is the same refund-to-flag mapping as the sale order list: 1 becomes 2 and 2
            // becomes 1.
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

            DebtListAdapter.ItemBean itemBean = new DebtListAdapter.ItemBean((int) saleOrderListitem.saleId,
                    saleOrderListitem.orderNumber,
                    saleOrderListitem.customerName, time, String.valueOf(totalPrice),
                    saleName.toString(), payStatuFlag, payBackFlag, String.valueOf(debt), 0, saleOrderListitem.debtStatus);
            debtItembeans.add(itemBean);
        }
        return debtItembeans;

    }
}
