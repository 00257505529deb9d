/*
 * Refund-status reply in which every value, the amounts included, is a string. It is filled by
 * Gson through the @SerializedName keys or by the constructor, and it is only read through
 * getters. Unlike the order reply it has no parser for statusInfo, so callers get the raw string.
 */
package com.honeywell.mobile.paymentsdk.paasapi.model;

import com.google.gson.annotations.SerializedName;

public class RefundQueryResponse {

    /**
     * Gson fills this field only from the key spelled ammount; a key named amount is not matched
     * and leaves it null.
     */
    @SerializedName("ammount")
    private String mAmount;

    /**
     * The refund amount is kept apart from the amount above and is also text.
     */
    @SerializedName("refundAmount")
    private String mRefundAmount;

    @SerializedName("refundReason")
    private String mRefundReason;

    @SerializedName("createTime")
    private String mCreateTime;

    @SerializedName("refundTime")
    private String mRefundTime;

    /**
     * Raw status text; no constants for its values are defined in this class.
     */
    @SerializedName("status")
    private String mStatus;

    @SerializedName("statusInfo")
    private String mStatusInfo;

    @SerializedName("extra")
    private String mExtra;

    public RefundQueryResponse(String amount,
                               String refundAmount, String refundReason,
                               String createTime, String refundTime, String status,
                               String statusInfo,
                               String extra) {
        this.mAmount = amount;
        this.mRefundAmount = refundAmount;
        this.mRefundReason = refundReason;
        this.mCreateTime = createTime;
        this.mRefundTime = refundTime;
        this.mStatus = status;

        this.mStatusInfo = statusInfo;
        this.mExtra = extra;

    }

    public String getAmount() {
        return mAmount;
    }

    public String getRefundAmount() {
        return mRefundAmount;
    }

    public String getRefundReason() {
        return mRefundReason;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getRefundTime() {
        return mRefundTime;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getStatusInfo() {
        return mStatusInfo;
    }

    public String getExtra() {
        return mExtra;
    }
}
