/*
 * Declares no fields or methods, so it serializes as an empty JSON object.
 */
package com.honeywell.wholesale.entity;

public class ConfigurationResult {
}
