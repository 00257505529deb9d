/*
 * Gson-mapped pair of role_id and type, where type stays 0 unless set.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PrivGetInfo {
    @SerializedName("role_id")
    public long roleId;
    @SerializedName("type")
    public long type = 0;
}
