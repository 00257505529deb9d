/*
 * Describes a shop as mapped from JSON by Gson: identity, name, address, industry, contact
 * details, default warehouse and several picture lists, including pictures to delete. copy
 * produces an editable snapshot in which scalar fields go through the setters and each picture
 * list is rebuilt as a new ArrayList, so edits to the copy's lists leave the source alone. The
 * address and phone getters substitute an empty string for null, while the contact name getter
 * does not, and all three return Object rather than String.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopItem {

    /**
     * Filled from JSON or the setters only; no constructor sets the warehouse fields, and copy
     * carries both across.
     */
    @SerializedName("default_warehouse_id")
    private long defaultWarehouseId;

    @SerializedName("default_warehouse_name")
    private String defaultWarehouseName;

    @SerializedName("del_pic_list")
    private ArrayList<String> delPicList;

    @SerializedName("pic_src_list")
    private List<String> picSrcList;

    @SerializedName("company_account")
    private String companyAccount;

    // 店铺地址
    @SerializedName("shop_address")
    private String shopAddress;
    // 行业 id
    @SerializedName("industry_id")
    private long industryId;
    // 店铺名
    @SerializedName("shop_name")
    private String shopName;
    // 店铺 id
    @SerializedName("shop_id")
    private long shopId;
    // 联系人
    @SerializedName("contact_name")
    private String contactName;
    // 行业名
    @SerializedName("industry_desc")
    private String industryDesc;
    // 联系电话
    @SerializedName("contact_phone")
    private String contactPhone;

    @SerializedName("pic_src")
    private List<String> picSrc;
    @SerializedName("pic_hd_src")
    private List<String> picHdSrc;

    public long getDefaultWarehouseId() {
        return defaultWarehouseId;
    }

    public void setDefaultWarehouseId(long defaultWarehouseId) {
        this.defaultWarehouseId = defaultWarehouseId;
    }

    public String getDefaultWarehouseName() {
        return defaultWarehouseName;
    }

    public void setDefaultWarehouseName(String defaultWarehouseName) {
        this.defaultWarehouseName = defaultWarehouseName;
    }

    public String getCompanyAccount() {
        return companyAccount;
    }

    public void setCompanyAccount(String companyAccount) {
        this.companyAccount = companyAccount;
    }

    public List<String> getPicSrcList() {
        return picSrcList;
    }

    public void setPicSrcList(List<String> picSrcList) {
        this.picSrcList = picSrcList;
    }

    public ArrayList<String> getDelPicList() {
        return delPicList;
    }

    public void setDelPicList(ArrayList<String> delPicList) {
        this.delPicList = delPicList;
    }

    /**
     * The four list blocks below each copy elements in order; a null or empty source becomes a new
     * empty list, so the copy's list fields are never null.
     */
    public ShopItem copy() {
        ShopItem result = new ShopItem();
        result.setShopId(shopId);
        result.setCompanyAccount(companyAccount);
        result.setDefaultWarehouseName(defaultWarehouseName);
        result.setDefaultWarehouseId(defaultWarehouseId);
        result.setShopAddress(shopAddress);
        result.setIndustryId(industryId);
        result.setShopName(shopName);
        result.setContactName(contactName);
        result.setIndustryDesc(industryDesc);
        result.setContactPhone(contactPhone);
        {
            List<String> tmp = new ArrayList<>();
            if (null != picSrc && picSrc.size() > 0) {
                for (int i = 0; i < picSrc.size(); i++) {
                    tmp.add(picSrc.get(i));
                }
            }
            result.setPicSrc(tmp);
        }
        {
            List<String> tmp = new ArrayList<>();
            if (null != picHdSrc && picHdSrc.size() > 0) {
                for (int i = 0; i < picHdSrc.size(); i++) {
                    tmp.add(picHdSrc.get(i));
                }
            }
            result.setPicHdSrc(tmp);
        }
        {
            List<String> tmp = new ArrayList<>();
            if (null != picSrcList && picSrcList.size() > 0) {
                for (int i = 0; i < picSrcList.size(); i++) {
                    tmp.add(picSrcList.get(i));
                }
            }
            result.setPicSrcList(tmp);
        }
        {
            ArrayList<String> tmp = new ArrayList<>();
            if (null != delPicList && delPicList.size() > 0) {
                for (int i = 0; i < delPicList.size(); i++) {
                    tmp.add(delPicList.get(i));
                }
            }
            result.setDelPicList(tmp);
        }
        return result;
    }

    /**
     * Declared as Object, so callers needing a String must cast or call toString; a null address
     * comes back as "".
     */
    public Object getShopAddress() {
        return (shopAddress != null) ? shopAddress : "";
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

    /**
     * Unlike the address and phone getters, a null contact name is returned as null.
     */
    public Object getContactName() {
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

    /**
     * A null phone comes back as "", so concatenating or showing it never prints "null".
     */
    public Object getContactPhone() {
        return (contactPhone != null) ? contactPhone : "";
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public List<String> getPicSrc() {
        return picSrc;
    }

    public void setPicSrc(List<String> picSrc) {
        this.picSrc = picSrc;
    }

    public List<String> getPicHdSrc() {
        return picHdSrc;
    }

    public void setPicHdSrc(List<String> picHdSrc) {
        this.picHdSrc = picHdSrc;
    }

    /**
     * Sets only id and name; every list field stays null until set, though copy of such an item
     * still yields empty lists.
     */
    public ShopItem(long shopId, String shopName) {
        this.shopName = shopName;
        this.shopId = shopId;
    }


    /**
     * Leaves shopId and industryId at 0 and all other fields unset; the address and phone getters
     * still return "" if these arguments were null.
     */
    public ShopItem(String shopName, String contactPhone, String shopAddress) {
        this.shopAddress = shopAddress;
        this.shopName = shopName;
        this.contactPhone = contactPhone;
    }

    /**
     * The picture lists are stored as the same list objects passed in, so later changes by the
     * caller show through; warehouse, account and the other two list fields stay unset.
     */
    public ShopItem(String shopAddress, long industryId, String shopName, long shopId, String contactName, String industryDesc,
                    String contactPhone, List<String> picSrc, List<String> picHdSrc) {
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

    public ShopItem() {
    }

    /**
     * The text covers only the nine fields of the longest constructor; warehouse, company account,
     * picSrcList and delPicList are left out, and address, contact name and phone are printed
     * without quotes.
     */
    @Override
    public String toString() {
        return "ShopItem{" +
                "shopAddress=" + shopAddress +
                ", industryId=" + industryId +
                ", shopName='" + shopName + '\'' +
                ", shopId=" + shopId +
                ", contactName=" + contactName +
                ", industryDesc='" + industryDesc + '\'' +
                ", contactPhone=" + contactPhone +
                ", picSrc=" + picSrc +
                ", picHdSrc=" + picHdSrc +
                '}';
    }
}
