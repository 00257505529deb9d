package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a contact payment or receipt order. The fields have no constructor, so each
 * keeps its initializer until the caller sets it.
 */
public class ContactPayReceiveOrderInfo {
    /**
     * contactName, customerName, contactPhone and invoiceTitle have no initializer and stay null
     * unless set. Under Gson's default settings, a null field is left out of the JSON.
     */
    @SerializedName("contact_name")
    public String contactName;
    @SerializedName("shop_id")
    public long shopId;                 //店铺编号                 long	是
    @SerializedName("remark")
    public String remark = "";          //订单备注                 String	是
    @SerializedName("total_price")
    public double totalPrice = 0;       //总金额                  Double	是
    /**
     * customerId and supplierId start at -1, not 0, so an unset party can be told apart from one
     * with id 0.
     */
    @SerializedName("customer_id")
    public long customerId = -1;        //客户编号                 long	是
    @SerializedName("order_type")
    public int orderType = 7;           //订单类型                 int	是
    @SerializedName("customer_name")
    public String customerName;         //客户名称                 String	否
    @SerializedName("supplier_name")
    public String supplierName = "";    //供应商名称               String	否
    @SerializedName("customer_phone")
    public String customerPhone = "";   //客户电话                 String	否
    @SerializedName("contact_phone")
    public String contactPhone;         //联系人电话                 String	是
    @SerializedName("discount_price")
    public double discountPrice = 0;    //减免额                   double	否
    @SerializedName("negative_pay")
    public double debtNegative;     //负款付               double	否
    @SerializedName("positive_pay")
    public double debtPositive;     //正款收               double	否
    /**
     * discount defaults to 1 while discountPrice defaults to 0. These are separate fields and
     * neither one is derived from the other.
     */
    @SerializedName("discount")
    public double discount = 1;         //折扣                    Double	否
    @SerializedName("invoice_title")
    public String invoiceTitle;         //发票抬头                 String	否
    @SerializedName("pay_flag")
    public int payFlag = 0;             //    是否正常结算  Integer	是
    @SerializedName("address")
    public String address = "";         //收货地址                 String	否
    @SerializedName("supplier_id")
    public long supplierId = -1;        //供应商编号                 long	是
}
