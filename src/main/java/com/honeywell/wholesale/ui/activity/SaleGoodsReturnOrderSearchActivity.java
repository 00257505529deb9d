/*
 * Searchable, paged list of sale return orders backed by GoodsReturnOrderListPresenter. initView
 * creates the presenter and one shared SalesOrderListInfo request with refund flag 1. onRefresh
 * resets that request's page number and onLoadMore advances it, and both go through startRequest,
 * which picks the presenter call from orderStatus. updateGoodsReturnList receives each result: it
 * replaces the list on "refresh", appends otherwise, and updates hasNextPage to gate further
 * loading. Tapping an order opens its detail screen.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsReturnOrderListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.GoodsReturnOrderListPresenter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * describe: 销售退货查询页面
 */
public class SaleGoodsReturnOrderSearchActivity  extends OrderSearchActivity implements GoodsReturnOrderListContract.IGoodsReturnOrderListView {

    /**
     * One request object shared by every call; refresh and load-more change its page number in
     * place.
     */
    public SalesOrderListInfo info;
    GoodsReturnOrderListPresenter presenter;
    @Override
    protected void initView() {
        super.initView();
        presenter = new GoodsReturnOrderListPresenter(this);
        info = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 10L, "", 0L);
        info.setRefundFlag(1L);

    }

    @Override
    public void onRefresh() {
        // The page number goes back to 0 so the "refresh" result replaces the whole list.
        info.setPageNumber(0L);
        startRequest("refresh", mSearchString);

    }

    @Override
    public void onLoadMore() {
        // hasNextPage comes from the last result; without a next page only a toast is shown and no
        // request is sent.
        if(hasNextPage){
            info.refreshAddnumber();
            startRequest("load_more" , mSearchString);
        }else{
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateGoodsReturnList(String type, SalesOrderListResult salesOrderListResult) {
        retsetSwipeToLoadLayout();

        hasNextPage = salesOrderListResult.nextPage;
        if("refresh".equals(type)){
            mDataList.clear();
            mDataList = DocumentsDealingModel.getSaleOrderListItembeans(3, salesOrderListResult);

            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();

        }else {
            // New rows are appended to a fresh list, which is then given to the adapter, and the
            // view scrolls to the first new row. E.g. 20 rows plus 10 loaded gives 30 rows, with
            // index 20 placed 10 pixels from the top.
            int lastPosition = mDataList.size();
            ArrayList<OrderListAdapter.ItemBean> loadMoreArray = DocumentsDealingModel
                    .getSaleOrderListItembeans(3, salesOrderListResult);
            ArrayList<OrderListAdapter.ItemBean> tempTotalList = new ArrayList<>();
            tempTotalList.addAll(mDataList);
            for (int i = 0; i < loadMoreArray.size(); i++) {
                tempTotalList.add(loadMoreArray.get(i));
            }
            mDataList = tempTotalList;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(lastPosition, 10);
        }
        // Load-more stays enabled only while the result reports a next page.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }


    @Override
    protected void orderListClicked(OrderListAdapter.ItemBean item) {
        // Passes the current orderStatus, order type 3 under "type111" and the row's id as
        // "sale_id".
        Intent i = new Intent(this, OrderDetailActivity.class);

        i.putExtra("order_status", orderStatus);
        i.putExtra("type111", 3);
        i.putExtra("sale_id", item.getId());
        startActivity(i);
    }

    @Override
    protected void startRequest(String requestStatus, String searchString) {
        // Statuses 1, 2 and 3 call getUnpayedList, getNoCancelPayList and getCanceledPayList; any
        // other status sends no request.
        switch (orderStatus){
            case 1:
                presenter.getUnpayedList(requestStatus, searchString,info);

                break;
            case 2:
                presenter.getNoCancelPayList(requestStatus, searchString,info);

                break;
            case 3:
                presenter.getCanceledPayList(requestStatus, searchString,info);
                break;
        }
    }
}
