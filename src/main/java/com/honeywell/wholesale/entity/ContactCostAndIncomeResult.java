/*
 * Gson-mapped reply for one cost or income order of a contact. It carries amounts, identifiers,
 * several raw integer status codes, and two PayItem lists that split settled entries from the full
 * flow.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.ArrayList;

public class ContactCostAndIncomeResult {
    @SerializedName("debt") public double debt;                                             //欠款
    @SerializedName("total_price") public double total;                                     //总金额
    @SerializedName("order_id") public long orderId;                                        //订单ID
    @SerializedName("order_number") public String orderNumber;                              //订单号
    /**
     * The status and type fields are kept as plain ints. Their code values are not defined or
     * checked in this class.
     */
    @SerializedName("cancel_status") public int cancelStatus;                               //是否作废
    @SerializedName("purchase_status") public int purchaseStatus;                           //操作结果
    @SerializedName("order_status") public int orderStatus;                                 //操作状态
    @SerializedName("operate_type") public int operateType;                                 //哪种操作类型
    @SerializedName("order_type") public int orderType;                                     //订单类型
    @SerializedName("pay_status") public int payStatus;                                     //操作结果
    /**
     * payment has no label and is an int, unlike the double amounts debt and total above.
     */
    @SerializedName("payment") public int payment;
    /**
     * This list and financeFlowList share the PayItem element type and differ only in which JSON
     * key fills them.
     */
    @SerializedName("detail_list")  public ArrayList<PayItem> detailList;                   //已结算的帐户信息
    @SerializedName("finance_flow_list")  public ArrayList<PayItem> financeFlowList;        //所有的帐户信息
}
