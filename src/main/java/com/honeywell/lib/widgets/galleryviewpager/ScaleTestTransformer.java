/*
 * Scales and fades pages by their distance from the centre, pivoting toward the neighbouring page.
 */
package com.honeywell.lib.widgets.galleryviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleTestTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.8F;

    public static final float MIN_ALPHA = 0.8F;

    public static final float MAX_SCALE = 1F;

    public static final float DEFAULT_CENTER = 0.5F;

    private float mMinScale = MIN_SCALE;

    private float mMinAlpha = MIN_ALPHA;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        page.setPivotY(pageHeight / 2);

        // Clamping keeps alpha and scale at or above their minimums for pages farther off.
        if (position < -1) {
            position = -1;
        }
        if (position > 1) {
            position = 1;
        }

        // Set alpha
        float alpha = mMinAlpha + (MAX_SCALE - mMinAlpha) * (MAX_SCALE - Math.abs(position));
        // Set scale
        float scale = mMinScale + (MAX_SCALE - mMinScale) * (MAX_SCALE - Math.abs(position));

        page.setAlpha(alpha);
        page.setScaleX(scale);
        page.setScaleY(scale);

        // Set pivot
        page.setPivotX(pageWidth * (DEFAULT_CENTER - position * DEFAULT_CENTER));
    }
}
