/*
 * Gson model of a paged debt summary: two totals, a next_page flag and a list of per-customer debt
 * rows, all as public fields.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerPayReceiveListResult {
    @SerializedName("total_debt_customer")
    public double totalDebtPrice;
    @SerializedName("num_debt_customer")
    public long totalDebtCustomerNumber;
    @SerializedName("next_page")
    public boolean nextPage;

    @SerializedName("debt_list_customer")
    public ArrayList<DebtCustomerListItem> debtCustomerListItems;

    /**
     * Static nested row, so Gson or a caller can create it without an outer instance. It pairs a
     * customer id and name with its total_debt.
     */
    public static class DebtCustomerListItem {
        @SerializedName("customer_id")
        public long customerId;
        @SerializedName("customer_name")
        public String customerName;
        @SerializedName("total_debt")
        public double totalDebt;
    }
}
