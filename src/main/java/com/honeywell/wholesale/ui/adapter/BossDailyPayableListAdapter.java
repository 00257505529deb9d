/*
 * Feeds BossTrendListAdapter each payable bean's time as the row label and its payablePrice as the
 * amount. Inflation, row recycling and number formatting all happen in the base class.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;

import com.honeywell.wholesale.entity.boss.BossDailyPayableResult;

import java.util.List;

/**
 * 老板端每日应付列表: the date and the payable total of that day.
 */
public class BossDailyPayableListAdapter extends BossTrendListAdapter<BossDailyPayableResult.PayableBean> {

    public BossDailyPayableListAdapter(Context context, List<BossDailyPayableResult.PayableBean> list) {
        super(context, list);
    }

    @Override
    String getLabel(BossDailyPayableResult.PayableBean item) {
        return item.time;
    }

    @Override
    double getAmount(BossDailyPayableResult.PayableBean item) {
        return item.payablePrice;
    }
}
