/*
 * Holds one page of a sales-order list response as Gson reads it: the orders, a total count, a
 * next-page flag and a total debt amount kept as text. Each order is a SalesOrderListItem with
 * header, payment, cancel and warehouse details. An order also holds its line items as
 * SaleOrderNameItem and its payment flows as PayItem. The three name-building methods on an order
 * turn its line items into display strings in different formats. Each of them returns an empty
 * string when the list is null or empty.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.ArrayList;

public class SalesOrderListResult {
    @SerializedName("total_order_list")
    public ArrayList<SalesOrderListItem> saleOrderList;
    @SerializedName("count")
    public long totalCount;
    @SerializedName("next_page")
    public boolean nextPage;

    /**
     * The debt total arrives as a string, not a number, so any arithmetic on it needs parsing
     * first. It stays null when the key is missing.
     */
    @SerializedName("total_debt_price")
    public String totalDebtPrice ;

    /**
     * Builds a result by hand. totalDebtPrice is not a parameter, so it stays null.
     */
    public SalesOrderListResult(long totalCount, boolean nextPage,
                                ArrayList<SalesOrderListItem> lists) {
        this.totalCount = totalCount;
        this.nextPage = nextPage;
        this.saleOrderList = lists;
    }

    @Override
    public String toString() {
        return "SalesOrderListResult{" +
                "totalCount=" + totalCount +
                ", nextPage=" + nextPage +
                ", saleOrderList=" + saleOrderList +
                '}';
    }

    /**
     * One order row. It is an inner class, not a static one, so creating it by hand in code needs
     * an enclosing SalesOrderListResult instance.
     */
    public class SalesOrderListItem {
        @SerializedName("shop_id")
        public long shopId;
        @SerializedName("total_price")
        public double totalPrice;
        @SerializedName("discountprice")
        public double disCountPrice;
        @SerializedName("adjustmentvalue")
        public double adjustmentValue;
        @SerializedName("sale_time")
        public String saleTime;
        @SerializedName("contact_phone")
        public String contactPhone;
        @SerializedName("address")
        public String address;
        @SerializedName("invoice_title")
        public String invoiceTitle;
        @SerializedName("pay_status")
        public long payStatus;
        @SerializedName("employee_id")
        public long employeeId;
        @SerializedName("employee_name")
        public String employeeName;
        @SerializedName("contact_name")
        public String contactName;
        @SerializedName("customer_id")
        public long customerId;
        @SerializedName("sale_id")
        public long saleId;
        @SerializedName("order_number")
        public String orderNumber;
        @SerializedName("payment")
        public long payMent;
        @SerializedName("customer_name")
        public String customerName;
        @SerializedName("order_status")
        public long orderStatus;
        @SerializedName("set_pay_employee_name")
        public String setPayEmployeeName;
        @SerializedName("set_pay_dt_format")
        public String setPayDt;
        @SerializedName("finish_employee_name")
        public String finishEmployeeName;
        @SerializedName("finish_dt")
        public String finishDt;
        @SerializedName("cancel_employee_name")
        public String cancelEmployeeName;
        @SerializedName("cancel_dt")
        public String cancelDt;
        @SerializedName("cancel_comment")
        public String cancelComment;
        @SerializedName("remark")
        public String remark;
        /**
         * Line items read by the name-building methods below. The list is null when the key is
         * missing, and each of those methods checks for that first.
         */
        @SerializedName("sale_list")
        public ArrayList<SaleOrderNameItem> salesOrderItems;
        @SerializedName("account_flow_list")
        public ArrayList<PayItem> payFlowItems;
        @SerializedName("finish_status")
        public long finishStatus;
        @SerializedName("debt")
        public double debt; //欠款金额
        @SerializedName("debt_status")
        public int debtStatus = 0;//欠款状态 1 已付清

        @SerializedName("refund")
        public int refund;//有退货 =1 没有 =0

        @SerializedName("cancel_status")
        public long cancelStatus;//取消状态 =0 正常 =1 取消待审核 =2 取消废弃 =3 取消已通过

        @SerializedName("prepaid")
        public double prePaid;//已收金额
        @SerializedName("gmt_modified")
        public String lastModifiTime;//最后修改时间



        @SerializedName("adjust_id")
        public long adjustId; //库存单Id
        /**
         * productSum and allocateWarehouseQuantity give the item and quantity counts that
         * getSaleNamesForSaleImprovePreList shows.
         */
        @SerializedName("product_sum")
        public long productSum; //产品种类
        @SerializedName("allocate_warehouse_quantity")
        public double allocateWarehouseQuantity;//调拨出库数量


        @SerializedName("warehouse_name")
        public String warehouseName;//仓库名称

        @SerializedName("first_pay_dt")
        public String firstPayDt;//第一次付款时间


        /**
         * Joins line-item names with commas. Each name gets a comma in front of it, and
         * substring(1) drops the first comma, so names A and B become ",A,B" and then "A,B". A
         * null name appears as the text null.
         */
        public String getSaleNames() {
            if (this.salesOrderItems != null && this.salesOrderItems.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < this.salesOrderItems.size(); i++) {
                    buffer.append(",");
                    buffer.append(this.salesOrderItems.get(i).name);
                }
                String name = buffer.toString().substring(1);
                return name;
            } else
                return "";
        }

        /**
         * Works like getSaleNames but adds each quantity in parentheses and puts a count in front.
         * Quantities are doubles, so items A with 2 and B with 1.5 give "2种商品 | A(2.0),B(1.5)".
         */
        public String getSaleNamesForSaleImprove() {
            if (this.salesOrderItems != null && this.salesOrderItems.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < this.salesOrderItems.size(); i++) {
                    buffer.append(",");
                    buffer.append(this.salesOrderItems.get(i).name);
                    buffer.append("(");
                    buffer.append(this.salesOrderItems.get(i).number);
                    buffer.append(")");
                }
                String name = buffer.toString().substring(1);
                // The prefix counts line items, not the sum of their quantities.
                name = salesOrderItems.size() + "种商品 | " + name;

                return name;
            } else
                return "";
        }

        /**
         * Builds the summary from the first item's name plus productSum and
         * allocateWarehouseQuantity, not from the rest of the list. For example, first name A,
         * productSum 3 and quantity 12 give "A等3种商品 12.0件". The list only needs to be non-empty to
         * supply that first name.
         */
        public String getSaleNamesForSaleImprovePreList() {
            if (this.salesOrderItems != null && this.salesOrderItems.size() > 0 ) {
                StringBuffer buffer = new StringBuffer();
                if (salesOrderItems!=null && salesOrderItems.size()!=0){
                    double number = 0;
                    for (int i = 0; i < this.salesOrderItems.size(); i++) {
                        number = number + this.salesOrderItems.get(i).number;
                    }
                    buffer.append(salesOrderItems.get(0).name);
                    buffer.append("等");
                    buffer.append(productSum);
                    buffer.append("种商品 ");
                    buffer.append(allocateWarehouseQuantity);
                    buffer.append("件");
                }else {
                    return "";
                }
                return buffer.toString();
            } else
                return "";
        }


        /**
         * Sets the header fields and both lists from its arguments. Fields that are not
         * parameters, from finishStatus through firstPayDt, keep their defaults: 0 for numbers and
         * null for strings.
         */
        public SalesOrderListItem(long shopId, double totalPrice, double disCountPrice, double adjustmentValue, String saleTime,
                               String contactPhone, String address, String invoiceTitle, long payStatus,
                               long employeeId, String employeeName, String contactName,
                               long customerId, long saleId, String orderNumber,
                               long payMent, String customerName, long orderStatus,
                               String setPayEmployeeName, String setPayDt,
                               String finishEmployeeName, String finishDt,
                               String cancelEmployeeName, String cancelDt, String cancelComment,
                               String remark, ArrayList<SaleOrderNameItem> salesOrderItems,
                               ArrayList<PayItem> payFlowItems) {
            this.shopId = shopId;
            this.totalPrice = totalPrice;
            this.disCountPrice = disCountPrice;
            this.adjustmentValue = adjustmentValue;
            this.saleTime = saleTime;
            this.contactPhone = contactPhone;
            this.address = address;
            this.invoiceTitle = invoiceTitle;
            this.payStatus = payStatus;
            this.employeeId = employeeId;
            this.employeeName = employeeName;
            this.contactName = contactName;
            this.customerId = customerId;
            this.saleId = saleId;
            this.orderNumber = orderNumber;
            this.payMent = payMent;
            this.customerName = customerName;
            this.orderStatus = orderStatus;
            this.setPayEmployeeName = setPayEmployeeName;
            this.setPayDt = setPayDt;
            this.finishEmployeeName = finishEmployeeName;
            this.finishDt = finishDt;
            this.cancelEmployeeName = cancelEmployeeName;
            this.cancelDt = cancelDt;
            this.cancelComment = cancelComment;
            this.remark = remark;
            this.salesOrderItems = salesOrderItems;
            this.payFlowItems = payFlowItems;

        }

        @Override
        public String toString() {
            return "SalesOrderListItem{" +
                    "shopId=" + shopId +
                    ", stokePrice=" + totalPrice +
                    ", disCountPrice=" + disCountPrice +
                    ", adjustmentValue=" + adjustmentValue +
                    ", saleTime='" + saleTime + '\'' +
                    ", contactPhone='" + contactPhone + '\'' +
                    ", address='" + address + '\'' +
                    ", invoiceTitle='" + invoiceTitle + '\'' +
                    ", payStatus=" + payStatus +
                    ", employeeId=" + employeeId +
                    ", employeeName='" + employeeName + '\'' +
                    ", contactName='" + contactName + '\'' +
                    ", customerId=" + customerId +
                    ", saleId=" + saleId +
                    ", orderNumber=" + orderNumber +
                    ", payMent=" + payMent +
                    ", contactName='" + customerName + '\'' +
                    ", orderStatus=" + orderStatus +
                    ", setPayEmployeeName='" + setPayEmployeeName + '\'' +
                    ", setPayDt='" + setPayDt + '\'' +
                    ", finishEmployeeName='" + finishEmployeeName + '\'' +
                    ", finishDt='" + finishDt + '\'' +
                    ", cancelEmployeeName='" + cancelEmployeeName + '\'' +
                    ", cancelDt='" + cancelDt + '\'' +
                    ", cancelComment='" + cancelComment + '\'' +
                    ", remark='" + remark + '\'' +
                    ", salesOrderItems=" + salesOrderItems +
                    ", payFlowItems=" + payFlowItems +
                    '}';
        }
    }

    /**
     * One line item: a product name and its quantity. The quantity is a double, so fractional
     * amounts are kept. This is also an inner class, not a static one.
     */
    public class SaleOrderNameItem{
        @SerializedName("name")
        public String name;
        @SerializedName("number")
        public double number;
    }
}
