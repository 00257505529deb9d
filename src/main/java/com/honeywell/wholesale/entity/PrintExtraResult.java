/*
 * Gson-mapped response holding the single string sent as print_attached_information.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PrintExtraResult {
    @SerializedName("print_attached_information")
    public String printAttachedInformation;
}
