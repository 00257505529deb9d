/*
 * Fetches the debt flow records of one order and passes them to its view. The caller fills in the
 * OrderDetailDebtFlowInfo request and the presenter adds nothing to it. On success the model's
 * result is handed to the view unchanged. Failures are left to the SimpleCallBack base, which is
 * given the view.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.OrderDetailDebtFlowContract;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowInfo;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowResult;
import com.honeywell.wholesale.model.OrderDetailDebtFlowModel;

public class OrderDetailDebtFlowPresenter implements OrderDetailDebtFlowContract.IOrderDetailDebtFlowPresenter{
    OrderDetailDebtFlowContract.IOrderDetailDebtFlowView view;
    OrderDetailDebtFlowContract.IOrderDetailDebtFlowModel model;
    public OrderDetailDebtFlowPresenter(OrderDetailDebtFlowContract.IOrderDetailDebtFlowView view){
        this.view = view;
        model = new OrderDetailDebtFlowModel();
    }
    @Override
    public void updateOrderDetailDebtFlow(OrderDetailDebtFlowInfo info) {

        model.getOrderDetailDebtFlow(info, new BasePresenter.SimpleCallBack<OrderDetailDebtFlowResult>(view) {
            @Override
            public void success(OrderDetailDebtFlowResult response) {
                view.updateOrderDetailDebtFlow(response);
            }
        });
    }
}
