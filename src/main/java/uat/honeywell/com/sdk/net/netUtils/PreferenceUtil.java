/*
 * Reads and writes strings in one private SharedPreferences file, fetched afresh through
 * getPreferences on each call; a null value deletes the key rather than storing null.
 */
package uat.honeywell.com.sdk.net.netUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the usage SDK keeps in its own SharedPreferences file.
 */
public class PreferenceUtil {

    private static final String PREFERENCES_NAME = "HWUat";

    public static String getSharedPreferencesValue(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void setSharedPreferencesValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply writes to disk in the background, but a read right after this call already sees
        // the new value from memory.
        editor.apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
