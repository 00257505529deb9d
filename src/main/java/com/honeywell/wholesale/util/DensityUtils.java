package com.honeywell.wholesale.util;

import android.content.Context;

/**
 * dp to pixel conversion with the screen's density.
 */
public class DensityUtils {

    public static int dip2px(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
