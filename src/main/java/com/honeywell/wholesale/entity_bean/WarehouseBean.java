/*
 * Holds one warehouse's share of an inventory line and answers quantity, price and unit queries
 * for it, reading either a list of batches or a flat list of units. The isBatchVersion flag picks
 * the source for nearly every method. When it is true, per-batch values are summed over batchList
 * and unit lookups go to the first batch; when it is false, the matching UnitBean in unitList is
 * found by its flags or by its position. The unit setters act through those same lookups, so they
 * change the UnitBean objects held in the lists in place rather than fields of this bean. Price
 * totals leave out batches flagged as gifts, while stock and quantity totals do not check that
 * flag. copyQuantityPrice and clearQuantityPrice move or reset quantities and prices across the
 * held batches or units.
 */
package com.honeywell.wholesale.entity_bean;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

public class WarehouseBean {
    /**
     * Builds a placeholder bean with id and inventoryId 0, an empty name and two default units.
     * isBatchVersion stays true and no batch list is set, so getUnitList and the unit lookups on
     * the result read the empty batch side and return an empty list or null. The two units become
     * visible to them only after setBatchVersion(false).
     */
    public static WarehouseBean getDefaultWareHouseBean() {
        WarehouseBean bean = new WarehouseBean();
        bean.setId(0);
        bean.setInventoryId(0);
        bean.setName("");
        List<UnitBean> defaultUnits = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            defaultUnits.add(UnitBean.getDefaultUnitBean());
        }
        bean.setUnitList(defaultUnits);
        return bean;
    }

    private long id;
    private long inventoryId;
    private String name;
    /**
     * The three detail ids start at -1 instead of Java's default 0 and keep that value until their
     * setters are called.
     */
    private long detailId = -1;
    /**
     * unitList and batchList are package-private, and copyQuantityPrice reads another bean's
     * unitList field directly, which skips the batch redirect in getUnitList.
     */
    List<UnitBean> unitList;
    List<BatchBean> batchList;
    private long preDetailId = -1;
    private long preSaleDetailId = -1;
    boolean isCheckoutWarehouse = false;
    /**
     * Defaults to true, so a bean built by any constructor reads units and quantities from
     * batchList until setBatchVersion(false) is called. Until then, getUnitList and the unit
     * lookups ignore the unitList passed to the three-argument constructor.
     */
    boolean isBatchVersion = true;

    public WarehouseBean() {

    }

    public WarehouseBean(long id, String name) {
        this.id = id;
        this.name = name;
    }


    /**
     * Stores unitList but leaves isBatchVersion at true, so the unit getters read these units only
     * after setBatchVersion(false).
     */
    public WarehouseBean(long id, String name, List<UnitBean> unitList) {
        this.id = id;
        this.name = name;
        this.unitList = unitList;
    }

    /**
     * inventoryId is stored along with the id, name and batch list.
     */
    public WarehouseBean(long inventoryId, long id, String name, List<BatchBean> batchList) {
        this.inventoryId = inventoryId;
        this.id = id;
        this.name = name;
        this.batchList = batchList;
    }


    public long getPreDetailId() {
        return preDetailId;
    }

    public void setPreDetailId(long preDetailId) {
        this.preDetailId = preDetailId;
    }

    public boolean isBatchVersion() {
        return isBatchVersion;
    }

    public void setBatchVersion(boolean batchVersion) {
        isBatchVersion = batchVersion;
    }

    public long getPreSaleDetailId() {
        return preSaleDetailId;
    }

    public void setPreSaleDetailId(long preSaleDetailId) {
        this.preSaleDetailId = preSaleDetailId;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public long getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(long inventoryId) {
        this.inventoryId = inventoryId;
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

    /**
     * In batch mode returns the first batch's unit list, or a new empty list when batchList is
     * null or empty, so this branch never yields null. In non-batch mode the stored unitList is
     * returned as is and may be null. Adding to the empty list returned by the batch branch does
     * not change this bean.
     */
    public List<UnitBean> getUnitList() {
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                return batchList.get(0).getUnitList();
            } else {
                return new ArrayList<>();
            }
        }
        return unitList;
    }

    /**
     * Writes the field that is read only in non-batch mode; in batch mode getUnitList keeps
     * returning the first batch's units.
     */
    public void setUnitList(List<UnitBean> unitList) {
        this.unitList = unitList;
    }

    /**
     * Sums getMasterUnitStockQuantity over every non-null batch, or in non-batch mode takes the
     * master unit's stock quantity; a missing batch list or master unit gives 0. For batches
     * holding 5 and 3 master units of stock the result is 8.
     */
    public double getMasterUnitStockQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getMasterUnitStockQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getMasterUnit().getStockQuantity();
            }
        }
        return value;
    }

    /**
     * Same shape as the stock total: sums each batch's master-unit sale quantity, while the
     * non-batch branch reads the master unit's actual quantity.
     */
    public double getMasterUnitSaleQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getMasterUnitSaleQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getMasterUnit().getActualQuantity();
            }
        }
        return value;
    }

    /**
     * In non-batch mode returns the master unit's actual quantity, the same value
     * getMasterUnitActualQuantity gives.
     */
    public double getMasterUnitCheckInQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getMasterUnitCheckInQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getMasterUnit().getActualQuantity();
            }
        }
        return value;
    }

    /**
     * Batch mode sums per-batch actual quantities; getTotalMasterUnitActualQuantity reuses this
     * method for its non-batch branch.
     */
    public double getMasterUnitActualQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getMasterUnitActualQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getMasterUnit().getActualQuantity();
            }
        }
        return value;
    }

    /**
     * Sums each batch's actual-sale-unit quantity. In non-batch mode the quantity comes from
     * getActualSaleUnit, a branch entered only when getMasterUnit is non-null.
     * getTotalSaleMasterUnitActualQuantity makes the same calls in both branches and so returns
     * the same value.
     */
    public double getTotalActualSaleUnitActualQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getActualSaleUnitActualQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getActualSaleUnit().getActualQuantity();
            }
        }
        return value;
    }

    /**
     * Sums the actual quantity of the sale assistant unit of every non-null batch. In non-batch
     * mode the sale assistant unit is the first entry of unitList, as chosen by
     * getSaleAssistantUnit.
     */
    public double getTotalSaleAssistantUnitActualQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getSaleAssistantUnit().getActualQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getSaleAssistantUnit().getActualQuantity();
            }
        }
        return value;
    }

    /**
     * Same per-batch walk as the sale-assistant quantity total, but reads the current goods-return
     * quantity of each sale assistant unit.
     */
    public double getTotalSaleAssistantBillingGoodsReturnQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getSaleAssistantUnit().getCurrentGoodsReturnQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getSaleAssistantUnit().getCurrentGoodsReturnQuantity();
            }
        }
        return value;
    }

    public double getTotalSaleMasterUnitActualQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getActualSaleUnitActualQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getActualSaleUnit().getActualQuantity();
            }
        }
        return value;
    }

    /**
     * Sums each batch's master-unit return quantity, and non-batch mode reads it from the master
     * unit. getTotalActualUnitCurrentGoodsReturnQuantity instead reads return quantities from the
     * actual sale unit.
     */
    public double getTotalMasterUnitCurrentGoodsReturnQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getMasterUnitCurrentGoodsReturnQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getMasterUnit().getCurrentGoodsReturnQuantity();
            }
        }
        return value;
    }

    public double getTotalActualUnitCurrentGoodsReturnQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getActualUnitCurrentGoodsReturnQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getActualSaleUnit().getCurrentGoodsReturnQuantity();
            }
        }
        return value;
    }

    /**
     * Sums return quantities of the unit that getSaleMainUnit picks, which in non-batch mode is
     * the last unit flagged as master.
     */
    public double getSaleMasterUnitCurrentGoodsReturnQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getSaleMainUnit().getCurrentGoodsReturnQuantity();
                    }
                }
            }
        } else {
            if (getMasterUnit() != null) {
                value = getSaleMainUnit().getCurrentGoodsReturnQuantity();
            }
        }
        return value;
    }

    /**
     * Non-batch mode reads getAssistantUnit, the last unit in unitList not flagged as master, so a
     * list holding only a master unit gives 0.
     */
    public double getAssistantUnitActualQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getAssistantUnitActualQuantity();
                    }
                }
            }
        } else {
            if (getAssistantUnit() != null) {
                value = getAssistantUnit().getActualQuantity();
            }
        }
        return value;
    }

    /**
     * Unlike the quantity sums, this price comes from the first batch only, so with two batches
     * priced differently it returns the first batch's price. In non-batch mode the master unit's
     * actual stock price is used, and the result is 0 when neither source exists.
     */
    public double getMasterUnitActualCheckInPrice() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                BatchBean batchbean = batchList.get(0);
                return batchbean.getMasterUnitActualCheckInPrice();
            }
        } else {
            if (getMasterUnit() != null) {
                return getMasterUnit().getActualStockPrice();
            }
        }
        return value;
    }

    /**
     * The result is the first batch's master-unit actual sale price, or the master unit's actual
     * sale price in non-batch mode; 0 when neither exists.
     */
    public double getMasterUnitActualSalePrice() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(0);
                    value = batchBean.getMasterUnitActualSalePrice();
                }
            }
        } else {
            if (getMasterUnit() != null) {
                return getMasterUnit().getActualSalePrice();
            }
        }
        return value;
    }

    /**
     * Returns the first batch's master-unit return price, otherwise the master unit's return
     * price, otherwise 0.
     */
    public double getMasterUnitCurrentGoodsReturnPrice() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                BatchBean batchBean = batchList.get(0);
                return batchBean.getMasterUnitCurrentGoodsReturnPrice();
            }
        } else {
            if (getMasterUnit() != null) {
                return getMasterUnit().getCurrentGoodsReturnPrice();
            }
        }
        return value;
    }

    //实际库存单价
    public void setMasterUnitActualCheckInPrice(double actualCheckInPrice) {
        // The price is written to whatever getMasterUnit returns, so in batch mode it lands on the
        // first batch's master unit and other batches keep their prices. Nothing happens when no
        // master unit exists.
        if (getMasterUnit() != null) {
            getMasterUnit().setActualStockPrice(actualCheckInPrice);
        }
    }

    /**
     * Reads the stored stock price of the first batch or of the master unit, as opposed to the
     * actual stock price that getMasterUnitActualCheckInPrice returns.
     */
    public double getMasterUnitStockPrice() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                BatchBean batchBean = batchList.get(0);
                return batchBean.getMasterUnitStockPrice();
            }
        } else {
            if (getMasterUnit() != null) {
                return getMasterUnit().getStockPrice();
            }
        }
        return value;
    }

    //实际库存数量
    public void setMasterUnitActualQuantity(double quantity) {
        LogUtil.e("alinmi", "setMasterUnitActualQuantity = " + quantity);
        // The quantity goes to getMasterUnit, which in batch mode is the first batch's master
        // unit, so other batches are left unchanged.
        if (getMasterUnit() != null) {
            getMasterUnit().setActualQuantity(quantity);
        }
    }

    //实际售卖数量
    public void setActualSaleMasterUnitActualQuantity(double quantity) {
        LogUtil.e("alinmi", "setMasterUnitActualQuantity = " + quantity);
        // The quantity is set on the actual sale unit first. If that unit is not the master and
        // has a fixed conversion, the master unit's actual quantity is then replaced by the sale
        // unit's converted master quantity, which is read only after the new sale quantity is in
        // place. Without a fixed conversion the master unit keeps its old quantity.
        UnitBean saleUnit = getActualSaleUnit();
        if (saleUnit != null) {
            saleUnit.setActualQuantity(quantity);
            if (!saleUnit.isMasterUnit() && saleUnit.hasFixedConversion()) {
                if (getMasterUnit() != null) {
                    getMasterUnit().setActualQuantity(saleUnit.getMasterUnitActualQuantity());
                }
            }
        }
    }

    //实际退货数量
    public void setActualUnitCurrentGoodsReturnQuantity(double quantity) {
        LogUtil.e("alinmi", "setMasterUnitActualQuantity = " + quantity);
        // Mirrors setActualSaleMasterUnitActualQuantity for return quantities: the sale unit takes
        // the value, and for a non-master unit with a fixed conversion the master unit receives
        // the converted return quantity.
        UnitBean saleUnit = getActualSaleUnit();
        if (saleUnit != null) {
            saleUnit.setCurrentGoodsReturnQuantity(quantity);
            if (!saleUnit.isMasterUnit() && saleUnit.hasFixedConversion()) {
                if (getMasterUnit() != null) {
                    getMasterUnit().setCurrentGoodsReturnQuantity(saleUnit.getMasterUnitCurrentGoodsReturnQuantity());
                }
            }
        }
    }

    /**
     * Batch mode adds getTotalMasterPrice of every non-null batch not flagged as a gift, so gift
     * batches add nothing, and a null batch list gives 0. Non-batch mode multiplies the master
     * unit's actual quantity by its actual sale price, so 3 units at 4.5 give 13.5.
     */
    public double getTotalMasterPrice() {
        double price = 0;
        if (isBatchVersion) {
            if (batchList == null) {
                return price;
            }
            int size = batchList.size();
            for (int i = 0; i < size; i++) {
                BatchBean batchBean = batchList.get(i);
                if (batchBean != null && !batchBean.isGift()) {
                    price = price + batchBean.getTotalMasterPrice();
                }
            }
        } else {
            UnitBean unitBean = getMasterUnit();
            if (unitBean == null) {
                return price;
            } else {
                price = price + unitBean.getActualQuantity() * unitBean.getActualSalePrice();
            }
        }
        return price;
    }

    /**
     * Return-price total on the master unit. Gift batches are skipped, and non-batch mode
     * multiplies the master unit's current return quantity by its return price.
     */
    public double getTotalMasterBillingGoodsReturnPrice() {
        double price = 0;
        if (isBatchVersion) {
            if (batchList == null) {
                return price;
            }
            int size = batchList.size();
            for (int i = 0; i < size; i++) {
                BatchBean batchBean = batchList.get(i);
                if (batchBean != null && !batchBean.isGift()) {
                    price = price + batchBean.getTotalMasterBillingGoodsReturnPrice();
                }
            }
        } else {
            UnitBean unitBean = getMasterUnit();
            if (unitBean == null) {
                return price;
            } else {
                price = price + unitBean.getCurrentGoodsReturnQuantity() * unitBean.getCurrentGoodsReturnPrice();
            }
        }
        return price;
    }

    /**
     * Uses getSaleMasterUnit, which in non-batch mode is the last unit flagged as the actual sale
     * unit rather than the master unit. The product is therefore that unit's quantity times its
     * sale price.
     */
    public double getTotalSaleMasterPrice() {
        double price = 0;
        if (isBatchVersion) {
            if (batchList == null) {
                return price;
            }
            int size = batchList.size();
            for (int i = 0; i < size; i++) {
                BatchBean batchBean = batchList.get(i);
                if (batchBean != null && !batchBean.isGift()) {
                    price = price + batchBean.getTotalSaleMasterPrice();
                }
            }
        } else {
            UnitBean unitBean = getSaleMasterUnit();
            if (unitBean == null) {
                return price;
            } else {
                price = price + unitBean.getActualQuantity() * unitBean.getActualSalePrice();
            }
        }
        return price;
    }

    /**
     * Same as getTotalSaleMasterPrice, but with return quantity and return price.
     */
    public double getTotalSaleMasterGoodsReturnPrice() {
        double price = 0;
        if (isBatchVersion) {
            if (batchList == null) {
                return price;
            }
            int size = batchList.size();
            for (int i = 0; i < size; i++) {
                BatchBean batchBean = batchList.get(i);
                if (batchBean != null && !batchBean.isGift()) {
                    price = price + batchBean.getTotalSaleMasterGoodsReturnPrice();
                }
            }
        } else {
            UnitBean unitBean = getSaleMasterUnit();
            if (unitBean == null) {
                return price;
            } else {
                price = price + unitBean.getCurrentGoodsReturnQuantity() * unitBean.getCurrentGoodsReturnPrice();
            }
        }
        return price;
    }

    /**
     * In non-batch mode this gives the same product as getTotalMasterBillingGoodsReturnPrice; the
     * batch branch differs only in which BatchBean total it adds.
     */
    public double getTotalMasterGoodsReturnPrice() {
        double price = 0;
        if (isBatchVersion) {
            if (batchList == null) {
                return price;
            }
            int size = batchList.size();
            for (int i = 0; i < size; i++) {
                BatchBean batchBean = batchList.get(i);
                if (batchBean != null && !batchBean.isGift()) {
                    price = price + batchBean.getTotalMasterGoodsReturnPrice();
                }
            }
        } else {
            UnitBean unitBean = getMasterUnit();
            if (unitBean == null) {
                return price;
            } else {
                price = price + unitBean.getCurrentGoodsReturnQuantity() * unitBean.getCurrentGoodsReturnPrice();
            }
        }
        return price;
    }

    /**
     * Non-batch mode prices returns on getAssistantUnit, the last non-master unit, and returns 0
     * when the list has none.
     */
    public double getTotalAssistantBillingGoodsReturnPrice() {
        double price = 0;
        if (isBatchVersion) {
            if (batchList == null) {
                return price;
            }
            int size = batchList.size();
            for (int i = 0; i < size; i++) {
                BatchBean batchBean = batchList.get(i);
                if (batchBean != null && !batchBean.isGift()) {
                    price = price + batchBean.getTotalAssistantBillingGoodsReturnPrice();
                }
            }
        } else {
            UnitBean unitBean = getAssistantUnit();
            if (unitBean == null) {
                return price;
            } else {
                price = price + unitBean.getCurrentGoodsReturnQuantity() * unitBean.getCurrentGoodsReturnPrice();
            }
        }
        return price;
    }

    /**
     * Non-batch mode multiplies the actual quantity by the actual sale price of
     * getSaleAssistantUnit, the first entry of unitList. Gift batches are again skipped.
     */
    public double getTotalSaleAssistantPrice() {
        double price = 0;
        if (isBatchVersion) {
            if (batchList == null) {
                return price;
            }
            int size = batchList.size();
            for (int i = 0; i < size; i++) {
                BatchBean batchBean = batchList.get(i);
                if (batchBean != null && !batchBean.isGift()) {
                    price = price + batchBean.getTotalSaleAssistantPrice();
                }
            }
        } else {
            UnitBean unitBean = getSaleAssistantUnit();
            if (unitBean == null) {
                return price;
            } else {
                price = price + unitBean.getActualQuantity() * unitBean.getActualSalePrice();
            }
        }
        return price;
    }

    /**
     * Batch mode defers to the first batch. Non-batch mode scans all of unitList without stopping,
     * so if several units carry the master flag the last one wins. Returns null for a null or
     * empty list, or when no unit is flagged.
     */
    public UnitBean getMasterUnit() {
        UnitBean masterUnit = null;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                BatchBean batchBean = batchList.get(0);
                return batchBean.getMasterUnit();
            }
        } else {
            if (unitList == null || unitList.size() <= 0) {
                return masterUnit;
            }
            final int unitListLength = unitList.size();
            for (int i = 0; i < unitListLength; i++) {
                if (unitList.get(i).isMasterUnit()) {
                    masterUnit = unitList.get(i);
                }
            }
        }
        return masterUnit;
    }

    /**
     * Same last-match scan as getMasterUnit, on the default-sale-unit flag.
     */
    public UnitBean getDefaultSaleUnit() {
        UnitBean defaultUnit = null;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                BatchBean batchBean = batchList.get(0);
                return batchBean.getDefaultSaleUnit();
            }
        } else {
            if (unitList == null || unitList.size() <= 0) {
                return defaultUnit;
            }
            final int unitListLength = unitList.size();
            for (int i = 0; i < unitListLength; i++) {
                if (unitList.get(i).isDefaultSaleUnit()) {
                    defaultUnit = unitList.get(i);
                }
            }
        }
        return defaultUnit;
    }

    /**
     * Same last-match scan, on the actual-sale-unit flag. The sale quantity setters and several
     * totals reach their unit through this lookup.
     */
    public UnitBean getActualSaleUnit() {
        UnitBean actualSaleUnit = null;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                BatchBean batchBean = batchList.get(0);
                return batchBean.getActualSaleUnit();
            }
        } else {
            if (unitList == null || unitList.size() <= 0) {
                return actualSaleUnit;
            }
            final int unitListLength = unitList.size();
            for (int i = 0; i < unitListLength; i++) {
                if (unitList.get(i).isActualSaleUnit()) {
                    actualSaleUnit = unitList.get(i);
                }
            }
        }
        return actualSaleUnit;
    }

    /**
     * Takes the last unit not flagged as master, so with units [master, box, case] it returns
     * case. A list holding only a master unit gives null.
     */
    public UnitBean getAssistantUnit() {
        UnitBean assistantUnit = null;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                BatchBean bachBean = batchList.get(0);
                return bachBean.getAssistantUnit();
            }
        } else {
            if (unitList == null || unitList.size() <= 0) {
                return assistantUnit;
            }
            int unitListLength = unitList.size();
            for (int i = 0; i < unitListLength; i++) {
                if (!unitList.get(i).isMasterUnit()) {
                    assistantUnit = unitList.get(i);
                }
            }
        }
        return assistantUnit;
    }

    /**
     * Falls back to an empty string when there is no batch or master unit; otherwise the name is
     * whatever BatchBean or UnitBean returns.
     */
    public String getMasterUnitName() {
        String unitName = "";
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final BatchBean bachBean = batchList.get(0);
                return bachBean.getMasterUnitName();
            }
        } else {
            if (getMasterUnit() != null) {
                unitName = getMasterUnit().getName();
            }
        }
        return unitName;
    }

    /**
     * Same fallback as getMasterUnitName, going through getAssistantUnit in non-batch mode.
     */
    public String getAssistantUnitName() {
        String unitName = "";
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final BatchBean bachBean = batchList.get(0);
                return bachBean.getAssistantUnitName();
            }
        } else {
            if (getAssistantUnit() != null) {
                unitName = getAssistantUnit().getName();
            }
        }
        return unitName;
    }


    /**
     * In non-batch mode the search matches the actual-sale-unit flag, so it returns the same unit
     * as getActualSaleUnit. A null list gives null, and an empty list skips the loop.
     */
    public UnitBean getSaleMasterUnit() {
        UnitBean saleMasterUnit = null;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                BatchBean batchbean = batchList.get(0);
                return batchbean.getSaleMasterUnit();
            }
        } else {
            if (unitList != null) {
                final int unitListLength = unitList.size();
                for (int i = 0; i < unitListLength; i++) {
                    if (unitList.get(i).isActualSaleUnit()) {
                        saleMasterUnit = unitList.get(i);
                    }
                }
            }
        }
        return saleMasterUnit;
    }

    /**
     * In non-batch mode this matches the master flag, so it returns the same unit as
     * getMasterUnit.
     */
    public UnitBean getSaleMainUnit() {
        UnitBean saleMainUnit = null;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                BatchBean batchbean = batchList.get(0);
                return batchbean.getSaleMainUnit();
            }
        } else {
            if (unitList != null) {
                final int unitListLength = unitList.size();
                for (int i = 0; i < unitListLength; i++) {
                    if (unitList.get(i).isMasterUnit()) {
                        saleMainUnit = unitList.get(i);
                    }
                }
            }
        }
        return saleMainUnit;
    }

    /**
     * These three setters write through getSaleMasterUnit, so in batch mode only the first batch's
     * sale unit changes. Each does nothing when that lookup gives null.
     */
    public void setSaleMasterUnitPrice(double price) {
        if (getSaleMasterUnit() != null) {
            getSaleMasterUnit().setActualSalePrice(price);
        }
    }


    public void setSaleMasterUnitGoodsReturnPrice(double price) {
        if (getSaleMasterUnit() != null) {
            getSaleMasterUnit().setCurrentGoodsReturnPrice(price);
        }
    }

    public void setSaleMasterUnitGoodsReturnQuantity(double quantity) {
        if (getSaleMasterUnit() != null) {
            getSaleMasterUnit().setCurrentGoodsReturnQuantity(quantity);
        }
    }

    /**
     * In non-batch mode the sale assistant unit is chosen by position, index 0 of unitList, with
     * no flag check. Returns null when the list is null or empty, or in batch mode when there is
     * no batch.
     */
    public UnitBean getSaleAssistantUnit() {
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                BatchBean batchbean = batchList.get(0);
                return batchbean.getSaleAssistantUnit();
            }
        } else {
            if (unitList != null && unitList.size() > 0) {
                return unitList.get(0);
            }
        }
        return null;
    }

    public void setSaleAssistantUnitPrice(double price) {
        // Writes through getSaleAssistantUnit, so only the first batch or the first list entry
        // changes; the two setters below follow the same rule.
        UnitBean unitBean = getSaleAssistantUnit();
        if (unitBean != null) {
            unitBean.setActualSalePrice(price);
        }
    }

    public void setSaleAssistantUnitBillingGoodsReturnPrice(double price) {
        UnitBean unitBean = getSaleAssistantUnit();
        if (unitBean != null) {
            unitBean.setCurrentGoodsReturnPrice(price);
        }
    }

    public void setSaleAssistantUnitBillingGoodsReturnQuantity(double quantity) {
        UnitBean unitBean = getSaleAssistantUnit();
        if (unitBean != null) {
            unitBean.setCurrentGoodsReturnQuantity(quantity);
        }
    }

    /**
     * Counts units, not batches: true only when the first batch, or unitList in non-batch mode,
     * holds more than one unit. A null or empty batch list gives false.
     */
    public boolean isMultiUnit() {
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final BatchBean batchBean = batchList.get(0);
                return ((batchBean.getUnitList() != null) && batchBean.getUnitList().size() > 1);
            } else {
                return false;
            }
        }
        return ((unitList != null) && unitList.size() > 1);
    }

    /**
     * True only when a master unit exists and is not flagged as the default sale unit; with no
     * master unit the result is false.
     */
    public boolean isEnableAssistantUnit() {
        boolean bIsEnableAssistantUnit = false;
        UnitBean masterUnitBean = getMasterUnit();
        if (masterUnitBean != null) {
            bIsEnableAssistantUnit = !masterUnitBean.isDefaultSaleUnit();
        }
        return bIsEnableAssistantUnit;
    }

    /**
     * 复制batch的qiantity和price
     *
     * @param warehouseBean
     */
    public void copyQuantityPrice(WarehouseBean warehouseBean, final int operationType) {
        // Batch mode needs non-empty lists on both sides, otherwise nothing is copied. When
        // OrderUtil.needAddNewBatch(operationType) is true, copying happens only if each side has
        // exactly one batch, first to first. Otherwise each batch here is matched by id against
        // the source batches and takes values from the first match, and batches with no match keep
        // their values.
        if (isBatchVersion) {
            if (batchList == null || warehouseBean == null
                    || warehouseBean.getBatchList() == null
                    || batchList.size() <= 0 || warehouseBean.getBatchList().size() <= 0) {
                return;
            }
            if (OrderUtil.needAddNewBatch(operationType)) {
                if ((batchList.size() == 1) && (warehouseBean.getBatchList().size() == 1)) {
                    final BatchBean newBatchBean = warehouseBean.getBatchList().get(0);
                    final BatchBean inventoryBatchBean = batchList.get(0);
                    inventoryBatchBean.copyQuantityPrice(newBatchBean);
                }
            } else {
                // For example, with batches 7 and 9 here and source batches 9 and 11, batch 9 is
                // updated, batch 7 is left as it was and source batch 11 is not used.
                final int batchListSize = batchList.size();
                for (int i = 0; i < batchListSize; i++) {
                    BatchBean inventoryBatchBean = batchList.get(i);
                    if (inventoryBatchBean != null) {
                        final int batchListSize2 = warehouseBean.getBatchList().size();
                        for (int j = 0; j < batchListSize2; j++) {
                            BatchBean newBatchBean = warehouseBean.getBatchList().get(j);
                            if (newBatchBean != null && newBatchBean.getId() == inventoryBatchBean.getId()) {
                                inventoryBatchBean.copyQuantityPrice(newBatchBean);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // Copies unit by unit at the same index, and only when both unit lists have equal
            // length. It reads warehouseBean.unitList directly instead of getUnitList, so the
            // source bean's own isBatchVersion setting does not redirect the read to its batches.
            if (warehouseBean != null && unitList != null && warehouseBean.unitList != null) {
                if (unitList.size() == warehouseBean.unitList.size()) {
                    final int unitListSize = unitList.size();
                    for (int i = 0; i < unitListSize; i++) {
                        final UnitBean newUnitBean = warehouseBean.unitList.get(i);
                        final UnitBean unitBean = unitList.get(i);
                        unitBean.copyQuantityPrice(newUnitBean);
                    }
                }
            }
        }
    }

    public void clearQuantityPrice() {
        // Resets quantities and prices on every batch or on every unit, depending on the mode,
        // skipping null batches; BatchBean and UnitBean do the resetting.
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int batchListSize = batchList.size();
                for (int i = 0; i < batchListSize; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        final BatchBean inventoryBatchBean = batchBean;
                        inventoryBatchBean.clearQuantityPrice();
                    }
                }
            }
        } else {
            if (unitList != null) {
                final int unitListLength = unitList.size();
                for (int i = 0; i < unitListLength; i++) {
                    UnitBean unitBean = unitList.get(i);
                    unitBean.clearQuantityPrice();
                }
            }
        }
    }

    public boolean isCheckoutWarehouse() {
        return isCheckoutWarehouse;
    }

    public void setCheckoutWarehouse(boolean checkoutWarehouse) {
        isCheckoutWarehouse = checkoutWarehouse;
    }

    public boolean isMasterUnitIsActualSaleUnit() {
        // Reports whether the unit chosen by getMasterUnit also carries the actual-sale-unit flag.
        // It requires getMasterUnit to return a unit.
        UnitBean masterUnit = getMasterUnit();
        return masterUnit.isActualSaleUnit();
    }


    /**
     * Batch mode sums the same per-batch value as getMasterUnitActualQuantity, and non-batch mode
     * delegates to it, so both methods return the same number.
     */
    public double getTotalMasterUnitActualQuantity() {
        double value = 0;
        if (isBatchVersion) {
            if (batchList != null && batchList.size() > 0) {
                final int size = batchList.size();
                for (int i = 0; i < size; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null) {
                        value += batchBean.getMasterUnitActualQuantity();
                    }
                }
            }
        } else {
            value = getMasterUnitActualQuantity();
        }
        return value;
    }

    //cuttent warehouse total  batch stockQuantity
    public double getTotalCheckoutBatchStockQuantity() {
        // Ignores isBatchVersion and reads batchList directly. When isCheckoutWarehouse is false
        // nothing is added and the result is 0. Otherwise it sums each batch's master-unit stock,
        // so batches holding 4 and 6 give 10.
        double stockQuantity = 0;
        if (batchList != null) {
            final int batchListSize = batchList.size();
            for (int i = 0; i < batchListSize; i++) {
                BatchBean batchBean = batchList.get(i);
                if (isCheckoutWarehouse()) {
                    final UnitBean unitBean = batchBean.getMasterUnit();
                    if (unitBean != null) {
                        stockQuantity = stockQuantity + unitBean.getStockQuantity();
                    }
                }
            }
        }
        return stockQuantity;
    }

    /**
     * Reads the first batch's gift flag regardless of isBatchVersion; false when there are no
     * batches.
     */
    public boolean isBatchBeanGift() {
        boolean value = false;
        if (batchList != null && batchList.size() > 0) {
            BatchBean batchbean = batchList.get(0);
            value = batchbean.isGift();
        }
        return value;
    }

    /**
     * Batch mode sums master-unit stock over all batches, gift batches included, and skips batches
     * whose master unit is null. Non-batch mode returns the master unit's stock directly and
     * requires that unit to exist.
     */
    public double getTotalStockQuantity() {
        double stockQuantity = 0;
        if (isBatchVersion) {
            if (batchList != null) {
                final int batchListSize = batchList.size();
                for (int i = 0; i < batchListSize; i++) {
                    BatchBean batchBean = batchList.get(i);
                    final UnitBean unitBean = batchBean.getMasterUnit();
                    if (unitBean != null) {
                        stockQuantity = stockQuantity + unitBean.getStockQuantity();
                    }
                }
            }
        } else {
            UnitBean masterUnitBean = getMasterUnit();
            return masterUnitBean.getStockQuantity();
        }
        return stockQuantity;
    }

    public double getTotalActualSaleUnitStockQuantity() {
        // Starts at Double.MAX_VALUE and returns that unchanged when the actual sale unit is
        // neither the master nor has a fixed conversion. With a fixed conversion the master stock
        // is scaled by the assistant quantity over the master quantity and passed through
        // DecimalFormatUtil.doubleFormat2, so 10 master units at 12 assistant per 1 master give
        // 120. Requires an actual sale unit to exist.
        double actualSaleUnitStockQuantity = Double.MAX_VALUE;
        final double masterUnitStockQuantity = getTotalStockQuantity();
        final UnitBean actualSaleUnitBean = getActualSaleUnit();
        if (actualSaleUnitBean.isMasterUnit()) {
            actualSaleUnitStockQuantity = masterUnitStockQuantity;
        } else {
            if (actualSaleUnitBean.hasFixedConversion()) {
                actualSaleUnitStockQuantity = masterUnitStockQuantity * actualSaleUnitBean.getConversionAssistantQuantity() / actualSaleUnitBean.getConversionMasterQuantity();
                actualSaleUnitStockQuantity = DecimalFormatUtil.doubleFormat2(actualSaleUnitStockQuantity);
            }
        }
        return actualSaleUnitStockQuantity;
    }

    /**
     * Batch mode adds each non-gift batch's total check-in price. Non-batch mode multiplies the
     * actual check-in price by the actual quantity, so 2.5 times 4 gives 10.
     */
    public double getTotalCheckInPrice() {
        double price = 0;
        if (isBatchVersion) {
            if (batchList != null) {
                final int batchListSize = batchList.size();
                for (int i = 0; i < batchListSize; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null && !batchBean.isGift()) {
                        price = price + batchBean.getTotalMasterUnitActualCheckInPrice();
                    }
                }
            }
        } else {
            price = price + getMasterUnitActualCheckInPrice() * getMasterUnitActualQuantity();
        }
        return price;
    }

    /**
     * Same pattern with cost price. Non-batch mode reads getMasterUnit twice and requires it to be
     * non-null.
     */
    public double getTotalCostPrice() {
        double price = 0;
        if (isBatchVersion) {
            if (batchList != null) {
                final int batchListSize = batchList.size();
                for (int i = 0; i < batchListSize; i++) {
                    BatchBean batchBean = batchList.get(i);
                    if (batchBean != null && !batchBean.isGift()) {
                        price = price + batchBean.getTotalMasterUnitCostPrice();
                    }
                }
            }
        } else {
            price = price + getMasterUnit().getCostPrice() * getMasterUnit().getActualQuantity();
        }
        return price;
    }

    //--------------------单仓--------------------

    public void setSingleWarehoueMasterUnitActualQuantity(double quantity) {
        // Writes to the first batch only, regardless of isBatchVersion, and does nothing when
        // there are no batches; the setter below follows the same rule.
        if (batchList == null || batchList.size() <= 0) {
            return;
        }
        final BatchBean batchBean = batchList.get(0);
        batchBean.setMasterUnitActualQuantity(quantity);
    }

    public void setSingleWarehoueActualSaleMasterUnitActualQuantity(double quantity) {
        if (batchList == null || batchList.size() <= 0) {
            return;
        }
        final BatchBean batchBean = batchList.get(0);
        batchBean.setActualSaleMasterUnitActualQuantity(quantity);
    }

    /**
     * True when the actual sale unit is not the master and has a fixed conversion, the same test
     * the sale quantity setters apply before updating the master unit. Requires an actual sale
     * unit.
     */
    public boolean hasActualSaleUnitFixedConversion() {
        final UnitBean actualSaleUnitBean = getActualSaleUnit();
        return (!actualSaleUnitBean.isMasterUnit() && actualSaleUnitBean.hasFixedConversion());
    }


    /**
     * Returns the stored list itself, so changes made by the caller change this bean's batches.
     */
    public List<BatchBean> getBatchList() {
        return batchList;
    }

    public void setBatchList(List<BatchBean> batchList) {
        this.batchList = batchList;
    }

    /**
     * The string leaves out preDetailId and preSaleDetailId, and prints both lists through their
     * own toString.
     */
    @Override
    public String toString() {
        return "WarehouseBean{" +
                "id=" + id +
                ", inventoryId=" + inventoryId +
                ", name='" + name + '\'' +
                ", detailId=" + detailId +
                ", unitList=" + unitList +
                ", batchList=" + batchList +
                ", isCheckoutWarehouse=" + isCheckoutWarehouse +
                ", isBatchVersion=" + isBatchVersion +
                '}';
    }

    public WarehouseBean copy() {
        // Builds a separate instance by passing this bean through JsonUtil.toJson and parsing the
        // result back, so the copy's lists are new objects rather than shared, and it holds only
        // what that JSON mapping carries.
        WarehouseBean warehouseBean = JsonUtil.fromJson(JsonUtil.toJson(this), WarehouseBean.class);
        return warehouseBean;
    }

    public void clearBatchBean() {
        // Creates an empty list when none exists and otherwise empties the current one in place,
        // so any outside reference to that list also sees it emptied.
        if (batchList == null) {
            batchList = new ArrayList<>();
        } else {
            batchList.clear();
        }
    }

    public void clearInitBatchBean(BatchBean batchBean) {
        // Leaves the given batch as the only entry, which makes it the first batch that every
        // batch-mode lookup reads.
        clearBatchBean();
        batchList.add(batchBean);
    }

    public BatchBean getDefaultBatchBean() {
        // Returns the first batch or null, without checking isBatchVersion.
        if (batchList != null && batchList.size() > 0) {
            return batchList.get(0);
        }
        return null;
    }
}
