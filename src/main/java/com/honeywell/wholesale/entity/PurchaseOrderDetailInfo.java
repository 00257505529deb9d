/*
 * Gson-mapped purchase, pre-purchase and return ids, each defaulting to -1 unless set, plus an
 * order type.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PurchaseOrderDetailInfo {
    @SerializedName("purchase_summary_id")
    public long purchaseId = -1;
    @SerializedName("pre_purchase_summary_id")
    public long prePurchaseId = -1;
    @SerializedName("return_purchase_summary_id")
    public long goodsreturnPurchaseId = -1;
    @SerializedName("order_type")
    public  int orderType;
}
