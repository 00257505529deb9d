/*
 * Print request for a PC that wraps the sale order details as "message", with a token and
 * projectId preset to "wholesale".
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PrintOnPCInfo {
    @SerializedName("project_id")
    public String projectId = "wholesale";
    @SerializedName("token")
    public String token;
    @SerializedName("message")
    public SaleOrderDetailInfo saleOrderDetailInfo;
}
