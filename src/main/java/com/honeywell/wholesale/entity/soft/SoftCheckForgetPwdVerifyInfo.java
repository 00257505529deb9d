/*
 * Request body pairing a phone with a code under the keys phone and vcode; the values are set only
 * by the constructor and have no getters.
 */
package com.honeywell.wholesale.entity.soft;

import com.google.gson.annotations.SerializedName;

public class SoftCheckForgetPwdVerifyInfo {
    @SerializedName("phone")
    private String phone;

    @SerializedName("vcode")
    private String vcode;

    public SoftCheckForgetPwdVerifyInfo(String phone, String vcode) {
        this.phone = phone;
        this.vcode = vcode;
    }
}
