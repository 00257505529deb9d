/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush): there is no push server.
 * registerPush gives the app a device token (made once per install and kept in the app's
 * preferences) through the callback, on the main thread; unregisterPush drops it.
 *
 * For tests (and anything standing in for the server): XGPushManager.deliverTextMessage(context,
 * content) sends a pass-through text message to the app's XGPushBaseReceiver (declared in the
 * manifest with the action XGPushBaseReceiver.ACTION_PUSH_MESSAGE), whose onTextMessage gets it
 * once the broadcast is handled on the main thread. It returns false, and sends nothing, while the
 * app is not registered.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    private static final String PREFS = "tpush_standin";
    private static final String KEY_TOKEN = "token";

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        final String registered = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(registered, 0);
                }
            }
        });
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_TOKEN).apply();
    }

    public static boolean deliverTextMessage(Context context, String content) {
        if (context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null) == null) {
            return false;
        }
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content);
        context.sendBroadcast(intent);
        return true;
    }
}
