/*
 * Request body for fetching one cost or income order's detail by shop, order type, operate type
 * and order id.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CostIncomeOrderDetailInfo {
    @SerializedName("shop_id")
    public long shopId;

    @SerializedName("order_type")
    public int orderType;                  //订单类型|是

    @SerializedName("operate_type")
    public int operateType;                  //结算方类型|是

    @SerializedName("order_id")
    public long orderId;                      //订单编号|是

    /**
     * Sets all four fields exactly as given. It adds no defaults and performs no checks.
     */
    public CostIncomeOrderDetailInfo(long shopId, int orderType, int operateType, long orderId) {
        this.shopId = shopId;
        this.orderType = orderType;
        this.operateType = operateType;
        this.orderId = orderId;
    }
}
