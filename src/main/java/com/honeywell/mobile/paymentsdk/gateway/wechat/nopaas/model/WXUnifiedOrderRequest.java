package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

import org.simpleframework.xml.Root;

/**
 * WeChat unified order request (pay/unifiedorder), the XML body WXPaymentManager.unifiedorder passes on.
 */
@Root(name = "xml")
public class WXUnifiedOrderRequest {
}
