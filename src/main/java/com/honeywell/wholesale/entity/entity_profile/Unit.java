/*
 * Describes one unit of measure for a product: its id, name, price, quantity, master flag and
 * conversion numbers, mapped by Gson from JSON keys such as unit_id, standard_price, numerator and
 * denominator. Units come from Gson, from the price-only constructor or from the two field
 * constructors, and copy() and copy(Unit) duplicate them. Neither copy method carries
 * stockPriceRange over, so the result has either null or the target's earlier value there.
 */
package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

public class Unit {

    /**
     * Public fields with defaults of unitId 0, unitName empty and unitPrice -1; Gson keeps these
     * when the matching keys are absent.
     */
    @SerializedName("unit_id")
    public long unitId = 0;

    @SerializedName("unit_name")
    public String unitName = "";

    @SerializedName("stock_price_range")
    public String stockPriceRange;

    @SerializedName("equivalent")
    public double equivalent;

    @SerializedName("standard_price")
    public double unitPrice = -1;

    @SerializedName("quantity")
    public double unitQuantity;

    @SerializedName("master_flag")
    public boolean unitMasterFlag;

    /**
     * The four fields from here down are package-private, so other packages reach them only
     * through their accessors; the field constructors leave them false or 0.
     */
    @SerializedName("has_fixed_rate")
    boolean hasFixedConversion;

    /**
     * conversionMasterQuantity reads the JSON key denominator, and conversionAssistantQuantity
     * reads numerator.
     */
    @SerializedName("denominator")
    double conversionMasterQuantity;

    @SerializedName("numerator")
    double conversionAssistantQuantity;

    @SerializedName("default_sale_unit")
    boolean defaultSaleUnit;

    public Unit() {

    }

    /**
     * Sets only the price; the id stays 0, the name stays empty and the master flag stays false.
     */
    public Unit(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Same as the six-argument constructor with unitMasterFlag false; stockPriceRange stays null.
     */
    public Unit(long unitId, String unitName, double equivalent, double unitPrice, double unitQuantity) {
        this.unitId = unitId;
        this.unitName = unitName;
        this.equivalent = equivalent;
        this.unitPrice = unitPrice;
        this.unitQuantity = unitQuantity;
        unitMasterFlag = false;
    }

    public Unit(long unitId, String unitName, double equivalent, double unitPrice, double unitQuantity, boolean unitMasterFlag) {
        this.unitId = unitId;
        this.unitName = unitName;
        this.equivalent = equivalent;
        this.unitPrice = unitPrice;
        this.unitQuantity = unitQuantity;
        this.unitMasterFlag = unitMasterFlag;
    }

    /**
     * Builds a new Unit with the six-argument constructor and then the four conversion and sale
     * setters, so every field except stockPriceRange matches this one. For example, a unit with
     * price 8 and numerator 12 gives a copy with price 8 and numerator 12 but a null
     * stockPriceRange.
     */
    public Unit copy() {
        Unit unit = new Unit(unitId, unitName, equivalent, unitPrice, unitQuantity, unitMasterFlag);
        unit.setConversionAssistantQuantity(conversionAssistantQuantity);
        unit.setConversionMasterQuantity(conversionMasterQuantity);
        unit.setHasFixedConversion(hasFixedConversion);
        unit.setDefaultSaleUnit(defaultSaleUnit);
        return unit;
    }

    /**
     * Overwrites this unit in place with the other unit's values, again skipping stockPriceRange;
     * a null argument throws NullPointerException at the first read.
     */
    public void copy(Unit unit) {
        this.unitId = unit.unitId;
        this.unitName = unit.unitName;
        this.equivalent = unit.equivalent;
        this.unitPrice = unit.unitPrice;
        this.unitQuantity = unit.unitQuantity;
        this.unitMasterFlag = unit.unitMasterFlag;
        this.hasFixedConversion = unit.hasFixedConversion;
        this.conversionMasterQuantity = unit.conversionMasterQuantity;
        this.conversionAssistantQuantity = unit.conversionAssistantQuantity;
        this.defaultSaleUnit = unit.defaultSaleUnit;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getEquivalent() {
        return equivalent;
    }

    public void setEquivalent(double equivalent) {
        this.equivalent = equivalent;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Reads the same field as getUnitQuantity, and setunitQuantity writes the same field as
     * setUnitQuantity.
     */
    public double getunitQuantity() {
        return unitQuantity;
    }

    public void setunitQuantity(double unitQuantity) {
        this.unitQuantity = unitQuantity;
    }

    public double getUnitQuantity() {
        return unitQuantity;
    }

    public void setUnitQuantity(double unitQuantity) {
        this.unitQuantity = unitQuantity;
    }

    public boolean isUnitMasterFlag() {
        return unitMasterFlag;
    }

    public void setUnitMasterFlag(boolean unitMasterFlag) {
        this.unitMasterFlag = unitMasterFlag;
    }

    public String getStockPriceRange() {
        return stockPriceRange;
    }

    public void setStockPriceRange(String stockPriceRange) {
        this.stockPriceRange = stockPriceRange;
    }

    public boolean isHasFixedConversion() {
        return hasFixedConversion;
    }

    public void setHasFixedConversion(boolean hasFixedConversion) {
        this.hasFixedConversion = hasFixedConversion;
    }

    public double getConversionMasterQuantity() {
        return conversionMasterQuantity;
    }

    public void setConversionMasterQuantity(double conversionMasterQuantity) {
        this.conversionMasterQuantity = conversionMasterQuantity;
    }

    public double getConversionAssistantQuantity() {
        return conversionAssistantQuantity;
    }

    public void setConversionAssistantQuantity(double conversionAssistantQuantity) {
        this.conversionAssistantQuantity = conversionAssistantQuantity;
    }

    public boolean isDefaultSaleUnit() {
        return defaultSaleUnit;
    }

    public void setDefaultSaleUnit(boolean defaultSaleUnit) {
        this.defaultSaleUnit = defaultSaleUnit;
    }

    @Override
    public String toString() {
        return "Unit{" +
                "unitId=" + unitId +
                ", unitName='" + unitName + '\'' +
                ", stockPriceRange='" + stockPriceRange + '\'' +
                ", equivalent=" + equivalent +
                ", unitPrice=" + unitPrice +
                ", unitQuantity=" + unitQuantity +
                ", unitMasterFlag=" + unitMasterFlag +
                ", hasFixedConversion=" + hasFixedConversion +
                ", conversionMasterQuantity=" + conversionMasterQuantity +
                ", conversionAssistantQuantity=" + conversionAssistantQuantity +
                ", defaultSaleUnit=" + defaultSaleUnit +
                '}';
    }
}
