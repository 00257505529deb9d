package com.honeywell.wholesale.ui.widgets.dropdownmenu;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of a drop-down menu: a row per PopKeyValueBean showing its value. The row whose key
 * is the selector key gets the "selected" background, the others the normal one. A tap selects
 * the row and reports it to the OnItemClickListener.
 */
public class PopViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<PopKeyValueBean> mList = new ArrayList<>();
    private float mTextSize = 14f;
    private int mSelectedResId;
    private int mNormalResId;
    private String mSelectorItemKey;
    private OnItemClickListener mOnItemClickListener;

    public PopViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list empties the column.
     */
    public void setList(List<PopKeyValueBean> list) {
        mList = list == null ? new ArrayList<PopKeyValueBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * Marks the row with this key as selected; a key matching no row clears the mark.
     */
    public void setSelectorItemKey(String key) {
        mSelectorItemKey = key;
        notifyDataSetChanged();
    }

    /**
     * Backgrounds (drawable ids) of the selected row and of the other rows.
     */
    public void setSelectorResId(int selectedResId, int normalResId) {
        mSelectedResId = selectedResId;
        mNormalResId = normalResId;
    }

    /**
     * Row text size in sp.
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PopKeyValueBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(mContext);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final PopKeyValueBean bean = getItem(position);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        row.setText(bean.getValue());
        boolean selected = mSelectorItemKey != null && mSelectorItemKey.equals(bean.getKey());
        int background = selected ? mSelectedResId : mNormalResId;
        if (background != 0) {
            row.setBackgroundResource(background);
        }
        row.setSelected(selected);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectorItemKey(bean.getKey());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(PopViewAdapter.this, position);
                }
            }
        });
        return row;
    }

    public interface OnItemClickListener {
        void onItemClick(PopViewAdapter adapter, int position);
    }
}
