/*
 * Provides a FrameLayout base for a pull-up load-more footer. It implements both
 * SwipeLoadMoreTrigger and SwipeTrigger with empty callbacks, so a subclass overrides only the
 * stages it reacts to.
 */
package com.honeywell.lib.widgets.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * <pre>
 *     desc   : 实现上拉加载组件
 * </pre>
 */
public class SwipeLoadMoreFooterLayout extends FrameLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attributes and default style
     * attribute 0, so every creation path reaches FrameLayout's three-argument constructor.
     */
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {

    }
}
