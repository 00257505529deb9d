/*
 * Pairs a shop id with the cashier_switch flag, which is stored in switchX.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SetPayOfflineInfo {
    @SerializedName("shop_id")
    public long shopId;

    @SerializedName("cashier_switch")
    public boolean switchX;
}
