package com.honeywell.mobile.paymentsdk.inteface;

/**
 * Outcome of PaymentManager.refund.
 */
public interface IRefundCallback {

    void onRefundSubmitSuccess(String refundNumber);

    /**
     * The payment platform refused the refund (HTTP 400) with this error enum and message.
     */
    void onExecuteRefundFailed(String errorEnum, String errorMessage);

    void onRequestThrowException(String errorMsg);

    void onRefundSubmitError();
}
