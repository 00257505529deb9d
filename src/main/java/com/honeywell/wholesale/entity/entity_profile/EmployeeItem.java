/*
 * Holds an employee account record mapped from JSON by Gson, with public fields for identity,
 * role, shop, login details, picture lists and a remaining-time pair. copy builds a snapshot for
 * editing: scalar and string values are assigned across, while the four picture lists are rebuilt
 * into new ArrayLists, so changes to the copy's lists leave the source untouched.
 * getResidueDate(Context) turns the remaining-time pair into display text using the app's month
 * and day string resources.
 */
package com.honeywell.wholesale.entity.entity_profile;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.R;

import java.util.ArrayList;
import java.util.List;

public class EmployeeItem {
    @SerializedName("employee_id")
    public long employeeId;

    @SerializedName("business")
    public long business;

    @SerializedName("employee_phone")
    public String employeePhone;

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

    @SerializedName("pic_src_list")
    public List<String> picSrcList;

    @SerializedName("del_pic_list")
    public ArrayList<String> delPicList;

    @SerializedName("login_phone")
    public String loginPhone;

    @SerializedName("password")
    public String password;

    @SerializedName("role_name")
    public String roleName;

    @SerializedName("company_account")
    public String companyAccount;

    @SerializedName("expire_date")
    public String expireDate;

    /**
     * Read by getResidueDate(Context) as exactly two numbers, the first shown with the month label
     * and the second with the day label; any other length is treated as absent.
     */
    @SerializedName("residue_date")
    public List<Integer> residueDate;

    @Override
    public String toString() {
        return "EmployeeItem{" +
                "employeeId=" + employeeId +
                ", business=" + business +
                ", employeePhone='" + employeePhone + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", roleId=" + roleId +
                ", roleName='" + roleName + '\'' +
                ", shopId=" + shopId +
                ", employeeName='" + employeeName + '\'' +
                ", loginName='" + loginName + '\'' +
                ", picSrc=" + picSrc +
                ", picHdSrc=" + picHdSrc +
                ", loginPhone='" + loginPhone + '\'' +
                ", password='" + password + '\'' +
                ", companyAccount='" + companyAccount + '\'' +
                ", residueDate=" + residueDate +
                ", picSrcList=" + picSrcList +
                ", delPicList=" + delPicList +
                '}';
    }

    /**
     * password and companyAccount are not assigned here, so both stay null in the result.
     */
    public EmployeeItem copy() {
        EmployeeItem result = new EmployeeItem();
        result.employeeId = employeeId;
        result.business = business;
        result.employeePhone = employeePhone;
        result.expireDate = expireDate;
        result.roleId = roleId;
        result.shopId = shopId;
        result.employeeName = employeeName;
        result.loginName = loginName;
        // This list is assigned by reference, unlike the picture lists below, so the copy and the
        // source share one residueDate list.
        result.residueDate = residueDate;
        result.loginPhone = loginPhone;
        result.roleName = roleName;
        {
            // Each of the four blocks copies one list element by element; a null or empty source
            // yields a new empty list, so the copy never holds null for these four fields.
            List<String> tmp = new ArrayList<>();
            if (null != picSrc && picSrc.size() > 0) {
                for (int i = 0; i < picSrc.size(); i++) {
                    tmp.add(picSrc.get(i));
                }
            }
            result.picSrc = tmp;
        }
        {
            List<String> tmp = new ArrayList<>();
            if (null != picHdSrc && picHdSrc.size() > 0) {
                for (int i = 0; i < picHdSrc.size(); i++) {
                    tmp.add(picHdSrc.get(i));
                }
            }
            result.picHdSrc = tmp;
        }
        {
            List<String> tmp = new ArrayList<>();
            if (null != picSrcList && picSrcList.size() > 0) {
                for (int i = 0; i < picSrcList.size(); i++) {
                    tmp.add(picSrcList.get(i));
                }
            }
            result.picSrcList = tmp;
        }
        {
            ArrayList<String> tmp = new ArrayList<>();
            if (null != delPicList && delPicList.size() > 0) {
                for (int i = 0; i < delPicList.size(); i++) {
                    tmp.add(delPicList.get(i));
                }
            }
            result.delPicList = tmp;
        }
        return result;
    }

    public List<Integer> getResidueDate() {
        return residueDate;
    }

    public void setResidueDate(List<Integer> residueDate) {
        this.residueDate = residueDate;
    }

    /**
     * Returns "" unless the list holds exactly two values; for [3, 12] it returns "3", the month
     * label, a space, "12" and the day label joined together.
     */
    public String getResidueDate(Context ctx) {
        if (residueDate == null || residueDate.size() != 2) {
            return "";
        } else {
            return String.valueOf(residueDate.get(0)) + ctx.getString(R.string.ws_month) + " " + String.valueOf(residueDate.get(1)) + ctx.getString(R.string.ws_day);
        }
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }
}
