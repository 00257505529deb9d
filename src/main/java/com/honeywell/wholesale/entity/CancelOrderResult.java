/*
 * Gson model of a cancel-order reply, holding the cancel_dt value as a long.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CancelOrderResult {

    @SerializedName("cancel_dt")
    public long cancelDate;

    @Override
    public String toString() {
        return "CancelOrderResult{" +
                "cancelDate=" + cancelDate +
                '}';
    }
}
