package uat.honeywell.com.sdk;

import android.content.Context;

import uat.honeywell.com.sdk.openudid.OpenUDID_manager;

/**
 * Reaches OpenUDID_manager for DeviceId.
 */
public class OpenUDIDAdapter {

    /**
     * Always true: OpenUDID_manager ships with this SDK.
     */
    public static boolean isOpenUDIDAvailable() {
        return true;
    }

    public static boolean isInitialized() {
        return OpenUDID_manager.isInitialized();
    }

    public static void sync(Context context) {
        OpenUDID_manager.sync(context);
    }

    /**
     * Null until sync has run.
     */
    public static String getOpenUDID() {
        return OpenUDID_manager.getOpenUDID();
    }
}
