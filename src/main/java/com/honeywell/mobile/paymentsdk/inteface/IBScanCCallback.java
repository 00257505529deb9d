package com.honeywell.mobile.paymentsdk.inteface;

/**
 * Outcome of PaymentManager.bScanCPay (the merchant scans the customer's pay code).
 */
public interface IBScanCCallback {

    void onPaySuccess(String orderNumber, String channel);

    void onPayFailed(String orderNumber, String errorCode, String errorDescription);

    void onNetworkError();

    void onTokenTimeout();

    void onDevError(String devErrorCode, String devErrorDesc);
}
