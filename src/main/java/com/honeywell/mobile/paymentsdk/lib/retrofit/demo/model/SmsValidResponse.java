/*
 * Reply to the SMS-code request mapped from the JSON keys errorCode, errorMsg and data; data stays
 * an untyped Object, and toString prints null data as "null".
 */
package com.honeywell.mobile.paymentsdk.lib.retrofit.demo.model;

import com.google.gson.annotations.SerializedName;

public class SmsValidResponse {

    @SerializedName("errorCode")
    public int errorCode;

    @SerializedName("errorMsg")
    public String errorMsg;

    @SerializedName("data")
    public Object data;

    @Override
    public String toString() {
        return "errorMsg=" + errorMsg + ", data=" + (data == null ? "null" : data.toString()) + ", errorCode=" + errorCode;
    }
}
