/*
 * Builds a registration request on top of UserInfo. The company account, login name and password
 * go to the superclass constructor. This class adds the full company name, province and city ids,
 * contact, invite code, phone and code, each under the key in its annotation. Every value is fixed
 * at construction and only read back through getters.
 */
package com.honeywell.wholesale.entity.soft;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.UserInfo;

public class SoftRegisterInfo extends UserInfo {
    /*
{
    "company_account": "66666666",
    "login_name": "demo",
    "company_full_name": "企业全称",
    "province_id": "440000",
    "city_id": "440300",
    "contact": "联系人",
    "login_phone": "1xxxxxxxxxx",  //登录手机
    "invite_code": "邀请码",
    "captcha": "1234",
    "phone": "手机号",
    "vcode": "验证码",
    "password": "<password_hash>",
    "push_token_id": "xxxxxxxxxxxxxx"
}
     */

    @SerializedName(value = "company_full_name")
    private String company_full_name; // 企业全称

    @SerializedName(value = "province_id")
    private String province_id; // 省份id

    @SerializedName(value = "city_id")
    private String city_id; // 城市id

    @SerializedName(value = "contact")
    private String contact; // 联系人

    @SerializedName(value = "invite_code")
    private String invite_code; // 邀请码

    @SerializedName(value = "phone")
    private String phone; // 验证手机

    /**
     * The Java field is named vcode, but Gson reads and writes it under the verify_code key.
     */
    @SerializedName(value = "verify_code")
    private String vcode; // 手机验证码


    /**
     * The first three arguments go to UserInfo and the remaining seven are stored in parameter
     * order; no argument is checked for null or empty.
     */
    public SoftRegisterInfo(String companyAccount, String loginName, String password,
                            String company_full_name, String province_id, String city_id,
                            String contact, String invite_code, String phone, String vcode) {
        super(companyAccount, loginName, password);
        this.company_full_name = company_full_name;
        this.province_id = province_id;
        this.city_id = city_id;
        this.contact = contact;
        this.invite_code = invite_code;
        this.phone = phone;
        this.vcode = vcode;
    }

    public String getCompany_full_name() {
        return company_full_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getContact() {
        return contact;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getPhone() {
        return phone;
    }

    public String getVcode() {
        return vcode;
    }

    @Override
    public String toString() {
        // The two inherited values come from the UserInfo getters and the password is not printed.
        // The prefix reads SoftUserInfo, and the contact value carries the label loginPhone.
        return "SoftUserInfo{" +
                "company_account='" + getCompany_account() + '\'' +
                ", login_name='" + getLogin_name() + '\'' +
                ", company_full_name='" + company_full_name + '\'' +
                ", province_id='" + province_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", loginPhone='" + contact + '\'' +
                ", invite_code='" + invite_code + '\'' +
                ", phone='" + phone + '\'' +
                ", vcode='" + vcode + '\'' +
                '}';
    }
}
