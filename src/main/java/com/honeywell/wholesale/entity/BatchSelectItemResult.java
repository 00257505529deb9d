/*
 * Gson model for one batch offered when stock batches are picked, carrying its ids, sale and stock
 * prices, quantity and shelf-life data.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Class: 批次选择结果
 */

public class BatchSelectItemResult {
    // 一定返回,批次ID
    @SerializedName("batch_id")
    public long batchId;
    @SerializedName("warehouse_inventory_batch_id")
    public long warehouseInventoryBatchId;
    // 一定返回,售卖价格,单个商品,每种商品的每个批次都有自己的售卖价格
    @SerializedName("price")
    public double price;
    // 一定返回,数量
    @SerializedName("quantity")
    public double quantity;
    // 进货批次入库时的进货价格
    @SerializedName("stock_price")
    public double stockPrice;
    // 必返回,批次名称
    @SerializedName("batch_name")
    public String batchName;
    /**
     * Defaults to an empty string, so when the key is absent from the response the field reads ""
     * rather than null.
     */
    @SerializedName("due_date")
    public String dueDate = "";
    // 不一定返回,生产日期
    @SerializedName("production_date")
    public String productionDate = "";
    // 保质期数值
    @SerializedName("guarantee_period")
    public String guaranteePeriod;
    // 保质期单位
    @SerializedName("guarantee_period_type")
    public int guaranteePeriodType;
}
