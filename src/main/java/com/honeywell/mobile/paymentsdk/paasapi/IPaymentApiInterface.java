/*
 * Declares the PAAS payment endpoints as a Retrofit interface. Each method posts its request
 * object as the HTTP body to a path relative to the Retrofit base URL. Each method returns an
 * RxJava Observable of the matching response model.
 */
package com.honeywell.mobile.paymentsdk.paasapi;

import com.honeywell.mobile.paymentsdk.lib.retrofit.demo.model.SmsValidRequest;
import com.honeywell.mobile.paymentsdk.lib.retrofit.demo.model.SmsValidResponse;
import com.honeywell.mobile.paymentsdk.paasapi.model.CreateOrderRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.CreateOrderResponse;
import com.honeywell.mobile.paymentsdk.paasapi.model.OrderQueryRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.OrderQueryResponse;
import com.honeywell.mobile.paymentsdk.paasapi.model.RefundQueryRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.RefundQueryResponse;
import com.honeywell.mobile.paymentsdk.paasapi.model.RefundRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.RefundResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Declaration payment api interface of PAAS.
 */
public interface IPaymentApiInterface {

    /**
     * Order create, order query, refund and refund query all share the api/v1/payment prefix.
     */
    @POST("api/v1/payment/order/create")
    rx.Observable<CreateOrderResponse> createOrder(@Body CreateOrderRequest createOrderRequest);

    @POST("api/v1/payment/order/query")
    Observable<OrderQueryResponse> queryOrder(@Body OrderQueryRequest orderQueryRequest);

    @POST("api/v1/payment/refund/creation")
    Observable<RefundResponse> refund(@Body RefundRequest refundRequest);

    @POST("api/v1/payment/refund/query")
    Observable<RefundQueryResponse> queryRefundStatus(@Body RefundQueryRequest refundQueryRequest);

    /**
     * Unlike the others, this path starts with v1/api/user, and its request and response models
     * come from the retrofit demo package.
     */
    @POST("v1/api/user/getSmsCode")
    Observable<SmsValidResponse> testSendSMS(@Body SmsValidRequest createOrderRequest);
}
