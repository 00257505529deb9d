/*
 * Holds a purchase order as a tree of Gson-mapped objects. The order carries supplier, contact and
 * price totals, a buyList of products, and an order-level premium list. Each product holds SKU
 * entries, and each SKU entry has its own premium list and warehouse list, so the same premium
 * type appears at two levels. Each field's JSON key comes from its SerializedName, so renaming a
 * Java field leaves the wire format alone, but editing a key string changes what is sent and read.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;

import java.util.ArrayList;

public class PurchaseOrderInfo {
    
    @SerializedName("shop_id") public long shopId;
    @SerializedName("total_price") public double totalPrice;
    @SerializedName("original_total_price") public double originalTotalPrice;
    @SerializedName("discount") public double discount;
    @SerializedName("supplier_company_name") public String supplierCompanyName;
    @SerializedName("supplier_name") public String supplierName;
    @SerializedName("supplier_id") public long supplierId;
    /**
     * Bound to the JSON key address even though the Java name is adress, so code elsewhere must
     * use the field name as spelled here.
     */
    @SerializedName("address") public String adress;
    @SerializedName("contact_name") public String contactName;
    @SerializedName("contact_phone") public String contactPhone;
    @SerializedName("invoice_title") public String invoiceTitle;
    @SerializedName("remark") public String remark;
    @SerializedName("buy_list") public ArrayList<PurchaseSaleListItem> buyList;
    @SerializedName("arrival_dt") public String arrivalDate;
    @SerializedName("total_premium") public double totalPremium;
    /**
     * Order-level premium rows, of the same type as the per-SKU premium list in
     * PurchaseSaleSkuCombineItem, so both levels carry the same account, price, flow type and
     * remark fields.
     */
    @SerializedName("premium_list") public ArrayList<PurchaseSalePremiunItem> premiunItems;
    @SerializedName("imprest") public double imprest;
    /**
     * Gson always writes primitive fields, so -1, 4 and 0 here are sent unless a caller assigns
     * other values. They also stay in place when parsed JSON lacks these keys, since Gson builds
     * the object through the implicit no-argument constructor, which runs these initializers.
     */
    @SerializedName("purchase_summary_id") public long purchaseSummaryId = -1;
    @SerializedName("order_type")public int orderType = 4;
    @SerializedName("share_equally")public int shareEqually = 0;

    /**
     * Prints only the fields up to buyList, so arrival date, premiums, imprest, purchaseSummaryId,
     * orderType and shareEqually never appear in this text. totalPrice is labelled stokePrice and
     * remark is labelled renark, so search logged output by those labels.
     */
    @Override public String toString() {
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
     * One product line of the order; its quantities and prices live in the SKU entries of
     * skuCombineItems.
     */
    public static class PurchaseSaleListItem {
        @SerializedName("product_id") public long productId;
        @SerializedName("product_name") public String productName;
        @SerializedName("buy_sku_list") public ArrayList<PurchaseSaleSkuCombineItem> skuCombineItems;

        @Override public String toString() {
            return "PurchaseSaleListItem{" +
                "productName='" + productName + '\'' +
                ", productId=" + productId +
                ", skuCombineItems=" + skuCombineItems +
                '}';
        }
    }

    public static class PurchaseSaleSkuCombineItem {
        @SerializedName("inventory_id") public long inventoryId;
        @SerializedName("production_date") public String productionDate;
        @SerializedName("due_date") public String dueTime;
        @SerializedName("batch_id") public long batchId;
        @SerializedName("batch_name") public String batchName;
        @SerializedName("quantity") public double quantity;
        @SerializedName("price") public double price;
        /**
         * The key is toatlpremium exactly as spelled; Gson matches keys literally, so this string
         * must equal the other side's key for the value to travel.
         */
        @SerializedName("toatlpremium") public double totalPremium;
        @SerializedName("unit") public String unitName;
        @SerializedName("premium_list") public ArrayList<PurchaseSalePremiunItem> premiunItems;
        @SerializedName("warehouse_list") public ArrayList<WareHouse> wareHouses;
        @SerializedName("product_code") public String productCode;
        @SerializedName("product_number")public String productNumber;
        @SerializedName("cost_keep")public int costKeep;

        /**
         * Prints the inventory, price, warehouse, unit and batch fields only; dates, quantity,
         * premiums, product code, product number and costKeep are left out.
         */
        @Override public String toString() {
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

    /**
     * One premium row tied to an account. The fields are public and also have getter/setter pairs,
     * so either route reads and writes the same value.
     */
    public static class PurchaseSalePremiunItem {
        @SerializedName("account_id") public long accountId;
        @SerializedName("account_number") public String accountNumber;
        @SerializedName("account_name") public String accountName;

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

        @SerializedName("premium_price") public double premiumPrice;
        @SerializedName("flow_type_id")public long flowTypeId;
        @SerializedName("remark")public String remark;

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
         * Leaves flowTypeId and remark out of the printed form.
         */
        @Override public String toString() {
            return "PurchaseSalePremiunItem{" +
                "accountId=" + accountId +
                ", accountNumber='" + accountNumber + '\'' +
                ", accountName='" + accountName + '\'' +
                ", premiumPrice=" + premiumPrice +
                '}';
        }
    }
}
