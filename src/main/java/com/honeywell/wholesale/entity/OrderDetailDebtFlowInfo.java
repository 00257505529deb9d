/*
 * Request for the account flows of one order; both ids start at -1 and the order number starts
 * empty.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 获取订单往来
 */
public class OrderDetailDebtFlowInfo {
    @SerializedName("sale_id")
    public long saleId=-1;

    @SerializedName("purchase_summary_id")
    public long purchaseSummaryId=-1;

    @SerializedName("order_number")
    public String orderNumber="";
}
