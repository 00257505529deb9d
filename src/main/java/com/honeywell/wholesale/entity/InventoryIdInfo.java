/*
 * Carries the parameters of an inventory request, and Gson sends each field under its
 * @SerializedName key. The warehouse, transfer-in, transfer-out and customer ids start at -1L, the
 * product id at 0L, and both zero-quantity flags at false. Callers build it with no arguments or
 * with a product id and code, then set whichever ids and flags the request needs.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 盘点传参
 */

public class InventoryIdInfo {
    /**
     * Leaves every field at its declared default.
     */
    public InventoryIdInfo(){

    }

    /**
     * Sets only the product id and code, and the other fields keep their defaults.
     */
    public InventoryIdInfo(long product_id, String product_code) {
        this.product_id = product_id;
        this.product_code = product_code;
    }

    /**
     * The Java field name differs from its JSON key, and only the key appears in the request.
     */
    @SerializedName("tuning_in_warehouse_id")
    public long checkinWarehouseid = -1L;
    public long getCheckinWarehouseid() {
        return checkinWarehouseid;
    }

    public void setCheckinWarehouseid(long checkinWarehouseid) {
        this.checkinWarehouseid = checkinWarehouseid;
    }

    @SerializedName("call_out_warehouse_id")
    public long checkoutWarehouseId = -1L;
    public long getCheckoutWarehouseId() {
        return checkoutWarehouseId;
    }

    public void setCheckoutWarehouseId(long checkoutWarehouseId) {
        this.checkoutWarehouseId = checkoutWarehouseId;
    }


    @SerializedName("product_id")
    private long product_id = 0L;
    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    @SerializedName("product_code")
    private String product_code;
    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public boolean isHideZeroFlag() {
        return hideZeroFlag;
    }

    public void setHideZeroFlag(boolean hideZeroFlag) {
        this.hideZeroFlag = hideZeroFlag;
    }

    /**
     * Sent as zero_quantity_flag, so the getter name isHideZeroFlag does not match the key on the
     * wire.
     */
    @SerializedName("zero_quantity_flag")
    private boolean hideZeroFlag = false;

    /**
     * The field is public, so direct writes bypass the setter, as with the id fields.
     */
    @SerializedName("batch_zero_quantity_flag")
    public  boolean batchZeroQuantityFlag = false;

    public boolean isBatchZeroQuantityFlag() {
        return batchZeroQuantityFlag;
    }

    public void setBatchZeroQuantityFlag(boolean batchZeroQuantityFlag) {
        this.batchZeroQuantityFlag = batchZeroQuantityFlag;
    }

    @SerializedName("warehouse_id")
    public long warehouseId = -1L;
    public long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }


    @SerializedName("customer_id")
    public long customerId = -1L;
    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }


    /**
     * Prints only the product id and code, and leaves out the warehouse and customer ids and both
     * flags.
     */
    @Override
    public String toString() {
        return "InventoryIdInfo{" +
                "product_id=" + product_id +
                ", product_code='" + product_code + '\'' +
                '}';
    }
}
