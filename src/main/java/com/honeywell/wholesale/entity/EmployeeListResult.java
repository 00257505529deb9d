/*
 * Gson fills the two public fields from a response's userList array and totalTime number, and
 * toString prints totalTime first, then the employee list.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;

import java.util.ArrayList;

public class EmployeeListResult {

    @SerializedName("userList")
    public ArrayList<EmployeeItem> employeeItems;

    @SerializedName("totalTime")
    public long totalTime;

    @Override
    public String toString() {
        return "EmployeeListResult{" +
                "totalTime=" + totalTime +
                ", employeeItems=" + employeeItems +
                '}';
    }
}
