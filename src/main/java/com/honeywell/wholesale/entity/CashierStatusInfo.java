package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Class: 收银员权限信息
 */

public class CashierStatusInfo {

    // 进销存
    @SerializedName("sale_flag")
    public boolean saleFlag;
    // 入库
    @SerializedName("fill_flag")
    public boolean fillFlag;
    // 单位转换
    @SerializedName("unit_convert_flag")
    public boolean unitConvertFlag;
    // 先进先出
    @SerializedName("fifo_flag")
    public boolean fifoFlag;
    // 退货
    @SerializedName("refund_flag")
    public boolean refundFlag;
    // 损耗
    @SerializedName("loss_flag")
    public boolean lossFlag;
    // 虚拟进销存
    @SerializedName("virtual_inventory_flag")
    public boolean virtualInventoryFlag;

}
