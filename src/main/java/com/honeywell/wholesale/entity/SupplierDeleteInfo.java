/*
 * Carries the id of one supplier to delete, serialized under the key supplier_id.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 供应商删除信息
 */

public class SupplierDeleteInfo{


    @SerializedName("supplier_id")
    public long supplierId;

}
