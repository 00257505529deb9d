/*
 * Extends PayListInfo with a shop_id field; toString prints the parent's text, a newline, then a
 * RefundPayInfo block with the shop id.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class RefundPayInfo extends PayListInfo {
    @SerializedName("shop_id") public long shopId;

    @Override public String toString() {
        return super.toString() +
            "\nRefundPayInfo{" +
            "shopId=" + shopId +
            '}';
    }
}
