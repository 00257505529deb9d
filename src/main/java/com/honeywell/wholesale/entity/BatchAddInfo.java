/*
 * Gson request body for creating a batch, sending only its name as batch_name.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Class: 新建批次post info实体类
 */

public class BatchAddInfo {

    @SerializedName("batch_name")
    public String batchName;
}
