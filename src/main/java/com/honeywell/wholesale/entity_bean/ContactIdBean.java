/*
 * Carries a contact id, contact type and shop id, and converts them into request objects: a
 * CustomerDetailInfo with customer and shop id, or a ContactSupplierIdItem with the contact id
 * alone.
 */
package com.honeywell.wholesale.entity_bean;

import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.entity_profile.ContactSupplierIdItem;

public class ContactIdBean {
    private long contactId = 0L;
    /**
     * With the no-argument constructor, contactType and shopId start at Java's default of 0,
     * matching contactId's explicit 0.
     */
    private long contactType;
    private long shopId;

    public ContactIdBean(){

    }

    public ContactIdBean(long contactId, long contactType, long shopId){
        this.contactId = contactId;
        this.contactType = contactType;
        this.shopId = shopId;
    }

    @Override
    public String toString() {
        return "ContactIdBean{" +
                "contactId=" + contactId +
                ", contactType=" + contactType +
                ", shopId=" + shopId +
                '}';
    }

    /**
     * contactId becomes the customer id; contactType is read by neither conversion method.
     */
    public CustomerDetailInfo transferToCustomerDetail(){
        CustomerDetailInfo mCustomerDetailInfo = new CustomerDetailInfo();
        mCustomerDetailInfo.setCustomerId(contactId);
        mCustomerDetailInfo.setShopId(shopId);
        return mCustomerDetailInfo;
    }

    public ContactSupplierIdItem transferToSupplierId(){
        return new ContactSupplierIdItem(contactId);
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public long getContactType() {
        return contactType;
    }

    public void setContactType(long contactType) {
        this.contactType = contactType;
    }
}
