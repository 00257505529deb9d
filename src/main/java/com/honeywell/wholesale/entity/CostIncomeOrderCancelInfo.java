/*
 * Request body for cancelling one cost or income order, identified by order type, operate type and
 * order id.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CostIncomeOrderCancelInfo {

    @SerializedName("order_type")
    public int orderType;//	订单类型|是

    @SerializedName("operate_type")
    public int operateType;                  //结算方类型|是

    @SerializedName("order_id")
    public long orderId;                      //订单编号|是

    /**
     * Sets all three fields with no checks. Each one is marked as required in its field comment.
     */
    public CostIncomeOrderCancelInfo(int orderType, int operateType, long orderId) {
        this.orderType = orderType;
        this.operateType = operateType;
        this.orderId = orderId;
    }
}
