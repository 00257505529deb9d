/*
 * Holds one SKU combination of a product: codes, stock, prices, pictures, four numbered key/value
 * slots, units, warehouses and attributes, mapped by Gson from JSON keys such as product_code and
 * inventory_id. Items come either from Gson through the empty constructor or from the Context
 * constructor, which gives both prices one value and fills the attribute list from CommonCache.
 * The assistant-unit helpers work on element 0 of assistUnitList, so hasAssistantUnit should be
 * checked before setAssistantPrice. copy takes prices, codes, stock state and the three list
 * references from another item and leaves identity and SKU naming fields unchanged.
 */
package com.honeywell.wholesale.entity.entity_profile;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.AttrKeyValueInfo;

import java.util.ArrayList;
import java.util.List;

public class SkuCombineItem {

    /**
     * Bound to the JSON key product_code, not a key named barcode.
     */
    @SerializedName("product_code")
    private String barcode;

    @SerializedName("product_number")
    private String productNumber;

    /**
     * Filled from the JSON key quantity.
     */
    @SerializedName("quantity")
    private double totalStockQuantity;

    /**
     * Filled from the JSON key inventory_id.
     */
    @SerializedName("inventory_id")
    private long productId;

    /**
     * Both prices start at -1, the value left when neither the JSON nor a constructor supplies
     * one; the Context constructor overwrites both.
     */
    @SerializedName("standard_price")
    private double salePrice = -1;

    @SerializedName("purchase_price")
    private double stockPrice = -1;

    @SerializedName("master_unit")
    private String masterUnit;

    @SerializedName("pic_src")
    private List<String> picSrc;

    @SerializedName("pic_hd_src")
    private List<String> picHdSrc;

    @SerializedName("sku_name")
    private String skuCombineName;

    /**
     * skuValueId01 reads sku_value_id1, and so on through skuValueId04 from sku_value_id4; absent
     * keys leave 0 for ids and null for names.
     */
    @SerializedName("sku_value_id1")
    private long skuValueId01;
    @SerializedName("sku_value_id2")
    private long skuValueId02;
    @SerializedName("sku_value_id3")
    private long skuValueId03;
    @SerializedName("sku_value_id4")
    private long skuValueId04;

    @SerializedName("sku_value_name1")
    private String skuValueName01;
    @SerializedName("sku_value_name2")
    private String skuValueName02;
    @SerializedName("sku_value_name3")
    private String skuValueName03;
    @SerializedName("sku_value_name4")
    private String skuValueName04;

    /**
     * Key ids and names use the same 1-to-4 JSON numbering as the value fields above, but the
     * field names here use single digits instead of 01 to 04.
     */
    @SerializedName("sku_key_id1")
    private long skuKeyid1;
    @SerializedName("sku_key_id2")
    private long skuKeyid2;
    @SerializedName("sku_key_id3")
    private long skuKeyid3;
    @SerializedName("sku_key_id4")
    private long skuKeyid4;

    @SerializedName("sku_key_name1")
    private String skuKeyName1;
    @SerializedName("sku_key_name2")
    private String skuKeyName2;
    @SerializedName("sku_key_name3")
    private String skuKeyName3;
    @SerializedName("sku_key_name4")
    private String skuKeyName4;

    /**
     * Carries the JSON key selected, so Gson also writes the selection state when it serializes
     * this object.
     */
    @SerializedName("selected")
    private boolean isSelected;

    /**
     * Starts true, so an item from either constructor, or parsed from JSON without
     * inventory_shelves, counts as on shelves.
     */
    @SerializedName("inventory_shelves")
    private boolean isOnShelves = true;

    /**
     * May be null or empty; hasAssistantUnit is the guard for the helpers that touch element 0.
     */
    @SerializedName("assist_unit_list")
    private List<Unit> assistUnitList;

    @SerializedName("warehouse_list")
    private List<WareHouse> warehouseList;

    @SerializedName("attr_list")
    private List<AttrKeyValueInfo> attrKeyValueInfos;

    /**
     * Used by Gson; the field initializers still apply, giving -1 prices and isOnShelves true,
     * while attrKeyValueInfos stays null unless the JSON has attr_list.
     */
    public SkuCombineItem() {
        ;
    }

    /**
     * Both prices get the same argument, e.g. new SkuCombineItem(ctx, 12.5) has sale and stock
     * price 12.5. Unlike the empty constructor, this one never leaves attrKeyValueInfos null: it
     * is empty when the cache returns null or no entries, otherwise it holds one entry per cached
     * item.
     */
    public SkuCombineItem(Context context, double stockPrice) {
        this.salePrice = stockPrice;
        this.stockPrice = stockPrice;
        attrKeyValueInfos = new ArrayList<>();
        ArrayList<AttrKeyValueInfo> temp = (ArrayList) CommonCache.getInstance(context)
                .getAttrKeyValueInfos();
        if (temp != null && temp.size() > 0) {
            for (int i = 0; i < temp.size(); i++) {
                // Adds the result of copy() for each cached entry, not the cached object itself.
                attrKeyValueInfos.add(temp.get(i).copy());
            }
        }
    }

    public List<AttrKeyValueInfo> getAttrKeyValueInfos() {
        return attrKeyValueInfos;
    }

    public void setAttrKeyValueInfos(List<AttrKeyValueInfo> attrKeyValueInfos) {
        this.attrKeyValueInfos = attrKeyValueInfos;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public double getTotalStockQuantity() {
        return totalStockQuantity;
    }

    public void setTotalStockQuantity(double totalStockQuantity) {
        this.totalStockQuantity = totalStockQuantity;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getStockPrice() {
        return stockPrice;
    }

    public void setStockPrice(double stockPrice) {
        this.stockPrice = stockPrice;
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

    public String getSkuCombineName() {
        return skuCombineName;
    }

    public void setSkuCombineName(String skuCombineName) {
        this.skuCombineName = skuCombineName;
    }

    public long getSkuValueId01() {
        return skuValueId01;
    }

    public void setSkuValueId01(long skuValueId01) {
        this.skuValueId01 = skuValueId01;
    }

    public long getSkuValueId02() {
        return skuValueId02;
    }

    public void setSkuValueId02(long skuValueId02) {
        this.skuValueId02 = skuValueId02;
    }

    public long getSkuValueId03() {
        return skuValueId03;
    }

    public void setSkuValueId03(long skuValueId03) {
        this.skuValueId03 = skuValueId03;
    }

    public long getSkuValueId04() {
        return skuValueId04;
    }

    public void setSkuValueId04(long skuValueId04) {
        this.skuValueId04 = skuValueId04;
    }

    public String getSkuValueName01() {
        return skuValueName01;
    }

    public void setSkuValueName01(String skuValueName01) {
        this.skuValueName01 = skuValueName01;
    }

    public String getSkuValueName02() {
        return skuValueName02;
    }

    public void setSkuValueName02(String skuValueName02) {
        this.skuValueName02 = skuValueName02;
    }

    public String getSkuValueName03() {
        return skuValueName03;
    }

    public void setSkuValueName03(String skuValueName03) {
        this.skuValueName03 = skuValueName03;
    }

    public String getSkuValueName04() {
        return skuValueName04;
    }

    public void setSkuValueName04(String skuValueName04) {
        this.skuValueName04 = skuValueName04;
    }

    public long getSkuKeyid1() {
        return skuKeyid1;
    }

    public void setSkuKeyid1(long skuKeyid1) {
        this.skuKeyid1 = skuKeyid1;
    }

    public long getSkuKeyid2() {
        return skuKeyid2;
    }

    public void setSkuKeyid2(long skuKeyid2) {
        this.skuKeyid2 = skuKeyid2;
    }

    public long getSkuKeyid3() {
        return skuKeyid3;
    }

    public void setSkuKeyid3(long skuKeyid3) {
        this.skuKeyid3 = skuKeyid3;
    }

    public long getSkuKeyid4() {
        return skuKeyid4;
    }

    public void setSkuKeyid4(long skuKeyid4) {
        this.skuKeyid4 = skuKeyid4;
    }

    public String getSkuKeyName1() {
        return skuKeyName1;
    }

    public void setSkuKeyName1(String skuKeyName1) {
        this.skuKeyName1 = skuKeyName1;
    }

    public String getSkuKeyName2() {
        return skuKeyName2;
    }

    public void setSkuKeyName2(String skuKeyName2) {
        this.skuKeyName2 = skuKeyName2;
    }

    public String getSkuKeyName3() {
        return skuKeyName3;
    }

    public void setSkuKeyName3(String skuKeyName3) {
        this.skuKeyName3 = skuKeyName3;
    }

    public String getSkuKeyName4() {
        return skuKeyName4;
    }

    public void setSkuKeyName4(String skuKeyName4) {
        this.skuKeyName4 = skuKeyName4;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isOnShelves() {
        return isOnShelves;
    }

    public void setOnShelves(boolean onShelves) {
        isOnShelves = onShelves;
    }

    public List<Unit> getAssistUnitList() {
        return assistUnitList;
    }

    public void setAssistUnitList(List<Unit> assistUnitList) {
        this.assistUnitList = assistUnitList;
    }

    /**
     * True only when the list exists, has at least one element and element 0 is non-null; a list
     * holding just null gives false.
     */
    public boolean hasAssistantUnit() {
        return assistUnitList != null && assistUnitList.size() > 0
                && assistUnitList.get(0) != null;
    }

    /**
     * Returns the same list as getAssistUnitList.
     */
    public List<Unit> getAssistantUnitList() {
        return assistUnitList;
    }

    /**
     * Only the first unit's price changes. Call this only when hasAssistantUnit is true: a null
     * list or null first element throws NullPointerException, and an empty list throws
     * IndexOutOfBoundsException.
     */
    public void setAssistantPrice(double price) {
        assistUnitList.get(0).setUnitPrice(price);
    }

    public List<WareHouse> getWarehouseList() {
        return warehouseList;
    }

    public void setWarehouseList(List<WareHouse> warehouseList) {
        this.warehouseList = warehouseList;
    }

    public String getMasterUnit() {
        return masterUnit;
    }

    public void setMasterUnit(String masterUnit) {
        this.masterUnit = masterUnit;
    }

    @Override
    public String toString() {
        // Both prices are printed inside quotes although they are doubles, and attrKeyValueInfos
        // is left out.
        return "SkuCombineItem{" +
                "barcode='" + barcode + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", totalStockQuantity=" + totalStockQuantity +
                ", productId=" + productId +
                ", salePrice='" + salePrice + '\'' +
                ", stockPrice='" + stockPrice + '\'' +
                ", masterUnit='" + masterUnit + '\'' +
                ", picSrc=" + picSrc +
                ", picHdSrc=" + picHdSrc +
                ", skuCombineName='" + skuCombineName + '\'' +
                ", skuValueId01=" + skuValueId01 +
                ", skuValueId02=" + skuValueId02 +
                ", skuValueId03=" + skuValueId03 +
                ", skuValueId04=" + skuValueId04 +
                ", skuValueName01='" + skuValueName01 + '\'' +
                ", skuValueName02='" + skuValueName02 + '\'' +
                ", skuValueName03='" + skuValueName03 + '\'' +
                ", skuValueName04='" + skuValueName04 + '\'' +
                ", skuKeyid1=" + skuKeyid1 +
                ", skuKeyid2=" + skuKeyid2 +
                ", skuKeyid3=" + skuKeyid3 +
                ", skuKeyid4=" + skuKeyid4 +
                ", skuKeyName1='" + skuKeyName1 + '\'' +
                ", skuKeyName2='" + skuKeyName2 + '\'' +
                ", skuKeyName3='" + skuKeyName3 + '\'' +
                ", skuKeyName4='" + skuKeyName4 + '\'' +
                ", isSelected=" + isSelected +
                ", isOnShelves=" + isOnShelves +
                ", assistUnitList=" + assistUnitList +
                ", warehouseList=" + warehouseList +
                '}';
    }

    /**
     * Copies nine fields from the given item and does nothing when it is null; ids, SKU key/value
     * slots, names, pictures, masterUnit and isSelected keep this item's values. The three lists
     * are assigned by reference, so after a.copy(b), adding a warehouse through
     * a.getWarehouseList() also changes b's list.
     */
    public void copy(SkuCombineItem skuCombineItem) {
        if (skuCombineItem != null) {
            this.salePrice = skuCombineItem.salePrice;
            this.stockPrice = skuCombineItem.stockPrice;
            this.productNumber = skuCombineItem.productNumber;
            this.barcode = skuCombineItem.barcode;
            this.isOnShelves = skuCombineItem.isOnShelves;
            this.warehouseList = skuCombineItem.warehouseList;
            this.totalStockQuantity = skuCombineItem.totalStockQuantity;
            this.assistUnitList = skuCombineItem.assistUnitList;
            this.attrKeyValueInfos = skuCombineItem.attrKeyValueInfos;
        }
    }
}
