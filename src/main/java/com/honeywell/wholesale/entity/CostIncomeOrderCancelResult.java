/*
 * Gson-mapped reply returning the id of the cancelled order.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CostIncomeOrderCancelResult {
    @SerializedName("order_id")
    public long orderId;
}
