/*
 * Holds the parameters of an order-creation request and turns them into JSON through Gson, where
 * each field's @SerializedName gives its key in the output. The constructor sets every field
 * except two: the currency keeps its "CNY" default, and the auth code is filled only by
 * setAuthCode. toJsonString reads all fields at once, so setAuthCode must be called before it for
 * the code to appear in the JSON.
 */
package com.honeywell.mobile.paymentsdk.paasapi.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class CreateOrderRequest {
    @SerializedName("channel")
    private String mChannel;

    @SerializedName("payeeId")
    private String mPayeeID;

    @SerializedName("token")
    private String mToken;

    // 系统内部生成序列号单号
    @SerializedName("saasOrderNumber")
    private String mSaasOrderNumber;

    // 订单概览
    @SerializedName("brief")
    private String mBrief;

    // 订单详情
    @SerializedName("detail")
    private String mDetail;

    // 订单金额
    @SerializedName("amount")
    private int mAmount;

    // 货币类型
    @SerializedName("currency")
    private String mCurrency = "CNY";


    // 透传给微信、支付宝的参数
    @SerializedName("extra")
    private JsonObject mExtra;

    // 支付授权码
    @SerializedName("authCode")
    private String mAuthCode;


    /**
     * The auth code is not a constructor argument; while it stays null, Gson leaves the authCode
     * key out of the JSON, because the builder below does not turn on null serialization.
     */
    public void setAuthCode(String authCode) {
        this.mAuthCode = authCode;
    }

    /**
     * amount is an int, so the JSON carries it as a bare number, and extra is written as a nested
     * JSON object rather than as a quoted string.
     */
    public CreateOrderRequest(String payeeID, String channel, String token, String saasOrderNumber, String brief, String detail, int amount, JsonObject extra) {
        this.mPayeeID = payeeID;
        this.mChannel = channel;
        this.mToken = token;

        this.mSaasOrderNumber = saasOrderNumber;
        this.mBrief = brief;
        this.mDetail = detail;
        this.mAmount = amount;

        this.mExtra = extra;

    }

    public String getPayeeID() {
        return mPayeeID;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getToken() {
        return mToken;
    }


    public String getSaasOrderNumber() {
        return mSaasOrderNumber;
    }

    public String getBrief() {
        return mBrief;
    }

    public String getDetail() {
        return mDetail;
    }

    public int getAmount() {
        return mAmount;
    }


    public JsonObject getExtra() {
        return mExtra;
    }


    public String getAuthCode() {
        return mAuthCode;
    }

    public String toJsonString() {
        // A new Gson is built on every call, and pretty printing spreads the JSON over indented
        // lines instead of one compact line.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }
}
