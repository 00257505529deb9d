/*
 * Holds a shop's profile: address, industry id and description, name, id, contact name and phone,
 * and two picture lists. It does no validation or copying; each constructor fills only its own
 * parameters and leaves the remaining fields at Java defaults.
 */
package com.honeywell.wholesale.entity_bean;

import java.util.List;

public class ShopBean {

    private String shopAddress;
    private long industryId;
    private String shopName;
    private long shopId;
    private String contactName;
    private String industryDesc;
    private String contactPhone;
    /**
     * The element type is left open as List<?>, so callers must know or cast the element type
     * themselves. The getters and setters pass the same list reference, so a change made through
     * one holder is seen by all.
     */
    private List<?> picSrc;
    private List<?> picHdSrc;


    /**
     * Leaves both ids at 0 and every String and List field null until the setters are called.
     */
    public ShopBean() {
    }

    /**
     * Sets only the id and name; the address, contact, industry description and picture lists stay
     * null, and industryId stays 0.
     */
    public ShopBean(long shopId, String shopName) {
        this.shopId = shopId;
        this.shopName = shopName;
    }

    /**
     * Stores every argument as given, including the two list references, without checks or copies.
     */
    public ShopBean(String shopAddress, long industryId, String shopName, long shopId, String contactName, String industryDesc, String contactPhone, List<?> picSrc, List<?> picHdSrc) {
        this.shopAddress = shopAddress;
        this.industryId = industryId;
        this.shopName = shopName;
        this.shopId = shopId;
        this.contactName = contactName;
        this.industryDesc = industryDesc;
        this.contactPhone = contactPhone;
        this.picSrc = picSrc;
        this.picHdSrc = picHdSrc;
    }


    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public long getIndustryId() {
        return industryId;
    }

    public void setIndustryId(long industryId) {
        this.industryId = industryId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getIndustryDesc() {
        return industryDesc;
    }

    public void setIndustryDesc(String industryDesc) {
        this.industryDesc = industryDesc;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public List<?> getPicSrc() {
        return picSrc;
    }

    public void setPicSrc(List<?> picSrc) {
        this.picSrc = picSrc;
    }

    public List<?> getPicHdSrc() {
        return picHdSrc;
    }

    public void setPicHdSrc(List<?> picHdSrc) {
        this.picHdSrc = picHdSrc;
    }
}
