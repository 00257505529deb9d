/*
 * Lists goods return orders for check-in by passing an API service request and the callback to the
 * inherited subscribe helper.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.CheckInGoodsReturnOrderListContract;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class CheckInGoodsReturnOrderListModel extends BaseModel implements CheckInGoodsReturnOrderListContract.ICheckInGoodsReturnOrderListModel {

    @Override
    public void getPurchaseOrderList(PurchaseOrderListInfo input, HttpResultCallBack<PurchaseOrderListResult> callback) {
        // Though the method and its types are named for purchase orders, the request goes to
        // getCheckinGoodsReturnOrderList; the results share the purchase order list shapes.
        subscribe(getAPIService().getCheckinGoodsReturnOrderList(input), callback);
    }

}
