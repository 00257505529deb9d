/*
 * Mutable holder for one order while it is being filled in: the goods lines, the user info, the
 * contact, the price figures, the checkout and checkin warehouse arrays, extra costs, the delivery
 * date and an advance payment. Three setValues overloads fill groups of fields in one call, and
 * the five-argument one reuses the four-argument one. Two getters compute rather than return a
 * field: getDiscardOddmentPrice picks between the rounded price and the total price by the
 * discardOddment flag, and getTotalMasterQuantity sums the lines. Nothing is validated, and lists
 * and arrays are kept as the references passed in.
 */
package com.honeywell.wholesale.entity_bean;

import com.honeywell.wholesale.entity.BasicUserInfoBean;

import java.util.Arrays;
import java.util.List;

public class OrderBean {
    /**
     * Goods lines of the order; getTotalMasterQuantity accepts this being null, empty or holding
     * null entries.
     */
    List<GoodsSelectorItemBean> goodsSelectorItemBeanList;
    BasicUserInfoBean userInfo;
    String remark;//备注信息
    int goodsreturnFlag;
    double actualPrice;    //实际金额
    /**
     * Only read back through getDiscardOddmentPrice, and only while discardOddment is true.
     */
    double discardOddmentPrice;   //去零后的实际金额
    /**
     * Also stands in for the rounded price in getDiscardOddmentPrice whenever discardOddment is
     * false.
     */
    double totalPrice;
    long contactId;   //联系人id
    String contactName;//联系人名称
    boolean discardOddment;//是否去零
    boolean notToWareHouse;    //不要入库
    String  address;//地址
    long orderId;
    /**
     * Stays -1 unless setSaleOrderId is called; no constructor or setValues overload touches it.
     */
    long saleOrderId = -1;

    /**
     * The names and ids arrays for each side are separate fields, and no code here checks that
     * their lengths match.
     */
    String[] checkoutWarehouseNames;
    String[] checkinWarehouseNames;
    long[] checkoutWarehouseIds;
    long[] checkinWarehouseIds;

    boolean extraCostSplit;
    //附加费用
    private List<ExtraCostBean> extraCostBeanList;

    String arrivalDeliveryDate;
    double advancePayment;
    public OrderBean() {
    }

    /**
     * Sets only these five fields; saleOrderId and preSaleId keep -1, and the prices and warehouse
     * arrays keep their zero or null defaults.
     */
    public OrderBean(List<GoodsSelectorItemBean> goodsSelectorItemBeanList, BasicUserInfoBean userInfo, long contactId, String contactName, boolean discardOddment) {
        this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
        this.userInfo = userInfo;
        this.contactId = contactId;
        this.contactName = contactName;
        this.discardOddment = discardOddment;
    }

    /**
     * Overwrites the list, user info and contact fields only; discardOddment, prices and warehouse
     * arrays are left as they were.
     */
    public void setValues(List<GoodsSelectorItemBean> goodsSelectorItemBeanList,BasicUserInfoBean userInfo,long contactId,String contactName){
        this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
        this.userInfo = userInfo;
        this.contactId = contactId;
        this.contactName = contactName;
    }

    /**
     * Delegates the shared four fields, then sets the rounding flag; the two steps touch different
     * fields, so their order does not matter.
     */
    public void setValues(List<GoodsSelectorItemBean> goodsSelectorItemBeanList, BasicUserInfoBean userInfo, long contactId, String contactName, boolean discardOddment){
        setValues(goodsSelectorItemBeanList, userInfo, contactId, contactName);
        this.discardOddment = discardOddment;
    }

    public long getPreSaleId() {
        return preSaleId;
    }

    public void setPreSaleId(long preSaleId) {
        this.preSaleId = preSaleId;
    }

    /**
     * Declared after its accessors but still set to -1 when the object is created, like the other
     * field initializers.
     */
    long preSaleId = -1;//预定单开单时 来源预定单id

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    String orderNumber;

    boolean fifo;

    public boolean isFifo() {
        return fifo;
    }

    public void setFifo(boolean fifo) {
        this.fifo = fifo;
    }

    public int getGoodsreturnFlag() {
        return goodsreturnFlag;
    }

    public void setGoodsreturnFlag(int goodsreturnFlag) {
        this.goodsreturnFlag = goodsreturnFlag;
    }

    /**
     * Warehouse variant: replaces the goods list, user info and all four warehouse arrays, and
     * leaves the contact and rounding fields untouched.
     */
    public void setValues(List<GoodsSelectorItemBean> goodsSelectorItemBeanList, BasicUserInfoBean userInfo, long[] checkoutWarehouseIds, String[] checkoutWarehouseNames,
                          long[] checkinWarehouseIds, String[] checkinWarehouseNames){
        this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
        this.userInfo = userInfo;
        this.checkinWarehouseIds = checkinWarehouseIds;
        this.checkinWarehouseNames = checkinWarehouseNames;
        this.checkoutWarehouseIds = checkoutWarehouseIds;
        this.checkoutWarehouseNames = checkoutWarehouseNames;
    }

    public List<GoodsSelectorItemBean> getGoodsSelectorItemBeanList() {
        return goodsSelectorItemBeanList;
    }

    public void setGoodsSelectorItemBeanList(List<GoodsSelectorItemBean> goodsSelectorItemBeanList) {
        this.goodsSelectorItemBeanList = goodsSelectorItemBeanList;
    }

    public boolean isExtraCostSplit() {
        return extraCostSplit;
    }

    public void setExtraCostSplit(boolean extraCostSplit) {
        this.extraCostSplit = extraCostSplit;
    }

    public List<ExtraCostBean> getExtraCostBeanList() {
        return extraCostBeanList;
    }

    public void setExtraCostBeanList(List<ExtraCostBean> extraCostBeanList) {
        this.extraCostBeanList = extraCostBeanList;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public boolean isNotToWareHouse() {
        return notToWareHouse;
    }

    public void setNotToWareHouse(boolean notToWareHouse) {
        this.notToWareHouse = notToWareHouse;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public BasicUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BasicUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    /**
     * Reading may not return what setDiscardOddmentPrice stored: with totalPrice 99.5 and
     * discardOddmentPrice 99, this returns 99 when discardOddment is true and 99.5 when it is
     * false.
     */
    public double getDiscardOddmentPrice() {
        return discardOddment ? discardOddmentPrice : totalPrice;
    }

    public void setDiscardOddmentPrice(double discardOddmentPrice) {
        this.discardOddmentPrice = discardOddmentPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isDiscardOddment() {
        return discardOddment;
    }

    public void setDiscardOddment(boolean discardOddment) {
        this.discardOddment = discardOddment;
    }

    /**
     * Sums each line's master-unit actual quantity, for example lines of 2.5, null and 3 give 5.5;
     * a null or empty list gives 0.
     */
    public double getTotalMasterQuantity(){
        double totalMaterQuantity = 0d;
        if(this.goodsSelectorItemBeanList != null && goodsSelectorItemBeanList.size() > 0){
            int size = goodsSelectorItemBeanList.size();
            for(int i = 0; i < size; i++){
                GoodsSelectorItemBean tempItemBean = goodsSelectorItemBeanList.get(i);
                // Null entries are skipped rather than counted, so a partly filled list still
                // sums.
                if(tempItemBean != null){
                    totalMaterQuantity += tempItemBean.getTotalMasterUnitActualQuantity();
                }
            }
        }
        return totalMaterQuantity;
    }

    /**
     * Returns -1 when no sale order id has been set.
     */
    public  long getSaleOrderId() {
        return saleOrderId;
    }

    public  void setSaleOrderId(long saleOrderId) {
        this.saleOrderId = saleOrderId;
    }


    public String[] getCheckoutWarehouseNames() {
        return checkoutWarehouseNames;
    }

    public void setCheckoutWarehouseNames(String[] checkoutWarehouseNames) {
        this.checkoutWarehouseNames = checkoutWarehouseNames;
    }

    public String[] getCheckinWarehouseNames() {
        return checkinWarehouseNames;
    }

    public void setCheckinWarehouseNames(String[] checkinWarehouseNames) {
        this.checkinWarehouseNames = checkinWarehouseNames;
    }

    public long[] getCheckoutWarehouseIds() {
        return checkoutWarehouseIds;
    }

    public void setCheckoutWarehouseIds(long[] checkoutWarehouseIds) {
        this.checkoutWarehouseIds = checkoutWarehouseIds;
    }

    public long[] getCheckinWarehouseIds() {
        return checkinWarehouseIds;
    }

    public void setCheckinWarehouseIds(long[] checkinWarehouseIds) {
        this.checkinWarehouseIds = checkinWarehouseIds;
    }

    public String getArrivalDeliveryDate() {
        return arrivalDeliveryDate;
    }

    public void setArrivalDeliveryDate(String arrivalDeliveryDate) {
        this.arrivalDeliveryDate = arrivalDeliveryDate;
    }

    public double getAdvancePayment() {
        return advancePayment;
    }

    public void setAdvancePayment(double advancePayment) {
        this.advancePayment = advancePayment;
    }

    @Override
    public String toString() {
        // Arrays go through Arrays.toString so their contents are printed, while lists and
        // userInfo print through their own toString; preSaleId, orderNumber and fifo are not part
        // of this text.
        return "OrderBean{" +
                "goodsSelectorItemBeanList=" + goodsSelectorItemBeanList +
                ", userInfo=" + userInfo +
                ", remark='" + remark + '\'' +
                ", goodsreturnFlag=" + goodsreturnFlag +
                ", actualPrice=" + actualPrice +
                ", discardOddmentPrice=" + discardOddmentPrice +
                ", totalPrice=" + totalPrice +
                ", contactId=" + contactId +
                ", contactName='" + contactName + '\'' +
                ", discardOddment=" + discardOddment +
                ", notToWareHouse=" + notToWareHouse +
                ", address='" + address + '\'' +
                ", orderId=" + orderId +
                ", saleOrderId=" + saleOrderId +
                ", checkoutWarehouseNames=" + Arrays.toString(checkoutWarehouseNames) +
                ", checkinWarehouseNames=" + Arrays.toString(checkinWarehouseNames) +
                ", checkoutWarehouseIds=" + Arrays.toString(checkoutWarehouseIds) +
                ", checkinWarehouseIds=" + Arrays.toString(checkinWarehouseIds) +
                ", extraCostSplit=" + extraCostSplit +
                ", extraCostBeanList=" + extraCostBeanList +
                ", arrivalDeliveryDate='" + arrivalDeliveryDate + '\'' +
                ", advancePayment=" + advancePayment +
                '}';
    }
}
