/*
 * Pairs an error enum string with a message for a 400 reply; the pair can be read by Gson or built
 * by the constructor. The known enum values are kept as constants, and callers compare
 * getErrorEnum against them.
 */
package com.honeywell.mobile.paymentsdk.paasapi.model;

import com.google.gson.annotations.SerializedName;

public class PaaS400ErrorResponse {

    @SerializedName("errorEnum")
    private String mErrorEnum;

    @SerializedName("errorMessage")
    private String mErrorMessage;

    /**
     * These are plain strings, so match them with equals against getErrorEnum() rather than with
     * ==.
     */
    public static final String CREATE_ORDER_ERROR = "CreateOrderError";

    // 收款方不存在
    public static final String PAYEE_NOT_EXISTS = "PayeeNotExists";

    // 支付订单不存在
    public static final String PAY_ORDER_NOT_EXISTS = "PayOrderNotExists";

    public static final String REFUND_REQUEST_FAILED = "RefundRequestFailed";

    public static final String REFUND_ORDER_NOT_EXIST = "RefundOrderNotExist";

    public static final String ERROR_REFUND_AMOUNT = "ErrRefundAmount";

    public static final String INVALID_AMOUNT = "InvalidAmount";

    public static final String INVALID_PAYMENT_TOKEN = "InvalidPaymentToken";
    public static final String INVALID_PAYMENT_CHANNEL = "InvalidPaymentChannel";


    /**
     * The first argument fills mErrorEnum, which is serialized under the errorEnum key.
     */
    public PaaS400ErrorResponse(String errorNum, String errorMessage) {
        this.mErrorEnum = errorNum;
        this.mErrorMessage = errorMessage;
    }

    public String getErrorEnum() {
        return mErrorEnum;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
