/*
 * Return-order search screen built on OrderSearchActivity's list, adapter and swipe layout. It
 * adds a GoodsReturnOrderListPresenter and a SalesOrderListInfo query with the refund flag set to
 * 1. orderStatus chooses which presenter list startRequest calls. Results come back through
 * updateGoodsReturnList, which replaces the rows on refresh and appends them otherwise.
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

public class GoodsReturnOrderSearchActivity extends OrderSearchActivity implements GoodsReturnOrderListContract.IGoodsReturnOrderListView {

    GoodsReturnOrderListPresenter presenter;
    public SalesOrderListInfo info;

    @Override
    protected void initView() {
        super.initView();
        presenter = new GoodsReturnOrderListPresenter(this);
        // The query is tied to the logged-in shop id; the refund flag is set after construction.
        info = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()),10,"",0);
        info.setRefundFlag(1);
    }


    @Override
    public void onRefresh() {
        info.setPageNumber(0);
        startRequest("refresh", mSearchString);
    }

    @Override
    public void onLoadMore() {
        // hasNextPage comes from the last result; the page is advanced before the request so the
        // presenter fetches the next page.
        if (hasNextPage) {
            info.refreshAddnumber();
            startRequest("load_more", mSearchString);
        } else {
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateGoodsReturnList(String refreshFlag, SalesOrderListResult result) {
        retsetSwipeToLoadLayout();
        // Records nextPage first so the load-more switch at the end matches this result.
        hasNextPage = result.nextPage;
        if ("refresh".equals(refreshFlag)) {
            mDataList.clear();
            // Rows are converted with type 3, the same value passed as "type111" to the detail
            // screen.
            mDataList = DocumentsDealingModel.getSaleOrderListItembeans(3,result);
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
        } else {
            // The old size is the scroll target: with 10 rows shown and 10 more arriving, the list
            // scrolls to position 10.
            int currentItem = mDataList.size();
            ArrayList<OrderListAdapter.ItemBean> temp = DocumentsDealingModel.getSaleOrderListItembeans(3,result);
            ArrayList<OrderListAdapter.ItemBean> combineBeanList = new ArrayList<>();
            combineBeanList.addAll(mDataList);
            for(int i =0; i<temp.size(); i++){
                combineBeanList.add(temp.get(i));
            }
            mDataList = combineBeanList;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(currentItem, 10);
        }
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    @Override
    protected void orderListClicked(OrderListAdapter.ItemBean itemBean) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("type111",3);
        intent.putExtra("sale_id", itemBean.getId());
        startActivity(intent);
    }

    @Override
    protected void startRequest(String refreshFlag, String searchString) {
        // Statuses 1, 2 and 3 request the unpaid, not-cancelled and cancelled lists; any other
        // value sends no request.
        switch (orderStatus){
            case 1:
                presenter.getUnpayedList(refreshFlag,searchString,info);
                break;
            case 2:
                presenter.getNoCancelPayList(refreshFlag,searchString,info);
                break;
            case 3:
                presenter.getCanceledPayList(refreshFlag,searchString,info);
                break;
            default:
                break;
        }
    }
}
