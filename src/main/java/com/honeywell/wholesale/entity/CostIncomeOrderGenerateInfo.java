/*
 * Request body for creating a cost or income order. It carries the order type, total, parties and
 * remark, a finance account PayItem list, a flow PayItem list, and bill detail lines.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.List;

public class CostIncomeOrderGenerateInfo {

    @SerializedName("order_type")
    public int orderType;                       //订单类型|是

    @SerializedName("remark")
    public String remark;                       //订单备注 |是

    @SerializedName("total_price")
    public double totalPrice;                   //总费用(所有结款费用)|是

    /**
     * The shop, supplier and customer ids default to -1, not 0. A request sent without setting
     * them carries -1.
     */
    @SerializedName("shop_id")
    public long shopId = -1;                       //店铺编号

    @SerializedName("supplier_id")
    public long supplierId = -1;                     //供应商编号

    /**
     * The party names default to the empty string, so they serialize as "" rather than being left
     * out when unset.
     */
    @SerializedName("supplier_name")
    public String supplierName = "";            //供应商名称   |非必传

    @SerializedName("customer_id")
    public long customerId = -1;                     //客户编号

    @SerializedName("customer_name")
    public String customerName = "";            //客户名称   |非必传

    @SerializedName("operate_type")
    public int operateType;                            //结算方类型|是

    /**
     * This list and accountItems share the PayItem type; they differ only by JSON key.
     */
    @SerializedName("finance_account_list")
    public List<PayItem> financeAccountItems;  //结算列表(费用账户的结算数据)|是

    @SerializedName("bill_detail")
    public List<BillDetailItem> billDetailItems;                //账单明细

    @SerializedName("account_flow_list")
    public List<PayItem> accountItems;       //帐户流水账信息

    /**
     * Static nested line of the bill detail: an expense id, a name, an amount and an account
     * number string.
     */
    public static class BillDetailItem {
        @SerializedName("account_id")
        public long accountId; //	费用编号
        @SerializedName("account_name")
        public String accountName; //	费用名称|否
        @SerializedName("amount")
        public double amount; //	金额|是
        @SerializedName("account_number")
        public String accountNumber; //	款项账号 |是
    }
}
