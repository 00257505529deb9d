/*
 * An empty entity class with no fields, constructors or methods.
 */
package com.honeywell.wholesale.entity;

public class ShopDetailResult {
}
