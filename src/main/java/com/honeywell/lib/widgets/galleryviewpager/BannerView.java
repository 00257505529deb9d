/*
 * Stacks a ViewPager and a row of dots in one FrameLayout, pager first so the dots draw over the
 * pages. setPages copies the data, gives the pager a fresh adapter and rebuilds one dot per item.
 * Both onPageSelected and setPages call updateIndicator, which recolours every dot so only the
 * current one is opaque white. The inner adapter creates a new holder and view for each page it
 * instantiates, binds the item and attaches the click handler.
 */
package com.honeywell.lib.widgets.galleryviewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of pages built by MZViewHolders from a data list, with a row of dots at the
 * bottom marking the current page. Tapping a page calls the BannerPageClickListener.
 */
public class BannerView extends FrameLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private BannerPageClickListener mBannerPageClickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // Added before the indicator, so the dots draw on top of the pages.
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicator, indicatorParams);

        // Registered once in the constructor, so it keeps working across the adapter swaps in
        // setPages.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Gap between pages in pixels.
     */
    public void setPageMargin(int pageMargin) {
        mViewPager.setPageMargin(pageMargin);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    /**
     * Shows one page per item of datas; each page comes from a new holder of creator.
     */
    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        // The copy fixes the page count the adapter sees, so later edits to the caller's list do
        // not change it. A null list gives no pages and no dots.
        final List<T> data = datas != null ? new ArrayList<T>(datas) : new ArrayList<T>();
        mViewPager.setAdapter(new BannerPagerAdapter<T>(data, creator));
        mIndicator.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicator.addView(dot, params);
        }
        // Marks the dot of the pager's current item; with an empty list there are no dots to mark.
        updateIndicator(mViewPager.getCurrentItem());
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Each dot gets a fresh drawable on every update, so no two dots share one background
            // object.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // 0x80FFFFFF is white with an alpha of 128 out of 255, so unselected dots are half
            // transparent.
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Converts dp to pixels and truncates; at density 2.0, dp(6) gives 12.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Being an inner class lets the adapter read the outer listener at click time, so a listener
     * set after setPages still receives clicks.
     */
    private class BannerPagerAdapter<T> extends PagerAdapter {
        private final List<T> mDatas;
        private final MZHolderCreator<? extends MZViewHolder<T>> mCreator;

        BannerPagerAdapter(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
            mDatas = datas;
            mCreator = creator;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each instantiation creates a new holder and view; destroyItem only detaches the old
            // view.
            MZViewHolder<T> holder = mCreator.createViewHolder();
            final View view = holder.createView(container.getContext());
            // onBind runs after createView, so the holder can fill the views it just built.
            holder.onBind(container.getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        // position is both the page index and the index in the data list.
                        mBannerPageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same.
            return view == object;
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
