/*
 * Carries one supplier contact as read from JSON through Gson's SerializedName keys, with address,
 * notes, bank details, an imprest amount and a list of category entries, and converts it into a
 * ContactBean. It can be filled by deserialization, by the no-argument constructor plus setters,
 * or by the nine-argument constructor. transferToContactBean reads every field at the moment it
 * runs, so setter calls must come before the conversion. The conversion also derives an index
 * character from the short pinyin field and serializes the category list to a JSON string.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;

public class ContactSupplierItem {

    @SerializedName("address")
    private String address;

    @SerializedName("desc_memo")
    private String descMemo;

    @SerializedName("shop_id")
    private long shopId;

    /**
     * Starts as an empty string rather than null, so an object whose JSON lacked this key still
     * gets the "#" index on conversion; Gson keeps this initializer because a no-argument
     * constructor exists.
     */
    @SerializedName("supplier_name_py")
    private String contactSupplierPy = "";

    @SerializedName("supplier_name_pinyin")
    private String supplierNamePinyin;

    @SerializedName("bank_info")
    private String bankInfo;

    @SerializedName("supplier_name")
    private String supplierName;

    @SerializedName("contact_name")
    private String contactName;

    @SerializedName("contact_phone")
    private String contactPhone;

    @SerializedName("supplier_id")
    private long supplierId;

    @SerializedName("category_list")
    private ArrayList<CategoryContactItem> categoryContactItems;

    @SerializedName("imprest")
    private double imprest;


    public ContactSupplierItem() {
    }

    /**
     * The int shopId is widened to the long field. The category list and both pinyin fields are
     * not set here, so the list stays null and the short pinyin keeps its empty-string default.
     */
    public ContactSupplierItem(long supplierId,double imprest,String address, String descMemo, int shopId,
                               String bankInfo, String supplierName, String contactName,
                               String contactPhone) {
        this.address = address;
        this.descMemo = descMemo;
        this.shopId = shopId;
        this.bankInfo = bankInfo;
        this.supplierName = supplierName;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.supplierId = supplierId;
        this.imprest = imprest;
    }

    public ArrayList<CategoryContactItem> getCategoryContactItems() {
        return categoryContactItems;
    }

    public void setCategoryContactItems(ArrayList<CategoryContactItem> categoryContactItems) {
        this.categoryContactItems = categoryContactItems;
    }

    public double getImprest() {
        return imprest;
    }

    public void setImprest(double imprest) {
        this.imprest = imprest;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescMemo() {
        return descMemo;
    }

    public void setDescMemo(String descMemo) {
        this.descMemo = descMemo;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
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

    public String getContactSupplierPy() {
        return contactSupplierPy;
    }

    public void setContactSupplierPy(String contactSupplierPy) {
        this.contactSupplierPy = contactSupplierPy;
    }

    public String getSupplierNamePinyin() {
        return supplierNamePinyin;
    }

    public void setSupplierNamePinyin(String supplierNamePinyin) {
        this.supplierNamePinyin = supplierNamePinyin;
    }

    /**
     * Builds a fresh ContactBean on each call by copying fields across, with the supplier name
     * going to the company name field and the contact type fixed at 2.
     */
    public ContactBean transferToContactBean() {
        ContactBean bean = new ContactBean();
        bean.setContactNote(descMemo);
        bean.setContactAddress(address);
        bean.setContactName(contactName);

        // The index key is the first character of the short pinyin: "zs" gives "z", while null or
        // empty gives "#".
        bean.setContactSearchStr(contactSupplierPy == null || contactSupplierPy.equalsIgnoreCase("") ? "#" : contactSupplierPy.substring(0, 1));
        bean.setContactNamePinyin(supplierNamePinyin);
        bean.setContactNamePy(contactSupplierPy);
        bean.setContactId(supplierId);
        bean.setContactPhone(contactPhone);
        bean.setContactShopId(shopId);
        bean.setContactType(2L);
        bean.setContactSupplierBankInfo(bankInfo);
        // Concatenation uses Java's double-to-string form, so 12.5 becomes "12.5" and 0 becomes
        // "0.0".
        bean.setContactSupplierImprest(imprest+"");

        bean.setCompanyName(supplierName);

        // The category list is stored on the bean as a JSON string produced by JsonUtil rather
        // than as objects.
        bean.setContactCategoryList(JsonUtil.toJson(categoryContactItems));

        return bean;
    }


    @Override
    public String toString() {
        return "ContactSupplierItem{" +
                "address='" + address + '\'' +
                ", descMemo='" + descMemo + '\'' +
                ", shopId=" + shopId +
                ", contactSupplierPy='" + contactSupplierPy + '\'' +
                ", supplierNamePinyin='" + supplierNamePinyin + '\'' +
                ", bankInfo='" + bankInfo + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", supplierId=" + supplierId +
                ", imprest='" + imprest + '\'' +
                ", categoryContactItems=" + categoryContactItems +
                '}';
    }
}
