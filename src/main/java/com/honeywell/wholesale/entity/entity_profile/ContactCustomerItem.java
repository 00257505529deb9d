/*
 * Holds one customer contact as received through Gson: customer name with its customerNamePy and
 * customerNamePinyin strings, invoice title, memo, address, contact person, phone, IDs and a flat
 * category list. transferToContactBean copies these fields into a new ContactBean. It also derives
 * a one-character search key from customerNamePy, fixes the contact type, and stores the category
 * list as a JSON string.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;

/**
 * 每一个客户联系人的基本信息。
 */

public class ContactCustomerItem {

  /**
   * Flat category entries; on conversion to a ContactBean they are turned into one JSON string
   * rather than copied item by item.
   */
  @SerializedName("category_list")
  private ArrayList<CategoryContactItem> categoryContactItems;
  @SerializedName("invoice_title")
  private String invoiceTitle;
  @SerializedName("customer_name_py")
  private String customerNamePy;
  @SerializedName("memo")
  private String memo;
  @SerializedName("customer_name_pinyin")
  private String customerNamePinyin;
  @SerializedName("address")
  private String address;
  @SerializedName("contact_name")
  private String contactName;
  @SerializedName("customer_id")
  private long customerId;
  @SerializedName("contact_phone")
  private String contactPhone;
  @SerializedName("customer_name")
  private String customerName;
  @SerializedName("shop_id")
  private long shopId;

  public ArrayList<CategoryContactItem> getCategoryContactItems() {
    return categoryContactItems;
  }

  public void setCategoryContactItems(ArrayList<CategoryContactItem> categoryContactItems) {
    this.categoryContactItems = categoryContactItems;
  }

  public String getInvoiceTitle() {
    return invoiceTitle;
  }

  public void setInvoiceTitle(String invoiceTitle) {
    this.invoiceTitle = invoiceTitle;
  }

  public Object getCustomerNamePy() {
    return customerNamePy;
  }

  public void setCustomerNamePy(String customerNamePy) {
    this.customerNamePy = customerNamePy;
  }

  public String getMemo() {
    return memo;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public long getShopId() {
    return shopId;
  }

  public void setShopId(long shopId) {
    this.shopId = shopId;
  }

  public Object getCustomerNamePinyin() {
    return customerNamePinyin;
  }

  public void setCustomerNamePinyin(String customerNamePinyin) {
    this.customerNamePinyin = customerNamePinyin;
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

  public long getCustomerId() {
    return customerId;
  }

  public void setCustomerId(long customerId) {
    this.customerId = customerId;
  }

  public String getContactPhone() {
    return contactPhone;
  }

  public void setContactPhone(String contactPhone) {
    this.contactPhone = contactPhone;
  }

  public String getCustomerName() {
    return customerName;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  /**
   * Sets every field except the category list, which stays null until setCategoryContactItems is
   * called.
   */
  public ContactCustomerItem(String invoiceTitle, String customerNamePy, String memo, String customerNamePinyin, String address, String contactName, long customerId, String contactPhone, String customerName, long shopId) {
    this.invoiceTitle = invoiceTitle;
    this.customerNamePy = customerNamePy;
    this.memo = memo;
    this.customerNamePinyin = customerNamePinyin;
    this.address = address;
    this.contactName = contactName;
    this.customerId = customerId;
    this.contactPhone = contactPhone;
    this.customerName = customerName;
    this.shopId = shopId;
  }

  /**
   * Leaves every field null or 0 until a setter or JSON mapping fills it.
   */
  public ContactCustomerItem() {
  }

  public ContactBean transferToContactBean(){
    ContactBean result = new ContactBean();
    result.setContactCustomerInvoiceTitle(this.invoiceTitle);
    // customerName goes into the bean's company name, while contactName fills the bean's contact
    // name further down.
    result.setCompanyName(this.customerName);
    // The search key is the first character of customerNamePy, or # when that value is null or
    // empty; for example, a value starting with z gives z.
    String contactSearchStr = "";
    if(customerNamePy == null || customerNamePy.equalsIgnoreCase("")){
      contactSearchStr = "#";
    }else{
      contactSearchStr = customerNamePy.substring(0, 1);
    }
    result.setContactNamePy(this.customerNamePy);
    result.setContactNamePinyin(this.customerNamePinyin);
    result.setContactSearchStr(contactSearchStr);
    result.setContactNote(this.memo);
    result.setContactAddress(this.address);
    result.setContactName(this.contactName);
    // customerId becomes the bean's contact ID, and shopId becomes its shop ID.
    result.setContactId(this.customerId);
    result.setContactPhone(this.contactPhone);
    result.setContactShopId(this.shopId);
    // Every bean built here gets contact type 1.
    result.setContactType(1L);
    // The category list is stored as a single string produced by JsonUtil.toJson, not as objects.
    result.setContactCategoryList(JsonUtil.toJson(categoryContactItems));
    return result;
  }

  @Override
  public String toString() {
    return "ContactCustomerItem{" +
        "invoiceTitle='" + invoiceTitle + '\'' +
        ", customerNamePy='" + customerNamePy + '\'' +
        ", memo='" + memo + '\'' +
        ", customerNamePinyin='" + customerNamePinyin + '\'' +
        ", address='" + address + '\'' +
        ", contactName='" + contactName + '\'' +
        ", customerId=" + customerId +
        ", contactPhone='" + contactPhone + '\'' +
        ", customerName='" + customerName + '\'' +
        ", shopId=" + shopId +
        ", categoryContactItems=" + categoryContactItems +
        '}';
  }



}
