/*
 * Loads a purchase order draft and saves a purchase order as a draft by handing each request to a
 * PurchaseMainModel and passing the result back to the view given to the constructor. Both calls
 * use SimpleCallBack subclasses that override only success, so any other outcome is left to the
 * base callback, which also receives the view.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.PurchaseMainContract;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.model.PurchaseMainModel;

public class PurchaseMainPresenter implements PurchaseMainContract.IPurchaseMainPresenter {

    PurchaseMainContract.IPurchaseMainView mainView;
    /**
     * Created when the field is initialised, so each presenter has its own model from construction
     * on.
     */
    PurchaseMainContract.IPurchaseMainModel mainModel = new PurchaseMainModel();

    public PurchaseMainPresenter(PurchaseMainContract.IPurchaseMainView view){
        mainView = view;
    }

    @Override
    public void updatePurchaseMainInfo(PurchaseOrderIdItem bean) {
        mainModel.getOrderDraft(bean, new BasePresenter.SimpleCallBack<PurchaseOrderInfo>(mainView){
            @Override
            public void success(PurchaseOrderInfo result) {
                mainView.updatePurchaseMainInfo(result);
            }
        });
    }

    @Override
    public void saveOrderAsDraft(PurchaseOrderInfo info) {
        mainModel.saveOrderAsDraft(info, new BasePresenter.SimpleCallBack<PurchaseOrderIdItem>(mainView){
            @Override
            public void success(PurchaseOrderIdItem result) {
                mainView.saveDraftSuccess(result);
            }
        });
    }
}
