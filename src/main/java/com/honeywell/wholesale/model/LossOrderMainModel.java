/*
 * Loads a saved loss-order draft and saves a loss order as a draft. Both go through the API
 * service with a callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.LossOrderMainContract;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class LossOrderMainModel extends BaseModel implements LossOrderMainContract.ILossOrderMainModel {
    @Override
    public void getOrderDraft(SaleIdInfo saleIdInfo, HttpResultCallBack<LossOrderInfo> callback) {
        subscribe(getAPIService()
                .getDraftLossOrder(saleIdInfo), callback);
    }

    @Override
    public void saveOrderAsDraft(LossOrderInfo lossOrderInfo, HttpResultCallBack<SaleIdInfo> callback) {
        subscribe(getAPIService().saveDraftLossOrder(lossOrderInfo), callback);
    }
}
