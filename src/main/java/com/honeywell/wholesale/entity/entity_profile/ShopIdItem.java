package com.honeywell.wholesale.entity.entity_profile;

import com.google.gson.annotations.SerializedName;

/**
 * Request scoped to one shop: just its id.
 */
public class ShopIdItem {
    @SerializedName("shop_id")
    private long shopId;

    public ShopIdItem(long shopId) {
        this.shopId = shopId;
    }
}
