/*
 * Request body for a paged list of contact pay and receive bills. It carries a shop id, a search
 * string, an optional time window, a refund flag, and the page size and number. A caller can build
 * it with either constructor and then advance the page with refreshAddnumber between requests,
 * reusing the same object.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class ContactPayReceiveListInfo {
    @SerializedName("shop_id")
    public long shopId;//|店铺编号
    /**
     * Defaults to the empty string, but the six-argument constructor overwrites it with whatever
     * is passed, including null.
     */
    @SerializedName("search_string")
    public String searchString = "";//|账单编号||
    @SerializedName("start_time")
    public String startTime;//开始时间|“2015-01-01 00:00:00”|否
    @SerializedName("end_time")
    public String endTime;//结束时间|“2015-02-01 00:00:00”|否
    /**
     * Neither constructor sets this, so it stays 20 unless setPageLength changes it.
     */
    @SerializedName("page_length")
    public int pageLength = 20;//分页大小|20|否
    @SerializedName("page_number")
    public int pageNumber;//当前第几页|0|是
    /**
     * Stays 1 with the no-argument constructor; the six-argument constructor replaces it with the
     * caller's value.
     */
    @SerializedName("refund_flag")
    public int refundFlag = 1;//是否包括退账单|1|否

    /**
     * Keeps every initializer: searchString "", pageLength 20 and refundFlag 1. It also leaves
     * shopId and pageNumber at 0 and both times null.
     */
    public ContactPayReceiveListInfo() {
    }

    /**
     * Sets every field except pageLength, which keeps its default of 20. The time strings are
     * stored as given and are not checked against the "yyyy-MM-dd HH:mm:ss" form shown in the
     * field comments.
     */
    public ContactPayReceiveListInfo(long shopId, String searchString, String startTime, String endTime, int pageNumber, int refundFlag) {
        this.shopId = shopId;
        this.searchString = searchString;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageNumber = pageNumber;
        this.refundFlag = refundFlag;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPageLength() {
        return pageLength;
    }

    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(int refundFlag) {
        this.refundFlag = refundFlag;
    }

    /**
     * 增加页码
     */
    public void refreshAddnumber() {
        // Bumps the page by one with no upper bound; for example, 0 becomes 1, and 1 becomes 2 on
        // the next call.
        pageNumber += 1;
    }
}
