/*
 * Asks a model for four employee ranking lists (sales, profit, average sale and orders) and hands
 * each result to the matching update method on the view. Each getter passes the caller's RankInfo
 * straight to the model together with an anonymous callback. Only the callback's success branch is
 * written here, and it forwards the data to the view held in mView. The four requests share no
 * state besides the view and the model, so they can be issued in any order.
 */
package com.honeywell.wholesale.presenter.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.RankEmployeeContract;
import com.honeywell.wholesale.entity.boss.RankEmployeeAvgSaleResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeOrderResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeProfitResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;
import com.honeywell.wholesale.model.boss.RankEmployeeModel;

public class RankEmployeePresenter implements RankEmployeeContract.IRankEmployeePresenter {

    RankEmployeeContract.IRankEmployeeView mView;

    RankEmployeeModel mModel;

    public RankEmployeePresenter(RankEmployeeContract.IRankEmployeeView mView) {
        this.mView = mView;
        // The model is created in the constructor, so each presenter, and each view it serves,
        // gets its own model instance.
        mModel = new RankEmployeeModel();
    }

    @Override
    public void getSaleList(RankInfo rankInfo) {
        mModel.getSaleList(rankInfo, new BasePresenter.SimpleCallBack<RankEmployeeSaleResult>(mView){
            @Override
            public void success(RankEmployeeSaleResult data) {
                // The view is read through the outer instance field when the result arrives, not
                // when the request was sent, so reassigning mView in between changes where the
                // result goes.
                RankEmployeePresenter.this.mView.updateSaleList(data);
            }
        });
    }

    @Override
    public void getProfitList(RankInfo rankInfo) {
        mModel.getProfitList(rankInfo, new BasePresenter.SimpleCallBack<RankEmployeeProfitResult>(mView){
            @Override
            public void success(RankEmployeeProfitResult data) {
                RankEmployeePresenter.this.mView.updateProfitList(data);
            }
        });
    }

    @Override
    public void getAvgSaleList(RankInfo rankInfo) {
        mModel.getAvgSaleList(rankInfo, new BasePresenter.SimpleCallBack<RankEmployeeAvgSaleResult>(mView){
            @Override
            public void success(RankEmployeeAvgSaleResult data) {
                RankEmployeePresenter.this.mView.updateAvgSaleList(data);
            }
        });
    }

    @Override
    public void getOrderList(RankInfo rankInfo) {
        mModel.getOrderList(rankInfo, new BasePresenter.SimpleCallBack<RankEmployeeOrderResult>(mView){
            @Override
            public void success(RankEmployeeOrderResult data) {
                RankEmployeePresenter.this.mView.updateOrderList(data);
            }
        });
    }

}
