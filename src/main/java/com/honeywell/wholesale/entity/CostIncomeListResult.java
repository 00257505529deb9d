/*
 * Gson-mapped reply for the cost and income order list. It holds a total count and one page of
 * orders, each with amounts, parties, dates and PayItem finance entries.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.List;

public class CostIncomeListResult {
    /**
     * Parsed separately from orderList, so nothing here ties it to orderList.size().
     */
    @SerializedName("total")
    public long total;

    /**
     * 订单列表
     */
    @SerializedName("order_list")
    public List<CostIncomeListItem> orderList;

    /**
     * Static nested type, so elements need no enclosing CostIncomeListResult instance.
     */
    public static class CostIncomeListItem {
        /**
         * 订单日期：格式  yyyy-MM-dd HH:mm:ss
         */
        @SerializedName("gmt_created")
        public String gmtCreated;
        /**
         * 作废日期
         */
        @SerializedName("cancel_dt")
        public String cancelDt;
        /**
         * 创建人
         */
        @SerializedName("employee_name")
        public String employeeName;

        /**
         * 订单号
         */
        @SerializedName("order_number")
        public String orderNumber;

        /**
         * 总金额
         */
        @SerializedName("total_price")
        public double totalPrice;
        /**
         * Kept as a double next to totalPrice, and not derived from it here.
         */
        @SerializedName("debt")
        public double debt;

        /**
         * 结算方（包括客户和供应商）
         */
        @SerializedName("operate_name")
        public String operateName;

        /**
         * Uses the shared PayItem type, the same element type as the finance lists in the detail
         * results.
         */
        @SerializedName("finance_list")
        public List<PayItem> financeListItem;//结算账户详情

        @SerializedName("shop_name")
        public String shopName;

        /**
         * 结算方类型
         */
        @SerializedName("operate_type")
        public int operateType;
        /**
         * Its JSON key matches "first_pay_dt", the default order_by value sent by
         * CostIncomeListInfo.
         */
        @SerializedName("first_pay_dt")
        public String firstPayDt;
        /**
         * An int here, while request types such as CostIncomeOrderDetailInfo take a long orderId.
         * Passing it there widens it with no loss.
         */
        @SerializedName("order_id")
        public int orderId;
        @SerializedName("shop_id")
        public long shopId;

        /**
         * The delivery or receipt time is kept as a raw string.
         */
        @SerializedName("order_deal_time")
        public String orderDealTime;//发货时间/收货时间
        @SerializedName("remark")
        public String remark;//备注
    }

}
