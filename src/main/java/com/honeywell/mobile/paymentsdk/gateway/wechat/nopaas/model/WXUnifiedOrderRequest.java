package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

import com.honeywell.mobile.paymentsdk.gateway.wechat.util.WXPayUtil;
import com.honeywell.mobile.paymentsdk.lib.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * WeChat unified order request (pay/unifiedorder) written as XML. sign is computed once in the
 * constructor over the fields given there, like the other requests of this package.
 */
@Root(name = "xml")
public class WXUnifiedOrderRequest {
    @Element(name = "appid")
    private String appid;
    @Element(name = "mch_id")
    private String mch_id;
    @Element(name = "sub_mch_id", required = false)
    private String sub_mch_id;
    @Element(name = "nonce_str")
    private String nonce_str;
    @Element(name = "body")
    private String body;
    @Element(name = "out_trade_no")
    private String out_trade_no;
    @Element(name = "total_fee")
    private String total_fee;
    @Element(name = "spbill_create_ip")
    private String spbill_create_ip;
    @Element(name = "notify_url")
    private String notify_url;
    @Element(name = "trade_type")
    private String trade_type;

    @Element(name = "sign")
    private String sign;

    /**
     * sub_mch_id may be null or empty; it is then neither sent nor signed.
     */
    public WXUnifiedOrderRequest(String appid, String mch_id, String sub_mch_id, String nonce_str, String body,
                                 String out_trade_no, String total_fee, String spbill_create_ip,
                                 String notify_url, String trade_type) throws Exception {
        this.appid = appid;
        this.mch_id = mch_id;
        this.sub_mch_id = StringUtil.isEmpty(sub_mch_id) ? null : sub_mch_id;
        this.nonce_str = nonce_str;
        this.body = body;
        this.out_trade_no = out_trade_no;
        this.total_fee = total_fee;
        this.spbill_create_ip = spbill_create_ip;
        this.notify_url = notify_url;
        this.trade_type = trade_type;

        // Runs after every field is assigned, so the signature covers the values sent.
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("mch_id", mch_id);
        map.put("sub_mch_id", this.sub_mch_id);
        map.put("nonce_str", nonce_str);
        map.put("body", body);
        map.put("out_trade_no", out_trade_no);
        map.put("total_fee", total_fee);
        map.put("spbill_create_ip", spbill_create_ip);
        map.put("notify_url", notify_url);
        map.put("trade_type", trade_type);
        sign = WXPayUtil.generateSignature(map, "YOUR_WX_API_KEY", "MD5");
    }
}
