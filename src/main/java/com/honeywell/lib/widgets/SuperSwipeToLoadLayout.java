/*
 * Swipe-to-load layout whose scroll-up and scroll-down checks also report true when a descendant
 * with id swipe_list can scroll that way; that view is found by updateListView.
 */
package com.honeywell.lib.widgets;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.honeywell.lib.R;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;

public class SuperSwipeToLoadLayout extends SwipeToLoadLayout {
    /**
     * Null until updateListView finds it; while null both checks give just the base result.
     */
    View mChildListView = null;

    public SuperSwipeToLoadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SuperSwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Deferred 100 ms because children inflated from XML are added after the constructor; the
        // one-argument constructor reaches this too, the three-argument one skips it.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateListView();
            }
        }, 100);
    }

    @Override
    protected boolean canChildScrollDown() {
        return super.canChildScrollDown() || canListViewScrollDown();
    }

    @Override
    protected boolean canChildScrollUp() {
        return super.canChildScrollUp() || canListViewScrollUp();
    }

    public void updateListView() {
        mChildListView = findViewById(R.id.swipe_list);
    }

    private boolean canListViewScrollDown() {
        // Direction 1 asks about scrolling toward the end of the content, -1 toward the start.
        return mChildListView != null && ViewCompat.canScrollVertically(mChildListView, 1);
    }

    private boolean canListViewScrollUp() {
        return mChildListView != null && ViewCompat.canScrollVertically(mChildListView, -1);
    }
}
