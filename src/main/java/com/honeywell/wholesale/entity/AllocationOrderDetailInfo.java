/*
 * Request body with one id, sent under the purchase_summary_id key.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class AllocationOrderDetailInfo {

    @SerializedName("purchase_summary_id")
    public long purchaseId;

}
