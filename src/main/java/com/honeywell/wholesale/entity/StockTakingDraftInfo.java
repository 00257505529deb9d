/*
 * Names an adjustment by adjust_id, with order_type preset to 17.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class StockTakingDraftInfo {
    @SerializedName("order_type")
    public int orderType = 17;

    @SerializedName("adjust_id")
    public long adjustId;

}
