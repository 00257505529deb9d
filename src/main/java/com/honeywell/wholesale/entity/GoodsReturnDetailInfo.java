/*
 * Gson data holders for one return order as read back in detail: the header fields of
 * GoodsReturnDetailInfo, a list of PayItem flow records, and a list of GoodsReturnOrderSkuListItem
 * lines, each holding GoodsReturnOrderSkuItemWarehouse entries per warehouse. Every field is
 * matched to its JSON key by @SerializedName, so the wire format depends on the key string, not on
 * the Java name. The only logic is toString, which walks the same tree: the outer toString prints
 * both lists, and ArrayList printing calls each element's own toString in turn.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.AssistUnit;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.ArrayList;

/**
 * There is no constructor, so Gson builds this through the implicit no-argument one. Keys missing
 * from the JSON leave numeric fields at 0 and strings and lists at null. Payment amounts such as
 * cash, weixin, debt and payment are held as strings while totalPrice is a double, so callers that
 * add them together must parse the strings first.
 */
public class GoodsReturnDetailInfo {

    /**
     * 单据编号
     */
    @SerializedName("order_nmber")
    public String orderNmber;
    /**
     * 单据id
     */
    @SerializedName("sale_id")
    public String saleId;
    /**
     * 店铺id
     */
    @SerializedName("shop_id")
    public long shopId;
    /**
     * 创建人
     */
    @SerializedName("employee_id")
    public long employeeId;
    /**
     * 订单状态
     */
    @SerializedName("order_stats")
    public long orderStats;
    /**
     * 客户ID
     */
    @SerializedName("customer_id")
    public long customerId;
    /**
     * 订单修改时间
     */
    @SerializedName("gmt_modified")
    public String gmtModified;
    /**
     * 订单过期时间
     */
    @SerializedName("gmt_expired")
    public String gmtExpired;
    /**
     * 备注
     */
    @SerializedName("remark")
    public String remark;
    /**
     * 总价
     */
    @SerializedName("total_price")
    public double  totalPrice;
    /**
     * 取消备注
     */
    @SerializedName("cancel_comment")
    public String cancelComment;
    /**
     * 取消动作人姓名
     */
    @SerializedName("cancel_employee_name")
    public String cancelEmployeeName;
    /**
     * 取消时间
     */
    @SerializedName("cancel_dt")
    public String cancelDt;
    /**
     * 付款状态
     */
    @SerializedName("pay_stats")
    public long payStats;
    /**
     * 经手人姓名
     */
    @SerializedName("employee_name")
    public String employeeName;
    /**
     * 设置付款操作时间
     */
    @SerializedName("set_pay_dt")
    public String setPayDt;
    /**
     * 设置付款动作人姓名
     */
    @SerializedName("set_pay_employee_name")
    public String setPayEmployeeName;
    /**
     * 订单完成操作人姓名
     */
    @SerializedName("finish_employee_name")
    public String finishEmployeeName;
    /**
     * 订单完成时间
     */
    @SerializedName("finish_dt")
    public String finishDt;
    /**
     * 联系人
     */
    @SerializedName("contact_name")
    public String contactName;
    /**
     * 联系电话
     */
    @SerializedName("contact_phone")
    public String contactPhone;
    /**
     * 客户名称
     */
    @SerializedName("cstomer_name")
    public String cstomerName;
    /**
     * 地址
     */
    @SerializedName("address")
    public String address;
    /**
     * 店铺名称
     */
    @SerializedName("shop_name")
    public String shopName;
    /**
     * 现金
     */
    @SerializedName("cash")
    public String crash;
    /**
     * 微信
     */
    @SerializedName("weixin")
    public String weixin;
    /**
     * 支付宝
     */
    @SerializedName("zhifbao")
    public String zhifbao;
    /**
     * 在线
     */
    @SerializedName("online")
    public String online;
    /**
     * 赊账
     */
    @SerializedName("debt")
    public String debt;
    /**
     * 付款
     */
    @SerializedName("payment")
    public String payment;
    /**
     * 发票抬头
     */
    @SerializedName("invoice_title")
    public String invoiceTitle;
    /**
     * 下单时间
     */
    @SerializedName("sale_time")
    public String saleTime;
    /**
     * 用户手动调整数据
     */
    @SerializedName("adjustmentvalue")
    public String adjustmentvalue;
    /**
     * Like adjustmentvalue above, this amount arrives as a string and has no default, so it is
     * null when the response omits the key.
     */
    @SerializedName("discountprice")
    public String discountprice;

    /**
     * Filled from the account_flow_list array. It is null rather than empty when the key is
     * absent, so check for null before iterating.
     */
    @SerializedName("account_flow_list")
    public ArrayList<PayItem> AccountFlowList;

    /**
     * The JSON key is sale_list, the same key GoodsReturnOrderInfo and GoodsReturnSaleInfo use,
     * but here each element is parsed into the detail-view line type.
     */
    @SerializedName("sale_list")
    public ArrayList<GoodsReturnOrderSkuListItem> skuListItems;

    @Override
    public String toString() {
        // Fields print in an order unrelated to their declaration, and the labels customerName,
        // cash and stokePrice show the fields cstomerName, crash and totalPrice. A null string
        // prints as null inside the quotes, for example remark='null'.
        return "GoodsReturnDetailInfo{" +
                "zhifbao='" + zhifbao + '\'' +
                ", setPayEmployeeName='" + setPayEmployeeName + '\'' +
                ", saleTime='" + saleTime + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", shopId=" + shopId +
                ", contactName='" + contactName + '\'' +
                ", customerName='" + cstomerName + '\'' +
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
                ", cash='" + crash + '\'' +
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
                ", skuListItems=" + skuListItems +
                '}';
    }

    /**
     * One returned product line. Quantity, price, discount and unit are doubles, so Gson accepts
     * both integer and decimal JSON numbers for them, and absent keys read as 0.0.
     */
    public static class GoodsReturnOrderSkuListItem{
        /**
         * 商品名称
         */
        @SerializedName("name")
        public String name;
        /**
         * 规格名称
         */
        @SerializedName("sku_vale_name")
        public String skuValueName;
        /**
         * 库存表id
         */
        @SerializedName("inventory_id")
        public long inventoryId;
        /**
         * 产品id
         */
        @SerializedName("prodct_id")
        public long productId;
        /**
         * 商品货号
         */
        @SerializedName("prodct_nmber")
        public String productNumber;
        /**
         * 商品编号
         */
        @SerializedName("prodct_code")
        public String productCode;
        /**
         * 商品数量
         */
        @SerializedName("number")
        public double number;
        /**
         * 商品价格
         */
        @SerializedName("price")
        public double price;
        /**
         * 商品折扣
         */
        @SerializedName("discount")
        public double discount;
        /**
         * 计算单位
         */
        @SerializedName("unit")
        public double unit;
        /**
         * Breakdown of this line across warehouses. It is null when the key is absent.
         */
        @SerializedName("warehouse_sku_list")
        public ArrayList<GoodsReturnOrderSkuItemWarehouse> warehouses;


        @Override
        public String toString() {
            // Includes warehouses, so printing one line also prints every
            // GoodsReturnOrderSkuItemWarehouse in it through ArrayList.toString.
            return "GoodsReturnOrderSkuListItem{" +
                    "name='" + name + '\'' +
                    ", skuValueName='" + skuValueName + '\'' +
                    ", inventoryId=" + inventoryId +
                    ", productId=" + productId +
                    ", productNumber='" + productNumber + '\'' +
                    ", productCode='" + productCode + '\'' +
                    ", number=" + number +
                    ", price=" + price +
                    ", discount=" + discount +
                    ", unit=" + unit +
                    ", warehouses=" + warehouses +
                    '}';
        }
    }

    /**
     * One warehouse share of a product line. The warehouseId field is read from the
     * warehouse_inventory_id key.
     */
    public static class GoodsReturnOrderSkuItemWarehouse {
        /**
         * 仓库名称
         */
        @SerializedName("warehouse_name")
        public String warehouseName;
        /**
         * 仓库库存ID
         */
        @SerializedName("warehouse_inventory_id")
        public long warehouseId;
        /**
         * 数量
         */
        @SerializedName("number")
        public double number;
        /**
         * 计算单位名
         */
        @SerializedName("master_unitname")
        public String masterUnitName;

        /**
         * Package-private, unlike the other fields. Gson still fills it by reflection, but code
         * outside this package cannot read it directly. The key here is assist_unit_list.
         */
        @SerializedName("assist_unit_list")
        ArrayList<AssistUnit> assistUnits;

        @Override
        public String toString() {
            // Labels warehouseId as warehouseInventoryId, which matches its JSON key rather than
            // the field name.
            return "GoodsReturnOrderSkuItemWarehouse{" +
                    "warehouseName='" + warehouseName + '\'' +
                    ", assistUnits=" + assistUnits +
                    ", warehouseInventoryId=" + warehouseId +
                    ", number=" + number +
                    ", masterUnitName='" + masterUnitName + '\'' +
                    '}';
        }
    }
}
