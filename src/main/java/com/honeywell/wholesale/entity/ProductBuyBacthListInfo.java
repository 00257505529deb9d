/*
 * Gson-mapped paging and filter values for a batch list: page number defaulting to 0, page length,
 * inventory and warehouse ids, and a search string.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class ProductBuyBacthListInfo {
    @SerializedName("pageNumber")
    public int pageNumber = 0;
    @SerializedName("pageLength")
    public int pageLength;
    @SerializedName("inventory_id")
    public long inventoryId;
    @SerializedName("warehouse_id")
    public long warehouseId;
    @SerializedName("search_string")
    public String searchStr;
}
