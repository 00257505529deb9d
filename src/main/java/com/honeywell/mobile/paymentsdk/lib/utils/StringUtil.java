package com.honeywell.mobile.paymentsdk.lib.utils;

/**
 * String helpers of the payment SDK.
 */
public class StringUtil {

    /**
     * True for null and for the empty string; a string of blanks is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
