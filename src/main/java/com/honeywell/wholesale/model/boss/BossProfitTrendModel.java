/*
 * Serves the profit-trend screen with a headline profit request and a profit list request for the
 * same BossTimeInfo, both sent through the boss API service to subscribe. The implemented contract
 * interface is IBossProfitRateTrendModel, so presenters reach this class under that name.
 */
package com.honeywell.wholesale.model.boss;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossProfitTrendContract;
import com.honeywell.wholesale.entity.boss.BossProfitListResult;
import com.honeywell.wholesale.entity.boss.BossProfitResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossProfitTrendModel extends BaseModel implements BossProfitTrendContract.IBossProfitRateTrendModel{
    @Override
    public void getProfit(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossProfitResult> callBack) {
        subscribe(getBossAPIService().getProfit(bossTimeInfo),callBack);
    }
        /**
         * Takes the same time info as getProfit and answers with the list form,
         * BossProfitListResult.
         */
        @Override
        public void getProfitList(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossProfitListResult> callBack) {
        subscribe(getBossAPIService().getProfitList(bossTimeInfo),callBack);
    }
}
