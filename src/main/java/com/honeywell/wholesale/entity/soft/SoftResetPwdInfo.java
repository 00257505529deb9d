package com.honeywell.wholesale.entity.soft;

import com.google.gson.annotations.SerializedName;

/**
 * 重置密码: the phone, the new password (hashed by the caller) and the verify code sent to the
 * phone.
 */
public class SoftResetPwdInfo {
    /**
     * {
     * "phone":"1xxxxxxxxxx",
     * "password":"<password_hash>",
     * "vcode":"723597"
     * }
     */

    @SerializedName("phone")
    private String phone;

    @SerializedName("password")
    private String password;

    @SerializedName("vcode")
    private String vcode;

    public SoftResetPwdInfo(String phone, String password, String vcode) {
        this.phone = phone;
        this.password = password;
        this.vcode = vcode;
    }
}
