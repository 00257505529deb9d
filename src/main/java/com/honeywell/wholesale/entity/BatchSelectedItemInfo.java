/*
 * Gson request body for listing the batches of one warehouse inventory item. Paging starts at page
 * 0 with 100 entries unless changed.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Class: 批次选择post info实体类
 */

public class BatchSelectedItemInfo {
    @SerializedName("warehouse_inventory_id")
    public long warehouseId;
    @SerializedName("pageNumber")
    public int pageNumber = 0;
    @SerializedName("pageLength")
    public int pageLength = 100;
}
