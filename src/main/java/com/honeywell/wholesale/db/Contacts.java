/*
 * Holds one contact row, customer or supplier, as a plain mutable entity. ContactsDao fills and
 * saves it column by column, and transferToContactBean turns it into a ContactBean for the rest of
 * the app. The long constructor takes its arguments in the same order as the table columns,
 * because ContactsDao.readEntity passes them in that order. transferToContactBean reads the fields
 * at the moment it is called, so it reflects any setter calls made before it.
 */
package com.honeywell.wholesale.db;

import com.honeywell.wholesale.entity_bean.ContactBean;

import java.util.List;

/**
 * 联系人表
 */
public class Contacts {

    /**
     * primary key
     */
    private Long id;
    /**
     * 联系人编号
     */
    private Long contactId;
    /**
     * 联系人名称
     */
    private String contactName;
    /**
     * 联系人电话地址名称 匹配搜索词条
     */
    private String contactSearchStr;
    /**
     * 联系人拼音汉字首字母
     */
    private String contactNamePy;
    /**
     * 联系人拼音（全拼）
     */
    private String contactNamePinyin;
    /**
     * 联系人电话
     */
    private String contactPhone;
    /**
     * 联系人地址
     */
    private String contactAddress;
    /**
     * 联系人备注信息
     */
    private String contactNote;
    /**
     * 联系人头像url地址
     */
    private String contactIconUrl;
    /**
     * 联系人类型：客户、供应商
     */
    private long contactType;
    /**
     * 联系人索引
     */
    private String contactIndex;
    /**
     * 联系人所属店铺ID
     */
    private Long contactShopId;
    /**
     * 供应商公司名/名称
     */
    private String contactSupplierName;
    /**
     * 供应商预付款
     */
    private String contactSupplierImprest;
    /**
     * 开户银行信息
     */
    private String contactSupplierBankInfo;
    /**
     * 客户发票抬头
     */
    private String contactCustomerInvoiceTitle;
    /**
     * 客户公司名/名称
     */
    private String contactCustomerName;

    /**
     * 客户所属分组ID
     */
    private List<Integer> contactGroupId;

    /**
     * 客户分类
     */
    private String contactCategoryList;

    /**
     * Group ids are held here as a list but stored in one text column. ContactsDao turns them to
     * and from a string through its StringConverter. A null list is written as SQL NULL and read
     * back as null.
     */
    public List<Integer> getContactGroupId() {
        return contactGroupId;
    }

    /**
     * The category list is kept as a single string, unlike the group ids, and is stored and read
     * back with no conversion.
     */
    public String getContactCategoryList() {
        return contactCategoryList;
    }

    public void setContactCategoryList(String contactCategoryList) {
        this.contactCategoryList = contactCategoryList;
    }

    public void setContactGroupId(List<Integer> contactGroupId) {
        this.contactGroupId = contactGroupId;
    }

    public String getContactIconUrl() {
        return contactIconUrl;
    }

    public void setContactIconUrl(String contactIconUrl) {
        this.contactIconUrl = contactIconUrl;
    }

    public String getContactNote() {
        return contactNote;
    }

    public void setContactNote(String contactNote) {
        this.contactNote = contactNote;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    /**
     * Null until the row is inserted. ContactsDao.hasKey checks this value, and
     * updateKeyAfterInsert sets it from the new row id.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This is a primitive, so a Contacts built with the empty constructor has type 0 rather than
     * null. The CONTACT_TYPE column is NOT NULL to match, and transferToContactBean treats 0 like
     * any other value that is not 1.
     */
    public long getContactType() {
        return contactType;
    }

    public void setContactType(long contactType) {
        this.contactType = contactType;
    }

    /**
     * Builds a new ContactBean from the current fields. The row key id and contactSearchStr are
     * not copied, and the two company-name fields collapse into one companyName chosen by
     * contactType. For example, type 1 with customer name A and supplier name B gives A, while
     * type 2 or the default 0 gives B. If the chosen field is null, the bean gets null even when
     * the other name is set.
     */
    public ContactBean transferToContactBean() {
        ContactBean contactBean = new ContactBean();
        contactBean.setContactId(contactId);
        contactBean.setContactName(contactName);
        contactBean.setContactPhone(contactPhone);
        contactBean.setContactAddress(contactAddress);
        contactBean.setContactNote(contactNote);
        contactBean.setContactIconUrl(contactIconUrl);
        contactBean.setContactGroup(contactGroupId);
        contactBean.setContactType(contactType);
        contactBean.setContactShopId(contactShopId);
        contactBean.setContactSupplierBankInfo(contactSupplierBankInfo);
        contactBean.setContactSupplierImprest(contactSupplierImprest);
        // type 1 is a customer, anything else a supplier
        contactBean.setCompanyName(contactType == 1L ? contactCustomerName : contactSupplierName);
        contactBean.setContactCustomerInvoiceTitle(contactCustomerInvoiceTitle);
        contactBean.setContactIndex(contactIndex);
        contactBean.setContactNamePy(contactNamePy);
        contactBean.setContactNamePinyin(contactNamePinyin);
        contactBean.setContactCategoryList(contactCategoryList);
        return contactBean;
    }

    /**
     * Leaves every reference field null and contactType at 0, so callers fill fields through the
     * setters before saving.
     */
    public Contacts() {
    }

    /**
     * The argument order matches column order 0 to 19 in ContactsDao, whose readEntity calls this
     * constructor by position. Reordering these parameters without changing that call would put
     * values in the wrong fields. Many neighbouring parameters share the type String, so the
     * compiler would not catch the mistake.
     */
    public Contacts(Long id, Long contactId, String contactName, String contactSearchStr, String contactNamePy, String contactNamePinyin, String contactPhone, String contactAddress, String contactNote, String contactIconUrl, long contactType, String contactIndex, Long contactShopId, String contactSupplierName, String contactSupplierImprest, String contactSupplierBankInfo, String contactCustomerInvoiceTitle, String contactCustomerName, List<Integer> contactGroupId, String contactCategoryList) {
        this.id = id;
        this.contactId = contactId;
        this.contactName = contactName;
        this.contactSearchStr = contactSearchStr;
        this.contactNamePy = contactNamePy;
        this.contactNamePinyin = contactNamePinyin;
        this.contactPhone = contactPhone;
        this.contactAddress = contactAddress;
        this.contactNote = contactNote;
        this.contactIconUrl = contactIconUrl;
        this.contactType = contactType;
        this.contactIndex = contactIndex;
        this.contactShopId = contactShopId;
        this.contactSupplierName = contactSupplierName;
        this.contactSupplierImprest = contactSupplierImprest;
        this.contactSupplierBankInfo = contactSupplierBankInfo;
        this.contactCustomerInvoiceTitle = contactCustomerInvoiceTitle;
        this.contactCustomerName = contactCustomerName;
        this.contactGroupId = contactGroupId;
        this.contactCategoryList = contactCategoryList;
    }

    /**
     * Lists every field, including id and contactSearchStr, which transferToContactBean does not
     * pass on. The group list prints through its own toString, and a null list shows as null.
     */
    @Override
    public String
    toString() {
        return "Contacts{" +
                "id=" + id +
                ", contactId=" + contactId +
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
                ", contactShopId=" + contactShopId +
                ", contactCategoryList='" + contactCategoryList + '\'' +
                ", contactSupplierName='" + contactSupplierName + '\'' +
                ", contactSupplierImprest='" + contactSupplierImprest + '\'' +
                ", contactSupplierBankInfo='" + contactSupplierBankInfo + '\'' +
                ", contactCustomerInvoiceTitle='" + contactCustomerInvoiceTitle + '\'' +
                ", contactCustomerName='" + contactCustomerName + '\'' +
                ", contactGroupId=" + contactGroupId +
                '}';
    }

    /**
     * This value reaches ContactBean, as companyName, only when contactType is 1. For any other
     * type it is left out of the bean.
     */
    public String getContactCustomerName() {
        return contactCustomerName;
    }

    public void setContactCustomerName(String contactCustomerName) {
        this.contactCustomerName = contactCustomerName;
    }

    public String getContactCustomerInvoiceTitle() {
        return contactCustomerInvoiceTitle;
    }

    public void setContactCustomerInvoiceTitle(String contactCustomerInvoiceTitle) {
        this.contactCustomerInvoiceTitle = contactCustomerInvoiceTitle;
    }

    public String getContactSupplierBankInfo() {
        return contactSupplierBankInfo;
    }

    public void setContactSupplierBankInfo(String contactSupplierBankInfo) {
        this.contactSupplierBankInfo = contactSupplierBankInfo;
    }

    public String getContactSupplierImprest() {
        return contactSupplierImprest;
    }

    public void setContactSupplierImprest(String contactSupplierImprest) {
        this.contactSupplierImprest = contactSupplierImprest;
    }

    /**
     * Becomes companyName in ContactBean for every contactType other than 1.
     */
    public String getContactSupplierName() {
        return contactSupplierName;
    }

    public void setContactSupplierName(String contactSupplierName) {
        this.contactSupplierName = contactSupplierName;
    }

    /**
     * A nullable Long, so a missing shop id is written as SQL NULL and read back as null, not 0.
     */
    public Long getContactShopId() {
        return contactShopId;
    }

    public void setContactShopId(Long contactShopId) {
        this.contactShopId = contactShopId;
    }


    public String getContactIndex() {
        return contactIndex;
    }

    public void setContactIndex(String contactIndex) {
        this.contactIndex = contactIndex;
    }

    /**
     * Stored and read by ContactsDao but never copied into ContactBean, so it is used only at the
     * database level, for example in queries on its column.
     */
    public String getContactSearchStr() {
        return contactSearchStr;
    }

    public void setContactSearchStr(String contactSearchStr) {
        this.contactSearchStr = contactSearchStr;
    }

    public String getContactNamePinyin() {
        return contactNamePinyin;
    }

    public void setContactNamePinyin(String contactNamePinyin) {
        this.contactNamePinyin = contactNamePinyin;
    }

    public String getContactNamePy() {
        return contactNamePy;
    }

    public void setContactNamePy(String contactNamePy) {
        this.contactNamePy = contactNamePy;
    }
}
