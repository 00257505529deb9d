/*
 * Response holding only the cancel_dt value, kept as a string.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SaleOrderCancelResult {
    @SerializedName("cancel_dt") public String cancelDt;
}
