/*
 * Wraps a single attr_key_name string for Gson.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class AttrKeyNameInfo {

    @SerializedName("attr_key_name")
    public String attrKeyName;
}
