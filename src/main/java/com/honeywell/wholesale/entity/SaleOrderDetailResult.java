/*
 * Holds one sale order's detail as it arrives in JSON, with each field bound to a server key
 * through Gson's @SerializedName. The data forms a tree: the order holds product lines, each
 * product line holds SKU lines, and each SKU line holds warehouse rows that carry assist units and
 * batches. getMasterUnit walks down this tree, following only the first product line and that
 * line's first SKU line. It builds a master Unit from that SKU's quantity and price and from the
 * first warehouse row's master unit name. The toString methods print selected fields for logging.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.AssistUnit;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.model.AttrKeyValueInfo;

import java.util.ArrayList;

/**
 * If a key is missing, primitive fields read as 0 or false and reference fields read as null.
 * Fields with an initializer keep that value instead, because Gson builds this class through its
 * no-argument constructor.
 */
public class SaleOrderDetailResult {
    @SerializedName("contact_name")
    public String contactName;
    @SerializedName("customer_name")
    public String customerName;
    @SerializedName("customer_id")
    public long customerId;
    @SerializedName("contact_phone")
    public String contactPhone;
    @SerializedName("employee_id")
    public long employeeId;
    @SerializedName("employee_name")
    public String employeeName;
    /**
     * account_flow_list and finance_flow_list are separate keys that both decode into PayItem
     * lists, so filling one leaves the other null.
     */
    @SerializedName("account_flow_list")
    public ArrayList<PayItem> AccountFlowList;
    @SerializedName("sale_list")
    public ArrayList<SaleOrderItemList> saleOrderItemLists;
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("gmt_created")
    public String gmtCreated;
    @SerializedName("gmt_modified")
    public String gmtModified;
    @SerializedName("gmt_expired")
    public String gmtExpired;
    @SerializedName("order_status")
    public long orderStats;
    @SerializedName("pay_status")
    public long payStats;
    @SerializedName("sale_time")
    public String saleTime;
    @SerializedName("total_price")
    public double totalPrice;
    @SerializedName("order_type")
    public int orderType;
    @SerializedName("prepaid")
    public double prepaid;
    @SerializedName("debt")
    public double debt;
    /**
     * Gson matches only the key string, so a field can be renamed freely, but the key must stay
     * exactly as the server sends it.
     */
    @SerializedName("zhifubao")
    public double zhifbao;
    @SerializedName("weixin")
    public double weixin;
    /**
     * The key here is crash while the field is cash; reads and writes in Java go through cash.
     */
    @SerializedName("crash")
    public double cash;
    @SerializedName("online")
    public double online;
    @SerializedName("product_number")
    public String productNumber;//商品编号(条码号)

    @SerializedName("product_code")
    public String productCode;
    @SerializedName("invoice_title")
    public String invoiceTitle;
    @SerializedName("set_pay_dt")
    public String setPayDt;
    @SerializedName("address")
    public String address;
    @SerializedName("set_pay_employee_name")
    public String setPayEmployeeName;
    @SerializedName("cancel_employee_name")
    public String cancelEmployeeName;
    @SerializedName("cancel_dt")
    public String cancelDt;
    @SerializedName("cancel_comment")
    public String cancelComment;
    @SerializedName("cancel_status")
    public long cancelStatus;//撤销状态,0正常，1已撤销

    @SerializedName("remark")
    public String remark;
    /**
     * The delivery_dt key lands in a field named arrivalDt.
     */
    @SerializedName("delivery_dt")
    public String arrivalDt;//送货日期
    @SerializedName("sale_id")
    public long saleId;
    @SerializedName("payment")
    public String payment;

    @SerializedName("discountprice")
    public double discountprice;//抹零

    @SerializedName("adjustmentvalue")
    public double adjustmentvalue;//调整额

    @SerializedName("order_number")
    public String orderNmber;//订单编号

    @SerializedName("finish_status")
    public long finishStatus;//订单收货状态,0未收货,1已收货

    @SerializedName("finish_employee_name")
    public String finishEmployeeName;

    @SerializedName("finish_dt")
    public String finishDt;
    @SerializedName("in_storage")
    public boolean inStorage;
    @SerializedName("last_price")
    public String lastPrice;

    /**
     * The refund key is an int flag held in goodsReturnFlags, not a money amount.
     */
    @SerializedName("refund")
    public int goodsReturnFlags;//0:退货未关闭 ，1:退货已关闭
    @SerializedName("finance_flow_list")
    public ArrayList<PayItem> financePayFlowItems;
    @SerializedName("sale_to_refund_list")
    public ArrayList<SaleToRefundListItem> saleToRefundLists;
    /**
     * A missing key leaves this as a non-null String, but an explicit JSON null still overwrites
     * the initializer.
     */
    @SerializedName("sale_to_refund_order_number")
    public String saleToRefundOrderNumber="";//原销退单编号
    @SerializedName("sale_to_refund_id")
    public long saleToRefundId;//原销退单号
    @SerializedName("deduction_status")
    public boolean deductionStatus=false;//是否是销退单抵扣
    /**
     * -1 stays when the key is absent, so a check against -1 tells "no presale order" apart from a
     * real id.
     */
    @SerializedName("pre_sale_id")
    public long preSaleId=-1;//预售单id
    @SerializedName("fifo")
    public boolean fifo=false;//是否是按照进价算法

    /**
     * Only some fields are printed: prepaid, orderType and the refund, finance and deduction
     * fields are left out. totalPrice appears under the label stokePrice, and several numbers such
     * as cash and debt are wrapped in quotes.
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
                ", payment='" + payment + '\'' +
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
     * Delegates to the first product line only; later lines never affect the result. If
     * saleOrderItemLists is null or empty, it returns a freshly constructed Unit holding Unit's
     * own defaults rather than null, so callers need no null check.
     */
    public Unit getMasterUnit() {
        Unit unit = new Unit();
        if (saleOrderItemLists != null && saleOrderItemLists.size() > 0) {
            unit = this.saleOrderItemLists.get(0).getMasterUnit();
        }
        return unit;
    }



    /**
     * This is a non-static inner class, so Java code can only create an instance through an
     * enclosing SaleOrderDetailResult, as in outer.new SaleToRefundListItem().
     */
    public class SaleToRefundListItem{
        @SerializedName("name")
        public String name;
        @SerializedName("customer_name")
        public String customerName;
        @SerializedName("sale_id")
        public long saleId;
        @SerializedName("total_price")
        public double totalPrice;
        @SerializedName("order_number")
        public String orderNumber;
        @SerializedName("gmt_created")
        public String gmtCreated;
    }


    /**
     * Each product line groups the SKU lines of one product. costKeep stays 1 when the key is
     * absent, and the detail_id key is stored in preDetailId, which defaults to -1.
     */
    public static class SaleOrderItemList {
        @SerializedName("product_id")
        public long productId;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("product_number")
        public String productNumber;
        @SerializedName("product_code")
        public String productCode;
        @SerializedName("sale_sku_list")
        public ArrayList<SaleOrderSkuListItem> saleOrderSkuListItems;
        @SerializedName("cost_keep")
        public int costKeep=1;//只在销售单明细 没有的话返回1，成本不可修改
        @SerializedName("detail_id")
        public long preDetailId=-1;

        /**
         * The same pattern one level down: it takes the first SKU line's master unit, or a default
         * Unit when the SKU list is null or empty.
         */
        public Unit getMasterUnit() {
            Unit unit = new Unit();
            if (saleOrderSkuListItems != null && saleOrderSkuListItems.size() > 0) {
                unit = this.saleOrderSkuListItems.get(0).getMasterunit();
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


    public static class SaleOrderSkuListItem {
        @SerializedName("inventory_id")
        public long inventoryId;
        @SerializedName("product_number")
        public String productNumber;
        @SerializedName("product_code")
        public String productCode;
        @SerializedName("discount")
        public int discount;//优惠率
        @SerializedName("sku_value_name")
        public String name;

        @SerializedName("product_id")
        public long productId;
        @SerializedName("quantity")
        public double quantity;//数量
        @SerializedName("price")
        public double price;//单价
        @SerializedName("number")
        public double number;//金额
        /**
         * getMasterunit does not read this unit_name value; it takes the name from the first
         * warehouse row instead.
         */
        @SerializedName("unit_name")
        public String masterUnitName;
        @SerializedName("warehouse_sku_list")
        public ArrayList<SaleOrderSkuItemWarehouseItem> warehouseItems;
        @SerializedName("presale_quantity")
        public double preSaleQuantity;
        @SerializedName("standard_price")
        public double standardPrice;

        @SerializedName("attr_list")
        public ArrayList<AttrKeyValueInfo> attrKeyValueInfos;
        /**
         * Always marks the unit as master and copies quantity and price from this SKU line. The
         * unit name is set only when there is at least one warehouse row. Example: quantity 5,
         * price 2.5 and a first warehouse row with master_unitname "box" give a master Unit of 5
         * at 2.5 named "box". With no warehouse rows, the name keeps Unit's default.
         */
        public Unit getMasterunit() {
            Unit unit = new Unit();
            unit.setUnitMasterFlag(true);
            unit.setunitQuantity(this.quantity);
            if (this.warehouseItems != null && this.warehouseItems.size()>0) {
                unit.setUnitName(warehouseItems.get(0).masterUnitName);
            }
            unit.setUnitPrice(this.price);
            return unit;

        }

        /**
         * preSaleQuantity, standardPrice and attrKeyValueInfos are not printed.
         */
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
     * Each row is one SKU's share in one warehouse. It carries the master unit name that
     * getMasterunit reads, plus assist units, batches and refund totals.
     */
    public static class SaleOrderSkuItemWarehouseItem {
        @SerializedName("warehouse_id")
        public long warehouseId;
        @SerializedName("warehouse_name")
        public String warehouseName;
        @SerializedName("warehouse_inventory_id")
        public long warehouseInventoryId;
        @SerializedName("number")
        public double number;
        @SerializedName("quantity")
        public double quantity;
        @SerializedName("is_present")
        public boolean isPresent;
        @SerializedName("assist_unit_list")
        public ArrayList<AssistUnit> assistUnits;
        @SerializedName("residue_quantity")
        public double residueQuantity;
        /**
         * detail_id and pre_detail_id are separate keys; both default to -1 when absent.
         */
        @SerializedName("detail_id")
        public long detailId=-1;
        @SerializedName("warehouse_quantity")
        public double warehouseQuantity;//仓库库存
        @SerializedName("master_unitname")
        public String masterUnitName;//主单位名称

        @SerializedName("batch_list")
        public ArrayList<BatchListItem> batchListItems;
        @SerializedName("pre_detail_id")
        public long preDetailId=-1;
        /**
         * The key string sits on the annotation and the comment refers to that key, so editing
         * this line must leave the string intact.
         */
        @SerializedName("total_refund_quantity")//退货累计
        public double totalRefundQuantity=0;
        /**
         * The key spelling must match the server exactly for Gson to fill this field; otherwise
         * the field stays 0.
         */
        @SerializedName("warehouse_inventorry_total_quantity")
        public double warehouseInventoryTotalQuantity=0;
        /**
         * Only name, assist units, the two ids and number are printed; quantities, batches and
         * detail ids are left out.
         */
        @Override
        public String toString() {
            return "SaleOrderSkuItemWarehouseItem{" +
                    "warehouseName='" + warehouseName + '\'' +
                    ", assistUnits=" + assistUnits +
                    ", warehouseInventoryId=" + warehouseInventoryId +
                    ", warehouseId=" + warehouseId +
                    ", number=" + number +
                    '}';
        }
    }
}
