/*
 * Plain holder for a product's inventory detail: name, number, purchase, wholesale and retail
 * prices, barcode, initial stock and picture list, each with a getter and setter and no other
 * logic.
 */
package com.honeywell.wholesale.entity;

import java.util.ArrayList;

public class InventoryDetailInfo {

    private String goodsName; //商品名称
    private String goodsNumber;  //商品编号
    /**
     * Prices and the initial stock are kept as strings, so no parsing, rounding or range check
     * happens in this class.
     */
    private String goodsPurchasePrice; //成本价
    private String goodsWholesalePrice; //批发价
    private String goodsRetailPrice;  //零售价
    private String goodsBarcode;  //条码
    private String goodsInitialInventory;  //期初库存
    /**
     * Starts null, and the setter stores the given list itself, so changes to it by the caller are
     * seen through the getter.
     */
    private ArrayList<String> goodsPictures; //商品图片

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsPurchasePrice() {
        return goodsPurchasePrice;
    }

    public void setGoodsPurchasePrice(String goodsPurchasePrice) {
        this.goodsPurchasePrice = goodsPurchasePrice;
    }

    public String getGoodsWholesalePrice() {
        return goodsWholesalePrice;
    }

    public void setGoodsWholesalePrice(String goodsWholesalePrice) {
        this.goodsWholesalePrice = goodsWholesalePrice;
    }

    public String getGoodsRetailPrice() {
        return goodsRetailPrice;
    }

    public void setGoodsRetailPrice(String goodsRetailPrice) {
        this.goodsRetailPrice = goodsRetailPrice;
    }

    public String getGoodsBarcode() {
        return goodsBarcode;
    }

    public void setGoodsBarcode(String goodsBarcode) {
        this.goodsBarcode = goodsBarcode;
    }

    public String getGoodsInitialInventory() {
        return goodsInitialInventory;
    }

    public void setGoodsInitialInventory(String goodsInitialInventory) {
        this.goodsInitialInventory = goodsInitialInventory;
    }

    public ArrayList<String> getGoodsPictures() {
        return goodsPictures;
    }

    public void setGoodsPictures(ArrayList<String> goodsPictures) {
        this.goodsPictures = goodsPictures;
    }
}
