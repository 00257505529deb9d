/*
 * Gson request body for looking up a company's employees, sending the company account as
 * company_account.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Class: 公司员工查询参数实体类
 */

public class CompanyEmployeeQueryInfo {

    @SerializedName("company_account")
    public String companyAccount;

    @Override
    public String toString() {
        return "CompanyEmployeeQueryInfo{" +
                "companyAccount='" + companyAccount + '\'' +
                '}';
    }
}
