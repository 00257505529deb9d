package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * WeChat unified order reply read by Simple XML. Only return_code is required; absent elements
 * leave their fields null and elements not listed here are ignored. prepay_id is what an in-app
 * payment is started with, code_url what a native (QR) payment shows.
 */
@Root(name = "xml", strict = false)
public class WXUnifiedOrderResponse {
    @Element(name = "return_code")
    public String return_code;

    @Element(name = "return_msg", required = false)
    public String return_msg;

    @Element(name = "appid", required = false)
    public String appid;

    @Element(name = "mch_id", required = false)
    public String mch_id;

    @Element(name = "sub_mch_id", required = false)
    public String sub_mch_id;

    @Element(name = "device_info", required = false)
    public String device_info;

    @Element(name = "nonce_str", required = false)
    public String nonce_str;

    @Element(name = "sign", required = false)
    public String sign;

    @Element(name = "result_code", required = false)
    public String result_code;

    @Element(name = "err_code", required = false)
    public String err_code;

    @Element(name = "err_code_des", required = false)
    public String err_code_des;

    @Element(name = "trade_type", required = false)
    public String trade_type;

    @Element(name = "prepay_id", required = false)
    public String prepay_id;

    @Element(name = "code_url", required = false)
    public String code_url;

    public String getErr_code_des() {
        return err_code_des;
    }
}
