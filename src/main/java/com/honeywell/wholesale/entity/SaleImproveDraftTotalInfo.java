/*
 * Request body with a shop id plus orderType and customerId values that start at -1 unless set.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SaleImproveDraftTotalInfo{
    @SerializedName("shop_id") public  long shopId;
    @SerializedName("order_type") public int orderType = -1;
    @SerializedName("customer_id")public long customerId = -1;
}
