/*
 * Models one selectable goods item whose per-SKU details live in skuBeanList, and answers
 * item-level questions by consulting those SKUs. Quantity, stock and price totals are sums over
 * every SKU in the list, each taken from the matching SkuBean method. Unit and multi-warehouse
 * questions read only the first SKU. Mutators such as addDefaultBatchBean, copyQuantityPrice,
 * clearQuantityPrice and removeZeroWarehouse pass each call on to every non-null SKU. The list
 * reference is shared with callers through getSkuBeanList and setSkuBeanList, so changes made here
 * or by callers are visible to both.
 */
package com.honeywell.wholesale.entity_bean;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectorItemBean {
    private long id;
    private String barcode;
    private String goodsNumber;
    //是否需要保持成本价
    private int costKeep;
    private String name;
    private String salePriceRange;
    private String stockPriceRange;
    private String referencePriceRange;
    private String picturePath;
    private CategoryItem category;
    /**
     * Written only by the long constructor and setMasterUnit, and printed by toString;
     * getMasterUnit does not read this field but returns the first SKU's UnitBean.
     */
    private Unit masterUnit;
    /**
     * A stored value set by the long constructor or setStockQuantity; getTotalStockQuantity does
     * not read it and sums the SKUs instead.
     */
    private double stockQuantity;
    private boolean isStocked;
    private boolean isContainSku;
    private List<SkuBean> skuBeanList;

    public GoodsSelectorItemBean() {
    }

    /**
     * Leaves barcode, goodsNumber, category, masterUnit and stockQuantity at their defaults (null
     * or zero). Unlike the longer constructor, it does set isContainSku.
     */
    public GoodsSelectorItemBean(long id, String name, String salePriceRange, String stockPriceRange, String picturePath, boolean isContainSku, List<SkuBean> skuBeanList) {
        this.id = id;
        this.name = name;
        this.salePriceRange = salePriceRange;
        this.stockPriceRange = stockPriceRange;
        this.picturePath = picturePath;
        this.isContainSku = isContainSku;
        this.skuBeanList = skuBeanList;
    }

    /**
     * Fills every descriptive field except isContainSku, which stays false, and
     * referencePriceRange and costKeep, which stay at their defaults. The list is stored by
     * reference, not copied.
     */
    public GoodsSelectorItemBean(long id, String barcode, String goodsNumber, String name, String salePriceRange, String stockPriceRange, String picturePath, CategoryItem category, Unit masterUnit, double stockQuantity, boolean isStocked, List<SkuBean> skuBeanList) {
        this.id = id;
        this.barcode = barcode;
        this.goodsNumber = goodsNumber;
        this.name = name;
        this.salePriceRange = salePriceRange;
        this.stockPriceRange = stockPriceRange;
        this.picturePath = picturePath;
        this.category = category;
        this.masterUnit = masterUnit;
        this.stockQuantity = stockQuantity;
        this.isStocked = isStocked;
        this.skuBeanList = skuBeanList;
    }

    public String getReferencePriceRange() {
        return referencePriceRange;
    }

    public void setReferencePriceRange(String referencePriceRange) {
        this.referencePriceRange = referencePriceRange;
    }

    //判断商品是否批次都选了
    public boolean isSkuBatchSelected() {
        // An item with no SKUs counts as not selected, so an empty or missing list never passes
        // the check.
        if (skuBeanList == null || skuBeanList.size() == 0) {
            return false;
        }
        boolean isSelected = true;

        // Scans the whole list without stopping early; the result is true only when every SKU
        // reports a selected batch. For example, three SKUs with one unselected give false.
        for (int i = 0; i < skuBeanList.size(); i++) {
            if (!skuBeanList.get(i).isBatchSelected()) {
                isSelected = false;
            }
        }
        return isSelected;
    }

    // 给未选择批次的sku加商品的默认批次
    public void addDefaultBatchBean(BatchOriBean batchOriBean) {
        // With no SKUs there is nothing to fill, so the method returns quietly.
        if (skuBeanList == null || skuBeanList.size() == 0) {
            return;
        }

        for (int i = 0; i < skuBeanList.size(); i++) {
            if (!skuBeanList.get(i).isBatchSelected()) {
                // Each unselected SKU receives the same BatchOriBean reference, so a later change
                // to that object shows up in every SKU it was given to. SKUs that already have a
                // batch are left unchanged.
                skuBeanList.get(i).setBatchBean(batchOriBean);
            }
        }

    }

    public int getCostKeep() {
        return costKeep;
    }

    public void setCostKeep(int costKeep) {
        this.costKeep = costKeep;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalePriceRange() {
        return salePriceRange;
    }

    public void setSalePriceRange(String salePriceRange) {
        this.salePriceRange = salePriceRange;
    }

    public String getStockPriceRange() {
        return stockPriceRange;
    }

    public void setStockPriceRange(String stockPriceRange) {
        this.stockPriceRange = stockPriceRange;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public CategoryItem getCategory() {
        return category;
    }

    public void setCategory(CategoryItem category) {
        this.category = category;
    }

    public void setMasterUnit(Unit masterUnit) {
        this.masterUnit = masterUnit;
    }

    public double getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(double stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public boolean isStocked() {
        return isStocked;
    }

    public void setStocked(boolean stocked) {
        isStocked = stocked;
    }

    public boolean isContainSku() {
        return isContainSku;
    }

    public void setContainSku(boolean containSku) {
        isContainSku = containSku;
    }

    public List<SkuBean> getSkuBeanList() {
        return skuBeanList;
    }

    public void setSkuBeanList(List<SkuBean> skuBeanList) {
        this.skuBeanList = skuBeanList;
    }

    public boolean isFromScan() {
        return isFromScan;
    }

    public void setFromScan(boolean fromScan) {
        isFromScan = fromScan;
    }

    /**
     * Package-private flag, declared after its accessors. It is read and written through
     * isFromScan and setFromScan and is included in toString.
     */
    boolean isFromScan;


    //获取主单位
    public UnitBean getMasterUnit() {
        // Unit settings are taken from the first SKU only, so the result reflects only that SKU's
        // units. An empty or null list gives null.
        if (skuBeanList != null && skuBeanList.size() > 0) {
            return skuBeanList.get(0).getMasterUnit();
        }

        return null;
    }

    //获取默认销售单位
    public UnitBean getDefaultUnit() {
        if (skuBeanList != null && skuBeanList.size() > 0) {
            return skuBeanList.get(0).getDefaultSaleUnit();
        }

        return null;
    }

    //获取当前采购单位
    public UnitBean getActualSaleUnit() {
        if (skuBeanList != null && skuBeanList.size() > 0) {
            return skuBeanList.get(0).getActualSaleUnit();
        }

        return null;
    }

    //主单位名称
    public String getMasterUnitName() {
        // Returns an empty string instead of null when there is no SKU to supply a unit, so
        // callers can display the result directly.
        UnitBean unitBean = getMasterUnit();
        return unitBean != null ? unitBean.getName() : "";
    }

    //当前采购单位
    public String getActualSaleUnitName() {
        UnitBean unitBean = getActualSaleUnit();
        return unitBean != null ? unitBean.getName() : "";
    }

    //默认销售单位
    public String getDefaultSaleUnitName() {
        UnitBean unitBean = getDefaultUnit();
        return unitBean != null ? unitBean.getName() : "";
    }

    //总库存数量
    public double getTotalStockQuantity() {
        // Sums each SKU's own total stock, in master units. A null or empty list gives 0.
        double totalStockNum = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalStockNum += skuBeanList.get(i).getTotalStockQuantity();
            }
        }

        return totalStockNum;
    }

    //当前采购单位数量
    public double getTotalAcutalSaleUnitQuantity() {
        // Adds up each SKU's quantity in the current purchase unit. The name spelling is used as
        // it stands by callers.
        double totalStockNum = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalStockNum += skuBeanList.get(i).getTotalActualSaleUnitActualQuantity();
            }
        }

        return totalStockNum;
    }

    //当前采购单位库存 主单位直接获取，有固定换算时由主单位数量换算成当前采购单位
    public double getTotalActualSaleUnitStockQuantity() {
        //主单位库存
        double masterStockNum = getTotalStockQuantity();
        //当前采购单位
        UnitBean actualSaleUnit = getActualSaleUnit();
        // When the purchase unit is the master unit itself, no conversion is needed and the master
        // stock is returned as is.
        if (actualSaleUnit.isMasterUnit()) {
            return masterStockNum;
        }
        if (actualSaleUnit.hasFixedConversion()) {
            //当前采购单位库存在主单位单位的换算
            double actualSaleUnitTotal = masterStockNum * actualSaleUnit.getConversionAssistantQuantity() / actualSaleUnit.getConversionMasterQuantity();

            return DecimalFormatUtil.doubleFormat2(actualSaleUnitTotal);
        }
        // Without a fixed conversion there is no way to express stock in this unit.
        // Double.MAX_VALUE is returned, which no finite quantity exceeds.
        return Double.MAX_VALUE;
    }

    //默认销售单位库存
    public double getTotalDefaultSaleUnitStockQuantity() {
        // Sums each SKU's stock already expressed in its default sale unit. No conversion happens
        // at this level.
        double totalDefaultUnitStockNum = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalDefaultUnitStockNum += skuBeanList.get(i).getTotalDefaultSaleUnitStockQuantity();
            }
        }

        return totalDefaultUnitStockNum;
    }

    //总核算库存
    public double getTotalCheckoutWarehouseStockQuantity() {
        // Adds up every SKU's accounting-warehouse stock; 0 when there are no SKUs.
        double totalCheckoutStockNum = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalCheckoutStockNum += skuBeanList.get(i).getTotalCheckoutWarehouseStockQuantity();
            }
        }
        return totalCheckoutStockNum;
    }

    //商品销售总主单位数量
    public double getTotalMasterUnitActualQuantity() {
        // Total sold quantity in master units across all SKUs.
        double totalMasterUnitQuantity = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalMasterUnitQuantity += skuBeanList.get(i).getTotalMasterUnitActualQuantity();
            }
        }
        return totalMasterUnitQuantity;
    }

    //商品销售总主单位退货数量
    public double getTotalMasterUnitCurrentGoodsReturnQuantity() {
        // Total quantity being returned in master units. removeZeroGoodsReturnQuantitySku uses the
        // same per-SKU value to decide which SKUs to drop.
        double totalCurrentGoodsReturnQuantity = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalCurrentGoodsReturnQuantity += skuBeanList.get(i).getTotalMasterUnitCurrentGoodsReturnQuantity();
            }
        }
        return totalCurrentGoodsReturnQuantity;
    }

    /**
     * 获取商品销售当前单位退货商品数量
     */
    public double getTotalActualUnitCurrentGoodsReturnQuantity() {
        // Same summation as the master-unit return total, but each SKU reports its quantity in its
        // current unit.
        double totalActualCurrentGoodsReturnQuantity = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalActualCurrentGoodsReturnQuantity += skuBeanList.get(i).getTotalActualUnitCurrentGoodsReturnQuantity();
            }
        }
        return totalActualCurrentGoodsReturnQuantity;
    }

    /**
     * Sums each SKU's assistant-unit quantity; 0 for a null or empty list.
     */
    public double getTotalAssistantQuantity() {
        double totalAssitantQuantity = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalAssitantQuantity += skuBeanList.get(i).getTotalAssistantQuantity();
            }
        }

        return totalAssitantQuantity;
    }

    //出货 商品总金额
    public double getTotalMasterPrice() {
        // Outbound total amount: the sum of every SKU's getTotalMasterPrice.
        double totalMasterUnitTaxPrice = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalMasterUnitTaxPrice += skuBeanList.get(i).getTotalMasterPrice();
            }
        }

        return totalMasterUnitTaxPrice;
    }

    //商品销售总金额
    public double getTotalSaleMasterPrice() {
        // Sales total amount; kept separate from getTotalMasterPrice because each SKU computes the
        // two differently.
        double totalMasterUnitTaxPrice = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalMasterUnitTaxPrice += skuBeanList.get(i).getTotalSaleMasterPrice();
            }
        }

        return totalMasterUnitTaxPrice;
    }

    //商品销售退货金额
    public double getTotalSaleMasterGoodsReturnPrice() {
        // Sums the per-SKU sales return amounts.
        double totalMasterUnitGoodsReturnTaxPrice = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalMasterUnitGoodsReturnTaxPrice += skuBeanList.get(i).getTotalSaleMasterGoodsReturnPrice();
            }
        }

        return totalMasterUnitGoodsReturnTaxPrice;
    }

    //出货 商品退货总金额
    public double getTotalMasterGoodsReturnPrice() {
        // Outbound return total: the sum of each SKU's getTotalMasterGoodsReturnPrice.
        double totalGoodsReturnTaxPrice = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalGoodsReturnTaxPrice += skuBeanList.get(i).getTotalMasterGoodsReturnPrice();
            }
        }
        return totalGoodsReturnTaxPrice;
    }

    //商品销售抹零金额
    public long getTotalSaleMasterDiscardOddmentPrice() {
        // Accumulates in a long because each SKU reports its rounding-off amount as a whole
        // number.
        long totalDiscardOddment = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalDiscardOddment += skuBeanList.get(i).getTotalSaleMasterDiscardOddmentPrice();
            }
        }

        return totalDiscardOddment;
    }

    //入货
    public double getTotalCheckInPrice() {
        // Inbound total: the sum of each SKU's check-in price.
        double totalCheckInPrice = 0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalCheckInPrice += skuBeanList.get(i).getTotalCheckInPrice();
            }
        }

        return totalCheckInPrice;
    }

    //出货/退货 商品总成本
    public double getTotalCostPrice() {
        // Total cost across SKUs, used for both outbound and returns.
        double totalCostPrice = 0.0;
        if (skuBeanList != null && skuBeanList.size() > 0) {
            int size = skuBeanList.size();
            for (int i = 0; i < size; i++) {
                totalCostPrice += skuBeanList.get(i).getTotalCostPrice();
            }
        }

        return totalCostPrice;
    }

    /**
     * Like the unit getters, the multi-unit, assistant-unit and warehouse flags come from the
     * first SKU only. False when there are no SKUs.
     */
    public boolean isMultiUnit() {
        if (skuBeanList != null && skuBeanList.size() > 0) {
            return skuBeanList.get(0).isMultiUnit();
        }

        return false;
    }

    public boolean isEnableAssistantUnit() {
        if (skuBeanList != null && skuBeanList.size() > 0) {
            return skuBeanList.get(0).isEnableAssistantUnit();
        }

        return false;
    }

    public boolean isMultiWarehouse() {
        if (skuBeanList != null && skuBeanList.size() > 0) {
            // This flag alone also checks for a null first entry, returning false instead of
            // calling into it.
            if (skuBeanList.get(0) != null) {
                return skuBeanList.get(0).isMultiWarehouse();
            }
        }
        return false;
    }

    public boolean isMultiCheckoutWarehouse() {
        if (skuBeanList != null && skuBeanList.size() > 0) {
            return skuBeanList.get(0).isMultiCheckoutWarehouse();
        }
        return false;
    }

    //对于无规格 单仓库的商品，采购数量主单位的赋值
    public void setNoSkuSingleWarehoueMasterSaleQuantity(double quantity) {
        // Writes the quantity into the first SKU only, because an item without specifications in a
        // single warehouse has just that one SKU. Does nothing if the list is empty.
        if (skuBeanList != null && skuBeanList.size() > 0) {
            skuBeanList.get(0).setSingleWarehoueMasterUnitActualQuantity(quantity);
        }
    }

    //出货 销售单位总数
    public double getActualSaleUnitStockQuantity() {
        //判断主单位是否是实际采购单位，如果是，基本销售单位的库存
        if (isMasterUnitIsActualSaleUnit()) {
            return getTotalStockQuantity();
        }
        if (getActualSaleUnit().hasFixedConversion()) {

            // Example: stock of 10 master units with 1 assistant per 4 master gives 10 × 1 / 4 =
            // 2.5 before DecimalFormatUtil.doubleFormat2 is applied.
            double actualSaleUnitTotal = getTotalStockQuantity() * getActualSaleUnit().getConversionAssistantQuantity() / getActualSaleUnit().getConversionMasterQuantity();

            return DecimalFormatUtil.doubleFormat2(actualSaleUnitTotal);
        }
        return Double.MAX_VALUE;
    }

    public boolean isMasterUnitIsActualSaleUnit() {
        // Delegates to the first SKU, as returned by getDefaultSkuBean.
        return getDefaultSkuBean().isMasterUnitIsActualSaleUnit();
    }

    //复制bean数量 价格
    public void copyQuantityPrice(GoodsSelectorItemBean goodsSelectorItemBean, int type) {
        // Any null or empty list on either side makes this a no-op, so nothing is partly copied.
        if (skuBeanList == null || goodsSelectorItemBean == null || goodsSelectorItemBean.getSkuBeanList() == null
                || skuBeanList.size() <= 0 || goodsSelectorItemBean.getSkuBeanList().size() <= 0) {
            return;
        }
        int size = skuBeanList.size();
        for (int i = 0; i < size; i++) {
            SkuBean skuBean = skuBeanList.get(i);
            if (skuBean == null) {
                continue;
            }
            int goodsSelectorItemSize = goodsSelectorItemBean.getSkuBeanList().size();
            // Matches SKUs by id and copies from the first match only. A SKU with no counterpart
            // in the source keeps its values. The type argument is passed to SkuBean unchanged.
            for (int j = 0; j < goodsSelectorItemSize; j++) {
                SkuBean copySkuBean = goodsSelectorItemBean.getSkuBeanList().get(j);
                if (copySkuBean == null) {
                    continue;
                }
                if (copySkuBean.getId() == skuBean.getId()) {
                    skuBean.copyQuantityPrice(copySkuBean, type);
                    break;
                }
            }
        }
    }

    //清空bean数量
    public void clearQuantityPrice() {
        // Clears quantities and prices on each non-null SKU, leaving the SKU list itself in place.
        if (skuBeanList == null || skuBeanList.size() <= 0) {
            return;
        }
        int size = skuBeanList.size();
        for (int i = 0; i < size; i++) {
            SkuBean skuBean = skuBeanList.get(i);
            if (skuBean == null) {
                continue;
            }
            skuBean.clearQuantityPrice();
        }
    }

    //移除为0的库存的仓库
    public void removeZeroWarehouse() {
        // Lets each SKU drop its own zero-stock warehouses; null entries are skipped and the SKU
        // list itself is untouched.
        if (skuBeanList == null || skuBeanList.size() <= 0) {
            return;
        }
        int size = skuBeanList.size();
        for (int i = 0; i < size; i++) {
            SkuBean skuBean = skuBeanList.get(i);
            if (skuBean == null) {
                continue;
            }
            skuBean.removeZeroWarehouse();
        }
    }

    //移除为0的库存的仓库
    public void removeZeroWarehouse(int isBatchEnable) {
        // Same as the no-argument version, but forwards isBatchEnable so each SKU can apply its
        // batch-aware rule.
        if (skuBeanList == null || skuBeanList.size() <= 0) {
            return;
        }
        int size = skuBeanList.size();
        for (int i = 0; i < size; i++) {
            SkuBean skuBean = skuBeanList.get(i);
            if (skuBean == null) {
                continue;
            }
            skuBean.removeZeroWarehouse(isBatchEnable);
        }
    }

    //移除退货数量为0的sku
    public void removeZeroGoodsReturnQuantitySku() {
        if (skuBeanList == null || skuBeanList.size() <= 0) {
            return;
        }

        // Walks from the end so that remove(i) only shifts entries that have already been checked.
        // A forward loop would skip the entry after each removal.
        for (int i = skuBeanList.size() - 1; i >= 0; i--) {
            SkuBean skuBean = skuBeanList.get(i);
            if (skuBean == null) {
                continue;
            }
            double totalMasterUnitCurrentGoodsReturnQuantity = skuBean.getTotalMasterUnitCurrentGoodsReturnQuantity();
            // A SKU with zero or negative return quantity is dropped; null entries stay in the
            // list.
            if (totalMasterUnitCurrentGoodsReturnQuantity <= 0) {
                skuBeanList.remove(i);
            }
        }
    }

    // 判断当前销售单位是否能和主单位三角转换
    public boolean hasActualSaleUnitFixedConversion() {
        // True exactly in the case where the stock methods above take the conversion branch: the
        // unit is not the master unit and has a fixed ratio.
        return !getActualSaleUnit().isMasterUnit() && getActualSaleUnit().hasFixedConversion();
    }

    public GoodsSelectorItemBean copy() {
        // Serializes this bean to JSON and parses it back, so the result is a new
        // GoodsSelectorItemBean built from the serialized fields rather than a shared reference.
        return JsonUtil.fromJson(JsonUtil.toJson(this), GoodsSelectorItemBean.class);
    }

    /**
     * Empties the list in place when it exists, so any caller holding the same list reference also
     * sees it emptied. Otherwise it creates a new empty ArrayList.
     */
    public void clearSkuBean() {
        if (skuBeanList == null) {
            skuBeanList = new ArrayList<>();
        } else {
            skuBeanList.clear();
        }
    }

    public void clearInitSkuBean(SkuBean skuBean) {
        // clearSkuBean runs first to guarantee a non-null list before the add, leaving skuBean as
        // the only entry.
        clearSkuBean();
        skuBeanList.add(skuBean);
    }

    /**
     * The first SKU serves as the default for unit, warehouse and batch lookups throughout this
     * class. Null when the list is null or empty.
     */
    public SkuBean getDefaultSkuBean() {
        if (skuBeanList != null && skuBeanList.size() > 0) {
            return skuBeanList.get(0);
        } else {
            return null;
        }
    }

    public WarehouseBean getDefaultWarehouseBean() {
        // Returns null instead of failing when there is no default SKU; the same pattern is used
        // for the batch lookup below.
        if (getDefaultSkuBean() != null) {
            return getDefaultSkuBean().getDefaultWarehouseBean();
        } else {
            return null;
        }
    }

    public BatchBean getDefaultBatchBean() {
        if (getDefaultSkuBean() != null) {
            return getDefaultSkuBean().getDefaultBatchBean();
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        // Includes the package-private isFromScan and prints the SKU list through each SkuBean's
        // own toString.
        return "GoodsSelectorItemBean{" +
                "id=" + id +
                ", barcode='" + barcode + '\'' +
                ", goodsNumber='" + goodsNumber + '\'' +
                ", costKeep=" + costKeep +
                ", name='" + name + '\'' +
                ", salePriceRange='" + salePriceRange + '\'' +
                ", stockPriceRange='" + stockPriceRange + '\'' +
                ", picturePath='" + picturePath + '\'' +
                ", category=" + category +
                ", masterUnit=" + masterUnit +
                ", stockQuantity=" + stockQuantity +
                ", isStocked=" + isStocked +
                ", isContainSku=" + isContainSku +
                ", skuBeanList=" + skuBeanList +
                ", isFromScan=" + isFromScan +
                '}';
    }
}
