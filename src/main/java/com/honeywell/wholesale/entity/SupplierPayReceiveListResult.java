/*
 * Holds a Gson-read page of supplier debts: a next_page flag, one debt row per supplier, and the
 * supplier count and total debt amount.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SupplierPayReceiveListResult {
    @SerializedName("next_page")
    public boolean nextPage;
    @SerializedName("debt_list_supplier")
    public ArrayList<SupplierListItem> supplierListItems;//供应商拆分的欠款列表
    @SerializedName("num_debt_supplier")
    public long totalDebtSupplierNumber;//供应商总总数
    @SerializedName("total_debt_supplier")
    public double totalDebtSupplierPrice;//供应商总欠款金额

    /**
     * A static nested class, so rows can be created without an outer instance; debt amounts are
     * doubles.
     */
    public static class SupplierListItem {
        @SerializedName("supplier_id")
        public long supplierId;
        @SerializedName("supplier_name")
        public String supplierName;
        @SerializedName("total_debt")
        public double totalDebt;//供应商总欠款金额
    }
}
