/*
 * Loads and saves refund order drafts: a draft is fetched by sale id and a refund order is saved
 * as a draft, each through the API service with results on the given callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.RefundMainContract;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class RefundMainModel extends BaseModel implements RefundMainContract.IRefundMainModel {
    @Override
    public void getOrderDraft(SaleIdInfo orderInfo, HttpResultCallBack<RefundOrderInfo> listener) {
        subscribe(getAPIService().getDraftRefundOrder(orderInfo), listener);
    }

    @Override
    public void saveOrderAsDraft(RefundOrderInfo orderInfo, HttpResultCallBack<SaleIdInfo> listener) {
        // Saving yields a SaleIdInfo, the same type getOrderDraft takes to reload the draft.
        subscribe(getAPIService().saveDraftRefundOrder(orderInfo), listener);
    }
}
