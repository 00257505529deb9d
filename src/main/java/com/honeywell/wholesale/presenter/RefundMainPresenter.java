/*
 * Loads a refund order draft by its SaleIdInfo and saves a refund order as a draft through
 * RefundMainModel, passing each successful result to the matching view method. Failures are left
 * to the SimpleCallBack base, which receives the view.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.RefundMainContract;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.model.RefundMainModel;

public class RefundMainPresenter implements RefundMainContract.IRefundMainPresenter {

    RefundMainContract.IRefundMainView view;
    RefundMainContract.IRefundMainModel mainModel;

    public RefundMainPresenter(RefundMainContract.IRefundMainView view){
        this.view = view;
        mainModel = new RefundMainModel();
    }

    @Override
    public void updateRefundMainInfo(SaleIdInfo info) {
        mainModel.getOrderDraft(info, new BasePresenter.SimpleCallBack<RefundOrderInfo>(view){
            @Override
            public void success(RefundOrderInfo result) {
                view.updateRefundMainInfo(result);
            }
        });
    }

    @Override
    public void saveOrderAsDraft(RefundOrderInfo orderInfo) {
        // Writes orderType 2 into the caller's own RefundOrderInfo before sending, so the object
        // keeps that value after the call whatever it held before.
        orderInfo.orderType = 2;
        mainModel.saveOrderAsDraft(orderInfo, new BasePresenter.SimpleCallBack<SaleIdInfo>(view){
            @Override
            public void success(SaleIdInfo result) {
                view.saveDraftSuccess(result);
            }
        });
    }
}
