package com.honeywell.mobile.paymentsdk.lib.utils;

import android.util.Log;

/**
 * Logging of the payment SDK, written to the Android log.
 */
public class LogUtil {

    public enum LogLevel {
        DEBUG,
        ERROR
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * The throwable may be null; then only the message is logged.
     */
    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void log(LogLevel level, String tag, String msg) {
        if (level == LogLevel.ERROR) {
            Log.e(tag, String.valueOf(msg));
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
