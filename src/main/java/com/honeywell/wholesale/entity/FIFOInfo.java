/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.honeywell.wholesale.entity;

public class FIFOInfo {
}
