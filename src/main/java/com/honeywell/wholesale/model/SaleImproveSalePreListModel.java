/*
 * Loads the sales order list for the pre-list screen by passing the query, with the callback, to
 * the inherited subscribe.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.SaleImproveSalePreListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class SaleImproveSalePreListModel extends BaseModel implements SaleImproveSalePreListContract.ISaleImproveSalePreListModel {

    /**
     * Calls getSalesOrderList, the endpoint SalesOrderListModel uses, not the getSalesOrderPreList
     * of SalesOrderPreListModel.
     */
    @Override
    public void getSalesOrderList(SalesOrderListInfo item, HttpResultCallBack<SalesOrderListResult> callBack) {
        subscribe(getAPIService().getSalesOrderList(item), callBack);
    }
}
