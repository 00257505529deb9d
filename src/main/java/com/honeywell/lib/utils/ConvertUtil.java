package com.honeywell.lib.utils;

/**
 * Safe conversions from text.
 */
public class ConvertUtil {

    /**
     * Parses str as a double; null, empty or non-numeric text gives defaultValue.
     */
    public static double convertToDouble(String str, int defaultValue) {
        if (str == null || str.trim().length() == 0) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
