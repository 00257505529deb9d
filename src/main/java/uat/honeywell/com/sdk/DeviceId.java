/*
 * Holds the identifier used for this device. A constructor either loads an ID saved earlier in
 * HWUatStore or saves an explicitly supplied one. init prepares OpenUDIDAdapter, and getId falls
 * back to that adapter's ID when nothing was stored or supplied.
 */
package uat.honeywell.com.sdk;

import android.content.Context;

import com.honeywell.net.utils.Logger;

import uat.honeywell.com.sdk.core.HWUatStore;

/**
 * Class in charge of device ID management
 */
public class DeviceId {

    private static final String TAG = "DeviceId";

    private static final String PREFERENCE_KEY_ID_ID = "ly.count.android.api.DeviceId.id";

    /**
     * Stays null when the store has no saved ID, which makes getId use the OpenUDID fallback.
     */
    private String id;

    protected  DeviceId(HWUatStore store) {
        String id = store.getPreference(PREFERENCE_KEY_ID_ID);
        if (id != null) {
            this.id = id;
        }
    }

    /**
     * Rejects null or "" before writing, so a later instance built from the store never loads an
     * empty ID.
     */
    protected DeviceId(HWUatStore store, String id) {
        if (id == null || "".equals(id)) {
            throw new IllegalStateException("Please make sure that device ID is not null or empty");
        }
        this.id = id;
        store.setPreference(PREFERENCE_KEY_ID_ID, this.id);
    }

    /**
     * Starts an OpenUDID sync only when the library is present and not yet initialized; otherwise
     * it just logs an error and does not throw.
     */
    protected void init(Context context) {
        if (OpenUDIDAdapter.isOpenUDIDAvailable()) {
            if (!OpenUDIDAdapter.isInitialized()) {
                OpenUDIDAdapter.sync(context);
            }
        } else {
            Logger.e(TAG, "OpenUDID is not available, please make sure that you have it in your classpath");
        }
    }

    /**
     * Get ID of device, falling back to the OpenUDID if none is stored
     *
     * @return String with device ID
     */
    public String getId() {
        // The fallback value is kept in the field but is not written to the store.
        if (this.id == null) {
            id = OpenUDIDAdapter.getOpenUDID();
        }
        return id;
    }
}
