/*
 * Asks the platform ConnectivityManager on every call whether an active network exists and is
 * connected. It keeps the application context when the given context has one, and otherwise keeps
 * the given context.
 */
package com.honeywell.wholesale.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the HTTP interceptors whether the device currently has a network connection.
 */
public class NetworkMonitor {
    private final Context mContext;

    public NetworkMonitor(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A missing active network (null info) counts as not connected, and so does a missing
        // ConnectivityManager above.
        return info != null && info.isConnected();
    }
}
