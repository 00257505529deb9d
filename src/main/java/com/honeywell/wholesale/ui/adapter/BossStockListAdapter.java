package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.boss.BossStockListResult;
import com.honeywell.wholesale.ui.util.CommonUtil;

import java.util.List;

/**
 * 老板端每日库存列表: the date and the stock value of that day.
 */
public class BossStockListAdapter extends BossTrendListAdapter<BossStockListResult.StockBean> {

    public BossStockListAdapter(Context context, List<BossStockListResult.StockBean> list) {
        super(context, list);
    }

    @Override
    void bind(View row, BossStockListResult.StockBean item) {
        setText(row, R.id.tv_left, item.date);
        setText(row, R.id.tv_right, CommonUtil.fmtMicrometer(item.stockPrice));
    }
}
