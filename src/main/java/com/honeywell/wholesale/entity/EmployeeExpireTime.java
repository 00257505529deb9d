/*
 * Gson body pairing an employee_id with a month count under month_num.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class EmployeeExpireTime {

    @SerializedName("employee_id")
    public long employeeId;
    @SerializedName("month_num")
    public long monthNum;
}
