/*
 * Converts dp to pixels by the screen density, rounded to nearest: 3dp at density 1.5 gives 5.
 */
package com.honeywell.lib.utils;

import android.content.Context;

/**
 * Unit conversions against the display metrics.
 */
public class ResourceUtil {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
