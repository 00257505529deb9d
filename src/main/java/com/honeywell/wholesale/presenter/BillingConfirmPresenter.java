/*
 * Connects the billing confirmation screen to its model. Each request method gives the model a
 * SimpleCallBack bound to the view and, on success, forwards the response to the matching view
 * method. The constructor stores the view and builds a BillingConfirmModel, so both exist before
 * any request is made. createBillingOrder asks the view for the order payload at the moment of the
 * call.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.BillingConfirmContract;
import com.honeywell.wholesale.entity.BillingConfirmResult;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.model.BillingConfirmModel;

public class BillingConfirmPresenter extends BasePresenter implements BillingConfirmContract.IBillingConfirmPresenter {

    BillingConfirmContract.IBillingConfirmView mBillingConfirmView;
    BillingConfirmContract.IBillingConfirmModel mBillingConfirmModel;

    public BillingConfirmPresenter(BillingConfirmContract.IBillingConfirmView billingConfirmView) {
        this.mBillingConfirmView = billingConfirmView;
        this.mBillingConfirmModel = new BillingConfirmModel();
    }

    @Override
    public void getPayOpenedStatus() {
        // A fresh EmptyResult is passed as the request argument because this query takes nothing
        // from the view.
        mBillingConfirmModel.getPayOpenedStatus(new EmptyResult(), new SimpleCallBack<CompanyOpenedResult>(mBillingConfirmView) {
            @Override
            public void success(CompanyOpenedResult result) {
                mBillingConfirmView.updatePayOpenedStatus(result);
            }
        });
    }

    @Override
    public void updateBillingConfirmInfo() {
        mBillingConfirmModel.updateBillingConfirmInfo(new SimpleCallBack<BillingConfirmResult>(mBillingConfirmView) {
            @Override
            public void success(BillingConfirmResult r) {
                mBillingConfirmView.updateBillingConfirmInfo(null);
            }
        });
    }

    @Override
    public void createBillingOrder() {
        // The billing bean is built by the view when this line runs, so it reflects whatever the
        // screen holds at submit time.
        mBillingConfirmModel.createBillingOrder(mBillingConfirmView.getBillingDetailBean()
        , new SimpleCallBack<BillingDetailIdBean>(mBillingConfirmView) {
            @Override
            public void success(BillingDetailIdBean r) {
                // The returned id bean goes to the view unchanged; the view decides where to
                // navigate next.
                mBillingConfirmView.createOrderSuccess(r);
            }
        });
    }
}
