/*
 * Holds one stock-keeping unit of a wholesale goods item: its identity fields, a list of
 * per-warehouse WarehouseBean entries, extra costs, a selected batch and attribute pairs.
 * Single-value getters for units and prices read only the first warehouse in warehouseBeanList.
 * The matching setters push the same value into every non-null warehouse, so reads and writes meet
 * at warehouse 0. Quantity and amount totals are sums over the warehouses, and some of them also
 * descend into each warehouse's batches. getDefaultSkuBean builds a blank instance with one
 * warehouse per cached warehouse, and copy duplicates an instance through a JSON round trip.
 */
package com.honeywell.wholesale.entity_bean;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.model.AttrKeyValueInfo;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Many methods fall back to 0, an empty string, -1 or null when warehouseBeanList is null or
 * empty. Others dereference warehouse 0, its units or its default batch directly, and those need
 * at least one non-null warehouse with its units set.
 */
public class SkuBean {
    private long id;
    private String name;
    private String barcode;
    private String goodsNumber;
    private String picturePath;
    private int discount;
    /**
     * Per-warehouse data, where index 0 is the warehouse every single-value getter consults. The
     * no-argument constructor leaves this null, and the null checks throughout tolerate that.
     */
    private List<WarehouseBean> warehouseBeanList;
    private List<ExtraCostBean> extraCostBeanList;
    /**
     * getDefaultSkuBean sets this to a fresh BatchBean. isBatchSelected only tests whether this
     * reference is non-null, not whether it holds any data.
     */
    private BatchBean batchBean;
    /**
     * No calculation here reads this field; only toString and getBatchBean02 expose it.
     */
    private BatchOriBean batchBean02; // 新进的 bean 结构
    /**
     * Initialized at declaration, so every constructor starts with a non-null empty list, although
     * the setter accepts null.
     */
    private List<AttrKeyValueInfo> attrKeyValueInfos = new ArrayList<>();
    private String referencePriceRange;//参考区间
    boolean enable;
    /**
     * Every constructor starts with shelfLife -1 and shelfLifeUnit 1 through these initializers,
     * and the no-argument constructor assigns the same values again.
     */
    private long shelfLife = -1; // 保质期 N
    private int shelfLifeUnit = 1; // 保质期单位
    boolean manualDesignation; // 是否手动指定仓库
    boolean manualBatch; // 是否手动指定批次

    /**
     * Fields not set here keep their defaults: warehouseBeanList, extraCostBeanList and batchBean
     * stay null until getDefaultSkuBean or the setters fill them.
     */
    public SkuBean() {
        super();
        shelfLife = -1;
        shelfLifeUnit = 1;
        attrKeyValueInfos = new ArrayList<>();
    }

    /**
     * Stores the given warehouse list by reference. Later removals or price broadcasts made
     * through this bean are therefore visible to whoever passed the list in.
     */
    public SkuBean(long id, String name, String barcode, String goodsNumber, String picturePath, List<WarehouseBean> warehouseBeanList, boolean enable) {
        super();
        this.id = id;
        this.name = name;
        this.barcode = barcode;
        this.goodsNumber = goodsNumber;
        this.picturePath = picturePath;
        this.warehouseBeanList = warehouseBeanList;
        this.enable = enable;
    }

    /**
     * barcode and goodsNumber stay null and enable stays false with this constructor.
     */
    public SkuBean(long id, String name, String picturePath, List<WarehouseBean> warehouseBeanList) {
        super();
        this.id = id;
        this.name = name;
        this.picturePath = picturePath;
        this.warehouseBeanList = warehouseBeanList;
    }

    /**
     * Builds a blank SKU with id 0, empty strings and enable false. It then adds one default
     * WarehouseBean per warehouse returned by the shared CommonCache, copying only the warehouse
     * name. Two cached warehouses yield two WarehouseBeans. No warehouses, or a null cache result,
     * leaves the list empty, and every warehouse-0 getter then falls back to its default.
     */
    public static SkuBean getDefaultSkuBean() {
        SkuBean skuBean = new SkuBean();
        skuBean.setId(0);
        skuBean.setName("");
        skuBean.setBarcode("");
        skuBean.setGoodsNumber("");
        skuBean.setPicturePath("");
        skuBean.setEnable(false);

        // 获取全部的仓库信息
        ArrayList<WareHouse> arrWareHouse = CommonCache.getInstance(null).getWareHouses(false);
        // Logs the warehouse count at error level and reports a null cache result as 0.
        LogUtil.e("Ware house length : " + (arrWareHouse == null ? 0 : arrWareHouse.size()));
        // 初始化仓库以及默认仓库的信息
        skuBean.setWarehouseBeanList(new ArrayList<WarehouseBean>());

        skuBean.setAttrKeyValueInfos(new ArrayList<AttrKeyValueInfo>());
        // Only the name comes from each cached warehouse; every other field of the new bean is
        // whatever WarehouseBean.getDefaultWareHouseBean supplies.
        if (arrWareHouse != null && arrWareHouse.size() != 0) {
            for (int i = 0; i < arrWareHouse.size(); i++) {
                WareHouse wareHouse = arrWareHouse.get(i);
                WarehouseBean bean = WarehouseBean.getDefaultWareHouseBean();
                bean.setName(wareHouse.getWareHouseName());
                skuBean.getWarehouseBeanList().add(bean);
            }
        }
        // Because this BatchBean is non-null, isBatchSelected returns true for every bean built by
        // this factory.
        skuBean.setBatchBean(new BatchBean());
        skuBean.setExtraCostBeanList(new ArrayList<ExtraCostBean>());
        return skuBean;
    }

    public String getReferencePriceRange() {
        return referencePriceRange;
    }

    public void setReferencePriceRange(String referencePriceRange) {
        this.referencePriceRange = referencePriceRange;
    }

    /**
     * Tests only the batchBean reference. It is independent of the isBatchSelected flags passed to
     * getTotalPrice, getActualSaleUnitPosition and getUnitFromPositon.
     */
    public boolean isBatchSelected() {
        return batchBean != null;
    }

    /**
     * Like the other unit lookups, this reads warehouse 0 only; other warehouses are not
     * consulted.
     */
    public UnitBean getMasterUnit() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getMasterUnit();
        } else {
            return null;
        }
    }

    public UnitBean getDefaultSaleUnit() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getDefaultSaleUnit();
        } else {
            return null;
        }
    }

    public UnitBean getActualSaleUnit() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getActualSaleUnit();
        } else {
            return null;
        }
    }

    /**
     * getMasterUnit is evaluated twice, and both calls read warehouse 0, so the null test covers
     * the second call as long as the list does not change in between. A missing unit yields 0.
     */
    public double getMasterUnitStockPrice() {
        if (getMasterUnit() == null) {
            return 0;
        } else {
            return getMasterUnit().getStockPrice();
        }
    }

    /**
     * Returns the master unit's listed sale price (getSalePrice), not its actual sale price;
     * returns 0 when there is no warehouse or no unit.
     */
    public double getMasterUnitSalePrice() {
        if (getMasterUnit() == null) {
            return 0;
        } else {
            return getMasterUnit().getSalePrice();
        }
    }

    public UnitBean getAssistantUnit() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getAssistantUnit();

        } else {
            return null;
        }
    }

    public String getMasterUnitName() {
        UnitBean unitBean = getMasterUnit();
        if (unitBean != null) {
            return unitBean.getName();
        }
        return "";
    }

    public String getActualSaleUnitName() {
        UnitBean unitBean = getActualSaleUnit();
        if (unitBean != null) {
            return unitBean.getName();
        }
        return "";
    }

    /**
     * getSaleMasterUnit and getMasterSaleUnit call different accessors of warehouse 0
     * (getSaleMasterUnit and getSaleMainUnit). The price getters further down pick one or the
     * other, so a change to either affects different callers.
     */
    public UnitBean getSaleMasterUnit() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getSaleMasterUnit();
        } else {
            return null;
        }
    }

    public UnitBean getMasterSaleUnit() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getSaleMainUnit();
        } else {
            return null;
        }
    }

    // 设置售卖主计量单位价格
    public void setSaleMasterUnitPrice(double price) {
        // Writes the same price into every non-null warehouse, while getSaleMasterUnitPrice reads
        // it back from warehouse 0 only. A null or empty list makes this a no-op.
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    warehouseBean.setSaleMasterUnitPrice(price);
                }
            }
        }
    }

    public void setSaleMasterUnitGoodsReturnPrice(double price) {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    warehouseBean.setSaleMasterUnitGoodsReturnPrice(price);
                }
            }
        }
    }

    /**
     * Each warehouse receives the full quantity rather than a share of it.
     */
    public void setSaleMasterUnitGoodsReturnQuantity(double quantity) {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    warehouseBean.setSaleMasterUnitGoodsReturnQuantity(quantity);
                }
            }
        }
    }

    /**
     * Delegates to setMasterUnitActualCheckInPrice on every non-null warehouse, which is the same
     * call setActualCheckInPrice makes. getActualCheckInPrice reads that value back from warehouse
     * 0, while getMasterUnitStockPrice reads the unit's separate getStockPrice.
     */
    public void setMasterUnitStockPrice(double price) {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    warehouseBean.setMasterUnitActualCheckInPrice(price);
                }
            }
        }
    }

    public UnitBean getSaleAssistantUnit() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getSaleAssistantUnit();
        } else {
            return null;
        }
    }

    // 设置售卖副计量单位价格
    public void setSaleAssistantUnitPrice(double price) {
        // Follows the same broadcast pattern as setSaleMasterUnitPrice, applied to each
        // warehouse's sale assistant unit.
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    warehouseBean.setSaleAssistantUnitPrice(price);
                }
            }
        }
    }

    // 设置售卖副单位计费退价格
    public void setSaleAssistantUnitBillingGoodsReturnPrice(double price) {
        // Broadcast to every non-null warehouse, like the other unit setters; a null or empty list
        // changes nothing.
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    warehouseBean.setSaleAssistantUnitBillingGoodsReturnPrice(price);
                }
            }
        }
    }

    // 设置售卖副单位计费退数量
    public void setSaleAssistantUnitBillingGoodsReturnQuantity(double quantity) {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    warehouseBean.setSaleAssistantUnitBillingGoodsReturnQuantity(quantity);
                }
            }
        }
    }

    public String getSaleMasterUnitName() {
        UnitBean unitBean = getSaleMasterUnit();
        if (unitBean != null) {
            return unitBean.getName();
        }
        return "";
    }

    /**
     * Reports the sale master unit's actual sale price, or 0 when warehouse 0 or its unit is
     * missing. getSaleMasterActualSalePrice returns the same price but gives -1 in that case.
     */
    public double getSaleMasterUnitPrice() {
        UnitBean unitBean = getSaleMasterUnit();
        if (unitBean != null) {
            return unitBean.getActualSalePrice();
        }
        return 0;
    }

    public double getSaleMasterUnitCurrentGoodsReturnPrice() {
        UnitBean unitBean = getSaleMasterUnit();
        if (unitBean != null) {
            return unitBean.getCurrentGoodsReturnPrice();
        }
        return 0;
    }

    public String getSaleAssistantUnitName() {
        UnitBean unitBean = getSaleAssistantUnit();
        if (unitBean != null) {
            return unitBean.getName();
        }
        return "";
    }

    /**
     * Sums getTotalStockQuantity over the non-null warehouses, and a null or empty list gives 0.
     * The conversion methods below treat this total as a master-unit amount and scale it into
     * other units.
     */
    public double getTotalStockQuantity() {
        double totalQuantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    totalQuantity = totalQuantity + warehouseBean.getTotalStockQuantity();
                }
            }
        }
        return totalQuantity;
    }

    /**
     * Requires a non-null actual sale unit in warehouse 0. The result is true only when that unit
     * is not the master unit and has a fixed conversion. That is exactly the case in which
     * getTotalActualSaleUnitStockQuantity converts instead of returning the raw stock or
     * Double.MAX_VALUE.
     */
    public boolean hasActualSaleUnitFixedConversion() {
        return (!getActualSaleUnit().isMasterUnit()) && getActualSaleUnit().hasFixedConversion();
    }

    /**
     * Expresses total stock in the actual sale unit. For the master unit the stock is returned as
     * is. With a fixed conversion it is stock times assistant quantity over master quantity, then
     * passed through DecimalFormatUtil.doubleFormat2; 10 master units at 1 master = 12 assistant
     * give 10 * 12 / 1 = 120. In any other case Double.MAX_VALUE is returned instead of a computed
     * amount. Requires a non-null actual sale unit in warehouse 0.
     */
    public double getTotalActualSaleUnitStockQuantity() {
        double result = getTotalStockQuantity();
        UnitBean unitBean = getActualSaleUnit();
        // The master unit needs no conversion, so result keeps the summed stock unchanged.
        if (unitBean.isMasterUnit()) {
        } else if (unitBean.hasFixedConversion()) {
            // Multiplies before dividing: with 3 master = 2 assistant, 9 * 2 / 3 = 6. Under double
            // arithmetic a master quantity of 0 gives Infinity, or NaN when the stock is also 0.
            result = result * unitBean.getConversionAssistantQuantity() / unitBean.getConversionMasterQuantity();
            result = DecimalFormatUtil.doubleFormat2(result);
        } else {
            result = Double.MAX_VALUE;
        }
        return result;
    }

    /**
     * Same conversion as getTotalActualSaleUnitStockQuantity but for the default sale unit. Here
     * the no-fixed-conversion case yields 0 rather than Double.MAX_VALUE. Requires a non-null
     * default sale unit in warehouse 0.
     */
    public double getTotalDefaultSaleUnitStockQuantity() {
        double result = getTotalStockQuantity();
        UnitBean unitBean = getDefaultSaleUnit();
        if (unitBean.isMasterUnit()) {
        } else if (unitBean.hasFixedConversion()) {
            result = result * unitBean.getConversionAssistantQuantity() / unitBean.getConversionMasterQuantity();
            result = DecimalFormatUtil.doubleFormat2(result);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Sums the stock of warehouses not flagged as checkout. Unlike getTotalStockQuantity it has no
     * null guard, so every list entry must be non-null. When there are no nulls, this plus
     * getTotalCheckoutWarehouseStockQuantity equals getTotalStockQuantity.
     */
    public double getTotalCheckinWarehouseStockQuantity() {
        double totalQuantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (!warehouseBean.isCheckoutWarehouse()) {
                    totalQuantity = totalQuantity + warehouseBean.getTotalStockQuantity();
                }
            }
        }
        return totalQuantity;
    }

    /**
     * Counterpart that sums only checkout warehouses, with the same non-null precondition on
     * entries.
     */
    public double getTotalCheckoutWarehouseStockQuantity() {
        double totalQuantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean.isCheckoutWarehouse()) {
                    totalQuantity = totalQuantity + warehouseBean.getTotalStockQuantity();
                }
            }
        }
        return totalQuantity;
    }

    // 获取所有仓库主单位总实际数量
    public double getTotalMasterQuantity() {
        // Plain element-wise sum without a null guard, so each entry must be non-null.
        double quantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                quantity = quantity + warehouseBean.getTotalMasterUnitActualQuantity();
            }
        }
        return quantity;
    }

    // 获取所有仓库副单位总实际数量
    public double getTotalAssistantQuantity() {
        double quantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                quantity = quantity + warehouseBean.getAssistantUnitActualQuantity();
            }
        }
        return quantity;
    }

    // 获取所有仓库售卖主单位总实际数量
    public double getTotalSaleMasterQuantity() {
        // Reads each warehouse's getTotalActualSaleUnitActualQuantity, the same accessor
        // getTotalActualSaleUnitActualQuantity sums. That method skips nulls, while here every
        // entry must be non-null.
        double quantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                quantity = quantity + warehouseBean.getTotalActualSaleUnitActualQuantity();
            }
        }
        return quantity;
    }

    // 获取所有仓库售卖主计量单位总计费退数量
    public double getTotalSaleMasterBillingGoodsReturnQuantity() {
        // This and the neighbouring sums without a null check require every list entry to be
        // non-null.
        double quantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                quantity = quantity + warehouseBean.getSaleMasterUnitCurrentGoodsReturnQuantity();
            }
        }
        return quantity;
    }

    // 获取所有仓库主计量单位总计费退数量
    public double getTotalMasterBillingGoodsReturnQuantity() {
        double quantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                quantity = quantity + warehouseBean.getTotalMasterUnitCurrentGoodsReturnQuantity();
            }
        }
        return quantity;
    }

    // 获取最后一个仓库的主计量单位实际数量
    public double getTotalMasterUnitQuantity() {
        // Each iteration overwrites quantity instead of adding to it, so the result is the last
        // warehouse's master actual quantity. Values 2 then 5 give 5, and an empty or null list
        // gives 0.
        double quantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                quantity = warehouseBean.getMasterUnitActualQuantity();
            }
        }
        return quantity;
    }

    // 获取最后一个仓库的售卖副单位总实际数量
    public double getTotalSaleAssistantQuantity() {
        // As in getTotalMasterUnitQuantity, assignment keeps only the final warehouse's value.
        double quantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                quantity = warehouseBean.getTotalSaleAssistantUnitActualQuantity();
            }
        }
        return quantity;
    }

    // 获取所有仓库售卖副单位总计费退数量
    public double getTotalSaleAssistantBillingGoodsReturnQuantity() {
        double quantity = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                quantity = quantity + warehouseBean.getTotalSaleAssistantBillingGoodsReturnQuantity();
            }
        }
        return quantity;
    }

    // 获取所有仓库主单位总金额
    public double getTotalMasterPrice() {
        // Unrounded sum of each warehouse's getTotalMasterPrice; getTotalMasterDiscardOddmentPrice
        // rounds this figure.
        double price = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                price = price + warehouseBean.getTotalMasterPrice();
            }
        }
        return price;
    }

    // 获取所有仓库主单位总计费退金额
    public double getTotalMasterBillingGoodsReturnPrice() {
        double price = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                price = price + warehouseBean.getTotalMasterBillingGoodsReturnPrice();
            }
        }
        return price;
    }

    // 获取所有售卖主单位总金额
    public double getTotalSaleMasterPrice() {
        double price = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                price = price + warehouseBean.getTotalSaleMasterPrice();
            }
        }
        return price;
    }

    // 计算已选择商品指定计量单位总金额
    public double getTotalPrice(int actualSaleUnitPosition) {
        // Delegates with isBatchSelected false, so only warehouse-level unit lists are priced.
        return getTotalPrice(actualSaleUnitPosition, false);
    }

    // 计算已选择商品指定计量单位总金额
    public double getTotalPrice(int actualSaleUnitPosition, boolean isBatchSelected) {
        // actualSaleUnitPosition indexes each unit list and must be non-negative. Null unit lists,
        // lists too short for the position and null units are skipped; warehouse entries must be
        // non-null. Batch mode prices every batch of every warehouse, otherwise each warehouse's
        // own unit list is used. Each unit adds actual quantity times actual sale price, so units
        // of 4 at 2.5 and 2 at 3 give 10 + 6 = 16.
        double price = 0;
        if (isBatchSelected) {
            if (warehouseBeanList != null) {
                for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                    WarehouseBean warehouseBean = warehouseBeanList.get(i);
                    List<BatchBean> bb = warehouseBean.getBatchList();
                    if (bb != null) {
                        for (int j = 0, m = bb.size(); j < m; j++) {
                            List<UnitBean> unitBeanList = bb.get(j).getUnitList();
                            if (unitBeanList != null && actualSaleUnitPosition < unitBeanList.size()) {
                                UnitBean unitBean = unitBeanList.get(actualSaleUnitPosition);
                                if (unitBean != null) {
                                    price = price + unitBean.getActualQuantity() * unitBean.getActualSalePrice();
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (warehouseBeanList != null) {
                for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                    WarehouseBean warehouseBean = warehouseBeanList.get(i);
                    List<UnitBean> unitBeanList = warehouseBean.getUnitList();
                    if (unitBeanList != null && actualSaleUnitPosition < unitBeanList.size()) {
                        UnitBean unitBean = unitBeanList.get(actualSaleUnitPosition);
                        if (unitBean != null) {
                            price = price + unitBean.getActualQuantity() * unitBean.getActualSalePrice();
                        }
                    }
                }
            }
        }
        return price;
    }

    // 计算已选择商品指定计量单位总计费退金额
    public double getTotalCurrentGoodsReturnPrice(int actualSaleUnitPosition) {
        // Always walks batches and has no warehouse-level branch, so a warehouse without a batch
        // list contributes nothing. Each unit found at the position adds its current return
        // quantity times its current return price.
        double price = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                List<BatchBean> bb = warehouseBean.getBatchList();
                if (bb != null) {
                    for (int j = 0, m = bb.size(); j < m; j++) {
                        List<UnitBean> unitBeanList = bb.get(j).getUnitList();
                        if (unitBeanList != null && actualSaleUnitPosition < unitBeanList.size()) {
                            UnitBean unitBean = unitBeanList.get(actualSaleUnitPosition);
                            if (unitBean != null) {
                                price = price + unitBean.getCurrentGoodsReturnQuantity() * unitBean.getCurrentGoodsReturnPrice();
                            }
                        }
                    }
                }
            }
        }
        return price;
    }

    public double getActualSaleUnitStockQuantity() {
        // Gives the same result as getTotalActualSaleUnitStockQuantity, but decides the master
        // case through the master unit's isActualSaleUnit flag instead of the actual sale unit's
        // isMasterUnit flag. The two agree only while those flags are kept consistent. Needs
        // non-null master and actual sale units in warehouse 0.
        if (isMasterUnitIsActualSaleUnit()) {
            return getTotalStockQuantity();
        }
        if (getActualSaleUnit().hasFixedConversion()) {
            double totalQuantity = getTotalStockQuantity() * getActualSaleUnit().getConversionAssistantQuantity() / getActualSaleUnit().getConversionMasterQuantity();
            totalQuantity = DecimalFormatUtil.doubleFormat2(totalQuantity);
            return totalQuantity;
        }
        return Double.MAX_VALUE;
    }

    public double getTotalSaleMasterGoodsReturnPrice() {
        double price = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                price = price + warehouseBean.getTotalSaleMasterGoodsReturnPrice();
            }
        }
        return price;
    }

    public double getTotalMasterGoodsReturnPrice() {
        double price = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                price = price + warehouseBean.getTotalMasterGoodsReturnPrice();
            }
        }
        return price;
    }

    public long getTotalMasterDiscardOddmentPrice() {
        // Rounds half up by adding 0.5 and letting the long cast truncate toward zero: 12.49 gives
        // 12 and 12.5 gives 13. For a negative total, -2.7 becomes -2.2 and truncates to -2.
        return (long) (getTotalMasterPrice() + 0.5);
    }

    public long getTotalSaleMasterDiscardOddmentPrice() {
        // Applies the same add-0.5-and-truncate rounding to the sale master total.
        return (long) (getTotalSaleMasterPrice() + 0.5);
    }

    // 获取所有副单位总开单退金额
    public double getTotalAssistantBillingGoodsReturnPrice() {
        double price = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                price = price + warehouseBean.getTotalAssistantBillingGoodsReturnPrice();
            }
        }
        return price;
    }

    // 获取所有售卖副单位总价格
    public double getTotalSaleAssistantPrice() {
        double price = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                price = price + warehouseBean.getTotalSaleAssistantPrice();
            }
        }
        return price;
    }

    /**
     * Reads warehouse 0's master-unit stock price, or 0 when there are no warehouses.
     */
    public double getStockPrice() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getMasterUnitStockPrice();
        } else {
            return 0;
        }
    }

    public double getActualCheckInPrice() {
        // Reads back, from warehouse 0, the value that setActualCheckInPrice and
        // setMasterUnitStockPrice write into every warehouse.
        if (warehouseBeanList != null && warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getMasterUnitActualCheckInPrice();
        } else {
            return 0;
        }
    }

    public boolean isSkuGift() {
        if (warehouseBeanList != null && warehouseBeanList != null && warehouseBeanList.size() > 0) {
            // Gift status comes only from warehouse 0's batch bean; returns false when there are
            // no warehouses.
            return warehouseBeanList.get(0).isBatchBeanGift();
        } else {
            return false;
        }
    }

    /**
     * Asks warehouse 0 for its master unit's actual sale price and returns 0 when there is no
     * warehouse. getMasterUnitActualSalePrice instead reads the sale master unit and returns -1.
     */
    public double getMaterUnitActualSalePrice() {
        if (warehouseBeanList != null && warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getMasterUnitActualSalePrice();
        } else {
            return 0;
        }
    }

    public double getMasterUnitCurrentGoodsReturnPrice() {
        if (warehouseBeanList != null && warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).getMasterUnitCurrentGoodsReturnPrice();
        } else {
            return 0;
        }
    }

    // 获取所有仓库总主计量单位实际数量
    public double getTotalMasterUnitActualQuantity() {
        // Calls a different WarehouseBean accessor than getTotalMasterQuantity
        // (getMasterUnitActualQuantity rather than getTotalMasterUnitActualQuantity) and also
        // skips null entries.
        double quantity = 0;
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    quantity = quantity + warehouseBean.getMasterUnitActualQuantity();
                }
            }
        }
        return quantity;
    }

    // 获取所有仓库售卖主计量单位实际数量
    public double getTotalActualSaleUnitActualQuantity() {
        double quantity = 0;
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    quantity = quantity + warehouseBean.getTotalActualSaleUnitActualQuantity();
                }
            }
        }
        return quantity;
    }

    // 获取所有仓库总主计量单位计费退数量
    public double getTotalMasterUnitCurrentGoodsReturnQuantity() {
        double quantity = 0;
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    quantity = quantity + warehouseBean.getTotalMasterUnitCurrentGoodsReturnQuantity();
                }
            }
        }
        return quantity;
    }

    // 获取所有仓库实际计量单位计费退数量
    public double getTotalActualUnitCurrentGoodsReturnQuantity() {
        double quantity = 0;
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    quantity = quantity + warehouseBean.getTotalActualUnitCurrentGoodsReturnQuantity();
                }
            }
        }
        return quantity;
    }

    // 获取所有仓库总入库价格（含额外费用）
    public double getTotalCheckInPrice() {
        // Extra costs are added once for the whole SKU after the warehouses are summed, using the
        // formatted getTotalExtraCost. Warehouses at 100 and 50 plus extra costs of 3.2 and 1.8
        // give 155.
        double price = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    price = price + warehouseBean.getTotalCheckInPrice();
                }
            }
        }
        return price + getTotalExtraCost();
    }


    // 获取所有仓库总成本价格（含额外费用）
    public double getTotalCostPrice() {
        // Built the same way as getTotalCheckInPrice but sums cost prices; extra costs are added
        // once, not per warehouse.
        double price = 0;
        if (warehouseBeanList != null) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    price = price + warehouseBean.getTotalCostPrice();
                }
            }
        }
        return price + getTotalExtraCost();
    }

    // 设置所有仓库总入库成本
    public void setActualCheckInPrice(double price) {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    warehouseBean.setMasterUnitActualCheckInPrice(price);
                }
            }
        }
    }

    /**
     * Taken from warehouse 0 alone; returns false when there are no warehouses.
     */
    public boolean isMultiUnit() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).isMultiUnit();
        } else {
            return false;
        }
    }

    public boolean isEnableAssistantUnit() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0).isEnableAssistantUnit();
        } else {
            return false;
        }
    }

    // 是否多仓库
    public boolean isMultiWarehouse() {
        // Counts list entries, including nulls, so two entries make this true even if one of them
        // is null.
        return warehouseBeanList != null && warehouseBeanList.size() > 1;
    }

    // 是否多出库仓库
    public boolean isMultiCheckoutWarehouse() {
        // Counts non-null warehouses flagged as checkout and returns true only for two or more.
        // Lists of size 0 or 1 skip the loop entirely, which gives the same false answer.
        boolean multiWarehouse = false;
        int count = 0;
        if (warehouseBeanList != null && warehouseBeanList.size() > 1) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null && warehouseBean.isCheckoutWarehouse()) {
                    count++;
                }
            }
        }
        if (count > 1) {
            multiWarehouse = true;
        }
        return multiWarehouse;
    }

    /**
     * Writes only to warehouse 0, which must be non-null, and other warehouses keep their
     * quantities. A null or empty list makes this a no-op.
     */
    public void setSingleWarehoueMasterUnitActualQuantity(double actualQuantity) {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            WarehouseBean warehouseBean = warehouseBeanList.get(0);
            warehouseBean.setMasterUnitActualQuantity(actualQuantity);
        }
    }

    public void setSingleWarehoueActualSaleMasterUnitActualQuantity(double actualQuantity) {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            WarehouseBean warehouseBean = warehouseBeanList.get(0);
            warehouseBean.setActualSaleMasterUnitActualQuantity(actualQuantity);
        }
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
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

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public List<WarehouseBean> getWarehouseBeanList() {
        return warehouseBeanList;
    }

    public void setWarehouseBeanList(List<WarehouseBean> warehouseBeanList) {
        this.warehouseBeanList = warehouseBeanList;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<ExtraCostBean> getExtraCostBeanList() {
        return extraCostBeanList;
    }

    public void setExtraCostBeanList(List<ExtraCostBean> extraCostBeanList) {
        this.extraCostBeanList = extraCostBeanList;
    }

    public BatchBean getBatchBean() {
        return batchBean;
    }

    public void setBatchBean(BatchBean batchBean) {
        this.batchBean = batchBean;
    }

    /**
     * Java picks this overload from the argument's static type. A BatchOriBean goes to batchBean02
     * and batchBean is left as is, so isBatchSelected is unaffected.
     */
    public void setBatchBean(BatchOriBean batchBean02) {
        this.batchBean02 = batchBean02;
    }

    public long getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(long shelfLife) {
        this.shelfLife = shelfLife;
    }

    public int getShelfLifeUnit() {
        return shelfLifeUnit;
    }

    public void setShelfLifeUnit(int shelfLifeUnit) {
        this.shelfLifeUnit = shelfLifeUnit;
    }

    /**
     * For each non-null warehouse here, finds the first warehouse in skuBean with the same id and
     * lets WarehouseBean.copyQuantityPrice take quantities and prices at the given position.
     * Warehouses with no id match are left untouched, and source warehouses absent here are
     * ignored. The break stops at the first match, so when ids repeat in the source only the
     * earliest is used.
     */
    public void copyQuantityPrice(SkuBean skuBean, int position) {
        if (this.warehouseBeanList != null && skuBean != null && skuBean.getWarehouseBeanList() != null && this.warehouseBeanList.size() > 0 && skuBean.getWarehouseBeanList().size() > 0) {
            for (int i = 0, n = this.warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean01 = this.warehouseBeanList.get(i);
                if (warehouseBean01 != null) {
                    for (int j = 0, m = skuBean.getWarehouseBeanList().size(); j < m; j++) {
                        WarehouseBean warehouseBean02 = skuBean.getWarehouseBeanList().get(j);
                        if (warehouseBean02 != null && warehouseBean02.getId() == warehouseBean01.getId()) {
                            warehouseBean01.copyQuantityPrice(warehouseBean02, position);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to each non-null warehouse, and the list keeps its size.
     */
    public void clearQuantityPrice() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    warehouseBean.clearQuantityPrice();
                }
            }
        }
    }

    /**
     * Sums every extra cost and passes the total through DecimalFormatUtil.doubleFormat2, while
     * getTotalExtraPrice returns the same sum without that step. Every entry must be non-null.
     */
    public double getTotalExtraCost() {
        double totalExtraCost = 0;
        if (extraCostBeanList != null && extraCostBeanList.size() > 0) {
            for (int i = 0, n = extraCostBeanList.size(); i < n; i++) {
                totalExtraCost = totalExtraCost + extraCostBeanList.get(i).getCost();
            }
        }
        return DecimalFormatUtil.doubleFormat2(totalExtraCost);
    }

    /**
     * Removes, in place, the warehouses whose master-unit actual quantity is exactly 0, and keeps
     * null entries. Holders of the same list reference see the removal.
     */
    public void removeZeroWarehouse() {
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            // Walks backward so that removing index i never shifts entries still to be visited.
            // With quantities [0, 5, 0], index 2 and then index 0 are removed, leaving [5].
            for (int i = warehouseBeanList.size() - 1; i >= 0; i--) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    if (warehouseBean.getMasterUnitActualQuantity() == 0) {
                        warehouseBeanList.remove(i);
                    }
                }
            }
        }
    }

    /**
     * 移除数量为0的仓库
     *
     * @param position 在多计量单位模式下  某一计量单位的实际数量为0
     */
    public void removeZeroWarehouse(int position) {
        // Same backward removal, but the zero test is OrderUtil.getWarehouseTotalActualQuantity
        // for the unit at position. This drops warehouses that have no quantity in that one unit.
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = warehouseBeanList.size() - 1; i >= 0; i--) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null) {
                    if (OrderUtil.getWarehouseTotalActualQuantity(warehouseBean, position) == 0) {
                        warehouseBeanList.remove(i);
                    }
                }
            }
        }
    }

    public double getTotalExtraPrice() {
        double result = 0;
        // Unformatted counterpart of getTotalExtraCost; a null or empty list gives 0.
        if (extraCostBeanList == null || extraCostBeanList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < extraCostBeanList.size(); i++) {
            result = result + extraCostBeanList.get(i).getCost();
        }
        return result;
    }

    /**
     * Returns -1 rather than 0 when warehouse 0 or its sale master unit is missing, which keeps an
     * absent unit apart from a zero price. The standard and actual price getters below follow the
     * same rule.
     */
    public double getSaleMasterHistoryPrice() {
        if (getSaleMasterUnit() != null) {
            return getSaleMasterUnit().getHistorySalePrice();
        } else {
            return -1;
        }
    }

    public double getSaleMasterStandardPrice() {
        UnitBean unitBean = getSaleMasterUnit();
        if (unitBean != null) {
            return unitBean.getSalePrice();
        } else {
            return -1;
        }
    }

    public double getSaleMasterActualSalePrice() {
        UnitBean unitBean = getSaleMasterUnit();
        if (unitBean != null) {
            return unitBean.getActualSalePrice();
        } else {
            return -1;
        }
    }

    /**
     * Identical to getSaleMasterActualSalePrice: both read the sale master unit's actual sale
     * price and return -1 when the unit is missing.
     */
    public double getMasterUnitActualSalePrice() {
        UnitBean unitBean = getSaleMasterUnit();
        if (unitBean != null) {
            return unitBean.getActualSalePrice();
        } else {
            return -1;
        }
    }

    /**
     * Same as getMasterUnitActualSalePrice, but starts from getMasterSaleUnit (warehouse 0's
     * getSaleMainUnit) instead of getSaleMasterUnit.
     */
    public double getMasterUnitActualSalePrice02() {
        UnitBean unitBean = getMasterSaleUnit();
        if (unitBean != null) {
            return unitBean.getActualSalePrice();
        } else {
            return -1;
        }
    }

    /**
     * Builds a new list, so removing from the result leaves warehouseBeanList unchanged, although
     * the WarehouseBean objects themselves are shared.
     */
    public List<WarehouseBean> getCheckoutWarehouseList() {
        List<WarehouseBean> checkoutWarehouseBeanList = new ArrayList<>();
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            for (int i = 0, n = warehouseBeanList.size(); i < n; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (warehouseBean != null && warehouseBean.isCheckoutWarehouse()) {
                    checkoutWarehouseBeanList.add(warehouseBean);
                }
            }
        }
        return checkoutWarehouseBeanList;
    }

    public int getActualSaleUnitPosition() {
        return getActualSaleUnitPosition(false);
    }

    /**
     * Returns the index of the first unit whose isActualSaleUnit field is set, or -1 if none is
     * set. Batch mode searches warehouse 0's default batch, which must be present with a unit
     * list. Otherwise warehouse 0's unit list is searched, and the warehouse list must be
     * non-empty. For units [master, box] with box marked, the result is 1, an index that
     * getTotalPrice and getUnitFromPositon accept.
     */
    public int getActualSaleUnitPosition(boolean isBatchSelected) {
        int result = -1;
        if (isBatchSelected) {
            List<UnitBean> unitBeanList = getDefaultBatchBean().getUnitList();
            for (int i = 0; i < unitBeanList.size(); i++) {
                if (unitBeanList.get(i) != null && unitBeanList.get(i).isActualSaleUnit) {
                    result = i;
                    break;
                }
            }
        } else {
            if (warehouseBeanList != null && warehouseBeanList.get(0) != null && warehouseBeanList.get(0).getUnitList() != null) {
                List<UnitBean> unitBeanList = warehouseBeanList.get(0).getUnitList();
                for (int i = 0; i < unitBeanList.size(); i++) {
                    if (unitBeanList.get(i) != null && unitBeanList.get(i).isActualSaleUnit) {
                        result = i;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the unit at position, or null when position is past the end; position must be
     * non-negative. In batch mode the guard checks warehouse 0's own unit list but reads from the
     * default batch's list, so both must be present.
     */
    public UnitBean getUnitFromPositon(int position, boolean isBatchSelected) {
        UnitBean unitBean = null;
        if (isBatchSelected) {
            if (warehouseBeanList != null && warehouseBeanList.get(0) != null && warehouseBeanList.get(0).getUnitList() != null) {
                List<UnitBean> unitBeanList = getDefaultBatchBean().getUnitList();
                if (unitBeanList.size() > position) {
                    unitBean = unitBeanList.get(position);
                }
            }
        } else {
            if (warehouseBeanList != null && warehouseBeanList.get(0) != null && warehouseBeanList.get(0).getUnitList() != null) {
                List<UnitBean> unitBeanList = warehouseBeanList.get(0).getUnitList();
                if (unitBeanList.size() > position) {
                    unitBean = unitBeanList.get(position);
                }
            }
        }
        return unitBean;
    }

    public UnitBean getUnitFromPositon(int position) {
        return getUnitFromPositon(position, false);
    }

    /**
     * Requires warehouse 0 with a non-null master unit. Returns true when that master unit is
     * flagged as the actual sale unit.
     */
    public boolean isMasterUnitIsActualSaleUnit() {
        return getMasterUnit().isActualSaleUnit();
    }

    public boolean isManualDesignation() {
        return manualDesignation;
    }

    public void setManualDesignation(boolean manualDesignation) {
        this.manualDesignation = manualDesignation;
    }

    public boolean isManualBatch() {
        return manualBatch;
    }

    public void setManualBatch(boolean manualBatch) {
        this.manualBatch = manualBatch;
    }

    @Override
    public String toString() {
        // attrKeyValueInfos and referencePriceRange are left out, and nested lists print through
        // their elements' own toString.
        return "SkuBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", barcode='" + barcode + '\'' +
                ", goodsNumber='" + goodsNumber + '\'' +
                ", picturePath='" + picturePath + '\'' +
                ", discount=" + discount +
                ", warehouseBeanList=" + warehouseBeanList +
                ", extraCostBeanList=" + extraCostBeanList +
                ", batchBean=" + batchBean +
                ", batchBean02=" + batchBean02 +
                ", enable=" + enable +
                ", shelfLife=" + shelfLife +
                ", shelfLifeUnit=" + shelfLifeUnit +
                ", manualDesignation=" + manualDesignation +
                ", manualBatch=" + manualBatch +
                '}';
    }

    /**
     * Creates a separate instance by serializing this bean with JsonUtil.toJson and parsing the
     * text back as a SkuBean. Nested warehouses, batches and units therefore come back as new
     * objects, but anything the JSON mapping does not carry is lost.
     */
    public SkuBean copy() {
        return JsonUtil.fromJson(JsonUtil.toJson(this), SkuBean.class);
    }

    /**
     * Leaves a non-null empty list afterward. An existing list is cleared in place, which also
     * empties it for any other holder of that reference.
     */
    public void clearWarehouseBean() {
        if (warehouseBeanList == null) {
            warehouseBeanList = new ArrayList<>();
        } else {
            warehouseBeanList.clear();
        }
    }

    /**
     * 清空仓库列表，并在列表中添加传入的仓库
     */
    public void clearInitWarehouseBean(WarehouseBean warehouseBean) {
        // Relies on clearWarehouseBean having made the list non-null before add, and the passed
        // bean, even a null one, becomes warehouse 0.
        clearWarehouseBean();
        warehouseBeanList.add(warehouseBean);
    }

    // 是否有显示已选择批次
    public boolean isShowBatchSelector() {
        return isManualDesignation() || isManualBatch();
    }

    /**
     * 获取默认选择的仓库对象
     * <p>
     * 主要用于 对单仓库的操作，不适用于多仓库对照修改
     */
    public WarehouseBean getDefaultWarehouseBean() {

        // Returns null for a null or empty list, and getDefaultBatchBean dereferences the result
        // without checking.
        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            return warehouseBeanList.get(0);
        }
        return null;
    }

    public BatchBean getDefaultBatchBean() {
        // Only a null list yields null. An empty list passes this check, so callers need at least
        // one non-null warehouse here.
        if (getWarehouseBeanList() != null) {
            return getDefaultWarehouseBean().getDefaultBatchBean();
        } else {
            return null;
        }
    }

    public BatchOriBean getBatchBean02() {
        return batchBean02;
    }

    public void setBatchBean02(BatchOriBean batchBean02) {
        this.batchBean02 = batchBean02;
    }

    public List<AttrKeyValueInfo> getAttrKeyValueInfos() {
        return attrKeyValueInfos;
    }

    public void setAttrKeyValueInfos(List<AttrKeyValueInfo> attrKeyValueInfos) {
        this.attrKeyValueInfos = attrKeyValueInfos;
    }
}
