/*
 * Queries a purchase order list through PurchaseOrderPreListModel, using the same list contract
 * and view type as PurchaseOrderListPresenter. Each filter method writes order, finish and cancel
 * status and a sort column into the caller's bean, then calls getPurchaseList. That method adds
 * the search text, resets paging on a refresh, sets orderType 12 and limits the query to the span
 * from the company's creation time to now before sending it.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.PurchaseOrderListContract;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.model.PurchaseOrderPreListModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

/**
 * 预计进货单列表
 */
public class PurchaseOrderPreListPresenter implements PurchaseOrderListContract.IPurchaseOrderListPresenter {

    PurchaseOrderListContract.IPurchaseOrderListModel model;
    PurchaseOrderListContract.IPurchaseOrderListView view;

    public PurchaseOrderPreListPresenter(PurchaseOrderListContract.IPurchaseOrderListView view){
        this.view = view;
        model = new PurchaseOrderPreListModel();
    }

    @Override
    public void getPurchaseList(final String type, String searchString, PurchaseOrderListInfo bean) {
        bean.setSearchString(searchString);
        // Only the exact string "refresh" resets pageNumber to 0. type is also passed back to the
        // view unchanged with the result.
        if("refresh".equals(type)){//下拉刷新需重置分页参数
            bean.pageNumber = 0;
        }
        // This runs after the filter methods, so it replaces any orderType they set.
        bean.orderType = 12;
        // startTime is the company creation time stored in preferences for the view's context, and
        // endTime is the current time from TimeUtil. Every filter therefore covers the whole span
        // up to the moment of the request.
        bean.startTime = PreferenceUtil.getCompanyCreatedTimeStr(view.getCurContext());
        bean.endTime = TimeUtil.getTimeStr();
        model.getPurchaseOrderList(bean, new BasePresenter.SimpleCallBack<PurchaseOrderListResult>(view){
            @Override
            public void success(PurchaseOrderListResult result) {
                view.updatePurchaseList(type, result);
            }
        });
    }

    //草稿单
    @Override
    public void getDraftList(String type, String searchString, PurchaseOrderListInfo bean){
        // Draft filter: orderStatus 0 with finishStatus 0, sorted by create_time, which no other
        // filter here uses.
        bean.orderStatus = 0;
        bean.finishStatus = 0;
        bean.cancelStatus = 0;
        bean.noCancel = -1;
        bean.orderBy = "create_time";
        getPurchaseList(type, searchString, bean);
    }

    //向供应商订货   //向供应商拆分订货
    @Override
    public void getUnpayedList(final String type, String searchString, PurchaseOrderListInfo bean){
        bean.orderStatus = 1;
        bean.finishStatus = 1;
        bean.cancelStatus = 0;
        bean.noCancel = -1;
        bean.orderBy = "finish_time";
        getPurchaseList(type, searchString, bean);
    }

    //完成订单
    @Override
    public void getFinshPayList(final String type, String searchString, PurchaseOrderListInfo bean){
        bean.orderStatus = 1;
        bean.finishStatus = 2;
        bean.cancelStatus = 0;
        bean.noCancel = -1;
        bean.orderBy = "finish_time";
        getPurchaseList(type, searchString, bean);
    }

    @Override
    public void getDebtPayList(final String type, String searchString, PurchaseOrderListInfo bean){
        bean.purchaseStatus = 1;
        bean.finishStatus = 2;
        bean.cancelStatus = 0;
        bean.noCancel = -1;
        bean.orderBy = "finish_time";
        getPurchaseList(type, searchString, bean);
    }

    //未取消
    @Override
    public void getNoCancelPayList(final String type, String searchString, PurchaseOrderListInfo bean){
        bean.orderStatus = 1;
        bean.finishStatus = 2;
        bean.cancelStatus = 0;
        bean.noCancel = -1;
        bean.orderBy = "finish_time";
        getPurchaseList(type, searchString, bean);
    }

    //取消订单
    @Override
    public void getCanceledPayList(final String type, String searchString, PurchaseOrderListInfo bean){
        // This is the only filter here that uses cancelStatus 100, and the only one sorted by
        // cancel_time.
        bean.orderStatus = -1;
        bean.finishStatus = -1;
        bean.cancelStatus =  100;
        bean.noCancel = -1;
        bean.orderBy = "cancel_time";
        getPurchaseList(type, searchString, bean);
    }

}
