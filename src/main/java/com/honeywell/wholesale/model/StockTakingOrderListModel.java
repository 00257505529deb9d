/*
 * Implements the stock-taking order list model by forwarding each request to the API service.
 * Every method builds one API call from its request object and passes it, together with the
 * caller's callback, to the inherited subscribe. Results reach the caller only through that
 * callback. Nothing is returned or stored here, so the calls need no particular order and can be
 * repeated.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.StockTakingOrderListContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class StockTakingOrderListModel  extends BaseModel implements StockTakingOrderListContract.IStockTakingOrderListModel {

    @Override
    public void getStockTakingOrderList(SalesOrderListInfo orderListInfo, HttpResultCallBack<SalesOrderListResult> callBack) {
       subscribe(getAPIService().getStockTakingOrderList(orderListInfo),callBack);
    }

    /**
     * Both the finished-order list and the draft list take the same SalesOrderListInfo query and
     * answer with SalesOrderListResult; only the API endpoint differs.
     */
    @Override
    public void getStocTakingDraftList(SalesOrderListInfo orderListInfo, HttpResultCallBack<SalesOrderListResult> callBack) {
        subscribe(getAPIService().getStockTakingDraftList(orderListInfo),callBack);
    }
    /**
     * The same kind of StockTakingDraftInfo identifies the draft both for loading it here and for
     * deleting it below.
     */
    @Override
    public void getDraft(StockTakingDraftInfo draftInfo, HttpResultCallBack<StockTakingOrderDetail> callBack) {
        subscribe(getAPIService().getStockTakingDraft(draftInfo),callBack);
    }

    /**
     * Deletion reports back through an EmptyResult callback rather than handing back the removed
     * draft.
     */
    @Override
    public void deleteDraft(StockTakingDraftInfo draftInfo, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().deleteStockTaking(draftInfo),callBack);
    }
}
