/*
 * Models a stock-taking order as Gson reads it from JSON: order-level fields, then a three-level
 * tree of products (SaleOrderItemList), their SKUs (SaleOrderSkuListItem) and per-warehouse counts
 * (SaleOrderSkuItemWarehouseItem). The getMasterUnit methods walk down that tree and take the
 * first element at each level. So the order's master unit comes from the first product's first
 * SKU, and its name comes from that SKU's first warehouse entry. Payment flows and linked orders
 * sit in separate lists beside the tree.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;

import java.util.ArrayList;

public class StockTakingOrderDetail {

    @SerializedName("shop_id")
    public long shopId;    //店铺id号

    @SerializedName("employee_name")
    public String employeeName;   //经办人名称

    @SerializedName("employee_id")
    public long employeeId;    //经办人ID号

	@SerializedName("contact_name")
	public String contactName;

	@SerializedName("customer_name")
	public String customerName; // 客户名称
	@SerializedName("finish_employee_name")
	public String finishEmployeeName;  //盘点人

    @SerializedName("finish_dt")
    public String finishDt;  //盘点时间

	@SerializedName("cancel_employee_name")
	public String cancelEmployeeName;

    /**
     * Gson fills this field from the JSON key "crash", not "cash", so a payload that only has
     * "cash" leaves it at 0.0.
     */
    @SerializedName("crash")
    public double cash;

    @SerializedName("order_number")
    public String orderNmber; // 订单号

    @SerializedName("address")
    public String address;  //地址

    @SerializedName("contact_phone")
    public String contactPhone;

    @SerializedName("cancel_comment")
    public String cancelComment;

    @SerializedName("shop_name")
    public String shopName;     //店铺的名称

    @SerializedName("online")
    public double online;

    @SerializedName("customer_id")
    public long customerId; //客户id号

    @SerializedName("sale_time")
    public String saleTime; // 创建的时间

    @SerializedName("zhifubao")
    public double zhifbao;

    @SerializedName("weixin")
    public double weixin;

    @SerializedName("debt")
    public double debt;

    @SerializedName("gmt_expired")
    public String gmtExpired;

    @SerializedName("remark")
    public String remark;  //备注

	/**
	 * The initializer runs before Gson sets fields, so fifo stays false when the payload has no
	 * "fifo" key.
	 */
	@SerializedName("fifo")
	public boolean fifo = false;  //判断盘点订单的先进先出是否开启
    @SerializedName("adjustmentvalue")
	public double adjustmentvalue;  //调整金额
    @SerializedName("pay_status")
    public long payStats;

    @SerializedName("set_pay_employee_name")
    public String setPayEmployeeName;

    @SerializedName("discountprice")
    public double discountprice;

    @SerializedName("cancel_dt")
    public String cancelDt;

    @SerializedName("order_status")
    public long orderStats;

    /**
     * Despite the field name, the value comes from "adjust_id", the same key that
     * StockTakingResult maps to adjustId.
     */
    @SerializedName("adjust_id")
    public long saleId; // 销售单ID
	@SerializedName("order_type")
	public int    orderType; //盘点状况的原因类型

    /**
     * Read from the key "total"; toString prints this value under the label stokePrice.
     */
    @SerializedName("total")
    public double totalPrice;
    @SerializedName("invoice_title")
    public String invoiceTitle; // 发票抬头
    @SerializedName("set_pay_dt")
    public String setPayDt;

    /**
     * Root of the product tree; getMasterUnit reads only its first element.
     */
    @SerializedName("sale_list")
    public ArrayList<SaleOrderItemList> saleOrderItemLists;

    @SerializedName("account_flow_list")
    public ArrayList<PayItem> AccountFlowList;
    @SerializedName("finance_flow_list")
    public ArrayList<PayItem> financePayFlowItems;

    @SerializedName("cancel_status")
    public int cancelStatus;//订单的作废状态
    @SerializedName("finish_status")
    public int finishStatus;//订单的完成状态
    @SerializedName("gmt_created")
    public String gmtCreated;  //订单的创建时间
    @SerializedName("gmt_modified")
    public String gmtModified;  //订单的更新时间

    @SerializedName("sale_to_refund_list")
    public ArrayList<SaleToRefundListItem> saleToRefundLists; // 由盘点单生成的出库单的list

    /**
     * One order listed in saleToRefundLists. This is a non-static inner class, so creating one
     * outside Gson needs an enclosing StockTakingOrderDetail instance.
     */
    public class SaleToRefundListItem {

        @SerializedName("sale_id")
        public long saleId;

        @SerializedName("name")
        public String name;

        @SerializedName("order_number")
        public String orderNumber;

        @SerializedName("customer_name")
        public String customerName;

        @SerializedName("total_price")
        public double totalPrice;

        @SerializedName("gmt_created")
        public String gmtCreated;

    }


	/**
	 * Count of one SKU in one warehouse. number is in the smallest unit, quantity is the total,
	 * and warehouseOriginalQuantity is the figure before counting.
	 */
	public static class SaleOrderSkuItemWarehouseItem {

        @SerializedName("warehouse_name")
        public String warehouseName;

        @SerializedName("warehouse_id")
        public long warehouseId;
      
        @SerializedName("warehouse_inventory_id")
        public long warehouseInventoryId;

        @SerializedName("number")
        public double number;  //基于最小单位的盘点商品数量

        @SerializedName("warehouse_quantity")
        public double quantity; //商品总数量

		@SerializedName("batch_list")
		public ArrayList<BatchListItem> batchListItems;

		@SerializedName("warehouse_original_quantity")
        public double warehouseOriginalQuantity;//商品原始盘点数量

        /**
         * SaleOrderSkuListItem.getMasterunit takes the unit name from this field on the first
         * warehouse entry.
         */
        @SerializedName("master_unitname")
        public String masterUnitName;

		/**
		 * Defaults to -1, so a payload without "adjust_detail_id" leaves -1 rather than 0.
		 */
		@SerializedName("adjust_detail_id")
		public  long detailId = -1L;

		/**
		 * Prints only name, inventory id, warehouse id and number; the quantities, batches and
		 * detailId are left out.
		 */
		@Override
        public String toString() {
            return "SaleOrderSkuItemWarehouseItem{" +
                    "warehouseName='" + warehouseName + '\'' +
                    ", warehouseInventoryId=" + warehouseInventoryId +
                    ", warehouseId=" + warehouseId +
                    ", number=" + number +
                    '}';
        }
    }

	/**
	 * One SKU of a product, with its price figures and one entry per warehouse it is counted in.
	 */
	public static class SaleOrderSkuListItem {

        @SerializedName("inventory_id")
        public long inventoryId;

        @SerializedName("product_number")
        public String productNumber;

        @SerializedName("product_code")
        public String productCode;

        @SerializedName("sku_value_name")
        public String name;

        @SerializedName("product_id")
        public long productId;

        @SerializedName("quantity")
        public double quantity;// 基于最小单位的商品总数量

		@SerializedName("number")
		public double number; //盘点时选择的单位下的商品数量

        @SerializedName("price")
        public double price;

        @SerializedName("discount")
        public int discount;

        /**
         * getMasterunit does not use this unit_name; it takes the name from the first warehouse
         * item instead.
         */
        @SerializedName("unit_name")
        public String masterUnitName;
        @SerializedName("stock_price") // 最新进价
        public double stockPrice;

        @SerializedName("standard_price") //库存成本
        public double standardPrice;
        @SerializedName("warehouse_sku_list")
        public ArrayList<SaleOrderSkuItemWarehouseItem> warehouseItems;

        /**
         * Builds a new Unit flagged as master, using the SKU's total quantity and price. For
         * example, quantity 12, price 3.5 and a first warehouse item with masterUnitName "box"
         * give a master unit of 12 "box" at 3.5.
         */
        public Unit getMasterunit() {
            Unit unit = new Unit();
            unit.setUnitMasterFlag(true);
            unit.setunitQuantity(quantity);
			// With a null or empty warehouse list, the unit name keeps whatever default a new Unit
			// has.
			if (warehouseItems != null && warehouseItems.size() > 0) {
				unit.setUnitName(warehouseItems.get(0).masterUnitName);
			}

            unit.setUnitPrice(price);
            return unit;
        }

        @Override
        public String toString() {
            return "SaleOrderSkuListItem{" +
                    "inventoryId=" + inventoryId +
                    ", productNumber=" + productNumber +
                    ", productCode=" + productCode +
                    ", name='" + name + '\'' +
                    ", productId=" + productId +
                    ", quantity=" + quantity +
                    ", price=" + price +
                    ", discount=" + discount +
                    ", masterUnitName=" + masterUnitName +
                    ", warehouseItems=" + warehouseItems +
                    '}';
        }
    }


	/**
	 * One product in the order, grouping its SKUs in saleOrderSkuListItems.
	 */
	public static class SaleOrderItemList {

        @SerializedName("product_id")
        public long productId;

        @SerializedName("product_name")
        public String productName;

        @SerializedName("sale_sku_list")
        public ArrayList<SaleOrderSkuListItem> saleOrderSkuListItems;

        @SerializedName("cost_keep")
        public int costKeep;

        /**
         * Returns the first SKU's master unit, or a fresh blank Unit when the SKU list is null or
         * empty; it never returns null.
         */
        public Unit getMasterUnit() {
            Unit unit = new Unit();
            if (saleOrderSkuListItems != null && saleOrderSkuListItems.size() > 0) {
                unit = saleOrderSkuListItems.get(0).getMasterunit();
            }
            return unit;
        }

        @Override
        public String toString() {
            return "SaleOrderItemList{" +
                    "productId=" + productId +
                    ", productName=" + productName +
                    ", saleOrderSkuListItems=" + saleOrderSkuListItems +
                    '}';
        }
    }

    /**
     * Labelled "SaleOrderDetailResult" and leaves out financePayFlowItems, saleToRefundLists,
     * fifo, orderType and the status fields.
     */
    @Override
    public String toString() {
        return "SaleOrderDetailResult{" +
                "zhifbao='" + zhifbao + '\'' +
                ", setPayEmployeeName='" + setPayEmployeeName + '\'' +
                ", saleTime='" + saleTime + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", shopId=" + shopId +
                ", contactName='" + contactName + '\'' +
                ", customerName='" + customerName + '\'' +
                ", employeeId=" + employeeId +
                ", gmtModified='" + gmtModified + '\'' +
                ", cancelComment='" + cancelComment + '\'' +
                ", shopName='" + shopName + '\'' +
                ", online='" + online + '\'' +
                ", orderStats=" + orderStats +
                ", customerId=" + customerId +
                ", contactPhone='" + contactPhone + '\'' +
                ", payStats=" + payStats +
                ", finishDt='" + finishDt + '\'' +
                ", cash='" + cash + '\'' +
                ", weixin='" + weixin + '\'' +
                ", cancelEmployeeName='" + cancelEmployeeName + '\'' +
                ", address='" + address + '\'' +
                ", debt='" + debt + '\'' +
                ", gmtExpired='" + gmtExpired + '\'' +
                ", remark='" + remark + '\'' +
                ", stokePrice=" + totalPrice +
                ", setPayDt='" + setPayDt + '\'' +
                ", discountprice='" + discountprice + '\'' +
				", adjustmentvalue='" + adjustmentvalue + '\'' +
                ", cancelDt='" + cancelDt + '\'' +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", saleId='" + saleId + '\'' +
                ", orderNmber='" + orderNmber + '\'' +
                ", finishEmployeeName='" + finishEmployeeName + '\'' +
                ", AccountFlowList=" + AccountFlowList +
                ", saleOrderItemLists=" + saleOrderItemLists +
                '}';
    }

    /**
     * Delegates to the first product's getMasterUnit. With no products it returns a blank Unit, so
     * callers get a non-null value either way.
     */
    public Unit getMasterUnit() {
        Unit unit = new Unit();
        if (saleOrderItemLists != null && saleOrderItemLists.size() > 0) {
            unit = saleOrderItemLists.get(0).getMasterUnit();
        }
        return unit;
    }
}
