/*
 * Gson-mapped trio of shop id, order type and invoice type, using the same keys as
 * PrinterSettingModelInfo.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PrinterSettingRequestInfo {
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("order_type")
    public int orderType;
    @SerializedName("invoice_type")
    public int invoiceType;
}
