/*
 * Requests a page of payment and receipt records for a management list and passes each result to
 * the view along with the request type.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.OrderPayReceiveManageContract;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListInfo;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListResult;
import com.honeywell.wholesale.model.OrderPayReceiveManageModel;

public class OrderPayReceiveManagePresenter implements OrderPayReceiveManageContract.IOrderPayReceiveManagePresenter {

    public OrderPayReceiveManageContract.IOrderPayReceiveManageView view;
    public OrderPayReceiveManageContract.IOrderPayReceiveManageModel model;

    public OrderPayReceiveManagePresenter(OrderPayReceiveManageContract.IOrderPayReceiveManageView view) {
        this.view = view;
        this.model = new OrderPayReceiveManageModel();
    }

    @Override
    public void getOrderPayReceiveManage(final String type, OrderPayReceiveManageListInfo orderPayReceiveManageListInfo) {
        // type must not be null, since equalsIgnoreCase is called on it. Any casing of "refresh",
        // such as "Refresh", resets the page to 0, while other values keep the caller's page
        // number.
        if (type.equalsIgnoreCase("refresh")) {
            orderPayReceiveManageListInfo.pageNumber = 0;
        }

        model.getOrderPayReceiveManage(orderPayReceiveManageListInfo, new BasePresenter.SimpleCallBack<OrderPayReceiveManageListResult>(view) {
            @Override
            public void success(OrderPayReceiveManageListResult result) {
                // The final type is echoed back so the view knows which request this page answers.
                view.updateOrderPayReceiveManage(type,result);
            }
        });
    }
}
