/*
 * Reads the JSON key count into the field total.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SaleImproveDraftTotalResult {
    @SerializedName("count") public int total;
}
