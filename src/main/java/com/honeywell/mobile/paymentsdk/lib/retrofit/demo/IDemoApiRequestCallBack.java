/*
 * Receives a request's outcome: the parsed response object, or the failure.
 */
package com.honeywell.mobile.paymentsdk.lib.retrofit.demo;

public interface IDemoApiRequestCallBack {
    void onNext(Object result);

    void onError(Throwable throwable);
}
