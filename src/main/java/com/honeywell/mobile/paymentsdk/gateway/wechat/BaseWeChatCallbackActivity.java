/*
 * Receives WeChat payment results in an Activity and turns them into four abstract outcome hooks.
 * On start and on each new intent it passes the launching intent to WechatPay's IWXAPI, which
 * calls back onReq or onResp on this handler. onResp switches on the response error code and calls
 * exactly one hook per response, which a subclass implements.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * <pre>
 *     desc   : 实现微信的回调信息
 * </pre>
 */
public abstract class BaseWeChatCallbackActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 当前类使用的TAG
     */
    public static final String TAG = "BaseWeChatCallbackActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Parses the intent that started this Activity, so a result delivered on first launch
        // reaches onResp.
        WechatPay.getInstance().getWechatWXAPI().handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the latest delivery, so the
        // handleIntent call in onStart reads the new intent rather than the first one.
        this.setIntent(intent);
        WechatPay.getInstance().getWechatWXAPI().handleIntent(intent, this);
    }

    /**
     * 微信发送的请求将回调到onReq方法
     * @param baseReq baseReq
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 发送到微信请求的响应结果将回调到onResp方法
     * @param baseResp 响应消息体
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp, errCode = " + baseResp.errCode + baseResp.toString());
        // ERR_OK goes to onPayFinished, user cancel and ERR_COMM go to their own hooks with fixed
        // messages, and any other code falls through to default.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                onPayFinished();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                onPayUserCancel("用户取消\t无需处理。发生场景：用户不支付了，点击取消，返回APP。");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                onPayCommonError("可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等");
                break;
            // Every code not matched above, whatever its value, is reported through
            // onPayUnknownError.
            default:
                onPayUnknownError("其他的错误官网文档没有说明，但是ErrCode里似乎还有好几种");
                break;
        }
    }

    /**
     * Called on the main Activity thread when WeChat reports ERR_OK for the request.
     */
    protected abstract void onPayFinished();

    /**
     * 一般指用户发送到微信平台后的取消操作
     * @param msg 错误提示
     */
    protected abstract void onPayUserCancel(String msg);

    /**
     * 签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等
     * @param msg 错误提示
     */
    protected abstract void onPayCommonError(String msg);

    /**
     * 未知的操作异常
     * @param msg 错误提示
     */
    protected abstract void onPayUnknownError(String msg);
}
