/*
 * Receives the result of a micro-pay request: success with the parsed reply, an error message, or
 * a network failure.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

public interface IWXBScanCCallback {

    void onPaySuccess(WXMicroPayResponse data);

    void onPayError(String errorMsg);

    void onNetworkError();
}
