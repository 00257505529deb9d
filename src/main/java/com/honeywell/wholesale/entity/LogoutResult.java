/*
 * Empty response type for logout, with no fields to fill.
 */
package com.honeywell.wholesale.entity;

public class LogoutResult {
}
