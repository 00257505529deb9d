/*
 * Describes one refund against an order number, carrying the amount, reason and extra as strings
 * set in the constructor. Only the payee and the refund amount can be changed afterwards through
 * setters. The order number, channel and token stay as built.
 */
package com.honeywell.mobile.paymentsdk.paasapi.model;

import com.google.gson.annotations.SerializedName;

public class RefundRequest {

    @SerializedName("channel")
    private String mChannel;

    @SerializedName("payeeId")
    private String mPayeeId;

    @SerializedName("token")
    private String mToken;

    @SerializedName("orderNumber")
    private String mOrderNumber;

    /**
     * The refund amount is text, not the int used when creating the order, so an amount of 100 is
     * passed as "100".
     */
    @SerializedName("refundAmount")
    private String mRefundAmount;

    @SerializedName("refundReason")
    private String mRefundReason;

    /**
     * Here extra is a plain string, while CreateOrderRequest sends extra as a JSON object; Gson
     * writes this one as a quoted string value.
     */
    @SerializedName("extra")
    private String mExtra;

    /**
     * The parameters reuse the field names, so every assignment needs this. to reach the field
     * rather than reassign the parameter.
     */
    public RefundRequest(String mPayeeId, String mChannel, String mToken, String mOrderNumber,
                         String mRefundAmount, String mRefundReason,
                         String mExtra) {
        this.mPayeeId = mPayeeId;
        this.mChannel = mChannel;
        this.mToken = mToken;
        this.mOrderNumber = mOrderNumber;
        this.mRefundAmount = mRefundAmount;
        this.mRefundReason = mRefundReason;
        this.mExtra = mExtra;
    }


    public String getPayeeId() {
        return mPayeeId;
    }

    public void setPayeeId(String payeeId) {
        this.mPayeeId = payeeId;
    }

    public String getChannel() {
        return mChannel;
    }


    public String getToken() {
        return mToken;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }


    public String getRefundAmount() {
        return mRefundAmount;
    }

    public void setRefundAmount(String mRefundAmount) {
        this.mRefundAmount = mRefundAmount;
    }

    public String getRefundReason() {
        return mRefundReason;
    }


    public String getExtra() {
        return mExtra;
    }
}
