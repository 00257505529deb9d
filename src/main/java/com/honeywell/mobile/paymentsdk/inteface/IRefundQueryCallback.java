package com.honeywell.mobile.paymentsdk.inteface;

/**
 * Outcome of PaymentManager.queryRefundStatus.
 */
public interface IRefundQueryCallback {

    void onPaaSReturnRefundSuccess();

    void onPaaSReturnRefundProcessing();

    void onPaaSReturnRefundFailed();

    /**
     * The payment platform refused the query (HTTP 400) with this error enum and message.
     */
    void onQueryRefundStatusFailed(String errorEnum, String errorMessage);

    void onRequestThrowException(String errorMsg);

    void onNetworkError();
}
