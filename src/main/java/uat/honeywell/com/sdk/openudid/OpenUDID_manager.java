package uat.honeywell.com.sdk.openudid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Keeps one id for this device in SharedPreferences: made once (from ANDROID_ID, or a random UUID
 * when that is missing or the value some old devices share) and read back on every later sync.
 */
public class OpenUDID_manager {

    private static final String PREFERENCES_NAME = "openudid_prefs";
    private static final String PREFERENCE_KEY = "openudid";

    /**
     * The ANDROID_ID a series of Android 2.2 devices all report.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static String sOpenUDID = null;

    /**
     * Reads the kept id, or makes and keeps one. Later calls do nothing.
     */
    public static synchronized void sync(Context context) {
        if (sOpenUDID != null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String id = preferences.getString(PREFERENCE_KEY, null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && androidId.length() > 0 && !BROKEN_ANDROID_ID.equals(androidId)) {
                id = androidId;
            } else {
                id = UUID.randomUUID().toString();
            }
            preferences.edit().putString(PREFERENCE_KEY, id).apply();
        }
        sOpenUDID = id;
    }

    public static synchronized boolean isInitialized() {
        return sOpenUDID != null;
    }

    /**
     * Null until sync has run.
     */
    public static synchronized String getOpenUDID() {
        return sOpenUDID;
    }

    /**
     * The kept id once sync has run; before that an id derived from the build properties, which is
     * the same on every start of the same device (and model).
     */
    public static synchronized String getUniquePsuedoID() {
        if (sOpenUDID != null) {
            return sOpenUDID;
        }
        String build = Build.BOARD + "/" + Build.BRAND + "/" + Build.DEVICE + "/" + Build.HARDWARE + "/"
                + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(build.getBytes()).toString();
    }
}
