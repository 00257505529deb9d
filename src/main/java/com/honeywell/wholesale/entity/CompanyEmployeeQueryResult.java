/*
 * Holds a Gson-mapped employee query reply: a totalTime value and a list of UserList records. Each
 * record holds one employee's ids, contact details and two picture lists. Callers that need to
 * edit a record without touching the parsed one should work on the result of UserList.copy.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CompanyEmployeeQueryResult {
    /**
     * Read from the JSON key "totalTime"; the class never uses it beyond toString.
     */
    @SerializedName("totalTime")
    public long totalTime;

    /**
     * The JSON key is "userList", singular, even though the field is named userLists.
     */
    @SerializedName("userList")
    public ArrayList<UserList> userLists; 

    @Override
    public String toString() {
        // Each element of userLists is printed through UserList.toString, so one call dumps every
        // employee record.
        return "CompanyEmployeeQueryResult{" +
                "totalTime=" + totalTime +
                ", userLists=" + userLists +
                '}';
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing
     * CompanyEmployeeQueryResult; a record made by copy shares the same enclosing object as the
     * record it came from.
     */
    public class UserList{
        @SerializedName("employee_id")
        public long employeeId;
        @SerializedName("business")
        public long business;
        @SerializedName("employee_phone")
        public String employeePhone;
        @SerializedName("expire_date")
        public String expireDate;
        @SerializedName("role_id")
        public long roleId;
        @SerializedName("shop_id")
        public long shopId;
        @SerializedName("employee_name")
        public String employeeName;
        @SerializedName("login_name")
        public String loginName;
        @SerializedName("pic_src")
        public List<String> picSrc;
        @SerializedName("pic_hd_src")
        public List<String> picHdSrc;

        /**
         * Scalars and strings are assigned directly, but both picture lists are rebuilt as new
         * ArrayLists. Adding to or removing from the copy's lists therefore leaves the original's
         * lists unchanged. Both picSrc and picHdSrc must be non-null, since addAll with a null
         * argument throws NullPointerException.
         */
        public UserList copy() {
            UserList u = new UserList();
            u.employeeId = employeeId;
            u.business = business;
            u.employeePhone = employeePhone;
            u.expireDate = expireDate;
            u.roleId = roleId;
            u.shopId = shopId;
            u.employeeName = employeeName;
            u.loginName = loginName;
            // The new list is filled from picSrc instead of sharing the reference. For example, a
            // source list of two URLs gives a copy list with the same two entries but a separate
            // identity.
            u.picSrc = new ArrayList<>();
            u.picSrc.addAll(picSrc);
            // This is the same rebuild as for picSrc, so the two lists in a copy are both
            // independent of the original.
            u.picHdSrc = new ArrayList<>();
            u.picHdSrc.addAll(picHdSrc);
            return u;
        }

        public long getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(long employeeId) {
            this.employeeId = employeeId;
        }

        public long getBusiness() {
            return business;
        }

        public void setBusiness(long business) {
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

        public long getRoleId() {
            return roleId;
        }

        public void setRoleId(long roleId) {
            this.roleId = roleId;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        /**
         * The live list is returned, not a copy, so changes made through it show up in this
         * record.
         */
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

        /**
         * employeePhone is printed without quotes, while the other string fields are wrapped in
         * single quotes.
         */
        @Override
        public String toString() {
            return "UserList{" +
                    "employeeId=" + employeeId +
                    ", business=" + business +
                    ", employeePhone=" + employeePhone +
                    ", expireDate='" + expireDate + '\'' +
                    ", roleId=" + roleId +
                    ", shopId=" + shopId +
                    ", employeeName='" + employeeName + '\'' +
                    ", loginName='" + loginName + '\'' +
                    ", picSrc=" + picSrc +
                    ", picHdSrc=" + picHdSrc +
                    '}';
        }
    }

}
