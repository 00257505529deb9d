/*
 * Loads receivable figures for a time range in three independent requests: by supplier, daily, and
 * by customer. Each result goes unchanged to its own view update method. The calls share only the
 * view and the model, so they can run in any order and each refreshes just its own section.
 */
package com.honeywell.wholesale.presenter.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossReceivableTrendContract;
import com.honeywell.wholesale.entity.boss.BossCustomerReceivableResult;
import com.honeywell.wholesale.entity.boss.BossDailyReceivableResult;
import com.honeywell.wholesale.entity.boss.BossSupplierReceivableResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.model.boss.BossReceivableTrendModel;

public class BossReceivableTrendPresenter implements BossReceivableTrendContract.IBossReceivableTrendPresenter {

    /**
     * Public fields set once in the constructor; the model is held as the concrete
     * BossReceivableTrendModel type.
     */
    public BossReceivableTrendContract.IBossReceivableTrendView mView;
    public BossReceivableTrendModel mModel;

    public BossReceivableTrendPresenter(BossReceivableTrendContract.IBossReceivableTrendView view) {
        mView = view;
        mModel = new BossReceivableTrendModel();
    }

    @Override
    public void getSupplierReceivableList(BossTimeInfo timeInfo) {
        // The supplier result updates only the supplier receivable section.
        mModel.getSupplierReceivableList(timeInfo, new BasePresenter.SimpleCallBack<BossSupplierReceivableResult>(mView) {
            @Override
            public void success(BossSupplierReceivableResult result) {
                mView.updateSupplierReceivableView(result);
            }
        });
    }

    @Override
    public void getDailyReceivableList(BossTimeInfo timeInfo) {
        // The daily result updates only the daily receivable section.
        mModel.getDailyReceivableList(timeInfo, new BasePresenter.SimpleCallBack<BossDailyReceivableResult>(mView) {
            @Override
            public void success(BossDailyReceivableResult result) {
                mView.updateDailyReceivableView(result);
            }
        });
    }

    @Override
    public void getCustomerReceivableList(BossTimeInfo timeInfo) {
        // The customer result updates only the customer receivable section; the callback is built
        // with the same view.
        mModel.getCustomerReceivableList(timeInfo, new BasePresenter.SimpleCallBack<BossCustomerReceivableResult>(mView) {
            @Override
            public void success(BossCustomerReceivableResult result) {
                mView.updateCustomerReceivableView(result);
            }
        });
    }
}
