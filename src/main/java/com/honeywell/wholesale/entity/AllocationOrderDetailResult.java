/*
 * Gson target for the detail of one order. It holds header fields for status, payment amounts,
 * contact, shop, and who set payment, finished or cancelled it and when. A product list nests
 * SKUs, SKUs nest warehouses with a quantity, and warehouses nest batches with their own quantity.
 * All times arrive as strings and are kept unparsed.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllocationOrderDetailResult {

    @SerializedName("gmt_created")
    public String gmtCreated;
    @SerializedName("gmt_modified")
    public String gmtModified;
    @SerializedName("order_status")
    public long orderStats;
    @SerializedName("pay_status")
    public long payStats;
    @SerializedName("order_number")
    public String orderNmber;
    /**
     * Gson fills this from the JSON key crash, not cash, so the key string must keep matching what
     * the server sends even if the field is renamed.
     */
    @SerializedName("crash")
    public double cash;
    /**
     * The key is zhifubao, while the field is spelled zhifbao; only the annotated key matters for
     * Gson.
     */
    @SerializedName("zhifubao")
    public double zhifbao;
    @SerializedName("weixin")
    public double weixin;
    @SerializedName("debt")
    public double debt;
    @SerializedName("online")
    public double online;
    @SerializedName("customer_id")
    public long customerId;
    @SerializedName("customer_name")
    public String customerName;
    @SerializedName("contact_phone")
    public String contactPhone;
    @SerializedName("contact_name")
    public String contactName;
    @SerializedName("address")
    public String address;
    @SerializedName("payment")
    public String payment;
    @SerializedName("invoice_title")
    public String invoiceTitle;
    @SerializedName("adjustmentvalue")
    public double adjustmentvalue;
    @SerializedName("remark")
    public String remark;
    @SerializedName("sale_time")
    public String saleTime;
    /**
     * The JSON key is refund, read as an int flag into goodsReturnFlags.
     */
    @SerializedName("refund")
    public int goodsReturnFlags;
    @SerializedName("order_type")
    public int orderType;
    @SerializedName("product_list")
    public ArrayList<ProductLisItem> productLisItems;
    @SerializedName("employee_id")
    public long employeeId;
    @SerializedName("employee_name")
    public String employeeName;
    @SerializedName("set_pay_employee_name")
    public String setPayEmployeeName;
    @SerializedName("set_pay_dt")
    public String setPayDt;
    @SerializedName("finish_employee_name")
    public String finishEmployeeName;
    @SerializedName("finish_dt")
    public String finishDt;
    @SerializedName("cancel_employee_name")
    public String cancelEmployeeName;
    @SerializedName("cancel_dt")
    public String cancelDt;
    @SerializedName("cancel_comment")
    public String cancelComment;
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("sale_id")
    public long saleId;
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("gmt_expired")
    public String gmtExpired;
    @SerializedName("total_price")
    public double totalPrice;
    @SerializedName("discountprice")
    public double discountprice;
    /**
     * The out and in warehouse names come as plain strings; no warehouse ids are kept at this
     * header level.
     */
    @SerializedName("allocate_warehouse_name_out")
    public String allocationWarehouseNameout;
    @SerializedName("allocate_warehouse_name_in")
    public String allocateWarehouseNameIn;

    /**
     * Lowest level of the product, SKU, warehouse, batch nesting; each batch carries its own
     * quantity.
     */
    public static class BatchListItem {
        @SerializedName("batch_id")
        public long batchId;
        @SerializedName("batch_name")
        public String batchName;
        @SerializedName("quantity")
        public double quantity;
    }

    public static class WarehouseListItem {
        @SerializedName("warehouse_id")
        public long warehouseId;
        @SerializedName("warehouse_name")
        public String warehouseName;
        /**
         * Explicitly starts at 0, the same value a double gets anyway, so a missing quantity key
         * reads as zero.
         */
        @SerializedName("quantity")
        public double quantity=0;
        @SerializedName("batch_list")
        public ArrayList<BatchListItem> batchListItems;
    }

    public static class SkuListItem {
        @SerializedName("inventory_id")
        public long inventoryId;
        @SerializedName("sku_name")
        public String skuName;
        @SerializedName("warehouse_list")
        public ArrayList<WarehouseListItem> warehouseListItems;
    }

    /**
     * Top of the nesting. Each product lists SKUs by inventory_id, each SKU lists warehouses, and
     * each warehouse lists batches.
     */
    public static class ProductLisItem {
        @SerializedName("product_id")
        public long productId;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("sku_list")
        public ArrayList<SkuListItem> skuListItems;
    }

}
