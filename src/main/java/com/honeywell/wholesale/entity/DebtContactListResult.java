/*
 * Gson model of a debt list reply: an init value, debt totals split into positive and negative
 * parts, over_init, paging fields and a list of order rows.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DebtContactListResult {
    /**
     * Held as a String, while the totals beside it are doubles.
     */
    @SerializedName("init")
    public String init;
    @SerializedName("total_debt_price")
    public double totalDebtPrice;
    @SerializedName("positive_debt")
    public double totalDebtPositive;
    @SerializedName("negative_debt")
    public double totalDebtNegative;
    @SerializedName("over_init")
    public double overInit;
    @SerializedName("next_page")
    public boolean nextPage;
    @SerializedName("count")
    public int count;

    @SerializedName("total_order_list")
    public ArrayList<TotalOrderListItem> totalOrderListItems;

    /**
     * Row for one order. It has both customer and supplier fields, and any field missing from the
     * JSON stays 0 or null.
     */
    public static class TotalOrderListItem {
        @SerializedName("order_id")
        public long orderId;
        @SerializedName("first_pay_dt")
        public String firstPayDt;
        @SerializedName("customer_id")
        public long customerId;
        @SerializedName("customer_name")
        public String customerName;
        @SerializedName("supplier_id")
        public long supplierId;
        @SerializedName("supplier_name")
        public String supplierName;
        @SerializedName("order_number")
        public String orderNumber;
        @SerializedName("sum")
        public double sum;
        @SerializedName("debt_status")
        public int debtStatus;
        @SerializedName("order_type")
        public int orderType;
        @SerializedName("total_price")
        public double totalPrice;
        @SerializedName("count")
        public int count;
        @SerializedName("debt")
        public double debt;
        @SerializedName("refund_flag")
        public int refundFlag;
        @SerializedName("purchase_summary_id")
        public int purchaseSummaryId;
    }
}
