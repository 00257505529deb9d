package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Login request: company account, login name, password (hashed before sending) and the push
 * token of the device. Registration and the soft login extend it.
 */
public class UserInfo {
    /*{
        "company_account":"88888888",
        "login_name":"demo",
        "password":"<password_hash>",
        "push_token_id":"xxxxxxxxxxxxxx"
    }*/

    @SerializedName("company_account")
    private String company_account;

    @SerializedName("login_name")
    private String login_name;

    @SerializedName("password")
    private String password;

    @SerializedName("push_token_id")
    protected String push_token;

    public UserInfo(String company_account, String login_name, String password) {
        this.company_account = company_account;
        this.login_name = login_name;
        this.password = password;
    }

    public String getCompany_account() {
        return company_account;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }
}
