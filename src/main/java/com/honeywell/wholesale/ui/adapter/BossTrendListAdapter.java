package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.wholesale.R;

import java.util.List;

/**
 * Common part of the boss trend lists: one row per entry, a label (date or name) on the left and
 * an amount on the right. A null list shows no rows.
 */
abstract class BossTrendListAdapter<T> extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<T> mList;

    BossTrendListAdapter(Context context, List<T> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(getItemLayout(), parent, false);
        }
        bind(convertView, getItem(position));
        return convertView;
    }

    /**
     * Row layout with tv_left (label) and tv_right (amount).
     */
    int getItemLayout() {
        return R.layout.list_boss_trend_item;
    }

    abstract void bind(View row, T item);

    static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
