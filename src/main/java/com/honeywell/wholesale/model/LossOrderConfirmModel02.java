/*
 * Implements the same loss-order confirmation contract as LossOrderConfirmModel, so the two can be
 * swapped behind that interface. Loss order creation here goes through the createLossOrder02
 * endpoint.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.LossOrderConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class LossOrderConfirmModel02 extends BaseModel implements LossOrderConfirmContract.ILossOrderConfirmModel {
    @Override
    public void createLessOrderOrder(LossOrderInfo lossOrderInfo, HttpResultCallBack<SaleIdInfo> callback) {
        subscribe(getAPIService().createLossOrder02(lossOrderInfo), callback);
    }

    @Override
    public void getPayOpenedStatus(EmptyResult emptyResult, HttpResultCallBack<CompanyOpenedResult> callback) {
        subscribe(getAPIService().getPayOpenedStatus(emptyResult), callback);
    }
}
