/*
 * Fetches goods rankings for the boss screens by orders, profit, sales and profit rate, each from
 * its own boss API endpoint. All four methods take the same RankInfo and hand the call and
 * SimpleCallBack to subscribe without holding state.
 */
package com.honeywell.wholesale.model.boss;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.RankGoodsContract;
import com.honeywell.wholesale.entity.boss.RankGoodsOrderResult;
import com.honeywell.wholesale.entity.boss.RankGoodsProfitRateResult;
import com.honeywell.wholesale.entity.boss.RankGoodsProfitResult;
import com.honeywell.wholesale.entity.boss.RankGoodsSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;

public class RankGoodsModel extends BaseModel implements RankGoodsContract.IRankGoodsModel {
    @Override
    public void getOrderList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankGoodsOrderResult> callBack) {
        subscribe(getBossAPIService().getRankGoodsOrderList(rankInfo),callBack);
    }

    /**
     * Profit amount and profit rate are separate rankings with different result types.
     */
    @Override
    public void getProfitList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankGoodsProfitResult> callBack) {
        subscribe(getBossAPIService().getRankGoodsProfitList(rankInfo),callBack);
    }

    @Override
    public void getSaleList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankGoodsSaleResult> callBack) {
        subscribe(getBossAPIService().getRankGoodsSalerList(rankInfo),callBack);
    }

    /**
     * Profit rate comes from its own endpoint; nothing here computes it from the profit or sales
     * lists.
     */
    @Override
    public void getProfitRateList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankGoodsProfitRateResult> callBack) {
        subscribe(getBossAPIService().getRankGoodsProfitRateList(rankInfo),callBack);
    }


}
