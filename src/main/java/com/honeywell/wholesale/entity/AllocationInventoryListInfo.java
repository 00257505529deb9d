/*
 * Carries two lists of long ids, which Gson writes under the warehouse_id_list and
 * inventory_id_list keys.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllocationInventoryListInfo {

    @SerializedName("warehouse_id_list")
    public ArrayList<Long> warehouseIds;
    @SerializedName("inventory_id_list")
    public ArrayList<Long> inventoryIds;
}
