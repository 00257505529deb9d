/*
 * Gives the shape of the order-creation reply: the order number, channel, error code and error
 * message at the top level, plus a nested data object mapped onto ResponseData. The class has no
 * constructor or setters, so its fields are filled only when Gson reads a reply through the
 * @SerializedName keys. Any key absent from the reply leaves its getter returning null.
 */
package com.honeywell.mobile.paymentsdk.paasapi.model;

import com.google.gson.annotations.SerializedName;

public class CreateOrderResponse {

    // paas创建的订单号
    @SerializedName("orderNumber")
    private String mOrderNumber;

    @SerializedName("channel")
    private String mChannel;

    @SerializedName("errCode")
    private String mErrorCode;

    @SerializedName("errMsg")
    private String mErrorMessage;


    @SerializedName("data")
    private ResponseData mResponseData;


    public String getOrderNumber() {
        return mOrderNumber;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getErrorCode() {
        return mErrorCode;
    }


    public String getErrorMessage() {
        return mErrorMessage;
    }


    public ResponseData getResponseData() {
        return mResponseData;
    }


    /**
     * Declared static so Gson can build it without an enclosing CreateOrderResponse; it maps the
     * object found under the data key.
     */
    public static class ResponseData {

        // 特约商户subMchID的appID
        @SerializedName("subAppId")
        private String mSubAppId;

        // 特约商户subMchID
        @SerializedName("subMchId")
        private String mSubMchId;

        // 所创建的支付订单号
        @SerializedName("prepayId")
        private String mPrepayId;

        public String getSubAppId() {
            return mSubAppId;
        }

        /**
         * Returns the subMchId value; there is no separate parent field.
         */
        public String getParentId() {
            return mSubMchId;
        }

        public String getPrepayId() {
            return mPrepayId;
        }
    }

}
