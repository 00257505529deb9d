/*
 * Empty class; it defines no fields or methods and carries no data.
 */
package com.honeywell.wholesale.entity;

public class CheckInMainResult {
}
