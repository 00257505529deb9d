package com.honeywell.wholesale.entity.entity_profile;

import com.honeywell.wholesale.entity.PurchaseOrderInfo;

/**
 * An extra cost on one SKU row of a purchase order detail (flow_type_id, premium_price, remark):
 * the same entry as the order-level premium item.
 */
public class PurchasePremiunItem extends PurchaseOrderInfo.PurchaseSalePremiunItem {
}
