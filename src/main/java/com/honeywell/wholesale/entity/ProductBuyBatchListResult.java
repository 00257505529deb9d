/*
 * One page of BatchListItem entries together with a total count and a boolean next_page flag.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;

import java.util.ArrayList;

public class ProductBuyBatchListResult {
    @SerializedName("total")
    public long total;
    @SerializedName("next_page")
    public boolean nextPage;
    @SerializedName("list")
    public ArrayList<BatchListItem> batchListItems;
}
