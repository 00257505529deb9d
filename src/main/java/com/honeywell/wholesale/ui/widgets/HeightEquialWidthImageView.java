/*
 * Makes the image view square by measuring it with its width spec in both dimensions.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeightEquialWidthImageView extends ImageView {
    public HeightEquialWidthImageView(Context context) {
        super(context);
    }

    public HeightEquialWidthImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightEquialWidthImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored here; for example, an EXACTLY 300px width spec
        // measures the view at 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
