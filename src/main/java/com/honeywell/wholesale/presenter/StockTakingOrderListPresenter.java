/*
 * Loads lists of stock-taking orders for several tabs into one view method, updateStockTakingList.
 * Every request mutates the caller's SalesOrderListInfo. The tab methods set status, payment and
 * time filters, then delegate to getStockTakingList, which adds the search text, order type 17 and
 * sorting by finish_time. A type of "refresh" resets paging to page 0, while any other type keeps
 * the caller's page. The same type string is passed back to the view with the result.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.StockTakingOrderListContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.model.StockTakingOrderListModel;

public class StockTakingOrderListPresenter implements StockTakingOrderListContract.IStockTakingOrderListPresenter{

    StockTakingOrderListContract.IStockTakingOrderListView view;
    StockTakingOrderListContract.IStockTakingOrderListModel model;

    public StockTakingOrderListPresenter(StockTakingOrderListContract.IStockTakingOrderListView mView) {
        this.view = mView;
        model = new StockTakingOrderListModel();
    }

    @Override
    public void getStockTakingList(final String type, String searchString, SalesOrderListInfo info) {
        // info is changed in place, so the caller's object keeps these values for later page
        // requests.
        info.setSearchString(searchString);
        info.orderType = 17L;
        info.orderBy = "finish_time";
        // Example: type "refresh" with page 3 requests page 0, while any other type leaves page 3.
        // A null type just skips the reset.
        if ("refresh".equals(type)) {
            info.setPageNumber(0L);
        }
        model.getStockTakingOrderList(info, new BasePresenter.SimpleCallBack<SalesOrderListResult>(view) {
            @Override
            public void success(SalesOrderListResult result) {
                // The whole result is logged before it is passed on.
                LogUtil.e("get sale order list "+result.toString());
                view.updateStockTakingList(type, result);
            }
        });
    }

    @Override
    public void getDraftList(final String type, String searchString, SalesOrderListInfo info) {
        // Drafts use order status 0, payment and pay status -1 and an empty orderBy instead of
        // finish_time.
        info.setOrderStatus(0L);
        info.setPayment(-1L);
        info.setPayStatus(-1L);
        info.setSearchString(searchString);
        info.orderBy = "";
        info.orderType = 17L;
        if ("refresh".equals(type)) {
            info.setPageNumber(0L);
        }
        // Drafts go through a separate model call but reach the same view method.
        model.getStocTakingDraftList(info, new BasePresenter.SimpleCallBack<SalesOrderListResult>(view) {
            @Override
            public void success(SalesOrderListResult result) {
                view.updateStockTakingList(type, result);
            }
        });
    }

    @Override
    public void deleteDraft(final int position, StockTakingDraftInfo info) {
        model.deleteDraft(info, new BasePresenter.SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult result) {
                // The view gets back the list position it supplied.
                view.deleteDraftSuccess(position);
            }
        });
    }

    @Override
    public void getFinshPayList(String type, String searchString, SalesOrderListInfo info) {
        // This tab uses status 1, payment 1, pay status 1 and no-cancel -1, filtered on
        // first_pay_time. The delegate then sets the search text, order type and sorting.
        info.setOrderStatus(1L);
        info.setPayment(1L);
        info.setPayStatus(1L);
        info.setNoCancel(-1L);
        info.timeChoose = "first_pay_time";
        getStockTakingList(type, searchString, info);
    }

    @Override
    public void getCanceledPayList(String type, String searchString, SalesOrderListInfo info) {
        // Same shape as the finished tab, but with status 100 and payment and pay status -1.
        info.setOrderStatus(100L);
        info.setPayment(-1L);
        info.setPayStatus(-1L);
        info.setNoCancel(-1L);
        info.timeChoose = "first_pay_time";
        getStockTakingList(type, searchString, info);
    }

    @Override
    public void getNoCancelPayList(String type, String searchString, SalesOrderListInfo info) {
        info.setOrderStatus(1L);
        info.setPayment(-1L);
        info.setPayStatus(-1L);
        // This is the only tab that sets NoCancelAll (to 1), while NoCancel stays -1.
        info.setNoCancelAll(1L);
        info.setNoCancel(-1L);
        info.timeChoose = "first_pay_time";
        getStockTakingList(type, searchString, info);
    }

    @Override
    public void getDebtPayList(String type, String searchString, SalesOrderListInfo info) {
        info.setOrderStatus(1L);
        // Uses status 1 with payment 2 and pay status 0. Everything else matches the other tabs.
        info.setPayment(2L);
        info.setPayStatus(0L);
        info.setNoCancel(-1L);
        info.timeChoose = "first_pay_time";
        getStockTakingList(type, searchString, info);
    }
}
