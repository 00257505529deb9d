package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Class: 是否开启收银员收款权限
 */

public class CashierCollectionInfo {
    // 是否开启收银员收款权限
    @SerializedName("cashier_collection_switch")
    public boolean cashierCollectionSwitch;
    // 退货权限
    @SerializedName("refund_flag")
    public int refundFlag;
}
