/*
 * Creates loss orders and checks whether payment is opened for the company, passing results to the
 * loss-order confirm view. Both calls go through LossOrderConfirmModel02 with view-bound
 * SimpleCallBacks that override only success.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.LossOrderConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.model.LossOrderConfirmModel02;

public class LossOrderConfirmPresenter02 implements LossOrderConfirmContract.ILossOrderConfirmPresenter {

    public LossOrderConfirmContract.ILossOrderConfirmView view;
    public LossOrderConfirmContract.ILossOrderConfirmModel model;

    public LossOrderConfirmPresenter02(LossOrderConfirmContract.ILossOrderConfirmView view) {
        this.view = view;
        model = new LossOrderConfirmModel02();
    }

    @Override
    public void createLessOrderOrder(LossOrderInfo info) {
        // The info object is sent as given, with no fields filled in here. Success returns a
        // SaleIdInfo for the new order.
        model.createLessOrderOrder(info, new BasePresenter.SimpleCallBack<SaleIdInfo>(view) {
            @Override
            public void success(SaleIdInfo data) {
                view.createOrderSuccess(data);
            }
        });
    }

    @Override
    public void getPayOpenedStatus() {
        // The status query takes no fields, so a new EmptyResult is sent as the request body.
        model.getPayOpenedStatus(new EmptyResult(), new BasePresenter.SimpleCallBack<CompanyOpenedResult>(view) {
            @Override
            public void success(CompanyOpenedResult data) {
                view.updatePayOpenedStatus(data);
            }
        });
    }
}
