/*
 * Holds the Gson-parsed cash flow amount found under the key getCashFlowAmount. It exposes the
 * three totals through getters and builds a compact debug string from them.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

/**
 * 老板端现金流水
 *
 */
public class BossCashResult {

    @SerializedName("getCashFlowAmount")
    public CashFlowBean cashFlowBean;

    public BossCashResult() {

    }

    public static class CashFlowBean {

        @SerializedName("total_income")
        public double income;

        @SerializedName("in_income")
        public double in;

        @SerializedName("out_income")
        public double out;

        public double getIn() {
            return in;
        }

        public double getIncome() {
            return income;
        }

        public double getOut() {
            return out;
        }

    }

    @Override
    public String toString() {
        // Requires cashFlowBean to be set; if a response lacks getCashFlowAmount, it stays null
        // and this throws NullPointerException. Values are joined without separators, e.g.
        // income10.0in15.0out5.0.
        return "income" + cashFlowBean.income + "in" + cashFlowBean.in
                + "out" + cashFlowBean.out;
    }
}
