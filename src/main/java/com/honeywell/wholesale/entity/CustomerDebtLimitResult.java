/*
 * Gson-mapped reply telling whether a customer may start a new order.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CustomerDebtLimitResult {
    @SerializedName("new_order_flag")
     public boolean newOrderFlag;
}
