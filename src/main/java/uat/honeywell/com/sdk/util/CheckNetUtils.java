/*
 * Classifies the active network: asks ConnectivityManager for the active NetworkInfo, then maps
 * its type and, for mobile networks only, its subtype onto one of the labels in the method
 * comment.
 */
package uat.honeywell.com.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on.
 */
public class CheckNetUtils {

    /**
     * "WIFI", "2G", "3G", "4G", "5G" or "MOBILE" (a mobile network of another generation), "OTHER"
     * for another connected network (ethernet, ...), "NONE" when not connected.
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts the same as no connection.
        if (connectivityManager == null) {
            return "NONE";
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that exists but is not connected, such as one still connecting, also gives
        // "NONE".
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "NONE";
        }
        // Wi-Fi and other non-mobile types return before the switch, so the subtype is read only
        // for TYPE_MOBILE.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "OTHER";
        }
        // Subtypes are grouped by generation: NETWORK_TYPE_HSPAP returns "3G", for example, and
        // any subtype not listed, such as NETWORK_TYPE_UNKNOWN, falls through to "MOBILE".
        switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is counted with LTE as "4G".
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }
}
