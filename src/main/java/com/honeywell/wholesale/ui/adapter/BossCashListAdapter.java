/*
 * Backs a ListView of daily cash rows. It keeps the list reference it was given without copying
 * it, so changes to that list appear after the adapter is notified. getView reuses each recycled
 * row's ViewHolder from the view tag, and it formats the three amounts with
 * CommonUtil.fmtMicrometer.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.boss.BossCashListResult;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.util.List;

/**
 * 老板端现金流水列表: per day the date, the net cash, the inflow and the outflow (shown as a
 * magnitude, like the header). A null list shows no rows.
 */
public class BossCashListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<BossCashListResult.CashBean> mList;

    public BossCashListAdapter(Context context, List<BossCashListResult.CashBean> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BossCashListResult.CashBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only for newly inflated rows. Recycled rows take their holder from
        // the tag, which works because every row is inflated here with its tag set.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_boss_cash_item, parent, false);
            holder = new ViewHolder();
            holder.date = (TextView) convertView.findViewById(R.id.tv_left);
            holder.income = (TextView) convertView.findViewById(R.id.tv_right);
            holder.in = (TextView) convertView.findViewById(R.id.cash_in);
            holder.out = (TextView) convertView.findViewById(R.id.cash_out);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BossCashListResult.CashBean item = getItem(position);
        holder.date.setText(item.date);
        holder.income.setText(CommonUtil.fmtMicrometer(item.income));
        holder.in.setText(CommonUtil.fmtMicrometer(item.in));
        // Only out is made positive. For example, an out of -350 is formatted as 350, while income
        // keeps its sign.
        holder.out.setText(CommonUtil.fmtMicrometer(Math.abs(item.out)));
        return convertView;
    }

    static class ViewHolder {
        TextView date;
        TextView income;
        TextView in;
        TextView out;
    }
}
