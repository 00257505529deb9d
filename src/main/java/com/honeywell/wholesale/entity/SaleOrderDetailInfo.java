/*
 * Identifies one sale order by shop, sale id and order number for Gson. orderType defaults to 0,
 * and printType also starts at Java's 0. toString prints all five fields, orderType first.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SaleOrderDetailInfo {
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("sale_id")
    public long saleId;
    @SerializedName("order_number")
    public String orderNumber;
    @SerializedName("order_type")
    public int orderType = 0;
    @SerializedName("print_type")
    public int printType;

    @Override public String toString() {
        return "SaleOrderDetailInfo{" +
            "orderType=" + orderType +
            ", shopId=" + shopId +
            ", saleId=" + saleId +
            ", orderNumber='" + orderNumber + '\'' +
            ", printType=" + printType +
            '}';
    }
}
