/*
 * Builds the signed body of an order query identified by out_trade_no. Both constructors store the
 * fields and then call sign(), which adds an MD5 signature from WXPayUtil. The five-argument form
 * also sets sub_mch_id, and that changes both the signed map and the key used. The fields are
 * public, so sign matches them only as they were at construction.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

import com.honeywell.mobile.paymentsdk.gateway.wechat.util.WXPayUtil;
import com.honeywell.mobile.paymentsdk.lib.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Element;

public class WXOrderQueryRequest {
    @Element(name = "appid")
    public String appid;
    @Element(name = "mch_id")
    public String mch_id;
    /**
     * Optional: with required = false, an unset value need not be written as an element.
     */
    @Element(name = "sub_mch_id",required = false)
    public String sub_mch_id;
    @Element(name = "out_trade_no")
    public String out_trade_no;
    @Element(name = "nonce_str")
    public String nonce_str;
    @Element(name = "sign")
    public String sign;

    /**
     * Leaves sub_mch_id unset; sign() runs last because it reads the fields back through the
     * getters.
     */
    public WXOrderQueryRequest(String appid, String mch_id, String out_trade_no, String nonce_str) throws Exception {
        this.appid = appid;
        this.mch_id = mch_id;
        this.out_trade_no = out_trade_no;
        this.nonce_str = nonce_str;
        sign();
    }

    /**
     * Same as above plus sub_mch_id; a non-empty value adds it to the signed map and selects the
     * first key literal.
     */
    public WXOrderQueryRequest(String appid, String mch_id, String sub_mch_id, String out_trade_no, String nonce_str) throws Exception {
        this.appid = appid;
        this.mch_id = mch_id;
        this.sub_mch_id = sub_mch_id;
        this.out_trade_no = out_trade_no;
        this.nonce_str = nonce_str;
        sign();
    }

    private void sign() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("appid", getAppid());

        map.put("mch_id", getMch_id());
        // Added only when non-empty, the same test that chooses the key below.
        if(!StringUtil.isEmpty(getSub_mch_id())) map.put("sub_mch_id", getSub_mch_id());
        map.put("out_trade_no", getOut_trade_no());
        map.put("nonce_str", getNonce_str());
        // the signing key depends on whether a sub-merchant id is set
        if(!StringUtil.isEmpty(getSub_mch_id()))  sign = WXPayUtil.generateSignature(map, "YOUR_WX_API_KEY", "MD5");
        else sign = WXPayUtil.generateSignature(map, "YOUR_WX_SECOND_API_KEY", "MD5");

    }

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getSub_mch_id() {
        return sub_mch_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getSign() {
        return sign;
    }
}
