/*
 * Creates a loss order and checks whether online payment is open for the company. Each call goes
 * to the API service, and its outcome goes to the given callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.LossOrderConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class LossOrderConfirmModel extends BaseModel implements LossOrderConfirmContract.ILossOrderConfirmModel {

    @Override
    public void createLessOrderOrder(LossOrderInfo lossOrderInfo, HttpResultCallBack<SaleIdInfo> callback) {
        subscribe(getAPIService().createLossOrder(lossOrderInfo), callback);
    }
    @Override
    public void getPayOpenedStatus(EmptyResult emptyResult, HttpResultCallBack<CompanyOpenedResult> callback) {
        subscribe(getAPIService().getPayOpenedStatus(emptyResult), callback);
    }
}
