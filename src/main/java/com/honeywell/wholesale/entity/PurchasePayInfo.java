/*
 * Request body pairing a purchase order id and shop id with a list of PayItem account flows for
 * Gson; toString prints all three fields.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.wholesale.entity.entity_profile.PayItem;

import java.util.ArrayList;

public class PurchasePayInfo {
    @SerializedName("purchase_summary_id") public long purchaseSummaryId;
    @SerializedName("shop_id") public long shopId;

    @SerializedName("account_flow_list")
    public ArrayList<PayItem> accountFlowList;

    @Override public String toString() {
        return "PurchasePayInfo{" +
            "purchaseSummaryId=" + purchaseSummaryId +
            ", shopId=" + shopId +
            ", accountFlowList=" + accountFlowList +
            '}';
    }
}
