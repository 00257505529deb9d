/*
 * Reply listing the account flows of an order: each time-stamped entry holds a list of account
 * names and the amount for each.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailDebtFlowResult {

    @SerializedName("result")
    public ArrayList<OrderDetailDebtFlowItem> result;
    @SerializedName("order_number")
    public String orderNumber;

    /**
     * One time-stamped group of flows; accountFlow can hold several accounts for the same time.
     */
    public static class OrderDetailDebtFlowItem {
        @SerializedName("time")
        public long time;//时间

        @SerializedName("account_flow")
        public ArrayList<OrderDetailDebtFlowSubItem>  accountFlow;
    }

    public static class OrderDetailDebtFlowSubItem {
        @SerializedName("account_name")
        public String accountName;//账户名称

        @SerializedName("income")
        public double income;//金额
    }
}
