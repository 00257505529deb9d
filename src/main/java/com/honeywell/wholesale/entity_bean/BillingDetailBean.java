/*
 * Holds one bill of sale as Gson maps it to and from JSON: each annotated field binds to the named
 * key, and saleList carries the product lines as BillingGoodsItemBean objects. Field initializers
 * give a bill its starting defaults. They stay in place for keys missing from the JSON, because
 * Gson can build the object through the no-argument constructor. getTotalPrice, getTotalNumber and
 * getTotalGoodsCount work their results out from saleList each time they are called, so they
 * follow whatever list was set last.
 */
package com.honeywell.wholesale.entity_bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BillingDetailBean {



    /**
     * Delivery date sent as delivery_dt; it is kept as a plain string, and nothing in this class
     * checks its format.
     */
    @SerializedName("delivery_dt")
    public String arrivalDate;

    // 使用赊销时会关联的预唯一id
    @SerializedName("pre_sale_id")
    public long preSaleId = -1;

    @SerializedName("company_id")
    private long companyId;

    @SerializedName("customer_company_name")
    private String customerComapnyName;

    @SerializedName("customer_phone")
    private String customerPhone;

    /**
     * 定金（订单模块）
     */
    @SerializedName("prepaid")
    public double imprest;

    /**
     * 是否使用FIFO切换order
     */
    @SerializedName("fifo")
    private boolean fifo = false;

    /**
     * 购物车商品备注
     */
    @SerializedName("remark")
    private String remark;

    /**
     * Defaults to -1 like preSaleId; a bill built with the no-argument constructor and no sale_id
     * key keeps -1.
     */
    @SerializedName("sale_id")
    private long saleId = -1;
    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("shop_id")
    private long shopId;

    @SerializedName("total_price")
    private double totalPrice;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("address")
    private String address;
    @SerializedName("contact_name")
    private String contactName;
    @SerializedName("contact_phone")
    private String contactPhone;
    @SerializedName("customer_id")
    private long customerId;
    @SerializedName("discount_price")
    private double discountPrice;

    @SerializedName("adjustment_value")
    private double adjustmentValue;

    /**
     * Defaults to 0; the full constructor overwrites it with its orderTypeForUI argument.
     */
    @SerializedName("order_type")
    private long orderType = 0;

    /**
     * 是否使用商品的虚拟销售量(未确认的销量)，会根据这个值而进行不同销量的取值
     */
    @SerializedName("check_virtual_stock")
    public boolean checkVirtualStock = true;

    public String getArrivalDate() {
        return arrivalDate;
    }

    /**
     * Product lines of the bill; may be null, which getTotalPrice, getTotalNumber and
     * getTotalGoodsCount all treat as an empty bill.
     */
    @SerializedName("sale_list")
    private ArrayList<BillingGoodsItemBean> saleList;

    public long getPreSaleId() {
        return preSaleId;
    }

    public void setPreSaleId(long preSaleId) {
        this.preSaleId = preSaleId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCustomerComapnyName() {
        return customerComapnyName;
    }

    public void setCustomerComapnyName(String customerComapnyName) {
        this.customerComapnyName = customerComapnyName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public boolean isFifo() {
        return fifo;
    }

    public void setFifo(boolean fifo) {
        this.fifo = fifo;
    }

    public double getImprest() {
        return imprest;
    }

    public void setImprest(double imprest) {
        this.imprest = imprest;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public boolean isCheckVirtualStock() {
        return checkVirtualStock;
    }

    public void setCheckVirtualStock(boolean checkVirtualStock) {
        this.checkVirtualStock = checkVirtualStock;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BillingDetailBean() {
    }

    /**
     * Fills the bill in one call with this mapping as written: stokePrice goes to totalPrice,
     * contactName to customerName, partnerName to contactName, contactId to customerId,
     * deductionValue to adjustmentValue and orderTypeForUI to orderType. Fields not listed, such
     * as companyId, remark, arrivalDate, fifo and preSaleId, keep their defaults.
     */
    public BillingDetailBean(long saleId, String orderNumber, long shopId, double stokePrice, String contactName, String address, String partnerName, String contactPhone, long contactId, double discountPrice, double deductionValue, long orderTypeForUI, ArrayList<BillingGoodsItemBean> goodsList) {
        this.saleId = saleId;
        this.orderNumber = orderNumber;
        this.shopId = shopId;
        this.totalPrice = stokePrice;
        this.customerName = contactName;
        this.address = address;
        this.contactName = partnerName;
        this.contactPhone = contactPhone;
        this.customerId = contactId;
        this.discountPrice = discountPrice;
        this.adjustmentValue = deductionValue;
        this.orderType = orderTypeForUI;
        this.saleList = goodsList;
    }

    public long getOrderType() {
        return orderType;
    }

    public void setOrderType(long orderType) {
        this.orderType = orderType;
    }

    public long getSaleId() {
        return saleId;
    }

    public void setSaleId(long saleId) {
        this.saleId = saleId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * Sums getGoodsTotalPrice over every line in saleList and does not read the totalPrice field,
     * which the constructor and setTotalPrice write and Gson serializes as total_price. A null or
     * empty list gives 0; lines priced 12.5 and 7.5 give 20.0. Each line's getGoodsTotalPrice
     * needs a non-null SKU list.
     */
    public double getTotalPrice() {
        if (saleList != null && saleList.size() > 0) {

            double billingTotalPrice = 0;

            for (int i = 0; i < saleList.size(); i++) {
                billingTotalPrice += saleList.get(i).getGoodsTotalPrice();
            }
            return billingTotalPrice;
        }
        return 0;
    }

    /**
     * Stores the value Gson writes as total_price; getTotalPrice does not return it.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getAdjustmentValue() {
        return adjustmentValue;
    }

    public void setAdjustmentValue(double adjustmentValue) {
        this.adjustmentValue = adjustmentValue;
    }

    public ArrayList<BillingGoodsItemBean> getSaleList() {
        return saleList;
    }

    public void setSaleList(ArrayList<BillingGoodsItemBean> saleList) {
        this.saleList = saleList;
    }

    /**
     * Number of product lines, not of units, returned as a double; a null saleList gives 0.
     */
    public double getTotalNumber() {
        if (saleList != null)
            return saleList.size();
        else
            return 0;

    }

    /**
     * Sums the quantity of each SKU entry of the first line in saleList only; later lines are not
     * counted. With the first line holding SKU quantities 2 and 3.5 the result is 5.5, whatever
     * the other lines hold. A null or empty saleList, or a first line with a null or empty SKU
     * list, gives 0.
     */
    public double getTotalGoodsCount() {
        if (saleList == null || saleList.size() == 0) {
            return 0;

        } else {
            if (saleList.size() > 0) {
                ArrayList<BillingGoodsItemBean.OrderGoodsSkuCombineItem> goodsSkuCombineItems = saleList.get(0).getGoodsSkuCombineItems();
                if (goodsSkuCombineItems == null || goodsSkuCombineItems.size() == 0) {
                    return 0;
                }

                double totalGoodsCount = 0;
                for (int i = 0; i < goodsSkuCombineItems.size(); i++) {
                    totalGoodsCount += goodsSkuCombineItems.get(i).getQuantity();
                }
                return totalGoodsCount;
            } else {
                return 0;
            }
        }
    }

    @Override
    public String toString() {
        // Prints stored fields under these labels: totalPrice appears as stokePrice, customerName
        // as the first contactName, customerId as contactId and orderType as orderTypeForUI. The
        // price shown is the stored field, not the sum from getTotalPrice.
        return "BillingDetailBean{" +
                "saleId=" + saleId +
                ", orderNumber=" + orderNumber +
                ", shopId=" + shopId +
                ", stokePrice=" + totalPrice +
                ", contactName='" + customerName + '\'' +
                ", address='" + address + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", contactId=" + customerId +
                ", discountPrice=" + discountPrice +
                ", adjustmentValue=" + adjustmentValue +
                ", orderTypeForUI=" + orderType +
                ", saleList=" + saleList +
                '}';
    }
}
