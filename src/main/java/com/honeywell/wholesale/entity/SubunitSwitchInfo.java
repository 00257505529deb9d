/*
 * Wraps a single private subunit_switch flag that Gson reads and writes by reflection. The no-arg
 * constructor leaves it false, the other constructor sets it, and isSubunitSwitch and
 * setSubunitSwitch read and change it afterwards.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SubunitSwitchInfo {
    @SerializedName(value = "subunit_switch")
    private boolean subunitSwitch;

    public SubunitSwitchInfo() {
    }

    public SubunitSwitchInfo(boolean subunitSwitch) {
        this.subunitSwitch = subunitSwitch;
    }

    public boolean isSubunitSwitch() {
        return subunitSwitch;
    }

    public void setSubunitSwitch(boolean subunitSwitch) {
        this.subunitSwitch = subunitSwitch;
    }

    @Override
    public String toString() {
        return "SubunitSwitchInfo{" +
                "subunitSwitch=" + subunitSwitch +
                '}';
    }
}
