/*
 * Serves as a template ListView adapter for the boss lists. Subclasses only say which text labels
 * a row and which number is its amount. getView inflates or recycles the row, calls getLabel and
 * getAmount, and formats the amount with CommonUtil.fmtMicrometer. The list reference is kept as
 * given, not copied.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.util.CommonUtil;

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
        // A null list gives zero rows, so getItem is never called on it.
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
        ViewHolder holder;
        // A new row stores its ViewHolder in the tag. A recycled convertView reads it back, which
        // skips findViewById on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_boss_trend_item, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_left);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = getItem(position);
        holder.label.setText(getLabel(item));
        // The amount keeps its sign, so a negative value shows as negative, unlike the outflow in
        // the cash list.
        holder.amount.setText(CommonUtil.fmtMicrometer(getAmount(item)));
        return convertView;
    }

    /**
     * The abstract hooks are package-private, so only subclasses in this package can implement
     * them.
     */
    abstract String getLabel(T item);

    abstract double getAmount(T item);

    static class ViewHolder {
        TextView label;
        TextView amount;
    }
}
