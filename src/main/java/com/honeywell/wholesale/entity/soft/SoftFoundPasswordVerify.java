package com.honeywell.wholesale.entity.soft;

import com.google.gson.annotations.SerializedName;

/**
 * 忘记密码: request checking the picture captcha typed for the phone number.
 */
public class SoftFoundPasswordVerify {
    /**
     * {
     * "phone":"1xxxxxxxxxx",
     * "captcha":"1234"
     * }
     */

    @SerializedName("phone")
    private String phone;

    @SerializedName("captcha")
    private String captcha;

    public SoftFoundPasswordVerify(String phone, String captcha) {
        this.phone = phone;
        this.captcha = captcha;
    }
}
