/*
 * Lists allocation orders by funnelling every query through getAllocationList, which fixes the
 * order type and sends the request to AllocationOrderListModel. The three filter methods each set
 * status fields on the caller's SalesOrderListInfo and then delegate. That object is changed in
 * place and shared across calls. A field set by one filter and not reset by another stays in
 * effect. For example, noCancelAll=1 from getNoCancelPayList stays set for a later getUnpayedList
 * on the same object.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.AllocationOrderListContract;
import com.honeywell.wholesale.entity.AllocationOrderListResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.model.AllocationOrderListModel;

public class AllocationOrderListPresenter implements AllocationOrderListContract.IAllocationOrderListPresenter{
    AllocationOrderListContract.IAllocationOrderListView view;
    AllocationOrderListContract.IAllocationOrderListModel model;

    public AllocationOrderListPresenter(AllocationOrderListContract.IAllocationOrderListView view) {
        this.view = view;
        model = new AllocationOrderListModel();
    }

    @Override
    public void getAllocationList(String type, String searchString, SalesOrderListInfo orderListInfo) {

        orderListInfo.setSearchString(searchString);
        // Every request overwrites the order type with 6, whatever the caller set.
        orderListInfo.orderType = 6L;
        // Only the exact string "refresh" resets paging to 0. Any other type keeps the caller's
        // current page number.
        if ("refresh".equals(type)){
            orderListInfo.pageNumber = 0L;
        }

        model.getAllocationOrderList(orderListInfo, new BasePresenter.SimpleCallBack<AllocationOrderListResult>(view) {
            @Override
            public void success(AllocationOrderListResult orderListResult) {
                // The view gets the same type string back, so it can tell which kind of request
                // this reply belongs to.
                view.updateAllocationList(type, orderListResult);
            }
        });

    }

    @Override
    public void getUnpayedList(String type, String searchString, SalesOrderListInfo orderListInfo) {

        // Sets status, payment and payStatus to 0 and noCancel to -1, but leaves noCancelAll
        // untouched.
        orderListInfo.setOrderStatus(0L);
        orderListInfo.setPayment(0L);
        orderListInfo.setPayStatus(0L);
        orderListInfo.setNoCancel(-1L);

        getAllocationList(type,searchString,orderListInfo);

    }

    @Override
    public void getNoCancelPayList(String type, String searchString, SalesOrderListInfo orderListInfo) {

        // The only filter that sets noCancelAll, here to 1.
        orderListInfo.setOrderStatus(-1L);
        orderListInfo.setPayment(-1L);
        orderListInfo.setPayStatus(-1L);
        orderListInfo.setNoCancelAll(1L);
        orderListInfo.setNoCancel(-1L);

        getAllocationList(type,searchString,orderListInfo);

    }

    @Override
    public void getCanceledPayList(String type, String searchString, SalesOrderListInfo orderListInfo) {

        // Sets order status to 100, leaves the other filters at -1, and does not reset
        // noCancelAll.
        orderListInfo.setOrderStatus(100L);
        orderListInfo.setPayment(-1L);
        orderListInfo.setPayStatus(-1L);
        orderListInfo.setNoCancel(-1L);

        getAllocationList(type,searchString,orderListInfo);

    }
}
