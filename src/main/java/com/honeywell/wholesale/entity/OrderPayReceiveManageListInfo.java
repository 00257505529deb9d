/*
 * Request body for a paged list of order payments or receipts, filtered by shop, time range,
 * search text and pay flag. The static factory builds the request for the first page with fixed
 * defaults. refreshPageNumber then changes this same instance, so it can be sent again for the
 * next page.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.lib.utils.TimeUtil;

public class OrderPayReceiveManageListInfo {
    @SerializedName("order_type")
    public long orderType;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("order_by")
    public String orderBy;
    @SerializedName("desc")
    public boolean desc;
    @SerializedName("page_length")
    public long pageLength;
    @SerializedName("page_number")
    public long pageNumber;
    @SerializedName("search_string")
    public String searchString;
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("pay_flag")
    public long payFlag;

    public OrderPayReceiveManageListInfo(long shopId, long orderType, String startTime, String endTime, String orderBy, boolean desc, long pageLength, long pageNumber, String searchString,long payFlag) {
        this.orderType = 7;
        this.orderBy = "first_pay_time";
        this.shopId = shopId;
        this.orderType = orderType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.orderBy = orderBy;
        this.desc = desc;
        this.pageLength = pageLength;
        this.pageNumber = pageNumber;
        this.searchString = searchString;
        this.payFlag = payFlag;
    }

    /**
     * Example: a call with (5, "abc", 1) gives order type 7, a start of "1970-1-1", an end of the
     * current date string from TimeUtil, an empty orderBy, descending order, 20 rows per page and
     * page 0.
     */
    public static OrderPayReceiveManageListInfo OrderPayReceiveManageListInfo(long shopId, String searchString,long payFlag) {
        return new OrderPayReceiveManageListInfo(shopId, 7, "1970-1-1", TimeUtil.getStringDate(), "", true, 20, 0, searchString,payFlag);
    }

    public void refreshPageNumber(){
        this.pageNumber = this.pageNumber + 1;
    }
}
