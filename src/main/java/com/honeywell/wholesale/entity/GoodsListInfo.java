/*
 * Carries the parameters of a paged goods-list query, each field mapped by Gson to a snake_case
 * key. Filters come in through the constructors or the setters. refreshPageNumber moves
 * page_number forward by one, so the same instance can ask for the following page.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class GoodsListInfo {

    /**
     * Defaults are stock status "0", category -1, 20 items per page starting at page 0, empty
     * search strings and shelve_id 0; sort_type has no initializer and stays null.
     */
    @SerializedName("stock_status")
    private String stockStatus = "0";
    @SerializedName("category_id")
    private long category_id = -1;
    @SerializedName("page_length")
    private long page_length = 20;
    @SerializedName("page_number")
    private long page_number = 0;
    @SerializedName("search_string")
    private String search_string = "";
    /**
     * The field named shelve_id travels under the key all_shelves.
     */
    @SerializedName("all_shelves")
    private long shelve_id = 0;
    /**
     * Null unless a constructor or setter assigns it; with Gson's default settings a null field is
     * left out of the serialized JSON.
     */
    @SerializedName("sort_type")
    private String sort_type;
    @SerializedName("product_name_search_string")
    private String productNameSearchStr = "";
    @SerializedName("time_sort_type")
    private String timeSortType = "";


    public GoodsListInfo() {

    }

    /**
     * Starting from 0, three calls make page_number 3; nothing here resets it, so a fresh search
     * needs setPage_number(0) or a new instance.
     */
    public void refreshPageNumber() {
        page_number++;
    }

    /**
     * Leaves shelve_id, productNameSearchStr and timeSortType at their initial values; stockStatus
     * is set to "0", the same as its initializer.
     */
    public GoodsListInfo(long category_id, long page_length, long page_number, String search_string, String sort_type) {
        stockStatus = "0";
        this.category_id = category_id;
        this.page_length = page_length;
        this.page_number = page_number;
        this.search_string = search_string;
        this.sort_type = sort_type;
    }

    /**
     * Same as the five-argument form but with an explicit stock status; a null search_string or
     * sort_type passed in replaces the defaults.
     */
    public GoodsListInfo(String stock_status, long category_id, long page_length, long page_number, String search_string, String sort_type) {
        this.stockStatus = stock_status;
        this.category_id = category_id;
        this.page_length = page_length;
        this.page_number = page_number;
        this.search_string = search_string;
        this.sort_type = sort_type;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public long getPage_length() {
        return page_length;
    }

    public void setPage_length(long page_length) {
        this.page_length = page_length;
    }

    public long getPage_number() {
        return page_number;
    }

    public void setPage_number(long page_number) {
        this.page_number = page_number;
    }

    public String getSearch_string() {
        return search_string;
    }

    public void setSearch_string(String search_string) {
        this.search_string = search_string;
    }

    public String getSort_type() {
        return sort_type;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public String getProductNameSearchStr() {
        return productNameSearchStr;
    }

    public void setProductNameSearchStr(String productNameSearchStr) {
        this.productNameSearchStr = productNameSearchStr;
    }

    public String getTimeSortType() {
        return timeSortType;
    }

    public void setTimeSortType(String timeSortType) {
        this.timeSortType = timeSortType;
    }

    public long getShelve_id() {
        return shelve_id;
    }

    public void setShelve_id(long shelve_id) {
        this.shelve_id = shelve_id;
    }

    @Override
    public String toString() {
        return "GoodsListInfo{" +
                "stockStatus='" + stockStatus + '\'' +
                ", category_id=" + category_id +
                ", page_length=" + page_length +
                ", page_number=" + page_number +
                ", search_string='" + search_string + '\'' +
                ", shelve_id=" + shelve_id +
                ", sort_type='" + sort_type + '\'' +
                ", productNameSearchStr='" + productNameSearchStr + '\'' +
                ", timeSortType='" + timeSortType + '\'' +
                '}';
    }
}
