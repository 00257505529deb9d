/*
 * Same shape as SoftCheckForgetPwdVerifyInfo: phone and vcode, fixed at construction, with no
 * getters.
 */
package com.honeywell.wholesale.entity.soft;

import com.google.gson.annotations.SerializedName;

public class SoftCheckRegisterVerifyInfo {
    /**
     * {
     * "phone":"1xxxxxxxxxx",
     * "vcode":"723597"
     * }
     */

    @SerializedName("phone")
    private String phone;

    @SerializedName("vcode")
    private String vcode;

    public SoftCheckRegisterVerifyInfo(String phone, String vcode) {
        this.phone = phone;
        this.vcode = vcode;
    }
}
