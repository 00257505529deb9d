/*
 * Request body asking for a batch of generated numbers, with a size and an offset.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CreateNumberInfo {
    /**
     * 产生多少个编号
     */
    @SerializedName("size")
    public int size ;
    /**
     * Sent alongside size; this class does not define how the two combine.
     */
    @SerializedName("offset")
    public int offset;
}
