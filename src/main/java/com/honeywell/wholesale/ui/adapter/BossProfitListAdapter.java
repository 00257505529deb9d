package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.boss.BossProfitListResult;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.util.List;

/**
 * 老板端每日利润列表: the date and the profit of that day.
 */
public class BossProfitListAdapter extends BossTrendListAdapter<BossProfitListResult.ProfitBean> {

    public BossProfitListAdapter(Context context, List<BossProfitListResult.ProfitBean> list) {
        super(context, list);
    }

    @Override
    void bind(View row, BossProfitListResult.ProfitBean item) {
        setText(row, R.id.tv_left, item.date);
        setText(row, R.id.tv_right, CommonUtil.fmtMicrometer(item.profit));
    }
}
