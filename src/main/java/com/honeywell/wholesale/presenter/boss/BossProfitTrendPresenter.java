/*
 * Loads profit trend data for a time range in two independent requests. A summary result fills the
 * header view and a list result fills the list view. Each call updates only its own part of the
 * view.
 */
package com.honeywell.wholesale.presenter.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossProfitTrendContract;
import com.honeywell.wholesale.entity.boss.BossProfitListResult;
import com.honeywell.wholesale.entity.boss.BossProfitResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.model.boss.BossProfitTrendModel;

public class BossProfitTrendPresenter implements BossProfitTrendContract.IBossProfitRateTrendPresenter {

    /**
     * Private fields set once in the constructor; the model is created here, not passed in.
     */
    private BossProfitTrendContract.IBossProfitRateTrendView mView;
    private BossProfitTrendContract.IBossProfitRateTrendModel mModel;

    public BossProfitTrendPresenter(BossProfitTrendContract.IBossProfitRateTrendView view) {
        mView = view;
        mModel = new BossProfitTrendModel();
    }

    @Override
    public void getProfit(BossTimeInfo timeInfo) {
        // On success the summary result goes to the header view.
        mModel.getProfit(timeInfo, new BasePresenter.SimpleCallBack<BossProfitResult>(mView) {
            @Override
            public void success(BossProfitResult bossProfitResult) {
                mView.updateHeaderView(bossProfitResult);
            }
        });
    }

    @Override
    public void getProfitList(BossTimeInfo timeInfo) {
        // On success the list result goes to the list view; this call does not depend on getProfit
        // having run.
        mModel.getProfitList(timeInfo, new BasePresenter.SimpleCallBack<BossProfitListResult>(mView) {
            @Override
            public void success(BossProfitListResult bossProfitListResult) {
                mView.updateListView(bossProfitListResult);
            }
        });
    }
}
