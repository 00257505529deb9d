package com.honeywell.wholesale.ui.adapter;

import android.content.Context;

import com.honeywell.wholesale.entity.boss.BossPayableBean;

import java.util.List;

/**
 * 老板端应付列表: the customer or supplier name and what is payable to it.
 */
public class BossPayableListAdapter extends BossTrendListAdapter<BossPayableBean> {

    public BossPayableListAdapter(Context context, List<BossPayableBean> list) {
        super(context, list);
    }

    @Override
    String getLabel(BossPayableBean item) {
        return item.name;
    }

    @Override
    double getAmount(BossPayableBean item) {
        return item.price;
    }
}
