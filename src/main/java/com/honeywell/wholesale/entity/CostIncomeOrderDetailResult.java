/*
 * Gson-mapped detail of one cost or income order. It holds totals, debt, parties, raw status codes
 * and two lists. Settled account lines use the local DetailListItem type, while the flow entries
 * use the shared PayItem type.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.List;

public class CostIncomeOrderDetailResult {

    @SerializedName("employee_name")
    public String employeename;
    /**
     * An int count, distinct from the double amount in totalPrice.
     */
    @SerializedName("total")
    public int total;

    @SerializedName("total_price")
    public double totalPrice;
    @SerializedName("debt")
    public double debt;

    @SerializedName("order_number")
    public String orderNumber;

    @SerializedName("shop_name")
    public String shopName;

    @SerializedName("order_id")
    public long orderId;

    @SerializedName("order_type")
    public int orderType;                       //订单类型|是

    @SerializedName("operate_name")
    public String operateName;

    @SerializedName("remark")
    public String remark;

    @SerializedName("operate_type")
    public int operateType;                  //结算方类型|是

    /**
     * purchaseStatus, finishStatus, cancelStatus and orderStatus are raw ints whose codes are not
     * interpreted here.
     */
    @SerializedName("purchase_status")
    public int purchaseStatus;

    @SerializedName("finish_status")
    public int finishStatus;             //  是否已完成

    @SerializedName("cancel_status")
    public int cancelStatus;               //是否已作废


    @SerializedName("order_status")
    public int orderStatus;              //订单状态

    /**
     * Uses DetailListItem, unlike ContactCostAndIncomeResult, whose "detail_list" holds PayItem
     * elements.
     */
    @SerializedName("detail_list")
    public List<DetailListItem> detailListItems;//已结算的帐户信息

    @SerializedName("finance_flow_list")
    public List<PayItem> financeFlowListItems;


    /**
     * Static nested type holding one settled account line: an id, a name and an amount.
     */
    public static class DetailListItem {

        /**
         * An int here, while BillDetailItem in CostIncomeOrderGenerateInfo uses a long accountId.
         */
        @SerializedName("account_id")
        public int accountId;


        @SerializedName("account_name")
        public String accountName;

        @SerializedName("amount")
        public double amount;

    }

}
