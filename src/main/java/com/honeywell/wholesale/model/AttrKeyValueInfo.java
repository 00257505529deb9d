/*
 * Pairs an attribute key with one of its values, each given as an id and a name, mapped by Gson to
 * snake_case JSON fields.
 */
package com.honeywell.wholesale.model;

import com.google.gson.annotations.SerializedName;

public class AttrKeyValueInfo {
    /**
     * Both ids default to -1, which stays in place when Gson fills a new object from JSON that
     * lacks the field, so an absent id reads as -1.
     */
    @SerializedName("attr_key_id")
    public long attrKeyId = -1;
    @SerializedName("attr_key_name")
    public String attrKeyName;
    @SerializedName("attr_value_id")
    public long attrValueId = -1;
    @SerializedName("attr_value_name")
    public String attrValueName;

    public long getAttrKeyId() {
        return attrKeyId;
    }

    public void setAttrKeyId(long attrKeyId) {
        this.attrKeyId = attrKeyId;
    }

    public String getAttrKeyName() {
        return attrKeyName;
    }

    public void setAttrKeyName(String attrKeyName) {
        this.attrKeyName = attrKeyName;
    }

    public long getAttrValueId() {
        return attrValueId;
    }

    public void setAttrValueId(long attrValueId) {
        this.attrValueId = attrValueId;
    }

    public String getAttrValueName() {
        return attrValueName;
    }

    public void setAttrValueName(String attrValueName) {
        this.attrValueName = attrValueName;
    }

    /**
     * Makes a field-by-field copy in which a null key or value name becomes an empty string, so
     * users of the copy need no null checks on names; ids are copied unchanged, including -1.
     */
    public AttrKeyValueInfo copy(){
        AttrKeyValueInfo attr = new AttrKeyValueInfo();
        attr.attrKeyId = this.attrKeyId;
        attr.attrKeyName = this.attrKeyName == null ? "" : this.attrKeyName;
        attr.attrValueId = this.attrValueId;
        attr.attrValueName = this.attrValueName == null ? "" : this.attrValueName;
        return attr;
    }
}
