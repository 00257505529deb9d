/*
 * Shows a full-width bottom dialog with a scrollable list of text items and a cancel button, and
 * reports the position of a tapped item through OnItemClickListener. The dialog gives its list and
 * listener to a ListAdapter once in onCreate. The adapter creates or reuses each row and attaches
 * a click handler that passes that row's position to the listener. Tapping outside the dialog or
 * pressing cancel dismisses it, but tapping an item does not.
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
import android.widget.TextView;

import com.honeywell.lib.utils.ScreenUtil;
import com.honeywell.lib.widgets.MaxHeightListView;
import com.honeywell.wholesale.R;

import java.util.List;

public class BottomMenuDialog extends Dialog {
    private List<ItemBean> mDataList;
    private MaxHeightListView mContent;
    /**
     * The adapter takes this value in onCreate, so later calls to setOnItemClickListener do not
     * reach the adapter that is already built.
     */
    private OnItemClickListener mOnItemClickListener;

    public BottomMenuDialog(Context context, List<ItemBean> dataList, OnItemClickListener onItemClickListener) {
        super(context, R.style.bottomDialogStyle);
        mDataList = dataList;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(R.layout.dialog_menu_bottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
        mContent = findViewById(R.id.lv_content);
        // Limits the list to 70% of the screen height using integer math, for example 2400 px
        // gives 1680 px.
        mContent.setListViewHeight(ScreenUtil.getScreenHeight(getContext()) * 7 / 10);
        ListAdapter adapter = new ListAdapter(getContext(), mDataList, mOnItemClickListener);
        mContent.setAdapter(adapter);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Takes effect only if it is called before the dialog is first created.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * pos is the index into the list passed to the constructor, so mData from that ItemBean
         * can be read back.
         */
        void itemClick(View v, int pos);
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
            // A null list shows no rows instead of failing.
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
         * Keeps the row's TextView in its tag to avoid repeated lookups, and binds a new click
         * listener on every call so a reused row reports its current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView content;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_menu_bottom, null);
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
                        mOnItemClickListener.itemClick(v, position);
                    }
                }
            });
            return convertView;
        }

        public List<ItemBean> getDataList() {
            return mDataList;
        }

        /**
         * Only swaps the reference; call notifyDataSetChanged to refresh the rows.
         */
        public void setDataList(List<ItemBean> dataList) {
            mDataList = dataList;
        }
    }
}
