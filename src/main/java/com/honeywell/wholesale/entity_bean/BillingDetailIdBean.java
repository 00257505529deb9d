package com.honeywell.wholesale.entity_bean;

import com.google.gson.annotations.SerializedName;

/**
 * Id of a sale order or draft: the answer to creating or saving one, and the request for a
 * draft's detail.
 */
public class BillingDetailIdBean {
    @SerializedName("sale_id")
    private long saleId;
    @SerializedName("order_number")
    private String orderNumber;

    public long getSaleId() {
        return saleId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
