/*
 * Fetches the goods return order list by sending SalesOrderListInfo to the getSalesOrderList
 * endpoint, with subscribe from BaseModel delivering the SalesOrderListResult to the callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GoodsReturnOrderListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsReturnOrderListModel extends BaseModel implements GoodsReturnOrderListContract.IGoodsReturnOrderListModel {
    @Override
    public void getGoodsReturnOrderList(SalesOrderListInfo salesOrderListInfo, HttpResultCallBack<SalesOrderListResult> httpCallBack) {
        subscribe(getAPIService().getSalesOrderList(salesOrderListInfo), httpCallBack);
    }
}
