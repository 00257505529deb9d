/*
 * Feeds BossTrendListAdapter each receivable bean's name as the row label and its price as the
 * amount. The base class handles the rows and the formatting.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;

import com.honeywell.wholesale.entity.boss.BossReceivableBean;

import java.util.List;

/**
 * 老板端应收列表: the customer or supplier name and what it owes.
 */
public class BossReceivableListAdapter extends BossTrendListAdapter<BossReceivableBean> {

    public BossReceivableListAdapter(Context context, List<BossReceivableBean> list) {
        super(context, list);
    }

    @Override
    String getLabel(BossReceivableBean item) {
        return item.name;
    }

    @Override
    double getAmount(BossReceivableBean item) {
        return item.price;
    }
}
