/*
 * Gson-mapped reply giving the company's opened flag and its opened-time string.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CompanyOpenedResult {
    @SerializedName("gmt_opened")
    public String openedTime;

    @SerializedName("opened")
    public boolean opened;
}
