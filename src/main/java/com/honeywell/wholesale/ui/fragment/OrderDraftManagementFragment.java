/*
 * Lists draft orders for order types 0, 11, 12 and 14 through each presenter's getDraftList,
 * passing "refresh" for first and refresh loads and "load_more" for paging; other types load
 * nothing. Deleting a draft removes its row locally when the position is valid, and otherwise
 * reloads page 0. Bus event 100 triggers a refresh.
 */
package com.honeywell.wholesale.ui.fragment;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SalesOrderListContract;
import com.honeywell.wholesale.event.MainEvent;

/**
 * 销售单/盘点单/S单/采购入库单列表fragment（草稿单tab）
 */
public class OrderDraftManagementFragment extends OrderManagementFragment implements SalesOrderListContract.ISalesOrderListView {

    @Override
    public void getDataFirst() {
        // Does not touch the page number. For types 0, 12 and 14, getDataRefresh sets it to 0
        // before sending the same request.
        switch (mOrderType) {
            //销售单
            case 0:
                mSalesOrderListPresenter.getDraftList("refresh", "", mSaleOrderListInfo);
                break;
            //采购入库单
            case 12:
                mPurchaseOrderPreListPresenter.getDraftList("refresh", "", mPurchaseOrderListInfo);
                break;
            //S单
            case 11:
                mSalesOrderPreListPresenter.getDraftList("refresh", "", mSaleOrderListInfo);
                break;
            //盘点单
            case 14:
                mStockTakingOrderListPresenter.getDraftList("refresh", "", mStockTakingOrderListInfo);
                break;
            default:
                break;
        }
    }

    @Override
    protected void getDataRefresh() {
        switch (mOrderType) {
            //销售单
            case 0:
                mSaleOrderListInfo.setPageNumber(0);
                mSalesOrderListPresenter.getDraftList("refresh", "", mSaleOrderListInfo);
                break;
            //采购入库单
            case 12:
                mPurchaseOrderListInfo.setPageNumber(0);
                mPurchaseOrderPreListPresenter.getDraftList("refresh", "", mPurchaseOrderListInfo);
                break;
            //S单
            case 11:
                mSalesOrderPreListPresenter.getDraftList("refresh", "", mSaleOrderListInfo);
                break;
            //盘点单
            case 14:
                mStockTakingOrderListInfo.setPageNumber(0);
                mStockTakingOrderListPresenter.getDraftList("refresh", "", mStockTakingOrderListInfo);
                break;
            default:
                break;
        }

    }

    @Override
    protected void getDataLoadMore() {

        switch (mOrderType) {
            //销售单
            case 0:
                mSalesOrderListPresenter.getDraftList("load_more", "", mSaleOrderListInfo);
                break;
            //采购入库单
            case 12:
                mPurchaseOrderPreListPresenter.getDraftList("load_more", "", mPurchaseOrderListInfo);
                break;
            //S单
            case 11:
                mSalesOrderPreListPresenter.getDraftList("refresh", "", mSaleOrderListInfo);
                break;
            //盘点单
            case 14:
                mStockTakingOrderListPresenter.getDraftList("load_more", "", mStockTakingOrderListInfo);
                break;
            default:
                break;
        }
    }

    @Override
    int getOrderStatus() {
        // Status value for the base fragment: 0 here, against 1, 2 and 3 in the other order tabs.
        return 0;
    }

    /**
     * 收到事件总线消息回调处理事件
     */
    @Override
    public void onEventMainThread(MainEvent mainEvent) {
        // Only event 100 refreshes drafts; the unpaid-orders fragment also refreshes on 100.
        if (mainEvent.getMessage() == 100) {
            getDataRefresh();
        }
    }

    @Override
    public void deleteDraftSuccess(int position) {
        showToastShort(R.string.ws_delete_draft_success);
        // The position is checked against mDataList so an index from an out-of-date list cannot
        // throw. When it is in range, for example position 2 of 5 rows, the row is removed and the
        // adapter redrawn without a network request.
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
        } else {
            // When the position is out of range, the list is reloaded from page 0 instead, only
            // for types 0 and 14; drafts of other types keep the list as it is.
            switch (mOrderType) {
                //销售单
                case 0:
                    mSaleOrderListInfo.setPageNumber(0);
                    mSalesOrderListPresenter.getDraftList("refresh", "", mSaleOrderListInfo);
                    break;
                //盘点单
                case 14:
                    mStockTakingOrderListInfo.setPageNumber(0);
                    mStockTakingOrderListPresenter.getDraftList("refresh", "", mStockTakingOrderListInfo);
                    break;
                default:
                    break;
            }
        }
    }
}
