/*
 * Holds the parsed reply to a micro-pay request, the object IWXBScanCCallback.onPaySuccess
 * receives. Simple XML fills its public fields from the reply elements. Only return_code and
 * return_msg are required, so a reply missing either one fails to parse, while each other element
 * may be absent and its field then stays null. All values arrive as strings, including the
 * amounts. getCash_feeInt is the only method that converts one; every other getter returns its
 * field unchanged.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat.nopaas.model;

import org.simpleframework.xml.Element;

public class WXMicroPayResponse {
    /**
     * The Java name differs from the element name, returnCode against return_code; the annotation,
     * not the field name, decides which element is read.
     */
    @Element(name = "return_code")
    public String returnCode;

    @Element(name = "return_msg")
    public String return_msg;


    /**
     * From here on each element is optional and its field stays null when the reply omits it, so
     * callers check before using it.
     */
    @Element(name = "appid",required = false)
    public String appid;

    @Element(name = "mch_id",required = false)
    public String mch_id;

    @Element(name = "sub_mch_id",required = false)
    public String sub_mch_id;

    @Element(name = "device_info",required = false)
    public String device_info;

    @Element(name = "nonce_str",required = false)
    public String nonce_str;

    @Element(name = "sign",required = false)
    public String sign;

    /**
     * Read independently of returnCode from its own element; err_code and err_code_des below are
     * likewise null unless the reply sends them.
     */
    @Element(name = "result_code",required = false)
    public String result_code;

    @Element(name = "err_code",required = false)
    public String err_code;

    @Element(name = "err_code_des",required = false)
    public String err_code_des;

    @Element(name = "sub_appid",required = false)
    public String sub_appid;

    @Element(name = "openid",required = false)
    public String openid;

    @Element(name = "is_subscribe",required = false)
    public String is_subscribe;

    @Element(name = "sub_openid",required = false)
    public String sub_openid;

    @Element(name = "sub_is_subscribe",required = false)
    public String sub_is_subscribe;

    @Element(name = "trade_type",required = false)
    public String trade_type;

    @Element(name = "bank_type",required = false)
    public String bank_type;

    @Element(name = "cash_fee_type",required = false)
    public String cash_fee_type;

    /**
     * Kept as the raw string from the reply; getCash_feeInt is what parses it.
     */
    @Element(name = "cash_fee",required = false)
    public String cash_fee;

    @Element(name = "fee_type",required = false)
    public String fee_type;

    @Element(name = "total_fee",required = false)
    public String total_fee;

    @Element(name = "settlement_total_fee",required = false)
    public String settlement_total_fee;

    @Element(name = "coupon_fee",required = false)
    public String coupon_fee;

    @Element(name = "transaction_id",required = false)
    public String transaction_id;

    @Element(name = "out_trade_no",required = false)
    public String out_trade_no;

    @Element(name = "attach",required = false)
    public String attach;

    @Element(name = "time_end",required = false)
    public String time_end;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturn_msg() {
        return return_msg;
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

    public String getDevice_info() {
        return device_info;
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

    public String getSub_appid() {
        return sub_appid;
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

    public String getBank_type() {
        return bank_type;
    }

    public String getFee_type() {
        return fee_type;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getCash_fee_type() {
        return cash_fee_type;
    }

    public String getCash_fee() {
        return cash_fee;
    }

    /**
     * Parses cash_fee and divides it by 100 as a float, so "1250" gives 12.5f and "1" gives about
     * 0.01f, within float precision. A null cash_fee makes Float.valueOf throw
     * NullPointerException and a non-numeric one throws NumberFormatException, so call it only on
     * a reply that carries cash_fee.
     */
    public float getCash_feeInt(){
        return Float.valueOf(cash_fee)/100;
    }

    public String getSettlement_total_fee() {
        return settlement_total_fee;
    }

    public String getCoupon_fee() {
        return coupon_fee;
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

    /**
     * Returns time_end as the raw string from the reply, with no parsing into a date.
     */
    public String getTime_end() {
        return time_end;
    }

}
