/*
 * Holds one contact's editable fields and turns them into a Contacts record, keeping category data
 * mainly as a JSON string in contactCategoryList. getCategoryList parses that string into
 * CategoryContactItem objects, and getCategoryItemBeans turns those into adapter rows.
 * setCategoryItemBeans goes the other way, rewriting both categoryContactItems and the JSON string
 * from a chosen row list. transferToContact copies the scalar fields and the JSON string but
 * neither list of category objects, so a category change reaches the Contacts record only after
 * setCategoryItemBeans or setContactCategoryList has updated the string.
 */
package com.honeywell.wholesale.entity_bean;

import com.honeywell.wholesale.db.Contacts;
import com.honeywell.wholesale.entity.entity_profile.CategoryContactItem;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Most string fields start as empty strings, but contactCategoryList, contactNamePy,
 * contactNamePinyin and contactIndex start as null and are passed to Contacts as null unless set.
 */
public class ContactBean{

    private long contactId = 0L;
    private String contactName = "";
    private String contactSearchStr = "";
    private String contactPhone = "";
    private String contactAddress = "";
    private String contactNote = "";
    private String contactIconUrl = "";
    /**
     * contactType starts at 1, while contactId and contactShopId start at 0; transferToContact
     * passes these values on unchanged.
     */
    private long contactType = 1L;
    private List<Integer> contactGroup = new ArrayList<>();
    /**
     * Only held and returned through its own getter and setter; no other method of this class
     * reads or writes it.
     */
    private List<CategoryAdapter.ItemBean> contactCategoryItems = new ArrayList<>();
    /**
     * Rebuilt by setCategoryItemBeans, after which it holds at most one item.
     */
    private List<CategoryContactItem> categoryContactItems = new ArrayList<>();
    /**
     * JSON text of the contact's categories, read by getCategoryList and copied by
     * transferToContact; setCategoryItemBeans sets it to an empty string when given fewer than two
     * rows.
     */
    private String contactCategoryList;
    private String contactNamePy;
    private String contactNamePinyin;
    private long contactShopId = 0L;
    private String contactSupplierImprest = "";
    private String contactSupplierBankInfo = "";
    private String contactCustomerInvoiceTitle = "";
    private String companyName = "";
    private String contactIndex;

    /**
     * Builds a new Contacts on each call; companyName fills both the supplier name and the
     * customer name, whatever contactType holds.
     */
    public Contacts transferToContact(){
        Contacts mContact = new Contacts();
        mContact.setContactId(contactId);
        mContact.setContactName(contactName);
        mContact.setContactSearchStr(contactSearchStr);
        mContact.setContactPhone(contactPhone);
        mContact.setContactAddress(contactAddress);
        mContact.setContactNote(contactNote);
        mContact.setContactIconUrl(contactIconUrl);
        mContact.setContactGroupId(contactGroup);
        mContact.setContactType(contactType);
        mContact.setContactShopId(contactShopId);
        mContact.setContactSupplierBankInfo(contactSupplierBankInfo);
        mContact.setContactSupplierImprest(contactSupplierImprest);
        mContact.setContactSupplierName(companyName);
        mContact.setContactCustomerName(companyName);
        mContact.setContactCustomerInvoiceTitle(contactCustomerInvoiceTitle);
        mContact.setContactIndex(contactIndex);
        mContact.setContactNamePy(contactNamePy);
        mContact.setContactNamePinyin(contactNamePinyin);
        mContact.setContactCategoryList(contactCategoryList);
        return mContact;
    }

    public List<CategoryContactItem> getCategoryList() {
        // Reads contactCategoryList afresh on each call; the categoryContactItems field is not
        // consulted.
        return JsonUtil.fromJsonList(contactCategoryList, CategoryContactItem[].class);
    }

    /**
     * Builds adapter rows from the parsed categories plus a leading entry with id 0 at index 0.
     * Example: with two parsed categories A and B the result has three rows: the leading entry
     * (last flag false), A (false) and B (true); with no categories it holds only the leading
     * entry, whose last flag is then true.
     */
    public List<CategoryAdapter.ItemBean> getCategoryItemBeans() {

        List<CategoryAdapter.ItemBean> mItems = new ArrayList<>();
        List<CategoryContactItem> mCategoryContactItems = getCategoryList();
        CategoryAdapter.ItemBean mItemBean;
        for (int i = 0; i < mCategoryContactItems.size(); i++) {
            CategoryContactItem mCategoryContactItem = mCategoryContactItems.get(i);
            // The fifth argument is true only for the final parsed item; id and name come from the
            // item's fields, while level, sequence and number are copied by the setters below.
            mItemBean = new CategoryAdapter.ItemBean(1001, mCategoryContactItem.categoryId, mCategoryContactItem.categoryName, false, i == mCategoryContactItems.size() - 1);
            mItemBean.setLevel(mCategoryContactItem.level);
            mItemBean.setSequence(mCategoryContactItem.sequence);
            mItemBean.setNumber(mCategoryContactItem.categoryNumber);
            mItems.add(mItemBean);
        }
        // leading "all" entry
        mItems.add(0, new CategoryAdapter.ItemBean(1001, 0L, "全部", false, mCategoryContactItems.size() == 0));

        return mItems;
    }

    /**
     * Replaces the stored category with only the last element of items; earlier elements are
     * dropped. Null, empty or single-element input clears categoryContactItems and sets
     * contactCategoryList to the empty string.
     */
    public void setCategoryItemBeans(List<CategoryAdapter.ItemBean> items) {
        // Needed because setCategoryContactItems accepts null, and both branches below call clear
        // on this field.
        if (categoryContactItems == null) {
            categoryContactItems = new ArrayList<>();
        }
        // A one-element list is treated like no selection; a one-row list from
        // getCategoryItemBeans holds only its leading id-0 entry.
        if (items == null || items.size() == 0 || items.size() == 1) {
            contactCategoryList = "";
            categoryContactItems.clear();
        } else {
            categoryContactItems.clear();
            // only the last (deepest) selected category is kept
            CategoryAdapter.ItemBean mItemBean = items.get(items.size() - 1);
            CategoryContactItem mCategoryContactItem = new CategoryContactItem();
            // The row's key becomes the category name; id, number, sequence and level are copied
            // field by field.
            mCategoryContactItem.categoryId = mItemBean.id;
            mCategoryContactItem.categoryName = mItemBean.key;
            mCategoryContactItem.categoryNumber = mItemBean.number;
            mCategoryContactItem.sequence = mItemBean.sequence;
            mCategoryContactItem.level = mItemBean.level;
            categoryContactItems.add(mCategoryContactItem);
            // Serializes the one-item list, so after this call the JSON string describes exactly
            // one category.
            contactCategoryList = JsonUtil.toJson(categoryContactItems);
        }

    }

    public List<CategoryAdapter.ItemBean> getContactCategoryItems() {
        return contactCategoryItems;
    }

    public void setContactCategoryItems(List<CategoryAdapter.ItemBean> contactCategoryItems) {
        this.contactCategoryItems = contactCategoryItems;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean's state.
     */
    public ArrayList<CategoryContactItem> getCategoryContactItems() {
        return (ArrayList<CategoryContactItem>) categoryContactItems;
    }

    public void setCategoryContactItems(List<CategoryContactItem> categoryContactItems) {
        this.categoryContactItems = categoryContactItems;
    }

    public String getContactCategoryList() {
        return contactCategoryList;
    }

    public void setContactCategoryList(String contactCategoryList) {
        this.contactCategoryList = contactCategoryList;
    }

    public String getContactNamePy() {
        return contactNamePy;
    }

    public void setContactNamePy(String contactNamePy) {
        this.contactNamePy = contactNamePy;
    }

    public String getContactNamePinyin() {
        return contactNamePinyin;
    }

    public void setContactNamePinyin(String contactNamePinyin) {
        this.contactNamePinyin = contactNamePinyin;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactSearchStr() {
        return contactSearchStr;
    }

    public void setContactSearchStr(String contactSearchStr) {
        this.contactSearchStr = contactSearchStr;
    }

    public String getContactIndex() {
        return contactIndex;
    }

    public void setContactIndex(String contactIndex) {
        this.contactIndex = contactIndex;
    }

    public void setContactShopId(long contactShopId) {
        this.contactShopId = contactShopId;
    }

    /**
     * Boxes the long field, so the result is never null.
     */
    public Long getContactShopId() {
        return contactShopId;
    }

    public String getContactSupplierImprest() {
        return contactSupplierImprest;
    }

    public void setContactSupplierImprest(String contactSupplierImprest) {
        this.contactSupplierImprest = contactSupplierImprest;
    }

    public String getContactSupplierBankInfo() {
        return contactSupplierBankInfo;
    }

    public void setContactSupplierBankInfo(String contactSupplierBankInfo) {
        this.contactSupplierBankInfo = contactSupplierBankInfo;
    }

    public String getContactCustomerInvoiceTitle() {
        return contactCustomerInvoiceTitle;
    }

    public void setContactCustomerInvoiceTitle(String contactCustomerInvoiceTitle) {
        this.contactCustomerInvoiceTitle = contactCustomerInvoiceTitle;
    }

    public Long getContactId() {
        return contactId;
    }

    /**
     * One of two setContactId overloads; this one unboxes its Long argument, so passing null
     * throws NullPointerException.
     */
    public void setContactId(Long contactId) {
        this.contactId = contactId;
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

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactNote() {
        return contactNote;
    }

    public void setContactNote(String contactNote) {
        this.contactNote = contactNote;
    }

    public String getContactIconUrl() {
        return contactIconUrl;
    }

    public void setContactIconUrl(String contactIconUrl) {
        this.contactIconUrl = contactIconUrl;
    }

    public long getContactType() {
        return contactType;
    }

    public void setContactType(long contactType) {
        this.contactType = contactType;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    /**
     * Returns the stored list itself; transferToContact passes this same reference to
     * Contacts.setContactGroupId.
     */
    public List<Integer> getContactGroup() {
        return contactGroup;
    }

    public void setContactGroup(List<Integer> contactGroup) {
        this.contactGroup = contactGroup;
    }

    @Override
    public String toString() {
        // Leaves out both lists of category objects; category data shows only through the JSON
        // string.
        return "ContactBean{" +
                "contactId=" + contactId +
                ", contactName='" + contactName + '\'' +
                ", contactSearchStr='" + contactSearchStr + '\'' +
                ", contactNamePy='" + contactNamePy + '\'' +
                ", contactNamePinyin='" + contactNamePinyin + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", contactAddress='" + contactAddress + '\'' +
                ", contactNote='" + contactNote + '\'' +
                ", contactIconUrl='" + contactIconUrl + '\'' +
                ", contactType=" + contactType +
                ", contactIndex='" + contactIndex + '\'' +
                ", contactCategoryList='" + contactCategoryList + '\'' +
                ", contactGroup=" + contactGroup +
                ", contactShopId=" + contactShopId +
                ", contactSupplierImprest='" + contactSupplierImprest + '\'' +
                ", contactSupplierBankInfo='" + contactSupplierBankInfo + '\'' +
                ", contactCustomerInvoiceTitle='" + contactCustomerInvoiceTitle + '\'' +
                ", companyName='" + companyName + '\'' +
                '}';
    }
}
