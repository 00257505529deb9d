/*
 * One page of a goods list read by Gson. total arrives as a string, next_page tells whether
 * another page exists, and product_list becomes GoodItemBean objects. GoodItemBean is a non-static
 * inner class, so creating one with new needs an enclosing GoodsListResult2 instance, as in
 * outer.new GoodItemBean(...).
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsListResult2 {

    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("total")
    private String total;
    @SerializedName("next_page")
    private boolean next_page;

    @SerializedName("product_list")
    private List<GoodItemBean> goodsList;


    public List<GoodItemBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodItemBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isNext_page() {
        return next_page;
    }

    public void setNext_page(boolean next_page) {
        this.next_page = next_page;
    }

    @Override
    public String toString() {
        return "GoodsListResult2{" +
                "total='" + total + '\'' +
                ", next_page=" + next_page +
                ", goodsList=" + goodsList +
                '}';
    }

    public class GoodItemBean {
        /**
         * Boxed Long, so it stays null when product_id is missing or null in the JSON, and
         * unboxing it then throws NullPointerException.
         */
        @SerializedName("product_id")
        private Long goodId;
        @SerializedName("product_name")
        private String goodName;
        @SerializedName("unit_name")
        private String unitName;
        /**
         * Read from pic_src as a single string, unlike the pic_hd_src list that GoodsDetailResult
         * reads.
         */
        @SerializedName("pic_src")
        private String goodImageUrl;
        /**
         * Filled from standard_price_range, while the stock range comes from stock_price_range
         * rather than the purchase_price_range key used in GoodsDetailResult.
         */
        @SerializedName("standard_price_range")
        private String goodRetailPriceRange;
        @SerializedName("stock_price_range")
        private String goodStockPriceRange;
        @SerializedName("product_number")
        private String goodNumber;
        @SerializedName("product_code")
        private String goodCode;

        /**
         * Takes all eight fields in declaration order.
         */
        public GoodItemBean(Long goodId, String goodName, String unitName, String goodImageUrl,
                            String goodRetailPriceRange, String goodStockPriceRange, String goodNumber,
                            String goodCode) {
            this.goodId = goodId;
            this.goodName = goodName;
            this.unitName = unitName;
            this.goodImageUrl = goodImageUrl;
            this.goodRetailPriceRange = goodRetailPriceRange;
            this.goodStockPriceRange = goodStockPriceRange;
            this.goodNumber = goodNumber;
            this.goodCode = goodCode;
        }

        public Long getGoodId() {
            return goodId;
        }

        public void setGoodId(Long goodId) {
            this.goodId = goodId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getGoodImageUrl() {
            return goodImageUrl;
        }

        public void setGoodImageUrl(String goodImageUrl) {
            this.goodImageUrl = goodImageUrl;
        }

        public String getGoodRetailPriceRange() {
            return goodRetailPriceRange;
        }

        public void setGoodRetailPriceRange(String goodRetailPriceRange) {
            this.goodRetailPriceRange = goodRetailPriceRange;
        }

        public String getGoodStockPriceRange() {
            return goodStockPriceRange;
        }

        public void setGoodStockPriceRange(String goodStockPriceRange) {
            this.goodStockPriceRange = goodStockPriceRange;
        }

        public String getGoodNumber() {
            return goodNumber;
        }

        public void setGoodNumber(String goodNumber) {
            this.goodNumber = goodNumber;
        }

        public String getGoodCode() {
            return goodCode;
        }

        public void setGoodCode(String goodCode) {
            this.goodCode = goodCode;
        }

        @Override
        public String toString() {
            return "GoodItemBean{" +
                    "goodId=" + goodId +
                    ", goodName='" + goodName + '\'' +
                    ", unitName='" + unitName + '\'' +
                    ", goodImageUrl='" + goodImageUrl + '\'' +
                    ", goodRetailPriceRange='" + goodRetailPriceRange + '\'' +
                    ", goodStockPriceRange='" + goodStockPriceRange + '\'' +
                    ", goodNumber='" + goodNumber + '\'' +
                    ", goodCode='" + goodCode + '\'' +
                    '}';
        }
    }
}
