package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * WeChat unified order reply read by Simple XML. Only return_code is required; elements not listed
 * here are ignored.
 */
@Root(name = "xml", strict = false)
public class WXUnifiedOrderResponse {
    @Element(name = "return_code")
    public String return_code;

    @Element(name = "err_code_des", required = false)
    public String err_code_des;

    public String getErr_code_des() {
        return err_code_des;
    }
}
