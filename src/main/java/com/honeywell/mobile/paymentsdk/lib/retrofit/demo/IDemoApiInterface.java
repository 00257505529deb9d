/*
 * Declares the demo endpoint for Retrofit; calling testSendSMS returns an Observable that performs
 * the POST, with the request object as body, once subscribed.
 */
package com.honeywell.mobile.paymentsdk.lib.retrofit.demo;

import com.honeywell.mobile.paymentsdk.lib.retrofit.demo.model.SmsValidRequest;
import com.honeywell.mobile.paymentsdk.lib.retrofit.demo.model.SmsValidResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface IDemoApiInterface {
    @POST("v1/api/user/getSmsCode")
    public Observable<SmsValidResponse> testSendSMS(@Body SmsValidRequest smsValidRequest);
}
