/*
 * Wraps a single attr_key_id value for Gson.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class AttrKeyIdInfo {

    @SerializedName("attr_key_id")
    public long attrId;
}
