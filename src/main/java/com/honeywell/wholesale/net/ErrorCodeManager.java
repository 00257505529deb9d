/*
 * Keeps one shared instance that getInstance creates on first use; only the context from that
 * first call is stored, and contexts passed on later calls are ignored.
 */
package com.honeywell.wholesale.net;

import android.content.Context;

public class ErrorCodeManager {
    public static ErrorCodeManager instance = null;
    private Context context;

    private ErrorCodeManager(Context context) {
        this.context = context;
    }

    public static ErrorCodeManager getInstance(Context context) {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (ErrorCodeManager.class) {
                if (instance == null) {
                    instance = new ErrorCodeManager(context);
                }
            }
        }

        return instance;
    }

    public void handleErrorCode(int status) {
    }
}
