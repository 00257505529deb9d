/*
 * Declares an empty result type that carries no fields or behavior.
 */
package com.honeywell.wholesale.entity;

public class InventoryDetailResult {
}
