/*
 * Wraps a single refund number string, filled by Gson from the refundNumber key or set through the
 * constructor or the setter.
 */
package com.honeywell.mobile.paymentsdk.paasapi.model;

import com.google.gson.annotations.SerializedName;

public class RefundResponse {

    @SerializedName("refundNumber")
    private String mRefundNumber;


    public RefundResponse(String refundNumber) {
        this.mRefundNumber = refundNumber;
    }

    public String getRefundNumber() {
        return mRefundNumber;
    }

    public void setRefundNumber(String refundNumber) {
        this.mRefundNumber = refundNumber;
    }
}
