/*
 * Fetches pages of goods-return orders for a list screen, with one entry point per status tab.
 * Each tab method writes its own filter values (order status, payment, pay status, cancel flag and
 * sort column) into the caller's SalesOrderListInfo and then calls getGoodsReturnList. That shared
 * path adds the search text, forces order type 5, resets paging on a refresh and calls the model.
 * Because the same info object is changed in place, every tab method sets all four filters and the
 * sort column, so no value from a previous tab carries over. The type string goes back to the view
 * with the result, so the view can tell a refresh from other loads.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GoodsReturnOrderListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.model.GoodsReturnOrderListModel;

public class GoodsReturnOrderListPresenter implements GoodsReturnOrderListContract.IGoodsReturnOrderListPresenter {
    public GoodsReturnOrderListContract.IGoodsReturnOrderListView view;
    public GoodsReturnOrderListContract.IGoodsReturnOrderListModel model;

    public GoodsReturnOrderListPresenter(GoodsReturnOrderListContract.IGoodsReturnOrderListView view) {
        this.view = view;
        model = new GoodsReturnOrderListModel();
    }

    @Override
    public void getGoodsReturnList(final String type, String searchString, SalesOrderListInfo salesOrderListInfo) {
        salesOrderListInfo.setSearchString(searchString);
        salesOrderListInfo.orderType = 5L;
        // Only the exact string "refresh" resets to page 0. Any other type, including null, keeps
        // the page number already on the info object, and this method never advances it.
        if ("refresh".equals(type)) {
            salesOrderListInfo.setPageNumber(0L);
        }
        model.getGoodsReturnOrderList(salesOrderListInfo, new BasePresenter.SimpleCallBack<SalesOrderListResult>(view) {
            @Override
            public void success(SalesOrderListResult result) {
                LogUtil.e("get sale order list " + result.toString());
                view.updateGoodsReturnList(type, result);
            }
        });
    }

    @Override
    public void getDraftList(String type, String searchString, SalesOrderListInfo salesOrderListInfo) {

    }

    @Override
    public void getUnpayedList(String type, String searchString, SalesOrderListInfo salesOrderListInfo) {

        salesOrderListInfo.setOrderStatus(0L);
        salesOrderListInfo.setPayment(0L);
        salesOrderListInfo.setPayStatus(0L);
        salesOrderListInfo.setNoCancel(-1L);
        // This tab is the only one sorted by sale_time. The others sort by finish_time, or by
        // cancel_dt for canceled orders.
        salesOrderListInfo.orderBy = "sale_time";
        getGoodsReturnList(type, searchString, salesOrderListInfo);
    }

    @Override
    public void getFinshPayList(String type, String searchString, SalesOrderListInfo salesOrderListInfo) {
        salesOrderListInfo.setOrderStatus(1L);
        salesOrderListInfo.setPayment(1L);
        salesOrderListInfo.setPayStatus(1L);
        salesOrderListInfo.setNoCancel(-1L);
        salesOrderListInfo.orderBy = "finish_time";
        getGoodsReturnList(type, searchString, salesOrderListInfo);
    }

    @Override
    public void getDebtPayList(String type, String searchString, SalesOrderListInfo salesOrderListInfo) {
        salesOrderListInfo.setOrderStatus(0L);
        // The same status values as the unpaid tab, except payment is 2 and the sort is by
        // finish_time.
        salesOrderListInfo.setPayment(2L);
        salesOrderListInfo.setPayStatus(0L);
        salesOrderListInfo.setNoCancel(-1L);
        salesOrderListInfo.orderBy = "finish_time";
        getGoodsReturnList(type, searchString, salesOrderListInfo);
    }

    @Override
    public void getNoCancelPayList(String type, String searchString, SalesOrderListInfo salesOrderListInfo) {
        // This is the only tab that sets the cancel flag to 1. The other three filters are -1, the
        // reverse of the other tabs.
        salesOrderListInfo.setOrderStatus(-1L);
        salesOrderListInfo.setPayment(-1L);
        salesOrderListInfo.setPayStatus(-1L);
        salesOrderListInfo.setNoCancel(1L);
        salesOrderListInfo.orderBy = "finish_time";
        getGoodsReturnList(type, searchString, salesOrderListInfo);
    }

    @Override
    public void getCanceledPayList(String type, String searchString, SalesOrderListInfo salesOrderListInfo) {
        // The canceled tab filters on order status 100 and sorts by cancel_dt.
        salesOrderListInfo.setOrderStatus(100L);
        salesOrderListInfo.setPayment(-1L);
        salesOrderListInfo.setPayStatus(-1L);
        salesOrderListInfo.setNoCancel(-1L);
        salesOrderListInfo.orderBy = "cancel_dt";
        getGoodsReturnList(type, searchString, salesOrderListInfo);
    }

}
