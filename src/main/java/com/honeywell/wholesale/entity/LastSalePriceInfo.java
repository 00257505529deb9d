/*
 * Request body for the last sale prices of a list of inventory ids for one customer.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastSalePriceInfo {

    @SerializedName("customer_id")
    public long customerId;

    @SerializedName("inventory_id_list")
    public List<Long> inventoryIdList;
}
