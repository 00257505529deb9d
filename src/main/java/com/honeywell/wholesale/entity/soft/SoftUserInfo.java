/*
 * Builds a login request on top of UserInfo, adding login type, captcha, device id, phone and
 * code. The three constructors fill different subsets of these. captcha, phone and vcode start as
 * empty strings, so Gson writes them as "" instead of dropping them when unset. The push token is
 * a superclass field that this class reads and writes through overrides.
 */
package com.honeywell.wholesale.entity.soft;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.UserInfo;

public class SoftUserInfo extends UserInfo {
    // 请求数据
    /*{
        "type":"2",
        "company_account":"88888888",
        "login_name":"demo",
        "password":"<password_hash>",
        "captcha":"123",
        "uid":"<device_id>"
    }*/

    @SerializedName("type") // 登录类型
    private String type;

    @SerializedName("captcha") // 验证码
    private String captcha = "";

    @SerializedName("uid") // 设备id
    private String uid;

    @SerializedName(value = "phone")
    private String phone = "";

    @SerializedName(value = "vcode")
    private String vcode = "";

    public SoftUserInfo(String companyAccount, String loginName, String password) {
        super(companyAccount, loginName, password);
    }

    /**
     * Sets the captcha and the inherited push token, while type and uid stay null.
     */
    public SoftUserInfo(String companyAccount, String loginName, String password, String captcha, String push_token) {
        super(companyAccount, loginName, password);
        this.captcha = captcha;
        this.push_token = push_token;
    }

    /**
     * Sets type, captcha and uid, leaving the push token as the superclass constructor left it.
     */
    public SoftUserInfo(String companyAccount, String loginName, String password,
                        String type, String captcha, String uid) {
        super(companyAccount, loginName, password);
        this.type = type;
        this.captcha = captcha;
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getPhone() {
        return phone;
    }

    public String getVcode() {
        return vcode;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getPush_token() {
        return push_token;
    }

    @Override
    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    @Override
    public String toString() {
        // Shows only this class's five fields; the account, login name, password and push token
        // are left out.
        return "SoftUserInfo{" +
                "type='" + type + '\'' +
                ", captcha='" + captcha + '\'' +
                ", uid='" + uid + '\'' +
                ", phone='" + phone + '\'' +
                ", vcode='" + vcode + '\'' +
                '}';
    }
}

/*
[通用返回结果]
{
        "flag": 0, // 成功或者失败， 0 代表成功，其他代表失败
       "msg": "ok",
        "err_id":xxxx
        }

*/
