/*
 * Models one page of a purchase-order list response as Gson reads it: the rows in stockListItems,
 * a nextPage flag, a last update time and a total debt string. Each StockListItem holds an order's
 * header fields plus two product collections. buyListItems holds only names, and preBuySkuLists
 * holds SKU lines with price, quantity and warehouse. getSaleNames and getPreSaleNames flatten
 * those collections into comma-joined display strings.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchaseOrderListResult {
    @SerializedName("last_update_time")
    public String lastUpdateTime;
    @SerializedName("total_order_list")
    public ArrayList<StockListItem> stockListItems;

    @SerializedName("next_page")
    public boolean nextPage;
    /**
     * Starts as an empty string and stays so if the response omits the key, because Gson keeps the
     * initializers run by the no-argument constructor.
     */
    @SerializedName("total_debt_price")
    public String totalDebtPrice = "";

    /**
     * Several amounts arrive as strings here (discount, crash, imprest), while totalPrice,
     * adjustmentvalue and debt are doubles. Code reading the string ones must parse them itself.
     */
    public static class StockListItem {

        @SerializedName("pre_purchase_summary_id")
        public long prePurchaseSummaryId;
        /**
         * Declared int while the pre-purchase id beside it is long, so the two ids hold different
         * numeric ranges.
         */
        @SerializedName("purchase_summary_id")
        public int purchaseSummaryId;
        @SerializedName("order_number")
        public String orderNumber;
        @SerializedName("shop_id")
        public long shopId;
        @SerializedName("total_price")
        public double totalPrice;
        @SerializedName("adjustmentvalue")
        public double adjustmentvalue;

        @SerializedName("remark")
        public String remark;
        @SerializedName("discount")
        public String discount;
        @SerializedName("crash")
        public String crash;
        @SerializedName("debt")
        public double debt;
        @SerializedName("debt_status")
        public int debtStatus = 0;
        @SerializedName("imprest")
        public String imprest;
        @SerializedName("supplier_company_name")
        public String supplierCompanyName;
        @SerializedName("supplier_name")
        public String supplierName;
        @SerializedName("supplier_id")
        public long supplierId;
        @SerializedName("sale_time")
        public String saleTime;
        @SerializedName("employee_id")
        public long employeeId;
        @SerializedName("employee_name")
        public String employeeName;
        @SerializedName("cancel_status")
        public long cancelStatus;
        @SerializedName("cancel_dt")
        public String cancelDt;
        @SerializedName("cancel_employee_name")
        public String cancelEmployeeName;
        @SerializedName("cancel_comment")
        public String cancelComment;
        @SerializedName("first_pay_dt")
        public String firstPayDt;
        @SerializedName("finish_status")
        public long finishStatus;
        @SerializedName("finish_dt")
        public String finishDt;
        @SerializedName("finish_employee_name")
        public String finishEmployeeName;
        @SerializedName("gmt_created")
        public String gmtCreated;
        @SerializedName("gmt_modified")
        public String gmtModified;
        @SerializedName("gmt_expired")
        public String gmtExpired;
        @SerializedName("buy_list")
        public ArrayList<BuyListItem> buyListItems;
        @SerializedName("sku_list")
        public ArrayList<PreBuySkuList> preBuySkuLists;
        @SerializedName("address")
        public String address;
        @SerializedName("contact_name")
        public String contactName;
        @SerializedName("contact_phone")
        public String contactPhone;
        @SerializedName("online")
        public String online;
        @SerializedName("weixin")
        public String weixin;
        @SerializedName("zhifubao")
        public String zhifubao;
        @SerializedName("invoice_title")
        public String invoiceTitle;
        @SerializedName("purchase_status")
        public long purchaseStatus;
        @SerializedName("arrival_dt") public  String arrivalDate;
        @SerializedName("set_pay_dt")public String setPayDt;
        @SerializedName("set_pay_dt_format")public String setPayDtFormat;
        @SerializedName("set_pay_employee_name")public String setPayEmployeeName;
        @SerializedName("finish_dt_format")public String finishDtFormat;
        @SerializedName("cancel_dt_format")public String cancelDtFormat;
        @SerializedName("order_status") public long orderStatus;

        /**
         * Builds the list by writing a comma before every name and then dropping the first
         * character. For names A and B the buffer holds ,A,B and the result is A,B. A null or
         * empty list gives the empty string, and a null name is appended as the text null.
         */
        public String getSaleNames() {
            if (null != buyListItems && buyListItems.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < buyListItems.size(); i++) {
                    stringBuffer.append(",");
                    stringBuffer.append(buyListItems.get(i).name);
                }
                return stringBuffer.toString().substring(1);
            } else return "";
        }

        /**
         * Uses the same joining scheme as getSaleNames, applied to productName of each
         * preBuySkuLists entry; a null or empty list returns the empty string.
         */
        public String getPreSaleNames() {
            if (null != preBuySkuLists && preBuySkuLists.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < preBuySkuLists.size(); i++) {
                    stringBuffer.append(",");
                    stringBuffer.append(preBuySkuLists.get(i).productName);
                }
                return stringBuffer.toString().substring(1);
            } else return "";
        }
    }

    /**
     * Entry of buy_list; only the name key is mapped, so Gson ignores any other keys in each entry
     * when parsing.
     */
    public static class BuyListItem {
        @SerializedName("name")
        public String name;
    }

    /**
     * One SKU line of sku_list, with quantity and finish_quantity held as doubles so fractional
     * amounts parse.
     */
    public static class PreBuySkuList {
        @SerializedName("product_name")
        public String productName;
        @SerializedName("price")
        public double price;
        @SerializedName("quantity")
        public double quantity;
        @SerializedName("finish_quantity")
        public double finishQuantity;
        @SerializedName("sku_name")
        public String skuName;
        @SerializedName("warehouse_name")public String warehouseName;
    }
}
