/*
 * Lists revoked orders for each supported order type through getCanceledPayList on the matching
 * presenter. getDataFirst sends the "refresh" request without touching paging. getDataRefresh sets
 * the matching list-info page number back to 0 and then reuses getDataFirst. getDataLoadMore sends
 * "load_more" with the page left as it is. A child screen returning result code 2 refreshes the
 * list, as do bus events 103 and 104. Event 103 is posted by the completed-orders fragment.
 * Deleting does nothing in this tab.
 */
package com.honeywell.wholesale.ui.fragment;

import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.contract.SalesOrderListContract;
import com.honeywell.wholesale.event.MainEvent;

/**
 * 销售单/采购单/报损单列表fragment(已撤销tab)
 */
public class OrderRevokeManagementFragment extends OrderManagementFragment implements SalesOrderListContract.ISalesOrderListView {

    @Override
    public void getDataFirst() {
        // Types 3 and 5 share one presenter and list-info object, here and in the refresh and
        // load-more switches.
        switch (mOrderType) {
            //销售单
            case 0:
                mSalesOrderListPresenter.getCanceledPayList("refresh", "", mSaleOrderListInfo);
                break;
            //采购单
            case 1:
                mPurchaseOrderListPresenter.getCanceledPayList("refresh", "", mPurchaseOrderListInfo);
                break;
            //盘点单
            case 14:
                mStockTakingOrderListPresenter.getCanceledPayList("refresh", "", mStockTakingOrderListInfo);
                break;
            //退货单和拒收单
            case 3:
            case 5:
                mGoodsReturnOrderListPresenter.getCanceledPayList("refresh", "", mGoodsReturnOrderListInfo);
                break;
            //报损单
            case 4:
                mLossOrderListPresenter.getCanceledPayList("refresh", "", mLossOrderListInfo);
                break;
            //调拨单
            case 6:
                mAllocationOrderListPresenter.getCanceledPayList("refresh", "", mAllocationOrderListInfo);
                break;
            //S单
            case 11:
                mSalesOrderPreListPresenter.getCanceledPayList("refresh", "", mSaleOrderListInfo);
                break;
            //采购入库单
            case 12:
                mPurchaseOrderPreListPresenter.getCanceledPayList("refresh", "", mPurchaseOrderListInfo);
                break;
            //采购退货单
            case 13:
                mCheckInGoodsReturnOrderListPresenter.getCanceledPayList("refresh", "", mCheckInGoodsReturnOrderListInfo);
                break;
        }
    }

    @Override
    protected void getDataRefresh() {
        // Types 0/11 and 1/12 each share one list-info object, so one reset clears the page for
        // both. The reset must run before getDataFirst so that request starts at page 0.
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
            //报损单
            case 4:
                mLossOrderListInfo.setPageNumber(0);
                break;
            //调拨单
            case 6:
                mAllocationOrderListInfo.pageNumber = 0L;
                break;
            //采购退货单
            case 13:
                mCheckInGoodsReturnOrderListInfo.setPageNumber(0);
                break;
            //盘点单
            case 14:
                mStockTakingOrderListInfo.setPageNumber(0);
                break;
            default:
                break;
        }
        // getDataFirst sends the actual request, so changing the first-load calls also changes
        // what refresh sends.
        getDataFirst();
    }

    @Override
    protected void getDataLoadMore() {
        // No page reset here; the list-info objects keep whatever page number the earlier loads
        // left.
        switch (mOrderType) {
            //销售单
            case 0:
                mSalesOrderListPresenter.getCanceledPayList("load_more", "", mSaleOrderListInfo);
                break;
            //采购单
            case 1:
                mPurchaseOrderListPresenter.getCanceledPayList("load_more", "", mPurchaseOrderListInfo);
                break;
            //退货单和拒收单
            case 3:
            case 5:
                mGoodsReturnOrderListPresenter.getCanceledPayList("load_more", "", mGoodsReturnOrderListInfo);
                break;
            //报损单
            case 4:
                mLossOrderListPresenter.getCanceledPayList("load_more", "", mLossOrderListInfo);
                break;
            //调拨单
            case 6:
                mAllocationOrderListPresenter.getCanceledPayList("load_more", "", mAllocationOrderListInfo);
                break;
            //S单
            case 11:
                mSalesOrderPreListPresenter.getCanceledPayList("load_more", "", mSaleOrderListInfo);
                break;
            //采购入库单
            case 12:
                mPurchaseOrderPreListPresenter.getCanceledPayList("load_more", "", mPurchaseOrderListInfo);
                break;
            //采购退货单
            case 13:
                mCheckInGoodsReturnOrderListPresenter.getCanceledPayList("load_more", "", mCheckInGoodsReturnOrderListInfo);
                break;
            //盘点单
            case 14:
                mStockTakingOrderListPresenter.getCanceledPayList("load_more", "", mStockTakingOrderListInfo);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the completed and unpaid fragments, this one posts no bus event after the
        // refresh.
        if (resultCode == 2) {
            LogUtil.e("刷新界面..");
            getDataRefresh();
        }
    }

    @Override
    int getOrderStatus() {
        // Status value 3 for the base fragment in this tab.
        return 3;
    }

    /**
     * 收到事件总线消息回调处理事件
     */
    @Override
    public void onEventMainThread(MainEvent mainEvent) {
        // Event 103 comes from the completed-orders fragment when its child screen returns 2, so a
        // change made there shows up here too.
        if (mainEvent.getMessage() == 103
                || mainEvent.getMessage() == 104) {
            getDataRefresh();
        }
    }

    @Override
    public void deleteDraftSuccess(int position) {
        //已撤销订单列表暂不支持删除
    }

}
