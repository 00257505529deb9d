/*
 * Builds a stock-taking request that Gson turns into nested lists. Each product in sale_list holds
 * SKU rows, each SKU row holds per-warehouse rows, and each warehouse row holds batch rows. Each
 * level from SKU down to batch carries an original quantity and a quantity. order_type starts at
 * 17 and adjust_id at -1 until a caller sets them, and all the list fields start null.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StockTakingInfo {

    @SerializedName("order_type")
    public int orderType = 17;

    @SerializedName("adjust_id")
    public long adjustId = -1;

    @SerializedName("fifo")
    public boolean fifo;

    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("company_id")
    public long companyId;
    @SerializedName("remark")
    public String remark;
    @SerializedName("sale_list")
    public ArrayList<SaleListItem> saleListItems;

    /**
     * One product entry. It is a static nested class, so it can be created without a
     * StockTakingInfo instance.
     */
    public static class SaleListItem {
        @SerializedName("product_id")
        public long productId;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("cost_keep")
        public int costkeep; // 成本价状态码
        @SerializedName("sale_sku_list")
        public ArrayList<SaleSkuListItem> saleSkuListItems;
    }

    /**
     * One SKU entry with an inventory id, its original_quantity and quantity values and a stock
     * price, split further by warehouse.
     */
    public static class SaleSkuListItem {
        @SerializedName("inventory_id")
        public long inventoryId;

        @SerializedName("original_quantity")
        public double originalQuantity;

        @SerializedName("quantity")
        public double quantity;

        @SerializedName("stock_price")
        public double stockPrice;

        @SerializedName("warehouse_sku_list")
        public ArrayList<SkuWarehouseListItem> warehouseListItems;
    }

    /**
     * A SKU's share in one warehouse, with its own original and current quantity, the master unit
     * name and the batches held there.
     */
    public static class SkuWarehouseListItem {
        @SerializedName("warehouse_inventory_id")
        public long warehouseInventoryId;

        @SerializedName("warehouse_original_quantity")
        public double warehouseOriginalQuantity;

        @SerializedName("warehouse_quantity")
        public double warehouseQuantity;

        @SerializedName("batch_list")
        public ArrayList<WarehouseBatchListItem> batchListItems;

        @SerializedName("master_unitname")
        public String masterUnitName;
    }

    /**
     * The deepest level: one batch with its own quantities and stock price. It carries both a
     * warehouse inventory batch id and a batch id with its name.
     */
    public static class WarehouseBatchListItem {
        @SerializedName("warehouse_inventory_batch_id")
        public long warehouseInventoryBatchId;

        @SerializedName("original_quantity")
        public double originalQuantity;

        @SerializedName("quantity")
        public double quantity;

        @SerializedName("stock_price")
        public double stockPrice;

        @SerializedName("batch_id")
        public long batchId;

        @SerializedName("batch_name")
        public String batchName;
    }

}
