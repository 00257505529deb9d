package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

/**
 * A supplier's id, with the shop it is asked for: the answer to adding a supplier and the
 * request for a supplier's detail.
 */
public class ContactSupplierIdItem {
    @SerializedName("supplier_id")
    private long supplierId;

    @SerializedName("shop_id")
    private long shopId;

    public ContactSupplierIdItem(long supplierId) {
        this.supplierId = supplierId;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
