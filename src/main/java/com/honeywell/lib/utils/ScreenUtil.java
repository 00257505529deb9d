package com.honeywell.lib.utils;

import android.content.Context;

/**
 * Screen dimensions.
 */
public class ScreenUtil {

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
