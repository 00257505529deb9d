/*
 * Holds one order's detail record: ids and status codes, the parties involved, the payment split,
 * goods lines, account flows, cancel data, pre-order and premium data, and linked sale or return
 * orders. Most members are plain field accessors. The derived values come from a few methods. The
 * getTotalGoods* methods and getBillingWarehouseName read goodsSelectorItemBeanList.
 * transferPrintAccountList turns financeAccountFlowList into printAccountFlowList, so it must run
 * after the finance list is set and before getPrintAccountFlowList is read.
 */
package com.honeywell.wholesale.entity_bean;

import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean {

    /**
     * Summary of a linked order, used both for relativeSaleOrderInfo and for each entry of
     * goodsReturnHistoryList.
     */
    public static class RelativeOrderInfo {
        public String customerName;
        public long saleId;
        public String orderNumber;

        public double totalPrice = 0;

        public String name;

        /**
         * Sets every string to "" and every number to 0, so an instance built this way gives no
         * null strings to readers.
         */
        public RelativeOrderInfo() {
            totalPrice = 0;
            name = "";
            saleId = 0;
            orderNumber = "";
            customerName = "";
        }

        /**
         * The parameter order (totalPrice, name, saleId, orderNumber, customerName) differs from
         * the field order above, so positional calls need care. Values are stored as given, with
         * no null checks.
         */
        public RelativeOrderInfo(double totalPrice, String name, long saleId, String orderNumber, String customerName) {
            this.totalPrice = totalPrice;
            this.name = name;
            this.saleId = saleId;
            this.orderNumber = orderNumber;
            this.customerName = customerName;
        }
    }

    /**
     * orderType, orderStatus and payStatus are raw int codes stored unchanged; nothing in this
     * class interprets them.
     */
    long orderId;
    String orderNumber;
    int orderType;
    int orderStatus;
    int payStatus;

    /**
     * Both flags default to false and change only through their setters.
     */
    boolean notInWarehouse = false;

    boolean isPeOrderCancelHiding = false;

    // 挂账信息
    double debt;

    // 基本信息
    long contactId;
    String contactName;
    long billerId;
    String billerName;
    String billingTime;
    long cashierId;
    String cashierName;
    String payTime;
    String remark;
    String attachInfo;
    String shopName;
    long shopId;

    // 付款方式
    double zhifubao;
    /**
     * Per-channel payment amounts are set only by the long constructor or by the setters; the
     * shorter constructor leaves them all at 0.
     */
    double cash;
    double weixin;
    double bankCard;
    double onCredit;

    /**
     * Like totalPrice and discardOddmentPrice, this is stored as given; no method here recomputes
     * it from the goods lines.
     */
    double actualPrice;

    // 整单优惠
    double discardOddmentPrice;

    double totalPrice;

    boolean discardOddment;

    // 商品列表
    List<GoodsSelectorItemBean> goodsSelectorItemBeanList;

    // 入账流水
    List<PayItem> accountFlowList;

    /**
     * financeAccountFlowList is the only input of transferPrintAccountList, and
     * printAccountFlowList is its output, rebuilt on each call.
     */
    List<PayItem> financeAccountFlowList;
    List<PayItem> printAccountFlowList;

    // 合并同一账户的流水，去掉付款类型为 -1 的项，金额取绝对值，只保留金额大于 0 的项
    public void transferPrintAccountList() {
        // tmp2 collects the finance items that are kept, and tmp then merges them by accountId.
        // Example: flows {acct 1, +50}, {acct 1, -80}, {acct 2, type -1}, {acct 3, type 2, +20}
        // give tmp2 = the acct 1 pair and acct 3. Merging makes acct 1 = 50 + (-80) = -30, which
        // becomes 30 after the sign flip, and acct 3 is relabelled. The result is [acct 1: 30,
        // acct 3: 20].
        List<PayItem> tmp = new ArrayList<>();
        List<PayItem> tmp2 = new ArrayList<>();
        // The existing list is cleared rather than replaced, so a reference obtained earlier from
        // getPrintAccountFlowList, or a list passed to setPrintAccountFlowList, sees the rebuilt
        // contents. After this step the field is never null.
        if (printAccountFlowList == null)
            printAccountFlowList = new ArrayList<>();
        else
            printAccountFlowList.clear();
        // With a null or empty finance list the method ends here and printAccountFlowList stays
        // empty.
        if (financeAccountFlowList != null && financeAccountFlowList.size() > 0) {
            for (int i = 0; i < financeAccountFlowList.size(); i++) {
                if (financeAccountFlowList.get(i).getPaymentType() == -1) {
                    continue;
                } else {
                    // Items go through copy() before any setIncome or setAccountName call below,
                    // so those writes go to the objects copy() returns and not to the items held
                    // in financeAccountFlowList.
                    tmp2.add(financeAccountFlowList.get(i).copy());
                }
            }
            if (tmp2.size() > 0) {
                // The first kept item seeds the merge list. A later item with the same accountId
                // only adds its income, so the merged entry keeps the first item's paymentType and
                // accountName.
                tmp.add(tmp2.get(0).copy());
                for (int i = 1; i < tmp2.size(); i++) {
                    PayItem item = tmp2.get(i);
                    boolean isAdd = false;
                    // This is a linear scan over the merged entries. It stops at the first match,
                    // and accounts stay unique in tmp.
                    for (int j = 0; j < tmp.size(); j++) {
                        if (tmp.get(j).getAccountId() == item.getAccountId()) {
                            tmp.get(j).setIncome(tmp.get(j).getIncome() + item.getIncome());
                            isAdd = true;
                            break;
                        }
                    }
                    // A new accountId is appended as its own copy, so the merged list keeps the
                    // order in which each account first appears.
                    if (!isAdd) {
                        tmp.add(item.copy());
                    }
                }
                List<PayItem> tmp3 = new ArrayList<>();
                for (int i = 0; i < tmp.size(); i++) {
                    // The sign is normalised only after merging, so opposite-sign flows on one
                    // account cancel first. For example, +50 and -50 sum to 0, and that account is
                    // then dropped by the income > 0 check below.
                    if (tmp.get(i).getIncome() < 0)
                        tmp.get(i).setIncome(0 - tmp.get(i).getIncome());
                    // Entries with paymentType 2 are shown under the on-credit label 赊账, whatever
                    // accountName they had.
                    if (tmp.get(i).getPaymentType() == 2) {
                        tmp.get(i).setAccountName("赊账");
                    }
                    // Only strictly positive merged amounts reach the output; zero totals are left
                    // out.
                    if (tmp.get(i).getIncome() > 0)
                        tmp3.add(tmp.get(i).copy());
                }
                printAccountFlowList.addAll(tmp3);
            }

        }
    }

    public List<PayItem> getPrintAccountFlowList() {
        return printAccountFlowList;
    }

    public void setPrintAccountFlowList(List<PayItem> printAccountFlowList) {
        this.printAccountFlowList = printAccountFlowList;
    }

    // 预付
    String arrivalTime = "";
    int preOrderStatus = 0;
    double prePaid;
    boolean extraCostSplit;
    /**
     * These two lists have two accessor pairs each (getmCheckoutWarehose and getCheckoutWarehose,
     * and the same for checkin), and both pairs read and write the same fields.
     */
    List<WarehouseBean> mCheckoutWarehose;
    List<WarehouseBean> mCheckinWarehose;

    // 总溢价金额
    double totalPremium = 0;

    // 溢价商品集合
    ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem> premiunItems = new ArrayList<>();

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public int getPreOrderStatus() {
        return preOrderStatus;
    }

    public void setPreOrderStatus(int preOrderStatus) {
        this.preOrderStatus = preOrderStatus;
    }

    public double getPrePaid() {
        return prePaid;
    }

    public void setPrePaid(double prePaid) {
        this.prePaid = prePaid;
    }

    public boolean isExtraCostSplit() {
        return extraCostSplit;
    }

    public void setExtraCostSplit(boolean extraCostSplit) {
        this.extraCostSplit = extraCostSplit;
    }

    public List<WarehouseBean> getmCheckoutWarehose() {
        return mCheckoutWarehose;
    }

    public void setmCheckoutWarehose(List<WarehouseBean> mCheckoutWarehose) {
        this.mCheckoutWarehose = mCheckoutWarehose;
    }

    public List<WarehouseBean> getmCheckinWarehose() {
        return mCheckinWarehose;
    }

    public void setmCheckinWarehose(List<WarehouseBean> mCheckinWarehose) {
        this.mCheckinWarehose = mCheckinWarehose;
    }

    public double getTotalPremium() {
        return totalPremium;
    }

    public void setTotalPremium(double totalPremium) {
        this.totalPremium = totalPremium;
    }

    public ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem> getPremiunItems() {
        return premiunItems;
    }

    public void setPremiunItems(ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem> premiunItems) {
        this.premiunItems = premiunItems;
    }

    String finishTime;

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * This field has two accessor pairs. getRelativeSaleOrderNumber and getRelativeSaleOrderInfo
     * both return the whole RelativeOrderInfo, not just its order number, and both setters replace
     * the same reference.
     */
    RelativeOrderInfo relativeSaleOrderInfo = null;

    public RelativeOrderInfo getRelativeSaleOrderNumber() {
        return relativeSaleOrderInfo;
    }

    public void setRelativeSaleOrderNumber(RelativeOrderInfo relativeSaleOrderInfo) {
        this.relativeSaleOrderInfo = relativeSaleOrderInfo;
    }

    public boolean isNotInWarehouse() {
        return notInWarehouse;
    }

    public void setNotInWarehouse(boolean notInWarehouse) {
        this.notInWarehouse = notInWarehouse;
    }

    public RelativeOrderInfo getRelativeSaleOrderInfo() {
        return relativeSaleOrderInfo;
    }

    public void setRelativeSaleOrderInfo(RelativeOrderInfo relativeSaleOrderInfo) {
        this.relativeSaleOrderInfo = relativeSaleOrderInfo;
    }

    public boolean isPeOrderCancelHiding() {
        return isPeOrderCancelHiding;
    }

    /**
     * The setter drops the "is" prefix of the field name; it writes isPeOrderCancelHiding.
     */
    public void setPeOrderCancelHiding(boolean peOrderCancelHiding) {
        isPeOrderCancelHiding = peOrderCancelHiding;
    }

    long cancelEmployeeId;

    public long getCancelEmployeeId() {
        return cancelEmployeeId;
    }

    public void setCancelEmployeeId(long cancelEmployeeId) {
        this.cancelEmployeeId = cancelEmployeeId;
    }

    String billingFirstPayTime; // 账单第一次支付时间

    public String getBillingFirstPayTime() {
        return billingFirstPayTime;
    }

    public void setBillingFirstPayTime(String billingFirstPayTime) {
        this.billingFirstPayTime = billingFirstPayTime;
    }

    String contactPhone;
    String contactAddress;

    /**
     * Each entry is a RelativeOrderInfo; the list starts as null, not empty, so readers must check
     * for null.
     */
    List<RelativeOrderInfo> goodsReturnHistoryList;
    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public List<RelativeOrderInfo> getGoodsReturnHistoryList() {
        return goodsReturnHistoryList;
    }

    public void setGoodsReturnHistoryList(List<RelativeOrderInfo> goodsReturnHistoryList) {
        this.goodsReturnHistoryList = goodsReturnHistoryList;
    }

    String canceEmployeeName;

    public String getCanceEmployeeName() {
        return canceEmployeeName;
    }

    public void setCanceEmployeeName(String canceEmployeeName) {
        this.canceEmployeeName = canceEmployeeName;
    }

    public List<PayItem> getFinanceAccountFlowList() {
        return financeAccountFlowList;
    }

    public void setFinanceAccountFlowList(List<PayItem> financeAccountFlowList) {
        this.financeAccountFlowList = financeAccountFlowList;
    }

    String cancelTime;
    String cancelComment;

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCancelComment() {
        return cancelComment;
    }

    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    public double getDebt() {
        return debt;
    }

    public void setDebt(double debt) {
        this.debt = debt;
    }

    /**
     * Leaves every field without an initializer at its Java default: null lists, 0 numbers and
     * false flags. On such an instance, the getTotalGoods* methods return 0 and
     * getBillingWarehouseName returns "".
     */
    public OrderDetailBean() {

    }

    /**
     * Stores the given list references directly. It does not set the pre-order, premium, cancel,
     * finance-flow, contact phone/address or return-history fields; those need their setters.
     */
    public OrderDetailBean(long orderId, String orderNumber, int orderType, int orderStatus, int payStatus, long contactId, String contactName, long billerId, String billerName, String billingTime, long cashierId, String cashierName, String payTime, String remark, String attachInfo, String shopName, long shopId, double zhifubao, double cash, double weixin, double bankCard, double onCredit, double actualPrice, double discardOddmentPrice, double totalPrice, double debt, boolean discardOddment, List<GoodsSelectorItemBean> goodsSelectorItemBeanList, List<PayItem> accountFlowList) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.orderType = orderType;
        this.orderStatus = orderStatus;
        this.payStatus = payStatus;
        this.contactId = contactId;
        this.contactName = contactName;
        this.billerId = billerId;
        this.billerName = billerName;
        this.billingTime = billingTime;
        this.cashierId = cashierId;
        this.cashierName = cashierName;
        this.payTime = payTime;
        this.remark = remark;
        this.attachInfo = attachInfo;
        this.shopName = shopName;
        this.shopId = shopId;
        this.zhifubao = zhifubao;
        this.cash = cash;
        this.weixin = weixin;
        this.bankCard = bankCard;
        this.onCredit = onCredit;
        this.actualPrice = actualPrice;
        this.discardOddmentPrice = discardOddmentPrice;
        this.totalPrice = totalPrice;
        this.debt = debt;
        this.discardOddment = discardOddment;
        this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
        this.accountFlowList = accountFlowList;
    }

    // 没有优惠、付款方式
    public OrderDetailBean(long orderId, String orderNumber, int orderType, int orderStatus, int payStatus, long contactId, String contactName, long billerId, String billerName, String billingTime, long cashierId, String cashierName, String payTime, String remark, List<GoodsSelectorItemBean> goodsSelectorItemBeanList, List<PayItem> accountFlowList) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.orderType = orderType;
        this.orderStatus = orderStatus;
        this.payStatus = payStatus;
        this.contactId = contactId;
        this.contactName = contactName;
        this.billerId = billerId;
        this.billerName = billerName;
        this.billingTime = billingTime;
        this.cashierId = cashierId;
        this.cashierName = cashierName;
        this.payTime = payTime;
        this.remark = remark;
        this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
        this.accountFlowList = accountFlowList;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public long getBillerId() {
        return billerId;
    }

    public void setBillerId(long billerId) {
        this.billerId = billerId;
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public long getCashierId() {
        return cashierId;
    }

    public void setCashierId(long cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<GoodsSelectorItemBean> getGoodsSelectorItemBeanList() {
        return goodsSelectorItemBeanList;
    }

    public void setGoodsSelectorItemBeanList(List<GoodsSelectorItemBean> goodsSelectorItemBeanList) {
        this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
    }

    public List<PayItem> getAccountFlowList() {
        return accountFlowList;
    }

    public void setAccountFlowList(List<PayItem> accountFlowList) {
        this.accountFlowList = accountFlowList;
    }

    /**
     * Sums getTotalMasterUnitActualQuantity over all goods lines, skipping null entries; a null
     * list gives 0. For example, lines of 2.5 and 4 give 6.5. Because the sum uses double, long
     * lists can carry small rounding error.
     */
    public double getTotalGoodsQuantity() {
        double result = 0;
        if (goodsSelectorItemBeanList != null) {
            int size = goodsSelectorItemBeanList.size();
            for (int i = 0; i < size; i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                if (goodsSelectorItemBean != null)
                    result += goodsSelectorItemBean.getTotalMasterUnitActualQuantity();
            }
        }
        return result;
    }

    /**
     * Uses the same summing pattern as getTotalGoodsQuantity, but over getTotalMasterPrice. It is
     * computed on each call and is separate from the stored totalPrice field.
     */
    public double getTotalGoodsPrice() {
        double result = 0;
        if (goodsSelectorItemBeanList != null) {
            int size = goodsSelectorItemBeanList.size();
            for (int i = 0; i < size; i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                if (goodsSelectorItemBean != null)
                    result += goodsSelectorItemBean.getTotalMasterPrice();
            }
        }
        return result;
    }

    /**
     * Sums getTotalSaleMasterPrice per line, skipping null lines, and returns 0 for a null list.
     * The stored actualPrice field is neither read nor updated.
     */
    public double getTotalGoodsActualPrice() {
        double result = 0;
        if (goodsSelectorItemBeanList != null) {
            int size = goodsSelectorItemBeanList.size();
            for (int i = 0; i < size; i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                if (goodsSelectorItemBean != null)
                    result += goodsSelectorItemBean.getTotalSaleMasterPrice();
            }
        }
        return result;
    }

    /**
     * Sums getTotalSaleMasterGoodsReturnPrice per line, with the same null handling as the other
     * totals.
     */
    public double getTotalBillingGoodsReturnPrice() {
        double result = 0;
        if (goodsSelectorItemBeanList != null) {
            int size = goodsSelectorItemBeanList.size();
            for (int i = 0; i < size; i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                if (goodsSelectorItemBean != null)
                    result += goodsSelectorItemBean.getTotalSaleMasterGoodsReturnPrice();
            }
        }
        return result;
    }


    public String getBillingTime() {
        return billingTime;
    }

    public void setBillingTime(String billingTime) {
        this.billingTime = billingTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getDiscardOddmentPrice() {
        return discardOddmentPrice;
    }

    public void setDiscardOddmentPrice(double discardOddmentPrice) {
        this.discardOddmentPrice = discardOddmentPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isDiscardOddment() {
        return discardOddment;
    }

    public void setDiscardOddment(boolean discardOddment) {
        this.discardOddment = discardOddment;
    }

    public String getAttachInfo() {
        return attachInfo;
    }

    public void setAttachInfo(String attachInfo) {
        this.attachInfo = attachInfo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public double getZhifubao() {
        return zhifubao;
    }

    public void setZhifubao(double zhifubao) {
        this.zhifubao = zhifubao;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getWeixin() {
        return weixin;
    }

    public void setWeixin(double weixin) {
        this.weixin = weixin;
    }

    public double getBankCard() {
        return bankCard;
    }

    public void setBankCard(double bankCard) {
        this.bankCard = bankCard;
    }

    public double getOnCredit() {
        return onCredit;
    }

    public void setOnCredit(double onCredit) {
        this.onCredit = onCredit;
    }

    public List<WarehouseBean> getCheckoutWarehose() {
        return mCheckoutWarehose;
    }

    public void setCheckoutWarehose(List<WarehouseBean> checkoutWarehose) {
        mCheckoutWarehose = checkoutWarehose;
    }

    public List<WarehouseBean> getCheckinWarehose() {
        return mCheckinWarehose;
    }

    public void setCheckinWarehose(List<WarehouseBean> checkinWarehose) {
        mCheckinWarehose = checkinWarehose;
    }

    /**
     * Reads only the first warehouse of the first SKU of the first goods line; every other line,
     * SKU and warehouse is ignored. If any link in that chain is null or empty, the result is "".
     */
    public String getBillingWarehouseName() {
        String warehouseName = "";
        if (goodsSelectorItemBeanList != null
                && goodsSelectorItemBeanList.size() > 0
                && goodsSelectorItemBeanList.get(0) != null
                && goodsSelectorItemBeanList.get(0).getSkuBeanList() != null
                && goodsSelectorItemBeanList.get(0).getSkuBeanList().size() > 0
                && goodsSelectorItemBeanList.get(0).getSkuBeanList().get(0) != null
                && goodsSelectorItemBeanList.get(0).getSkuBeanList().get(0).getWarehouseBeanList() != null
                && goodsSelectorItemBeanList.get(0).getSkuBeanList().get(0).getWarehouseBeanList().size() > 0
                && goodsSelectorItemBeanList.get(0).getSkuBeanList().get(0).getWarehouseBeanList().get(0) != null)
            warehouseName = goodsSelectorItemBeanList.get(0).getSkuBeanList().get(0).getWarehouseBeanList().get(0).getName();
        return warehouseName;
    }
}
