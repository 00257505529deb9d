/*
 * Gson-mapped summary of a customer's account. It holds the debt limit, prepaid amount, new-order
 * permission, counts and amounts of debt and total deals, and the last sale time.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CustomerDetailResult {
    /**
     * Each field is private except prepaid, which is public and is read from the JSON key "round".
     */
    @SerializedName("debt_limited") private double debtLimited;//欠款上限
    @SerializedName("round") public double prepaid;//预存款
    @SerializedName("allowed_new_order") private boolean allowedNewOrder;//是否允许生成新订单
    @SerializedName("debt_deals_number") private int debtDealsNumber;//个数
    @SerializedName("debt_deals_price") private double debtDealsPrice;//欠款
    @SerializedName("total_deals_number") private int totalDealsNumber;//订单数
    @SerializedName("total_deals_price") private double totalDealsPrice;//订单价格
    @SerializedName("last_sale_time") private String lastSaleTime;//上次购买时间

    public double getDebtLimited() {
        return debtLimited;
    }

    public void setDebtLimited(double debtLimited) {
        this.debtLimited = debtLimited;
    }

    public double getPrepaid() {
        return prepaid;
    }

    public void setPrepaid(double prepaid) {
        this.prepaid = prepaid;
    }

    /**
     * Uses the "is" prefix because the field is a boolean.
     */
    public boolean isAllowedNewOrder() {
        return allowedNewOrder;
    }

    public void setAllowedNewOrder(boolean allowedNewOrder) {
        this.allowedNewOrder = allowedNewOrder;
    }

    public int getDebtDealsNumber() {
        return debtDealsNumber;
    }

    public void setDebtDealsNumber(int debtDealsNumber) {
        this.debtDealsNumber = debtDealsNumber;
    }

    public double getDebtDealsPrice() {
        return debtDealsPrice;
    }

    public void setDebtDealsPrice(double debtDealsPrice) {
        this.debtDealsPrice = debtDealsPrice;
    }

    public int getTotalDealsNumber() {
        return totalDealsNumber;
    }

    public void setTotalDealsNumber(int totalDealsNumber) {
        this.totalDealsNumber = totalDealsNumber;
    }

    public double getTotalDealsPrice() {
        return totalDealsPrice;
    }

    public void setTotalDealsPrice(double totalDealsPrice) {
        this.totalDealsPrice = totalDealsPrice;
    }

    public String getLastSaleTime() {
        return lastSaleTime;
    }

    public void setLastSaleTime(String lastSaleTime) {
        this.lastSaleTime = lastSaleTime;
    }

    /**
     * Sets only the five deal and time fields. debtLimited and prepaid stay 0.0, and
     * allowedNewOrder stays false until their setters run.
     */
    public CustomerDetailResult(int debtDealsNumber, double debtDealsPrice, int totalDealsNumber, double totalDealsPrice, String lastSaleTime) {
        this.debtDealsNumber = debtDealsNumber;
        this.debtDealsPrice = debtDealsPrice;
        this.totalDealsNumber = totalDealsNumber;
        this.totalDealsPrice = totalDealsPrice;
        this.lastSaleTime = lastSaleTime;
    }

    /**
     * Prints only the five fields the constructor sets. debtLimited, prepaid and allowedNewOrder
     * are left out.
     */
    @Override
    public String toString() {
        return "CustomerDetailResult{" +
                "debtDealsNumber=" + debtDealsNumber +
                ", debtDealsPrice=" + debtDealsPrice +
                ", totalDealsNumber=" + totalDealsNumber +
                ", totalDealsPrice=" + totalDealsPrice +
                ", lastSaleTime='" + lastSaleTime + '\'' +
                '}';
    }
}
