package com.honeywell.wholesale.entity.entity_profile;

/**
 * A supplier of a goods item, as listed in the goods detail ("suppliers"). Nothing reads its
 * fields, so none are mapped.
 */
public class SupplierItem {
}
