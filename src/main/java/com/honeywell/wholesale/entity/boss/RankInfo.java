/*
 * Request parameters for a ranking query: shop, time range, paging and a type flag. Gson
 * serializes them under the keys given on each field, and callers fill them through the setters
 * before sending.
 */
package com.honeywell.wholesale.entity.boss;

import com.google.gson.annotations.SerializedName;

public class RankInfo {

    @SerializedName("shop_id")
    public int shopId;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    /**
     * Page length and page number stay 0 unless set, and those zeros are still serialized. The
     * start and end times stay null until their setters run.
     */
    @SerializedName("page_length")
    public int pageLength;
    @SerializedName("page_number")
    public int pageNumber;
    @SerializedName("typeFlag")
    public String typeFlag;

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    /**
     * The debug string shows only the start time, type flag and shop id. The end time and paging
     * values are left out.
     */
    @Override
    public String toString() {
        return "startTime " + startTime + " timeFlag " + typeFlag + " shopid" + shopId;
    }
}
