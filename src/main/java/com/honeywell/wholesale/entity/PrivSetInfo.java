/*
 * Gson-mapped body pairing a role id with a list of PrivItem entries, under the keys role_id and
 * priv_list.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrivSetInfo {
    @SerializedName("role_id")
    public long roleId;
    @SerializedName("priv_list")
    public ArrayList<PrivItem> privItems;
}
