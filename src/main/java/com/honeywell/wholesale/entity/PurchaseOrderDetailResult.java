/*
 * Maps the JSON detail of one purchase order through Gson: ids and status codes, employee and
 * supplier data, totals and per-channel payment amounts, order-level premium entries, finance and
 * account flows, and the bought products. Products nest as ProductItem holding ProductSkuItem
 * lines, and each SKU line carries warehouses, batch data and its own premium entries. A product's
 * getMasterUnit asks its first SKU line for a master Unit, which that line builds from its own
 * quantity, price and first warehouse.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.entity.entity_profile.PurchasePremiunItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderDetailResult {
    //单号
    @SerializedName("purchase_summary_id")
    public long purchaseSummaryId;
    @SerializedName("order_number")
    public String orderNumber;
    //关联采购单号
    @SerializedName("pre_purchase_summary_id")
    public long prePurchaseSummaryId;
    //采购时间
    @SerializedName("gmt_created")
    public String saleTime;
    //订单状态
    @SerializedName("order_status")
    public int orderStatus;
    // 买货完成状态
    @SerializedName("finish_status")
    public int finishStatus;
    // 付款单状态
    @SerializedName("purchase_status")
    public int purchaseStatus;
    //是否经手人平分
    @SerializedName("share_equally")
    public int shareEqually;
    //经手人
    @SerializedName("employee_id")
    public long employeeId;
    @SerializedName("employee_name")
    public String employeeName;
    //供货商
    @SerializedName("supplier_id")
    public long supplierId;
    //供货商名字
    @SerializedName("supplier_name")
    public String supplierName;
    //供货商公司名
    @SerializedName("supplier_company_name")
    public String supplierCompanyName;
    @SerializedName("contact_name")
    public String contactName;
    //供货商电话
    @SerializedName("contact_phone")
    public String contactPhone;
    //订单备注
    @SerializedName("remark")
    public String remark;
    //订单地址
    @SerializedName("address")
    public String address;
    //发票抬头
    @SerializedName("invoice_title")
    public String invoiceTitle;
    //优惠金额
    @SerializedName("adjustmentvalue")
    public double adjustmentvalue;
    //折扣
    @SerializedName("discount")
    public double discount;
    //订单总价格
    @SerializedName("total_price")
    public double totalPrice;
    //实收总价格
    @SerializedName("total_premium")
    public double totalpremium;
    /**
     * deductionStatus and debt default to false and 0 when the response leaves them out.
     */
    @SerializedName(value = "deduction_status")
    public boolean deductionStatus = false;//欠款是否转抵扣
    //欠款
    @SerializedName("debt")
    public double debt = 0;
    //店铺名字
    @SerializedName("shop_name")
    public String shopName;
    //现金
    @SerializedName("crash")
    public double cash;
    //微信
    @SerializedName("weixin")
    public double weixin;
    //支付宝
    @SerializedName("zhifubao")
    public double zhifubao;
    /**
     * Order-level premiums use PurchaseOrderInfo.PurchaseSalePremiunItem, whereas each SKU line's
     * premium list uses PurchasePremiunItem, so the two lists are not interchangeable.
     */
    @SerializedName("premium_list")
    public ArrayList<PurchaseOrderInfo.PurchaseSalePremiunItem> premiunItems;

    @SerializedName("buy_list")
    public ArrayList<ProductItem> productItems;
    //预收款
    @SerializedName("imprest")
    public double imprest;
    //设置付款时间
    @SerializedName("set_pay_dt")
    public String setPayDt;
    @SerializedName("set_pay_employee_name")
    public String setPayEmployeeName;
    //取消状态
    @SerializedName("cancel_status")
    public int cancelStatus;
    @SerializedName("cancel_employee_name")
    public String cancelEmployeeName;
    @SerializedName("cancel_dt")
    public String cancelDt;
    @SerializedName("cancel_comment")
    public String cancelComment;
    @SerializedName("finish_employee_name")
    public String finishEmployeeName;
    @SerializedName("finish_dt")
    public String finishDt;
    @SerializedName("arrival_dt")
    public String arrivalDt;
    /**
     * financePayFlowItems and AccountFlowList both hold PayItem entries but are read from separate
     * keys, finance_flow_list and account_flow_list.
     */
    @SerializedName("finance_flow_list")
    public ArrayList<PayItem> financePayFlowItems;
    @SerializedName("account_flow_list")
    public ArrayList<PayItem> AccountFlowList;
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("online")
    public double online;//银行卡

    /**
     * One bought product; its SKU lines under buy_sku_list hold the quantities and prices.
     */
    public static class ProductItem {
        @SerializedName("product_id")
        public long productId;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("buy_sku_list")
        public ArrayList<ProductSkuItem> productSkuItems;

        /**
         * Looks only at the first SKU line: with two lines of quantity 3 and 5, the result is the
         * Unit built from the line with quantity 3. When the list is null or empty, it returns a
         * newly constructed Unit with that class's defaults instead of null, so callers need no
         * null check.
         */
        public Unit getMasterUnit() {
            Unit unit = new Unit();
            if(productSkuItems != null && productSkuItems.size() > 0) {
                return productSkuItems.get(0).getMasterunit();
            } else {
                return unit;
            }
        }
    }
    /**
     * One SKU line of a purchase: quantity, unit price, batch data, assist units and the
     * warehouses it goes to.
     */
    public static class ProductSkuItem {
        @SerializedName("inventory_id")
        public long inventoryId;
        @SerializedName("sku_value_name")
        public String skuName;
        @SerializedName("name")
        public String name;
        @SerializedName("quantity")
        public double quantity;
        @SerializedName("unit_name")
        public String masterUnitname;
        @SerializedName("assist_unit_list")
        public List<Unit> assistUnit;
        @SerializedName("cost_keep")
        public int costKeep;  //保价
        @SerializedName("price")//当期sku的采购单价
        public double price;
        @SerializedName("warehouse_list")
        public ArrayList<WareHouse> wareHouses;
        @SerializedName("batch_id")
        public long batchId;
        @SerializedName("batch_name")
        public String batchName;
        @SerializedName("production_date")
        public String productionDate;
        @SerializedName("due_date")
        public String due_date;
        @SerializedName("totalpremium")
        public double totalpremium;
        @SerializedName("premium_list")
        public ArrayList<PurchasePremiunItem> premiunItems;

        /**
         * Builds a new Unit on each call, marked as master, with this line's quantity and price.
         * The name comes from the first warehouse's masterUnitName and stays at Unit's default
         * when wareHouses is null or empty. Example: quantity 4, price 2.5 and warehouses A
         * (master unit "box") and B give a master Unit of quantity 4, price 2.5, named "box"; B is
         * ignored.
         */
        public Unit getMasterunit() {
            Unit unit = new Unit();
            unit.setUnitMasterFlag(true);
            unit.setunitQuantity(quantity);
            if (wareHouses != null && wareHouses.size() > 0) {
                unit.setUnitName(wareHouses.get(0).masterUnitName);
            }
            unit.setUnitPrice(price);
            return unit;
        }
    }
}
