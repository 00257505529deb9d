/*
 * Fetches purchase-order lists for a return-order screen, with one entry point per status filter.
 * Each filter method writes its status, cancel and time fields into the caller's
 * PurchaseOrderListInfo, then delegates to getPurchaseList. getPurchaseList adds the search
 * string, fixes orderType at 13, resets paging on refresh and sends the query through the model.
 * The info object is changed in place and never reset. A field set by one filter therefore stays
 * set on later calls with the same object, unless another filter overwrites it.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.CheckInGoodsReturnOrderListContract;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.model.CheckInGoodsReturnOrderListModel;

public class CheckInGoodsReturnOrderListPresenter implements CheckInGoodsReturnOrderListContract.ICheckInGoodsReturnOrderListPresenter {
    public CheckInGoodsReturnOrderListContract.ICheckInGoodsReturnOrderListView view;
    public CheckInGoodsReturnOrderListContract.ICheckInGoodsReturnOrderListModel model;

    public CheckInGoodsReturnOrderListPresenter(CheckInGoodsReturnOrderListContract.ICheckInGoodsReturnOrderListView view) {
        this.view = view;
        this.model = new CheckInGoodsReturnOrderListModel();
    }
    /**
     * Only type "refresh" resets pageNumber to 0; any other type keeps the caller's pageNumber, so
     * the caller must advance it for further pages. The result goes to the view with the same type
     * string, with no null check.
     */
    @Override
    public void getPurchaseList(final String  type, String searchString, PurchaseOrderListInfo purchaseOrderListInfo) {
        purchaseOrderListInfo.setSearchString(searchString);
        purchaseOrderListInfo.orderType = 13;
        if ("refresh".equals(type)) {
            purchaseOrderListInfo.pageNumber = 0;
        }

        model.getPurchaseOrderList(purchaseOrderListInfo, new BasePresenter.SimpleCallBack<PurchaseOrderListResult>(view) {
            @Override
            public void success(PurchaseOrderListResult result) {
                view.updateCheckInGoodsReturnList(type,result);
            }
        });
    }

    /**
     * Sets orderBy but not timeChoose. A timeChoose left on the same object by an earlier filter
     * is still sent with this query.
     */
    @Override
    public void getUnpayedList(final String  type,String searchString, PurchaseOrderListInfo purchaseOrderListInfo) {
        purchaseOrderListInfo.purchaseStatus = 0;
        purchaseOrderListInfo.finishStatus = 0;
        purchaseOrderListInfo.cancelStatus = 0;
        purchaseOrderListInfo.noCancel = -1;
        purchaseOrderListInfo.orderBy = "sale_time";
        getPurchaseList(type,searchString, purchaseOrderListInfo);
    }

    /**
     * This filter and the three after it each set timeChoose to first_pay_time, but none of them
     * sets orderBy. An orderBy written earlier by getUnpayedList stays on the object.
     */
    @Override
    public void getFinshPayList(final String  type,String searchString, PurchaseOrderListInfo purchaseOrderListInfo) {
        purchaseOrderListInfo.purchaseStatus = 1;
        purchaseOrderListInfo.finishStatus = 1;
        purchaseOrderListInfo.cancelStatus = 0;
        purchaseOrderListInfo.noCancel = -1;
        purchaseOrderListInfo.timeChoose = "first_pay_time";
        getPurchaseList(type,searchString, purchaseOrderListInfo);
    }

    @Override
    public void getDebtPayList(final String  type,String searchString, PurchaseOrderListInfo purchaseOrderListInfo) {
        purchaseOrderListInfo.purchaseStatus = 2;
        purchaseOrderListInfo.finishStatus = 0;
        purchaseOrderListInfo.cancelStatus = 0;
        purchaseOrderListInfo.noCancel = -1;
        purchaseOrderListInfo.timeChoose = "first_pay_time";
        getPurchaseList(type,searchString, purchaseOrderListInfo);
    }

    /**
     * The two cancel filters both set purchaseStatus and finishStatus to -1. They differ in
     * noCancel 1 with cancelStatus -1 here, against cancelStatus 100 with noCancel -1 below.
     */
    @Override
    public void getNoCancelPayList(final String  type,String searchString, PurchaseOrderListInfo purchaseOrderListInfo) {
        purchaseOrderListInfo.purchaseStatus = -1;
        purchaseOrderListInfo.finishStatus = -1;
        purchaseOrderListInfo.cancelStatus = -1;
        purchaseOrderListInfo.noCancel = 1;
        purchaseOrderListInfo.timeChoose = "first_pay_time";
        getPurchaseList(type,searchString, purchaseOrderListInfo);
    }

    @Override
    public void getCanceledPayList(final String  type,String searchString, PurchaseOrderListInfo purchaseOrderListInfo) {
        purchaseOrderListInfo.purchaseStatus = -1;
        purchaseOrderListInfo.finishStatus = -1;
        purchaseOrderListInfo.cancelStatus = 100;
        purchaseOrderListInfo.noCancel = -1;
        purchaseOrderListInfo.timeChoose = "first_pay_time";
        getPurchaseList(type,searchString, purchaseOrderListInfo);
    }
}
