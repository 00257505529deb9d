/*
 * Gson body holding a sale_id plus order_type and purchase_summary_id.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class DeleteSaleDraftInfo {

    @SerializedName("sale_id")
    public long saleId;
    /**
     * Gson always writes primitive fields, so an unset value is sent as -1 rather than omitted.
     */
    @SerializedName("order_type")
    public long orderType = -1;
    @SerializedName("purchase_summary_id")
    public long purchaseSummaryId = -1;
}
