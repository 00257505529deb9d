/*
 * Holds one product's detail as read by Gson, with JSON keys renamed onto private fields.
 * transferToItemBean turns it into a GoodsItemBean. Scalar fields and lists are handed over first.
 * The attribute list is then taken either from the first inventory entry or from CommonCache,
 * depending on hasSku. Last, a master unit is built, along with assistant units found by matching
 * assist_unit_price_range entries by name against the first inventory entry's assistant units. The
 * other members are plain accessors and a toString.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.SkuCombineItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity.entity_profile.SupplierItem;
import com.honeywell.wholesale.entity.entity_profile.TagItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.model.AttrKeyValueInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailResult {

    /**
     * Read from purchase_price_range and passed to the bean as the goods stock price, while
     * standardPriceRange becomes the goods sale price.
     */
    @SerializedName("purchase_price_range")
    private String stockPriceRange;

    @SerializedName("standard_price_range")
    private String standardPriceRange;

    @SerializedName("total_quantity")
    private long totalQuantity;

    /**
     * The class has only the implicit no-argument constructor, so Gson runs these initializers,
     * and advent, guaranteePeriod, both type fields and costKeep keep these values whenever the
     * JSON omits their keys.
     */
    @SerializedName("advent")
    private int advent = -1;

    @SerializedName("advent_type")
    private int adventType = 1;

    @SerializedName("guarantee_period")
    private int guaranteePeriod = -1;

    @SerializedName("guarantee_period_type")
    private int guaranteePeriodType = 1;

    @SerializedName("cost_keep")
    private int costKeep = 2;

    @SerializedName("scan_product_flag")
    private String scanProductFLag;

    /**
     * Chooses where transferToItemBean takes the attribute list from, and is also stored on the
     * bean as its sku-combine flag.
     */
    @SerializedName("has_sku")
    private boolean hasSku;

    /**
     * Read from unit_name; used only as the master unit's name.
     */
    @SerializedName("unit_name")
    private String masterUint;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("product_code")
    private String productCode;

    @SerializedName("product_number")
    private String productNumber;

    @SerializedName("product_id")
    private long productId;

    @SerializedName("describe")
    private String describe;

    @SerializedName("categorys")
    private List<CategoryItem> categoryItems;

    @SerializedName("suppliers")
    private List<SupplierItem> supplierItems;

    @SerializedName("sku_list")
    private List<SkuKeyItem> skuKeyItems;

    @SerializedName("tag_list")
    private List<TagItem> tagItems;

    /**
     * Conversion reads only the first entry, which supplies the attribute copies, the master unit
     * price and the assistant units to match against.
     */
    @SerializedName("inventory_list")
    private List<SkuCombineItem> skuCombineItems;
    @SerializedName("pic_hd_src")
    private List<String> picHdSrc;
    /**
     * Matched by unit name against the first inventory entry's assistant units; an entry with no
     * matching name is dropped.
     */
    @SerializedName("assist_unit_price_range")
    private List<Unit> assistUnitPrice;
    @SerializedName("shelves")
    private boolean isShelved;

    /**
     * Builds a new bean on every call and passes this object's own list fields to its setters. The
     * ArrayList casts require ArrayList instances, which is what Gson creates for List fields. A
     * list of another type given through a setter makes this throw ClassCastException, while a
     * null list is passed on as null.
     */
    public GoodsItemBean transferToItemBean() {
        GoodsItemBean goodsItemBean = new GoodsItemBean();
        goodsItemBean.setAdvent(advent);
        goodsItemBean.setAdventType(adventType);
        goodsItemBean.setGuaranteePeriod(guaranteePeriod);
        goodsItemBean.setGuaranteePeriodType(guaranteePeriodType);
        goodsItemBean.setCostKeep(costKeep);
        goodsItemBean.setGoodsId(productId);
        goodsItemBean.setGoodsCode(productCode);
        goodsItemBean.setGoodsNumber(productNumber);
        goodsItemBean.setGoodsName(productName);
        goodsItemBean.setGoodsDescription(describe);
        goodsItemBean.setGoodsSalePrice(standardPriceRange);
        goodsItemBean.setGoodsStockPrice(stockPriceRange);
        goodsItemBean.setGoodsSkuKeyList((ArrayList<SkuKeyItem>) skuKeyItems);
        goodsItemBean.setGoodPicSrcList((ArrayList<String>) picHdSrc);
        goodsItemBean.setGoodsTagList((ArrayList<TagItem>) tagItems);
        goodsItemBean.setOnShelves(isShelved);
        goodsItemBean.setSkuCombine(hasSku);
        goodsItemBean.setGoodsCategoryItems((ArrayList<CategoryItem>) categoryItems);
        goodsItemBean.setGoodsSkuCombines(skuCombineItems);
        // Without skus, attributes come from the first inventory entry, and a null or empty
        // inventory list means no attribute list is set at all.
        if (!hasSku) {
            if (skuCombineItems != null && skuCombineItems.size() > 0) {
                List<AttrKeyValueInfo> attrKeyValueInfos = skuCombineItems.get(0).getAttrKeyValueInfos();
                ArrayList<AttrKeyValueInfo> info = new ArrayList<>();
                // A null or empty attribute list on that entry still results in an empty list, not
                // null, being set on the bean.
                if (attrKeyValueInfos != null && attrKeyValueInfos.size() > 0) {
                    for (int j = 0; j < attrKeyValueInfos.size(); j++) {
                        // Adds the result of each attribute's copy() rather than the entry's own
                        // object.
                        info.add(attrKeyValueInfos.get(j).copy());
                    }
                }
                goodsItemBean.setAttrKeyValueInfos(info);
            }
        } else {
            // With skus, the attribute list comes from the CommonCache instance and does not
            // depend on this result's inventory.
            goodsItemBean.setAttrKeyValueInfos(CommonCache.getInstance(null).getAttrKeyValueInfos());
        }
        //获取unit列表
        Unit unitMaster = new Unit();
        // The master unit always gets masterUint as its name, but setUnitPrice is called only when
        // the inventory list has at least one entry.
        unitMaster.setUnitName(masterUint);
        List<Unit> unitSlave = new ArrayList<>();
        if (skuCombineItems != null && skuCombineItems.size() > 0) {
            unitMaster.setUnitPrice(skuCombineItems.get(0).getSalePrice());
            if (assistUnitPrice != null && assistUnitPrice.size() > 0) {
                if (skuCombineItems.get(0).getAssistantUnitList() != null && skuCombineItems.get(0).getAssistantUnitList().size() > 0) {
                    // Matching runs only when both lists are non-empty and equally long. With 2
                    // price entries and 3 inventory units nothing matches, and setGoodsUnitList is
                    // not called.
                    if (assistUnitPrice.size() == skuCombineItems.get(0).getAssistantUnitList().size()) {
                        int size = assistUnitPrice.size();
                        List<Unit> slaveUnits = skuCombineItems.get(0).getAssistantUnitList();
                        // The output follows the order of the inventory's assistant units. If
                        // those are A, B and the price entries are B, A, unitSlave gets price
                        // entry 1 and then price entry 0. A price entry whose name matches two
                        // inventory units is added twice.
                        for (int j = 0; j < size; j++) {
                            Unit unit = slaveUnits.get(j);
                            for (int k = 0; k < size; k++) {
                                Unit unit1 = assistUnitPrice.get(k);
                                // The inventory unit's name must not be null, or equals throws
                                // NullPointerException; a null name on the price entry simply
                                // fails to match.
                                if (unit.getUnitName().equals(unit1.getUnitName())) {
                                    // copy(unit) is called on the price entry, and that same entry
                                    // object, not a new Unit, is what goes into unitSlave.
                                    unit1.copy(unit);
                                    unitSlave.add(unit1);
                                }
                            }
                        }
                    }
                }
            }
        }


        // The unit list is set only when at least one name matched.
        if (unitSlave != null && unitSlave.size() > 0) {
            // The cast holds because unitSlave was created as an ArrayList above.
            goodsItemBean.setGoodsUnitList((ArrayList<Unit>) unitSlave);
        }
        goodsItemBean.setGoodMasterUnit(unitMaster);
        return goodsItemBean;
    }

    public List<Unit> getAssistUnitPrice() {
        return assistUnitPrice;
    }

    public void setAssistUnitPrice(List<Unit> assistUnitPrice) {
        this.assistUnitPrice = assistUnitPrice;
    }

    public boolean isShelved() {
        return isShelved;
    }

    public void setShelved(boolean shelved) {
        isShelved = shelved;
    }

    public String getScanProductFLag() {
        return scanProductFLag;
    }

    public void setScanProductFLag(String scanProductFLag) {
        this.scanProductFLag = scanProductFLag;
    }

    public boolean isHasSku() {
        return hasSku;
    }

    public void setHasSku(boolean hasSku) {
        this.hasSku = hasSku;
    }

    public List<CategoryItem> getCategoryItems() {
        return categoryItems;
    }

    public void setCategoryItems(List<CategoryItem> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public List<SupplierItem> getSupplierItems() {
        return supplierItems;
    }

    public void setSupplierItems(List<SupplierItem> supplierItems) {
        this.supplierItems = supplierItems;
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

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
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

    public long getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(long totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getStandardPriceRange() {
        return standardPriceRange;
    }

    public void setStandardPriceRange(String standardPrice) {
        this.standardPriceRange = standardPrice;
    }

    public String getStockPriceRange() {
        return stockPriceRange;
    }

    public void setStockPriceRange(String stockPriceRange) {
        this.stockPriceRange = stockPriceRange;
    }

    public String getMasterUint() {
        return masterUint;
    }

    public void setMasterUint(String masterUint) {
        this.masterUint = masterUint;
    }

    public List<SkuCombineItem> getSkuCombineItems() {
        return skuCombineItems;
    }

    public void setSkuCombineItems(List<SkuCombineItem> skuCombineItems) {
        this.skuCombineItems = skuCombineItems;
    }

    public List<String> getPicHdSrc() {
        return picHdSrc;
    }

    public void setPicHdSrc(List<String> picHdSrc) {
        this.picHdSrc = picHdSrc;
    }

    /**
     * Leaves out the advent, guarantee, cost-keep, assistant-unit-price and shelf fields.
     */
    @Override
    public String toString() {
        return "GoodsDetailResult{" +
                "scanProductFLag='" + scanProductFLag + '\'' +
                ", hasSku=" + hasSku +
                ", categoryItems=" + categoryItems +
                ", supplierItems=" + supplierItems +
                ", productName='" + productName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", describe='" + describe + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", productId=" + productId +
                ", skuKeyItems=" + skuKeyItems +
                ", tagItems=" + tagItems +
                ", totalQuantity=" + totalQuantity +
                ", standardPriceRange='" + standardPriceRange + '\'' +
                ", stockPriceRange='" + stockPriceRange + '\'' +
                ", masterUint='" + masterUint + '\'' +
                ", skuCombineItems=" + skuCombineItems +
                ", picHdSrc=" + picHdSrc +
                '}';
    }
}
