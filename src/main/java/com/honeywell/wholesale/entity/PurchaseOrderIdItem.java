/*
 * Gson-mapped ids of a purchase order, its pre-purchase order and its return order; the return id
 * defaults to -1 while the other two default to 0.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PurchaseOrderIdItem {
    @SerializedName("purchase_summary_id")
    public long purchaseSummaryId;
    @SerializedName("pre_purchase_summary_id")
    public long prePurchaseSummaryId;
    @SerializedName("return_purchase_summary_id")
    public long goodsReturnPurchaseId = -1;

    /**
     * Reports only purchaseSummaryId, so the pre-purchase and return ids never appear in this
     * text.
     */
    @Override
    public String toString() {
        return "PurchaseOrderIdItem{" +
                "purchaseSummaryId=" + purchaseSummaryId +
                '}';
    }
}
