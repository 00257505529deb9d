/*
 * Event object for the main screen that carries an int type code and an optional Intent.
 */
package com.honeywell.wholesale.event;

import android.content.Intent;

/**
 * Description:用于通知MainActivity 的事件
 */

public class MainEvent {

    public final static int REFRESH_HEAD_PORTRAIT = 

    1;
    public final static int REFRESH_SET_REST_TIME = 1001;
    public Intent intent = null;
    private int mType;

    public MainEvent(int type) {
        mType = type;
    }


    /**
     * Returns the type code that was passed in, not text.
     */
    public int getMessage() {
        return mType;
    }

    public void setMessage(int type) {
        mType = type;
    }
}
