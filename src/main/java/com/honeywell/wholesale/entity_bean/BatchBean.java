package com.honeywell.wholesale.entity_bean;

import com.honeywell.lib.utils.DecimalFormatUtil;

import java.util.List;

/**
 * One batch of a goods line in one warehouse: the batch (name = batch number, id), its warehouse
 * batch id, production and expiration dates, the gift flag and its own copy of the units, which
 * hold the stock, the prices and the quantities entered for this batch. The unit lookups work as
 * in a warehouse without batches: the master unit is the one flagged master, the actual sale unit
 * the one flagged actual sale unit, the assistant unit the last one not flagged master.
 */
public class BatchBean extends BatchOriBean {
    private long warehouseBatchId;
    private String productionDate;
    private String expirationDate;
    private boolean gift;
    private List<UnitBean> unitList;

    public BatchBean() {
    }

    public BatchBean(long id, String name) {
        super(id, name);
    }

    /**
     * The batch number; the same value as getBatchName().
     */
    public String getName() {
        return getBatchName();
    }

    public void setName(String name) {
        setBatchName(name);
    }

    public long getWarehouseBatchId() {
        return warehouseBatchId;
    }

    public void setWarehouseBatchId(long warehouseBatchId) {
        this.warehouseBatchId = warehouseBatchId;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public List<UnitBean> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<UnitBean> unitList) {
        this.unitList = unitList;
    }

    //--------------------单位--------------------

    /**
     * The last unit flagged master, or null.
     */
    public UnitBean getMasterUnit() {
        UnitBean masterUnit = null;
        if (unitList != null) {
            for (UnitBean unitBean : unitList) {
                if (unitBean.isMasterUnit()) {
                    masterUnit = unitBean;
                }
            }
        }
        return masterUnit;
    }

    public UnitBean getDefaultSaleUnit() {
        UnitBean defaultUnit = null;
        if (unitList != null) {
            for (UnitBean unitBean : unitList) {
                if (unitBean.isDefaultSaleUnit()) {
                    defaultUnit = unitBean;
                }
            }
        }
        return defaultUnit;
    }

    public UnitBean getActualSaleUnit() {
        UnitBean actualSaleUnit = null;
        if (unitList != null) {
            for (UnitBean unitBean : unitList) {
                if (unitBean.isActualSaleUnit()) {
                    actualSaleUnit = unitBean;
                }
            }
        }
        return actualSaleUnit;
    }

    /**
     * The last unit not flagged master, or null.
     */
    public UnitBean getAssistantUnit() {
        UnitBean assistantUnit = null;
        if (unitList != null) {
            for (UnitBean unitBean : unitList) {
                if (!unitBean.isMasterUnit()) {
                    assistantUnit = unitBean;
                }
            }
        }
        return assistantUnit;
    }

    /**
     * The unit the goods are sold in (the actual sale unit), as in WarehouseBean.
     */
    public UnitBean getSaleMasterUnit() {
        return getActualSaleUnit();
    }

    /**
     * The master unit, as in WarehouseBean.
     */
    public UnitBean getSaleMainUnit() {
        return getMasterUnit();
    }

    /**
     * The first unit of the list, whatever its flags, as in WarehouseBean.
     */
    public UnitBean getSaleAssistantUnit() {
        if (unitList != null && unitList.size() > 0) {
            return unitList.get(0);
        }
        return null;
    }

    public String getMasterUnitName() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getName() : "";
    }

    public String getAssistantUnitName() {
        UnitBean unitBean = getAssistantUnit();
        return unitBean != null ? unitBean.getName() : "";
    }

    public boolean isMasterUnitIsActualSaleUnit() {
        UnitBean masterUnit = getMasterUnit();
        return masterUnit != null && masterUnit.isActualSaleUnit();
    }

    /**
     * The given master-unit quantity in every assistant unit with a fixed conversion, e.g. "2箱/4包";
     * "" when there is none.
     */
    public String getAssistantUnitsQuantity(double masterUnitQuantity) {
        StringBuilder builder = new StringBuilder();
        if (unitList != null) {
            for (UnitBean unitBean : unitList) {
                if (unitBean.isMasterUnit() || !unitBean.hasFixedConversion()) {
                    continue;
                }
                double quantity = unitBean.getConversionAssistantQuantity() * masterUnitQuantity / unitBean.getConversionMasterQuantity();
                if (builder.length() > 0) {
                    builder.append("/");
                }
                builder.append(DecimalFormatUtil.doubleFormat2(quantity)).append(unitBean.getName());
            }
        }
        return builder.toString();
    }

    //--------------------数量--------------------

    public double getMasterUnitStockQuantity() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getStockQuantity() : 0;
    }

    /**
     * The batch stock in the actual sale unit: the master stock, converted when the sale unit is
     * another unit with a fixed conversion. Without a conversion it is Double.MAX_VALUE (no limit).
     */
    public double getActualSaleUnitStockQuantity() {
        if (isMasterUnitIsActualSaleUnit()) {
            return getMasterUnitStockQuantity();
        }
        UnitBean saleUnit = getActualSaleUnit();
        if (saleUnit != null && saleUnit.hasFixedConversion()) {
            return DecimalFormatUtil.doubleFormat2(getMasterUnitStockQuantity()
                    * saleUnit.getConversionAssistantQuantity() / saleUnit.getConversionMasterQuantity());
        }
        return Double.MAX_VALUE;
    }

    public double getMasterUnitActualQuantity() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getActualQuantity() : 0;
    }

    public double getMasterUnitSaleQuantity() {
        return getMasterUnitActualQuantity();
    }

    public double getMasterUnitCheckInQuantity() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getCheckInQuantity() : 0;
    }

    public double getMasterUnitCurrentGoodsReturnQuantity() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getCurrentGoodsReturnQuantity() : 0;
    }

    public double getActualSaleUnitActualQuantity() {
        UnitBean unitBean = getActualSaleUnit();
        return unitBean != null ? unitBean.getActualQuantity() : 0;
    }

    public double getActualUnitCurrentGoodsReturnQuantity() {
        UnitBean unitBean = getActualSaleUnit();
        return unitBean != null ? unitBean.getCurrentGoodsReturnQuantity() : 0;
    }

    public double getAssistantUnitActualQuantity() {
        UnitBean unitBean = getAssistantUnit();
        return unitBean != null ? unitBean.getActualQuantity() : 0;
    }

    //实际库存数量
    public void setMasterUnitActualQuantity(double quantity) {
        UnitBean unitBean = getMasterUnit();
        if (unitBean != null) {
            unitBean.setActualQuantity(quantity);
        }
    }

    public void setMasterUnitCheckInQuantity(double quantity) {
        UnitBean unitBean = getMasterUnit();
        if (unitBean != null) {
            unitBean.setCheckInQuantity(quantity);
        }
    }

    /**
     * Sets the quantity in the actual sale unit; a non-master sale unit with a fixed conversion
     * also sets the master unit's quantity to the converted value.
     */
    public void setActualSaleMasterUnitActualQuantity(double quantity) {
        UnitBean saleUnit = getActualSaleUnit();
        if (saleUnit != null) {
            saleUnit.setActualQuantity(quantity);
            UnitBean masterUnit = getMasterUnit();
            if (!saleUnit.isMasterUnit() && saleUnit.hasFixedConversion() && masterUnit != null) {
                masterUnit.setActualQuantity(saleUnit.getMasterUnitActualQuantity());
            }
        }
    }

    /**
     * Same as setActualSaleMasterUnitActualQuantity for the quantity returned.
     */
    public void setActualSaleMasterUnitCurrentGoodsReturnQuantity(double quantity) {
        UnitBean saleUnit = getActualSaleUnit();
        if (saleUnit != null) {
            saleUnit.setCurrentGoodsReturnQuantity(quantity);
            UnitBean masterUnit = getMasterUnit();
            if (!saleUnit.isMasterUnit() && saleUnit.hasFixedConversion() && masterUnit != null) {
                masterUnit.setCurrentGoodsReturnQuantity(saleUnit.getMasterUnitCurrentGoodsReturnQuantity());
            }
        }
    }

    //--------------------价格--------------------

    //实际库存单价
    public double getMasterUnitActualCheckInPrice() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getActualStockPrice() : 0;
    }

    public void setMasterUnitActualCheckInPrice(double price) {
        UnitBean unitBean = getMasterUnit();
        if (unitBean != null) {
            unitBean.setActualStockPrice(price);
        }
    }

    public double getMasterUnitActualSalePrice() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getActualSalePrice() : 0;
    }

    public double getMasterUnitCurrentGoodsReturnPrice() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getCurrentGoodsReturnPrice() : 0;
    }

    public double getMasterUnitStockPrice() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getStockPrice() : 0;
    }

    public double getSaleMasterUnitActualSalePrice() {
        UnitBean unitBean = getSaleMasterUnit();
        return unitBean != null ? unitBean.getActualSalePrice() : 0;
    }

    public void setSaleMasterUnitPrice(double price) {
        UnitBean unitBean = getSaleMasterUnit();
        if (unitBean != null) {
            unitBean.setActualSalePrice(price);
        }
    }

    //--------------------总价（数量 × 单价）--------------------

    public double getTotalMasterPrice() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getActualQuantity() * unitBean.getActualSalePrice() : 0;
    }

    public double getTotalMasterBillingGoodsReturnPrice() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getCurrentGoodsReturnQuantity() * unitBean.getCurrentGoodsReturnPrice() : 0;
    }

    public double getTotalMasterGoodsReturnPrice() {
        return getTotalMasterBillingGoodsReturnPrice();
    }

    public double getTotalSaleMasterPrice() {
        UnitBean unitBean = getSaleMasterUnit();
        return unitBean != null ? unitBean.getActualQuantity() * unitBean.getActualSalePrice() : 0;
    }

    public double getTotalSaleMasterGoodsReturnPrice() {
        UnitBean unitBean = getSaleMasterUnit();
        return unitBean != null ? unitBean.getCurrentGoodsReturnQuantity() * unitBean.getCurrentGoodsReturnPrice() : 0;
    }

    public double getTotalAssistantBillingGoodsReturnPrice() {
        UnitBean unitBean = getAssistantUnit();
        return unitBean != null ? unitBean.getCurrentGoodsReturnQuantity() * unitBean.getCurrentGoodsReturnPrice() : 0;
    }

    public double getTotalSaleAssistantPrice() {
        UnitBean unitBean = getSaleAssistantUnit();
        return unitBean != null ? unitBean.getActualQuantity() * unitBean.getActualSalePrice() : 0;
    }

    public double getTotalMasterUnitActualCheckInPrice() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getActualQuantity() * unitBean.getActualStockPrice() : 0;
    }

    public double getTotalMasterUnitCostPrice() {
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getActualQuantity() * unitBean.getCostPrice() : 0;
    }

    //--------------------复制 / 清空--------------------

    /**
     * Copies the gift flag and, unit by unit in list order, the entered prices and quantities of
     * the other batch. Units are copied only when both lists have the same length.
     */
    public void copyQuantityPrice(BatchBean batchBean) {
        if (batchBean == null) {
            return;
        }
        this.gift = batchBean.gift;
        if (unitList != null && batchBean.unitList != null && unitList.size() == batchBean.unitList.size()) {
            for (int i = 0; i < unitList.size(); i++) {
                unitList.get(i).copyQuantityPrice(batchBean.unitList.get(i));
            }
        }
    }

    /**
     * Resets the quantities entered in every unit.
     */
    public void clearQuantityPrice() {
        if (unitList != null) {
            for (UnitBean unitBean : unitList) {
                unitBean.clearQuantityPrice();
            }
        }
    }

    @Override
    public String toString() {
        return "BatchBean{" +
                "id=" + getId() +
                ", name='" + getName() + '\'' +
                ", warehouseBatchId=" + warehouseBatchId +
                ", productionDate='" + productionDate + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", gift=" + gift +
                ", unitList=" + unitList +
                '}';
    }
}
