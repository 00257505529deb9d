/*
 * Backs the billing confirm screen: it creates a billing order and checks payment status through
 * BaseModel.subscribe.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.BillingConfirmContract;
import com.honeywell.wholesale.entity.BillingConfirmResult;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class BillingConfirmModel extends BaseModel implements BillingConfirmContract.IBillingConfirmModel{


    /**
     * Makes no request and calls onSuccess(null) at once on the calling thread, so the callback
     * must accept a null result.
     */
    @Override
    public void updateBillingConfirmInfo(HttpResultCallBack<BillingConfirmResult> mCallBack) {
        mCallBack.onSuccess(null);
    }

    /**
     * Sends the order to createBillingOrder; BillingConfirmModel02 differs only in using
     * createBillingOrder02.
     */
    @Override
    public void createBillingOrder(BillingDetailBean item, HttpResultCallBack<BillingDetailIdBean> mCallBack) {
        subscribe(getAPIService().createBillingOrder(item), mCallBack);
    }

    @Override
    public void getPayOpenedStatus(EmptyResult inputInfo, HttpResultCallBack<CompanyOpenedResult> mCallBack) {
        subscribe(getAPIService().getPayOpenedStatus(inputInfo), mCallBack);
    }


}
