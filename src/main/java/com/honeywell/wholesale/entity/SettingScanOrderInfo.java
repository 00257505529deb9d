/*
 * Carries a single scan_order flag for Gson. It starts false, and the one-argument constructor
 * sets it directly.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SettingScanOrderInfo {
    @SerializedName("scan_order")
    public boolean enabled =false;

    /**
     * Leaves enabled at its initial value of false.
     */
    public SettingScanOrderInfo(){

    }
    public SettingScanOrderInfo(boolean enable){
        this.enabled = enable;
    }

    @Override
    public String toString() {
        return "SettingScanOrderInfo{" +
                "enabled=" + enabled +
                '}';
    }
}
