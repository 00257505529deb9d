package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas;

import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXMicroPayRequest;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXMicroPayResponse;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXOrderQueryRequest;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXOrderQueryResponse;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXUnifiedOrderRequest;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXUnifiedOrderResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 微信支付接口：被扫支付、统一下单、订单查询<br>
 */
public interface IWXApiInterface {

    /**
     * 提交被扫支付API
     * 请求URL：https://api.mch.weixin.qq.com/pay/micropay
     */
    @POST("micropay")
    Observable<WXMicroPayResponse> micropay(@Body WXMicroPayRequest micropayRequest);

    /**
     * 微信支付统一下单<br>
     * 请求URL：https://api.mch.weixin.qq.com/pay/unifiedorder<br>
     */
    @POST("unifiedorder")
    Observable<WXUnifiedOrderResponse> unifiedorder(@Body WXUnifiedOrderRequest wxUnifiedOrderRequest);

    /**
     * 查询API<br>
     * 请求URL：https://api.mch.weixin.qq.com/pay/orderquery<br>
     */
    @POST("orderquery")
    Observable<WXOrderQueryResponse> orderquery(@Body WXOrderQueryRequest wxOrderQueryRequest);
}
