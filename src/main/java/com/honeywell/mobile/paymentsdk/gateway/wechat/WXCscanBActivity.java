/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package com.honeywell.mobile.paymentsdk.gateway.wechat;

public class WXCscanBActivity {
}
