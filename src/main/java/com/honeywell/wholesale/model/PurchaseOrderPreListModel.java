/*
 * Implements the same purchase-order list contract as PurchaseOrderListModel but reads from the
 * pre-order list endpoint, so the screen can show either list through one interface.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.PurchaseOrderListContract;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class PurchaseOrderPreListModel extends BaseModel implements PurchaseOrderListContract.IPurchaseOrderListModel {
    @Override
    public void getPurchaseOrderList(PurchaseOrderListInfo saleOrderListRequestModel, HttpResultCallBack<PurchaseOrderListResult> listener) {
        subscribe(getAPIService().getPurchaseOrderPreList(saleOrderListRequestModel), listener);
    }

}
