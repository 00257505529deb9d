/*
 * Fetches the boss home screen data with a single model request and hands the result to the view
 * unchanged.
 */
package com.honeywell.wholesale.presenter.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossHomeContract;
import com.honeywell.wholesale.entity.boss.BossHomeInfo;
import com.honeywell.wholesale.entity.boss.BossHomeResult;
import com.honeywell.wholesale.model.boss.BossHomeModel;

public class BossHomePresenter implements BossHomeContract.IBossHomePresenter {

    /**
     * Package-private fields, set once in the constructor.
     */
    BossHomeContract.IBossHomeView mView;
    BossHomeContract.IBossHomeModel mModel;

    public BossHomePresenter(BossHomeContract.IBossHomeView view) {
        mView = view;
        mModel = new BossHomeModel();
    }

    @Override
    public void getBossHomeResult(BossHomeInfo info) {
        // The info object goes to the model as it is; the callback built with the view passes a
        // successful result to updateBossHomeView.
        mModel.getBossHomeResult(info, new BasePresenter.SimpleCallBack<BossHomeResult>(mView) {
            @Override
            public void success(BossHomeResult result) {
                mView.updateBossHomeView(result);
            }
        });
    }
}
