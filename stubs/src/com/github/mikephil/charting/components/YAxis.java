/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): a y axis (left or right) of a
 * LineChart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    private int mGridColor = 0xffc0c0c0;
    private boolean mDrawAxisLine = true;
    private float[] mGridDash;

    public void setGridColor(int color) {
        this.mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    /**
     * Grid lines are drawn dashed: lineLength on, spaceLength off (dp), starting at phase.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    /**
     * {lineLength, spaceLength, phase}, or null for solid grid lines.
     */
    public float[] getGridDash() {
        return mGridDash;
    }
}
