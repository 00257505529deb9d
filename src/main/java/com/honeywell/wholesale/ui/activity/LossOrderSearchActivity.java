/*
 * Searches loss orders page by page on the shared order-search screen. startRequest makes a call
 * only when orderType is 4, choosing the presenter method from orderStatus: 2 for the
 * not-cancelled list, 3 for the cancelled list. Both calls pass the shared paging info. The
 * presenter answers through updateLossList, which replaces the list on a refresh, appends on a
 * load-more, and then enables load-more only when another page exists.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.LossOrderListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.LossOrderListPresenter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;

public class LossOrderSearchActivity extends OrderSearchActivity implements LossOrderListContract.ILossOrderListView {
    public SalesOrderListInfo info;
    LossOrderListPresenter presenter;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new LossOrderListPresenter(this);
        // Paging state shared by every request, built from the login shop id, 20L, an empty string
        // and 0L; onRefresh resets the page number to 0 and onLoadMore advances it.
        info = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
    }

    @Override
    protected void orderListClicked(OrderListAdapter.ItemBean item) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("type111", 4);
        intent.putExtra("sale_id", item.getId());
        startActivity(intent);
    }

    @Override
    public void startRequest(String loadType, String mSearchString) {
        if (orderType == 4) {
            // Any other orderStatus sends no request, so the list stays as it is.
            switch (orderStatus) {
                case 2:
                    presenter.getNoCancelPayList(loadType, mSearchString, info);
                    break;
                case 3:
                    presenter.getCanceledPayList(loadType, mSearchString, info);
                    break;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a search term present, the data is cleared and the search is rerun from the first
        // page as a refresh.
        if(!mSearchString.equalsIgnoreCase("")) {
            // The old rows are dropped before the search is rerun from the first page.
            mDataList.clear();
            onRefresh();
        }

    }
    @Override
    public void onRefresh() {
        info.setPageNumber(0L);
        startRequest("refresh",mSearchString);
    }

    @Override
    public void onLoadMore(){
        if(hasNextPage){
            // The page number in info is advanced before the request, so the presenter is asked
            // for the following page.
            info.refreshAddnumber();
            startRequest("load_more",mSearchString);
        }else{
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateLossList(String loadType, SalesOrderListResult result) {
        retsetSwipeToLoadLayout();
        if("refresh"==loadType){
            mDataList.clear();
            hasNextPage = result.nextPage;
            mDataList = DocumentsDealingModel.getSaleOrderListItembeans(4,result);
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
        }else{
            // The old size marks the first appended row for the scroll below; with 20 old rows and
            // 20 new ones, row 20 is brought to the top with an offset of 10.
            int lastnumber = mDataList.size();
            hasNextPage = result.nextPage;
            // Builds a new list holding the old rows followed by the new ones, then hands it to
            // the adapter in place of mDataList.
            ArrayList<OrderListAdapter.ItemBean> dataList = new ArrayList<>();
            dataList.addAll(mDataList);
            ArrayList<OrderListAdapter.ItemBean> items = DocumentsDealingModel.getSaleOrderListItembeans(4,result);
            for(int i=0;i<items.size();i++){
                dataList.add(items.get(i));
            }
            mDataList = dataList;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(lastnumber,10);
        }
        // Load-more stays enabled only while the result reports a next page.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }
}
