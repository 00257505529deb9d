/*
 * Holds two account feature flags read from JSON through Gson; both stay true when a response
 * leaves out their key.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

/**
 * 账户信息
 */
public class AccountInfo {
    @SerializedName("imprest_flag") public boolean imprestFlag = true;    // 开启备用金功能时，此字段true
    @SerializedName("advances_flag") public boolean advancesFlag = true;   // 开启备用金功能且账户下有流水时，此字段true
}
