/*
 * Request body for a paged inventory list query, written to JSON under the snake_case keys given
 * by each @SerializedName and read back through JsonUtil in objectFromData. A caller builds it
 * with the five-argument constructor for the first page, sets sort types or flags as needed, and
 * then calls refreshPageNumber before each further request, so the filters stay the same while
 * only page_number moves on. The sort strings start empty and both boolean flags start false until
 * a setter or a direct field write changes them.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.ui.util.JsonUtil;

public class InventoryListInfo {
    @SerializedName("warehouse_id")
    private int warehouse_id;
    @SerializedName("category_id")
    private int category_id;
    /**
     * Held as a long while page_length is an int, so the page counter can keep growing through
     * refreshPageNumber without the narrower type limiting it.
     */
    @SerializedName("page_number")
    private long page_number;
    @SerializedName("page_length")
    private int page_length;
    @SerializedName("search_string")
    private String search_string;
    @SerializedName("sort_type")
    public String sortType = "";

    @SerializedName("time_sort_type")
    public String timeSortType = "";

    @SerializedName("all_warehouse_id")
    public boolean allWarehouseId = false;

    /**
     * Has no getter or setter, so callers set this public field directly before the request is
     * sent.
     */
    @SerializedName("batch_zero_quantity_flag")
    public boolean batchZeroQuantityFlag = false;

    /**
     * Hands the whole parse to JsonUtil.fromJson with this class as the target; what comes back
     * for empty or malformed text depends on JsonUtil.
     */
    public static InventoryListInfo objectFromData(String str) {

        return JsonUtil.fromJson(str, InventoryListInfo.class);
    }

    public InventoryListInfo(int warehouse_id, int category_id, long page_number, int page_length, String search_string) {
        this.warehouse_id = warehouse_id;
        this.category_id = category_id;
        this.page_number = page_number;
        this.page_length = page_length;
        this.search_string = search_string;
        // Repeats the field initializer, so every request built here is limited to warehouse_id
        // until setAllWarehouseId(true) is called.
        this.allWarehouseId = false;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public long getPage_number() {
        return page_number;
    }

    public void setPage_number(long page_number) {
        this.page_number = page_number;
    }

    public int getPage_length() {
        return page_length;
    }

    public void setPage_length(int page_length) {
        this.page_length = page_length;
    }

    public String getSearch_string() {
        return search_string;
    }

    public void setSearch_string(String search_string) {
        this.search_string = search_string;
    }

    /**
     * Adds one to the current page with no upper bound, so calling it twice from page 1 asks for
     * page 3 next.
     */
    public void refreshPageNumber() {
        this.page_number = page_number + 1;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getTimeSortType() {
        return timeSortType;
    }

    public void setTimeSortType(String timeSortType) {
        this.timeSortType = timeSortType;
    }

    public boolean isAllWarehouseId() {
        return allWarehouseId;
    }

    public void setAllWarehouseId(boolean allWarehouseId) {
        this.allWarehouseId = allWarehouseId;
    }

    /**
     * Prints only the five constructor fields under the label GoodsListInfo; the sort types and
     * the two flags do not appear in log output.
     */
    @Override
    public String toString() {
        return "GoodsListInfo{" +
                "warehouse_id=" + warehouse_id +
                ", category_id=" + category_id +
                ", page_number='" + page_number + '\'' +
                ", page_length=" + page_length +
                ", search_string='" + search_string + '\'' +
                '}';
    }
}
