package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.boss.BossCashListResult;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.util.List;

/**
 * 老板端现金流水列表: per day the date, the net cash, the inflow and the outflow (shown as a
 * magnitude, like the header).
 */
public class BossCashListAdapter extends BossTrendListAdapter<BossCashListResult.CashBean> {

    public BossCashListAdapter(Context context, List<BossCashListResult.CashBean> list) {
        super(context, list);
    }

    @Override
    int getItemLayout() {
        return R.layout.list_boss_cash_item;
    }

    @Override
    void bind(View row, BossCashListResult.CashBean item) {
        setText(row, R.id.tv_left, item.date);
        setText(row, R.id.tv_right, CommonUtil.fmtMicrometer(item.income));
        setText(row, R.id.cash_in, CommonUtil.fmtMicrometer(item.in));
        setText(row, R.id.cash_out, CommonUtil.fmtMicrometer(Math.abs(item.out)));
    }
}
