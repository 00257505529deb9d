/*
 * Pre-order counterpart of SalesOrderListModel behind the same SalesOrderListContract interface.
 * Each of its three methods keeps the contract signature and only swaps the endpoint for its
 * pre-order one.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.SalesOrderListContract;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class SalesOrderPreListModel extends BaseModel implements SalesOrderListContract.ISalesOrderListModel {
    /**
     * Reads getSalesOrderPreList rather than getSalesOrderList, though the result type is the same
     * SalesOrderListResult.
     */
    @Override
    public void getSalesOrderList(SalesOrderListInfo item, HttpResultCallBack<SalesOrderListResult> callBack) {
        subscribe(getAPIService().getSalesOrderPreList(item), callBack);
    }

    /**
     * Draft list for pre-orders, returned as the same SalesOrderListResult as ordinary drafts.
     */
    @Override
    public void getDraft(SalesOrderListInfo item, HttpResultCallBack<SalesOrderListResult> callBack) {
        subscribe(getAPIService().getPreDraftList(item), callBack);
    }

    /**
     * Deletes through deletePreDraft; sending the same DeleteSaleDraftInfo to
     * SalesOrderListModel.deleteDraft would reach the ordinary draft endpoint instead.
     */
    @Override
    public void deleteDraft(DeleteSaleDraftInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().deletePreDraft(item), callBack);
    }
}
