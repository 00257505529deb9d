/*
 * Subclass of InputItem that adds no behaviour of its own; its three constructors forward to
 * InputItem unchanged.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ClickInputItem extends InputItem {

    public ClickInputItem(Context context) {
        super(context);
    }

    public ClickInputItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickInputItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnlyClick() {
    }
}
