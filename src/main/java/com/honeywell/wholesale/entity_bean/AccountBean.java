/*
 * Holds one employee's account record, and Gson reads and writes it. Each field is bound by
 * @SerializedName to a snake_case JSON key, so Java names can change freely but the annotation
 * strings must match the payload. The three constructors fill nothing, two, four or all eleven
 * fields. copy() builds a second instance through the eleven-argument constructor. Every field is
 * a long or an immutable String, so setters called on the copy leave the original unchanged. The
 * rest of the class is plain getters and setters with no checks, so null or empty strings pass
 * through as given.
 */
package com.honeywell.wholesale.entity_bean;

import com.google.gson.annotations.SerializedName;

public class AccountBean {

    //员工id
    @SerializedName("employee_id")
    private long employeeId;
    //图片路径
    @SerializedName("pic_src")
    private String picSrc;
    //商家名字
    @SerializedName("business")
    private String business;
    //电话
    @SerializedName("employee_phone")
    private String employeePhone;
    //过期时
    @SerializedName("expire_date")
    private String expireDate;
    //角色id
    @SerializedName("role_id")
    private String roleId;
    //门店id
    @SerializedName("shop_id")
    private String shopId;
    //员工名
    @SerializedName("employee_name")
    private String employeeName;
    //高清图片路径
    @SerializedName("pic_hd_src")
    private String picHdSrc;
    //登陆名
    @SerializedName("login_name")
    private String loginName;
    //过期时间
    @SerializedName("residue_date")
    private String residueDate;

    /**
     * Gson can build instances through this no-argument constructor; any key missing from the JSON
     * leaves employeeId at 0 and that String field null.
     */
    public AccountBean() {
    }

    /**
     * Sets only the ID and login name; the other nine fields stay null until set or deserialized.
     */
    public AccountBean(long employeeId, String loginName) {
        super();
        this.employeeId = employeeId;
        this.loginName = loginName;
    }

    /**
     * Fills the ID, login name, role and residueDate; picSrc, business, phone, expireDate, shopId,
     * name and picHdSrc stay null.
     */
    public AccountBean(long employeeId, String loginName, String roleId, String residueDate) {
        super();
        this.employeeId = employeeId;
        this.loginName = loginName;
        this.roleId = roleId;
        this.residueDate = residueDate;
    }

    /**
     * Parameters are positional and mostly Strings, so swapping two of them still compiles; copy()
     * depends on this exact order.
     */
    public AccountBean(long employeeId, String picSrc, String business,
                       String employeePhone, String expireDate, String roleId, String shopId,
                       String employeeName, String picHdSrc, String loginName,
                       String residueDate) {
        super();
        this.employeeId = employeeId;
        this.picSrc = picSrc;
        this.business = business;
        this.employeePhone = employeePhone;
        this.expireDate = expireDate;
        this.roleId = roleId;
        this.shopId = shopId;
        this.employeeName = employeeName;
        this.picHdSrc = picHdSrc;
        this.loginName = loginName;
        this.residueDate = residueDate;
    }

    /**
     * Passes every field in the constructor's order; a new field must be added here and to the
     * constructor, or copies silently drop it.
     */
    public AccountBean copy() {
        return new AccountBean(employeeId, picSrc, business, employeePhone, expireDate, roleId, shopId,
                employeeName, picHdSrc, loginName, residueDate);
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public String getPicSrc() {
        return picSrc;
    }

    public void setPicSrc(String picSrc) {
        this.picSrc = picSrc;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getEmployeePhone() {
        return employeePhone;
    }

    public void setEmployeePhone(String employeePhone) {
        this.employeePhone = employeePhone;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getPicHdSrc() {
        return picHdSrc;
    }

    public void setPicHdSrc(String picHdSrc) {
        this.picHdSrc = picHdSrc;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getResidueDate() {
        return residueDate;
    }

    public void setResidueDate(String residueDate) {
        this.residueDate = residueDate;
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
