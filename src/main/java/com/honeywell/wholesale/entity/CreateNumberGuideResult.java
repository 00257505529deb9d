/*
 * Gson-mapped settings for generating numbers: an enabled flag, a prefix, a maximum number and a
 * length.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CreateNumberGuideResult {
    @SerializedName("enabled")
    public boolean enabled = false;
    @SerializedName("prefix")
    public String prefix;
    @SerializedName("max_number")
    public long maxNumber;
    @SerializedName("length")
    public int length;

    /**
     * prefix is printed in quotes; the numeric fields and the flag are printed bare.
     */
    @Override
    public String toString() {
        return "CreateNumberGuideResult{" +
                "enabled=" + enabled +
                ", prefix='" + prefix + '\'' +
                ", maxNumber=" + maxNumber +
                ", length=" + length +
                '}';
    }
}
