/*
 * Loads cash trend data for a time range in two separate requests. One returns a summary result
 * for the header, the other a list result for the list view. The calls are independent, so either
 * can run first, and each updates only its own part of the view.
 */
package com.honeywell.wholesale.presenter.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossCashTrendContract;
import com.honeywell.wholesale.entity.boss.BossCashListResult;
import com.honeywell.wholesale.entity.boss.BossCashResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.model.boss.BossCashTrendModel;

public class BossCashTrendPresenter implements BossCashTrendContract.IBossCashTrendPresenter {
    /**
     * Public fields set once in the constructor; the model is held as the concrete
     * BossCashTrendModel type.
     */
    public BossCashTrendContract.IBossCashTrendView mView;
    public BossCashTrendModel mModel;

    public BossCashTrendPresenter(BossCashTrendContract.IBossCashTrendView view) {
        mView = view;
        mModel = new BossCashTrendModel();
    }

    @Override
    public void getCash(BossTimeInfo timeInfo) {
        // On success the summary result goes only to the header view; the callback is built with
        // the view.
        mModel.getCash(timeInfo, new BasePresenter.SimpleCallBack<BossCashResult>(mView) {
            @Override
            public void success(BossCashResult bossCashResult) {
                mView.updateHeaderView(bossCashResult);
            }
        });
    }

    @Override
    public void getCashList(BossTimeInfo timeInfo) {
        // On success the list result goes only to the list view, with the same time range handling
        // as getCash.
        mModel.getCashList(timeInfo, new BasePresenter.SimpleCallBack<BossCashListResult>(mView) {
            @Override
            public void success(BossCashListResult bossCashListResult) {
                mView.updateListView(bossCashListResult);
            }
        });
    }
}
