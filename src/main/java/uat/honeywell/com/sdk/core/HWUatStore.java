package uat.honeywell.com.sdk.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uat.honeywell.com.sdk.net.netUtils.PreferenceUtil;

/**
 * Persistent store of the usage SDK: single values (such as the device id) and the events not yet
 * sent, kept as a JSON array, in the SDK's SharedPreferences.
 */
public class HWUatStore {

    private static final String PREFERENCE_KEY_EVENTS = "EVENTS";

    private final Context mContext;

    public HWUatStore(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getPreference(String key) {
        return PreferenceUtil.getSharedPreferencesValue(mContext, key, null);
    }

    public void setPreference(String key, String value) {
        PreferenceUtil.setSharedPreferencesValue(mContext, key, value);
    }

    /**
     * Appends an event to the events not yet sent.
     */
    public synchronized void addEvent(JSONObject event) {
        JSONArray events = getEvents();
        events.put(event);
        setPreference(PREFERENCE_KEY_EVENTS, events.toString());
    }

    /**
     * The events not yet sent, oldest first. An unreadable stored value counts as none.
     */
    public synchronized JSONArray getEvents() {
        String stored = getPreference(PREFERENCE_KEY_EVENTS);
        if (stored != null) {
            try {
                return new JSONArray(stored);
            } catch (JSONException e) {
                // dropped: nothing readable to send
            }
        }
        return new JSONArray();
    }

    /**
     * Drops the oldest count events, the ones that have been sent; events added since stay.
     */
    public synchronized void removeEvents(int count) {
        JSONArray events = getEvents();
        JSONArray rest = new JSONArray();
        for (int i = count; i < events.length(); i++) {
            rest.put(events.opt(i));
        }
        setPreference(PREFERENCE_KEY_EVENTS, rest.length() == 0 ? null : rest.toString());
    }
}
