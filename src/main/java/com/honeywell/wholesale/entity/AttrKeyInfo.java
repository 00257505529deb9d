/*
 * Describes one attribute key by id, name and company id, with -1 marking an unset id. It can copy
 * itself or produce a key-value pair with no value chosen.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.model.AttrKeyValueInfo;

public class AttrKeyInfo {

    @SerializedName("attr_key_id")
    public long attrId=-1;
    @SerializedName("attr_key_name")
    public String attrKeyName;
    @SerializedName("company_id")
    public long companyId=-1;


    /**
     * Builds a new instance and copies all three fields one by one. The name string reference is
     * shared.
     */
    public AttrKeyInfo copy(){
        AttrKeyInfo newKeyInfo = new AttrKeyInfo();
        newKeyInfo.attrId = this.attrId;
        newKeyInfo.attrKeyName = this.attrKeyName;
        newKeyInfo.companyId = this.companyId;
        return newKeyInfo;
    }

    /**
     * Fills an AttrKeyValueInfo with this key's id and name, value id -1 and an empty value name.
     * -1 is the same unset marker this class uses for its ids.
     */
    public AttrKeyValueInfo getKeyValueDefault(){
        AttrKeyValueInfo keyValue =  new AttrKeyValueInfo();
        keyValue.attrKeyId = this.attrId;
        keyValue.attrKeyName = this.attrKeyName;
        keyValue.attrValueId = -1;
        keyValue.attrValueName = "";
        return keyValue;
    }

}
