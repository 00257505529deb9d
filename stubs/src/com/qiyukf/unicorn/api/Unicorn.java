/*
 * Stand-in for the Qiyu (NetEase) customer-service SDK (com.qiyukf.unicorn): there is no chat
 * service, so opening the chat shows nothing and no message ever arrives; the unread-count
 * listeners are kept (and never told of a change, the count staying 0).
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    private static final List<UnreadCountChangeListener> sUnreadListeners = new ArrayList<>();

    /**
     * Would open the chat titled title with customer service; the stand-in has none to open.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    /**
     * add true registers listener, false removes it.
     */
    public static synchronized void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            if (!sUnreadListeners.contains(listener)) {
                sUnreadListeners.add(listener);
            }
        } else {
            sUnreadListeners.remove(listener);
        }
    }
}
