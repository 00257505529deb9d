/*
 * Serves the purchase-confirm screen: creating a purchase order and reading the company's
 * pay-opened status are each sent to the API service through subscribe, with results delivered to
 * the given callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.PurchaseConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class PurchaseConfirmModel extends BaseModel implements PurchaseConfirmContract.IPurchaseConfirmModel {
    @Override
    public void createPurchaseOrder(PurchaseOrderInfo goodsRequestModel, HttpResultCallBack<PurchaseOrderIdItem> listener) {
        subscribe(getAPIService().createPurchaseOrder(goodsRequestModel), listener);
    }

    @Override
    public void getPayOpenedStatus(EmptyResult emptyResult, HttpResultCallBack<CompanyOpenedResult> listener) {
        subscribe(getAPIService().getPayOpenedStatus(emptyResult), listener);
    }

    /**
     * Empty body: no request is made and the listener is never called, so a caller waiting on this
     * callback gets no result.
     */
    @Override
    public void createPurchasePreOrder(PurchaseOrderInfo countRequestModel, HttpResultCallBack<PurchaseOrderIdItem> listener) {

    }

}
