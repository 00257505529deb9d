/*
 * Loads payable figures for a time range in three independent requests: daily, by customer, and by
 * supplier. Each result goes unchanged to its own view update method. Nothing is shared between
 * the calls except the view and the model, so the order in which they are called does not matter.
 */
package com.honeywell.wholesale.presenter.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossPayableTrendContract;
import com.honeywell.wholesale.entity.boss.BossCustomerPayableResult;
import com.honeywell.wholesale.entity.boss.BossDailyPayableResult;
import com.honeywell.wholesale.entity.boss.BossSupplierPayableResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;
import com.honeywell.wholesale.model.boss.BossPayableTrendModel;

public class BossPayableTrendPresenter implements BossPayableTrendContract.IBossPayableTrendPresenter {

    /**
     * Public fields set once in the constructor; the model is held as the concrete
     * BossPayableTrendModel type.
     */
    public BossPayableTrendContract.IBossPayableTrendView mView;
    public BossPayableTrendModel mModel;

    public BossPayableTrendPresenter(BossPayableTrendContract.IBossPayableTrendView view) {
        mView = view;
        mModel = new BossPayableTrendModel();
    }

    @Override
    public void getDailyPayableList(BossTimeInfo timeInfo) {
        // The daily breakdown updates only the daily section of the view.
        mModel.getDailyPayableList(timeInfo, new BasePresenter.SimpleCallBack<BossDailyPayableResult>(mView) {
            @Override
            public void success(BossDailyPayableResult result) {
                mView.updateDailyPayableView(result);
            }
        });
    }

    @Override
    public void getCustomerPayableList(BossTimeInfo timeInfo) {
        // The per-customer result updates only the customer section.
        mModel.getCustomerPayableList(timeInfo, new BasePresenter.SimpleCallBack<BossCustomerPayableResult>(mView) {
            @Override
            public void success(BossCustomerPayableResult result) {
                mView.updateCustomerPayableView(result);
            }
        });
    }

    @Override
    public void getSupplierPayableList(BossTimeInfo timeInfo) {
        // The per-supplier result updates only the supplier section; the callback is built with
        // the same view as the other two.
        mModel.getSupplierPayableList(timeInfo, new BasePresenter.SimpleCallBack<BossSupplierPayableResult>(mView) {
            @Override
            public void success(BossSupplierPayableResult result) {
                mView.updateSupplierPayableView(result);
            }
        });
    }

}
