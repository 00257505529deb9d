/*
 * Holds the tag value id that Gson reads from tag_value_id.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class TagValueAddResult {
    @SerializedName("tag_value_id")
    public long tagValueId;//接口返回的标签值id
}
