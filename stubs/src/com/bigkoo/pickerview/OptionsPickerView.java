/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a one-level option picker. show() opens
 * a dialog listing the options; tapping one closes it and reports the option's index.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /**
         * options1 is the index of the picked option. There is a single level, so option2 and
         * options3 are 0; v is null.
         */
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private int mContentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.mContext = context;
            this.mListener = listener;
        }

        /**
         * Text size of the options, in sp.
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.mContentTextSize = contentTextSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final int mContentTextSize;
    private final List<String> mOptions = new ArrayList<>();
    private int mSelected = 0;

    private OptionsPickerView(Builder builder) {
        this.mContext = builder.mContext;
        this.mListener = builder.mListener;
        this.mContentTextSize = builder.mContentTextSize;
    }

    /**
     * Replaces the options shown; the first one starts out selected.
     */
    public void setPicker(List<String> options) {
        mOptions.clear();
        if (options != null) {
            mOptions.addAll(options);
        }
        mSelected = 0;
    }

    public void show() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_list_item_single_choice, mOptions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
                return view;
            }
        };
        new AlertDialog.Builder(mContext)
                .setSingleChoiceItems(adapter, mSelected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelected = which;
                        dialog.dismiss();
                        if (mListener != null) {
                            mListener.onOptionsSelect(which, 0, 0, null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
