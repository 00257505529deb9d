/*
 * Stand-in for the Qiyu (NetEase) customer-service SDK (com.qiyukf.unicorn): where a chat with
 * customer service was opened from, and who opened it.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
