/*
 * Request body for payment operations on a sale, a purchase or a pre-order, carrying order ids,
 * the account flow and finance account lists, a time range and shop and settle data. Most numeric
 * ids start at -1 rather than 0, while shopId, orderId and operateType start at 0. Gson writes
 * primitive fields every time, so every id is sent even when it was never set. With Gson's default
 * settings, String and List fields left null are dropped. The accessors only read and write the
 * public fields and check nothing.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.List;

public class PayListInfo {
    @SerializedName("sale_id")
    public long saleId = -1;
    @SerializedName("account_flow_list")
    public List<PayItem> accountFlowList;
    @SerializedName("purchase_summary_id")
    public long purchaseSummaryId = -1;
    @SerializedName("pre_purchase_summary_id")
    public long prePurchaseSummaryId = -1;
    @SerializedName("pre_sale_id")
    public long preSaleId = -1;
    @SerializedName("order_type")
    public long orderType = -1;
    @SerializedName("auth_code")
    public String authCode;
    @SerializedName("finance_account_list")
    public List<PayItem> financeAccountList;
    /**
     * Start and end default to empty strings rather than null, so Gson sends them as "" when they
     * are not set.
     */
    @SerializedName("start_time")
    public String startTime = "";
    @SerializedName("end_time")
    public String endTime = "";
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("settle_id")
    public long settleId = -1;
    @SerializedName("pay_flag")
    public long payFlag = -1;
    @SerializedName("order_id")
    public long orderId;
    @SerializedName("operate_type")
    public int operateType;

    /**
     * This keeps every field default. Gson also uses this constructor when reading JSON, so
     * missing keys keep -1 or "".
     */
    public PayListInfo() {
    }

    /**
     * The given list reference is stored as it is, so later changes to that list show up in this
     * request.
     */
    public PayListInfo(long saleId, List<PayItem> list) {
        this.saleId = saleId;
        accountFlowList = list;
    }

    public long getPrePurchaseSummaryId() {
        return prePurchaseSummaryId;
    }

    public void setPrePurchaseSummaryId(long prePurchaseSummaryId) {
        this.prePurchaseSummaryId = prePurchaseSummaryId;
    }

    public long getPreSaleId() {
        return preSaleId;
    }

    public void setPreSaleId(long preSaleId) {
        this.preSaleId = preSaleId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public List<PayItem> getFinanceAccountList() {
        return financeAccountList;
    }

    public void setFinanceAccountList(List<PayItem> financeAccountList) {
        this.financeAccountList = financeAccountList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getOrderType() {
        return orderType;
    }

    public void setOrderType(long orderType) {
        this.orderType = orderType;
    }

    public long getPurchaseSummaryId() {
        return purchaseSummaryId;
    }

    public void setPurchaseSummaryId(long purchaseSummaryId) {
        this.purchaseSummaryId = purchaseSummaryId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getSaleId() {
        return saleId;
    }

    public void setSaleId(long saleId) {
        this.saleId = saleId;
    }

    public List<PayItem> getAccountFlowList() {
        return accountFlowList;
    }

    public void setAccountFlowList(List<PayItem> accountFlowList) {
        this.accountFlowList = accountFlowList;
    }

    public long getSettleId() {
        return settleId;
    }

    public void setSettleId(long settleId) {
        this.settleId = settleId;
    }

    public long getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(long payFlag) {
        this.payFlag = payFlag;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    /**
     * Only saleId and accountFlowList appear in the text, and every other field is left out.
     */
    @Override
    public String toString() {
        return "PayListInfo{" +
                "saleId=" + saleId +
                ", accountFlowList=" + accountFlowList +
                '}';
    }
}
