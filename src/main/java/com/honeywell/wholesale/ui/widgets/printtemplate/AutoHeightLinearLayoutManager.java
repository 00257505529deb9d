package com.honeywell.wholesale.ui.widgets.printtemplate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list inside a scrolling page: it measures to the height of all its rows and leaves
 * vertical scrolling to the page.
 */
public class AutoHeightLinearLayoutManager extends LinearLayoutManager {

    public AutoHeightLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
