/*
 * Holds one record read by Gson, with each public field bound to a snake_case JSON key such as
 * employee_id or gmt_created. The all-field constructor also gives code a way to build records
 * directly. copy passes the current field values back through that constructor, so it produces a
 * separate object with equal contents.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class ExtraCostResult {

    @SerializedName("remark")
    public String remark;
    @SerializedName("employee_id")
    public String employeeId;
    @SerializedName("flow_type_id")
    public int flowTypeId;
    @SerializedName("gmt_modified")
    public String gmtModified;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("customer_phone")
    public String customerPhone;
    @SerializedName("company_id")
    public int companyId;
    @SerializedName("employee_name")
    public String employeeName;
    @SerializedName("gmt_created")
    public String gmtCreated;
    @SerializedName("customer_name")
    public String customerName;

    /**
     * Each argument goes straight into the field of the same name; copy relies on this parameter
     * order, so reordering parameters means changing copy as well.
     */
    public ExtraCostResult(String remark, String employeeId, int flowTypeId, String gmtModified,
                           boolean deleted, String customerPhone, int companyId, String employeeName,
                           String gmtCreated, String customerName) {
        this.remark = remark;
        this.employeeId = employeeId;
        this.flowTypeId = flowTypeId;
        this.gmtModified = gmtModified;
        this.deleted = deleted;
        this.customerPhone = customerPhone;
        this.companyId = companyId;
        this.employeeName = employeeName;
        this.gmtCreated = gmtCreated;
        this.customerName = customerName;
    }

    /**
     * The new object shares the same String references, but String is immutable, so assigning a
     * field on either object later leaves the other unchanged.
     */
    public ExtraCostResult copy() {
        return new ExtraCostResult(remark, employeeId, flowTypeId, gmtModified, deleted, customerPhone,
                companyId, employeeName, gmtCreated, customerName);
    }
}
