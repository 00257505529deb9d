/*
 * Gson-mapped detail of one pay and receive settlement. It carries header fields, a list of
 * settled order numbers with prices, and the PayItem finance flow entries.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.ArrayList;

public class ContactPayreceiveOrderDetailResult {
    @SerializedName("order_number")
    public String orderNumber;
    /**
     * The created and finish times are kept as raw strings; no date parsing happens here.
     */
    @SerializedName("gmt_created")
    public String gmtCreated;
    @SerializedName("finish_dt")
    public String finishDt;

    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("discount")
    public double discount;
    @SerializedName("total_price")
    public double totalPrice;
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("settle_id")
    public long settleId;
    @SerializedName("customer_name")
    public String customerName;
    @SerializedName("employee_name")
    public String employeeName;
    @SerializedName("finish_employee_name")
    public String finishEmployeeName;
    @SerializedName("supplier_name")
    public String supplierName;
    @SerializedName("remark")
    public String remark;

    /**
     * The JSON key is "settle_list"; each element pairs an order number with the price settled
     * against it.
     */
    @SerializedName("settle_list")
    public ArrayList<SettleListItem> settleListItem;
    @SerializedName("finance_flow_list")
    public ArrayList<PayItem> financeFlowList;

    /**
     * Declared static, so instances need no enclosing ContactPayreceiveOrderDetailResult and can
     * be built on their own.
     */
    public static class SettleListItem {
        @SerializedName("order_number")
        public String orderNumber;
        @SerializedName("price")
        public double price;

    }
}
