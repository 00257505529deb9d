/*
 * Gson body for cancelling or rolling back a purchase order. The two summary ids and orderType
 * start at -1, while returnPurchaseSummary starts at Java's 0 and cancelComment at null.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PurchaseRollBackInfo {
    @SerializedName("cancel_comment") public String cancelComment;
    @SerializedName("pre_purchase_summary_id") public long prePurchaseSummaryId = -1;
    @SerializedName("return_purchase_summary_id") public long returnPurchaseSummary;
    @SerializedName("purchase_summary_id") public long purchaseSummaryId = -1;
    @SerializedName("order_type") public int orderType = -1;

}
