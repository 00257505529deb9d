/*
 * Ties the billing screen to BillingMainModel: each presenter method pulls its input from the
 * view, passes it to the model together with a SimpleCallBack bound to the view, and on success
 * hands the outcome to a matching view method. The only state is the view given to the constructor
 * and the model created there. Each callback overrides only success, so failures take
 * SimpleCallBack's default handling.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.BillingMainContract;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.model.BillingMainModel;

public class BillingMainPresenter extends BasePresenter implements BillingMainContract.IBillingMainPresenter {
    /**
     * This is both the source of request data and the target of every success result, and it is
     * fixed at construction.
     */
    BillingMainContract.IBillingMainView mBillingMainView ;
    BillingMainContract.IBillingMainModel  mBillingMainModel ;

    public BillingMainPresenter (BillingMainContract.IBillingMainView mBillingMainView){
        this.mBillingMainView = mBillingMainView ;
        // The model is built here rather than injected, so this presenter always works against
        // BillingMainModel.
        mBillingMainModel = new BillingMainModel() ;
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

    }
    @Override
    public void saveOrderAsDraft() {
        // setOrderType changes the very object the view returned, before it is sent to the model.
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
        mBillingMainModel.getLastPrice(mLastSalePriceInfo, new SimpleCallBack<LastSalePriceResult>(mBillingMainView) {
            @Override
            public void success(LastSalePriceResult result) {
                mBillingMainView.afterGetLastPriceSuccess(result);
            }
        });
    }

}
