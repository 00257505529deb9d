/*
 * Shared paging, time-range, search and sorting fields for debt list queries, mapped to snake_case
 * JSON keys and reused by the customer and supplier subclasses.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class DebtContactListInfo {

    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("page_length")
    public int pageLength;
    @SerializedName("page_number")
    public int pageNumber;
    @SerializedName("search_string")
    public String searchString;
    @SerializedName("order_by")
    public String orderBy;
    @SerializedName("sort")
    public String sort;

}
