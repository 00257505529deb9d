/*
 * Loads pages of loss orders for a list screen. Each public query sets filter and sort fields on
 * the caller's SalesOrderListInfo, then hands it to getLossList, which fixes the order type,
 * handles paging and asks the model. The result goes back to the view together with the original
 * type string. The info object is changed in place and never reset, so a field one filter sets
 * stays set for later queries that reuse the same object.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.LossOrderListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.model.LossOrderListModel;

public class LossOrderListPresenter implements LossOrderListContract.ILossOrderListPresenter {

    LossOrderListContract.ILossOrderListView view;
    LossOrderListContract.ILossOrderListModel model;
    public LossOrderListPresenter(LossOrderListContract.ILossOrderListView  view){
        this.view = view;
        model = new LossOrderListModel();
    }

    @Override
    public void getLossList(final String type, String searchString, SalesOrderListInfo info) {
        info.setSearchString(searchString);
        // Every query passes through here, so each is forced to order type 3 and the filter
        // methods never set it themselves.
        info.orderType = 3L;
        // Only the exact string "refresh" goes back to page 0. Any other type, null included,
        // keeps the page number already on info, because nothing in this class advances it for a
        // load-more request.
        if("refresh".equals(type))
            info.setPageNumber(0);
        model.getLossOrderList(info,
                new BasePresenter.SimpleCallBack<SalesOrderListResult>(view) {
                    @Override
                    public void success(SalesOrderListResult response) {
                        LogUtil.e("get sale order list "+response.toString());
                        // The type is final so this callback can pass the view the same type
                        // string the request was made with.
                        view.updateLossList(type, response);
                    }
                });
    }



    @Override
    public void getFinshPayList(String type, String searchString, SalesOrderListInfo info) {
        info.setOrderStatus(1);
        info.setPayment(1);

        info.setPayStatus(1);
        info.setNoCancel(-1);
        info.timeChoose = "first_pay_time";
        info.orderBy="finish_time";
        getLossList(type, searchString, info);
    }

    @Override
    public void getCanceledPayList(String type, String searchString, SalesOrderListInfo info) {
        info.setOrderStatus(100);
        info.setPayment(-1);
        info.setPayStatus(-1);
        info.setNoCancel(-1);
        info.orderBy="cancel_dt";
        info.timeChoose = "first_pay_time";

        getLossList(type, searchString, info);
    }

    /*
    未取消的单据
     */
    @Override
    public void getNoCancelPayList(String type, String searchString, SalesOrderListInfo info){
        info.setOrderStatus(-1);
        info.setPayment(-1);
        info.setPayStatus(-1);
        info.setNoCancelAll(1);
        info.setNoCancel(-1);
        info.orderBy="finish_time";
        info.timeChoose = "first_pay_time";

        getLossList(type, searchString, info);
    }

    @Override
    public void getDebtPayList(String type, String searchString, SalesOrderListInfo info) {
        info.setOrderStatus(0);
        info.setPayment(2);
        info.setPayStatus(0);
        info.setNoCancel(-1);
        info.timeChoose = "first_pay_time";
        info.orderBy="finish_time";
        getLossList(type, searchString, info);
    }
}
