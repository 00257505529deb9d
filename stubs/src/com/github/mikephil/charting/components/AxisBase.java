/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): what the x and y axes of a LineChart
 * share. LineChart reads these settings when it draws.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    private boolean mEnabled = true;
    private int mTextColor = 0xff000000;
    private float mTextSize = 10f;
    private boolean mDrawGridLines = true;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private float mXOffset = 5f;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * Label text size in dp.
     */
    public void setTextSize(float size) {
        this.mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setDrawGridLines(boolean enabled) {
        this.mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /**
     * About count labels; with force, exactly count evenly spaced labels.
     */
    public void setLabelCount(int count, boolean force) {
        this.mLabelCount = Math.max(2, count);
        this.mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    /**
     * Gap between the labels and the chart, in dp.
     */
    public void setXOffset(float xOffset) {
        this.mXOffset = xOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    /**
     * Smallest step between two labels; used only while granularity is enabled.
     */
    public void setGranularity(float granularity) {
        this.mGranularity = granularity;
        this.mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }
}
