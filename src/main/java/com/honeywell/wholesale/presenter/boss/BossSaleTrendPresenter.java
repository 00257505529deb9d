/*
 * Loads sales trend data for a time range with one model request and passes the result to the view
 * unchanged. The callback is built with the view.
 */
package com.honeywell.wholesale.presenter.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossSaleTrendContract;
import com.honeywell.wholesale.entity.boss.BossSaleListResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.model.boss.BossSaleTrendModel;

public class BossSaleTrendPresenter implements BossSaleTrendContract.IBossSaleTrendPresenter {

    private BossSaleTrendContract.IBossSaleTrendView mView;
    private BossSaleTrendContract.IBossSaleTrendModel mModel;

    public BossSaleTrendPresenter(BossSaleTrendContract.IBossSaleTrendView view) {
        mView = view;
        mModel = new BossSaleTrendModel();
    }

    @Override
    public void getSaleTrendDataByTimeInfo(BossTimeInfo timeInfo) {
        // The time range goes to the model as it is; on success the whole list result is handed to
        // updateSaleTrendView.
        mModel.getSaleTrendDataByTimeInfo(timeInfo, new BasePresenter.SimpleCallBack<BossSaleListResult>(mView) {
            @Override
            public void success(BossSaleListResult bossSaleListResultresult) {
                mView.updateSaleTrendView(bossSaleListResultresult);
            }
        });
    }
}
