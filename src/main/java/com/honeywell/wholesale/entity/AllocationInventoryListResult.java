/*
 * Gson target for a nested stock listing. Each product holds inventory entries, and each inventory
 * entry holds warehouse entries with a quantity. Each warehouse entry in turn holds batch entries
 * with their own quantities.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllocationInventoryListResult {

    @SerializedName("product_list")
    public ArrayList<ProductListItem> productListItems;

    public static class ProductListItem {
        @SerializedName("product_id")
        public long productId;
        @SerializedName("inventory_list")
        public ArrayList<InventoryListItem> inventoryListItems;
    }

    public static class InventoryListItem {
        @SerializedName("inventory_id")
        public long inventoryId;
        @SerializedName("warehouse_list")
        public ArrayList<WarehouseListItem> warehouseListItems;
    }

    public static class WarehouseListItem {
        @SerializedName("warehouse_id")
        public long warehouseId;
        @SerializedName("quantity")
        public double quantity;
        /**
         * Matches the warehouse_inventory_id on each BatchListItem below, which is how a batch
         * ties back to its warehouse row.
         */
        @SerializedName("warehouse_inventory_id")
        public long warehouseInventoryId;

        @SerializedName("batch_list")
        public ArrayList<BatchListItem> batchListItems;
    }

    /**
     * The innermost level. The sum of its quantities is not checked here against the warehouse
     * quantity above.
     */
    public static class BatchListItem {
        @SerializedName("warehouse_inventory_batch_id")
        public long warehouseInventoryBatchId;
        @SerializedName("warehouse_inventory_id")
        public long warehouseInventoryId;
        @SerializedName("batch_id")
        public long batchId;
        @SerializedName("quantity")
        public double quantity;
        @SerializedName("batch_name")
        public String batchName;
    }

}
