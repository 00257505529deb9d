/*
 * Holds the WeChat Pay base URL; its trailing slash lets relative Retrofit paths such as micropay
 * resolve beneath /pay/.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas;

/**
 * <pre>
 *     desc   : 微信支付模块配置信息类
 * </pre>
 */
public class WXServerConfig {

    public static final String PAAS_URL = "https://api.mch.weixin.qq.com/pay/";

}
