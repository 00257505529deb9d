/*
 * Switches between this RecyclerView and a separate empty view by watching the current adapter.
 * setAdapter moves the single shared observer from the old adapter to the new one. Change, insert
 * and remove notifications, adapter swaps and setEmptyView calls all rerun checkIfEmpty, which
 * shows exactly one of the two views.
 */
package com.honeywell.lib.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * RecyclerView that shows its empty view instead of itself while the adapter is missing or has
 * no items, and itself again as soon as items arrive.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View mEmptyView;

    /**
     * One observer instance is used throughout, so unregistering it from the old adapter removes
     * the same object that was registered.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter must be read before super.setAdapter replaces it. Otherwise the observer
        // would stay on it, and that adapter's changes would keep toggling the views.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // the callers inflate the empty view without a parent: it takes this view's place beside it
        if (emptyView != null && emptyView.getParent() == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            ViewGroup.LayoutParams params = getLayoutParams();
            // The empty view is inserted right after this view with a copy of its layout params,
            // so it gets the same size, margins and weight without sharing the params object. For
            // example, if this view is at index 2, the empty view goes to 3.
            parent.addView(emptyView, parent.indexOfChild(this) + 1, params instanceof LinearLayout.LayoutParams
                    ? new LinearLayout.LayoutParams((LinearLayout.LayoutParams) params) : new ViewGroup.LayoutParams(params));
        }
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        // Without an empty view nothing is hidden, so the list stays visible.
        if (mEmptyView == null) {
            return;
        }
        // A missing adapter counts as empty, the same as zero items.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
