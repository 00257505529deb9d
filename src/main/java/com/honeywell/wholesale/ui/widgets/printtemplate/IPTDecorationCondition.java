package com.honeywell.wholesale.ui.widgets.printtemplate;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tells a PrintTemplateBaseDecoration where the group titles of a list go and what they read.
 * Positions are adapter positions; the first item always gets a title.
 */
public interface IPTDecorationCondition {

    /**
     * True when the position is outside the data, so nothing is drawn for it.
     */
    boolean isOverBoundary(int itemCount);

    /**
     * True when the item starts a new group. Never called for position 0.
     */
    boolean isDrawTitle(int itemCount);

    String getTitle(int itemCount);

    /**
     * Lets the condition draw the title band itself (top is the band's top edge); returning false
     * leaves the default band and text.
     */
    boolean drawTitle(Canvas c, int itemCount, int left, View child, RecyclerView.LayoutParams params, int top);

    /**
     * True when the title band of this item is two title heights tall.
     */
    boolean isMoreTitle(int itemCount);
}
