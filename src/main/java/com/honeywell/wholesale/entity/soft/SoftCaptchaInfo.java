/*
 * Request body carrying type, company phone and device id. The values are set once by the
 * constructor and only read through getters.
 */
package com.honeywell.wholesale.entity.soft;

import com.google.gson.annotations.SerializedName;

public class SoftCaptchaInfo {
    @SerializedName("type")
    private String type;

    @SerializedName("phone")
    private String phone; // 企业手机号

    @SerializedName("uid")
    private String uid; //设备ID

    public SoftCaptchaInfo(String type, String phone, String uid) {
        this.type = type;
        this.phone = phone;
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // All three values appear in single quotes, for example SoftCaptchaInfo{type='2',
        // phone='p', uid='u'}; a null value prints as 'null'.
        return "SoftCaptchaInfo{" +
                "type='" + type + '\'' +
                ", phone='" + phone + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
