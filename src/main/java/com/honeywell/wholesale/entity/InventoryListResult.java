/*
 * Response model for the paged inventory list, filled from JSON through JsonUtil with Gson-style
 * @SerializedName keys. The top level holds the total, a next-page flag and the product list; each
 * ProductListBean describes one product and holds its InventoryListbean entries, one per SKU or
 * stock line. Two derived views are built from those entries: getMasterUnit turns the first
 * entry's standard price and the product's quantity and unit name into a Unit, and getIsSkuCombine
 * decides from the entry count and the first entry's noSkuFlag whether the product has several
 * SKUs. InventoryListbean.isMasterUnitIsDefaultSaleUnit reads the assist units of a single entry.
 */
package com.honeywell.wholesale.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class InventoryListResult {

    /**
     * The server total comes in as a string, not a number, so callers must parse it themselves if
     * they need to do arithmetic on it.
     */
    @SerializedName("total")
    private String total;
    /**
     * Tells the caller whether another page exists after this one, which is what decides whether a
     * further request should be sent with the page number moved on.
     */
    @SerializedName("next_page")
    private boolean nextPage;
    @SerializedName("product_list")
    private List<ProductListBean> productList;

    public static InventoryListResult objectFromData(String str) {

        return JsonUtil.fromJson(str, InventoryListResult.class);
    }

    /**
     * Starts with an empty list instead of null, so a result built through this constructor can be
     * iterated before any product is added.
     */
    public InventoryListResult() {
        productList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference as given, so changes the caller makes to that list later
     * show up in this result too.
     */
    public InventoryListResult(String total, boolean nextPage, List<ProductListBean> productList) {
        this.total = total;
        this.nextPage = nextPage;
        this.productList = productList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    @Override
    public String toString() {
        return "InventoryListResult{" +
                "total='" + total + '\'' +
                ", nextPage=" + nextPage +
                ", productList=" + productList +
                '}';
    }

    /**
     * One product row of the list, holding its prices as range strings and its per-SKU stock
     * entries in inventoryListbeans.
     */
    public static class ProductListBean {

        @SerializedName("unit_name")
        private String unitName;
        @SerializedName("product_name")
        private String name;
        @SerializedName("pic_src")
        private String picSrc;
        @SerializedName("product_code")
        private String productCode;
        @SerializedName("product_number")
        private String productNumber;
        @SerializedName("quantity")
        private double quantity;
        /**
         * Starts at -1, so a row with no product_id key in the JSON keeps -1 instead of the int
         * default 0.
         */
        @SerializedName("product_id")
        private int productId = -1;
        @SerializedName("standard_price_range")
        private String standardPriceRange;
        @SerializedName("stock_price_range")
        private String stockPriceRange;
        private boolean isStocked;
        @SerializedName("inventory_list")
        private ArrayList<InventoryListbean> inventoryListbeans;
        @SerializedName("cost_keep")
        private int costKeep;
        @SerializedName("purchase_price_range")
        private String purchasePriceRange;

        @SerializedName("guarantee_period")
        private int guaranteePeriod;

        /**
         * The getter and setter for this field use the same spelling, guaranteePerioType, so any
         * rename has to change all three together.
         */
        @SerializedName("guarantee_period_type")
        private int guaranteePerioType;


        @SerializedName("advent")
        private int advent;

        @SerializedName("advent_type")
        private int adventType;

        public ProductListBean() {
        }

        /**
         * Leaves inventoryListbeans null, so getMasterUnit returns a Unit with no values set and
         * getIsSkuCombine returns false until setInventoryListbeans is called.
         */
        public ProductListBean(String unitName, String name, String picSrc, String productCode, String productNumber, double quantity, int productId, String standardPriceRange, String stockPriceRange) {
            this.unitName = unitName;
            this.name = name;
            this.picSrc = picSrc;
            this.productCode = productCode;
            this.productNumber = productNumber;
            this.quantity = quantity;
            this.productId = productId;
            this.standardPriceRange = standardPriceRange;
            this.stockPriceRange = stockPriceRange;
        }

        /**
         * 增加 库存批次ListBean
         */
        public ProductListBean(String unitName, String name, String picSrc, String productCode, String productNumber, double quantity, int productId, String standardPriceRange, String stockPriceRange, ArrayList<InventoryListbean> inventoryListbeans) {
            this.unitName = unitName;
            this.name = name;
            this.picSrc = picSrc;
            this.productCode = productCode;
            this.productNumber = productNumber;
            this.quantity = quantity;
            this.productId = productId;
            this.standardPriceRange = standardPriceRange;
            this.stockPriceRange = stockPriceRange;
            this.inventoryListbeans = inventoryListbeans;
        }

        public ArrayList<InventoryListbean> getInventoryListbeans() {
            return inventoryListbeans;
        }

        public void setInventoryListbeans(ArrayList<InventoryListbean> inventoryListbeans) {
            this.inventoryListbeans = inventoryListbeans;
        }

        /**
         * Always returns a new Unit, but fills it only when at least one entry exists; with a null
         * or empty list the caller gets a Unit with nothing set. The name falls back to 件 when
         * unitName is null or empty, the price comes from the first entry only, and the quantity
         * is the product total, not a per-entry value. For example, a first entry with salePrice
         * "12.5" and product quantity 40 gives price 12.5 and quantity 40.
         */
        public Unit getMasterUnit() {
            Unit unit = new Unit();
            if (inventoryListbeans != null && inventoryListbeans.size() > 0) {
                InventoryListbean inventoryListbean = inventoryListbeans.get(0);
                if (TextUtils.isEmpty(unitName))
                    unit.setUnitName("件");
                else
                    unit.setUnitName(unitName);

                // A null salePrice becomes -1 as a sign that there is no price; any other string
                // goes through Double.parseDouble, which throws NumberFormatException when the
                // text is not numeric.
                unit.setUnitPrice(inventoryListbean.salePrice == null ? -1 : Double.parseDouble(inventoryListbean.salePrice));
                unit.setunitQuantity(quantity);
            }
            return unit;
        }

        /**
         * With two or more entries the product counts as multi-SKU whatever the flags say. With
         * exactly one entry the answer is the inverse of that entry's noSkuFlag, so a single entry
         * with noSkuFlag true gives false. With a null or empty list the answer is false.
         */
        public boolean getIsSkuCombine() {
            if (inventoryListbeans != null && inventoryListbeans.size() > 0) {
                if (inventoryListbeans.size() > 1)
                    return true;
                else
                    return !inventoryListbeans.get(0).noSkuFlag;
            } else {
                return false;
            }
        }

        public String getPurchasePriceRange() {
            return purchasePriceRange;
        }

        public void setPurchasePriceRange(String purchasePriceRange) {
            this.purchasePriceRange = purchasePriceRange;
        }

        public int getCostKeep() {
            return costKeep;
        }

        public void setCostKeep(int costKeep) {
            this.costKeep = costKeep;
        }

        public int getGuaranteePeriod() {
            return guaranteePeriod;
        }

        public void setGuaranteePeriod(int guaranteePeriod) {
            this.guaranteePeriod = guaranteePeriod;
        }

        public int getGuaranteePerioType() {
            return guaranteePerioType;
        }

        public void setGuaranteePerioType(int guaranteePerioType) {
            this.guaranteePerioType = guaranteePerioType;
        }

        public int getAdvent() {
            return advent;
        }

        public void setAdvent(int advent) {
            this.advent = advent;
        }

        public int getAdventType() {
            return adventType;
        }

        public void setAdventType(int adventType) {
            this.adventType = adventType;
        }

        public boolean isStocked() {
            return isStocked;
        }

        public void setStocked(boolean stocked) {
            isStocked = stocked;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicSrc() {
            return picSrc;
        }

        public void setPicSrc(String picSrc) {
            this.picSrc = picSrc;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getStandardPriceRange() {
            return standardPriceRange;
        }

        public void setStandardPriceRange(String standardPriceRange) {
            this.standardPriceRange = standardPriceRange;
        }

        public String getStockPriceRange() {
            return stockPriceRange;
        }

        public void setStockPriceRange(String stockPriceRange) {
            this.stockPriceRange = stockPriceRange;
        }

        @Override
        public String toString() {
            return "ProductListBean{" +
                    "unitName='" + unitName + '\'' +
                    ", name='" + name + '\'' +
                    ", picSrc='" + picSrc + '\'' +
                    ", productCode='" + productCode + '\'' +
                    ", productNumber='" + productNumber + '\'' +
                    ", quantity=" + quantity +
                    ", productId=" + productId +
                    ", standardPriceRange='" + standardPriceRange + '\'' +
                    ", stockPriceRange='" + stockPriceRange + '\'' +
                    ", isStocked=" + isStocked +
                    ", inventoryListbeans=" + inventoryListbeans +
                    '}';
        }
    }

    /**
     * One SKU or stock line of a product, with public fields that callers read and write directly;
     * prices come in as strings except stockPrice.
     */
    public static class InventoryListbean {
        @SerializedName("purchase_price")
        public String purchasePrice = null;

        @SerializedName("master_unit")
        public String masterUnit;

        @SerializedName("sku_name")
        public String skuName;

        @SerializedName("inventory_virtual_quantity")
        public double inventoryVirtualQuantity;

        /**
         * Read from the standard_price key and kept as text; getMasterUnit of the owning product
         * turns the first entry's value into a number, with null giving -1.
         */
        @SerializedName("standard_price")
        public String salePrice = null;
        @SerializedName("stock_price")
        public double stockPrice;

        @SerializedName("inventory_id")
        public long inventoryId;

        /**
         * Maps the JSON key quantity, the same key the owning product row uses for its own
         * quantity field.
         */
        @SerializedName("quantity")
        public double totalQuantity;

        @SerializedName("warehouse_list")
        public ArrayList<WareHouse> wareHouses;

        @SerializedName("assist_unit_list")
        public ArrayList<Unit> assistUnit;

        @SerializedName("shelves")
        public boolean isShelved;

        @SerializedName("product_number")
        public String goodsNumber; //货号

        @SerializedName("product_code")
        public String barcode; //条码

        /**
         * Starts false, so an entry whose JSON lacks no_sku_flag is treated by getIsSkuCombine as
         * a real SKU.
         */
        @SerializedName("no_sku_flag")
        public boolean noSkuFlag = false;

        /**
         * Unlike the other keys this one is written in camel case, so the JSON has to spell it
         * exactly hasStockPrice; the constructor does not set it.
         */
        @SerializedName("hasStockPrice")
        public boolean hasStockPrice;


        /**
         * Sets every field except purchasePrice, inventoryVirtualQuantity and hasStockPrice, which
         * keep their initial values.
         */
        public InventoryListbean(String masterUnit, String skuName, String salePrice, double stockPrice, long inventoryId, double totalQuantity, ArrayList<WareHouse> wareHouses, ArrayList<Unit> assistUnit, boolean isShelved, boolean noSkuFlag, String goodsNumber, String barcode) {
            this.masterUnit = masterUnit;
            this.skuName = skuName;
            this.salePrice = salePrice;
            this.stockPrice = stockPrice;
            this.inventoryId = inventoryId;
            this.totalQuantity = totalQuantity;
            this.wareHouses = wareHouses;
            this.assistUnit = assistUnit;
            this.isShelved = isShelved;
            this.noSkuFlag = noSkuFlag;
            this.goodsNumber = goodsNumber;
            this.barcode = barcode;
        }

        @Override
        public String toString() {
            return "InventoryListbean{" +
                    "masterUnit='" + masterUnit + '\'' +
                    ", skuName='" + skuName + '\'' +
                    ", salePrice=" + salePrice +
                    ", stockPrice=" + stockPrice +
                    ", inventoryId=" + inventoryId +
                    ", totalQuantity=" + totalQuantity +
                    ", wareHouses=" + wareHouses +
                    ", assistUnit=" + assistUnit +
                    ", isShelved=" + isShelved +
                    ", noSkuFlag=" + noSkuFlag +
                    ", goodsNumber='" + goodsNumber + '\'' +
                    ", barcode='" + barcode + '\'' +
                    '}';
        }

        /**
         * 主单位是否为默认销售单位
         *
         * @return true. 没有辅助单位被设为默认销售单位
         * false. 某个辅助单位被设为默认销售单位
         */
        public boolean isMasterUnitIsDefaultSaleUnit() {
            // Once the flag turns false it stays false, since the condition needs it to be true,
            // so the loop ends up false if any non-null assist unit is the default sale unit. For
            // example, units [not default, default, not default] give true, false, false, so the
            // result is false. Null entries are skipped, and a null or empty list gives true.
            boolean isDefaultUnit = true;
            if (assistUnit != null && assistUnit.size() != 0) {
                for (int i = 0; i < assistUnit.size(); i++)
                    if (assistUnit.get(i) != null)
                        if (isDefaultUnit && !assistUnit.get(i).isDefaultSaleUnit())
                            isDefaultUnit = true;
                        else
                            isDefaultUnit = false;
            }

            return isDefaultUnit;
        }
    }
}
