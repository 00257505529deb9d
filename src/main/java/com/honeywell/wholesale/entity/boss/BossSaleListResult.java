/*
 * Holds the boss-side daily sales report as Gson maps it: a list of days, each with its date text
 * and that day's total sales price.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 老板端每日销售列表
 */
public class BossSaleListResult {

    /**
     * The list arrives under the JSON key "getSalesDailySummary".
     */
    @SerializedName("getSalesDailySummary")
    public List<SaleTrendBean> saleTrendBeanList;

    public static class SaleTrendBean {

        @SerializedName("day")
        private String date;

        @SerializedName("total_price")
        private double totalPrice;

        public String getDate() {
            return date;
        }

        public double getTotalPrice() {
            return totalPrice;
        }
    }
}
