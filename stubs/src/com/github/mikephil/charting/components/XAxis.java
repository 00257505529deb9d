/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): the x axis of a LineChart.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private int mAxisLineColor = 0xff808080;
    private float mAxisLineWidth = 1f;
    private AxisValueFormatter mValueFormatter;

    public void setPosition(XAxisPosition position) {
        this.mPosition = position;
    }

    public void setAxisLineColor(int color) {
        this.mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /**
     * Axis line width in dp.
     */
    public void setAxisLineWidth(float width) {
        this.mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /**
     * Turns an x value into its label; without one the value itself is shown.
     */
    public void setValueFormatter(AxisValueFormatter formatter) {
        this.mValueFormatter = formatter;
    }

    public AxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
