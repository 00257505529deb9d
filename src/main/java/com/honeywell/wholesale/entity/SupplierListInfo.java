/*
 * Holds the request parameters for a page of suppliers, serialized by Gson under snake_case keys.
 * A caller either passes all six values to the full constructor or starts from the no-arg
 * constructor and uses setters. The two times are plain strings, so their format is whatever the
 * caller passes in. toString prints all six fields.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 供应商列表相关信息
 */

public class SupplierListInfo {

    @SerializedName(value = "last_request_time")
    private String lastRequestTime; // 上次请求数据的时间

    @SerializedName(value = "until_time")
    private String untilTime;       // 截止时间

    @SerializedName(value = "search_string")
    private String searchString; // 搜索的字符串

    @SerializedName(value = "shop_id")
    private long shopId; // 店铺ID

    /**
     * Page size for the request; nothing here checks that it is positive.
     */
    @SerializedName(value = "page_length")
    private long pageLength; // 每页显示的数量

    /**
     * Left false by the no-arg constructor, so deleted suppliers are only requested when this is
     * set explicitly.
     */
    @SerializedName(value = "require_deleted")
    private boolean requireDeleted; // 是否需要已删除的数据

    public String getLastRequestTime() {
        return lastRequestTime;
    }

    public void setLastRequestTime(String lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    public String getUntilTime() {
        return untilTime;
    }

    public void setUntilTime(String untilTime) {
        this.untilTime = untilTime;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getPageLength() {
        return pageLength;
    }

    public void setPageLength(long pageLength) {
        this.pageLength = pageLength;
    }

    public boolean isRequireDeleted() {
        return requireDeleted;
    }

    public void setRequireDeleted(boolean requireDeleted) {
        this.requireDeleted = requireDeleted;
    }

    /**
     * Arguments follow the field order. shopId and pageLength are both long, so passing them in
     * swapped order still compiles.
     */
    public SupplierListInfo(String lastRequestTime, String untilTime, String searchString,
                         long shopId, long pageLength, boolean requireDeleted) {
        this.lastRequestTime = lastRequestTime;
        this.untilTime = untilTime;
        this.searchString = searchString;
        this.shopId = shopId;
        this.pageLength = pageLength;
        this.requireDeleted = requireDeleted;
    }

    /**
     * Leaves the strings null, the numbers 0 and requireDeleted false.
     */
    public SupplierListInfo() {
    }

    @Override
    public String toString() {
        return "SupplierListInfo{" +
                "lastRequestTime='" + lastRequestTime + '\'' +
                ", untilTime='" + untilTime + '\'' +
                ", searchString='" + searchString + '\'' +
                ", shopId=" + shopId +
                ", pageLength=" + pageLength +
                ", requireDeleted=" + requireDeleted +
                '}';
    }
}
