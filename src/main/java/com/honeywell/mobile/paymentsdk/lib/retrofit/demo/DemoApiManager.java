/*
 * Sends one SMS-code request over HTTPS and hands the outcome to a caller-supplied callback.
 * testAPIExample builds the service through RetrofitFactory with a certificate file name and key
 * store type, then calls the POST endpoint. The call runs on an IO thread and results arrive on
 * the Android main thread. Errors are logged, with status details for HTTP failures, before being
 * forwarded.
 */
package com.honeywell.mobile.paymentsdk.lib.retrofit.demo;

import android.content.Context;

import com.honeywell.mobile.paymentsdk.lib.retrofit.RetrofitFactory;
import com.honeywell.mobile.paymentsdk.lib.retrofit.demo.model.SmsValidRequest;
import com.honeywell.mobile.paymentsdk.lib.retrofit.demo.model.SmsValidResponse;
import com.honeywell.mobile.paymentsdk.lib.utils.LogUtil;

import retrofit2.HttpException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DemoApiManager {
    public static final String TAG = "DemoApiManager";

    // 密钥库类型
    public static final String KEY_STORE_TYPE_BKS = "bks";

    // 证书文件名
    public final static String CERTIFICATION_FILE_NAME = "GeoTrust_Global_CA.PEM";

    /**
     * Base address passed to the service factory; the endpoint path in IDemoApiInterface is
     * relative to it.
     */
    public static final String PAAS_URL = "https://paas.example/";

    public void testAPIExample(Context context, final IDemoApiRequestCallBack demoApiRequestCallBack) {
        // subscribeOn moves the request to the IO scheduler, so doOnNext logs there; only after
        // observeOn do the Observer methods run on the main thread, where callers may touch views.
        RetrofitFactory.createHttpsApiService(context, PAAS_URL, CERTIFICATION_FILE_NAME,
                KEY_STORE_TYPE_BKS, IDemoApiInterface.class)
                .testSendSMS(new SmsValidRequest("13800000000", "86"))
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<SmsValidResponse>() {
                    @Override
                    public void call(SmsValidResponse smsValidResponse) {
                        LogUtil.info(TAG, "smsValidRequest() call");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SmsValidResponse>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.info(TAG, "smsValidRequest() onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.info(TAG, "smsValidRequest() onError: " + e.toString());
                        // Retrofit's Rx adapter signals a non-2xx reply as HttpException, so only
                        // then are the status code, message and raw response available.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            LogUtil.info(TAG, "smsValidRequest() HttpException: code=" + httpException.code() + ", msg=" + httpException.message() + ", response=" + httpException.response());
                        }
                        // onCompleted is not forwarded, so the callback learns of a response only
                        // through onNext and of a failure only through onError.
                        demoApiRequestCallBack.onError(e);
                    }

                    @Override
                    public void onNext(SmsValidResponse smsValidResponse) {
                        LogUtil.info(TAG, "smsValidRequest() onNext, smsValidResponse=" + (smsValidResponse == null ? "null" : smsValidResponse.toString()));
                        demoApiRequestCallBack.onNext(smsValidResponse);
                    }
                });
    }

}
