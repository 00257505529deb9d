/*
 * On success the whole CreateOrderResponse is handed over. A refusal gets only the order number
 * and error code and text, and the last three methods match BaseObserver's error cases.
 */
package com.honeywell.mobile.paymentsdk.inteface;

import com.honeywell.mobile.paymentsdk.paasapi.model.CreateOrderResponse;

/**
 * Outcome of PaymentManager.createOrder.
 */
public interface IOrderCreateCallback {

    void onCreateOrderSuccess(CreateOrderResponse response);

    void onCreateOrderFailed(String orderNumber, String errorCode, String errorDescription);

    void onNetworkError();

    void onTokenTimeout();

    void onDevError(String devErrorCode, String devErrorDesc);
}
