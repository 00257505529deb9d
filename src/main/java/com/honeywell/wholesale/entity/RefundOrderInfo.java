/*
 * Describes a refund order for Gson as a tree. The order holds customer and contact details and a
 * sale_list of products. Each product holds a sale_sku_list of inventory lines with price and
 * quantity, and each line splits its quantity across warehouses. discount is a string here. Each
 * level's toString nests the level below, so printing the order prints the whole tree.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RefundOrderInfo {

    @SerializedName("shop_id") public long shopId;
    @SerializedName("total_price") public double totalPrice;
    @SerializedName("customer_name") public String customerName;
    @SerializedName("address") public String address;
    @SerializedName("contact_name") public String contactName;
    @SerializedName("contact_phone") public String contactPhone;
    @SerializedName("customer_id") public long customerId;
    @SerializedName("discount") public String discount;
    @SerializedName("customer_company_name") public String customerCompanyName;
    @SerializedName("customer_phone") public String customerPhone;
    @SerializedName("invoice_title") public String invoiceTitle;
    @SerializedName("remark") public String remark;
    /**
     * Products of the refund, each nesting its own SKU lines and warehouse splits.
     */
    @SerializedName("sale_list") public ArrayList<SaleListItem> saleListItems;
    @SerializedName("unit_name") public String unitName;
    /**
     * A long here with default -1L, so Gson writes -1 unless a caller sets another value.
     */
    @SerializedName("order_type")public long orderType = -1L;

    /**
     * Prints every field; totalPrice appears under the label stokePrice.
     */
    @Override public String toString() {
        return "RefundOrderInfo{" +
            "shopId=" + shopId +
            ", stokePrice=" + totalPrice +
            ", customerName='" + customerName + '\'' +
            ", address='" + address + '\'' +
            ", contactName='" + contactName + '\'' +
            ", contactPhone='" + contactPhone + '\'' +
            ", customerId=" + customerId +
            ", discount='" + discount + '\'' +
            ", customerCompanyName='" + customerCompanyName + '\'' +
            ", customerPhone='" + customerPhone + '\'' +
            ", invoiceTitle='" + invoiceTitle + '\'' +
            ", remark='" + remark + '\'' +
            ", unitName='" + unitName + '\'' +
            ", saleListItems=" + saleListItems +
            '}';
    }

    public static class SaleListItem {
        @SerializedName("product_id") public long productId;
        @SerializedName("product_name") public String productName;
        @SerializedName("sale_sku_list") public ArrayList<SaleSkuListItem> saleSkuListItems;

        @Override public String toString() {
            return "SaleListItem{" +
                "productId=" + productId +
                ", productName='" + productName + '\'' +
                ", saleSkuListItems=" + saleSkuListItems +
                '}';
        }
    }

    /**
     * One inventory line with its fill price and quantity, and warehouseItems giving a quantity
     * per warehouse id.
     */
    public static class SaleSkuListItem {
        @SerializedName("inventory_id") public long inventoryId;
        @SerializedName("fill_price") public double fillPrice;
        @SerializedName("quantity") public double quantity;
        @SerializedName("warehouse_sku_list") public ArrayList<SaleSkuListWarehouseItem> warehouseItems;


        /**
         * Wraps the numeric fillPrice and quantity in single quotes, so a line prints as
         * fillPrice='12.5', quantity='3.0'.
         */
        @Override public String toString() {
            return "SaleSkuListItem{" +
                "inventoryId=" + inventoryId +
                ", fillPrice='" + fillPrice + '\'' +
                ", quantity='" + quantity + '\'' +
                ", warehouseItems=" + warehouseItems +
                '}';
        }
    }

    public static class SaleSkuListWarehouseItem {
        @SerializedName("warehouse_id") public long warehouseId;
        @SerializedName("warehouse_quantity") public double warehouseQuantity;

        /**
         * Labels warehouseId as warehouseInventoryId and quotes the quantity, so the output reads
         * warehouseInventoryId=7, warehouseQuantity='2.0'.
         */
        @Override public String toString() {
            return "SaleSkuListWarehouseItem{" +
                "warehouseInventoryId=" + warehouseId +
                ", warehouseQuantity='" + warehouseQuantity + '\'' +
                '}';
        }
    }
}
