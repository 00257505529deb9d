/*
 * Backs the sale order detail screen: it fetches an order or a draft, cancels an order and deletes
 * a draft. Each method hands one API call and the caller's callback to the inherited subscribe,
 * and outcomes arrive only through the callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.SalesOrderDetailContract;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SaleOrderCancelInfo;
import com.honeywell.wholesale.entity.SaleOrderCancelResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class SaleOrderDetailModel extends BaseModel implements SalesOrderDetailContract.ISaleOrderDetailModel {

    /**
     * Final orders use getSalesOrderDetail, whereas SaleImproveSaleMainModel fetches the same
     * result type from getSalesOrderDetail02.
     */
    @Override
    public void getSaleOrderDetail(SaleOrderDetailInfo item, HttpResultCallBack<SaleOrderDetailResult> callBack) {
        subscribe(getAPIService().getSalesOrderDetail(item), callBack);
    }

    /**
     * Drafts come back in the same SaleOrderDetailResult shape as orders.
     */
    @Override
    public void getSaleDraftDetail(SaleOrderDetailInfo item, HttpResultCallBack<SaleOrderDetailResult> callBack) {
        subscribe(getAPIService().getDraftDetail(item), callBack);
    }

    @Override
    public void cancelSaleOrder(SaleOrderCancelInfo item, HttpResultCallBack<SaleOrderCancelResult> callBack) {
        subscribe(getAPIService().cancelOrder(item), callBack);
    }

    /**
     * Uses the same deleteDraft endpoint as SalesOrderListModel; the pre-order list deletes
     * through deletePreDraft instead.
     */
    @Override
    public void deleteDraft(DeleteSaleDraftInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().deleteDraft(item), callBack);
    }

}
