/*
 * Holds one product id and product name read through Gson keys.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SearchKeyItem {
    @SerializedName("product_id")
    public long productId;
    @SerializedName("product_name")
    public String productName;
}
