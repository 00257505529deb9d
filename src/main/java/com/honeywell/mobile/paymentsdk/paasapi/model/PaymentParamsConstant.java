/*
 * Groups string constants into two nested classes: the payment channel names that requests send as
 * their channel value, and error names.
 */
package com.honeywell.mobile.paymentsdk.paasapi.model;

public class PaymentParamsConstant {

    public static class PayChannel {
        public static final String ALIPAY_APP = "ALIPAY_APP";
        public static final String WECHATPAY_APP = "WECHATPAY_APP";
        public static final String WECHATPAY_B2C = "WECHATPAY_B2C";
        public static final String CHINAUMS_B2C = "CHINAUMS_B2C";
    }

    public static class ErrorNnum {
        public static final String InvalidParams = "InvalidParams";
        /**
         * Same text as PaaS400ErrorResponse.INVALID_PAYMENT_TOKEN, so an error enum equal to one
         * also equals the other.
         */
        public static final String InvalidPaymentToken = "InvalidPaymentToken";
    }
}
