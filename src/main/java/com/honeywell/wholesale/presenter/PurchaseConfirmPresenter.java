/*
 * Confirms a purchase by creating the order through PurchaseConfirmModel and passing the returned
 * order id item to the view. crmOpen is ignored, so the order is always created directly; the
 * pay-status request does nothing, and no extra-cost list is built.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.PurchaseConfirmContract;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.model.PurchaseConfirmModel;

import java.util.List;

public class PurchaseConfirmPresenter implements PurchaseConfirmContract.IPurchaseConfirmPresenter {

    public PurchaseConfirmContract.IPurchaseConfirmView view;
    public PurchaseConfirmContract.IPurchaseConfirmModel model;

    public PurchaseConfirmPresenter(PurchaseConfirmContract.IPurchaseConfirmView view) {
        this.view = view;
        model = new PurchaseConfirmModel();
    }

    @Override
    public void createPurchaseOrder(PurchaseOrderInfo orderInfo, boolean crmOpen) {
        model.createPurchaseOrder(orderInfo, new BasePresenter.SimpleCallBack<PurchaseOrderIdItem>(view) {
            @Override
            public void success(PurchaseOrderIdItem sallerOrderIdItem) {
                view.createOrderSuccess(sallerOrderIdItem);
            }
        });
    }

    @Override
    public void getPayOpenedStatus() {
        // No request is made, so this presenter never calls the view's updatePayOpenedStatus.
        return;
    }

    @Override
    public List<ExtraCostBean> getExtraCostBean() {
        // Returns null rather than a list, so callers must check for null.
        return null;
    }
}
