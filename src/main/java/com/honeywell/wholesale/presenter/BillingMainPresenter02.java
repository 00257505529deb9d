/*
 * Same billing-screen presenter as the first variant, but wired to BillingMainModel02 and with a
 * working customer debt check. Each method reads input from the view, calls the model with a
 * SimpleCallBack bound to the view, and on success forwards the outcome to a view method. The view
 * and the model created in the constructor are the only state.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.BillingMainContract;
import com.honeywell.wholesale.entity.CustomerDebtLimitResult;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.model.BillingMainModel02;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class BillingMainPresenter02 extends BasePresenter implements BillingMainContract.IBillingMainPresenter {
    BillingMainContract.IBillingMainView mBillingMainView ;
    BillingMainContract.IBillingMainModel  mBillingMainModel ;

    public BillingMainPresenter02 (BillingMainContract.IBillingMainView mBillingMainView){
        this.mBillingMainView = mBillingMainView ;
        // Creating BillingMainModel02 here is what gives this presenter a different data source
        // from BillingMainPresenter.
        mBillingMainModel = new BillingMainModel02() ;
    }
    @Override
    public void updateBillingMainInfo() {
        mBillingMainModel.updateBillingMainInfo(mBillingMainView.getDraftOrderId(),new SimpleCallBack<BillingDetailBean>(mBillingMainView){

            @Override
            public void success(BillingDetailBean billingDetailBean) {
                mBillingMainView.updateBillingMainInfo(null);
            }
        });
    }

    @Override
    public void getCustomerDebtLimited(long customerId) {
        // check customer debt
        CustomerDetailInfo detailInfo = new CustomerDetailInfo();
        // The request pairs the caller's customer id with the logged-in shop id, which is read
        // from preferences through the view's context, so the view must be able to supply a
        // context when this runs.
        detailInfo.setCustomerId(customerId);
        detailInfo.setShopId(PreferenceUtil.getLoginShopId(mBillingMainView.getCurContext()));
        mBillingMainModel.getCustomerDebtLimited(detailInfo, new SimpleCallBack<CustomerDebtLimitResult>(mBillingMainView) {
            @Override
            public void success(CustomerDebtLimitResult customerDebtLimitResult) {
                // Only newOrderFlag reaches the view; the rest of the debt-limit result is dropped
                // here.
                mBillingMainView.updateCustomerDebtLimited(customerDebtLimitResult.newOrderFlag);
            }
        });
    }
    @Override
    public void saveOrderAsDraft() {
        // The view's bean is changed in place to order type 0 before the model sends it.
        BillingDetailBean input = mBillingMainView.getBillingDetailInfo();
        // order type 0 marks the order as a draft
        input.setOrderType(0L);

        mBillingMainModel.saveOrderAsDraft(input,new SimpleCallBack<BillingDetailIdBean>(mBillingMainView){

            @Override
            public void success(BillingDetailIdBean result) {
                mBillingMainView.afterSaveAsDraft(result);
            }
        });
    }

    @Override
    public void getLastPriceInfo() {
        final LastSalePriceInfo mLastSalePriceInfo = mBillingMainView.getLastPriceInfo();
        // The lookup query is whatever the view builds, and the result is passed on unchanged.
        mBillingMainModel.getLastPrice(mLastSalePriceInfo, new SimpleCallBack<LastSalePriceResult>(mBillingMainView) {
            @Override
            public void success(LastSalePriceResult result) {
                mBillingMainView.afterGetLastPriceSuccess(result);
            }
        });
    }

}
