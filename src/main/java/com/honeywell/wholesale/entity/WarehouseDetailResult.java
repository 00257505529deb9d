/*
 * Declares a result type with no fields or methods.
 */
package com.honeywell.wholesale.entity;

public class WarehouseDetailResult {
}
