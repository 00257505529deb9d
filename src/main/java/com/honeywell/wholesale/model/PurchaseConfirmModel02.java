/*
 * Implements the same purchase-confirm contract as PurchaseConfirmModel but creates orders through
 * createPurchaseOrder02 and actually sends pre-orders. A caller can swap between the two models
 * behind the interface. Each call goes to the API service via subscribe and answers on the given
 * callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.PurchaseConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class PurchaseConfirmModel02 extends BaseModel implements PurchaseConfirmContract.IPurchaseConfirmModel {
    @Override
    public void createPurchaseOrder(PurchaseOrderInfo goodsRequestModel, HttpResultCallBack<PurchaseOrderIdItem> listener) {
        subscribe(getAPIService().createPurchaseOrder02(goodsRequestModel), listener);
    }

    @Override
    public void createPurchasePreOrder(PurchaseOrderInfo orderInfoRequestModel, HttpResultCallBack<PurchaseOrderIdItem> listener) {
        // Unlike PurchaseConfirmModel, the pre-order request is really sent here, and the new
        // order's id returns through the listener.
        subscribe(getAPIService().createPurchasePreOrder(orderInfoRequestModel), listener);
    }

    @Override
    public void getPayOpenedStatus(EmptyResult emptyResult, HttpResultCallBack<CompanyOpenedResult> listener) {
        subscribe(getAPIService().getPayOpenedStatus(emptyResult), listener);
    }

}
