/*
 * Fetches a page of purchase orders for the list screen through the API service, with the result
 * delivered on the given callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.PurchaseOrderListContract;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class PurchaseOrderListModel extends BaseModel implements PurchaseOrderListContract.IPurchaseOrderListModel {

    @Override
    public void getPurchaseOrderList(PurchaseOrderListInfo saleOrderListRequestModel, HttpResultCallBack<PurchaseOrderListResult> listener) {
        // Uses the getPurchaseOrderDList02 endpoint; the pre-order list model shares this contract
        // but calls another one.
        subscribe(getAPIService().getPurchaseOrderDList02(saleOrderListRequestModel), listener);
    }
}
