/*
 * Frame layout that forces itself square, with a side equal to the smaller of the width and height
 * its parent offers, and measures its children inside that exact square through the normal frame
 * layout measuring.
 */
package com.honeywell.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

	public SquareFrameLayout(Context context) {
		super(context);
	}

	public SquareFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// We want a square border, so we use the minimum of the width/height
		int measureSpecWidth = getDefaultSize(0, widthMeasureSpec);
		int measureSpecHeight = getDefaultSize(0, heightMeasureSpec);

        // Records the offered sizes so they can be compared; an UNSPECIFIED axis yields 0 from
        // getDefaultSize, making the square 0.
        setMeasuredDimension(measureSpecWidth, measureSpecHeight);

        int dim;
		if (getMeasuredWidth() > getMeasuredHeight()) {
            dim = this.getMeasuredHeight();
        } else {
            dim = this.getMeasuredWidth();
        }

		int measureSpec;
		// Width 400, height 250: the exact 250 spec is passed for both axes.
		if (getMeasuredWidth() < getMeasuredHeight()) {
            measureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        } else {
            measureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        }

		super.onMeasure(measureSpec, measureSpec);
	}
}
