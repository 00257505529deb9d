/*
 * Draws a horizontally scrolling tab row for a ViewPager. setViewPager registers a listener on the
 * pager and builds one TextView per adapter page inside the TabStrip. The pager's scroll callbacks
 * then pass position and offset to the strip, which repaints the underline between the current and
 * next tab. They also reach this view, which scrolls so the current tab sits about a third of the
 * way in. Page selection marks only the matching tab as selected, and each callback is then
 * forwarded to the listener set with setOnPageChangeListener. Tab text size and colour are
 * reapplied to every tab whenever either changes.
 */
package com.honeywell.lib.widgets.slidetablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one text tab per page title, an underline under the current tab that
 * follows the pager while it scrolls, tap on a tab to switch pages. The selected tab's TextView is
 * marked selected, so a colour state list given to setTabTextColor colours it.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Colour of the underline under the tab at a position.
     */
    public interface TabColorizer {
        /**
         * Returns an ARGB colour int.
         */
        int getIndicatorColor(int position);
    }

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;
    /**
     * Read only while tabs are built, so it must be set before setViewPager to have any effect.
     */
    private boolean mDistributeEvenly;
    /**
     * While null, tabs keep the TextView's default text colour.
     */
    private ColorStateList mTabTextColor;
    private float mTabTextSize = 14f;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to this view's width when the tabs are narrower, which
        // evenly distributed tabs need.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        // The strip is the scroll view's single child; all tabs live inside it.
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.setTabColorizer(tabColorizer);
    }

    /**
     * With true every tab gets an equal share of the width.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    /**
     * Called with the pager's page changes, after the tab strip has followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    /**
     * Tab text colour, a colour resource id (a plain colour or a selector with a selected state).
     */
    public void setTabTextColor(int colorResId) {
        // Applied to existing tabs at once, and applied again by populateTabStrip to tabs built
        // later.
        mTabTextColor = ContextCompat.getColorStateList(getContext(), colorResId);
        applyTabStyle();
    }

    /**
     * Tab text size in sp.
     */
    public void setTabTextSize(float sizeSp) {
        mTabTextSize = sizeSp;
        applyTabStyle();
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first, so a null pager leaves an empty strip.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            // The pager must already have its adapter, or no tabs are built.
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        // The tab count is fixed here; the strip does not follow later changes to the adapter's
        // count unless setViewPager is called again.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setSingleLine(true);
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title gets an empty tab, so tab and page indexes stay aligned.
            tab.setText(title != null ? title : "");
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // With even distribution, each tab gets zero width and weight 1, so all tabs share the
            // strip width equally.
            LinearLayout.LayoutParams params = mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabStrip.addView(tab, params);
        }
        applyTabStyle();
        // Before the first layout every tab's left is 0, so this scrolls to 0. The underline
        // itself is positioned later from the real bounds in onDraw.
        onPageScrolled(mViewPager.getCurrentItem(), 0f);
    }

    private void applyTabStyle() {
        // Without a pager, tab 0 is marked selected.
        int current = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
            if (mTabTextColor != null) {
                tab.setTextColor(mTabTextColor);
            }
            // The selected state is what lets a selector colour the current tab differently.
            tab.setSelected(i == current);
        }
    }

    private void onPageScrolled(int position, float offset) {
        mTabStrip.onViewPagerPageChanged(position, offset);
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            // Example: tab left 400, width 200 and offset 0.5 give an extra 100. With a 600px view
            // this scrolls to 500 - 200 = 300. The max keeps the first tabs from producing a
            // negative scroll.
            int extra = (int) (offset * tab.getWidth());
            scrollTo(Math.max(0, tab.getLeft() + extra - getWidth() / 3), 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions without a matching tab are not passed to the strip.
            if (position < mTabStrip.getChildCount()) {
                SlidingTabLayout.this.onPageScrolled(position, positionOffset);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager is dragging or settling, onPageScrolled already moves the strip.
            // When it is idle, no scroll callbacks follow, so the underline is moved here.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                SlidingTabLayout.this.onPageScrolled(position, 0f);
            }
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(i == position);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored for onPageSelected to check.
            mScrollState = state;
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Row of tabs that draws the underline under the selected tab, sliding with the pager.
     */
    private static class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;
        private TabColorizer mTabColorizer;
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; without this call the underline would never
            // be painted.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics());
        }

        void setTabColorizer(TabColorizer tabColorizer) {
            mTabColorizer = tabColorizer;
            invalidate();
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            // Each scroll step triggers a redraw so the underline follows the pager.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int childCount = getChildCount();
            // Nothing is drawn when there are no tabs or the stored position is past the last tab.
            if (childCount == 0 || mSelectedPosition >= childCount) {
                return;
            }
            View selected = getChildAt(mSelectedPosition);
            int left = selected.getLeft();
            int right = selected.getRight();
            int color = mTabColorizer != null ? mTabColorizer.getIndicatorColor(mSelectedPosition) : Color.BLUE;
            // Interpolates between the current and next tab. Example: offset 0.25, current tab 0
            // to 100, next tab 100 to 250. The underline then runs from 25 to 137.5, stored as
            // 137.
            if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
                View next = getChildAt(mSelectedPosition + 1);
                left = (int) (mSelectionOffset * next.getLeft() + (1f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * next.getRight() + (1f - mSelectionOffset) * right);
            }
            mIndicatorPaint.setColor(color);
            // A 2dp bar along the bottom edge of the strip.
            canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
        }
    }
}
