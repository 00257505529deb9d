/*
 * Fetches the list of orders for payment and receipt management and passes the result to the
 * callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.OrderPayReceiveManageContract;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListInfo;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class OrderPayReceiveManageModel extends BaseModel implements OrderPayReceiveManageContract.IOrderPayReceiveManageModel {
    @Override
    public void getOrderPayReceiveManage(OrderPayReceiveManageListInfo orderPayManageInfo, HttpResultCallBack<OrderPayReceiveManageListResult> callback) {
        subscribe(getAPIService().getPayReceiveOrderList(orderPayManageInfo), callback);
    }
}
