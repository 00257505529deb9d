/*
 * Feeds BossTrendListAdapter each sale trend bean's getDate() as the row label and its
 * getTotalPrice() as the amount. The base class inflates, recycles and formats the rows.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;

import com.honeywell.wholesale.entity.boss.BossSaleListResult;

import java.util.List;

/**
 * 老板端每日销售列表: the date and the sales total of that day.
 */
public class BossSaleListAdapter extends BossTrendListAdapter<BossSaleListResult.SaleTrendBean> {

    public BossSaleListAdapter(Context context, List<BossSaleListResult.SaleTrendBean> list) {
        super(context, list);
    }

    @Override
    String getLabel(BossSaleListResult.SaleTrendBean item) {
        return item.getDate();
    }

    @Override
    double getAmount(BossSaleListResult.SaleTrendBean item) {
        return item.getTotalPrice();
    }
}
