package com.honeywell.lib.utils;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log; calls without a tag log under {@link #TAG}.
 */
public class LogUtil {

    private static final String TAG = "wholesale";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs only when print is true.
     */
    public static void e(String tag, String msg, boolean print) {
        if (print) {
            e(tag, msg);
        }
    }
}
