/*
 * Holds the values submitted when a product's details are edited, and Gson's @SerializedName maps
 * each field to its snake_case JSON key. One constructor takes explicit values. The other copies
 * from a GoodsItemBean, which also brings cost keeping, shelf-life and advent settings, shelf
 * state and custom attributes. Neither constructor fills the deleted-picture list, so callers set
 * it through its setter before the object is sent. toString prints only the core product fields.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.SkuCombineItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.model.AttrKeyValueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改商品详情提交实体类
 */

public class GoodsUpdateDetailInfo {
    /**
     * Fields this constructor does not set keep their defaults: costKeep 2, both period types 1,
     * advent and guaranteePeriod 0, productShelved false, and the attribute and deleted-picture
     * lists null. The lists passed in are stored as given, so later changes by the caller show up
     * here.
     */
    public GoodsUpdateDetailInfo(long product_id, String product_name, String product_code,
                                 String product_number, ArrayList<CategoryItem> category_ids, String unit,
                                 String describe, String standard_price, ArrayList<String> picSrcList,
                                 List<SkuKeyItem> skuKeyItems, List<TagItem> tagItems, List<SkuCombineItem> skuCombineItems) {
        this.productId = product_id;
        this.productName = product_name;
        this.productCode = product_code;
        this.productNumber = product_number;
        this.categoryItems = category_ids;
        this.masterUint = unit;
        this.describe = describe;
        this.standardPrice = standard_price;
        this.picSrcList = picSrcList;
        this.skuKeyItems = skuKeyItems;
        this.tagItems = tagItems;
        this.skuCombineItems = skuCombineItems;
    }

    /**
     * The bean and its master unit must be non-null, since getUnitName is called on the unit
     * directly. picSrcList is not copied here and stays null unless setPicSrcList is called.
     */
    public GoodsUpdateDetailInfo(GoodsItemBean goodsItemBean) {
        this.costKeep = goodsItemBean.getCostKeep();
        this.advent = goodsItemBean.getAdvent();
        this.adventType = goodsItemBean.getAdventType();
        this.guaranteePeriod = goodsItemBean.getGuaranteePeriod();
        this.guaranteePeriodType = goodsItemBean.getGuaranteePeriodType();

        this.productId = goodsItemBean.getGoodsId();
        this.productName = goodsItemBean.getGoodsName();
        this.productCode = goodsItemBean.getGoodsCode();
        this.productNumber = goodsItemBean.getGoodsNumber();
        this.categoryItems = goodsItemBean.getGoodsCategoryItems();
        // Only the unit's name is kept, and it is sent under the key "unit".
        this.masterUint = goodsItemBean.getGoodMasterUnit().getUnitName();
        this.describe = goodsItemBean.getGoodsDescription();
        this.standardPrice = goodsItemBean.getGoodsSalePrice();
        this.skuKeyItems = goodsItemBean.getGoodsSkuKeyList();
        this.tagItems = goodsItemBean.getGoodsTagList();
        this.productShelved = goodsItemBean.isOnShelves();
        this.attrKeyValueInfos = goodsItemBean.getAttrKeyValueInfos();
        // the bean's combine list is copied untyped into the sku combine list
        List inventoryItems = goodsItemBean.getGoodsSkuCombines();
        // A fresh list is always created, so the inventory list is sent as an empty array rather
        // than dropped when the bean has no combines.
        this.skuCombineItems = new ArrayList<>();
        // A null or empty source list skips the copy and leaves the new list empty.
        if (inventoryItems != null && inventoryItems.size() > 0) {
            // Elements are added one by one without conversion, so each keeps the runtime type the
            // bean returned.
            for (int i = 0; i < inventoryItems.size(); i++) {
                ((List) skuCombineItems).add(inventoryItems.get(i));
            }
        }
    }

    /**
     * The field starts at 2, and this value is sent unless the bean constructor or reflection
     * overwrites it.
     */
    @SerializedName("cost_keep")
    private int costKeep = 2;

    //货品属性
    @SerializedName("guarantee_period_type")
    private int guaranteePeriodType = 1;

    /**
     * The field starts at 1, like guaranteePeriodType, and only the bean constructor replaces it.
     */
    @SerializedName("advent_type")
    private int adventType = 1;

    @SerializedName("product_id")
    private long productId;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("product_code")
    private String productCode;

    @SerializedName("product_number")
    private String productNumber;

    @SerializedName("category_ids")
    private ArrayList<CategoryItem> categoryItems;

    @SerializedName("unit")
    private String masterUint;

    @SerializedName("describe")
    private String describe;

    @SerializedName("standard_price")
    private String standardPrice;

    /**
     * Only setDelPicList fills this list, so it stays null after either constructor, and Gson
     * leaves null fields out by default.
     */
    @SerializedName("del_pic_list")
    private ArrayList<String> delPicList;

    public ArrayList<String> getDelPicList() {
        return delPicList;
    }

    public void setDelPicList(ArrayList<String> delPicList) {
        this.delPicList = delPicList;
    }

    /**
     * Filled by the explicit-value constructor or by the setter, but never by the bean
     * constructor.
     */
    @SerializedName("pic_src_list")
    private ArrayList<String> picSrcList;

    @SerializedName("sku_list")
    private List<SkuKeyItem> skuKeyItems;

    @SerializedName("tag_list")
    private List<TagItem> tagItems;

    //货号列表
    @SerializedName("inventory_list")
    private List<SkuCombineItem> skuCombineItems;

    //保质期
    @SerializedName("advent")
    private int advent;
    /**
     * Set only by the bean constructor, and 0 otherwise.
     */
    @SerializedName("guarantee_period")
    private int guaranteePeriod;

    //是否上架
    @SerializedName("product_shelves")
    private boolean productShelved;

    //自定义属性
    @SerializedName("attr_list")
    private List<AttrKeyValueInfo> attrKeyValueInfos;

    public boolean isProductShelved() {
        return productShelved;
    }

    public void setProductShelved(boolean productShelved) {
        this.productShelved = productShelved;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public ArrayList<CategoryItem> getCategoryItems() {
        return categoryItems;
    }

    public void setCategoryItems(ArrayList<CategoryItem> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public String getMasterUint() {
        return masterUint;
    }

    public void setMasterUint(String masterUint) {
        this.masterUint = masterUint;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(String standardPrice) {
        this.standardPrice = standardPrice;
    }

    public ArrayList<String> getPicSrcList() {
        return picSrcList;
    }

    public void setPicSrcList(ArrayList<String> picSrcList) {
        this.picSrcList = picSrcList;
    }

    public List<SkuKeyItem> getSkuKeyItems() {
        return skuKeyItems;
    }

    public void setSkuKeyItems(List<SkuKeyItem> skuKeyItems) {
        this.skuKeyItems = skuKeyItems;
    }

    public List<TagItem> getTagItems() {
        return tagItems;
    }

    public void setTagItems(List<TagItem> tagItems) {
        this.tagItems = tagItems;
    }

    public List<SkuCombineItem> getSkuCombineItems() {
        return skuCombineItems;
    }

    public void setSkuCombineItems(List<SkuCombineItem> skuCombineItems) {
        this.skuCombineItems = skuCombineItems;
    }

    /**
     * cost_keep, the advent and guarantee fields, shelf state, attributes and deleted pictures are
     * left out of this text.
     */
    @Override
    public String toString() {
        return "GoodsUpdateDetailInfo{" +
                "productId=" + productId +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", categoryItems=" + categoryItems +
                ", masterUint='" + masterUint + '\'' +
                ", describe='" + describe + '\'' +
                ", standardPrice='" + standardPrice + '\'' +
                ", picSrcList=" + picSrcList +
                ", skuKeyItems=" + skuKeyItems +
                ", tagItems=" + tagItems +
                ", skuCombineItems=" + skuCombineItems +
                '}';
    }
}
