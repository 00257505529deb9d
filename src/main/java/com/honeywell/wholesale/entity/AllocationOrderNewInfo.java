/*
 * Request body for creating an order that moves stock between warehouses, structured like
 * AllocationOrderInfo with a few additions. It adds a fifo flag at the top and a cost_keep int on
 * each SKU. Each warehouse entry also gets its own quantity and a batch list. Products hold SKUs,
 * SKUs hold out and in warehouse pairs, and those pairs hold batches.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllocationOrderNewInfo {

    /**
     * Defaults to 6, so callers that never set it send order_type 6.
     */
    @SerializedName("order_type")
    public long orderType = 6;
    @SerializedName("contact_phone")
    public String contactPhone;
    @SerializedName("contact_name")
    public String contactName;
    @SerializedName("address")
    public String address;
    @SerializedName("remark")
    public String remark;
    @SerializedName("shop_id")
    public long shopId;
    /**
     * Boolean sent as fifo; false unless set.
     */
    @SerializedName("fifo")
    public boolean fifo;
    @SerializedName("sale_list")
    public ArrayList<SaleListItem> saleListItems;

    public static class SaleListItem {
        @SerializedName("product_id")
        public long productId;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("sale_sku_list")
        public ArrayList<SaleSkuListItem> saleSkuListItems;
    }

    public static class SaleSkuListItem {
        @SerializedName("inventory_id")
        public long inventoryId;
        /**
         * Per-SKU int under cost_keep, zero unless set.
         */
        @SerializedName("cost_keep")
        public int costKeep;
        @SerializedName("warehouse_sku_list")
        public ArrayList<WarehouseSkuListItem> warehouseSkuListItems;
    }

    public static class WarehouseSkuListItem {

        /**
         * Sent under unit_name, not master_unitname as in AllocationOrderInfo, even though the
         * field name is the same.
         */
        @SerializedName("unit_name")
        public String masterUnitname;
        @SerializedName("out_warehouse_id")
        public long outWarehouseId;
        @SerializedName("out_warehouse_inventory_id")
        public long outWarehouseInventoryId;
        @SerializedName("in_warehouse_id")
        public long inWarehouseId;
        @SerializedName("in_warehouse_inventory_id")
        public long inWarehouseInventoryId;
        @SerializedName("in_warehouse_quantity")
        public double inWarehouseQuantity;
        @SerializedName("out_warehouse_quantity")
        public double outWarehouseQuantity;
        /**
         * A third quantity beside the in and out ones; each is sent under its own key and nothing
         * here relates them.
         */
        @SerializedName("quantity")
        public double quantity;
        @SerializedName("out_warehouse_name")
        public String outWarehouseName;
        @SerializedName("in_warehouse_name")
        public String inWarehouseName;
        @SerializedName("batch_list")
        public ArrayList<BatchListItem> batchListItems;

    }

    /**
     * Batch rows for one warehouse entry. Each pairs a warehouse_inventory_batch_id and batch_id
     * with a quantity and name.
     */
    public static class BatchListItem {
        @SerializedName("warehouse_inventory_batch_id")
        public long warehouseInventoryBatchId;
        @SerializedName("batch_id")
        public long batchId;
        @SerializedName("quantity")
        public double quantity;
        @SerializedName("batch_name")
        public String batchName;
    }

}
