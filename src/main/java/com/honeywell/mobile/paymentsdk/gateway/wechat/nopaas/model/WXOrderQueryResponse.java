/*
 * Holds the parsed reply to an order query, the object IWXOrderQueryCallback receives in
 * onPaySuccess and onPayProcessing. Simple XML reads it from an xml root in non-strict mode, so
 * reply elements without a matching field are skipped instead of failing the parse. Only
 * return_code and return_msg are required, and every other field stays null when its element is
 * absent. Besides every field WXMicroPayResponse has, it carries trade_state, trade_state_desc,
 * detail and the coupon fields. All values stay strings, and each getter returns its field
 * unchanged.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root element must be named xml; strict = false tolerates undeclared elements anywhere in the
 * reply.
 */
@Root(name = "xml", strict = false)
public class WXOrderQueryResponse {


    /**
     * Required, like return_msg: a reply without either element fails to parse instead of yielding
     * an object.
     */
    @Element(name = "return_code")
    public String returnCode;

    @Element(name = "return_msg")
    public String return_msg;


    /**
     * Optional from here on; an absent element leaves its field null.
     */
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

    @Element(name = "sub_appid", required = false)
    public String sub_appid;

    @Element(name = "openid", required = false)
    public String openid;

    @Element(name = "is_subscribe", required = false)
    public String is_subscribe;

    @Element(name = "sub_openid", required = false)
    public String sub_openid;

    @Element(name = "sub_is_subscribe", required = false)
    public String sub_is_subscribe;

    @Element(name = "trade_type", required = false)
    public String trade_type;

    /**
     * Read from its own element, separate from result_code, and kept as the raw string;
     * trade_state_desc near the end is a separate optional element.
     */
    @Element(name = "trade_state", required = false)
    public String trade_state;

    @Element(name = "bank_type", required = false)
    public String bank_type;

    @Element(name = "detail", required = false)
    public String detail;

    @Element(name = "total_fee", required = false)
    public String total_fee;

    @Element(name = "fee_type", required = false)
    public String fee_type;

    @Element(name = "settlement_total_fee", required = false)
    public String settlement_total_fee;

    @Element(name = "cash_fee_type", required = false)
    public String cash_fee_type;

    @Element(name = "cash_fee", required = false)
    public String cash_fee;

    @Element(name = "coupon_fee", required = false)
    public String coupon_fee;

    /**
     * Arrives as a string and is not used to read further coupon slots; only index 0 has fields
     * here.
     */
    @Element(name = "coupon_count", required = false)
    public String coupon_count;

    /**
     * The reply numbers each coupon's elements from 0 (coupon_id_0, coupon_id_1, ...); these read the
     * first coupon, and the non-strict root skips the others.
     */
    @Element(name = "coupon_id_0", required = false)
    public String coupon_id_$n;

    /**
     * Fixed to index 0 like coupon_id_0; the $n is only part of the Java identifier and does not
     * expand to other indexes.
     */
    @Element(name = "coupon_type_0", required = false)
    public String coupon_type_$n;

    /**
     * The first coupon's amount, read apart from coupon_fee above, which comes from its own
     * element.
     */
    @Element(name = "coupon_fee_0", required = false)
    public String coupon_fee_$n;

    @Element(name = "transaction_id", required = false)
    public String transaction_id;

    @Element(name = "out_trade_no", required = false)
    public String out_trade_no;

    @Element(name = "attach", required = false)
    public String attach;

    @Element(name = "time_end", required = false)
    public String time_end;

    @Element(name = "trade_state_desc", required = false)
    public String trade_state_desc;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getAppid() {
        return appid;
    }

    public String getSub_appid() {
        return sub_appid;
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

    public String getSign() {
        return sign;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public String getDevice_info() {
        return device_info;
    }

    public String getOpenid() {
        return openid;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public String getSub_openid() {
        return sub_openid;
    }

    public String getSub_is_subscribe() {
        return sub_is_subscribe;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public String getTrade_state() {
        return trade_state;
    }

    public String getBank_type() {
        return bank_type;
    }

    public String getDetail() {
        return detail;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getFee_type() {
        return fee_type;
    }

    public String getSettlement_total_fee() {
        return settlement_total_fee;
    }

    public String getCash_fee_type() {
        return cash_fee_type;
    }

    /**
     * Raw string; unlike WXMicroPayResponse, this class has no method that turns it into a number.
     */
    public String getCash_fee() {
        return cash_fee;
    }

    public String getCoupon_fee() {
        return coupon_fee;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    /**
     * Returns only the first coupon's id, from element coupon_id_0, or null when the reply has
     * none.
     */
    public String getCoupon_id_$n() {
        return coupon_id_$n;
    }

    public String getCoupon_type_$n() {
        return coupon_type_$n;
    }

    public String getCoupon_fee_$n() {
        return coupon_fee_$n;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getAttach() {
        return attach;
    }

    public String getTime_end() {
        return time_end;
    }

    /**
     * Raw trade_state_desc string, or null when the reply omits it.
     */
    public String getTrade_state_desc() {
        return trade_state_desc;
    }

}
