/*
 * EditText that only adds a select-all flag set through setSelectAll; its constructors pass
 * straight through to EditText.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BasicEditText extends EditText {
    boolean bSelectAll;

    public BasicEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BasicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicEditText(Context context) {
        super(context);
    }

    public void setSelectAll(boolean bSelect) {
        bSelectAll = bSelect;
    }
}
