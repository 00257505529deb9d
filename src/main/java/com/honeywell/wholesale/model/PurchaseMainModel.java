/*
 * Loads and saves purchase order drafts: a draft is fetched by its order id and a full order is
 * saved as a draft, each through the API service with the result on the given callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.PurchaseMainContract;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class PurchaseMainModel extends BaseModel implements PurchaseMainContract.IPurchaseMainModel {
    @Override
    public void getOrderDraft(PurchaseOrderIdItem orderInfo, HttpResultCallBack<PurchaseOrderInfo> listener) {
        subscribe(getAPIService().getPurchaseDraftDetail(orderInfo), listener);
    }

    @Override
    public void saveOrderAsDraft(PurchaseOrderInfo orderInfo, HttpResultCallBack<PurchaseOrderIdItem> listener) {
        // Saving returns a PurchaseOrderIdItem, the same type getOrderDraft takes to reload that
        // draft.
        subscribe(getAPIService().savePurchaseOrderAsDraft(orderInfo), listener);
    }
}
