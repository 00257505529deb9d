/*
 * Holds the login answer as Gson maps it from JSON, each field filled from the key in its
 * SerializedName. Fields without a matching key keep their defaults: 0 or false for primitives,
 * null for strings and objects. The getters only read; pkRoleId and enableOnlinePay are public and
 * read directly.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity.soft.ResourceConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Login answer: the session token, the employee's role and identity, the company, the shops the
 * employee may work in and the company's resource limits.
 */
public class UserResult {

    @SerializedName("token")
    private String token;

    /**
     * A number separate from pkRoleId below; both are kept, and neither is derived from the other.
     */
    @SerializedName("role")
    private long role;

    @SerializedName("role_name")
    private String roleName;

    // 对应web端的role_id,数据库角色表主键id
    @SerializedName("role_id")
    public long pkRoleId;

    @SerializedName("name")
    private String name;

    @SerializedName("company_name")
    private String companyName;

    /**
     * A string, unlike accountCreateTime below, which is a long.
     */
    @SerializedName("company_created_time")
    private String companyCreatedTime;

    @SerializedName("company_id")
    private long companyId;

    @SerializedName("employee_id")
    private long employeeId;

    /**
     * Empty, not null, when the answer has no pictures: the stored login info counts them.
     */
    @SerializedName("pic_hd_src")
    private List<String> picHdSrc = new ArrayList<>();

    @SerializedName("pic_src")
    private List<String> picSrc = new ArrayList<>();

    @SerializedName("employee_phone")
    private String employeePhone;

    @SerializedName("login_phone")
    private String loginPhone;

    /**
     * Has no initializer, unlike the picture lists, so it stays null when the answer has no
     * "shop_list".
     */
    @SerializedName("shop_list")
    private ArrayList<ShopItem> shopItems;

    /**
     * Null when the answer has no "resource_config".
     */
    @SerializedName("resource_config")
    private ResourceConfig resourceConfig;

    @SerializedName("account_create_time")
    private long accountCreateTime;

    // true已开启线上收款模式,false未开启
    @SerializedName("enable_online_pay")
    public boolean enableOnlinePay;

    public String getToken() {
        return token;
    }

    public long getRole() {
        return role;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyCreatedTime() {
        return companyCreatedTime;
    }

    public long getCompanyId() {
        return companyId;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
     */
    public List<String> getPicHdSrc() {
        return picHdSrc;
    }

    public List<String> getPicSrc() {
        return picSrc;
    }

    public String getEmployeePhone() {
        return employeePhone;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    /**
     * May be null (see shopItems); callers need to check before iterating.
     */
    public List<ShopItem> getShopItems() {
        return shopItems;
    }

    public ResourceConfig getResourceConfig() {
        return resourceConfig;
    }

    public long getAccountCreateTime() {
        return accountCreateTime;
    }
}
