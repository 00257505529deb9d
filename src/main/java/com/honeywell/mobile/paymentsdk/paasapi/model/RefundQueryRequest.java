/*
 * Holds the fields for looking up one refund by its refund number, under a given payee, channel
 * and token. All four are set once in the constructor and are only read afterwards.
 */
package com.honeywell.mobile.paymentsdk.paasapi.model;

import com.google.gson.annotations.SerializedName;

public class RefundQueryRequest {

    @SerializedName("channel")
    private String mChannel;

    @SerializedName("payeeId")
    private String mPayeeId;

    @SerializedName("token")
    private String mToken;

    @SerializedName("refundNumber")
    private String mRefundNumber;


    /**
     * The parameters reuse the field names, so the this. prefix is what assigns the fields. The
     * argument order is payee, channel, token, refund number; swapping the first two would send
     * each value under the other's JSON key.
     */
    public RefundQueryRequest(String mPayeeId, String mChannel, String mToken, String mRefundNumber) {
        this.mPayeeId = mPayeeId;
        this.mChannel = mChannel;
        this.mToken = mToken;
        this.mRefundNumber = mRefundNumber;

    }


    public String getPayeeId() {
        return mPayeeId;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getToken() {
        return mToken;
    }

    public String getRefundNumber() {
        return mRefundNumber;
    }
}
