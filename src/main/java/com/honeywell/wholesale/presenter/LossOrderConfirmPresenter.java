/*
 * Drives the loss-order confirmation screen through a LossOrderConfirmModel created in the
 * constructor. One request submits the order and returns its SaleIdInfo to the view. The other
 * fetches the company's pay-opened status. Both wrap the view in a SimpleCallBack, so each success
 * result is handed straight to a view method.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.LossOrderConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.model.LossOrderConfirmModel;

public class LossOrderConfirmPresenter implements LossOrderConfirmContract.ILossOrderConfirmPresenter {

    public LossOrderConfirmContract.ILossOrderConfirmView view;
    public LossOrderConfirmContract.ILossOrderConfirmModel model;

    public LossOrderConfirmPresenter(LossOrderConfirmContract.ILossOrderConfirmView view) {
        this.view = view;
        model = new LossOrderConfirmModel();
    }

    @Override
    public void createLessOrderOrder(LossOrderInfo info) {
        // The info object is passed to the model as the caller built it; this presenter adds or
        // checks nothing.
        model.createLessOrderOrder(info, new BasePresenter.SimpleCallBack<SaleIdInfo>(view) {
            @Override
            public void success(SaleIdInfo r) {
                LossOrderConfirmPresenter.this.view.createOrderSuccess(r);
            }
        });
    }

    @Override
    public void getPayOpenedStatus() {
        // An empty request object is sent because the status query carries no fields.
        model.getPayOpenedStatus(new EmptyResult(), new BasePresenter.SimpleCallBack<CompanyOpenedResult>(view) {
            @Override
            public void success(CompanyOpenedResult r) {
                LossOrderConfirmPresenter.this.view.updatePayOpenedStatus(r);
            }
        });
    }
}
