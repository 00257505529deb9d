/*
 * Carries size and offset as longs under matching Gson keys. With size 5 and offset 0, toString
 * gives AutoCreateNumberInfo{size=5, offset=0}.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class AutoCreateNumberInfo {

    @SerializedName("size")
    public long size;
    @SerializedName("offset")
    public long offset;

    @Override
    public String toString() {
        return "AutoCreateNumberInfo{" +
                "size=" + size +
                ", offset=" + offset +
                '}';
    }
}
