/*
 * Request body for creating an order that moves stock between warehouses. Products hold SKUs, and
 * each SKU holds entries pairing an out warehouse with an in warehouse. Every entry carries ids,
 * inventory ids, quantities and names for both sides.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllocationOrderInfo {

    /**
     * Defaults to 6. Callers that leave it alone send 6 as order_type.
     */
    @SerializedName("order_type")
    public long orderType=6;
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
     * Has no SerializedName, so Gson uses the field name contactId itself as the key by default.
     */
    public long contactId;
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
        @SerializedName("warehouse_sku_list")
        public ArrayList<WarehouseSkuListItem> warehouseSkuListItems;
    }

    /**
     * One transfer line. The out_ and in_ fields describe the source and target warehouse of the
     * same SKU, with separate quantities for each side.
     */
    public static class WarehouseSkuListItem {

        @SerializedName("master_unitname")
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
        @SerializedName("out_warehouse_name")
        public String outWarehouseName;
        @SerializedName("in_warehouse_name")
        public String inWarehouseName;

    }
}
