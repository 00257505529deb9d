package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.boss.BossDailyReceivableResult;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.util.List;

/**
 * 老板端每日应收列表: the date and the receivable total of that day.
 */
public class BossDailyReceivableListAdapter extends BossTrendListAdapter<BossDailyReceivableResult.ReceivableBean> {

    public BossDailyReceivableListAdapter(Context context, List<BossDailyReceivableResult.ReceivableBean> list) {
        super(context, list);
    }

    @Override
    void bind(View row, BossDailyReceivableResult.ReceivableBean item) {
        setText(row, R.id.tv_left, item.time);
        setText(row, R.id.tv_right, CommonUtil.fmtMicrometer(item.price));
    }
}
