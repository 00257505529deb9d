package com.honeywell.wholesale.ui.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Labelled date row (a SelectItem whose tap opens a date picker instead of a choice list). The
 * picked day is shown and reported as "yyyy-MM-dd"; the callers use type 2, a whole day.
 */
public class TimeSelectorItem extends SelectItem {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private OnTimeSelectListener mOnTimeSelectListener;

    public TimeSelectorItem(Context context) {
        super(context);
    }

    public TimeSelectorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mOnTimeSelectListener = listener;
    }

    /**
     * Shows the date as given, e.g. "2024-03-01"; an empty string clears the row.
     */
    public void setDate(String date) {
        setValue(date);
    }

    /**
     * The date shown, or "" when none was picked.
     */
    public String getTime() {
        return getValue();
    }

    /**
     * Opens the date picker at the shown date, or today when the row is empty or unreadable.
     */
    @Override
    protected void toChoiceListActivity() {
        final SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String current = getTime();
        if (!TextUtils.isEmpty(current)) {
            try {
                calendar.setTime(format.parse(current));
            } catch (ParseException e) {
                // keep today
            }
        }
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                String date = format.format(picked.getTime());
                setDate(date);
                if (mOnTimeSelectListener != null) {
                    mOnTimeSelectListener.timeSelect(date);
                    // The same day in seconds since the epoch.
                    mOnTimeSelectListener.timeSelect((int) (picked.getTimeInMillis() / 1000));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface OnTimeSelectListener {
        void timeSelect(String time);

        void timeSelect(int time);
    }
}
