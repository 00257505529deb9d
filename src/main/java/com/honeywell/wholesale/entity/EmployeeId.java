/*
 * Gson body carrying a single employee_id value.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class EmployeeId {

    @SerializedName("employee_id")
    public long employeeId;
}
