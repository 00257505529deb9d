/*
 * Holds a single sku_value_id mapped by Gson.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SkuValueResult {
    @SerializedName("sku_value_id")
    public long skuValueId;
}
