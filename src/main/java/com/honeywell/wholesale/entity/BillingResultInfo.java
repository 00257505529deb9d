/*
 * Holds goods name, number, purchase, wholesale and retail prices, barcode, initial inventory and
 * pictures, the same shape as BillingConfirmInfo and BillingMainInfo. Access is through plain
 * getters and setters that store and return values without checks or conversion. Every numeric
 * value is kept as text.
 */
package com.honeywell.wholesale.entity;

import java.util.ArrayList;

public class BillingResultInfo {
    /**
     * Any string is accepted, including null. For example, a retail price of "abc" is stored as
     * is.
     */
    private String goodsName;
    private String goodsNumber;
    private String goodsPurchasePrice;
    private String goodsWholesalePrice;
    private String goodsRetailPrice;
    private String goodsBarcode;
    private String goodsInitialInventory;
    /**
     * The setter keeps the caller's list itself, so the caller and this object share one list.
     */
    private ArrayList<String> goodsPictures;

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
