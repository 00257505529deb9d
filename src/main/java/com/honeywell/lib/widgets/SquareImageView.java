/*
 * Image view that keeps a square shape: both axes get an exact spec equal to the smaller size the
 * parent allows, so the image is then measured and drawn in that square.
 */
package com.honeywell.lib.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// We want a square border, so we use the minimum of the width/height
        int measureSpecWidth = getDefaultSize(0, widthMeasureSpec);
		int measureSpecHeight = getDefaultSize(0, heightMeasureSpec);

        // Temporary; only read back by the comparison and then replaced when super.onMeasure sets
        // the final size.
        setMeasuredDimension(measureSpecWidth, measureSpecHeight);

		int dim;
		// Equal sizes take the else branch, which gives the same value.
		if (getMeasuredWidth() < getMeasuredHeight()) {
            dim = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        } else {
            dim = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        }

		super.onMeasure(dim, dim);
	}
}
