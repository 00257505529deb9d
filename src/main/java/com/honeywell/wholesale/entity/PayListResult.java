/*
 * Gson-mapped payment status of an order, holding the outstanding debt plus the finish and set-pay
 * times as strings.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PayListResult {

    /**
     * The amount is read only through isFinishedPay, and no getter or setter exposes it.
     */
    @SerializedName("debt")
    private double debt;

    @SerializedName("finish_dt")
    private String finishPayDateTime;
    @SerializedName("set_pay_dt")
    private String setPayDateTime;

    public PayListResult(String finishPayDateTime, String setPayDateTime, double debt) {
        this.finishPayDateTime = finishPayDateTime;
        this.setPayDateTime = setPayDateTime;
        this.debt = debt;
    }

    /**
     * Gson uses this constructor, and it leaves debt at 0, so a response without a debt key reads
     * as finished.
     */
    public PayListResult() {
    }

    /**
     * The comparison is exact, so only a debt of exactly 0.0 or -0.0 counts as paid, and both 0.01
     * and a negative debt return false.
     */
    public boolean isFinishedPay() {
        return debt == 0;
    }

    public String getFinishPayDateTime() {
        return finishPayDateTime;
    }

    public void setFinishPayDateTime(String finishPayDateTime) {
        this.finishPayDateTime = finishPayDateTime;
    }

    public String getSetPayDateTime() {
        return setPayDateTime;
    }

    public void setSetPayDateTime(String setPayDateTime) {
        this.setPayDateTime = setPayDateTime;
    }

    @Override
    public String toString() {
        return "PayListResult{" +
                "finishPayDateTime='" + finishPayDateTime + '\'' +
                ", setPayDateTime='" + setPayDateTime + '\'' +
                ", debt=" + debt +
                '}';
    }
}
