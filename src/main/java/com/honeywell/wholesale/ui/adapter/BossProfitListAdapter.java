/*
 * Feeds BossTrendListAdapter each profit bean's date as the row label and its profit as the
 * amount. The base class inflates, recycles and formats every row.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;

import com.honeywell.wholesale.entity.boss.BossProfitListResult;

import java.util.List;

/**
 * 老板端每日利润列表: the date and the profit of that day.
 */
public class BossProfitListAdapter extends BossTrendListAdapter<BossProfitListResult.ProfitBean> {

    public BossProfitListAdapter(Context context, List<BossProfitListResult.ProfitBean> list) {
        super(context, list);
    }

    @Override
    String getLabel(BossProfitListResult.ProfitBean item) {
        return item.date;
    }

    @Override
    double getAmount(BossProfitListResult.ProfitBean item) {
        return item.profit;
    }
}
