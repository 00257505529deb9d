package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.boss.BossReceivableBean;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.util.List;

/**
 * 老板端应收列表: the customer or supplier name and what it owes.
 */
public class BossReceivableListAdapter extends BossTrendListAdapter<BossReceivableBean> {

    public BossReceivableListAdapter(Context context, List<BossReceivableBean> list) {
        super(context, list);
    }

    @Override
    void bind(View row, BossReceivableBean item) {
        setText(row, R.id.tv_left, item.name);
        setText(row, R.id.tv_right, CommonUtil.fmtMicrometer(item.price));
    }
}
