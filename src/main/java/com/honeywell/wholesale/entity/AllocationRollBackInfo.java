/*
 * Holds a purchase_summary_id and a free-text cancel_comment for Gson to serialize.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class AllocationRollBackInfo {

    @SerializedName("purchase_summary_id")
    public long purchaseSummaryId;
    @SerializedName("cancel_comment")
    public String cancelComment;

}
