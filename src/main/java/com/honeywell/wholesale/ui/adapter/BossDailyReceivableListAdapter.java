/*
 * Feeds BossTrendListAdapter each receivable bean's time as the row label and its price as the
 * amount. The base class does the row inflation, view recycling and the formatting of the amount.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;

import com.honeywell.wholesale.entity.boss.BossDailyReceivableResult;

import java.util.List;

/**
 * 老板端每日应收列表: the date and the receivable total of that day.
 */
public class BossDailyReceivableListAdapter extends BossTrendListAdapter<BossDailyReceivableResult.ReceivableBean> {

    public BossDailyReceivableListAdapter(Context context, List<BossDailyReceivableResult.ReceivableBean> list) {
        super(context, list);
    }

    @Override
    String getLabel(BossDailyReceivableResult.ReceivableBean item) {
        return item.time;
    }

    @Override
    double getAmount(BossDailyReceivableResult.ReceivableBean item) {
        return item.price;
    }
}
