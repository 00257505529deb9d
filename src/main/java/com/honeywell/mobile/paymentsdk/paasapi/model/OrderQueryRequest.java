/*
 * Carries the keys for looking up one order: payee, channel, token, the order number and the
 * SaaS-side order number. All are set once in the constructor and there are no setters, so an
 * instance cannot change after it is built.
 */
package com.honeywell.mobile.paymentsdk.paasapi.model;

import com.google.gson.annotations.SerializedName;

public class OrderQueryRequest {

    @SerializedName("channel")
    private String mChannel;

    @SerializedName("payeeId")
    private String mPayeeId;

    @SerializedName("token")
    private String mToken;

    // paas系统内部单号
    @SerializedName("orderNumber")
    private String mOrderNumber;

    // Saas系统内部单号
    @SerializedName("saasOrderNumber")
    private String mSaaSOrderNumber;

    /**
     * The second argument fills the field serialized as channel; the argument order is payee,
     * channel, token, which differs from the field order above.
     */
    public OrderQueryRequest(String payeeId, String payChannel, String token, String orderNumber, String saasOrderNumber) {
        this.mPayeeId = payeeId;
        this.mChannel = payChannel;
        this.mToken = token;
        this.mOrderNumber = orderNumber;
        this.mSaaSOrderNumber = saasOrderNumber;
    }

    public String getPayeeId() {
        return mPayeeId;
    }

    public String getPayChannel() {
        return mChannel;
    }

    public String getToken() {
        return mToken;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public String getSaaSOrderNumber() {
        return mSaaSOrderNumber;
    }
}
