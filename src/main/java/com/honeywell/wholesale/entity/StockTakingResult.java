/*
 * Holds the reply for a created stock-taking order; gmtCreated is a long here, while
 * StockTakingOrderDetail keeps it as a String.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class StockTakingResult {
    @SerializedName("adjust_id")
    public long adjustId;  //订单ID
    @SerializedName("order_number")
    public String orderNumber;  //订单号
    @SerializedName("gmt_created")
    public long gmtCreated;  //创建时间
}
