/*
 * Declares an empty class with no fields or methods.
 */
package com.honeywell.mobile.paymentsdk.paasapi;

public class Server400ErrorEnum {
}
