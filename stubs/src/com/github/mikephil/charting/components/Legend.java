/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): the legend of a LineChart (one
 * colour mark and label per data set, under the chart).
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
