/*
 * Sends a completed stock-taking order to the model and reads whether payment is opened for the
 * company. Each successful result goes straight to the confirm view. It does not extend
 * BasePresenter and touches no cache; it only borrows BasePresenter.SimpleCallBack, built with the
 * view.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.StockTakingConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.StockTakingInfo;
import com.honeywell.wholesale.entity.StockTakingResult;
import com.honeywell.wholesale.model.StockTakingConfirmModel;

public class StockTakingConfirmPresenter implements StockTakingConfirmContract.IStockTakingConfirmPresenter {

    StockTakingConfirmContract.IStockTakingConfirmView view;
    StockTakingConfirmContract.IStockTakingConfirmModel model;

    public StockTakingConfirmPresenter(StockTakingConfirmContract.IStockTakingConfirmView mView) {
        this.view = mView;
        model = new StockTakingConfirmModel();
    }

    @Override
    public void createOrder(StockTakingInfo info) {
        model.createOrder(info, new BasePresenter.SimpleCallBack<StockTakingResult>(view) {
            @Override
            public void success(StockTakingResult result) {
                // The created order's result is handed to the view unchanged.
                view.success(result);
            }
        });
    }

    @Override
    public void getPayOpenedStatus() {
        // The status request carries no parameters, hence the EmptyResult body.
        model.getPayOpenedStatus(new EmptyResult(), new BasePresenter.SimpleCallBack<CompanyOpenedResult>(view) {
            @Override
            public void success(CompanyOpenedResult result) {
                view.updatePayOpenedStatus(result);
            }
        });
    }
}
