/*
 * Lists sales orders and drafts and deletes drafts, passing each API call and its callback to the
 * inherited subscribe. It implements the same SalesOrderListContract interface as
 * SalesOrderPreListModel, so either can stand where that contract is expected; the two differ only
 * in the endpoints they call.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.SalesOrderListContract;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class SalesOrderListModel extends BaseModel implements SalesOrderListContract.ISalesOrderListModel {

    @Override
    public void getSalesOrderList(SalesOrderListInfo item, HttpResultCallBack<SalesOrderListResult> callBack) {
        subscribe(getAPIService().getSalesOrderList(item), callBack);
    }

    /**
     * Takes the same query type and returns the same result type as getSalesOrderList, but reads
     * the draft list.
     */
    @Override
    public void getDraft(SalesOrderListInfo item, HttpResultCallBack<SalesOrderListResult> callBack) {
        subscribe(getAPIService().getDraftList(item), callBack);
    }

    @Override
    public void deleteDraft(DeleteSaleDraftInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().deleteDraft(item), callBack);
    }
}
