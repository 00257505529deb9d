/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart view. It keeps the data,
 * axes, legend and texts the app gives it and draws them plainly on a Canvas: the left (and, when
 * enabled, right) axis labels with grid lines, the x axis line and its labels, one line per data
 * set, and the legend and description under the chart. It has no touch gestures.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * onDraw recomputes the data range, axis labels and layout on every call and keeps no viewport or
 * zoom state, so each line always spans the plot area from the smallest to the largest x of all
 * sets.
 */
public class LineChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private LineData mData;
    private String mDescription;
    private String mNoDataText = "暂无数据";
    private float mMinOffset = 15f;
    private boolean mDrawBorders = false;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final DecimalFormat mFormat = new DecimalFormat("#.##");

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Replaces what the chart shows and redraws it.
     */
    public void setData(LineData data) {
        this.mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /**
     * Text drawn at the bottom right; null or empty draws none.
     */
    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Text shown instead of the chart while it has no data.
     */
    public void setNoDataTextDescription(String text) {
        this.mNoDataText = text;
    }

    /**
     * Space kept around the chart, in dp.
     */
    public void setMinOffset(float minOffset) {
        this.mMinOffset = minOffset;
    }

    /**
     * Draws a frame around the plotting area.
     */
    public void setDrawBorders(boolean enabled) {
        this.mDrawBorders = enabled;
    }

    // This chart has no touch gestures (no drag, scale or zoom), so these settings change nothing.

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        float width = getWidth();
        float height = getHeight();
        float offset = mMinOffset * dp;

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        boolean hasEntries = false;
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getValues()) {
                    hasEntries = true;
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        mPaint.reset();
        mPaint.setAntiAlias(true);
        if (!hasEntries) {
            if (mNoDataText != null) {
                mPaint.setColor(0xff8a8a8a);
                mPaint.setTextSize(14 * dp);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, width / 2, height / 2, mPaint);
            }
            return;
        }
        if (xMax == xMin) {
            xMax = xMin + 1;
        }
        if (yMax == yMin) {
            yMax = yMin + 1;
        }

        // y labels and the room they take
        int yCount = mAxisLeft.getLabelCount();
        String[] yLabels = new String[yCount];
        float yLabelWidth = 0;
        mPaint.setTextSize(mAxisLeft.getTextSize() * dp);
        for (int i = 0; i < yCount; i++) {
            // Exactly labelCount labels are spread evenly from the smallest to the largest y,
            // whether or not labels were forced; MPAndroidChart rounds the interval to readable
            // steps unless forced and pads the axis range beyond the data.
            yLabels[i] = mFormat.format(yMin + (yMax - yMin) * i / (yCount - 1));
            yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(yLabels[i]));
        }

        float left = offset + (mAxisLeft.isEnabled() ? yLabelWidth + mAxisLeft.getXOffset() * dp : 0);
        float right = width - offset - (mAxisRight.isEnabled() ? yLabelWidth + mAxisRight.getXOffset() * dp : 0);
        float top = offset;
        float bottom = height - offset;
        boolean hasLegend = mLegend.isEnabled() && hasLegendLabels();
        boolean hasDescription = mDescription != null && mDescription.length() > 0;
        if (hasLegend || hasDescription) {
            bottom -= 14 * dp;
        }
        if (mXAxis.isEnabled()) {
            bottom -= mXAxis.getTextSize() * dp + mXAxis.getXOffset() * dp;
        }
        if (right <= left || bottom <= top) {
            return;
        }

        // y axes: labels, grid lines, axis line
        for (int i = 0; i < yCount; i++) {
            float y = bottom - (bottom - top) * i / (yCount - 1);
            // Only the left axis draws horizontal grid lines here, and the right axis's grid
            // setting is ignored, whereas MPAndroidChart draws grid lines for either enabled axis.
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp);
                mPaint.setColor(mAxisLeft.getGridColor());
                float[] dash = mAxisLeft.getGridDash();
                mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0] * dp, dash[1] * dp}, dash[2] * dp));
                mPath.reset();
                mPath.moveTo(left, y);
                mPath.lineTo(right, y);
                canvas.drawPath(mPath, mPaint);
                mPaint.setPathEffect(null);
            }
            mPaint.setStyle(Paint.Style.FILL);
            if (mAxisLeft.isEnabled()) {
                mPaint.setColor(mAxisLeft.getTextColor());
                mPaint.setTextSize(mAxisLeft.getTextSize() * dp);
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels[i], left - mAxisLeft.getXOffset() * dp, y + mPaint.getTextSize() / 3, mPaint);
            }
            if (mAxisRight.isEnabled()) {
                mPaint.setColor(mAxisRight.getTextColor());
                mPaint.setTextSize(mAxisRight.getTextSize() * dp);
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(yLabels[i], right + mAxisRight.getXOffset() * dp, y + mPaint.getTextSize() / 3, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            canvas.drawLine(left, top, left, bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getGridColor());
            canvas.drawLine(right, top, right, bottom, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setColor(0xff000000);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        // x axis: line and labels
        if (mXAxis.isEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * dp);
            canvas.drawLine(left, bottom, right, bottom, mPaint);

            float step = (xMax - xMin) / (mXAxis.getLabelCount() - 1);
            if (!mXAxis.isForceLabelsEnabled() && mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0) {
                float g = mXAxis.getGranularity();
                step = Math.max(g, (float) Math.ceil(step / g) * g);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mXAxis.getTextSize() * dp);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (float x = xMin; x <= xMax + step / 1000; x += step) {
                float px = left + (x - xMin) / (xMax - xMin) * (right - left);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getAxisLineColor());
                    mPaint.setStrokeWidth(dp);
                    canvas.drawLine(px, top, px, bottom, mPaint);
                }
                String label = mXAxis.getValueFormatter() != null
                        ? mXAxis.getValueFormatter().getFormattedValue(x, mXAxis) : mFormat.format(x);
                if (label != null) {
                    mPaint.setColor(mXAxis.getTextColor());
                    canvas.drawText(label, px, bottom + mXAxis.getXOffset() * dp + mPaint.getTextSize(), mPaint);
                }
            }
        }

        // the lines
        for (ILineDataSet set : mData.getDataSets()) {
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            int count = values.size();
            float[] px = new float[count];
            float[] py = new float[count];
            for (int i = 0; i < count; i++) {
                px[i] = left + (values.get(i).getX() - xMin) / (xMax - xMin) * (right - left);
                py[i] = bottom - (values.get(i).getY() - yMin) / (yMax - yMin) * (bottom - top);
            }
            mPath.reset();
            mPath.moveTo(px[0], py[0]);
            for (int i = 1; i < count; i++) {
                if (set.isDrawCubicEnabled()) {
                    // Catmull-Rom curve through the points, as cubic Bezier segments
                    int before = Math.max(0, i - 2);
                    int after = Math.min(count - 1, i + 1);
                    // MPAndroidChart's cubic mode scales these control-point offsets by the set's
                    // cubic intensity, 0.2 by default, where this stub uses a fixed sixth.
                    mPath.cubicTo(px[i - 1] + (px[i] - px[before]) / 6, py[i - 1] + (py[i] - py[before]) / 6,
                            px[i] - (px[after] - px[i - 1]) / 6, py[i] - (py[after] - py[i - 1]) / 6,
                            px[i], py[i]);
                } else {
                    mPath.lineTo(px[i], py[i]);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(mPath, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(10 * dp);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                if (set.isDrawCirclesEnabled()) {
                    // Circles are solid dots in the line colour with a 3 dp radius and no hole;
                    // MPAndroidChart draws them with a hole by default.
                    canvas.drawCircle(px[i], py[i], 3 * dp, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(mFormat.format(values.get(i).getY()), px[i], py[i] - 5 * dp, mPaint);
                }
            }
        }

        // legend (bottom left) and description (bottom right)
        float baseLine = height - offset;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(11 * dp);
        if (hasLegend) {
            float x = offset;
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (ILineDataSet set : mData.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().length() == 0) {
                    continue;
                }
                mPaint.setColor(set.getColor());
                canvas.drawRect(x, baseLine - 9 * dp, x + 9 * dp, baseLine, mPaint);
                x += 13 * dp;
                mPaint.setColor(0xff000000);
                canvas.drawText(set.getLabel(), x, baseLine, mPaint);
                x += mPaint.measureText(set.getLabel()) + 10 * dp;
            }
        }
        if (hasDescription) {
            mPaint.setColor(0xff000000);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, width - offset, baseLine, mPaint);
        }
    }

    private boolean hasLegendLabels() {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                return true;
            }
        }
        return false;
    }
}
