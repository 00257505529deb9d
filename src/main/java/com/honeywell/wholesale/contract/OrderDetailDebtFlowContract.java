/*
 * Defines an order's debt flow. The presenter takes the OrderDetailDebtFlowInfo query directly
 * instead of reading it from the view, and the model's callback type OrderDetailDebtFlowResult is
 * the same type the view's update accepts.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowInfo;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class OrderDetailDebtFlowContract {
    public interface IOrderDetailDebtFlowModel{
        void getOrderDetailDebtFlow(OrderDetailDebtFlowInfo infoModel, HttpResultCallBack<OrderDetailDebtFlowResult> httpCallBack);
    }

    public interface IOrderDetailDebtFlowPresenter{
        void updateOrderDetailDebtFlow(OrderDetailDebtFlowInfo infoModel);
    }

    public interface IOrderDetailDebtFlowView extends BaseViewInterface{
        void updateOrderDetailDebtFlow(OrderDetailDebtFlowResult entityModel);
    }
}
