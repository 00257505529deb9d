/*
 * Builds a small rounded red label that sits on the top-right corner of a target view. The
 * target-taking constructor styles the label, hidden, then moves the target into a new
 * FrameLayout. That FrameLayout takes the target's old index and layout params, and the label is
 * stacked above the target. show() is the only call here that makes the label visible. The two
 * standard constructors only style the view, for use from a layout.
 */
package com.honeywell.lib.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Small red count badge over the top-right corner of a target view. The constructor puts the
 * target into a FrameLayout at the target's place and adds the badge, hidden, on top of it;
 * show() makes it visible.
 */
public class BadgeViewBak extends AppCompatTextView {

    public BadgeViewBak(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeViewBak(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * init runs before attachTo, so the label is already styled and GONE when it enters the
     * hierarchy. A null target leaves the badge detached.
     */
    public BadgeViewBak(Context context, View target) {
        super(context);
        init();
        if (target != null) {
            attachTo(target);
        }
    }

    private void init() {
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp(16));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // With corners of 8dp and a minimum width of 16dp, the badge's ends are rounded.
        background.setCornerRadius(dp(8));
        setBackground(background);
        // Starts hidden; nothing appears until show() is called.
        setVisibility(GONE);
    }

    private void attachTo(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        // A target without a parent has no slot to take over, so the badge is never added
        // anywhere.
        if (parent == null) {
            return;
        }
        // The index and layout params are read before removeView, so the container can take the
        // target's exact position and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setClipChildren(false);
        parent.addView(container, index, targetParams);
        // The target is added before the badge, so the FrameLayout draws the badge on top.
        // MATCH_PARENT makes the target fill the container that now holds its old size.
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        container.addView(this, badgeParams);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Converts dp to pixels and truncates the result; at density 2.0, dp(8) gives 16.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
