/*
 * Provides customer rankings for the boss screens, with one method per ranking measure: orders,
 * sales, profit and average sale. All four take the same RankInfo and differ only in boss API
 * endpoint and result type. Each is forwarded to subscribe with the caller's SimpleCallBack.
 */
package com.honeywell.wholesale.model.boss;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.RankCustomerContract;
import com.honeywell.wholesale.entity.boss.RankCustomerAvgSaleResult;
import com.honeywell.wholesale.entity.boss.RankCustomerOrderResult;
import com.honeywell.wholesale.entity.boss.RankCustomerProfitResult;
import com.honeywell.wholesale.entity.boss.RankCustomerSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;

public class RankCustomerModel extends BaseModel implements RankCustomerContract.IRankCustomerModel {
    @Override
    public void getOrderList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankCustomerOrderResult> callBack) {
        subscribe(getBossAPIService().getRankOrderList(rankInfo),callBack);
    }

    /**
     * The sales ranking maps to the getRankSalerList endpoint.
     */
    @Override
    public void getSaleList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankCustomerSaleResult> callBack) {
        subscribe(getBossAPIService().getRankSalerList(rankInfo),callBack);
    }

    @Override
    public void getProfitList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankCustomerProfitResult> callBack) {
        subscribe(getBossAPIService().getRankProfitList(rankInfo),callBack);
    }

    /**
     * Average-sale ranking has its own endpoint and result type; nothing here derives it from the
     * sales or order lists.
     */
    @Override
    public void getAvgSaleList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankCustomerAvgSaleResult> callBack) {
        subscribe(getBossAPIService().getRankAvgSaleList(rankInfo),callBack);
    }


}
