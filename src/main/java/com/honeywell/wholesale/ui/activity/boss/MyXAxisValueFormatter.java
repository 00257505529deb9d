/*
 * Maps chart x values to labels by truncating each value to an int and using it as an index into
 * the given list; for example, 2.7 reads index 2.
 */
package com.honeywell.wholesale.ui.activity.boss;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;

import java.util.ArrayList;

public class MyXAxisValueFormatter implements AxisValueFormatter {

    private ArrayList<String> mValues;

    public MyXAxisValueFormatter(ArrayList<String> values){
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        String label = null;
        try {
            label = mValues.get((int)value);
        }catch (IndexOutOfBoundsException e){
            // An index outside the list leaves the label null and turns off granularity on that
            // axis.
            axis.setGranularityEnabled(false);
        }

        return label;
    }

    /**
     * this is only needed if numbers are returned, else return 0
     */
    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
