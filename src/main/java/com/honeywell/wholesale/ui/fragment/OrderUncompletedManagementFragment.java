/*
 * Lists unpaid orders for order types 0, 1, 3, 5, 11, 12 and 13 through getUnpayedList on the
 * matching presenter; other types have no case and load nothing. getDataRefresh sets the page
 * number to 0 and reruns getDataFirst's "refresh" requests, while getDataLoadMore asks for
 * "load_more". When a child screen returns result code 2, the list refreshes and event 102 is
 * posted, which the completed-orders fragment listens for. Several bus events also refresh this
 * list.
 */
package com.honeywell.wholesale.ui.fragment;

import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.contract.SalesOrderListContract;
import com.honeywell.wholesale.event.MainEvent;

import de.greenrobot.event.EventBus;

/**
 * 销售单/采购单/报损单列表fragment(待收款订单)
 */
public class OrderUncompletedManagementFragment extends OrderManagementFragment implements SalesOrderListContract.ISalesOrderListView {


    @Override
    public void getDataFirst() {
        switch (mOrderType) {
            //销售单
            case 0:
                mSalesOrderListPresenter.getUnpayedList("refresh", "", mSaleOrderListInfo);
                break;
            //采购单
            case 1:
                mPurchaseOrderListPresenter.getUnpayedList("refresh", "", mPurchaseOrderListInfo);
                break;
            //退货单和拒收单
            case 3:
            case 5:
                mGoodsReturnOrderListPresenter.getUnpayedList("refresh", "", mGoodsReturnOrderListInfo);
                break;
            //S单
            case 11:
                mSalesOrderPreListPresenter.getUnpayedList("refresh", "", mSaleOrderListInfo);
                break;
            //采购入库单
            case 12:
                mPurchaseOrderPreListPresenter.getUnpayedList("refresh", "", mPurchaseOrderListInfo);
                break;
            //采购退货单
            case 13:
                mCheckInGoodsReturnOrderListPresenter.getUnpayedList("refresh", "", mCheckInGoodsReturnOrderListInfo);
                break;
        }

    }

    @Override
    protected void getDataRefresh() {
        // Resets before getDataFirst so the refresh starts at page 0. Types 0/11 and 1/12 each
        // share one list-info object, so one reset serves both.
        switch (mOrderType) {
            //销售单
            case 0:
            case 11:
                mSaleOrderListInfo.setPageNumber(0);
                break;
            //采购单
            case 1:
            case 12:
                mPurchaseOrderListInfo.pageNumber = 0L;
                break;
            //退货单和拒收单
            case 3:
            case 5:
                mGoodsReturnOrderListInfo.setPageNumber(0);
                break;
            //采购退货单
            case 13:
                mCheckInGoodsReturnOrderListInfo.setPageNumber(0);
                break;
            default:
                break;
        }
        getDataFirst();
    }

    @Override
    protected void getDataLoadMore() {
        // The page number is left as the earlier loads left it; only the refresh path resets it.
        switch (mOrderType) {
            //销售单
            case 0:
                mSalesOrderListPresenter.getUnpayedList("load_more", "", mSaleOrderListInfo);
                break;
            //采购单
            case 1:
                mPurchaseOrderListPresenter.getUnpayedList("load_more", "", mPurchaseOrderListInfo);
                break;
            //退货单和拒收单
            case 3:
            case 5:
                mGoodsReturnOrderListPresenter.getUnpayedList("load_more", "", mGoodsReturnOrderListInfo);
                break;
            //S单
            case 11:
                mSalesOrderPreListPresenter.getUnpayedList("load_more", "", mSaleOrderListInfo);
                break;
            //采购入库单
            case 12:
                mPurchaseOrderPreListPresenter.getUnpayedList("load_more", "", mPurchaseOrderListInfo);
                break;
            //采购退货单
            case 13:
                mCheckInGoodsReturnOrderListPresenter.getUnpayedList("load_more", "", mCheckInGoodsReturnOrderListInfo);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            LogUtil.e("刷新界面..");
            getDataRefresh();
            // Posting 102 makes the completed-orders fragment refresh as well.
            EventBus.getDefault().post(new MainEvent(102));
        }
    }

    @Override
    int getOrderStatus() {
        // Status value 1 for the base fragment in this tab.
        return 1;
    }

    /**
     * 收到事件总线消息回调处理事件
     */
    @Override
    public void onEventMainThread(MainEvent mainEvent) {
        // Refreshes on event 100, which the draft list also handles, and on 104, which the
        // completed and revoked lists also handle.
        if (mainEvent.getMessage() == 100
                || mainEvent.getMessage() == 101
                || mainEvent.getMessage() == 102
                || mainEvent.getMessage() == 104
                || mainEvent.getMessage() == 102) {
            getDataRefresh();
        }
    }

    @Override
    public void deleteDraftSuccess(int position) {
        //待收款列表暂不支持删除
    }

}
