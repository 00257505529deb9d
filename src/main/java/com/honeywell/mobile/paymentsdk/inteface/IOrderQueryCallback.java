/*
 * Each pay status gets the full OrderQueryResponse. The last three methods carry no response, and
 * only the dev error has a code and text.
 */
package com.honeywell.mobile.paymentsdk.inteface;

import com.honeywell.mobile.paymentsdk.paasapi.model.OrderQueryResponse;

/**
 * Outcome of PaymentManager.queryOrder, one method per pay status.
 */
public interface IOrderQueryCallback {

    void onPaySuccess(OrderQueryResponse response);

    void onPayProcessing(OrderQueryResponse response);

    void onPayFailed(OrderQueryResponse response);

    void onNetworkError();

    void onTokenTimeout();

    void onDevError(String devErrorCode, String devErrorDesc);
}
