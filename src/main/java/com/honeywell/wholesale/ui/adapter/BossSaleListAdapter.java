package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.boss.BossSaleListResult;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.util.List;

/**
 * 老板端每日销售列表: the date and the sales total of that day.
 */
public class BossSaleListAdapter extends BossTrendListAdapter<BossSaleListResult.SaleTrendBean> {

    public BossSaleListAdapter(Context context, List<BossSaleListResult.SaleTrendBean> list) {
        super(context, list);
    }

    @Override
    void bind(View row, BossSaleListResult.SaleTrendBean item) {
        setText(row, R.id.tv_left, item.getDate());
        setText(row, R.id.tv_right, CommonUtil.fmtMicrometer(item.getTotalPrice()));
    }
}
