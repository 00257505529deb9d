package com.honeywell.mobile.paymentsdk.gateway.wechat;

import android.content.Context;

import com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.WXPaymentManager;
import com.honeywell.mobile.paymentsdk.lib.utils.LogUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * In-app WeChat payment: holds the WeChat API object, starts a payment in the WeChat app and lets
 * BaseWeChatCallbackActivity hand WeChat's answer to that API object.
 */
public class WechatPay {

    public static final String TAG = "WechatPay";

    private static WechatPay mWechatPay = null;

    private IWXAPI mWechatWXAPI = null;

    public static synchronized WechatPay getInstance() {
        if (mWechatPay == null) {
            mWechatPay = new WechatPay();
        }
        return mWechatPay;
    }

    private WechatPay() {

    }

    /**
     * Creates the WeChat API object; the app id is registered by pay, when it is known.
     */
    public void init(Context context) {
        mWechatWXAPI = WXAPIFactory.createWXAPI(context, null);
    }

    /**
     * Null until init has run.
     */
    public IWXAPI getWechatWXAPI() {
        return mWechatWXAPI;
    }

    /**
     * Registers the app id and sends the signed pay request to the WeChat app; the result comes
     * back to the app's BaseWeChatCallbackActivity. A request that cannot be built is only logged.
     */
    public void pay(String appId, String partnerId, String prepayId) {
        if (mWechatWXAPI == null) {
            LogUtil.error(TAG, "pay(): init() has not been called", null);
            return;
        }
        mWechatWXAPI.registerApp(appId);
        WXPaymentManager paymentManager = WXPaymentManager.getInstance();
        paymentManager.setWechatPaymentApi(mWechatWXAPI);
        try {
            paymentManager.inAppPay(appId, partnerId, prepayId);
        } catch (Exception e) {
            LogUtil.error(TAG, "pay() failed", e);
        }
    }
}
