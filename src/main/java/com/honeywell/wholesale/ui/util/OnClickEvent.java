/*
 * Click listener base that drops clicks coming too soon after an earlier one and passes the rest
 * to singleClick.
 */
package com.honeywell.wholesale.ui.util;

import android.view.View;

public abstract class OnClickEvent implements View.OnClickListener {

    private long delay;

    public OnClickEvent(long delay) {
        this.delay = delay;
    }

    public OnClickEvent() {
        // Defaults the delay to 1000.
        this(1000);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastClick(delay)) return;//双击时间间隔
        singleClick(v);
    }

    public abstract void singleClick(View v);
}
