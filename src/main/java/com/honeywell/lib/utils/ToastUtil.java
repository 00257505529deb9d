/*
 * Shows toasts through static helpers; the resource-id variants resolve the string and then
 * delegate, and the replace path keeps the last toast in a static field.
 */
package com.honeywell.lib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts. With replace set, one shared toast is reused, so a new text replaces the one on
 * screen instead of queueing behind it.
 */
public class ToastUtil {

    /**
     * Set and read only by the replace path in show.
     */
    private static Toast sToast;

    public static void showShort(Context context, int resId) {
        showShort(context, context.getString(resId));
    }

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId, boolean replace) {
        showShort(context, context.getString(resId), replace);
    }

    public static void showShort(Context context, String text, boolean replace) {
        show(context, text, Toast.LENGTH_SHORT, replace);
    }

    public static void showLong(Context context, String text, boolean replace) {
        show(context, text, Toast.LENGTH_LONG, replace);
    }

    private static void show(Context context, String text, int duration, boolean replace) {
        if (!replace) {
            Toast.makeText(context, text, duration).show();
            return;
        }
        if (sToast != null) {
            // Cancels the toast on screen or still queued, so the new one does not wait behind it.
            sToast.cancel();
        }
        // The static field holds a toast built on the application context rather than on the
        // caller's context, which may be an Activity; the given context is used only when there is
        // no application context.
        sToast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, duration);
        sToast.show();
    }
}
