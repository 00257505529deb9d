package com.honeywell.wholesale.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * Resource helpers: dp to pixels, and the entries of array resources.
 */
public class ResourceUtil {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Resource ids held by an array resource (e.g. an array of drawables); 0 for an entry that is
     * no resource.
     */
    public static int[] getResourceIdArray(Resources resources, int arrayResId) {
        TypedArray typedArray = resources.obtainTypedArray(arrayResId);
        int[] ids = new int[typedArray.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return ids;
    }

    public static String[] getStringArray(Resources resources, int arrayResId) {
        return resources.getStringArray(arrayResId);
    }
}
