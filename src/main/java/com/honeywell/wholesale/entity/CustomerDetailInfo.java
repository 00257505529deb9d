/*
 * Request body naming a shop and a customer, used to ask for that customer's details. Its private
 * fields are reached through getters and setters and are written by Gson under snake_case keys.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CustomerDetailInfo {
    @SerializedName("shop_id")
    private long shopId;

    @SerializedName("customer_id")
    private long customerId;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    /**
     * The ids are taken as int and widened to long. Ids above Integer.MAX_VALUE must therefore go
     * through the setters instead.
     */
    public CustomerDetailInfo(int shopId, int customerId) {
        this.shopId = shopId;
        this.customerId = customerId;
    }

    /**
     * Leaves both ids at 0 until the setters assign them.
     */
    public CustomerDetailInfo() {
    }

    @Override
    public String toString() {
        return "CustomerDetailInfo{" +
                "shopId=" + shopId +
                ", customerId=" + customerId +
                '}';
    }
}
