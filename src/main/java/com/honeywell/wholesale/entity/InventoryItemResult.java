/*
 * Holds one product's inventory record as read from JSON and turns its per-SKU warehouse stock
 * into a per-warehouse view. The product carries a list of ItemSkuCombine entries, each with its
 * own warehouses and batches. transferSkuToWareHouse first sets each entry's stockTotalPrice, then
 * regroups the entries by warehouse id into ItemWareHouseCombine objects holding
 * ItemWareHouseSkuItem rows, and stores the result in itemWareHouseCombines. The full constructor
 * and setSkuCombines both rerun that step, so the derived list follows the SKU list only when the
 * list is replaced through them. Both nested item types also turn a master-unit quantity into text
 * for their fixed-ratio assistant units.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;

import java.util.ArrayList;
import java.util.List;

public class InventoryItemResult {

    /**
     * The three range strings, costKeep and lastPrice are filled from the JSON keys shown, but
     * none of the logic in this class reads them; per-SKU costing uses each ItemSkuCombine's own
     * costKeep.
     */
    @SerializedName("stock_price_range")
    public String stockPriceRange;
    @SerializedName("purchase_price_range")
    public String purchasePriceRange;
    @SerializedName("standard_price_range")
    public String standardPriceRange;

    @SerializedName("cost_keep")
    public int costKeep;

    @SerializedName("last_price")
    public String lastPrice;
    @SerializedName("product_id")
    private long productId;
    @SerializedName("product_name")
    private String productName;
    /**
     * Taken as given from the "quantity" key; transferSkuToWareHouse never recomputes it from the
     * SKU or batch quantities.
     */
    @SerializedName("quantity")
    private double totalQuantity;
    @SerializedName("product_number")
    private String productNumber;
    @SerializedName("product_code")
    private String productCode;
    /**
     * The source for every derived value here. Reassigning it through setSkuCombines rebuilds
     * itemWareHouseCombines, while editing the list in place does not.
     */
    @SerializedName("inventory_list")
    private List<ItemSkuCombine> skuCombines;
    @SerializedName("shelves")
    private boolean shelves;

    /**
     * Runs transferSkuToWareHouse last, so itemWareHouseCombines is ready as soon as the object
     * exists. A non-numeric price string in any entry makes this constructor throw
     * NumberFormatException from Double.parseDouble.
     */
    public InventoryItemResult(long productId, String productName, double totalQuantity, String productNumber, String productCode, List<ItemSkuCombine> skuCombines) {
        this.productId = productId;
        this.productName = productName;
        this.totalQuantity = totalQuantity;
        this.productNumber = productNumber;
        this.productCode = productCode;
        this.skuCombines = skuCombines;
        transferSkuToWareHouse();
    }

    /**
     * 当前商品是否为sku组合，即当前商品是否带有sku，如果只有一条且无sku信息，说明不是组合商品
     */
    public boolean getIsSkuCombine() {
        // A single entry counts as a combination only when its noSkuFlag is false. One entry with
        // noSkuFlag true gives false, while two entries give true whatever their flags; a null or
        // empty list gives false.
        if (skuCombines != null && skuCombines.size() > 0) {
            if (skuCombines.size() > 1) {
                return true;
            } else {
                return !skuCombines.get(0).noSkuFlag;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否上架：sku组合商品只要有一条sku上架即为true，否则取商品本身的上架状态
     */
    public boolean getIsEnable() {
        // For combinations the product's own shelves flag is ignored and the result is the OR of
        // every entry's isShelved, so entries with false, true, false give true. Otherwise the
        // product-level flag is returned.
        if (getIsSkuCombine()) {
            boolean result = false;
            for (int i = 0; i < skuCombines.size(); i++) {
                result = result | skuCombines.get(i).isShelved;
            }
            if (result) {
                return true;
            } else {
                return false;
            }
        } else
            return this.shelves;
    }

    public Unit getMasterUnit() {
        // Always returns a fresh Unit; with no entries it keeps whatever defaults Unit has.
        Unit masterUnit = new Unit();
        if (skuCombines != null && skuCombines.size() > 0) {
            ItemSkuCombine skuCombine = skuCombines.get(0);
            masterUnit.setUnitName(skuCombine.getMasterUnit());
            // Name and prices come from the first entry alone, whatever the other entries hold. A
            // missing standard or stock price becomes -1, and the parsed stock price string is
            // what goes into setunitQuantity.
            masterUnit.setUnitPrice(skuCombine.getStandardPrice() == null ? -1 : Double.parseDouble(skuCombine.getStandardPrice()));
            masterUnit.setunitQuantity(skuCombine.getStockPrice() == null ? -1 : Double.parseDouble(skuCombine.getStockPrice()));
        }
        return masterUnit;
    }

    public void transferSkuToWareHouse() {
        //计算每个sku的总价
        if (null != this.skuCombines && this.skuCombines.size() > 0) {
            // Each entry's stockTotalPrice is set before the regrouping below, including entries
            // that have no warehouses.
            for (int i = 0; i < this.skuCombines.size(); i++) {
                ItemSkuCombine skuCombine = this.skuCombines.get(i);
                // costKeep selects how the total is computed. Entries with any value other than 1
                // or 2 keep their current stockTotalPrice, which is 0 on a new entry.
                if (skuCombine.costKeep == 1) {//按统一进货价乘以各仓库数量之和计算总价
                    double quantity = 0;
                    if (skuCombine.wareHouseList != null && skuCombine.wareHouseList.size() > 0) {
                        for (int j = 0; j < skuCombine.wareHouseList.size(); j++) {
                            // Uses the warehouse-reported stock quantity, not the batch quantities
                            // that the later pass sums.
                            quantity += skuCombine.wareHouseList.get(j).getStockQuantity();
                        }
                    }
                    // Example: stockPrice "2.5" with warehouse stock 4 and 6 gives 2.5 × 10 = 25.
                    // A null price gives 0 rather than throwing.
                    skuCombine.stockTotalPrice = skuCombine.stockPrice == null ? 0 : quantity * Double.parseDouble(skuCombine.stockPrice);
                } else if (skuCombine.costKeep == 2) {//取每个批次的进货价*个数相加
                    double quantity = 0;
                    if (skuCombine.wareHouseList != null && skuCombine.wareHouseList.size() > 0) {
                        for (int j = 0; j < skuCombine.wareHouseList.size(); j++) {
                            // A null or empty batch list adds nothing, so an entry with no batches
                            // anywhere ends with a total of 0.
                            ArrayList<BatchListItem> batchLists = skuCombine.wareHouseList.get(j).batchListItems;
                            if (batchLists != null && batchLists.size() > 0) {
                                for (int k = 0; k < batchLists.size(); k++) {
                                    // Each batch adds its own price times its own quantity;
                                    // batches of 2 at 3 and 1 at 5 give 11. The entry-level
                                    // stockPrice is not used in this mode.
                                    quantity += batchLists.get(k).stockPrice * batchLists.get(k).quantity;
                                }
                            }
                        }
                    }
                    skuCombine.stockTotalPrice = quantity;
                }
            }
        }


        // A new list is built on every call and replaces the previous one at the end, so results
        // from earlier calls are never merged into it.
        List<ItemWareHouseCombine> wareHouseCombines = new ArrayList<>();
        // With no entries an empty list, not null, is stored.
        if (skuCombines == null || skuCombines.size() == 0) {
            setItemWareHouseCombines(wareHouseCombines);
            return;
        }
        for (int skuIndex = 0; skuIndex < skuCombines.size(); skuIndex++) {
            ItemSkuCombine skuCombine = skuCombines.get(skuIndex);
            List<WareHouse> skuWareHouseList = skuCombine.getWareHouseList();
            // Entries without warehouses add nothing to the per-warehouse view.
            if (skuWareHouseList == null || skuWareHouseList.size() == 0)
                continue;
            for (int skuWareHouseIndex = 0; skuWareHouseIndex < skuWareHouseList.size(); skuWareHouseIndex++) {
                // Warehouse rows are visited entry by entry in list order, so warehouse entries
                // appear in the order their ids are first met. Entry A in W2 and W1, then entry B
                // in W3, gives W2, W1, W3.
                WareHouse skuWareHouse = skuWareHouseList.get(skuWareHouseIndex);
                // The first row creates the first warehouse entry. Here the warehouse's batch list
                // is copied into a new list.
                if (wareHouseCombines.size() == 0) {//仓库列表中没有数据，直接创建
                    ItemWareHouseCombine wareHouseCombine = new ItemWareHouseCombine();
                    wareHouseCombine.setWareHouseId(skuWareHouse.wareHouseId);
                    // The warehouse entry is labelled with the name of the SKU that created it.
                    // Later SKUs merged into the same warehouse do not change this label.
                    wareHouseCombine.setSkuCombineName(skuCombine.getSkuName());
                    wareHouseCombine.setWareHouseName(skuWareHouse.wareHouseName);
                    List<ItemWareHouseSkuItem> skuItemList = new ArrayList<>();
                    ItemWareHouseSkuItem skuItem = new ItemWareHouseSkuItem();
                    skuItem.setQuantity(skuWareHouse.getStockQuantity());
                    skuItem.setSkuId(skuCombine.getInventoryId());
                    skuItem.setSkuName(skuCombine.getSkuName());
                    // -1 marks a missing price. The same null check and parse appear in all three
                    // row-building paths, so a change to one has to be made in all of them.
                    skuItem.setStandPrice(skuCombine.getStandardPrice() == null ? -1 : Double.parseDouble(skuCombine.getStandardPrice()));
                    skuItem.setStockPrice(skuCombine.getStockPrice() == null ? -1 : Double.parseDouble(skuCombine.getStockPrice()));
                    skuItem.setBatchListItems(skuWareHouse.batchListItems == null ? new ArrayList<BatchListItem>() : new ArrayList<BatchListItem>(skuWareHouse.batchListItems));
                    // The row gets the entry's assistant unit list itself, not a copy, so a change
                    // to one shows in the other.
                    skuItem.setAssistUnits(skuCombine.assistUnit);
                    skuItemList.add(skuItem);
                    wareHouseCombine.setSkuItems(skuItemList);
                    wareHouseCombines.add(wareHouseCombine);
                } else {//仓库列表有数据先判断仓库是否存在，存在则判断sku集合列表是否存在，不存在则创建，存在则累加
                    boolean isExist = false;
                    for (int combineIndex = 0; combineIndex < wareHouseCombines.size(); combineIndex++) {
                        ItemWareHouseCombine wareHouseCombine = wareHouseCombines.get(combineIndex);
                        // Warehouses match by id only. A later row with the same id but a
                        // different name joins the existing entry, and the first name is kept.
                        if (wareHouseCombine.getWareHouseId() == skuWareHouse.wareHouseId) {
                            List<ItemWareHouseSkuItem> skuItemList = wareHouseCombine.getSkuItems();
                            boolean isFilter = false;
                            for (int i = 0; i < skuItemList.size(); i++) {
                                ItemWareHouseSkuItem skuItem = skuItemList.get(i);
                                // The same inventory id appearing twice in one warehouse is folded
                                // into one row: stock quantities add and the batch lists are
                                // appended.
                                if (skuItem.getSkuId() == skuCombine.getInventoryId()) {
                                    skuItem.setQuantity(skuItem.getQuantity() + skuWareHouse.getStockQuantity());
                                    if (skuWareHouse.batchListItems != null)
                                        skuItem.batchListItems.addAll(skuWareHouse.batchListItems);
                                    isFilter = true;
                                    break;
                                }
                            }
                            //sku不存在，相同的仓库里插入不同的sku
                            if (!isFilter) {
                                ItemWareHouseSkuItem skuItem = new ItemWareHouseSkuItem();
                                skuItem.setQuantity(skuWareHouse.getStockQuantity());
                                ArrayList<BatchListItem> warehouseBatchLists = skuWareHouse.batchListItems;
                                ArrayList<BatchListItem> batchLists = new ArrayList<>();//当前sku对应的当前仓库的批次
                                // The loop copies the list element by element. The BatchListItem
                                // objects themselves are still shared with the WareHouse.
                                for (int warehouseBatchListIndex = 0; warehouseBatchLists != null && warehouseBatchListIndex < warehouseBatchLists.size(); warehouseBatchListIndex++) {
                                    batchLists.add(warehouseBatchLists.get(warehouseBatchListIndex));
                                }
                                skuItem.setBatchListItems(batchLists);
                                skuItem.setSkuId(skuCombine.inventoryId);
                                skuItem.setSkuName(skuCombine.skuName);
                                skuItem.setStandPrice(skuCombine.getStandardPrice() == null ? -1 : Double.parseDouble(skuCombine.getStandardPrice()));
                                skuItem.setStockPrice(skuCombine.getStockPrice() == null ? -1 : Double.parseDouble(skuCombine.getStockPrice()));
                                skuItem.setAssistUnits(skuCombine.assistUnit);
                                skuItemList.add(skuItem);
                                wareHouseCombine.setSkuItems(skuItemList);
                            }
                            // The search stops at the first warehouse entry with this id, so a row
                            // is never added to two warehouse entries.
                            isExist = true;
                            break;
                        }
                    }
                    // No entry had this warehouse id, so a new warehouse entry is appended in the
                    // same form as in the first-row case.
                    if (!isExist) {
                        ItemWareHouseCombine wareHouseCombine = new ItemWareHouseCombine();
                        wareHouseCombine.setWareHouseId(skuWareHouse.wareHouseId);
                        wareHouseCombine.setSkuCombineName(skuCombine.getSkuName());
                        wareHouseCombine.setWareHouseName(skuWareHouse.wareHouseName);
                        List<ItemWareHouseSkuItem> skuItemList = new ArrayList<>();
                        ItemWareHouseSkuItem skuItem = new ItemWareHouseSkuItem();
                        skuItem.setQuantity(skuWareHouse.getStockQuantity());
                        ArrayList<BatchListItem> warehouseBatchLists = skuWareHouse.batchListItems;
                        ArrayList<BatchListItem> batchLists = new ArrayList<>();//当前sku对应的当前仓库的批次
                        for (int warehouseBatchListIndex = 0; warehouseBatchLists != null && warehouseBatchListIndex < warehouseBatchLists.size(); warehouseBatchListIndex++) {
                            batchLists.add(warehouseBatchLists.get(warehouseBatchListIndex));
                        }
                        skuItem.setBatchListItems(batchLists);
                        skuItem.setSkuId(skuCombine.getInventoryId());
                        skuItem.setSkuName(skuCombine.getSkuName());
                        skuItem.setStandPrice(skuCombine.getStandardPrice() == null ? -1 : Double.parseDouble(skuCombine.getStandardPrice()));
                        skuItem.setStockPrice(skuCombine.getStockPrice() == null ? -1 : Double.parseDouble(skuCombine.getStockPrice()));
                        skuItem.setAssistUnits(skuCombine.assistUnit);
                        skuItemList.add(skuItem);
                        wareHouseCombine.setSkuItems(skuItemList);
                        wareHouseCombines.add(wareHouseCombine);
                    }
                }
            }
        }
        // This pass replaces every quantity set above. Each row's quantity becomes the sum of its
        // batch quantities, so the warehouse-reported stock only survives through the batches.
        if (wareHouseCombines.size() != 0) {//按批次数量重新计算每个仓库中各sku的数量
            for (int i = 0; i < wareHouseCombines.size(); i++) {
                ItemWareHouseCombine wareHouseCombine = wareHouseCombines.get(i);
                List<ItemWareHouseSkuItem> skuItems = wareHouseCombine.skuItems;
                // skuItems is never null here, because every warehouse entry is created with a
                // one-row list.
                if (skuItems.size() > 0) {
                    for (int j = 0; j < skuItems.size(); j++) {
                        ItemWareHouseSkuItem skuItem = skuItems.get(j);
                        ArrayList<BatchListItem> batchLists = skuItem.batchListItems;
                        // A row with no batches ends at 0 even when its warehouse reported stock.
                        if (batchLists == null || batchLists.size() == 0) {
                            skuItem.quantity = 0;
                        } else {
                            double quantity = 0;
                            // Example: batches of 3 and 4.5 give 7.5, replacing a summed warehouse
                            // stock of, say, 10.
                            for (int batchList = 0; batchList < batchLists.size(); batchList++) {
                                quantity += batchLists.get(batchList).quantity;
                            }
                            skuItem.quantity = quantity;
                        }
                    }
                }
            }
        }
        // Stored only after the quantities are final, so readers never see the merged stock
        // values.
        setItemWareHouseCombines(wareHouseCombines);
    }

    /**
     * Derived list. Gson sets fields by reflection without calling setSkuCombines, so after
     * parsing it stays null, unless the JSON carried it, until transferSkuToWareHouse or
     * setSkuCombines runs.
     */
    private List<ItemWareHouseCombine> itemWareHouseCombines;

    /**
     * Runs no transfer, so itemWareHouseCombines stays null until setSkuCombines or
     * transferSkuToWareHouse is called.
     */
    public InventoryItemResult() {

    }

    public List<ItemWareHouseCombine> getItemWareHouseCombines() {
        return itemWareHouseCombines;
    }

    /**
     * Replaces the derived list directly; a later setSkuCombines or transfer call overwrites it.
     */
    public void setItemWareHouseCombines(List<ItemWareHouseCombine> itemWareHouseCombines) {
        this.itemWareHouseCombines = itemWareHouseCombines;
    }

    public boolean isShelves() {
        return shelves;
    }

    public void setShelves(boolean shelves) {
        this.shelves = shelves;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    /**
     * Changing the total does not touch the per-SKU or per-warehouse quantities.
     */
    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public List<ItemSkuCombine> getSkuCombines() {
        return skuCombines;
    }

    public void setSkuCombines(List<ItemSkuCombine> skuCombines) {

        // Assigning and then transferring keeps itemWareHouseCombines in step with the new list.
        // Passing null stores an empty warehouse list.
        this.skuCombines = skuCombines;
        transferSkuToWareHouse();
    }

    @Override
    public String toString() {
        return "InventoryItemResult{" +
                "productId=" + productId +
                ", productName='" + productName + '\'' +
                ", totalQuantity=" + totalQuantity +
                ", productNumber='" + productNumber + '\'' +
                ", productCode='" + productCode + '\'' +
                ", skuCombines=" + skuCombines +
                ", itemWareHouseCombines=" + itemWareHouseCombines +
                '}';
    }

    /**
     * One warehouse in the derived view, holding one row per distinct SKU inventory id stocked
     * there. It is built by transferSkuToWareHouse, and its skuCombineName is the name of
     * whichever SKU created it. Being a non-static inner class, it needs an enclosing
     * InventoryItemResult to be constructed.
     */
    public class ItemWareHouseCombine {
        private long wareHouseId;
        private String wareHouseName;
        private String skuCombineName;
        /**
         * Built as an ArrayList and extended in place during merging. The same list object is what
         * getSkuItems hands out.
         */
        private List<ItemWareHouseSkuItem> skuItems;

        public ItemWareHouseCombine(long wareHouseId, String wareHouseName, String skuCombineName, List<ItemWareHouseSkuItem> skuItems) {
            this.wareHouseId = wareHouseId;
            this.wareHouseName = wareHouseName;
            this.skuCombineName = skuCombineName;
            this.skuItems = skuItems;
        }

        public ItemWareHouseCombine() {

        }

        public long getWareHouseId() {
            return wareHouseId;
        }

        public void setWareHouseId(long wareHouseId) {
            this.wareHouseId = wareHouseId;
        }

        public String getWareHouseName() {
            return wareHouseName;
        }

        public void setWareHouseName(String wareHouseName) {
            this.wareHouseName = wareHouseName;
        }

        public String getSkuCombineName() {
            return skuCombineName;
        }

        public void setSkuCombineName(String skuCombineName) {
            this.skuCombineName = skuCombineName;
        }

        public List<ItemWareHouseSkuItem> getSkuItems() {
            return skuItems;
        }

        public void setSkuItems(List<ItemWareHouseSkuItem> skuItems) {
            this.skuItems = skuItems;
        }

        @Override
        public String toString() {
            return "ItemWareHouseCombine{" +
                    "wareHouseId=" + wareHouseId +
                    ", wareHouseName='" + wareHouseName + '\'' +
                    ", productName='" + skuCombineName + '\'' +
                    ", skuItems=" + skuItems +
                    '}';
        }
    }

    /**
     * One SKU of the product as read from the "inventory_list" array: prices as strings, stock per
     * warehouse, assistant units and the costing mode. transferSkuToWareHouse reads its warehouses
     * and batches and writes stockTotalPrice back into it.
     */
    public class ItemSkuCombine {
        @SerializedName("inventory_id")
        private long inventoryId;
        @SerializedName("sku_name")
        private String skuName;
        /**
         * Prices are kept as strings and parsed with Double.parseDouble wherever numbers are
         * needed. A null price becomes -1 in rows and 0 in the costKeep 1 total.
         */
        @SerializedName("standard_price")
        private String standardPrice;
        @SerializedName("stock_price")
        private String stockPrice;
        @SerializedName("master_unit")
        private String masterUnit;
        /**
         * Kept as read; the warehouse regrouping never reads it.
         */
        @SerializedName("quantity")
        private double quantity;
        @SerializedName("shelves")
        private boolean isShelved;
        @SerializedName("assist_unit_list")
        private List<Unit> assistUnit;
        @SerializedName("warehouse_list")
        private List<WareHouse> wareHouseList;

        @SerializedName("product_number")
        public String goodsNumber;
        @SerializedName("product_code")
        public String barcode;
        @SerializedName("purchase_price")
        private String purchasePrice;
        /**
         * Consulted by getIsSkuCombine only when the list holds exactly one entry.
         */
        @SerializedName("no_sku_flag")
        public boolean noSkuFlag = false;
        //保质期
        @SerializedName("guarantee_period_type")
        public int guaranteeType = -1;
        @SerializedName("guarantee_period")
        public int guaranteePeriod = -1;

        @SerializedName("stock_price_range")
        private String stockPriceRange;//进货价范围

        @SerializedName("cost_keep")
        public int costKeep;

        @SerializedName("hasStockPrice")
        public boolean hasStockPrice;//是否有进货价


        /**
         * Written by transferSkuToWareHouse from warehouse or batch data according to costKeep.
         */
        public double stockTotalPrice = 0;//多规格在各仓库中当前规格总价

        public ItemSkuCombine() {
        }

        public ItemSkuCombine(long inventoryId, String skuName, String standardPrice, String stockPrice, String masterUnit, double quantity, boolean isShelved, List<Unit> assistUnit, List<WareHouse> wareHouseList) {
            this.inventoryId = inventoryId;
            this.skuName = skuName;
            this.standardPrice = standardPrice;
            this.stockPrice = stockPrice;
            this.masterUnit = masterUnit;
            this.quantity = quantity;
            this.isShelved = isShelved;
            this.assistUnit = assistUnit;
            this.wareHouseList = wareHouseList;
        }

        /*===========================================商品规格辅助单位动态获取数量计算start===========================================================*/
        //辅助单位动态数量，结果为集合形式
        public List<String> getAssistantUnitsQuantityList(double assistantUnitQuantity) {
            // For each assistant unit with a fixed, non-zero conversion, the input is scaled by
            // the assistant-to-master ratio. With 1 assistant per 12 master and an input of 24,
            // the entry is 2, formatted by doubleFormat2 and followed by the unit name. Null
            // units, units without fixed conversion and a zero master quantity are skipped, so the
            // list can be shorter than assistUnit or empty, but is never null.
            List<String> assistantUnitsQuantity = new ArrayList<>();
            if (this.assistUnit != null && this.assistUnit.size() > 0) {
                int size = this.assistUnit.size();
                for (int i = 0; i < size; i++) {
                    Unit unit = this.assistUnit.get(i);
                    if (unit == null)
                        continue;
                    if (!unit.isHasFixedConversion())
                        continue;
                    if (unit.getConversionMasterQuantity() == 0)//防止除0时问题
                        continue;
                    double quantity = unit.getConversionAssistantQuantity() * assistantUnitQuantity / unit.getConversionMasterQuantity();
                    assistantUnitsQuantity.add(DecimalFormatUtil.doubleFormat2(quantity) + unit.getUnitName());
                }
            }
            return assistantUnitsQuantity;
        }

        //得到辅助单位动态数量，结果为String形式
        public String getAssistantUnitsQuantity(double assistantUnitQuantity) {
            // Joins the entries with "/" and no trailing separator, so entries X and Y become
            // "X/Y". If no unit is usable, the result is an empty string.
            StringBuilder assistantUnitsQuantityBuilder = new StringBuilder();
            List<String> assistantUnitsQuantityList = getAssistantUnitsQuantityList(assistantUnitQuantity);
            if (assistantUnitsQuantityList != null && assistantUnitsQuantityList.size() > 0) {
                int size = assistantUnitsQuantityList.size();
                for (int i = 0; i < size; i++) {
                    assistantUnitsQuantityBuilder.append(assistantUnitsQuantityList.get(i)).append("");
                    if (i != size - 1)
                        assistantUnitsQuantityBuilder.append("/");
                }
            }

            return assistantUnitsQuantityBuilder.toString();
        }
        /*===========================================商品规格辅助单位动态获取数量计算end===========================================================*/

        public int getCostKeep() {
            return costKeep;
        }

        public void setCostKeep(int costKeep) {
            this.costKeep = costKeep;
        }

        public String getStockPriceRange() {
            return stockPriceRange;
        }

        public void setStockPriceRange(String stockPriceRange) {
            this.stockPriceRange = stockPriceRange;
        }

        public boolean isHasStockPrice() {
            return hasStockPrice;
        }

        public void setHasStockPrice(boolean hasStockPrice) {
            this.hasStockPrice = hasStockPrice;
        }

        public double getStockTotalPrice() {
            return stockTotalPrice;
        }

        public void setStockTotalPrice(double stockTotalPrice) {
            this.stockTotalPrice = stockTotalPrice;
        }

        public int getGuaranteeType() {
            return guaranteeType;
        }

        public void setGuaranteeType(int guaranteeType) {
            this.guaranteeType = guaranteeType;
        }

        public int getGuaranteePeriod() {
            return guaranteePeriod;
        }

        public void setGuaranteePeriod(int guaranteePeriod) {
            this.guaranteePeriod = guaranteePeriod;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public boolean isNoSkuFlag() {
            return noSkuFlag;
        }

        public void setNoSkuFlag(boolean noSkuFlag) {
            this.noSkuFlag = noSkuFlag;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public long getInventoryId() {
            return inventoryId;
        }

        public void setInventoryId(long inventoryId) {
            this.inventoryId = inventoryId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getStandardPrice() {
            return standardPrice;
        }

        public void setStandardPrice(String standardPrice) {
            this.standardPrice = standardPrice;
        }

        public String getStockPrice() {
            return stockPrice;
        }

        public void setStockPrice(String stockPrice) {
            this.stockPrice = stockPrice;
        }

        public String getMasterUnit() {
            return masterUnit;
        }

        public void setMasterUnit(String masterUnit) {
            this.masterUnit = masterUnit;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public boolean isShelved() {
            return isShelved;
        }

        public void setShelved(boolean shelved) {
            isShelved = shelved;
        }


        public List<Unit> getAssistUnit() {
            return assistUnit;
        }

        public void setAssistUnit(List<Unit> assistUnit) {
            this.assistUnit = assistUnit;
        }

        public List<WareHouse> getWareHouseList() {
            return wareHouseList;
        }

        public void setWareHouseList(List<WareHouse> wareHouseList) {
            this.wareHouseList = wareHouseList;
        }

        @Override
        public String toString() {
            return "ItemSkuCombine{" +
                    "inventoryId=" + inventoryId +
                    ", skuName='" + skuName + '\'' +
                    ", standardPrice=" + standardPrice +
                    ", stockPrice=" + stockPrice +
                    ", masterUnit='" + masterUnit + '\'' +
                    ", quantity=" + quantity +
                    ", isShelved=" + isShelved +
                    ", assistUnit=" + assistUnit +
                    ", wareHouseList=" + wareHouseList +
                    '}';
        }

        public boolean isMasterUnitIsDefaultSaleUnit() {
            // With no assistant units the master unit is the default sale unit. Otherwise it is
            // only when no non-null assistant unit reports isDefaultSaleUnit, so units flagged
            // false and true give false.
            if (assistUnit == null || assistUnit.size() == 0) {
                return true;
            } else {
                boolean isMasterUnit = true;
                for (int i = 0; i < assistUnit.size(); i++) {
                    if (assistUnit.get(i) != null) {
                        isMasterUnit = isMasterUnit && !assistUnit.get(i).isDefaultSaleUnit();
                    }
                }
                return isMasterUnit;

            }
        }
    }

    /**
     * One SKU's stock in one warehouse in the derived view. Its quantity ends as the sum of its
     * batch quantities, and its prices are parsed numbers with -1 for a missing value. Its
     * assistUnits is the same list object as its ItemSkuCombine's assistUnit.
     */
    public class ItemWareHouseSkuItem {
        private long skuId;
        private String skuName;
        private double standPrice;
        private double stockPrice;
        private double quantity;

        /**
         * A list of its own for each row, created in transferSkuToWareHouse, though the
         * BatchListItem elements are shared with the source WareHouse.
         */
        private ArrayList<BatchListItem> batchListItems;
        //辅助单位信息
        private List<Unit> assistUnits;

        /**
         * Leaves batchListItems and assistUnits null. Both the assistant-unit methods and the
         * batch-sum pass in transferSkuToWareHouse treat null as empty.
         */
        public ItemWareHouseSkuItem(long skuId, String skuName, double standPrice, double stockPrice, double quantity) {
            this.skuId = skuId;
            this.skuName = skuName;
            this.standPrice = standPrice;
            this.stockPrice = stockPrice;
            this.quantity = quantity;
        }

        public ItemWareHouseSkuItem() {

        }

        /*===========================================商品规格辅助单位动态获取数量计算start===========================================================*/
        //辅助单位动态数量，结果为集合形式
        public List<String> getAssistantUnitsQuantityList(double assistantUnitQuantity) {
            // Same calculation as ItemSkuCombine.getAssistantUnitsQuantityList, over this row's
            // assistUnits; an input of 7.5 with 1 assistant per 5 master gives 1.5. The two copies
            // must change together to give matching text.
            List<String> assistantUnitsQuantity = new ArrayList<>();
            if (this.assistUnits != null && this.assistUnits.size() > 0) {
                int size = this.assistUnits.size();
                for (int i = 0; i < size; i++) {
                    Unit unit = this.assistUnits.get(i);
                    if (unit == null)
                        continue;
                    if (!unit.isHasFixedConversion())
                        continue;
                    if (unit.getConversionMasterQuantity() == 0)//防止除0时问题
                        continue;
                    double quantity = unit.getConversionAssistantQuantity() * assistantUnitQuantity / unit.getConversionMasterQuantity();
                    assistantUnitsQuantity.add(DecimalFormatUtil.doubleFormat2(quantity) + unit.getUnitName());
                }
            }
            return assistantUnitsQuantity;
        }

        //得到辅助单位动态数量，结果为String形式
        public String getAssistantUnitsQuantity(double assistantUnitQuantity) {
            // Same "/" joining as in ItemSkuCombine; if no unit is usable, the result is an empty
            // string.
            StringBuilder assistantUnitsQuantityBuilder = new StringBuilder();
            List<String> assistantUnitsQuantityList = getAssistantUnitsQuantityList(assistantUnitQuantity);
            if (assistantUnitsQuantityList != null && assistantUnitsQuantityList.size() > 0) {
                int size = assistantUnitsQuantityList.size();
                for (int i = 0; i < size; i++) {
                    assistantUnitsQuantityBuilder.append(assistantUnitsQuantityList.get(i)).append("");
                    if (i != size - 1)
                        assistantUnitsQuantityBuilder.append("/");
                }
            }

            return assistantUnitsQuantityBuilder.toString();
        }
        /*===========================================商品规格辅助单位动态获取数量计算end===========================================================*/

        public ArrayList<BatchListItem> getBatchListItems() {
            return batchListItems;
        }

        public void setBatchListItems(ArrayList<BatchListItem> batchListItems) {
            this.batchListItems = batchListItems;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public List<Unit> getAssistUnits() {
            return assistUnits;
        }

        public void setAssistUnits(List<Unit> assistUnits) {
            this.assistUnits = assistUnits;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public double getStandPrice() {
            return standPrice;
        }

        public void setStandPrice(double standPrice) {
            this.standPrice = standPrice;
        }

        public double getStockPrice() {
            return stockPrice;
        }

        public void setStockPrice(double stockPrice) {
            this.stockPrice = stockPrice;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            // A value set during merging is replaced by the batch sum at the end of
            // transferSkuToWareHouse.
            this.quantity = quantity;
        }

        @Override
        public String toString() {
            return "ItemWareHouseSkuItem{" +
                    "skuId=" + skuId +
                    ", skuName='" + skuName + '\'' +
                    ", standPrice='" + standPrice + '\'' +
                    ", stockPrice='" + stockPrice + '\'' +
                    ", quantity=" + quantity +
                    '}';
        }
    }
}
