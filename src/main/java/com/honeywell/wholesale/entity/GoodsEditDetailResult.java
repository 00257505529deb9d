package com.honeywell.wholesale.entity;

/**
 * Answer to adding or updating a goods item: the saved goods, read like a goods detail
 * (getProductId() is the saved product's id).
 */
public class GoodsEditDetailResult extends GoodsDetailResult {
}
