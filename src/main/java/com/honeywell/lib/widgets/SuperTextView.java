/*
 * Builds a horizontal row of two TextViews in code. The dark-grey label wraps its text. The black
 * value has zero width and weight 1, so it takes all remaining width, 10dp after the label. The
 * label's first text comes from android:text on this layout, and either text can be replaced later
 * through the setters.
 */
package com.honeywell.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A label/value row: a left text (the label, android:text in the layout sets it) and a right
 * text (the value) aligned to the row's end.
 */
public class SuperTextView extends LinearLayout {

    private TextView mLeftView;
    private TextView mRightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        CharSequence leftText = null;
        if (attrs != null) {
            // Reads only android:text from the layout attributes. The TypedArray must be recycled
            // once the value has been copied out.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            // Keeps styled text as given; the value is null when the attribute is absent.
            leftText = a.getText(0);
            a.recycle();
        }

        mLeftView = new TextView(context);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLeftView.setTextColor(Color.DKGRAY);
        mLeftView.setText(leftText);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightView = new TextView(context);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightView.setTextColor(Color.BLACK);
        mRightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        // 10dp converted to pixels and truncated; at density 3.0 this is 30px.
        rightParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        addView(mRightView, rightParams);
    }

    public void setLeftString(String text) {
        mLeftView.setText(text);
    }

    public void setRightString(String text) {
        mRightView.setText(text);
    }

    /**
     * Click listener of the right (value) text.
     */
    public void setRightViewClickListener(View.OnClickListener listener) {
        // Setting a click listener also makes the value text clickable.
        mRightView.setOnClickListener(listener);
    }
}
