package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.boss.BossDailyPayableResult;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.util.List;

/**
 * 老板端每日应付列表: the date and the payable total of that day.
 */
public class BossDailyPayableListAdapter extends BossTrendListAdapter<BossDailyPayableResult.PayableBean> {

    public BossDailyPayableListAdapter(Context context, List<BossDailyPayableResult.PayableBean> list) {
        super(context, list);
    }

    @Override
    void bind(View row, BossDailyPayableResult.PayableBean item) {
        setText(row, R.id.tv_left, item.time);
        setText(row, R.id.tv_right, CommonUtil.fmtMicrometer(item.payablePrice));
    }
}
