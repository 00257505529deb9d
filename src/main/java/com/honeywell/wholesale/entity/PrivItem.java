/*
 * One privilege entry whose JSON "enable" key maps to the selected field; copy() duplicates all
 * three fields, so toggling selected on a copy leaves the original unchanged.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PrivItem {
    @SerializedName("priv_id")
    public long privId;
    @SerializedName("enable")
    public boolean selected;
    @SerializedName("priv_name_zh")
    public String privNameZh;

    public PrivItem copy() {
        PrivItem item = new PrivItem();
        item.privId = this.privId;
        item.selected = this.selected;
        item.privNameZh = this.privNameZh;
        return item;
    }
}
