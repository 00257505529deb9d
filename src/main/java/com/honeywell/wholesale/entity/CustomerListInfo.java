/*
 * Carries customer-list query fields that Gson maps to snake_case JSON keys such as
 * last_request_time and page_length. A caller builds it with either constructor and can then
 * adjust any field through setters before it is serialized. Nothing is validated, so each value is
 * written exactly as stored.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class CustomerListInfo {
    @SerializedName("last_request_time")
    private String lastRequestTime;
    @SerializedName("until_time")
    private String untilTime;
    @SerializedName("shop_id")
    private long shopId;
    @SerializedName("search_string")
    private String searchString;
    @SerializedName("page_length")
    private long pageLength;
    @SerializedName("require_deleted")
    private boolean requireDeleted;

    /**
     * Defaults are empty strings for both times and the search text, shopId -1, pageLength 0 and
     * requireDeleted true. No field is left null, so Gson, which skips null fields by default,
     * writes every key.
     */
    public CustomerListInfo(){
        lastRequestTime = "";
        untilTime = "";
        shopId = -1;
        searchString = "";
        pageLength = 0;
        requireDeleted = true;
    }

    /**
     * Stores each argument unchanged with no checks. A null string is accepted, stays null and is
     * then left out of Gson output.
     */
    public CustomerListInfo(String lastRequestTime, String untilTime, long shopId, String searchString, long pageLength, boolean requireDeleted) {
        this.lastRequestTime = lastRequestTime;
        this.untilTime = untilTime;
        this.shopId = shopId;
        this.searchString = searchString;
        this.pageLength = pageLength;
        this.requireDeleted = requireDeleted;
    }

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

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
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
     * shopId is printed inside quotes like the string fields even though it is a long. For
     * example, the defaults print as shopId='-1'.
     */
    @Override
    public String toString() {
        return "CustomerListInfo{" +
                "lastRequestTime='" + lastRequestTime + '\'' +
                ", untilTime='" + untilTime + '\'' +
                ", shopId='" + shopId + '\'' +
                ", searchString='" + searchString + '\'' +
                ", pageLength=" + pageLength +
                ", requireDeleted=" + requireDeleted +
                '}';
    }
}
