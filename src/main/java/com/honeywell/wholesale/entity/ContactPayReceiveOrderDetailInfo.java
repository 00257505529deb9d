/*
 * Request body for one pay and receive order's detail. One constructor addresses the order by
 * settle id and the other by order id with explicit operate and order types.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class ContactPayReceiveOrderDetailInfo {
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("settle_id")
    public long settleId;
    @SerializedName("order_id")
    public long orderId;
    @SerializedName("operate_type")
    public int operateType;
    @SerializedName("order_type")
    public int orderType = 7;

    /**
     * Looks an order up by settleId. orderId and operateType stay 0, and orderType is set to 7,
     * the same value as its field initializer.
     */
    public ContactPayReceiveOrderDetailInfo(long shopId, long settleId) {
        this.settleId = settleId;
        this.shopId = shopId;
        this.orderType = 7;
    }

    /**
     * Looks an order up by orderId. settleId stays 0, and orderType takes the caller's value
     * instead of the default 7.
     */
    public ContactPayReceiveOrderDetailInfo(long shopId, long orderId, int operateType, int orderType) {
        this.shopId = shopId;
        this.orderId = orderId;
        this.operateType = operateType;
        this.orderType = orderType;
    }
}
