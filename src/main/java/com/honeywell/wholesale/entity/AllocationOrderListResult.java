/*
 * Holds one page of an order list. It carries a total count, a next_page flag and the orders on
 * this page. Each order, an AllocationOrderListItem, has its price, status, contact, staff and
 * time fields, names of sold items, account flows as PayItem, and out and in warehouse names.
 * getSaleNames flattens the item names into one comma-separated string.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.ArrayList;

public class AllocationOrderListResult {

    /**
     * Total number of matching orders across all pages, read from the count key.
     */
    @SerializedName("count")
    public long totalCount;
    /**
     * True when the server reports a further page after this one.
     */
    @SerializedName("next_page")
    public boolean nextPage;



    /**
     * Read from total_order_list. The constructor below stores the caller's list reference
     * directly.
     */
    @SerializedName("total_order_list")
    public ArrayList<AllocationOrderListItem> saleOrderList;

    /**
     * Assigns the three values as given with no checks, so a null list stays null.
     */
    public AllocationOrderListResult(long totalCount, boolean nextPage, ArrayList<AllocationOrderListItem> saleOrderList) {
        this.totalCount = totalCount;
        this.nextPage = nextPage;
        this.saleOrderList = saleOrderList;
    }

    @Override
    public String toString() {
        return "AllocationOrderListResult{" +
                "totalCount=" + totalCount +
                ", nextPage=" + nextPage +
                ", saleOrderList=" + saleOrderList +
                '}';
    }

    /**
     * Declared as a non-static inner class, so creating one with new needs an enclosing
     * AllocationOrderListResult instance.
     */
    public class AllocationOrderListItem {
        @SerializedName("shop_id")
        public long shopId;

        //总价
        @SerializedName("total_price")
        public double totalPrice;

        //折扣
        @SerializedName("discountprice")
        public double disCountPrice;

        //调整价格
        @SerializedName("adjustmentvalue")
        public double adjustmentValue;

        //出货时间
        @SerializedName("sale_time")
        public String saleTime;

        @SerializedName("contact_phone")
        public String contactPhone;

        @SerializedName("address")
        public String address;

        @SerializedName("invoice_title")
        public String invoiceTitle;

        /**
         * Payment and order status are kept as raw longs; no mapping to named states happens here.
         */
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
        //单据编号
        @SerializedName("order_number")
        public String orderNumber;

        /**
         * Numeric here, read from the payment key.
         */
        @SerializedName("payment")
        public long payMent;

        @SerializedName("customer_name")
        public String customerName;

        //单据状态
        @SerializedName("order_status")
        public long orderStatus;

        @SerializedName("set_pay_employee_name")
        public String setPayEmployeeName;

        @SerializedName("set_pay_dt")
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

        //备注
        @SerializedName("remark")
        public String remark;

        /**
         * Source of the names that getSaleNames joins.
         */
        @SerializedName("sale_list")
        public ArrayList<SaleOrderNameItem> salesOrderItems;

        /**
         * Account flow entries read with the shared PayItem type from entity_profile.
         */
        @SerializedName("account_flow_list")
        public ArrayList<PayItem> payFlowItems;

        //出仓仓库
        @SerializedName("allocate_warehouse_name_out")
        public String outWarehouseName;

        //进货仓库
        @SerializedName("allocate_warehouse_name_in")
        public String inWarehouseName;

        //最后修改时间
        @SerializedName("gmt_modified")
        public String lastModifiTime;

        /**
         * Integer flag from the refund key.
         */
        @SerializedName("refund")
        public int refund;

        /**
         * A single double quantity from allocate_warehouse_quantity.
         */
        @SerializedName("allocate_warehouse_quantity")
        public double warehouseQuantity;

        /**
         * Sets every field except outWarehouseName, inWarehouseName, lastModifiTime, refund and
         * warehouseQuantity. Those keep null or 0 unless Gson or a caller fills them.
         */
        public AllocationOrderListItem(long shopId, double totalPrice, double disCountPrice, double adjustmentValue, String saleTime, String contactPhone, String address, String invoiceTitle, long payStatus, long employeeId, String employeeName, String contactName, long customerId, long saleId, String orderNumber, long payMent, String customerName, long orderStatus, String setPayEmployeeName, String setPayDt, String finishEmployeeName, String finishDt, String cancelEmployeeName, String cancelDt, String cancelComment, String remark, ArrayList<SaleOrderNameItem> salesOrderItems, ArrayList<PayItem> payFlowItems) {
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

        /**
         * Puts a comma before every name, then drops the first character. Names A and B build
         * ",A,B" and return "A,B". A null or empty list returns an empty string. A null name is
         * appended by StringBuffer as the text null.
         */
        public String getSaleNames() {
            String names = "";
            if (salesOrderItems != null && salesOrderItems.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for(int i = 0; i < salesOrderItems.size(); i ++){
                    buffer.append(",");
                    buffer.append(salesOrderItems.get(i).name);
                }
                names = buffer.toString().substring(1);
            }
            return names;
        }

        /**
         * Prints the fields the constructor sets. The two warehouse names, modified time, refund
         * and warehouse quantity are left out.
         */
        @Override
        public String toString() {
            return "AllocationOrderListItem{" +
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
     * Also a non-static inner class. It only carries the name string that getSaleNames reads.
     */
    public class SaleOrderNameItem {
        @SerializedName("name")
        public String name;
    }
}
