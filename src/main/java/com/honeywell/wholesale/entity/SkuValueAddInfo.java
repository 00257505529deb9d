/*
 * Pairs a sku_key_id with a sku_value_name for Gson serialization.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SkuValueAddInfo {
    @SerializedName("sku_key_id")
    public long skuKeyId;
    @SerializedName("sku_value_name")
    public String skuValueName;

}
