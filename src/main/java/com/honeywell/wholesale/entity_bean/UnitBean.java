/*
 * Models one unit of measure for a product, either the master unit or an assistant unit, together
 * with its list prices, stock quantity and the "actual" price, quantity and return values of the
 * transaction in progress. The conversion methods turn quantities between this unit and the master
 * unit using the ratio conversionMasterQuantity : conversionAssistantQuantity. They apply the
 * ratio only when hasFixedConversion() confirms the flag is set and both sides are positive.
 * copyQuantityPrice and clearQuantityPrice move or reset only the per-transaction state, leaving
 * catalog data such as id, name, list prices and conversion untouched.
 */
package com.honeywell.wholesale.entity_bean;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.entity.entity_profile.Unit;

public class UnitBean {
    long id;
    String name;
    double salePrice;
    double stockPrice;
    double costPrice;
    double stockQuantity;
    double actualSalePrice;
    double actualStockPrice;
    /**
     * Starts at -1 rather than 0, and only setHistorySalePrice changes it; neither constructor nor
     * getDefaultUnitBean touches it.
     */
    double historySalePrice = -1;
    /**
     * The check-out, check-in and actual-quantity accessors all read and write this single field.
     */
    double actualQuantity;
    boolean isMasterUnit;  // 是否是主单位
    boolean isDefaultSaleUnit;  // 是否是默认的销售单位
    double historyGoodsReturnQuantity; // 退货历史退货数量
    double currentGoodsReturnQuantity; // 当前批次退货数量
    double currentGoodsReturnPrice; // 当前批次退货价格
    long saleToGoodsReturnAssistId; // 销售转退货的辅单位id

    boolean hasFixedConversion; // 是否有固定换算关系
    /**
     * Filled from the Unit's equivalent value, but none of the conversion methods here read it;
     * they use the two quantities below.
     */
    double conversion;
    /**
     * Forms a ratio with conversionAssistantQuantity: with master 1 and assistant 12, a stock of
     * 10 master units is 120 of this unit, and 24 of this unit is 2 master units.
     */
    double conversionMasterQuantity;
    double conversionAssistantQuantity;

    boolean isActualSaleUnit;  // 是否是实际的销售单位


    public UnitBean() {
    }

    /**
     * The actual sale and stock prices start equal to the list prices, and the unit is marked as
     * the actual sale unit exactly when it is the default sale unit.
     */
    public UnitBean(long id, String name, double salePrice, double stockPrice, double stockQuantity, boolean isMasterUnit, boolean isDefaultSaleUnit) {
        this.id = id;
        this.name = name;
        this.salePrice = salePrice;
        this.actualSalePrice = salePrice;
        this.stockPrice = stockPrice;
        this.actualStockPrice = stockPrice;
        this.stockQuantity = stockQuantity;
        this.isMasterUnit = isMasterUnit;
        this.isDefaultSaleUnit = isDefaultSaleUnit;
        this.isActualSaleUnit = isDefaultSaleUnit;
    }


    /**
     * With a null unit every field keeps its default value, including historySalePrice at -1.
     * Otherwise the bean is always marked as a non-master unit, stockPrice stays 0, and the return
     * price starts at the unit's price.
     */
    public UnitBean(Unit unit) {
        if (unit != null) {
            this.id = unit.unitId;
            this.name = unit.unitName;
            this.salePrice = unit.unitPrice;
            this.actualSalePrice = unit.unitPrice;
            this.stockQuantity = unit.unitQuantity;
            this.conversion = unit.equivalent;
            this.hasFixedConversion = unit.isHasFixedConversion();
            this.conversionMasterQuantity = unit.getConversionMasterQuantity();
            this.conversionAssistantQuantity = unit.getConversionAssistantQuantity();
            this.isMasterUnit = false;
            this.isDefaultSaleUnit = unit.isDefaultSaleUnit();
            this.isActualSaleUnit = unit.isDefaultSaleUnit();
            this.currentGoodsReturnPrice = unit.unitPrice;
        }
    }

    /**
     * A master unit returns stockQuantity unchanged. Otherwise, with master 1 and assistant 12, a
     * stock of 10 becomes 120 before going through DecimalFormatUtil.doubleFormat2. Without a
     * usable conversion it returns Double.MAX_VALUE, so comparing a requested quantity against it
     * never finds the stock too small.
     */
    public double getActualSaleUnitStockQuantity() {
        if (isMasterUnit()) {
            return stockQuantity;
        } else {
            if (hasFixedConversion()) {
                return DecimalFormatUtil.doubleFormat2(stockQuantity * conversionAssistantQuantity / conversionMasterQuantity);
            }
            return Double.MAX_VALUE;
        }
    }


    /**
     * Converts the transaction quantity into master units: with master 1 and assistant 12, an
     * actualQuantity of 24 yields 2. Unlike the stock method, the no-conversion case returns 0.
     */
    public double getMasterUnitActualQuantity() {
        if (isMasterUnit()) {
            return actualQuantity;
        } else {
            if (hasFixedConversion()) {
                return DecimalFormatUtil.doubleFormat2(actualQuantity * conversionMasterQuantity / conversionAssistantQuantity);
            }
            return 0;
        }
    }

    /**
     * Same conversion as the actual-quantity method, applied to the current return quantity;
     * without a usable conversion it returns 0.
     */
    public double getMasterUnitCurrentGoodsReturnQuantity() {
        if (isMasterUnit()) {
            return currentGoodsReturnQuantity;
        } else {
            if (hasFixedConversion()) {
                return DecimalFormatUtil.doubleFormat2(currentGoodsReturnQuantity * conversionMasterQuantity / conversionAssistantQuantity);
            }
            return 0;
        }
    }

    /**
     * Builds a placeholder non-master unit with id 0, an empty name and zero prices and stock.
     * historySalePrice is left at -1.
     */
    public static UnitBean getDefaultUnitBean() {
        UnitBean unitBean = new UnitBean();
        unitBean.id = 0;
        unitBean.name = "";
        unitBean.salePrice = 0;
        unitBean.stockPrice = 0;
        unitBean.actualSalePrice = 0;
        unitBean.stockQuantity = 0;
        unitBean.isMasterUnit = false;
        unitBean.isDefaultSaleUnit = false;
        return unitBean;
    }


    public long getSaleToGoodsReturnAssistId() {
        return saleToGoodsReturnAssistId;
    }

    public void setSaleToGoodsReturnAssistId(long saleToGoodsReturnAssistId) {
        this.saleToGoodsReturnAssistId = saleToGoodsReturnAssistId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public double getActualSalePrice() {
        return actualSalePrice;
    }

    public void setActualSalePrice(double actualSalePrice) {
        this.actualSalePrice = actualSalePrice;
    }

    public double getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(double stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    /**
     * Check-out and check-in are two views of actualQuantity, so setting one also changes the
     * other.
     */
    public double getCheckOutQuantity() {
        return actualQuantity;
    }

    public void setCheckOutQuantity(double actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public double getCheckInQuantity() {
        return actualQuantity;
    }

    public void setCheckInQuantity(double actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public boolean isMasterUnit() {
        return isMasterUnit;
    }

    public void setMasterUnit(boolean masterUnit) {
        isMasterUnit = masterUnit;
    }


    public boolean isDefaultSaleUnit() {
        return isDefaultSaleUnit;
    }

    public void setDefaultSaleUnit(boolean defaultSaleUnit) {
        isDefaultSaleUnit = defaultSaleUnit;
    }

    public double getActualStockPrice() {
        return actualStockPrice;
    }

    public void setActualStockPrice(double actualStockPrice) {
        this.actualStockPrice = actualStockPrice;
    }

    public double getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(double actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * Copies only the transaction state: actual prices and quantity, the actual-sale-unit flag,
     * and the current return price and quantity. Identity, list prices, stock, conversion and
     * history values stay as they were, and a null argument does nothing.
     */
    public void copyQuantityPrice(UnitBean unitBean) {
        if (unitBean != null) {
            this.actualSalePrice = unitBean.actualSalePrice;
            this.actualStockPrice = unitBean.actualStockPrice;
            this.actualQuantity = unitBean.actualQuantity;
            this.isActualSaleUnit = unitBean.isActualSaleUnit;
            this.currentGoodsReturnPrice = unitBean.currentGoodsReturnPrice;
            this.currentGoodsReturnQuantity = unitBean.currentGoodsReturnQuantity;
        }
    }

    /**
     * Resets only the two quantities; the actual prices and the actual-sale-unit flag keep their
     * values.
     */
    public void clearQuantityPrice() {
        this.actualQuantity = 0;
        this.currentGoodsReturnQuantity = 0;
    }

    public double getHistorySalePrice() {
        return historySalePrice;
    }

    public void setHistorySalePrice(double historySalePrice) {
        this.historySalePrice = historySalePrice;
    }

    public double getHistoryGoodsReturnQuantity() {
        return historyGoodsReturnQuantity;
    }

    public void setHistoryGoodsReturnQuantity(double historyGoodsReturnQuantity) {
        this.historyGoodsReturnQuantity = historyGoodsReturnQuantity;
    }

    public double getCurrentGoodsReturnQuantity() {
        return currentGoodsReturnQuantity;
    }

    public void setCurrentGoodsReturnQuantity(double currentGoodsReturnQuantity) {
        this.currentGoodsReturnQuantity = currentGoodsReturnQuantity;
    }

    public double getCurrentGoodsReturnPrice() {
        return currentGoodsReturnPrice;
    }

    public void setCurrentGoodsReturnPrice(double currentGoodsReturnPrice) {
        this.currentGoodsReturnPrice = currentGoodsReturnPrice;
    }

    /**
     * Returns the raw flag alone, whereas hasFixedConversion() also checks the two quantities.
     */
    public boolean isHasFixedConversion() {
        return hasFixedConversion;
    }

    public void setHasFixedConversion(boolean hasFixedConversion) {
        this.hasFixedConversion = hasFixedConversion;
    }

    public double getConversion() {
        return conversion;
    }

    public void setConversion(double conversion) {
        this.conversion = conversion;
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

    public boolean isActualSaleUnit() {
        return isActualSaleUnit;
    }

    public void setActualSaleUnit(boolean actualSaleUnit) {
        isActualSaleUnit = actualSaleUnit;
    }

    /**
     * Requiring both quantities to be above 0 keeps the conversion methods from dividing by zero
     * or producing a negative ratio when the flag is set but the ratio is incomplete.
     */
    public boolean hasFixedConversion() {
        return hasFixedConversion && conversionAssistantQuantity > 0 && conversionMasterQuantity > 0;
    }

    @Override
    public String toString() {
        return "UnitBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", salePrice=" + salePrice +
                ", stockPrice=" + stockPrice +
                ", costPrice=" + costPrice +
                ", stockQuantity=" + stockQuantity +
                ", actualSalePrice=" + actualSalePrice +
                ", actualStockPrice=" + actualStockPrice +
                ", historySalePrice=" + historySalePrice +
                ", actualQuantity=" + actualQuantity +
                ", isMasterUnit=" + isMasterUnit +
                ", isDefaultSaleUnit=" + isDefaultSaleUnit +
                ", historyGoodsReturnQuantity=" + historyGoodsReturnQuantity +
                ", currentGoodsReturnQuantity=" + currentGoodsReturnQuantity +
                ", currentGoodsReturnPrice=" + currentGoodsReturnPrice +
                ", saleToGoodsReturnAssistId=" + saleToGoodsReturnAssistId +
                ", hasFixedConversion=" + hasFixedConversion +
                ", conversion=" + conversion +
                ", conversionMasterQuantity=" + conversionMasterQuantity +
                ", conversionAssistantQuantity=" + conversionAssistantQuantity +
                ", isActualSaleUnit=" + isActualSaleUnit +
                '}';
    }
}
