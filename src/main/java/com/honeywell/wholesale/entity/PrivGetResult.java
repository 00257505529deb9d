/*
 * Gson-mapped privilege list tagged with a priv_type; copy() produces an independent list of
 * copied PrivItem entries.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrivGetResult {
    @SerializedName("priv_type")
    public long privType;
    @SerializedName("priv")
    public ArrayList<PrivItem> privItems;

    /**
     * A null or empty privItems yields an empty, non-null list in the copy, so code using the copy
     * needs no null check.
     */
    public PrivGetResult copy() {
        PrivGetResult result = new PrivGetResult();
        result.privType = this.privType;
        result.privItems = new ArrayList<PrivItem>();
        if (privItems != null && privItems.size() > 0) {
            for (PrivItem item : privItems) {
                result.privItems.add(item.copy());
            }
        }
        return result;
    }
}
