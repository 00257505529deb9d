/*
 * Feeds BossTrendListAdapter each stock bean's date as the row label and its stockPrice as the
 * amount. The base class does the row inflation, recycling and amount formatting.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;

import com.honeywell.wholesale.entity.boss.BossStockListResult;

import java.util.List;

/**
 * 老板端每日库存列表: the date and the stock value of that day.
 */
public class BossStockListAdapter extends BossTrendListAdapter<BossStockListResult.StockBean> {

    public BossStockListAdapter(Context context, List<BossStockListResult.StockBean> list) {
        super(context, list);
    }

    @Override
    String getLabel(BossStockListResult.StockBean item) {
        return item.date;
    }

    @Override
    double getAmount(BossStockListResult.StockBean item) {
        return item.stockPrice;
    }
}
