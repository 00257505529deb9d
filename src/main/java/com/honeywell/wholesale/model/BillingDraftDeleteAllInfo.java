/*
 * Holds one int order type, which Gson maps to the order_type JSON field.
 */
package com.honeywell.wholesale.model;

import com.google.gson.annotations.SerializedName;

public class BillingDraftDeleteAllInfo {
    @SerializedName("order_type")
    public int orderType;
}
