/*
 * Backs the billing main screen's model contract by mapping three of its calls to API service
 * endpoints. Each such call hands the request, with the caller's callback, to the inherited
 * subscribe helper. Results reach the caller only through the callback.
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

public class BillingMainModel extends BaseModel implements BillingMainContract.IBillingMainModel{
    @Override
    public void updateBillingMainInfo(BillingDetailIdBean input, HttpResultCallBack<BillingDetailBean> callback) {
        callback.onSuccess(null);
    }

    @Override
    public void saveOrderAsDraft(BillingDetailBean input, HttpResultCallBack<BillingDetailIdBean> callback) {
        // Saves the bill as a draft; the reply is a BillingDetailIdBean rather than the full
        // BillingDetailBean that was sent.
        subscribe(getAPIService().saveOrderAsDraft(input), callback);
    }

    @Override
    public void getLastPrice(LastSalePriceInfo input, HttpResultCallBack<LastSalePriceResult> callback) {
        // Fetches the last sale price for what the LastSalePriceInfo describes.
        subscribe(getAPIService().getLastPrice(input), callback);
    }

    @Override
    public void getCustomerDebtLimited(CustomerDetailInfo input, HttpResultCallBack<CustomerDebtLimitResult> callback) {
        // Looks up the customer's debt limit; like the other calls it returns nothing here.
        subscribe(getAPIService().getCustomerDebtLimited(input), callback);
    }

}
