/*
 * Provides a FrameLayout base for a pull-down refresh header. It implements both
 * SwipeRefreshTrigger and SwipeTrigger with empty callbacks, so a subclass overrides only the
 * stages it reacts to.
 */
package com.honeywell.lib.widgets.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * <pre>
 *     desc   : 实现下拉刷新组件
 * </pre>
 */
public class SwipeRefreshHeaderLayout extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {

    public SwipeRefreshHeaderLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attributes and default style
     * attribute 0, so every creation path reaches FrameLayout's three-argument constructor.
     */
    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onComplete() {

    }
}
