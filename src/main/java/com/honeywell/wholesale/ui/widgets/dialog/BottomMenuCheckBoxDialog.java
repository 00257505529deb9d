/*
 * Shows a full-width bottom dialog with a scrollable list of text items and one labelled checkbox,
 * and reports which item was tapped together with the checkbox state at that moment. When the
 * checkbox changes, the new state is pushed into the adapter's checked flag, and each row's click
 * handler reads that flag when it is tapped. The item listener is handed to the adapter once in
 * onCreate, and the cancel button or a touch outside the dialog closes it.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.honeywell.lib.utils.ScreenUtil;
import com.honeywell.lib.widgets.MaxHeightListView;
import com.honeywell.wholesale.R;

import java.util.List;

public class BottomMenuCheckBoxDialog extends Dialog {
    private List<ItemBean> mDataList;
    private MaxHeightListView mContent;
    /**
     * The adapter takes this value in onCreate, so setOnItemClickListener only has an effect if it
     * is called before the dialog is first created.
     */
    private OnItemClickListener mOnItemClickListener;
    private CheckBox mCheckBox;
    private String mCheckBoxLabel;
    private boolean mDefaultChecked;

    public BottomMenuCheckBoxDialog(Context context, String checkBoxLabel, boolean defaultChecked, List<ItemBean> dataList, OnItemClickListener onItemClickListener) {
        super(context, R.style.bottomDialogStyle);
        mDataList = dataList;
        mOnItemClickListener = onItemClickListener;
        mCheckBoxLabel = checkBoxLabel;
        mDefaultChecked = defaultChecked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(R.layout.dialog_menu_bottom_checkbox);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
        mContent = findViewById(R.id.lv_content);
        // Caps the list at 7/10 of the screen height, using integer math: 1920 px gives 1920*7/10
        // = 1344 px.
        mContent.setListViewHeight(ScreenUtil.getScreenHeight(getContext()) * 7 / 10);
        // Declared final because the checkbox listener captures it.
        final ListAdapter listAdapter = new ListAdapter(getContext(), mDataList, mOnItemClickListener);
        mContent.setAdapter(listAdapter);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCheckBox = findViewById(R.id.cb_label);
        mCheckBox.setText(mCheckBoxLabel);
        // The listener is registered before the default state is applied, so a default of true
        // reaches the adapter; a default of false needs no callback, because the adapter flag
        // already starts false.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                listAdapter.setChecked(b);
            }
        });
        mCheckBox.setChecked(mDefaultChecked);
    }

    /**
     * Needs onCreate to have run, since mCheckBox is null before then. The change also goes
     * through the listener to the adapter.
     */
    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * checked is the checkbox state at the time of the click.
         */
        void itemClick(View v, int pos, boolean checked);
    }

    public static class ItemBean {
        public String mText;
        public Object mData;

        public ItemBean(String text, Object data) {
            mText = text;
            mData = data;
        }
    }

    public static class ListAdapter extends BaseAdapter {
        /**
         * Updated only by setChecked and read by the row click handlers.
         */
        boolean checked;
        private LayoutInflater mInflater;

        private List<ItemBean> mDataList;
        private OnItemClickListener mOnItemClickListener;

        public ListAdapter(Context context, List<ItemBean> dataList, OnItemClickListener onItemClickListener) {
            mInflater = LayoutInflater.from(context);
            mDataList = dataList;
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles rows by storing the TextView in the row's tag, and binds a new click listener
         * on every call so the captured position matches the row currently shown.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView content;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_menu_bottom_checkbox, null);
                content = convertView.findViewById(R.id.content);
                convertView.setTag(content);
            } else {
                content = (TextView) convertView.getTag();
            }
            content.setText(mDataList.get(position).mText);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.itemClick(v, position, checked);
                    }
                }
            });
            return convertView;
        }

        public List<ItemBean> getDataList() {
            return mDataList;
        }

        /**
         * Only swaps the reference; the list redraws only after notifyDataSetChanged is called.
         */
        public void setDataList(List<ItemBean> dataList) {
            mDataList = dataList;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
