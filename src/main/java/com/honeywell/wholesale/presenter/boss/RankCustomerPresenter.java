/*
 * Loads customer rankings in four separate requests: by order count, by sales, by profit, and by
 * average sale. Each takes the same RankInfo and returns its own result type, which goes unchanged
 * to a matching view update method. The requests share only the view and the model, so each can be
 * called on its own and in any order.
 */
package com.honeywell.wholesale.presenter.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.RankCustomerContract;
import com.honeywell.wholesale.entity.boss.RankCustomerAvgSaleResult;
import com.honeywell.wholesale.entity.boss.RankCustomerOrderResult;
import com.honeywell.wholesale.entity.boss.RankCustomerProfitResult;
import com.honeywell.wholesale.entity.boss.RankCustomerSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;
import com.honeywell.wholesale.model.boss.RankCustomerModel;

public class RankCustomerPresenter implements RankCustomerContract.IRankCustomerPresenter {
    /**
     * Private fields set once in the constructor; the model is held as the concrete
     * RankCustomerModel type.
     */
    private RankCustomerContract.IRankCustomerView mView;
    private RankCustomerModel mModel;

    public RankCustomerPresenter(RankCustomerContract.IRankCustomerView view){
        mView = view;
        mModel = new RankCustomerModel();
    }

    @Override
    public void getOrderList(RankInfo info) {
        // The order ranking result updates only the order list.
        mModel.getOrderList(info, new BasePresenter.SimpleCallBack<RankCustomerOrderResult>(mView) {
            @Override
            public void success(RankCustomerOrderResult rankCustomerOrderResult) {
                mView.updateOrderList(rankCustomerOrderResult);
            }
        });
    }

    @Override
    public void getSaleList(RankInfo info) {
        // The sales ranking result updates only the sales list.
        mModel.getSaleList(info, new BasePresenter.SimpleCallBack<RankCustomerSaleResult>(mView) {
            @Override
            public void success(RankCustomerSaleResult rankCustomerSaleResult) {
                mView.updateSaleList(rankCustomerSaleResult);
            }
        });
    }

    @Override
    public void getProfitList(RankInfo info) {
        // The profit ranking result updates only the profit list.
        mModel.getProfitList(info, new BasePresenter.SimpleCallBack<RankCustomerProfitResult>(mView) {
            @Override
            public void success(RankCustomerProfitResult rankCustomerProfitResult) {
                mView.updateProfitList(rankCustomerProfitResult);
            }
        });
    }

    @Override
    public void getAvgSaleList(RankInfo info) {
        // The average-sale ranking result updates only the average-sale list; the callback is
        // built with the same view as the other three.
        mModel.getAvgSaleList(info, new BasePresenter.SimpleCallBack<RankCustomerAvgSaleResult>(mView) {
            @Override
            public void success(RankCustomerAvgSaleResult rankCustomerAvgSaleResult) {
                mView.updateAvgSaleList(rankCustomerAvgSaleResult);
            }
        });
    }
}
