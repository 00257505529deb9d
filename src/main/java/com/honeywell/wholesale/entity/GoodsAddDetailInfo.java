/*
 * Holds the fields of a new goods item in the form Gson serializes, with each field's
 * @SerializedName as its JSON key. The object is filled either field by field through the setters,
 * or in one step from a GoodsItemBean by the copying constructor. No getters are declared; Gson
 * reads the fields directly by reflection.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.SkuCombineItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.model.AttrKeyValueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增商品提交实体类. Besides the fields of an update it carries the opening quantity, the stock
 * price, the assistant units and the warehouses of the new goods.
 */
public class GoodsAddDetailInfo {

    /**
     * Starts at 2. Gson writes primitive fields even when nothing set them, so this default is
     * sent unless the bean or setCostKeep replaces it.
     */
    @SerializedName("cost_keep")
    private int costKeep = 2;

    /**
     * Starts at 1 for an object built with the no-argument constructor.
     */
    @SerializedName("guarantee_period_type")
    private int guaranteePeriodType = 1;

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

    /**
     * Filled in the constructor by a cast to long, which truncates any fractional total from the
     * bean toward zero.
     */
    @SerializedName("quantity")
    private long quantity;

    /**
     * Sent under the key category_ids, but it carries whole CategoryItem objects, which Gson
     * serializes field by field.
     */
    @SerializedName("category_ids")
    private ArrayList<CategoryItem> categoryItems;

    @SerializedName("unit")
    private String unit;

    @SerializedName("describe")
    private String describe;

    /**
     * Prices are kept as text and sent exactly as given, without number formatting.
     */
    @SerializedName("standard_price")
    private String standardPrice;

    /**
     * Named stockPrice in Java but sent as purchase_price.
     */
    @SerializedName("purchase_price")
    private String stockPrice;

    @SerializedName("pic_src_list")
    private ArrayList<String> picSrcList;

    @SerializedName("sku_list")
    private List<SkuKeyItem> skuKeyItems;

    @SerializedName("tag_list")
    private ArrayList<TagItem> tagItems;

    @SerializedName("assist_unit_list")
    private ArrayList<Unit> assistUnitList;

    @SerializedName("warehouse_list")
    private ArrayList<WareHouse> wareHouseList;

    //货号列表
    @SerializedName("inventory_list")
    private ArrayList<SkuCombineItem> skuCombineItems;

    //保质期
    @SerializedName("advent")
    private int advent;

    @SerializedName("guarantee_period")
    private int guaranteePeriod;

    //是否上架
    @SerializedName("product_shelves")
    private boolean productShelves;

    //自定义属性
    @SerializedName("attr_list")
    private List<AttrKeyValueInfo> attrKeyValueInfos;

    /**
     * Used when a screen fills the object through the setters. costKeep, guaranteePeriodType and
     * adventType keep their defaults until they are set.
     */
    public GoodsAddDetailInfo() {
    }

    /**
     * Takes every field from the bean; the SKU combinations are its ready-made ones. The bean
     * must have a master unit.
     */
    public GoodsAddDetailInfo(GoodsItemBean goodsItemBean) {
        // The lists are assigned as the bean's getters return them; only the SKU combinations are
        // put into a fresh list.
        this.productId = goodsItemBean.getGoodsId();
        this.productCode = goodsItemBean.getGoodsCode();
        this.productNumber = goodsItemBean.getGoodsNumber();
        this.productName = goodsItemBean.getGoodsName();
        this.quantity = (long) goodsItemBean.getGoodsTotalQuantity();
        this.categoryItems = goodsItemBean.getGoodsCategoryItems();
        // Only the master unit's name is sent, not the unit object; a bean without a master unit
        // throws NullPointerException here.
        this.unit = goodsItemBean.getGoodMasterUnit().getUnitName();
        this.describe = goodsItemBean.getGoodsDescription();
        this.standardPrice = goodsItemBean.getGoodsSalePrice();
        this.stockPrice = goodsItemBean.getGoodsStockPrice();
        this.picSrcList = goodsItemBean.getGoodPicSrcList();
        this.skuKeyItems = goodsItemBean.getGoodsSkuKeyList();
        this.tagItems = goodsItemBean.getGoodsTagList();
        this.assistUnitList = goodsItemBean.getGoodsUnitList();
        this.productShelves = goodsItemBean.isOnShelves();
        this.wareHouseList = goodsItemBean.getGoodsWareHouseList();
        this.attrKeyValueInfos = goodsItemBean.getAttrKeyValueInfos();
        this.advent = goodsItemBean.getAdvent();
        // These overwrite the defaults (costKeep 2, both types 1) with whatever the bean holds,
        // zero included.
        this.adventType = goodsItemBean.getAdventType();
        this.costKeep = goodsItemBean.getCostKeep();
        this.guaranteePeriod = goodsItemBean.getGuaranteePeriod();
        this.guaranteePeriodType = goodsItemBean.getGuaranteePeriodType();
        // A fresh list means skuCombineItems is never null after this constructor. A bean with no
        // combinations leaves it empty, so Gson sends [] instead of omitting the key.
        this.skuCombineItems = new ArrayList<>();
        if (goodsItemBean.getGoodsSkuCombines() != null) {
            this.skuCombineItems.addAll(goodsItemBean.getGoodsSkuCombines());
        }
    }

    public void setCostKeep(int costKeep) {
        this.costKeep = costKeep;
    }

    public void setGuaranteePeriodType(int guaranteePeriodType) {
        this.guaranteePeriodType = guaranteePeriodType;
    }

    public void setAdventType(int adventType) {
        this.adventType = adventType;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    /**
     * The quantity is stored as given, without the truncating cast the constructor applies.
     */
    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setCategoryItems(ArrayList<CategoryItem> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setStandardPrice(String standardPrice) {
        this.standardPrice = standardPrice;
    }

    public void setStockPrice(String stockPrice) {
        this.stockPrice = stockPrice;
    }

    public void setPicSrcList(ArrayList<String> picSrcList) {
        this.picSrcList = picSrcList;
    }

    public void setSkuKeyItems(List<SkuKeyItem> skuKeyItems) {
        this.skuKeyItems = skuKeyItems;
    }

    public void setTagItems(ArrayList<TagItem> tagItems) {
        this.tagItems = tagItems;
    }

    public void setAssistUnitList(ArrayList<Unit> assistUnitList) {
        this.assistUnitList = assistUnitList;
    }

    public void setWareHouseList(ArrayList<WareHouse> wareHouseList) {
        this.wareHouseList = wareHouseList;
    }

    /**
     * Unlike the constructor, this stores the given list itself, null included; by default Gson
     * leaves out the key of a null field.
     */
    public void setSkuCombineItems(ArrayList<SkuCombineItem> skuCombineItems) {
        this.skuCombineItems = skuCombineItems;
    }

    public void setAdvent(int advent) {
        this.advent = advent;
    }

    public void setGuaranteePeriod(int guaranteePeriod) {
        this.guaranteePeriod = guaranteePeriod;
    }

    public void setProductShelves(boolean productShelves) {
        this.productShelves = productShelves;
    }

    /**
     * The custom attributes go out under attr_list as Gson serializes each AttrKeyValueInfo.
     */
    public void setAttrKeyValueInfos(List<AttrKeyValueInfo> attrKeyValueInfos) {
        this.attrKeyValueInfos = attrKeyValueInfos;
    }
}
