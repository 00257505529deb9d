/*
 * Gson request model for a purchase return. It holds header fields such as totals, discount,
 * adjustment value and supplier contact, plus the buy_list of products, and keeps premium entries
 * both for the whole order and for each sku. PurchaseSaleListItem holds PurchaseSaleSkuCombineItem
 * rows, and both the order and each row may carry PurchaseSalePremiunItem lists under the same
 * toatlpremium and premium_list keys. Defaults are set in field initializers, so a freshly built
 * object already carries purchaseSummaryId -1, orderType 13 and shareEqually 0 when serialized.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;

import java.util.ArrayList;

/**
 * Gson always writes primitive fields, so imprest, discount and refundPriceDiff go out as 0.0 when
 * never set. Unset strings and lists are left out, because Gson skips nulls by default.
 */
public class GoodsReturnPurchaseInfo {
    /**
     * 对应的采购单id
     */
    @SerializedName("purchase_summary_id")
    public long purchaseSummaryId = -1;
    /** 订单类型 */
    @SerializedName("order_type")
    public int orderType = 13;
    /** 平摊类型 */
    @SerializedName("share_equally")
    public int shareEqually = 0;
    /** 预付金额 */
    @SerializedName("imprest")
    public double imprest;
    /** 店铺Id */
    @SerializedName("shop_id")
    public long shopId;
    /** 总折后价*/
    @SerializedName("total_price")
    public double totalPrice;
    /**总原价 */
    @SerializedName("original_total_price")
    public double originalTotalPrice;
    /** 整单折扣 */
    @SerializedName("discount")
    public double discount;
    /** 调整值  */
    @SerializedName("adjustmentvalue")
    public double adjustmentValue;
    /** 货期 */
    @SerializedName("arrival_dt")
    public String arrivalDate;
    //* ---- 供应商信息
    /** 供应商企业名称 */
    @SerializedName("supplier_company_name")
    public String supplierCompanyName;
    /** 供应商 */
    @SerializedName("supplier_name")
    public String supplierName;
    /** 供应商Id */
    @SerializedName("supplier_id")
    public long supplierId;
    /** 地址*/
    @SerializedName("address")
    public String adress;
    /** 联系人 */
    @SerializedName("contact_name")
    public String contactName;
    /** 联系电话 */
    @SerializedName("contact_phone")
    public String contactPhone;
    /** 发票抬头*/
    @SerializedName("invoice_title")
    public String invoiceTitle;
    /** 备注 */
    @SerializedName("remark")
    public String remark;

    //* ---- 商品列表
    @SerializedName("buy_list")
    public ArrayList<PurchaseSaleListItem> buyList;
    //* --- 退款信息
    @SerializedName("refund_price_diff")
    public double refundPriceDiff;
    //--- 赠品清单
    @SerializedName("toatlpremium")
    public double totalPremium;
    /**
     * Order-level premium entries. The same key also appears on each PurchaseSaleSkuCombineItem,
     * so premiums may sit at either level.
     */
    @SerializedName("premium_list")
    public ArrayList<PurchaseSalePremiunItem> premiunItems;

    @Override
    public String toString() {
        // Begins with the label PurchaseOrderInfo. It leaves out purchaseSummaryId, orderType,
        // shareEqually, imprest, adjustmentValue, arrivalDate, refundPriceDiff and the premium
        // fields.
        return "PurchaseOrderInfo{" +
                "shopId=" + shopId +
                ", stokePrice=" + totalPrice +
                ", originalTotalPrice=" + originalTotalPrice +
                ", discount=" + discount +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", supplierId=" + supplierId +
                ", adress='" + adress + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", renark='" + remark + '\'' +
                ", buyList=" + buyList +
                '}';
    }

    /**
     * One premium payment against an account: account id, number and name, the flow type, the
     * amount and a remark. The fields are public and also have plain getters and setters, so
     * either route reads and changes the same value.
     */
    public static class PurchaseSalePremiunItem{
        /** 收付款账户id */
        @SerializedName("account_id")
        public long accountId;
        /** 账户编号 */
        @SerializedName("account_number")
        public String accountNumber;
        /** 账户名称 */
        @SerializedName("account_name")
        public String accountName;
        /** 收付款类型 */
        @SerializedName("flow_type_id")
        public long flowTypeId;
        /** 付款金额 */
        @SerializedName("premium_price")
        public double premiumPrice;
        /**
         * 备注
         */
        @SerializedName("remark")
        public String remark;

        public long getAccountId() {
            return accountId;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public double getPremiumPrice() {
            return premiumPrice;
        }

        public void setPremiumPrice(double premiumPrice) {
            this.premiumPrice = premiumPrice;
        }

        public long getFlowTypeId() {
            return flowTypeId;
        }

        public void setFlowTypeId(long flowTypeId) {
            this.flowTypeId = flowTypeId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Omits flowTypeId and remark.
         */
        @Override
        public String toString() {
            return "PurchaseSalePremiunItem{" +
                    "accountId=" + accountId +
                    ", accountNumber='" + accountNumber + '\'' +
                    ", accountName='" + accountName + '\'' +
                    ", premiumPrice=" + premiumPrice +
                    '}';
        }
    }

    /**
     * One purchased product, with its skus in skuCombineItems read from the buy_sku_list key.
     */
    public static class PurchaseSaleListItem{
        /** 商品ID */
        @SerializedName("product_id")
        public long productId;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("buy_sku_list")
        public ArrayList<PurchaseSaleSkuCombineItem> skuCombineItems;

        @Override
        public String toString() {
            return "PurchaseSaleListItem{" +
                    "productName='" + productName + '\'' +
                    ", productId=" + productId +
                    ", skuCombineItems=" + skuCombineItems +
                    '}';
        }
    }

    /**
     * One sku of a product with price, quantity, batch data, premiums, warehouses and a cost-keep
     * setting. Absent numbers read as 0 and absent lists as null.
     */
    public static class PurchaseSaleSkuCombineItem{
        /** 库存ID */
        @SerializedName("inventory_id")
        public long inventoryId;
        /** 货物编号 */
        @SerializedName("product_number")
        public String productNumber;
        /** 商品编码 */
        @SerializedName("product_code")
        public String productCode;
        /** 采购价格 */
        @SerializedName("price")
        public double price;
        /**
         * 采购数量
         */
        @SerializedName("quantity")
        public double quantity;
        /**
         * 保质期有效期相关字段
         */
        @SerializedName("batch_id")
        public long batchId;
        /**
         * Batch name and the two date fields are plain strings; no parsing or format check happens
         * here.
         */
        @SerializedName("batch_name")
        public String batchName;
        @SerializedName("due_date")
        public String dueTime;
        @SerializedName("production_date")
        public String productionDate;

        /**
         * Sku-level counterparts of the order's totalPremium and premiunItems, read from the same
         * keys.
         */
        @SerializedName("toatlpremium")
        public double totalPremium;
        @SerializedName("premium_list")
        public ArrayList<PurchaseSalePremiunItem> premiunItems;

        /** 仓库商品列表 */
        @SerializedName("warehouse_list")
        public ArrayList<WareHouse> wareHouses;
        /** 成本保持方式 */
        @SerializedName("cost_keep")
        public int costKeep;
        /** 选择的计算单位名 */
        @SerializedName("unit")
        public String unitName;

        @Override
        public String toString() {
            // Prints only inventoryId, price, wareHouses, unitName and the batch id and name.
            return "PurchaseSaleSkuCombineItem{" +
                    "inventoryId=" + inventoryId +
                    ", price=" + price +
                    ", wareHouses=" + wareHouses +
                    ", unitName='" + unitName + '\'' +
                    ", batchId=" + batchId +
                    ", batchName='" + batchName + '\'' +
                    '}';
        }
    }
}
