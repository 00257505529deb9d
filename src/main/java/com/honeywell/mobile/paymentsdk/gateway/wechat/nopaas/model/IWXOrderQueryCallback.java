/*
 * Receives the result of an order query: paid or still processing (both with the parsed reply), an
 * error message, a message from a request that threw, or a network failure.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

public interface IWXOrderQueryCallback {

    void onPaySuccess(WXOrderQueryResponse data);

    void onPayProcessing(WXOrderQueryResponse data);

    void onPayError(String errorMsg);

    void onRequestThrowException(String errorMsg);

    void onNetworkError();
}
