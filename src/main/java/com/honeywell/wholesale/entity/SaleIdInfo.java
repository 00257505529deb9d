package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Id of a sale-side order (return, loss, refund): the answer to creating or saving one, and the
 * request for a draft.
 */
public class SaleIdInfo {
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
