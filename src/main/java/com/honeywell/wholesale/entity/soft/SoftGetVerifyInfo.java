package com.honeywell.wholesale.entity.soft;

import com.google.gson.annotations.SerializedName;

/**
 * Request for an SMS verify code: the purpose ("1" register, "4" forgotten password) and the
 * phone number it goes to.
 */
public class SoftGetVerifyInfo {
    /**
     * {
     * "type":"1",
     * "phone":"1xxxxxxxxxx"
     * }
     */

    @SerializedName("type")
    private String type;

    @SerializedName("phone")
    private String phone;

    public SoftGetVerifyInfo(String type, String phone) {
        this.type = type;
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
