/*
 * Request body for an online payment on an order; payType starts at 1 unless the caller sets it.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class OnlinePayInfo {
    @SerializedName("order_type")
    public int orderType;
    @SerializedName("sale_id")
    public long saleId;
    @SerializedName("pay_type")
    public int payType = 1;
    @SerializedName("income")
    public double income;
    @SerializedName("auth_code")
    public String authCode;
}
