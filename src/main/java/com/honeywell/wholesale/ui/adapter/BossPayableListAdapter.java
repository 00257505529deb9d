package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.boss.BossPayableBean;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.util.List;

/**
 * 老板端应付列表: the customer or supplier name and what is payable to it.
 */
public class BossPayableListAdapter extends BossTrendListAdapter<BossPayableBean> {

    public BossPayableListAdapter(Context context, List<BossPayableBean> list) {
        super(context, list);
    }

    @Override
    void bind(View row, BossPayableBean item) {
        setText(row, R.id.tv_left, item.name);
        setText(row, R.id.tv_right, CommonUtil.fmtMicrometer(item.price));
    }
}
