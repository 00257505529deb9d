/*
 * Pairs a shop id and a warehouse id with an enabled flag; toString prints warehouseId and enabled
 * only.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class WarehouseIdItem {
    @SerializedName("shop_id")
    public long    shopId;
    @SerializedName("warehouse_id")
    public long    warehouseId;
    /**
     * A primitive, so an absent key reads as false.
     */
    @SerializedName("enabled")
    public boolean enabled;

    @Override
    public String toString() {
        return "WarehouseIdItem{" +
                "warehouseInventoryId=" + warehouseId +
                ", enabled=" + enabled +
                '}';
    }
}
