/*
 * Reserves space above each item that starts a group and paints a title band there, with the
 * choices made by an IPTDecorationCondition. getItemOffsets pushes the item down by the band
 * height and onDraw paints into that gap; both go through getTitleBandHeight, so space and paint
 * always agree. Until setPtDecorationCondition is called, every band height is 0 and nothing is
 * drawn.
 */
package com.honeywell.wholesale.ui.widgets.printtemplate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a group title band above the first item of each group of a vertical list, as decided by an
 * IPTDecorationCondition. Height, colours and font size are set through the chained setters.
 */
public class PrintTemplateBaseDecoration extends RecyclerView.ItemDecoration {

    private IPTDecorationCondition mPtDecorationCondition;
    /**
     * One paint does both the band fill and the text; its colour is set before each use.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for each title's text bounds instead of allocating one per draw.
     */
    private Rect mBounds = new Rect();
    private int mTitleHeight;
    private int mColorTitleBg = Color.LTGRAY;
    private int mColorTitleFont = Color.BLACK;
    private int mTitlePaddingLeft;

    public PrintTemplateBaseDecoration(Context context) {
        // Defaults are a 35dp band, a 16dp left text indent and 12sp text.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());
        mTitlePaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
    }

    public void setPtDecorationCondition(IPTDecorationCondition ptDecorationCondition) {
        mPtDecorationCondition = ptDecorationCondition;
    }

    /**
     * Takes pixels, as does setTitleFontSize, which passes its value straight to
     * Paint.setTextSize.
     */
    public PrintTemplateBaseDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public PrintTemplateBaseDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public PrintTemplateBaseDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public PrintTemplateBaseDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * Band height of the item at position, 0 when it starts no group.
     */
    private int getTitleBandHeight(int position) {
        // The null check makes any band height 0 until a condition is set; negative positions get
        // no band.
        if (mPtDecorationCondition == null || position < 0 || mPtDecorationCondition.isOverBoundary(position)) {
            return 0;
        }
        // Position 0 gets a band without asking isDrawTitle, which compares an item with the one
        // before it.
        if (position == 0 || mPtDecorationCondition.isDrawTitle(position)) {
            // With the 35dp default, isMoreTitle gives a 70dp band.
            return mPtDecorationCondition.isMoreTitle(position) ? mTitleHeight * 2 : mTitleHeight;
        }
        return 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position is used here and in onDraw, so offsets and drawing refer to the same
        // item.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, getTitleBandHeight(position), 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Bands span the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            int bandHeight = getTitleBandHeight(position);
            if (bandHeight == 0) {
                continue;
            }
            // The band ends at the top of the child's margin, where the reserved offset ends.
            // Example: child top 200px, margin 0, band 70px gives top 130px.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - bandHeight;
            // A condition that draws the band itself returns true, and the default drawing is
            // skipped.
            if (mPtDecorationCondition.drawTitle(c, position, left, child, params, top)) {
                continue;
            }
            mPaint.setColor(mColorTitleBg);
            c.drawRect(left, top, right, bottom, mPaint);
            String title = mPtDecorationCondition.getTitle(position);
            // A null title is drawn as empty text rather than failing.
            if (title == null) {
                title = "";
            }
            mPaint.setColor(mColorTitleFont);
            mPaint.getTextBounds(title, 0, title.length(), mBounds);
            // The text sits at the bottom title height of the band, centred vertically in it.
            c.drawText(title, left + mTitlePaddingLeft,
                    bottom - mTitleHeight / 2f + mBounds.height() / 2f, mPaint);
        }
    }
}
