/*
 * Holds the Gson-parsed daily cash flow list. The top-level key getCashFlowDailySummary becomes a
 * list with one entry per day.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端现金流水列表
 *
 */
public class BossCashListResult {

    @SerializedName("getCashFlowDailySummary")
    public ArrayList<CashBean> cashBean;

    /**
     * Each entry maps one JSON object with a date string and three amounts; a missing key leaves
     * its amount at 0.
     */
    public class CashBean {

        @SerializedName("total_income")
        public double income;

        @SerializedName("day")
        public String date;

        @SerializedName("in_income")
        public double in;

        @SerializedName("out_income")
        public double out;
    }
}
