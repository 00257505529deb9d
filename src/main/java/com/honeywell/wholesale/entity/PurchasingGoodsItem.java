/*
 * Declares an empty class, which Gson reads or writes as an empty JSON object.
 */
package com.honeywell.wholesale.entity;

public class PurchasingGoodsItem {
}
