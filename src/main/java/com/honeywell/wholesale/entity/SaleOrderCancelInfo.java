/*
 * Gson body for cancelling a sale order. The three ids and orderType start at -1, saleToRefundFlag
 * at false, and cancelComment at null.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SaleOrderCancelInfo {

    @SerializedName("cancel_comment") public String cancelComment;
    @SerializedName("adjust_id") public long adjustId= -1L;
    @SerializedName("pre_sale_id") public long preSaleId = -1L;
    @SerializedName("sale_id") public long saleId = -1L;
    @SerializedName("order_type") public int orderType = -1;
    @SerializedName("sale_to_refund_flag") public boolean saleToRefundFlag = false;
}
