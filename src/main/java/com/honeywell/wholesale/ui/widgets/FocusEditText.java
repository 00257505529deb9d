/*
 * Changes keyboard focus traversal so that when the next view in a direction is disabled, the
 * search continues from that view instead of stopping on it.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FocusEditText extends BasicEditText {
    public FocusEditText(Context context) {
        super(context);
    }

    public FocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(int direction) {
        View nextFocusView = super.focusSearch(direction);
        if (nextFocusView != null) {
            if (nextFocusView.isEnabled()) {
                return nextFocusView;
            } else {
                // Continues from the disabled view through its own focusSearch, so further
                // skipping depends on that view's class; a null first result means no next view
                // and is returned unchanged.
                return nextFocusView.focusSearch(direction);
            }
        } else {
            return nextFocusView;
        }
    }
}
