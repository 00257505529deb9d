/*
 * Wraps the payment platform's REST calls in a lazily created singleton that Android callers drive
 * through callback interfaces. init must run first: it stores the context, initializes WechatPay
 * with it and builds the Retrofit service that every request method calls through. Each request is
 * sent on an RxJava I/O thread, and its result comes back on the main thread as calls on the
 * caller's callback. createOrder and queryOrder check connectivity first and route errors through
 * BaseObserver's hooks. refund and queryRefundStatus inspect the Throwable themselves, turning
 * HTTP 400 bodies into PaaS400ErrorResponse values; bScanCPay reuses createOrder, and
 * payInAppWechat passes checked parameters to WechatPay.
 */
package com.honeywell.mobile.paymentsdk.inteface;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.honeywell.mobile.paymentsdk.gateway.wechat.WechatPay;
import com.honeywell.mobile.paymentsdk.lib.retrofit.RetrofitFactory;
import com.honeywell.mobile.paymentsdk.lib.utils.JsonUtil;
import com.honeywell.mobile.paymentsdk.lib.utils.LogUtil;
import com.honeywell.mobile.paymentsdk.lib.utils.NetWorkUtil;
import com.honeywell.mobile.paymentsdk.lib.utils.StringUtil;
import com.honeywell.mobile.paymentsdk.paasapi.IPaymentApiInterface;
import com.honeywell.mobile.paymentsdk.paasapi.ServerConfig;
import com.honeywell.mobile.paymentsdk.paasapi.model.CreateOrderRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.CreateOrderResponse;
import com.honeywell.mobile.paymentsdk.paasapi.model.OrderQueryRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.OrderQueryResponse;
import com.honeywell.mobile.paymentsdk.paasapi.model.PaaS400ErrorResponse;
import com.honeywell.mobile.paymentsdk.paasapi.model.RefundQueryRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.RefundQueryResponse;
import com.honeywell.mobile.paymentsdk.paasapi.model.RefundRequest;
import com.honeywell.mobile.paymentsdk.paasapi.model.RefundResponse;

import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PaymentManager
{
    /**
     * Log tag shared by every log call in this class, including those inside the anonymous
     * observers.
     */
    public static final String TAG = PaymentManager.class.getCanonicalName();

    /**
     * Stays null until init runs, so the connectivity checks in createOrder and queryOrder read
     * whatever context init last stored.
     */
    private Context mApplicationContext = null;

    /**
     * Single shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static PaymentManager mPaymentManager = null;

    /**
     * Synchronized so that two threads calling at once cannot each see null and build separate
     * managers.
     */
    public static synchronized PaymentManager getInstance()
    {
        if (mPaymentManager == null)
        {
            mPaymentManager = new PaymentManager();
        }
        return mPaymentManager;
    }

    /**
     * Private so that getInstance is the only way to obtain a manager.
     */
    private PaymentManager()
    {

    }

    /**
     * Must be called before any request method, because the Retrofit service they all use is only
     * assigned here; calling init again replaces the stored context and rebuilds the service.
     */
    public void init(Context context)
    {
        mApplicationContext = context;

        WechatPay.getInstance().init(mApplicationContext);

        // Builds the service from ServerConfig's URL at init time, so the URL read at that moment
        // is used for every later request.
        mRestApiInterface = RetrofitFactory.createHttpApiService(ServerConfig.getServerUrl(),
                IPaymentApiInterface.class);
    }

    /**
     * Returns null if init has not been called yet.
     */
    public Context getApplicationContext()
    {
        return mApplicationContext;
    }

    /*************************** 第一步 获取二维码URL地址start ************************************/

    public void requestQRCodeUrl()
    {

    }

    /*************************** 第一步 获取二维码URL地址end **************************************/

    /*************************** 第二步 创建订单start *********************************************/

    public void createOrder(final CreateOrderRequest request, final IOrderCreateCallback
            orderCreateCallback)
    {
        // Fails fast without touching the network, and returns so that no request or second
        // callback follows.
        if (!NetWorkUtil.isNetworkAvailable(mApplicationContext))
        {
            orderCreateCallback.onNetworkError();
            return;
        }

        LogUtil.info(TAG, "createOrder(): " + JsonUtil.toJsonStr(request));

        // subscribeOn moves the HTTP call and the doOnNext logging onto an I/O thread; observeOn
        // then delivers the BaseObserver hooks on the Android main thread, so callbacks may update
        // the UI.
        mRestApiInterface.createOrder(request)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<CreateOrderResponse>()
                {
                    @Override
                    public void call(CreateOrderResponse paas100BaseResponse)
                    {
                        LogUtil.info(TAG, "createOrder() call");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CreateOrderResponse>()
                {
                    // Handles a response that arrived; the other three hooks below are called by
                    // BaseObserver for error cases and each forwards to the matching callback
                    // method.
                    @Override
                    protected void processCloudResponse(CreateOrderResponse createOrderResponse)
                    {
                        LogUtil.info(TAG,
                                "createOrderResponse().onNext(), createOrderResponse=" + JsonUtil.toJsonStr
                                        (createOrderResponse));

                        // Only responses whose channel equals this literal are interpreted; any
                        // other channel, including null, is reported as a developer error with
                        // code -1.
                        if ("CHINAUMS_B2C".equals(createOrderResponse
                                .getChannel()))
                        {
                            createOrderResponse.getResponseData();

                            // Only "00" counts as success. Every other code, whether listed or
                            // not, falls through to default; for example "96" produces
                            // onCreateOrderFailed(orderNumber, "96", errorMessage).
                            switch (createOrderResponse.getErrorCode())
                            {
                                case "00":// success
                                    orderCreateCallback.onCreateOrderSuccess(createOrderResponse);
                                    break;

                                case "03":
                                case "13":
                                case "22":
                                case "25":
                                case "30":
                                case "57":
                                case "61":
                                case "64":
                                case "92":
                                case "94":
                                case "96":
                                case "97":
                                case "A7":
                                case "ER":
                                case "FF":
                                default:
                                    // The order number is passed along even on failure, so the
                                    // caller can still query or track the order.
                                    orderCreateCallback.onCreateOrderFailed(createOrderResponse.getOrderNumber(),
                                            createOrderResponse.getErrorCode(), createOrderResponse.getErrorMessage());
                                    break;
                            }
                        }
                        else
                        {
                            orderCreateCallback.onDevError("-1", "支付渠道不支持");
                        }
                    }

                    @Override
                    protected void processDevError(String strDevErrorCode, String strDevErrorDesc)
                    {
                        orderCreateCallback.onDevError(strDevErrorCode, strDevErrorDesc);
                    }

                    @Override
                    protected void processNetworkError()
                    {
                        orderCreateCallback.onNetworkError();
                    }

                    @Override
                    protected void processTokenTimeout()
                    {
                        orderCreateCallback.onTokenTimeout();
                    }

                });
    }

    /*************************** 第二步 创建订单end ***********************************************/

    /*************************** 第三步 bscanc收款start *******************************************/

    public void bScanCPay(CreateOrderRequest request, final IBScanCCallback bScanCCallback)
    {
        // bScanCPay adds no network call of its own: it runs createOrder and maps each outcome to
        // the matching IBScanCCallback method, so it inherits createOrder's connectivity check and
        // threading.
        this.createOrder(request, new IOrderCreateCallback()
        {
            @Override
            public void onCreateOrderSuccess(CreateOrderResponse response)
            {
                // A successful order creation is reported to the caller as a completed payment,
                // identified by order number and channel.
                bScanCCallback.onPaySuccess(response.getOrderNumber(), response.getChannel());
            }

            @Override
            public void onCreateOrderFailed(String orderNumber, String errorCode, String errorDescription)
            {
                bScanCCallback.onPayFailed(orderNumber, errorCode, errorDescription);
            }

            @Override
            public void onNetworkError()
            {
                bScanCCallback.onNetworkError();
            }

            @Override
            public void onTokenTimeout()
            {
                bScanCCallback.onTokenTimeout();
            }

            @Override
            public void onDevError(String currentApiCode, String developApiCode)
            {
                bScanCCallback.onDevError(currentApiCode, developApiCode);
            }
        });
    }

    /*************************** 第三步 bscanc收款end *********************************************/

    /*************************** 第四步 查询订单start *********************************************/

    public void queryOrder(OrderQueryRequest request, final IOrderQueryCallback orderQueryCallback)
    {
        // Same early connectivity check as createOrder, returning before any request is made.
        if (!NetWorkUtil.isNetworkAvailable(mApplicationContext))
        {
            orderQueryCallback.onNetworkError();
            return;
        }

        LogUtil.info(TAG, "queryOrder(): " + JsonUtil.toJsonStr(request));

        // Same threading as createOrder: request on an I/O thread, callbacks on the main thread.
        mRestApiInterface.queryOrder(request)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<OrderQueryResponse>()
                {
                    @Override
                    public void call(OrderQueryResponse queryOrderResponse)
                    {
                        LogUtil.info(TAG, "queryOrder() call");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderQueryResponse>()
                {
                    @Override
                    protected void processCloudResponse(OrderQueryResponse orderQueryResponse)
                    {
                        LogUtil.info(TAG,
                                "queryOrder().processCloudResponse(), orderQueryResponse=" + JsonUtil.toJsonStr
                                        (orderQueryResponse));

                        // The three recognized pay statuses each map to their own callback; for
                        // example "PROCESSING" calls onPayProcessing, so the caller can query
                        // again later.
                        switch (orderQueryResponse.getPayStatus())
                        {
                            case "SUCCESS":// 成功
                                orderQueryCallback.onPaySuccess(orderQueryResponse);
                                break;

                            case "PROCESSING":// 支付中
                                orderQueryCallback.onPayProcessing(orderQueryResponse);
                                break;

                            case "FAILED":// 失败
                                orderQueryCallback.onPayFailed(orderQueryResponse);
                                break;

                            // Any other status string is reported as a developer error with code
                            // -1 rather than as a failed payment.
                            default:
                                orderQueryCallback.onDevError("-1", "支付状态不支持");
                                break;
                        }
                    }

                    @Override
                    protected void processDevError(String strDevErrorCode, String strDevErrorDesc)
                    {
                        orderQueryCallback.onDevError(strDevErrorCode, strDevErrorDesc);
                    }

                    @Override
                    protected void processNetworkError()
                    {
                        orderQueryCallback.onNetworkError();
                    }

                    @Override
                    protected void processTokenTimeout()
                    {
                        orderQueryCallback.onTokenTimeout();
                    }
                });
    }

    /*************************** 第四步 查询订单end ***********************************************/

    /*************************** 第五步 手机调启微信收款start *************************************/

    public boolean payInAppWechat(String appId, String partnerId, String preprayId)
    {
        // Rejects the call if any of the three identifiers is empty, logging an error and
        // returning false without calling WechatPay.
        if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(partnerId) || StringUtil.isEmpty(preprayId))
        {
            LogUtil.error(TAG, "传入的参数不能为空", null);
            return false;
        }

        // Returns true once the request has been handed to WechatPay, before any payment result is
        // known.
        WechatPay.getInstance().pay(appId, partnerId, preprayId);
        return true;
    }

    /*************************** 第五步 手机调启微信收款end ***************************************/

    /*************************** 第七步 退款start *************************************************/
    private IPaymentApiInterface mRestApiInterface = null;

    /**
     * Unlike createOrder and queryOrder, there is no connectivity check here; network failures
     * arrive in onError and are reported as onRefundSubmitError.
     */
    public void refund(RefundRequest request, final IRefundCallback refundCallback)
    {
        // Plain Observer instead of BaseObserver, so the error translation is done inline in
        // onError below.
        mRestApiInterface.refund(request)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<RefundResponse>()
                {

                    @Override
                    public void call(RefundResponse refundResponse)
                    {
                        LogUtil.info(TAG, "refund() call");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RefundResponse>()
                {

                    @Override
                    public void onCompleted()
                    {
                        LogUtil.info(TAG, "refund() onCompleted");
                    }

                    // Splits errors into three outcomes: HTTP 400 with a parsed business error,
                    // other HTTP codes, and non-HTTP failures.
                    @Override
                    public void onError(Throwable e)
                    {
                        LogUtil.info(TAG, "refund() onError: " + e.toString());
                        if (e instanceof HttpException)
                        {
                            HttpException httpException = (HttpException) e;
                            LogUtil.info(TAG, "createOrder() HttpException: code=" + httpException.code()
                                    + ", msg=" + httpException.message()
                                    + ", response=" + httpException.response());

                            // For a 400 the platform puts a JSON error description in the body,
                            // which is read into PaaS400ErrorResponse so the caller gets its error
                            // enum and message.
                            if (httpException.code() == 400)
                            {
                                // 支付平台返回的业务异常
                                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                // The error body is read as a character stream here, and the
                                // parsed enum and message go to onExecuteRefundFailed.
                                PaaS400ErrorResponse paaS400ErrorResponse = gson.fromJson(httpException.response().errorBody().charStream(),
                                        PaaS400ErrorResponse.class);
                                refundCallback.onExecuteRefundFailed(paaS400ErrorResponse.getErrorEnum(),
                                        paaS400ErrorResponse.getErrorMessage());
                            }
                            else
                            {
                                // Any HTTP status other than 400 is passed on only as the
                                // exception's message text.
                                refundCallback.onRequestThrowException(httpException.message());
                            }

                            LogUtil.info(TAG, "refund() HttpException: code=" + httpException.code()
                                    + ", msg=" + httpException.message()
                                    + ", response=" + httpException.response());
                        }
                        else
                        {
                            // Every non-HTTP Throwable, such as a connection failure, ends up here
                            // without further detail.
                            refundCallback.onRefundSubmitError();
                        }
                    }

                    // On success the caller receives only the refund number from the response.
                    @Override
                    public void onNext(RefundResponse refundResponse)
                    {
                        LogUtil.info(TAG, "refund() onNext, refund=" + (refundResponse == null ? "null" :
                                refundResponse.toString()));
                        refundCallback.onRefundSubmitSuccess(refundResponse.getRefundNumber());
                    }
                });
    }

    /**
     * Same pattern as refund, but its onError also separates unknown-host failures from other
     * exceptions.
     */
    public void queryRefundStatus(RefundQueryRequest request, final IRefundQueryCallback refundQueryCallback)
    {
        mRestApiInterface.queryRefundStatus(request)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<RefundQueryResponse>()
                {

                    @Override
                    public void call(RefundQueryResponse refundQueryResponse)
                    {
                        LogUtil.info(TAG, "queryRefundStatus() call");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RefundQueryResponse>()
                {

                    @Override
                    public void onCompleted()
                    {
                        LogUtil.info(TAG, "queryRefundStatus() onCompleted");
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        LogUtil.info(TAG, "queryOrder() onError: " + e.toString());
                        // Branches in order: HttpException, then UnknownHostException as a network
                        // error, then any other Throwable passed on by its message.
                        if (e instanceof HttpException)
                        {
                            HttpException httpException = (HttpException) e;
                            LogUtil.info(TAG, "createOrder() HttpException: code=" + httpException.code()
                                    + ", msg=" + httpException.message()
                                    + ", response=" + httpException.response());

                            // Same 400 handling as in refund, but reported through
                            // onQueryRefundStatusFailed.
                            if (httpException.code() == 400)
                            {
                                // 支付平台返回的业务异常
                                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                PaaS400ErrorResponse paaS400ErrorResponse = gson.fromJson(httpException.response().errorBody().charStream(),
                                        PaaS400ErrorResponse.class);
                                refundQueryCallback.onQueryRefundStatusFailed(paaS400ErrorResponse.getErrorEnum(),
                                        paaS400ErrorResponse.getErrorMessage());
                            }
                            else
                            {
                                refundQueryCallback.onRequestThrowException(httpException.message());
                            }

                            LogUtil.info(TAG, "queryOrder() HttpException: code=" + httpException.code()
                                    + ", msg=" + httpException.message()
                                    + ", response=" + httpException.response());
                        }
                        else if (e instanceof UnknownHostException)
                        {
                            // An unresolvable host is the only case treated as a network error
                            // here.
                            refundQueryCallback.onNetworkError();
                        }
                        else
                        {
                            // Other failures report e.getMessage(), which may be null for some
                            // exceptions.
                            refundQueryCallback.onRequestThrowException(e.getMessage());
                            LogUtil.info(TAG, "queryOrder() Throwable: " + e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onNext(RefundQueryResponse refundQueryResponse)
                    {
                        LogUtil.info(TAG, "queryRefundStatus() onNext, queryRefundStatus=" + (refundQueryResponse
                                == null ? "null" : refundQueryResponse.toString()));
                        // The status is converted with String.valueOf so it can be matched against
                        // the String constants declared on OrderQueryResponse.
                        switch (String.valueOf(refundQueryResponse.getStatus()))
                        {
                            case OrderQueryResponse.STATUS_SUCCEED:
                                refundQueryCallback.onPaaSReturnRefundSuccess();
                                break;

                            case OrderQueryResponse.STATUS_PROCESSING:
                                refundQueryCallback.onPaaSReturnRefundProcessing();
                                break;

                            // Every status other than the two matched constants is reported as a
                            // failed refund, with no separate callback for unknown values.
                            default:
                                refundQueryCallback.onPaaSReturnRefundFailed();
                                break;
                        }
                    }
                });
    }

    /*************************** 第七步 退款end ************************************************/

}
