/*
 * Holds a presale order's detail as decoded from JSON by Gson. It uses the same order, product
 * line, SKU line and warehouse row tree as SaleOrderDetailResult, but with its own nested types.
 * Those nested types share names with the sale order's but are distinct classes, so one cannot be
 * assigned to the other. getMasterUnit again follows only the first product line and its first SKU
 * line. Here the SKU builds the Unit from its unfinished quantity and its own unit_name, not from
 * a warehouse row. Warehouse rows hold WarehouseAssistUnit beans declared in this file rather than
 * AssistUnit.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;

import java.util.ArrayList;

/**
 * The only top-level fields with JSON-based meaning are the ones mapped below. Missing keys give
 * 0, false or null, because no top-level field has an initializer.
 */
public class SalePreOrderDetailResult {
    @SerializedName("customer_name")
    public String customerName;
    @SerializedName("customer_id")
    public long customerId;
    @SerializedName("employee_id")
    public long employeeId;
    @SerializedName("employee_name")
    public String employeeName;
    /**
     * finance_flow_list is the only payment list here, and it decodes into PayItem just as in the
     * sale order detail.
     */
    @SerializedName("finance_flow_list")
    public ArrayList<PayItem> financePayFlowItems;
    /**
     * The element type resolves to this file's nested SaleOrderItemList, not the one declared in
     * SaleOrderDetailResult.
     */
    @SerializedName("sale_list")
    public ArrayList<SaleOrderItemList> saleOrderItemLists;
    @SerializedName("order_status")
    public long orderStats;
    @SerializedName("sale_time")
    public String saleTime;
    @SerializedName("total_price")
    public double totalPrice;
    @SerializedName("order_type")
    public int orderType;
    /**
     * first_pay_dt exists only on the presale detail; the sale order detail has no such key.
     */
    @SerializedName("first_pay_dt")
    public String firstPayDt;
    @SerializedName("prepaid")
    public double prepaid;
    @SerializedName("cancel_comment")
    public String cancelComment;
    @SerializedName("cancel_dt")
    public String cancelDt;
    @SerializedName("cancel_employee_name")
    public String cancelEmployeeName;
    @SerializedName("cancel_status")
    public long cancelStatus;//撤销状态,0正常，1已撤销

    @SerializedName("remark")
    public String remark;
    @SerializedName("delivery_dt")
    public String arrivalDt;//送货日期
    @SerializedName("sale_id")
    public long saleId;
    @SerializedName("order_number")
    public String orderNmber;//订单编号

    @SerializedName("finish_status")
    public long finishStatus;//订单收货状态,0未收货,1已收货

    @SerializedName("finish_employee_name")
    public String finishEmployeeName;
    @SerializedName("finish_dt")
    public String finishDt;

    /**
     * Returns the master Unit of the first product line's first SKU. If saleOrderItemLists is null
     * or empty, it returns a newly constructed default Unit, so the result is never null.
     */
    public Unit getMasterUnit() {
        Unit unit = new Unit();
        if (saleOrderItemLists != null && saleOrderItemLists.size() > 0) {
            unit = this.saleOrderItemLists.get(0).getMasterUnit();
        }
        return unit;
    }

    /**
     * Every top-level field is printed, and the nested lists expand through their own toString
     * methods. A full order can therefore give a long log line.
     */
    @Override
    public String toString() {
        return "SalePreOrderDetailResult{" +
                "financePayFlowItems=" + financePayFlowItems +
                ", saleTime='" + saleTime + '\'' +
                ", finishStatus=" + finishStatus +
                ", cancelStatus=" + cancelStatus +
                ", orderStats=" + orderStats +
                ", customerId=" + customerId +
                ", customerName='" + customerName + '\'' +
                ", employeeId=" + employeeId +
                ", employeeName='" + employeeName + '\'' +
                ", orderType=" + orderType +
                ", cancelComment='" + cancelComment + '\'' +
                ", cancelDt='" + cancelDt + '\'' +
                ", cancelEmployeeName='" + cancelEmployeeName + '\'' +
                ", saleId=" + saleId +
                ", finishDt='" + finishDt + '\'' +
                ", finishEmployeeName='" + finishEmployeeName + '\'' +
                ", firstPayDt='" + firstPayDt + '\'' +
                ", arrivalDt='" + arrivalDt + '\'' +
                ", remark='" + remark + '\'' +
                ", totalPrice=" + totalPrice +
                ", orderNmber='" + orderNmber + '\'' +
                ", prepaid=" + prepaid +
                ", saleOrderItemLists=" + saleOrderItemLists +
                '}';
    }

    /**
     * Unlike the sale order's product line, this one stores detail_id in detailId, which defaults
     * to -1, and has no costKeep. Here costKeep lives on each SKU line.
     */
    public static class SaleOrderItemList {
        @SerializedName("product_id")
        public long productId;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("product_number")
        public String productNumber;
        /**
         * The field name is productCOde with that capitalization; reads must use it as written.
         */
        @SerializedName("product_code")
        public String productCOde;
        @SerializedName("sale_sku_list")
        public ArrayList<SaleOrderSkuListItem> saleOrderSkuListItems;
        @SerializedName("detail_id")
        public long detailId=-1;

        /**
         * Takes only the first SKU line. A null or empty SKU list yields a default Unit rather
         * than null.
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


    /**
     * Holds one SKU line of a presale order. It has guarantee period data, unfinished and
     * force-completed totals, and a unit_name that getMasterunit reads directly.
     */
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
        /**
         * guaranteePeriodType is an int while guaranteePeriod is a String, so each is read as the
         * server sends it, without conversion here.
         */
        @SerializedName("guarantee_period_type")
        public int guaranteePeriodType;
        @SerializedName("guarantee_period")
        public String guaranteePeriod;

        /**
         * These three totals are separate keys; nothing in this class computes one from another.
         */
        @SerializedName("unfinish_total_price")
        public double unfinishedTotalPrice;//未完成单总金额
        @SerializedName("presale_total_price")
        public double preSaleTotalPrice;//预售总金额
        @SerializedName("force_complete_total_price")
        public double forceCompleteTotalPrice;//强制完成总金额
        /**
         * This costKeep has no initializer, so a missing key reads as 0. The sale order's
         * product-line costKeep reads as 1 in the same case.
         */
        @SerializedName("cost_keep")
        public int costKeep;//成本是否可修改
        @SerializedName("price")
        public double price;//单价
        @SerializedName("presale_quantity")
        public double preSaleQuantity;
        @SerializedName("unfinish_quantity")
        public double unfinishedQuantity;
        @SerializedName("warehouse_sku_list")
        public ArrayList<SaleOrderSkuItemWarehouseItem> warehouseItems;
        @SerializedName("standard_price")
        public double standardPrice;
        @SerializedName("unit_name")
        public String masterUnitName;

        /**
         * Marks the unit as master and uses unfinishedQuantity rather than preSaleQuantity as its
         * quantity. The name comes from this line's own masterUnitName but is set only when at
         * least one warehouse row exists. Example: unfinishedQuantity 3, price 4.0, unit_name "kg"
         * and one warehouse row give a master Unit of 3 at 4.0 named "kg". The same line with no
         * warehouse rows leaves the name at Unit's default even though masterUnitName is "kg".
         */
        public Unit getMasterunit() {
            Unit unit = new Unit();
            unit.setUnitMasterFlag(true);
            unit.setunitQuantity(this.unfinishedQuantity);
            if (this.warehouseItems != null && this.warehouseItems.size()>0) {
                unit.setUnitName(masterUnitName);
            }
            unit.setUnitPrice(this.price);
            return unit;
        }

        /**
         * All seventeen fields of the SKU line are printed, with warehouse rows expanded through
         * their own toString.
         */
        @Override
        public String toString() {
            return "SaleOrderSkuListItem{" +
                    "masterUnitName='" + masterUnitName + '\'' +
                    ", guaranteePeriodType=" + guaranteePeriodType +
                    ", guaranteePeriod='" + guaranteePeriod + '\'' +
                    ", unfinishedTotalPrice=" + unfinishedTotalPrice +
                    ", preSaleTotalPrice=" + preSaleTotalPrice +
                    ", forceCompleteTotalPrice=" + forceCompleteTotalPrice +
                    ", costKeep=" + costKeep +
                    ", price=" + price +
                    ", inventoryId=" + inventoryId +
                    ", productNumber='" + productNumber + '\'' +
                    ", productCode='" + productCode + '\'' +
                    ", name='" + name + '\'' +
                    ", preSaleQuantity=" + preSaleQuantity +
                    ", unfinishedQuantity=" + unfinishedQuantity +
                    ", standardPrice=" + standardPrice +
                    ", discount=" + discount +
                    ", warehouseItems=" + warehouseItems +
                    '}';
        }
    }


    /**
     * This is a narrower warehouse row than the sale order's: it has no present flag, detail ids,
     * batches or refund totals. Its assist units use the WarehouseAssistUnit bean below.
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
        @SerializedName("assist_unit_list")
        public ArrayList<WarehouseAssistUnit> assistUnits;
        @SerializedName("warehouse_quantity")
        public double warehouseQuantity;
        /**
         * quantity and warehouseQuantity are not printed.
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

    /**
     * This is a non-static inner class, so Java code must create it through an enclosing
     * SalePreOrderDetailResult instance. Its fields are public and also exposed through plain
     * accessors, so both routes read and write the same value.
     */
    public class WarehouseAssistUnit {
        @SerializedName("assist_unitname_quantity")
        public double assistUnitnameQuantity;
        @SerializedName("assist_unitname")
        public String assistUnitname;
        @SerializedName("equivalent")
        public double equivalent;
        @SerializedName("denominator")
        public double denominator;
        @SerializedName("numerator")
        public double numerator;
        @SerializedName("unit_id")
        public int unitId;
        @SerializedName("assist_unitname_price")
        public double assistUnitnamePrice;
        @SerializedName("unit_serial")
        public int unitSerial;
        @SerializedName("default_sale_unit")
        public boolean defaultSaleUnit;
        @SerializedName("master_flag")
        public boolean masterFlag;
        @SerializedName("has_fixed_rate")
        public boolean hasFixedRate;

        /**
         * Each getter and setter reads or writes its field directly, with no checks or
         * conversions, so values such as denominator or equivalent are stored exactly as given,
         * including 0.
         */
        public double getAssistUnitnameQuantity() {
            return assistUnitnameQuantity;
        }

        public void setAssistUnitnameQuantity(double assistUnitnameQuantity) {
            this.assistUnitnameQuantity = assistUnitnameQuantity;
        }

        public String getAssistUnitname() {
            return assistUnitname;
        }

        public void setAssistUnitname(String assistUnitname) {
            this.assistUnitname = assistUnitname;
        }

        public double getEquivalent() {
            return equivalent;
        }

        public void setEquivalent(double equivalent) {
            this.equivalent = equivalent;
        }

        public double getDenominator() {
            return denominator;
        }

        public void setDenominator(double denominator) {
            this.denominator = denominator;
        }

        public double getNumerator() {
            return numerator;
        }

        public void setNumerator(double numerator) {
            this.numerator = numerator;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public double getAssistUnitnamePrice() {
            return assistUnitnamePrice;
        }

        public void setAssistUnitnamePrice(double assistUnitnamePrice) {
            this.assistUnitnamePrice = assistUnitnamePrice;
        }

        public int getUnitSerial() {
            return unitSerial;
        }

        public void setUnitSerial(int unitSerial) {
            this.unitSerial = unitSerial;
        }

        public boolean isDefaultSaleUnit() {
            return defaultSaleUnit;
        }

        public void setDefaultSaleUnit(boolean defaultSaleUnit) {
            this.defaultSaleUnit = defaultSaleUnit;
        }

        public boolean isMasterFlag() {
            return masterFlag;
        }

        public void setMasterFlag(boolean masterFlag) {
            this.masterFlag = masterFlag;
        }

        public boolean isHasFixedRate() {
            return hasFixedRate;
        }

        public void setHasFixedRate(boolean hasFixedRate) {
            this.hasFixedRate = hasFixedRate;
        }

        /**
         * All eleven fields are printed, in declaration order.
         */
        @Override
        public String toString() {
            return "WarehouseAssistUnit{" +
                    "assistUnitnameQuantity=" + assistUnitnameQuantity +
                    ", assistUnitname='" + assistUnitname + '\'' +
                    ", equivalent=" + equivalent +
                    ", denominator=" + denominator +
                    ", numerator=" + numerator +
                    ", unitId=" + unitId +
                    ", assistUnitnamePrice=" + assistUnitnamePrice +
                    ", unitSerial=" + unitSerial +
                    ", defaultSaleUnit=" + defaultSaleUnit +
                    ", masterFlag=" + masterFlag +
                    ", hasFixedRate=" + hasFixedRate +
                    '}';
        }
    }
}
