/*
 * Pairs a numeric sale_id with its order_number string for Gson.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class AllocationOrderIdItem {

    @SerializedName("sale_id")
    public long saleId;
    @SerializedName("order_number")
    public String orderNumber;
}
