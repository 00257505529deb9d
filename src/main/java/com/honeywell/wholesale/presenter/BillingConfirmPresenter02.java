package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.BillingConfirmContract;
import com.honeywell.wholesale.entity.BillingConfirmResult;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.model.BillingConfirmModel02;

/**
 * Runs the billing confirmation screen through BillingConfirmModel02. It refreshes confirm info,
 * creates a billing order from the bean the view currently holds, and fetches the payment-opened
 * status. Order creation also handles one failure code specially: after the default failure
 * handling, the view gets a separate callback for it.
 */
public class BillingConfirmPresenter02 extends BasePresenter implements BillingConfirmContract.IBillingConfirmPresenter {
    BillingConfirmContract.IBillingConfirmView mBillingConfirmView;
    BillingConfirmContract.IBillingConfirmModel mBillingConfirmModel;

    public BillingConfirmPresenter02(BillingConfirmContract.IBillingConfirmView billingConfirmView) {
        super();
        this.mBillingConfirmView = billingConfirmView;
        this.mBillingConfirmModel = new BillingConfirmModel02();
    }

    @Override
    public void updateBillingConfirmInfo() {

        mBillingConfirmModel.updateBillingConfirmInfo(new SimpleCallBack<BillingConfirmResult>(mBillingConfirmView) {
            @Override
            public void success(BillingConfirmResult result) {
                // The fetched result is discarded and the view always receives null, so the view
                // must handle a null argument.
                mBillingConfirmView.updateBillingConfirmInfo(null);
            }
        });

    }

    @Override
    public void createBillingOrder() {

        // The order bean is read from the view when this is called, so later edits in the view do
        // not affect a request already sent.
        mBillingConfirmModel.createBillingOrder(mBillingConfirmView.getBillingDetailBean(), new SimpleCallBack<BillingDetailIdBean>(mBillingConfirmView) {
            @Override
            public void success(BillingDetailIdBean bean) {
                mBillingConfirmView.createOrderSuccess(bean);
            }

            @Override
            public void onFailed(String msg, int code) {
                // The default failure handling always runs first. Code 4119 then triggers the
                // extra view callback, and any other code gets only the default handling.
                super.onFailed(msg, code);
                // debt limit exceeded
                if (code==4119){
                    mBillingConfirmView.createOrderFailedAsDebtLimited();
                }
            }
        });
    }


    @Override
    public void getPayOpenedStatus() {
        // An empty body is sent because the model method requires a request object.
        EmptyResult result = new EmptyResult();
        mBillingConfirmModel.getPayOpenedStatus(result, new BasePresenter.SimpleCallBack<CompanyOpenedResult>(mBillingConfirmView) {
            @Override
            public void success(CompanyOpenedResult result) {

                mBillingConfirmView.updatePayOpenedStatus(result);

            }
        });
    }
}
