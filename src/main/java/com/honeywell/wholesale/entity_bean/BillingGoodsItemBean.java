/*
 * Describes one product line of a bill as Gson reads and writes it: the product, a list of SKU
 * entries, and for each SKU a list of warehouse entries that carry batches and assist units.
 * Prices and units are taken from the entries below: getGoodsTotalPrice adds the totalPrice of
 * each SKU entry. getMasterUnit takes the first SKU entry, whose own getMasterUnit pairs its sale
 * price with the unit name of its first warehouse entry. Defaults set in field initializers, such
 * as discount 100 and preSaleDetailId -1, stay in place for keys absent from the JSON, since Gson
 * can use the no-argument constructors.
 */
package com.honeywell.wholesale.entity_bean;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;

import java.util.ArrayList;

public class BillingGoodsItemBean {

    @SerializedName("cost_keep")
    private int costKeep;
    @SerializedName("product_id")
    private long goodsId;
    @SerializedName("product_name")
    private String goodsName;
    @SerializedName("sale_sku_list")
    private ArrayList<OrderGoodsSkuCombineItem> goodsSkuCombineItems;

    public BillingGoodsItemBean() {
    }

    public BillingGoodsItemBean(long goodsId, String goodsName, ArrayList<OrderGoodsSkuCombineItem> goodsSkuCombineItems) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsSkuCombineItems = goodsSkuCombineItems;
    }

    /**
     * Adds the totalPrice of each SKU entry; an empty list gives 0, and entries of 10.0 and 4.5
     * give 14.5. The SKU list must be non-null, since the loop reads its size without a check.
     */
    public double getGoodsTotalPrice() {
        double billingGoodsTotalPrice = 0;
        for (int i = 0; i < goodsSkuCombineItems.size(); i++) {
            billingGoodsTotalPrice += goodsSkuCombineItems.get(i).totalPrice;
        }
        return billingGoodsTotalPrice;
    }

    /**
     * Returns the first SKU entry's master unit, or a freshly constructed Unit when the SKU list
     * is null or empty. Both paths build a new Unit, so the result is never null.
     */
    public Unit getMasterUnit() {
        Unit unit = new Unit();
        if (goodsSkuCombineItems != null && goodsSkuCombineItems.size() > 0) {
            unit = goodsSkuCombineItems.get(0).getMasterUnit();
            return unit;
        }
        return unit;
    }

    public int getCostKeep() {
        return costKeep;
    }

    public void setCostKeep(int costKeep) {
        this.costKeep = costKeep;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public ArrayList<OrderGoodsSkuCombineItem> getGoodsSkuCombineItems() {
        return goodsSkuCombineItems;
    }

    public void setGoodsSkuCombineItems(ArrayList<OrderGoodsSkuCombineItem> goodsSkuCombineItems) {
        this.goodsSkuCombineItems = goodsSkuCombineItems;
    }

    @Override
    public String toString() {
        return "BillingGoodsItemBean{" +
                "goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", goodsSkuCombineItems=" + goodsSkuCombineItems +
                '}';
    }

    /**
     * One SKU entry of a product line: the price, quantity and discount of one inventory item,
     * split across warehouse entries.
     */
    public static class OrderGoodsSkuCombineItem {

        @SerializedName("unit_name")
        private String unitName;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * Has no annotation, so under Gson's default naming it uses the key totalPrice; the
         * constructor does not set it, leaving 0 until it is set or read from JSON.
         */
        public double totalPrice;

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }
        /**
         * Defaults to 100; the full constructor overwrites it, and Gson overwrites it only when
         * discount is present.
         */
        @SerializedName("discount")
        private int discount = 100;

        public OrderGoodsSkuCombineItem() {
        }

        /**
         * Sets id, discount, sale price, quantity and warehouse entries; unitName and totalPrice
         * are left unset.
         */
        public OrderGoodsSkuCombineItem(long id, int discount,double salePrice, double quantity, ArrayList<OrderSkuCombineWarehouseItem> warehouseItems) {
            this.id = id;
            SalePrice = salePrice;
            this.quantity = quantity;
            this.warehouseItems = warehouseItems;
            this.discount = discount;
        }
        /**
         * Builds a new Unit on each call. Its unit price comes from SalePrice, and when a
         * warehouse entry exists, its unit name comes from the first entry's master unit name;
         * with no warehouse entries the name is not set. Changes to the returned Unit do not reach
         * this entry.
         */
        public Unit getMasterUnit(){
            Unit  unit = new Unit();
            unit.setUnitPrice(getSalePrice());
            if(warehouseItems != null && warehouseItems.size()>0) {
                OrderSkuCombineWarehouseItem orderSkuCombineWarehouseItem = warehouseItems.get(0);
                unit.setUnitName(orderSkuCombineWarehouseItem.unitName);
            }
            return unit;
        }
        @SerializedName("inventory_id")
        private long id;
        @SerializedName("standard_price")
        private double SalePrice;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(double salePrice) {
            SalePrice = salePrice;
        }

        @SerializedName("quantity")
        private double quantity;

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        @SerializedName("warehouse_sku_list")
        private ArrayList<OrderSkuCombineWarehouseItem> warehouseItems;

        public ArrayList<OrderSkuCombineWarehouseItem> getWarehouseItems() {
            return warehouseItems;
        }

        public void setWarehouseItems(ArrayList<OrderSkuCombineWarehouseItem> warehouseItems) {
            this.warehouseItems = warehouseItems;
        }

        /**
         * Labels quantity as stockQuantity and leaves out unitName, totalPrice and discount.
         */
        @Override
        public String toString() {
            return "OrderGoodsSkuCombineItem{" +
                    "id=" + id +
                    ", SalePrice='" + SalePrice + '\'' +
                    ", stockQuantity=" + quantity +
                    ", warehouseItems=" + warehouseItems +
                    '}';
        }
    }


    /**
     * One warehouse's share of a SKU entry, with its own quantity, discount, batches, assist units
     * and gift flag.
     */
    public static class OrderSkuCombineWarehouseItem {

        /**
         * Typed long here, while the SKU entry's discount is an int; both default to 100.
         */
        @SerializedName("discount")
        private long discount = 100;
        @SerializedName("warehouse_inventory_id")
        private long id;
        @SerializedName("warehouse_name")
        private String name;
        @SerializedName("warehouse_quantity")
        private double quantity;
        /**
         * Read by OrderGoodsSkuCombineItem.getMasterUnit from the first warehouse entry to name
         * the master unit.
         */
        @SerializedName("master_unitname")
        private String unitName;

        /**
         * 标识这个仓库对应的商品是否是赠品
         */
        @SerializedName("is_present")
        private boolean isPresent = false;

        /**
         * 指定使用赊销中的某个预销售唯一ID
         */
        @SerializedName("pre_sale_detail_id")
        public long preSaleDetailId = -1;

        @SerializedName("assist_unit_list")
        private ArrayList<Unit> assistList;

        public OrderSkuCombineWarehouseItem() {
        }

        /**
         * Leaves discount at 100, isPresent false, preSaleDetailId -1 and batchListItems null.
         */
        public OrderSkuCombineWarehouseItem(long id, String name, double quantity, String unitName, ArrayList<Unit> assistList) {
            this.id = id;
            this.name = name;
            this.quantity = quantity;
            this.unitName = unitName;
            this.assistList = assistList;
        }

        public boolean isPresent() {
            return isPresent;
        }

        public void setPresent(boolean present) {
            isPresent = present;
        }
        @SerializedName("batch_list")
        private ArrayList<BatchListItem> batchListItems;

        public ArrayList<BatchListItem> getBatchListItems() {
            return batchListItems;
        }

        public void setBatchListItems(ArrayList<BatchListItem> batchListItems) {
            this.batchListItems = batchListItems;
        }

        public long getDiscount() {
            return discount;
        }

        public void setDiscount(long discount) {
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

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public ArrayList<Unit> getAssistList() {
            return assistList;
        }

        public void setAssistList(ArrayList<Unit> assistList) {
            this.assistList = assistList;
        }

        /**
         * Leaves batchListItems, isPresent and preSaleDetailId out of the output.
         */
        @Override
        public String toString() {
            return "OrderSkuCombineWarehouseItem{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", quantity=" + quantity +
                    ", discount=" + discount +
                    ", unitName='" + unitName + '\'' +
                    ", assistList=" + assistList +
                    '}';
        }
    }
}
