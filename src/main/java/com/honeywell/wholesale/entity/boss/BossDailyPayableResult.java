/*
 * Holds the Gson-parsed daily payable summary under getDailyPayable. It has delta and end totals
 * plus a daily list of dated accumulated payable amounts.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 老板端每日应付
 *
 */
public class BossDailyPayableResult {

    @SerializedName("getDailyPayable")
    public PayableAmount amount;

    public class PayableAmount {

        @SerializedName("delta_total")
        public double deltaTotal;

        @SerializedName("end_total")
        public double endTotal;

        @SerializedName("daily")
        public ArrayList<PayableBean> payableList;
    }

    /**
     * The date stays the raw JSON string, and acc_payable fills payablePrice, which is 0 when the
     * key is absent.
     */
    public class PayableBean {

        @SerializedName("acc_payable")
        public double payablePrice;

        @SerializedName("date")
        public String time;
    }
}
