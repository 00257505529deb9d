/*
 * Query for a paged order list. Its fields map to filter, paging and sort keys sent through Gson.
 * The constructor fills shop, page length, search text and page number, and pins supplierId to -1.
 * Every other field keeps its default: empty start and end times, order by finish_time descending,
 * and noCancel at -1.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class AllocationOrderListInfo {

    @SerializedName("search_string_order_number")
    public String searchOrderNum;
    @SerializedName("purchase_status")
    public int purchaseStatus;
    @SerializedName("finish_status")
    public int finishStatus;
    @SerializedName("cancel_status")
    public int cancelStatus;
    @SerializedName("start_time")
    public String startTime="";
    @SerializedName("end_time")
    public String endTime="";
    @SerializedName("page_length")
    public long pageLength = 20;
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("supplier_id")
    public long supplierId;
    @SerializedName("page_number")
    public long pageNumber;
    @SerializedName("search_string")
    public String searchString="";
    @SerializedName("order_by")
    public String orderby="finish_time";
    @SerializedName("desc_order")
    public boolean descOrder = true;

    //不显示已取消
    @SerializedName("no_cancel")
    public int noCancel=-1;

    /**
     * Replaces the default page length of 20 with the argument, and stores the search string as
     * given. Passing null therefore sends null instead of the empty default.
     */
    public AllocationOrderListInfo(long shopId, long pageLength,String searchString,long pageNumber){
        this.shopId = shopId;
        this.pageLength = pageLength;
        this.searchString = searchString;
        this.pageNumber = pageNumber;
        this.supplierId=-1;
    }

}
