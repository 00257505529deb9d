/*
 * Holds the vendor result codes as string constants, so callers can compare a response code
 * against them by name.
 */
package com.honeywell.mobile.paymentsdk.paasapi;

/**
 * EFT vendor error code
 */
public class PaymentVendorErrorCode {
    /**
     * Codes are two-character strings, so they must be compared as strings: "03" would not match
     * the number 3 or the string "3".
     */
    public static final String ERROR_CODE_SUCCESS = "00";
    public static final String ERROR_CODE_DUPLICATE_TRADE = "94";
    public static final String ERROR_CODE_ORDER_NOT_EXIST = "22";
    public static final String ERROR_CODE_INVALID_AMOUNT = "13";
    public static final String ERROR_CODE_TRADE_NOT_ALLOW = "57";
    public static final String ERROR_CODE_AMOUNT_MORE_THAN_LIMIT = "61";
    public static final String ERROR_CODE_INVALID_MERCHANT = "03";
    public static final String ERROR_CODE_AMOUNT_ERROR = "64";
    /**
     * ER, FF and A7 contain letters, so these codes cannot be parsed as integers.
     */
    public static final String ERROR_CODE_CHECK_BODY_DETAIL = "ER";
    public static final String ERROR_CODE_EXCHANGE_SERVER_ERROR = "96";
    public static final String ERROR_CODE_TERMINAL_NOT_REGISTER = "97";
    public static final String ERROR_CODE_FORMAT_ERROR = "30";
    public static final String ERROR_CODE_CARD_SERVER_ERROR = "92";
    public static final String ERROR_CODE_CANNOT_FOUND_TRADE = "FF";
    public static final String ERROR_CODE_ORDER_CANNOT_FOUND = "25";
    public static final String ERROR_CODE_SECURITY_VERIFY_FAILED = "A7";
}
