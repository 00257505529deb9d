/*
 * Wraps a private list of SkuKeyItem behind a getter and setter, with no Gson key annotation, and
 * toString prints that list.
 */
package com.honeywell.wholesale.entity;

import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;

import java.util.List;

public class GlobalItemSkuQueryResult {
    private List<SkuKeyItem> skuKeyItems;

    public List<SkuKeyItem> getSkuKeyItems() {
        return skuKeyItems;
    }

    public void setSkuKeyItems(List<SkuKeyItem> skuKeyItems) {
        this.skuKeyItems = skuKeyItems;
    }

    @Override
    public String toString() {
        return "GlobalItemSkuQueryResult{" +
                "skuKeyItems=" + skuKeyItems +
                '}';
    }
}
