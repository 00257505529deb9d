/* Stand-in for the maker's HTTP library FastTube (com.honeywell.net), which is not published:
 * its log helper, writing to the Android log. */
package com.honeywell.net.utils;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
