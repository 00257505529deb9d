/*
 * Request body for submitting a loss order, nested four levels deep: the order holds product
 * lines, each product holds SKU lines, each SKU holds warehouse lines, and each warehouse line
 * holds the batches taken from it. Each level is a list under its own JSON key, and all fields are
 * public, so callers build the tree by setting fields directly instead of through constructors or
 * setters. The toString methods are for logging and leave some fields out.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 破损单提交接口
 */

public class LossOrderInfo {
    /**
     * Starts at -1 and stays -1 unless the caller sets it before sending.
     */
    @SerializedName("order_type")
    public long orderType = -1;
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("remark")
    public String remark;

    @SerializedName("sale_list")
    public ArrayList<SaleListItem> saleListItems;

    /**
     * Leaves orderType out and writes remark right after shopId with no comma between them.
     */
    @Override
    public String toString() {
        return "LossOrderInfo{" +
                "shopId=" + shopId + "remark=" + remark +
                ", saleListItems=" + saleListItems +
                '}';
    }

    /**
     * One product in the loss order, with its SKU lines under sale_sku_list.
     */
    public static class SaleListItem {

        @SerializedName("product_id")
        public long productId;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("sale_sku_list")
        public ArrayList<SaleSkuListItem> saleSkuListItems;

        @Override
        public String toString() {
            return "SaleListItem{" +
                    "productId=" + productId +
                    ", productName='" + productName + '\'' +
                    ", saleSkuListItems=" + saleSkuListItems +
                    '}';
        }
    }

    /**
     * One SKU of a product: the quantity lost and, under warehouse_sku_list, the warehouses it is
     * taken from.
     */
    public static class SaleSkuListItem {

        @SerializedName("inventory_id")
        public long inventoryId;
        @SerializedName("quantity")
        public double quantity;
        @SerializedName("cost_keep")
        public int costKeep;
        @SerializedName("warehouse_sku_list")
        public ArrayList<SkuWarehouseItem> warehouseItems;

        /**
         * Leaves out costKeep.
         */
        @Override
        public String toString() {
            return "SaleSkuListItem{" +
                    "inventoryId=" + inventoryId +
                    ", quantity=" + quantity +
                    ", warehouseItems=" + warehouseItems +
                    '}';
        }
    }

    /**
     * The part of one SKU taken from a single warehouse, with its batches under batch_list.
     */
    public static class SkuWarehouseItem {
        @SerializedName("warehouse_inventory_id")
        public long warehouseInventoryId;
        @SerializedName("warehouse_quantity")
        public double warehouseQuantity;
        @SerializedName("warehouse_name")
        public String warehouseName;
        @SerializedName("batch_list")
        public ArrayList<BatchListItem> batchListItems;

        /**
         * Leaves out batchListItems, so the batch detail does not show up in logs.
         */
        @Override
        public String toString() {
            return "SkuWarehouseItem{" +
                    "warehouseInventoryId=" + warehouseInventoryId +
                    ", warehouseName='" + warehouseName + '\'' +
                    ", warehouseQuantity='" + warehouseQuantity + '\'' +
                    '}';
        }
    }

    /**
     * One batch inside a warehouse line, giving its quantity and both of its ids.
     */
    public static class BatchListItem {
        @SerializedName("batch_id")
        public long batchId;
        @SerializedName("batch_name")
        public String batchName;
        @SerializedName("quantity")
        public double quantity; //批次数量
        @SerializedName("warehouse_inventory_batch_id")
        public long warehouseInventoryBatchId; //批次ID
    }
}
