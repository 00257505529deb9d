/*
 * Loads stock trend data for a time range with one model request and gives the result to the view
 * unchanged.
 */
package com.honeywell.wholesale.presenter.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossStockTrendContract;
import com.honeywell.wholesale.entity.boss.BossStockListResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.model.boss.BossStockTrendModel;

public class BossStockTrendPresenter implements BossStockTrendContract.IBossStockTrendPresenter {

    public BossStockTrendContract.IBossStockTrendView mView;
    public BossStockTrendContract.IBossStockTrendModel mModel;

    public BossStockTrendPresenter(BossStockTrendContract.IBossStockTrendView view) {
        mView = view;
        mModel = new BossStockTrendModel();
    }

    @Override
    public void getStockList(BossTimeInfo timeInfo) {
        // On success the whole list result goes to the view's single updateView method; the
        // callback is built with the view.
        mModel.getStockList(timeInfo, new BasePresenter.SimpleCallBack<BossStockListResult>(mView) {
            @Override
            public void success(BossStockListResult bossStockListResult) {
                mView.updateView(bossStockListResult);
            }
        });
    }
}
