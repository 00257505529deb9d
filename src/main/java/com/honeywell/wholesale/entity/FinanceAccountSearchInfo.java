/*
 * Request parameters that Gson maps to snake_case keys. By default they ask for page 0 of up to
 * 1000 entries, with an empty search string, account id 305 and is_leaf true.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class FinanceAccountSearchInfo {

    @SerializedName("search_string")
    public String searchStr = "";

    @SerializedName("page_length")
    public long pageLength = 1000;

    @SerializedName("page_number")
    public long pageNumber = 0;

    @SerializedName("account_id")
    public long accountId = 305;

    @SerializedName("is_leaf")
    public boolean isLeaf = true;

}
