/*
 * Gson-mapped response for one page of the order list, holding the total count, a next-page flag
 * and the orders on the page.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderPayReceiveManageListResult {
    @SerializedName("count")
    public long count;
    @SerializedName("next_page")
    public boolean nextPage;
    /**
     * This is null when total_order_list is missing from the JSON, because the field has no
     * initializer.
     */
    @SerializedName("total_order_list")
    public ArrayList<OrderListItem> orderListItems;

    /**
     * One order row, in which customer and supplier names are separate fields and all times are
     * kept as strings exactly as the server formats them.
     */
    public static class OrderListItem {
        @SerializedName("order_number")
        public String orderNumber;
        @SerializedName("customer_name")
        public String customerName;
        @SerializedName("supplier_name")
        public String supplierName;
        @SerializedName("total_price")
        public double totalPrice;
        @SerializedName("settle_id")
        public long settleId;
        @SerializedName("gmt_created")
        public String gmtCreated;
        @SerializedName("finish_dt")
        public String finishDt;
        @SerializedName("cancel_dt")
        public String cancelDt;
        @SerializedName("gmt_modified")
        public String gmtModified;
        @SerializedName("count")
        public long count;
    }
}
