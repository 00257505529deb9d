/*
 * Searches orders with paging. Refresh resets the page number and load-more advances it, and both
 * go through startRequest, which picks a GoodsReturnOrderListPresenter call by orderStatus.
 * Results arrive in updateGoodsReturnList, which replaces or extends mDataList and enables
 * load-more only while the result reports a next page. info is built once in initView with the
 * login shop id and refund flag 1, and every request reuses it.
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
import java.util.List;

public class CheckInGoodsReturnOrderSearchActivity extends OrderSearchActivity implements GoodsReturnOrderListContract.IGoodsReturnOrderListView{

    GoodsReturnOrderListPresenter presenter;

    public SalesOrderListInfo info;

    @Override
    protected void initView() {
        super.initView();
        presenter = new GoodsReturnOrderListPresenter(this);
        info = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 10L, "", 0L);
        info.setRefundFlag(1L);
    }

    @Override
    public void onRefresh() {
        info.setPageNumber(0L);
        startRequest("refresh", mSearchString);
    }

    @Override
    public void onLoadMore() {
        // hasNextPage comes from the last result; when it is false, only a toast is shown and no
        // request is sent.
        if (hasNextPage) {
            info.refreshAddnumber();
            startRequest("load_more", mSearchString);
        } else {
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateGoodsReturnList(String type, SalesOrderListResult result) {
        retsetSwipeToLoadLayout();
        hasNextPage = result.nextPage;
        // Any type other than "refresh" is treated as an append.
        if("refresh".equals(type)) {
            mDataList.clear();
            mDataList = DocumentsDealingModel.getSaleOrderListItembeans(3,result);
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
        } else {
            // start is the old size, so after appending, the list scrolls to the first new row;
            // e.g. with 10 existing rows it scrolls to position 10.
            int start = mDataList.size();
            List<OrderListAdapter.ItemBean> tempData = DocumentsDealingModel.getSaleOrderListItembeans(3,result);
            ArrayList<OrderListAdapter.ItemBean> tempList = new ArrayList<OrderListAdapter.ItemBean>();
            tempList.addAll(mDataList);
            for (int i = 0; i < tempData.size(); i++) {
                tempList.add(tempData.get(i));
            }
            mDataList = tempList;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(start, 10);
        }
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    @Override
    protected void orderListClicked(OrderListAdapter.ItemBean item) {
        // Opens the order detail with this screen's orderStatus, type111 set to 3 and the item id
        // as sale_id.
        Intent intent = new Intent(this,OrderDetailActivity.class);
        intent.putExtra("order_status",orderStatus);
        intent.putExtra("type111",3);
        intent.putExtra("sale_id",item.getId());
        startActivity(intent);
    }

    @Override
    protected void startRequest(String type, String searchStr){
        // Status 1, 2 and 3 call getUnpayedList, getNoCancelPayList and getCanceledPayList
        // respectively; any other status sends no request.
        switch (orderStatus){
            case 1:{
                presenter.getUnpayedList(type,searchStr,info);
                break;
            }
            case 2:{
                presenter.getNoCancelPayList(type,searchStr,info);
                break;
            }
            case 3:{
                presenter.getCanceledPayList(type,searchStr,info);
                break;
            }
        }
    }

}
