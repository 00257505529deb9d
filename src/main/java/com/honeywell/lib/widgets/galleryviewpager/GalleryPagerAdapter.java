package com.honeywell.lib.widgets.galleryviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.LinkedList;

/**
 * PagerAdapter for GalleryViewPager that works like a list adapter: subclasses build or rebind a
 * page in getView, and pages removed from the pager are kept for reuse as convertView.
 */
public abstract class GalleryPagerAdapter extends PagerAdapter {

    private final LinkedList<View> mRecycledViews = new LinkedList<>();
    private Context mContext;

    /**
     * Returns the page for position; convertView is a page removed earlier, or null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mContext = container.getContext();
        View convertView = mRecycledViews.poll();
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mRecycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Rebuilds every page, so notifyDataSetChanged shows new data at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Short toast in the pager's context; does nothing before the first page is made.
     */
    protected void showToastShort(String text) {
        if (mContext != null) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
