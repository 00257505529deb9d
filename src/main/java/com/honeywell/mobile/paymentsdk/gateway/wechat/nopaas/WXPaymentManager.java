/*
 * Coordinates WeChat Pay calls through one lazily created shared instance. init stores the context
 * and builds a Retrofit XML service from WXServerConfig.PAAS_URL, and the three request methods
 * need it to have run first. micropay, unifiedorder and orderquery share one flow: check
 * connectivity, send the request on an IO thread, and deliver the result on the Android main
 * thread. They map errors the same way: 400 bodies are parsed for a message, other HTTP codes use
 * the status message, and unknown hosts count as network errors. inAppPay instead signs a PayReq
 * and hands it to the IWXAPI set through setWechatPaymentApi.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas;

import android.content.Context;

import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.IWXBScanCCallback;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.IWXOrderQueryCallback;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.IWXUnifedOrderCallback;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXMicroPayRequest;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXMicroPayResponse;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXOrderQueryRequest;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXOrderQueryResponse;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXUnifiedOrderRequest;
import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model.WXUnifiedOrderResponse;
import com.honeywell.mobile.paymentsdk.gateway.wechat.util.WXPayUtil;
import com.honeywell.mobile.paymentsdk.inteface.BaseObserver;
import com.honeywell.mobile.paymentsdk.lib.retrofit.RetrofitFactory;
import com.honeywell.mobile.paymentsdk.lib.utils.LogUtil;
import com.honeywell.mobile.paymentsdk.lib.utils.NetWorkUtil;
import com.honeywell.mobile.paymentsdk.paasapi.model.PaaS400ErrorResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import com.honeywell.wholesale.net.ServerSetting;

/**
 * <pre>
 *     desc   : 微信支付模块管理类
 * </pre>
 */
public class WXPaymentManager {

    /**
     * 当前类使用的TAG
     */
    public static final String TAG = "com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.WXPaymentManager";

    /**
     * Created on first getInstance call and never replaced afterwards.
     */
    private static WXPaymentManager mPaymentManager = null;

    /**
     * Set only by init; the request methods pass it to the connectivity check.
     */
    private Context mApplicationContext = null;

    /**
     * Remains null until setWechatPaymentApi is called, and inAppPay sends through it, so the
     * setter must run before any in-app payment.
     */
    private static IWXAPI mWechatPaymentApi = null;

    /**
     * Built by init; micropay, unifiedorder and orderquery dereference it, so init must precede
     * them.
     */
    private IWXApiInterface mRestApiInterface = null;

    private WXPaymentManager() {

    }

    /**
     * Synchronizing on the class lets concurrent first callers see a single instance instead of
     * each creating their own.
     */
    public static synchronized WXPaymentManager getInstance() {
        if (mPaymentManager == null) {
            mPaymentManager = new WXPaymentManager();
        }
        return mPaymentManager;
    }

    /**
     * Calling init again replaces both the stored context and the REST service with new ones.
     */
    public void init(Context context) {
        mApplicationContext = context;

        //创建微信支付Api调用服务
        mRestApiInterface = RetrofitFactory.createHttpXMLApiService(ServerSetting.url(WXServerConfig.PAAS_URL), IWXApiInterface.class);
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public IWXAPI getWechatPaymentApi() {
        return mWechatPaymentApi;
    }

    public void setWechatPaymentApi(IWXAPI api) {
        mWechatPaymentApi = api;
    }

    /**
     * 调用提交被扫支付接口MicroPay获取支付结果
     * @param micropayRequest micropayRequest
     * @param weChatResponseCallback weChatResponseCallback
     */
    public void micropay(WXMicroPayRequest micropayRequest, final IWXBScanCCallback weChatResponseCallback) {
        // Without a network the callback gets onNetworkError at once and no request is built.
        if (!NetWorkUtil.isNetworkAvailable(mApplicationContext)) {
            weChatResponseCallback.onNetworkError();
            return;
        }

        // The doOnNext logging runs on the IO thread because it sits before observeOn. Every
        // Observer method below then runs on the main thread.
        mRestApiInterface.micropay(micropayRequest)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<WXMicroPayResponse>() {
                    @Override
                    public void call(WXMicroPayResponse microPayWechatResponse) {
                        LogUtil.info(TAG, "micropay() call");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXMicroPayResponse>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.info(TAG, "micropay() onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.info(TAG, "micropay() onError: " + e.toString());
                        // Error mapping: HTTP errors report a message, UnknownHostException
                        // reports a network error, and anything else reports the throwable's own
                        // message.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            LogUtil.info(TAG, "micropay() HttpException: code=" + httpException.code() + ", msg=" + httpException.message() + ", response=" + httpException.response());
                            // For example, a 500 reports httpException.message(), while a 400
                            // first tries to read a structured error body.
                            if (httpException.code() != 400) {
                                weChatResponseCallback.onPayError(httpException.message());
                            } else {
                                // If the 400 body cannot be parsed into an error response, the
                                // status message is used instead.
                                PaaS400ErrorResponse errorResponse = BaseObserver.readError(httpException.response());
                                weChatResponseCallback.onPayError(errorResponse != null ? errorResponse.getErrorMessage() : httpException.message());
                            }
                        } else if (e instanceof UnknownHostException) {
                            // An unresolvable host is treated like having no connection, matching
                            // the early connectivity check.
                            weChatResponseCallback.onNetworkError();
                        } else {
                            weChatResponseCallback.onPayError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(WXMicroPayResponse response) {
                        LogUtil.info(TAG, "micropay().onNext(), 返回结果=" + response.getErr_code_des());
                        weChatResponseCallback.onPaySuccess(response);
                    }
                });
    }

    /**
     * 调用微信统一下单API，获取微信prepay_id
     * @param unifiedOrderRequest unifiedOrderRequest
     * @param cScanBCallback cScanBCallback
     */
    public void unifiedorder(WXUnifiedOrderRequest unifiedOrderRequest, final IWXUnifedOrderCallback cScanBCallback) {
        // Follows the same connectivity, threading and error-mapping flow as micropay, but posts
        // to the unifiedorder endpoint and reports to an IWXUnifedOrderCallback.
        if (!NetWorkUtil.isNetworkAvailable(mApplicationContext)) {
            cScanBCallback.onNetworkError();
            return;
        }

        mRestApiInterface.unifiedorder(unifiedOrderRequest)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<WXUnifiedOrderResponse>() {
                    @Override
                    public void call(WXUnifiedOrderResponse wxUnifiedOrderResponse) {
                        LogUtil.info(TAG, "unifiedorder() call");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXUnifiedOrderResponse>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.info(TAG, "unifiedorder() onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.info(TAG, "unifiedorder() onError: " + e.toString());
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            LogUtil.info(TAG, "unifiedorder() HttpException: code=" + httpException.code() + ", msg=" + httpException.message() + ", response=" + httpException.response());
                            if (httpException.code() != 400) {
                                cScanBCallback.onPayError(httpException.message());
                            } else {
                                PaaS400ErrorResponse errorResponse = BaseObserver.readError(httpException.response());
                                cScanBCallback.onPayError(errorResponse != null ? errorResponse.getErrorMessage() : httpException.message());
                            }
                        } else if (e instanceof UnknownHostException) {
                            cScanBCallback.onNetworkError();
                        } else {
                            cScanBCallback.onPayError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(WXUnifiedOrderResponse response) {
                        LogUtil.info(TAG, "unifiedorder().onNext(), 返回结果=" + response.getErr_code_des());
                        // The response goes to onPaySuccess whatever its business result fields
                        // hold.
                        cScanBCallback.onPaySuccess(response);
                    }
                });
    }

    /**
     * 调起微信支付，支付结果在onResp中接收
     * @param appId appId
     * @param partnerId partnerId
     * @param prepayId prepayId
     */
    public void inAppPay(String appId, String partnerId, String prepayId) throws Exception {
        // Builds a PayReq from the caller's ids plus a fresh nonce and timestamp, signs it with
        // MD5, and sends it through the stored IWXAPI; exceptions from signing propagate through
        // the throws clause.
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // The package field embeds the prepay id, for example prepayId wx123 gives
        // prepay_id=wx123.
        request.packageValue = "prepay_id=" + prepayId;
        request.nonceStr = WXPayUtil.genNonceStr();
        request.timeStamp = String.valueOf(WXPayUtil.getCurrentTimestamp());
        // The signed map uses lowercase keys and holds exactly these six entries; sign itself is
        // excluded, so it is computed over the values already set on the request.
        Map<String, String> params = new HashMap<>();
        params.put("appid", request.appId);
        params.put("partnerid", request.partnerId);
        params.put("prepayid", request.prepayId);
        params.put("package", request.packageValue);
        params.put("noncestr", request.nonceStr);
        params.put("timestamp", request.timeStamp);
        request.sign = WXPayUtil.generateSignature(params, "YOUR_WECHAT_PAY_API_KEY", "MD5");
        // The same singleton supplies the IWXAPI, so setWechatPaymentApi must have been called or
        // this dereference fails.
        getInstance().getWechatPaymentApi().sendReq(request);
    }

    /**
     * 查询微信订单状态
     * @param orderQueryRequest orderQueryRequest
     * @param responseCallback responseCallback
     */
    public void orderquery(WXOrderQueryRequest orderQueryRequest, final IWXOrderQueryCallback responseCallback) {
        // Follows the same connectivity, threading and error-mapping flow as micropay, but posts
        // to the orderquery endpoint and reports to an IWXOrderQueryCallback.
        if (!NetWorkUtil.isNetworkAvailable(mApplicationContext)) {
            responseCallback.onNetworkError();
            return;
        }

        mRestApiInterface.orderquery(orderQueryRequest)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<WXOrderQueryResponse>() {
                    @Override
                    public void call(WXOrderQueryResponse microPayWechatResponse) {
                        LogUtil.info(TAG, "orderQueryTick() call");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXOrderQueryResponse>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.info(TAG, "orderQueryTick() onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.info(TAG, "orderQueryTick() onError: " + e.toString());
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            LogUtil.info(TAG, "orderQueryTick() HttpException: code=" + httpException.code() + ", msg=" + httpException.message() + ", response=" + httpException.response());
                            if (httpException.code() != 400) {
                                responseCallback.onPayError(httpException.message());
                            } else {
                                PaaS400ErrorResponse errorResponse = BaseObserver.readError(httpException.response());
                                responseCallback.onPayError(errorResponse != null ? errorResponse.getErrorMessage() : httpException.message());
                            }
                        } else if (e instanceof UnknownHostException) {
                            responseCallback.onNetworkError();
                        } else {
                            responseCallback.onPayError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(WXOrderQueryResponse response) {
                        LogUtil.info(TAG, "orderQueryTick().onNext(), 返回结果=" + response.getTrade_state());
                        // The trade_state value is only logged, and the whole response goes to
                        // onPaySuccess for the caller to judge.
                        responseCallback.onPaySuccess(response);
                    }
                });
    }

}
