/*
 * Stand-in for the Qiyu (NetEase) customer-service SDK (com.qiyukf.unicorn): told how many
 * customer-service messages are unread.
 */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
