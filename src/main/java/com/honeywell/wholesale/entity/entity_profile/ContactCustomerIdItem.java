package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

/**
 * A customer's id: the answer to adding or updating a customer, and the request to delete one.
 */
public class ContactCustomerIdItem {
    @SerializedName("customer_id")
    private long customerId;

    public ContactCustomerIdItem(long customerId) {
        this.customerId = customerId;
    }

    public long getCustomerId() {
        return customerId;
    }
}
