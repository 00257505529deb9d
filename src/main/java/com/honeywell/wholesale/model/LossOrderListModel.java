/*
 * Fetches a list of loss orders for the given query and hands the result to the callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.LossOrderListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class LossOrderListModel extends BaseModel implements LossOrderListContract.ILossOrderListModel {
    @Override
    public void getLossOrderList(SalesOrderListInfo lossOrderListInfo, HttpResultCallBack<SalesOrderListResult> callback) {
        subscribe(getAPIService()
                .getLossOrderList(lossOrderListInfo), callback);
    }
}
