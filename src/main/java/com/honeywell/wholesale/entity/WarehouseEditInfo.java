/*
 * Carries a warehouse's editable values under the snake_case keys Gson reads and writes, as public
 * fields with no checks.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class WarehouseEditInfo {
    @SerializedName("warehouse_id")
    public long warehouseId;
    @SerializedName("warehouse_name")
    public String  warehouseName;
    /**
     * A numeric owner id, not a name; if the key is absent, it stays 0.
     */
    @SerializedName("warehouse_owner")
    public long    warehouseOwner;
    @SerializedName("warehouse_location")
    public String  warehouseLocation;
    @SerializedName("warehouse_remarks")
    public String  warehouseRemarks;

    /**
     * String fields are quoted, so a null one prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "WarehouseEditInfo{" +
                "warehouseInventoryId=" + warehouseId +
                ", warehouseName='" + warehouseName + '\'' +
                ", warehouseOwner=" + warehouseOwner +
                ", warehouseLocation='" + warehouseLocation + '\'' +
                ", warehouseRemarks='" + warehouseRemarks + '\'' +
                '}';
    }
}
