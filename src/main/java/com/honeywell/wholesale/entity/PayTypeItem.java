/*
 * Gson-mapped pay type code with a flag that says whether it is enabled.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PayTypeItem {
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("pay_type")
    public int payType;
}
