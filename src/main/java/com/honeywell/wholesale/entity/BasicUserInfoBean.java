/*
 * Holds the signed-in user's credentials, session token, role, profile, company and current shop
 * in one mutable bean. A login flow can build it from a UserInfo request, which gives the
 * credentials only, and then fill the rest from the server's UserResult through updateUserResult,
 * which also marks the user as logged in. It can also be rebuilt field by field through the two
 * long constructors. Only the first shop in the result becomes the current shopId and shopName.
 * ResourceConfig goes through copy() when it is set by the 22-argument constructor or the setter
 * and when it is read. Reads fall back to a new default instance when none is stored.
 */
package com.honeywell.wholesale.entity;

import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity.soft.ResourceConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: 用户基础信息实体类
 */

public class BasicUserInfoBean {

    private String phone;
    private String companyCode;
    private String eid;
    private String password;
    private String token;
    private long role;
    private String roleName;
    // 对应web端的role_id,数据库角色表主键id
    private long pkRole;
    private String name;
    /**
     * The picture lists are assigned by reference in every constructor, setter and
     * updateUserResult, and the getters hand back that same reference.
     */
    private List<String> picSrc;
    private List<String> picHdSrc;
    private String companyName;
    private long employeeId;
    private long shopId;
    private String shopName;
    private String companyCreatedTime;
    private long accountCreateTime;
    private String loginPhone;
    /**
     * Can be null after the no-argument, UserInfo-only or 14-argument constructors.
     * getResourceConfig covers that case by returning a new default instance.
     */
    private ResourceConfig resourceConfig;
    private long companyId;
    // true已开启线上收款模式,false未开启
    private boolean enableOnlinePay;

    /**
     * Becomes true only through updateUserResult, a true argument to a constructor, or
     * setLoginStatus. The UserInfo-only constructor leaves it false.
     */
    private boolean loginStatus = false;

    /**
     * All fields stay at Java defaults until setters or the update methods fill them.
     */
    public BasicUserInfoBean() {

    }


    /**
     * Sets only companyCode, eid and password. Token, role and shop data stay unset and
     * loginStatus stays false until updateUserResult is called.
     */
    public BasicUserInfoBean(UserInfo userInfo) {
        this.updateUserInfo(userInfo);
    }

    /**
     * Combines the credentials the user entered with the server's login result. The two update
     * methods write separate fields, so the bean ends up holding both sets.
     */
    public BasicUserInfoBean(UserInfo userInfo, UserResult userResult) {
        this.updateUserInfo(userInfo);
        this.updateUserResult(userResult);
    }

    /**
     * Leaves companyCreatedTime, loginPhone, resourceConfig, accountCreateTime, pkRole, roleName,
     * enableOnlinePay and companyId at their defaults.
     */
    public BasicUserInfoBean(String phone, String companyCode, String eid, String password, String token, long role,
                             String name, List<String> picSrc, List<String> picHdSrc, String companyName, long employeeId, long shopId,
                             String shopName, boolean loginStatus) {
        this.phone = phone;
        this.companyCode = companyCode;
        this.eid = eid;
        this.password = password;
        this.token = token;
        this.role = role;
        this.name = name;
        this.picSrc = picSrc;
        this.picHdSrc = picHdSrc;
        this.companyName = companyName;
        this.employeeId = employeeId;
        this.shopId = shopId;
        this.shopName = shopName;
        this.loginStatus = loginStatus;
    }

    /**
     * Sets every field. The resourceConfig argument must be non-null, because copy() is called on
     * it directly with no null check.
     */
    public BasicUserInfoBean(String shopName, String phone, String companyCode, String eid, String password, String
            token, long role, String name, List<String>
                                     picSrc, List<String> picHdSrc, String companyName, long employeeId, long shopId, boolean loginStatus, String companyCreatedTime,
                             String loginPhone, ResourceConfig resourceConfig, long accountCreateTime, long pkRole, String roleName, boolean enableOnlinePay, long companyId) {
        this.setShopName(shopName);
        this.phone = phone;
        this.companyCode = companyCode;
        this.eid = eid;
        this.password = password;
        this.token = token;
        this.role = role;
        this.name = name;
        this.picSrc = picSrc;
        this.picHdSrc = picHdSrc;
        this.companyName = companyName;
        this.employeeId = employeeId;
        this.shopId = shopId;
        this.loginStatus = loginStatus;
        this.companyCreatedTime = companyCreatedTime;
        this.accountCreateTime = accountCreateTime;
        this.loginPhone = loginPhone;
        this.resourceConfig = resourceConfig.copy();
        this.pkRole = pkRole;
        this.roleName = roleName;
        this.enableOnlinePay = enableOnlinePay;
        this.companyId = companyId;
    }

    /**
     * Maps the login request onto the bean: the company account becomes companyCode, the login
     * name becomes eid, and the password is kept as entered.
     */
    public void updateUserInfo(UserInfo userInfo) {
        this.companyCode = userInfo.getCompany_account();
        this.eid = userInfo.getLogin_name();
        this.password = userInfo.getPassword();
    }

    /**
     * Fills the token, role, profile, company and shop fields from the login response and marks
     * the user logged in. pkRole and enableOnlinePay are read from public fields, the rest through
     * getters. resourceConfig is stored as returned, without copy().
     */
    public void updateUserResult(UserResult userResult) {
        this.token = userResult.getToken();
        this.role = userResult.getRole();
        this.roleName = userResult.getRoleName();
        this.pkRole = userResult.pkRoleId;
        this.name = userResult.getName();
        this.companyName = userResult.getCompanyName();
        this.companyCreatedTime = userResult.getCompanyCreatedTime();
        this.companyId = userResult.getCompanyId();
        this.employeeId = userResult.getEmployeeId();
        this.picHdSrc = userResult.getPicHdSrc();
        this.picSrc = userResult.getPicSrc();
        this.phone = userResult.getEmployeePhone();
        this.loginPhone = userResult.getLoginPhone();
        this.enableOnlinePay = userResult.enableOnlinePay;

        // Only the first shop is used: with shops [A (id 7), B (id 9)], shopId becomes 7. A null
        // or empty list leaves the previous shopId and shopName in place.
        ArrayList<ShopItem> shopItems = (ArrayList<ShopItem>) userResult.getShopItems();
        if (shopItems != null && shopItems.size() > 0) {
            ShopItem shopItem = shopItems.get(0);
            this.setShopId(shopItem.getShopId());
            this.setShopName(shopItem.getShopName());
        }

        // Set even when no shop was found, so a fresh bean can be logged in while shopId is still
        // 0.
        this.loginStatus = true;
        this.accountCreateTime = userResult.getAccountCreateTime();
        this.resourceConfig = userResult.getResourceConfig();
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public boolean isEnableOnlinePay() {
        return enableOnlinePay;
    }

    public void setEnableOnlinePay(boolean enableOnlinePay) {
        this.enableOnlinePay = enableOnlinePay;
    }

    public long getPkRole() {
        return pkRole;
    }

    public void setPkRole(long pkRole) {
        this.pkRole = pkRole;
    }

    public long getAccountCreateTime() {
        return accountCreateTime;
    }

    public void setAccountCreateTime(long accountCreateTime) {
        this.accountCreateTime = accountCreateTime;
    }

    public ResourceConfig getResourceConfig() {
        // With no config stored, it returns a new default ResourceConfig instead of null.
        // Otherwise it returns the result of copy() on the stored instance.
        return resourceConfig==null? new ResourceConfig():resourceConfig.copy();
    }

    public void setResourceConfig(ResourceConfig resourceConfig) {
        // Passing null throws NullPointerException, because copy() is called on the argument.
        this.resourceConfig = resourceConfig.copy();
    }

    public String getCompanyCreatedTime() {
        return companyCreatedTime;
    }

    public void setCompanyCreatedTime(String companyCreatedTime) {
        this.companyCreatedTime = companyCreatedTime;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public String getTokenCookie() {
        // Prefixes the token for use as a cookie value. Token "abc" gives "token=abc", and a null
        // token gives "token=null" through string concatenation.
        return "token=" + token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getRole() {
        return role;
    }

    /**
     * The int overload widens into the long field, so setRole(3) and setRole(3L) store the same
     * value.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(long role) {
        this.role = role;
    }

    public List<String> getPicSrc() {
        return picSrc;
    }

    public void setPicSrc(List<String> picSrc) {
        this.picSrc = picSrc;
    }

    public List<String> getPicHdSrc() {
        return picHdSrc;
    }

    public void setPicHdSrc(List<String> picHdSrc) {
        this.picHdSrc = picHdSrc;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public String toString() {
        // Lists all fields except enableOnlinePay and companyId.
        return "BasicUserInfoBean{" +
                "phone='" + phone + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", companyCreatedTime='" + companyCreatedTime + '\'' +
                ", eid='" + eid + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", role=" + role +
                ", roleName='" + roleName + '\'' +
                ", pkRole=" + pkRole +
                ", name='" + name + '\'' +
                ", picSrc=" + picSrc +
                ", picHdSrc=" + picHdSrc +
                ", companyName='" + companyName + '\'' +
                ", employeeId=" + employeeId +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", loginPhone='" + loginPhone + '\'' +
                ", loginStatus=" + loginStatus +
                ", accountCreateTime=" + accountCreateTime +
                ", resourceConfig=" + resourceConfig +
                '}';
    }
}
