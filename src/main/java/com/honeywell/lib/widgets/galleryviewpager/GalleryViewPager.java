/*
 * Turns a short tap on a visible side page into a page switch. onInterceptTouchEvent saves the
 * down point in downX and downY. On the matching up event, a small move counts as a tap, and
 * viewOfClickOnScreen finds the child under the raw screen point. Tapping a side page selects it
 * and consumes the event. Other gestures go to normal ViewPager handling.
 */
package com.honeywell.lib.widgets.galleryviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float moveX = ev.getX();
            float moveY = ev.getY();
            // A tap needs both deltas strictly under 10 px. A 12 px move on either axis is left to
            // the pager as a swipe.
            if (Math.abs(moveX - downX) < DISTANCE
                    && Math.abs(moveY - downY) < DISTANCE) {
                View view = viewOfClickOnScreen(ev);

                Log.e("alinmi", "getCurrentItem = " + getCurrentItem() + " , view = " + view);
                if (view != null) {
                    // Each child must carry its page index as an Integer tag, and a missing or
                    // other-typed tag throws here.
                    int index = (int) view.getTag();
                    Log.e("alinmi", "getCurrentItem = " + getCurrentItem() + " , index = " + index);
                    if (getCurrentItem() == index) {
                        return super.onInterceptTouchEvent(ev);
                    } else {
                        setCurrentItem(index);
                    }
                }
                // Taps on a side page, or on no page, are consumed so the pager ignores them.
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    private static final float DISTANCE = 10;
    /**
     * 记录按下的X坐标
     */
    private float downX;
    /**
     * 记录按下的Y坐标
     */
    private float downY;


    /**
     * Returns the first child whose on-screen box, shifted by page order, strictly contains the
     * raw point, or null.
     */
    private View viewOfClickOnScreen(MotionEvent ev) {
        int childCount = getChildCount();
        int currentItem = getCurrentItem();
        int[] location = new int[2];
        View child = null;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);

            int index = (int) child.getTag();
            child.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = location[0] + child.getWidth();
            int bottom = location[1] + child.getHeight();

            // Shift the hit bounds to account for the scaled side pages
            if (index < currentItem) {
                // Earlier pages shift left by 10% of width, so a 500 px page moves 50 px. The
                // Math.abs(0.0F) terms add zero.
                double spaceOffset = child.getWidth() * 0.19999999F * 0.5
                        + child.getWidth() * Math.abs(0.0F) * 0.5;
                right = (int) (right - spaceOffset);
                left = (int) (left - spaceOffset);
            } else if (index == currentItem) {
                left = (int) (left + child.getWidth() * Math.abs(0.0F));
            } else if (index > currentItem) {
                double spaceOffset = child.getWidth() * Math.abs(0.0F) * 0.5;
                right = (int) (right - spaceOffset);
                left = (int) (left - spaceOffset);
            }

            float x = ev.getRawX();
            float y = ev.getRawY();
            if (x > left && x < right && y > top && y < bottom) {
                return child;
            }

        }
        return null;
    }
}
