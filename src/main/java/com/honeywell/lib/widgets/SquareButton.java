/*
 * Keeps the button square: the side is the smaller of the two sizes the parent offers, forced as
 * an exact spec on both axes before the normal button measuring runs.
 */
package com.honeywell.lib.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class SquareButton extends AppCompatButton {

	public SquareButton(Context context) {
		super(context);
	}

	public SquareButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SquareButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// We want a square border, so we use the minimum of the width/height
		int measureSpecWidth = getDefaultSize(0, widthMeasureSpec);
		int measureSpecHeight = getDefaultSize(0, heightMeasureSpec);

        // Set only so the offered sizes can be read back; super.onMeasure below overwrites them.
        setMeasuredDimension(measureSpecWidth, measureSpecHeight);

		int dim;
		// E.g. 300 by 500 offered gives an exact 300 spec on both axes; a tie takes the height.
		if (getMeasuredWidth() < getMeasuredHeight()) {
            dim = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        } else {
            dim = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        }

		super.onMeasure(dim, dim);
	}
}
