/*
 * Gson-mapped reply carrying the created settlement's id and order number string.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class ContactPayReceiveOrderResult {
    @SerializedName("settle_id")
    public long settleId;
    @SerializedName("order_number")
    public String orderNum;
}
