/*
 * Wraps one private SharedPreferences file named "Wholesale" with typed getters and setters, plus
 * helpers that clear stored fields. Each call fetches the file from the given context, so any
 * Context of the app reaches the same data. Most writers use apply, which queues the write.
 * savePrinter and the two clear helpers use commit, which writes before returning.
 */
package com.honeywell.wholesale.printer;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    /* store all information which is belong to business */
    static final String APP_NAME = "Wholesale";

    public static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(APP_NAME,
                Context.MODE_PRIVATE);
    }

    public static void removeKey(Context context, String mKey) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(mKey);
        editor.apply();
    }

    /**
     * Removes every key in the file, including the saved printer and the login fields.
     */
    public static void removeAll(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
    }

    public static void clearUserLoginInfo(Context context) {
        // Overwrites the password with an empty string instead of removing it, so getString then
        // returns "" rather than the caller's default.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("password", "");
        editor.commit();
    }

    public static void clearCarInfo(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("carModel", "");
        editor.putString("carBuyYear", "");
        editor.putString("carMilage", "");
        editor.commit();
    }


    public static void savePrinter(Context context, String printerInfo) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString("printer", printerInfo);
        editor.commit();
    }


    /**
     * Returns "" when no printer has been saved, so callers should test for empty rather than
     * null.
     */
    public static String getPrinter(Context context) {
        return getSharedPreferences(context).getString("printer", "");
    }

    public static void commitString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();

    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static void commitInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSharedPreferences(context).getInt(key, defValue);

    }

    public static void commitLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();

    }

    public static long getLong(Context context, String key, long defValue) {
        return getSharedPreferences(context).getLong(key, defValue);

    }

    public static void commitBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The value is a boxed Boolean, but since it comes from a primitive it is never null.
     */
    public static Boolean getBoolean(Context context, String key, boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);

    }

}
