/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a date/time picker. show() opens a
 * dialog with one wheel (NumberPicker) per field chosen by setType (year, month, day, hours,
 * minutes, seconds); "确定" reports the picked moment to the listener.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        /**
         * date is the picked moment; fields without a wheel keep the value of the starting date.
         * v is null.
         */
        void onTimeSelect(Date date, View v);
    }

    /**
     * Calendar fields of the six wheels, in setType / setLabel order.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private boolean[] mType = {true, true, true, false, false, false};
        private String[] mLabels = {"年", "月", "日", "时", "分", "秒"};
        private boolean mCenterLabel = true;
        private int mDividerColor = 0xffd5d5d5;
        private int mContentSize = 18;
        private Calendar mDate;
        private Calendar mStartDate;
        private Calendar mEndDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.mContext = context;
            this.mListener = listener;
        }

        /**
         * Which wheels show: year, month, day, hours, minutes, seconds.
         */
        public Builder setType(boolean[] type) {
            this.mType = type;
            return this;
        }

        /**
         * Text shown after each wheel, in the same order as setType.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * true: the labels sit level with the wheels' centre line; false: level with their top.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.mCenterLabel = centerLabel;
            return this;
        }

        /**
         * Colour of the line between the title and the wheels.
         */
        public Builder setDividerColor(int dividerColor) {
            this.mDividerColor = dividerColor;
            return this;
        }

        /**
         * Text size of the wheels and labels, in sp.
         */
        public Builder setContentSize(int contentSize) {
            this.mContentSize = contentSize;
            return this;
        }

        /**
         * The moment the wheels start on; now when not set.
         */
        public Builder setDate(Calendar date) {
            this.mDate = date;
            return this;
        }

        /**
         * The earliest and latest moments that can be picked.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.mStartDate = startDate;
            this.mEndDate = endDate;
            return this;
        }

        /**
         * The picker shows as a dialog over the current window, so the view it would be added to
         * is not needed; null and any view are accepted alike.
         */
        public Builder setDecorView(View decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder mBuilder;
    private final Calendar mCurrent = Calendar.getInstance();
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        this.mBuilder = builder;
        if (builder.mDate != null) {
            mCurrent.setTimeInMillis(builder.mDate.getTimeInMillis());
        }
        clamp(mCurrent);
    }

    public void show() {
        Context context = mBuilder.mContext;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        View divider = new View(context);
        divider.setBackgroundColor(mBuilder.mDividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            mPickers[i] = null;
            if (i >= mBuilder.mType.length || !mBuilder.mType[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mBuilder.mContentSize, context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    readPickers();
                    clamp(mCurrent);
                    writePickers();
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker);

            String label = i < mBuilder.mLabels.length ? mBuilder.mLabels[i] : null;
            if (label != null && label.length() > 0) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.mContentSize);
                labelView.setGravity(mBuilder.mCenterLabel ? Gravity.CENTER_VERTICAL : Gravity.TOP);
                wheels.addView(labelView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        root.addView(wheels);
        writePickers();

        new AlertDialog.Builder(context)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        readPickers();
                        clamp(mCurrent);
                        if (mBuilder.mListener != null) {
                            mBuilder.mListener.onTimeSelect(mCurrent.getTime(), null);
                        }
                    }
                })
                .show();
    }

    /**
     * Wheel values are shown as on a calendar: months 1-12.
     */
    private void readPickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (mPickers[i] == null) {
                continue;
            }
            int value = mPickers[i].getValue();
            if (FIELDS[i] == Calendar.MONTH) {
                value -= 1;
            }
            if (FIELDS[i] == Calendar.MONTH || FIELDS[i] == Calendar.YEAR) {
                // A shorter month keeps the day inside it, e.g. 31 March -> February gives the 28th/29th.
                int day = mCurrent.get(Calendar.DAY_OF_MONTH);
                mCurrent.set(Calendar.DAY_OF_MONTH, 1);
                mCurrent.set(FIELDS[i], value);
                mCurrent.set(Calendar.DAY_OF_MONTH, Math.min(day, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                mCurrent.set(FIELDS[i], value);
            }
        }
    }

    private void writePickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = mPickers[i];
            if (picker == null) {
                continue;
            }
            int min;
            int max;
            int offset = 0;
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = mBuilder.mStartDate != null ? mBuilder.mStartDate.get(Calendar.YEAR) : 1900;
                    max = mBuilder.mEndDate != null ? mBuilder.mEndDate.get(Calendar.YEAR) : 2100;
                    break;
                case Calendar.MONTH:
                    min = 1;
                    max = 12;
                    offset = 1;
                    break;
                case Calendar.DAY_OF_MONTH:
                    min = 1;
                    max = mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(mCurrent.get(FIELDS[i]) + offset);
        }
    }

    /**
     * Keeps c inside the range given to setRangDate.
     */
    private void clamp(Calendar c) {
        if (mBuilder.mStartDate != null && c.before(mBuilder.mStartDate)) {
            c.setTimeInMillis(mBuilder.mStartDate.getTimeInMillis());
        }
        if (mBuilder.mEndDate != null && c.after(mBuilder.mEndDate)) {
            c.setTimeInMillis(mBuilder.mEndDate.getTimeInMillis());
        }
    }
}
