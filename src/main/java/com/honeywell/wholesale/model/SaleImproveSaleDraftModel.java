/*
 * Manages sale drafts for the improved sale flow: saving a billing detail as a draft, listing
 * drafts, and deleting one or all of them. Each call goes to the API service through subscribe,
 * with results on the given callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.SaleImproveSaleDraftContract;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class SaleImproveSaleDraftModel extends BaseModel implements SaleImproveSaleDraftContract.ISaleImproveSaleDraftModel {

    @Override
    public void saveOrderAsDraft(BillingDetailBean draftOrderRequestModelV2, HttpResultCallBack<BillingDetailIdBean> listener) {
        // Uses the saveOrderAsDraft02 endpoint, which takes a BillingDetailBean and answers with a
        // BillingDetailIdBean.
        subscribe(getAPIService().saveOrderAsDraft02(draftOrderRequestModelV2), listener);
    }

    @Override
    public void getDraftList(SalesOrderListInfo saleOrderListRequestModel, HttpResultCallBack<SalesOrderListResult> listener) {
        subscribe(getAPIService().getDraftList(saleOrderListRequestModel), listener);
    }

    @Override
    public void deleteDraft(DeleteSaleDraftInfo deleteDraftOrderRequestModel, HttpResultCallBack<EmptyResult> listener) {
        // Deletes the single draft named in the request; the empty result only signals completion.
        subscribe(getAPIService().deleteDraft(deleteDraftOrderRequestModel), listener);
    }

    @Override
    public void deleteAllDraft(BillingDraftDeleteAllInfo deleteAllDraftOrderRequestModel, HttpResultCallBack<EmptyResult> listener) {
        // Bulk counterpart of deleteDraft, sent to a separate endpoint with its own request type.
        subscribe(getAPIService().deleteAllDraft(deleteAllDraftOrderRequestModel), listener);
    }

}
