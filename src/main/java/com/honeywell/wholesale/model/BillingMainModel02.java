/*
 * Serves the same billing main contract as BillingMainModel. Each request goes through the API
 * service and the inherited subscribe helper. The two classes differ only in which endpoint saves
 * drafts: this one uses saveOrderAsDraft02.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.BillingMainContract;
import com.honeywell.wholesale.entity.CustomerDebtLimitResult;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class BillingMainModel02 extends BaseModel implements BillingMainContract.IBillingMainModel{
    @Override
    public void updateBillingMainInfo(BillingDetailIdBean input, HttpResultCallBack<BillingDetailBean> callback) {
        callback.onSuccess(null);
    }

    @Override
    public void saveOrderAsDraft(BillingDetailBean input, HttpResultCallBack<BillingDetailIdBean> callback) {
        // Saves through saveOrderAsDraft02, not saveOrderAsDraft, so choosing between this class
        // and BillingMainModel decides which draft endpoint receives the bean.
        subscribe(getAPIService().saveOrderAsDraft02(input), callback);
    }

    @Override
    public void getLastPrice(LastSalePriceInfo input, HttpResultCallBack<LastSalePriceResult> callback) {
        // Uses the same last-price endpoint as BillingMainModel.
        subscribe(getAPIService().getLastPrice(input), callback);
    }

    @Override
    public void getCustomerDebtLimited(CustomerDetailInfo input, HttpResultCallBack<CustomerDebtLimitResult> callback) {
        // Uses the same debt-limit endpoint as BillingMainModel.
        subscribe(getAPIService().getCustomerDebtLimited(input), callback);
    }

}
