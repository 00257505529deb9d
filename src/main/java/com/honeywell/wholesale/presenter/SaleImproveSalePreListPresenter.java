/*
 * Fetches one page of pre-sale orders for a list view. getSalesList writes fixed filter, sort and
 * time-range values into the caller's SalesOrderListInfo and sends it to
 * SaleImproveSalePreListModel. On success, the anonymous callback hands the result and the
 * original type back to the view. The request object is changed in place, so the caller's instance
 * keeps these values after the call.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.SaleImproveSalePreListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.model.SaleImproveSalePreListModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class SaleImproveSalePreListPresenter implements SaleImproveSalePreListContract.ISaleImproveSalePreListPresenter{
    /**
     * The view plays three roles: it supplies the Android context for the preferences lookup, it
     * receives the results, and it is passed to each SimpleCallBack.
     */
    SaleImproveSalePreListContract.ISaleImproveSalePreListView view;
    SaleImproveSalePreListContract.ISaleImproveSalePreListModel model;

    public SaleImproveSalePreListPresenter(SaleImproveSalePreListContract.ISaleImproveSalePreListView view) {
        this.view = view;
        model = new SaleImproveSalePreListModel();
    }

    @Override
    public void getSalesList(final String type,String searchString, SalesOrderListInfo salesOrderListInfo) {
        // These status, payment and cancel filters, the sort field and the order type always
        // overwrite whatever the caller had set in the same fields.
        salesOrderListInfo.setOrderStatus(2);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.setPayStatus(-1);
        salesOrderListInfo.setNoCancel(-1);
        salesOrderListInfo.orderBy = "sale_time";
        salesOrderListInfo.setSearchString(searchString);
        salesOrderListInfo.orderType = 11;
        // The type is compared with the "refresh" literal by reference. When they match, paging
        // restarts at page 0; otherwise the caller's page number is sent unchanged.
        if(type == "refresh"){
            salesOrderListInfo.setPageNumber(0);
        }
        // The range starts at the company creation time stored in preferences and ends at the
        // current time, both read fresh on every call.
        salesOrderListInfo.startTime = PreferenceUtil.getCompanyCreatedTimeStr(view.getCurContext());
        salesOrderListInfo.endTime = TimeUtil.getTimeStr();
        model.getSalesOrderList(salesOrderListInfo, new BasePresenter.SimpleCallBack<SalesOrderListResult>(view) {
            @Override
            public void success(SalesOrderListResult salesOrderListResult) {
                LogUtil.e("get sale order list "+salesOrderListResult.toString());
                view.updateSalesList(type,salesOrderListResult);
            }
        });
    }
}
