/*
 * Gson model of a return order built from an existing sale. It holds a header with ids, totals and
 * customer contact, then sale_list of SaleList products; each product holds SaleSkuList entries,
 * and each of those is split into WarehouseSkuList rows. The nested types are linked only by list
 * fields and share no state. Three id or type fields start at -1. An object sent without setting
 * them carries -1, because Gson writes primitive fields and skips only null references.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.AssistUnit;

import java.util.ArrayList;

/**
 * The nested SaleList, SaleSkuList and WarehouseSkuList here are separate types from the
 * same-named classes in GoodsReturnSaleInfo, so code using both must qualify them with the outer
 * class name.
 */
public class GoodsReturnOrderInfo {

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
     * 商品列表
     */
    @SerializedName("sale_list")
    public ArrayList<SaleList> saleLists;


    @Override
    public String toString() {
        // Prints every header field and the saleLists tree; a null list prints as null.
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

    /**
     * One product in the return, keyed by product_id, with its sku entries in saleSkuLists.
     */
    public static class SaleList{

        /**
         * 商品ID
         */
        @SerializedName("product_id")
        public long productId;

        @SerializedName("product_name")
        public String productName;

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
     * One sku of a product with its price and quantity, split further by warehouse. Assist units
     * here come from the assist_list key.
     */
    public static class SaleSkuList{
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

        @Override
        public String toString() {
            // Omits detailId and assistUnits, so those values do not show in log output.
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
     * A warehouse share of a sku. Its assist units also use the assist_list key, whereas the
     * detail and sale models read assist_unit_list.
     */
    public static class WarehouseSkuList{
        /** 明细id */
        @SerializedName("detail_id")
        public long detailId;

        /** 仓库id */
        @SerializedName("warehouse_id")
        public long warehouseId;
        /** 仓库上的数量 */
        @SerializedName("warehouse_quantity")
        public double warehouseQuantity;
        /** 主单位名 */
        @SerializedName("master_unitname")
        public String masterUnitName;
        /** 辅助单位名及换算比例 */
        @SerializedName("assist_list")
        public ArrayList<AssistUnit> assistUnits;

        @Override
        public String toString() {
            // Labels warehouseId as warehouseInventoryId and omits detailId.
            return "WarehouseSkuList{" +
                    "warehouseInventoryId=" + warehouseId +
                    ", warehouseQuantity=" + warehouseQuantity +
                    ", masterUnitName='" + masterUnitName + '\'' +
                    ", assistUnits=" + assistUnits +
                    '}';
        }

    }
}
