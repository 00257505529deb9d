/*
 * Request body for the batch details of several inventory ids within one warehouse.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// 获取批量商品及其所在当前仓库批量信息
public class OrderInventoryListInfo {
    @SerializedName("warehouse_id")
    public long warehouseId;

    @SerializedName("inventory_id_list")
    public List<Long> inventoryIdList;
}
