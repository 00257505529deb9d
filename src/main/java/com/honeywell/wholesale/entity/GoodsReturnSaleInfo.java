/*
 * Gson model of a sales return. It adds to the fields of GoodsReturnOrderInfo a company id,
 * discount, adjustment value, discount price, customer company and phone, invoice title, and the
 * fifo and in-storage flags. The tree runs SaleList to SaleSkuList to WarehouseSkuList to
 * WarehouseBatchListItem, each level linked only by a list field, and the sku, warehouse and batch
 * levels each carry their own isPresent flag. saleToGoodsReturnId, saleId and orderType start at
 * -1, and adjustmentValue and discountPrice at 0, so values never assigned still serialize as
 * those numbers.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.AssistUnit;

import java.util.ArrayList;

/**
 * The booleans fifo and inStorage default to false, so an object built without setting them is
 * sent with both false.
 */
public class GoodsReturnSaleInfo {

    /**
     * 销售单转退货单id
     */
    @SerializedName("sale_to_refund_id")
    public long saleToGoodsReturnId = -1;
    /**
     * 该退货单对应的销售单id
     */
    @SerializedName("sale_id")
    public long saleId = -1;
    /**
     * 店铺Id
     */
    @SerializedName("shop_id")
    public long shopId;
    /**
     * 总折后价
     */
    @SerializedName("total_price")
    public double totalPrice;
    /**
     * 总原价
     */
    @SerializedName("original_total_price")
    public double originalTotalPrice;
    /**
     * 客户名称
     */
    @SerializedName("customer_name")
    public String customerName;
    /**
     * 地址
     */
    @SerializedName("address")
    public String address;
    /**
     * 联系人
     */
    @SerializedName("contact_name")
    public String contactName;
    /**
     * 联系电话
     */
    @SerializedName("contact_phone")
    public String contactPhone;
    /**
     * 用户Id
     */
    @SerializedName("customer_id")
    public long customerId;
    /**
     * 订单类型
     */
    @SerializedName("order_type")
    public long orderType = -1;
    /**
     * 备注
     */
    @SerializedName("remark")
    public String remark;

    /**
     * 公司id
     */
    @SerializedName("company_id")
    public long companyId;

    /**
     * 折扣
     */
    @SerializedName("discount")
    public double discount;
    /**
     * 调整值
     */
    @SerializedName("adjustment_value")
    public double adjustmentValue = 0;

    /**
     * 折扣价
     */
    @SerializedName("discount_price")
    public double discountPrice = 0;

    /**
     * Customer company name, phone and invoice title have no counterpart in GoodsReturnOrderInfo.
     * Null values are left out of the JSON under Gson's default settings.
     */
    @SerializedName("customer_company_name")
    public String customerCompanyName;

    @SerializedName("customer_phone")
    public String customerPhone;

    @SerializedName("invoice_title")
    public String invoiceTitle;

    /**
     * Each element uses this file's SaleList, which adds costKeep at the product level.
     */
    @SerializedName("sale_list")
    public ArrayList<SaleList> saleLists;

    /**
     * Read from the fifo key. As a boolean primitive it is always written, and it reads false when
     * the key is absent.
     */
    @SerializedName("fifo")
    public boolean fifo;

    /**
     * 是否入库 false：不入库true：入库
     */
    @SerializedName("in_storage")
    public boolean inStorage;

    @Override
    public String toString() {
        // Starts with the label GoodsReturnOrderInfo and prints only the fields the two classes
        // share. companyId, discount, adjustmentValue, discountPrice, the customer company and
        // phone, invoiceTitle, fifo and inStorage do not appear.
        return "GoodsReturnOrderInfo{" +
                "saleToGoodsReturnId=" + saleToGoodsReturnId +
                ", saleId=" + saleId +
                ", shopId=" + shopId +
                ", totalPrice=" + totalPrice +
                ", originalTotalPrice=" + originalTotalPrice +
                ", customerName='" + customerName + '\'' +
                ", address='" + address + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", customerId=" + customerId +
                ", orderType=" + orderType +
                ", remark='" + remark + '\'' +
                ", saleLists=" + saleLists +
                '}';
    }

    public static class SaleList {

        /**
         * 商品ID
         */
        @SerializedName("product_id")
        public long productId;

        @SerializedName("product_name")
        public String productName;

        /**
         * Product-level cost-keep value; in GoodsReturnPurchaseInfo the same key sits on each sku
         * instead.
         */
        @SerializedName("cost_keep")
        public int costKeep;

        @SerializedName("sale_sku_list")
        public ArrayList<SaleSkuList> saleSkuLists;

        @Override
        public String toString() {
            return "SaleList{" +
                    "productId=" + productId +
                    ", productName='" + productName + '\'' +
                    ", saleSkuLists=" + saleSkuLists +
                    '}';
        }
    }

    /**
     * Same shape as GoodsReturnOrderInfo.SaleSkuList plus isPresent. The flag appears again on the
     * warehouse and batch levels, and nothing here keeps the three in step.
     */
    public static class SaleSkuList {
        /**
         * 明细id
         */
        @SerializedName("detail_id")
        public long detailId;
        /**
         * 库存ID
         */
        @SerializedName("inventory_id")
        public long inventoryId;
        /**
         * 单价
         */
        @SerializedName("standard_price")
        public double standardPrice;
        /**
         * 数量
         */
        @SerializedName("quantity")
        public double quantity;

        /**
         * 选择的计算单位名
         */
        @SerializedName("master_unitname")
        public String masterUnitName;

        /**
         * 辅助单位名 信息
         */
        @SerializedName("assist_list")
        public ArrayList<AssistUnit> assistUnits;

        /**
         * 仓库商品列表
         */
        @SerializedName("warehouse_sku_list")
        public ArrayList<WarehouseSkuList> warehouseSkuLists;

        /**
         * 是否赠品
         */
        @SerializedName("is_present")
        public boolean isPresent;

        @Override
        public String toString() {
            // Omits detailId, assistUnits and isPresent.
            return "SaleSkuList{" +
                    "inventoryId=" + inventoryId +
                    ", standardPrice=" + standardPrice +
                    ", quantity=" + quantity +
                    ", masterUnitName='" + masterUnitName + '\'' +
                    ", warehouseSkuLists=" + warehouseSkuLists +
                    '}';
        }
    }

    /**
     * Holds both warehouseId and warehouseInventoryId, read from separate keys, and the batch
     * breakdown in warehouseBatchListItems. Assist units come from assist_unit_list here, not from
     * assist_list as at the sku level above.
     */
    public static class WarehouseSkuList {
        /**
         * 明细id
         */
        @SerializedName("detail_id")
        public long detailId;

        /**
         * 仓库id
         */
        @SerializedName("warehouse_id")
        public long warehouseId;

        /**
         * 仓库库存id
         */
        @SerializedName("warehouse_inventory_id")
        public long warehouseInventoryId;

        /**
         * 仓库上的数量
         */
        @SerializedName("warehouse_quantity")
        public double warehouseQuantity;
        /**
         * 主单位名
         */
        @SerializedName("master_unitname")
        public String masterUnitName;
        /**
         * 辅助单位名及换算比例
         */
        @SerializedName("assist_unit_list")
        public ArrayList<AssistUnit> assistUnits;
        /**
         * 是否赠品
         */
        @SerializedName("is_present")
        public boolean isPresent;
        /**
         * 批次list
         */
        @SerializedName("batch_list")
        public ArrayList<WarehouseBatchListItem> warehouseBatchListItems;

        @Override
        public String toString() {
            // The value labelled warehouseInventoryId is the warehouseId field, read from
            // warehouse_id, not the warehouseInventoryId field. detailId, isPresent and the batch
            // list are not printed.
            return "WarehouseSkuList{" +
                    "warehouseInventoryId=" + warehouseId +
                    ", warehouseQuantity=" + warehouseQuantity +
                    ", masterUnitName='" + masterUnitName + '\'' +
                    ", assistUnits=" + assistUnits +
                    '}';
        }

    }

    /**
     * Quantity, price, dates and present flag for one batch within a warehouse row. It has no
     * toString override, so printing it gives only the class name and a hash code.
     */
    public static class WarehouseBatchListItem {
        /**
         * 库存-批次ID
         */
        @SerializedName("warehouse_inventory_batch_id")
        public long warehouseInventoryBatchId;

        /**
         * 批次id
         */
        @SerializedName("batch_id")
        public long batchId;

        /**
         * 批次名
         */
        @SerializedName("batch_name")
        public String batchName;

        /**
         * 数量
         */
        @SerializedName("quantity")
        public double quantity;

        /**
         * 生产日期
         */
        @SerializedName("production_date")
        public String productionDate;

        /**
         * 有效日期
         */
        @SerializedName("due_date")
        public String dueDate;

        /**
         * 单价
         */
        @SerializedName("price")
        public double price;

        /**
         * 是否赠品
         */
        @SerializedName("is_present")
        public boolean isPresent;
    }
}
