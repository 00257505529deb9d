/*
 * Receives the result of a unified order: the parsed reply, an error message, or a network
 * failure.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

public interface IWXUnifedOrderCallback {
    void onPaySuccess(WXUnifiedOrderResponse data);
    void onPayError(String errorMsg);
    void onNetworkError();
}
