/*
 * Models an order-status reply whose fields are all strings, the amount included, filled either by
 * Gson through the @SerializedName keys or by the constructor. The status field is compared with
 * the three STATUS_ constants. statusInfo holds a raw JSON string that getStatusInfoWechatJsonObj
 * parses on demand into StatusInfoWechat. Some fields have setters, while status, statusInfo and
 * extra can only be set at construction or by deserialization.
 */
package com.honeywell.mobile.paymentsdk.paasapi.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class OrderQueryResponse {

    @SerializedName("payeeId")
    private String mPayeeId;

    @SerializedName("brief")
    private String mBrief;

    @SerializedName("detail")
    private String mDetail;

    /**
     * The amount is text here, unlike the int amount of CreateOrderRequest, so callers must parse
     * it themselves.
     */
    @SerializedName("amount")
    private String mAmount;

    @SerializedName("currency")
    private String mCurrency;

    @SerializedName("createTime")
    private String mCreateTime;

    @SerializedName("payTime")
    private String mPayTime;

    /**
     * Raw status text; compare it with the constants below, for example "SUCCESS" equals
     * STATUS_SUCCEED.
     */
    @SerializedName("status")
    private String mPayStatus;

    @SerializedName("statusInfo")
    private String mStatusInfo;

    @SerializedName("extra")
    private String mExtra;

    /**
     * These constants are static, so Gson neither reads nor writes them when mapping the reply.
     */
    public static final String STATUS_PROCESSING = "PROCESSING";
    public static final String STATUS_SUCCEED = "SUCCESS";
    public static final String STATUS_FAILED = "FAILED";


    public OrderQueryResponse(String payeeId, String brief, String detail, String amount, String currency,
                              String createTime, String payTime, String payStatus,
                              String statusInfo,
                              String extra) {
        this.mPayeeId = payeeId;
        this.mBrief = brief;
        this.mDetail = detail;
        this.mAmount = amount;
        this.mCurrency = currency;
        this.mCreateTime = createTime;
        this.mPayTime = payTime;
        this.mPayStatus = payStatus;
        this.mStatusInfo = statusInfo;
        this.mExtra = extra;

    }


    public String getPayeeId() {
        return mPayeeId;
    }

    public void setPayeeId(String payeeId) {
        this.mPayeeId = payeeId;
    }

    public String getBrief() {
        return mBrief;
    }

    public void setBrief(String brief) {
        this.mBrief = brief;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        this.mDetail = detail;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String amount) {
        this.mAmount = amount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public String getPayTime() {
        return mPayTime;
    }

    public void setPayTime(String payTime) {
        this.mPayTime = payTime;
    }

    public String getPayStatus() {
        return mPayStatus;
    }

    public String getExtra() {
        return mExtra;
    }

    public String getStatusInfo() {
        return mStatusInfo;
    }

    /**
     * Parses mStatusInfo afresh with a new Gson on each call, so repeated calls return distinct
     * objects. Gson returns null for a null string and throws JsonSyntaxException when the text is
     * not valid JSON.
     */
    public StatusInfoWechat getStatusInfoWechatJsonObj() {

        return new Gson().fromJson(mStatusInfo, StatusInfoWechat.class);
    }

    /**
     * Maps the snake_case keys inside the statusInfo string, such as return_code and err_code_des;
     * any key missing from that string leaves its getter returning null.
     */
    public static class StatusInfoWechat {
        @SerializedName("return_code")
        private String mReturnCode;

        @SerializedName("return_msg")
        private String mReturnMsg;

        @SerializedName("result_code")
        private String mResultCode;

        @SerializedName("err_code")
        private String mErrorCode;

        @SerializedName("err_code_des")
        private String mErrorCodeDescription;

        public String getReturnCode() {
            return mReturnCode;
        }

        public String getReturnMsg() {
            return mReturnMsg;
        }

        public String getResultCode() {
            return mResultCode;
        }

        public String getErrorCode() {
            return mErrorCode;
        }

        public String getErrorCodeDescription() {
            return mErrorCodeDescription;
        }

    }
}
