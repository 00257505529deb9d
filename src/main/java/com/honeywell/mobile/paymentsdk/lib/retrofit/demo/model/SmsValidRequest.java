/*
 * Request body carrying a phone number and country code; the SerializedName keys, not the field
 * names, fix the JSON names. The country code is set only through the constructor.
 */
package com.honeywell.mobile.paymentsdk.lib.retrofit.demo.model;

import com.google.gson.annotations.SerializedName;

public class SmsValidRequest {

    @SerializedName("phoneNum")
    private String mPhoneNum;

    @SerializedName("countryCode")
    private String mCountryCode;

    public SmsValidRequest(String phoneNum, String countryCode) {
        this.mPhoneNum = phoneNum;
        this.mCountryCode = countryCode;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.mPhoneNum = phoneNum;
    }
}
