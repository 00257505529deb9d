/*
 * Fetches the debt flow entries for one order and passes the OrderDetailDebtFlowResult to the
 * callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.OrderDetailDebtFlowContract;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowInfo;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class OrderDetailDebtFlowModel extends BaseModel implements OrderDetailDebtFlowContract.IOrderDetailDebtFlowModel{

    @Override
    public void getOrderDetailDebtFlow(OrderDetailDebtFlowInfo orderDetailDebtFlowInfo, HttpResultCallBack<OrderDetailDebtFlowResult> callback) {
        subscribe(getAPIService()
                .getOrderDetailDebtFlow(orderDetailDebtFlowInfo), callback);
    }
}
