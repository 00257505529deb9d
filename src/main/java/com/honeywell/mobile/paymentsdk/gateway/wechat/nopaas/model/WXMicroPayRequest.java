/*
 * Builds the signed body of a micro-pay request, in which the payer's auth_code is sent together
 * with the merchant and order fields. The constructor stores all twelve values and then signs
 * them. Simple XML @Element annotations map each field to its request element, and only attach,
 * device_info and goods_tag are marked optional. The class has no setters, so the fields cannot
 * change after signing, and getSign stays consistent with what the getters return.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

import com.honeywell.mobile.paymentsdk.gateway.wechat.util.WXPayUtil;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Element;

public class WXMicroPayRequest {
    @Element(name = "appid")
    private String appid;
    /**
     * With required = false, serialization may leave this element out when it is null; the same
     * holds for device_info and goods_tag below.
     */
    @Element(name = "attach", required = false)
    private String attach;
    @Element(name = "auth_code")
    private String auth_code;
    @Element(name = "body")
    private String body;
    @Element(name = "device_info", required = false)
    private String device_info;
    @Element(name = "goods_tag", required = false)
    private String goods_tag;
    @Element(name = "mch_id")
    private String mch_id;
    @Element(name = "sub_mch_id")
    private String sub_mch_id;
    @Element(name = "nonce_str")
    private String nonce_str;
    @Element(name = "out_trade_no")
    private String out_trade_no;
    @Element(name = "spbill_create_ip")
    private String spbill_create_ip;
    @Element(name = "total_fee")
    private String total_fee;

    /**
     * Not passed in: sign() computes it from the other twelve fields, and it is itself left out of
     * the map being signed.
     */
    @Element(name = "sign")
    private String sign;

    public WXMicroPayRequest(String appid, String attach, String auth_code, String body, String device_info, String goods_tag,
                             String mch_id, String sub_mch_id, String nonce_str, String out_trade_no, String spbill_create_ip, String total_fee) throws Exception {
        this.appid = appid;
        this.attach = attach;
        this.auth_code = auth_code;
        this.body = body;
        this.device_info = device_info;
        this.goods_tag = goods_tag;
        this.mch_id = mch_id;
        this.sub_mch_id = sub_mch_id;
        this.nonce_str = nonce_str;
        this.out_trade_no = out_trade_no;
        this.spbill_create_ip = spbill_create_ip;
        this.total_fee = total_fee;

        // Must run after every assignment, because sign() reads the fields back through the
        // getters; called earlier, it would sign nulls.
        sign();

    }

    public String getAppid() {
        return appid;
    }

    public String getAttach() {
        return attach;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public String getBody() {
        return body;
    }

    public String getDevice_info() {
        return device_info;
    }

    public String getGoods_tag() {
        return goods_tag;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getSub_mch_id() {
        return sub_mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSpbill_create_ip() {
        return spbill_create_ip;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    /**
     * Puts every request field except sign into a map keyed by its XML element name, including the
     * optional ones even when they are null, then passes that map with the fixed key literal and
     * the "MD5" type to WXPayUtil.generateSignature.
     */
    private void sign() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("appid",getAppid());
        map.put("attach",getAttach());
        map.put("auth_code",getAuth_code());
        map.put("body",getBody());
        map.put("device_info",getDevice_info());
        map.put("goods_tag",getGoods_tag());
        map.put("mch_id",getMch_id());
        map.put("sub_mch_id",getSub_mch_id());
        map.put("nonce_str",getNonce_str());
        map.put("out_trade_no",getOut_trade_no());
        map.put("spbill_create_ip",getSpbill_create_ip());
        map.put("total_fee",getTotal_fee());


        // Any exception from generateSignature propagates out through the constructor, so no
        // request object exists without a sign.
        sign = WXPayUtil.generateSignature(map, "YOUR_WX_API_KEY", "MD5");
    }

    public String getSign() {
        return sign;
    }

}
