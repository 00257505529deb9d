/*
 * Sends a refund order to RefundConfirmModel for creation and, on success, passes the returned
 * SaleIdInfo to the view's createOrderSuccess. Other outcomes are left to the SimpleCallBack base,
 * which is given the view.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.RefundConfirmContract;
import com.honeywell.wholesale.entity.RefundOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.model.RefundConfirmModel;

/**
 * 退货确认单presenter
 */
public class RefundConfirmPresenter implements RefundConfirmContract.IRefundConfirmPresenter {

    RefundConfirmContract.IRefundConfirmView view;
    RefundConfirmContract.IRefundConfirmModel model;

    public RefundConfirmPresenter(RefundConfirmContract.IRefundConfirmView view){
        this.view = view;
        // Built here rather than passed in, so each presenter talks to its own RefundConfirmModel.
        this.model = new RefundConfirmModel();
    }

    @Override
    public void createRefundOrder(RefundOrderInfo orderInfo) {
        model.createRefundOrder(orderInfo, new BasePresenter.SimpleCallBack<SaleIdInfo>(view){
            @Override
            public void success(SaleIdInfo result) {
                view.createOrderSuccess(result);
            }
        });
    }
}
