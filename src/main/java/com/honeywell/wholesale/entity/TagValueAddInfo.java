/*
 * Carries a tag key and a new value name; tagKeyName has no annotation, so Gson uses its field
 * name as the key.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class TagValueAddInfo {
    public String tagKeyName;//标签的名称
    @SerializedName("tag_key_id")
    public long tagKeyId;//标签的id
    @SerializedName("tag_value_name")
    public String tagValueName;//标签值
}
