/*
 * Searches stocktaking orders and lists the results page by page. startRequest picks a
 * StockTakingOrderListPresenter call by order status, and the presenter answers through
 * updateStockTakingList, which either replaces the list or appends to it. The shared info object
 * carries the login shop id and the page number. Refresh paths set the page to 0 before asking,
 * and each result advances it through refreshAddnumber, so a load-more request asks for the
 * following page.
 */
package com.honeywell.wholesale.ui;

import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.StockTakingOrderListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.StockTakingOrderListPresenter;
import com.honeywell.wholesale.ui.activity.OrderDetailActivity;
import com.honeywell.wholesale.ui.activity.OrderSearchActivity;
import com.honeywell.wholesale.ui.activity.StocktakingMainActivity;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * 盘点单据查询界面
 */
public class StockTakingOrderSearchActivity extends OrderSearchActivity implements StockTakingOrderListContract.IStockTakingOrderListView{

    public SalesOrderListInfo info;
    StockTakingOrderListPresenter presenter;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();

    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new StockTakingOrderListPresenter(this);
        // Built once from the logged-in shop id and reused by every request, so its page number
        // persists between calls.
        info = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
    }

    @Override
    public void deleteDraftSuccess(int pos) {

    }

    @Override
    protected void orderListClicked(OrderListAdapter.ItemBean itemBean) {
        // Status 0 is the draft list (see startRequest) and opens StocktakingMainActivity with
        // type 2 and the order id. Any other status opens OrderDetailActivity with the status,
        // type 14 and the id as sale_id.
        if (orderStatus == 0) {
            Intent intent = new Intent(StockTakingOrderSearchActivity.this, StocktakingMainActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("id111", itemBean.getId());
            startActivity(intent);

        } else {
            Intent intent = new Intent(StockTakingOrderSearchActivity.this, OrderDetailActivity.class);
            intent.putExtra("order_status", orderStatus);
            intent.putExtra("type111", 14);
            intent.putExtra("sale_id", itemBean.getId());
            startActivity(intent);

        }
    }


    @Override
    public void startRequest(String refresh, String searchString) {
        // Only order type 14 is served. Statuses other than 0, 2 and 3 send no request, so the
        // list stays as it was.
        if (orderType == 14) {

            switch (orderStatus) {
                case 0:
                    presenter.getDraftList(refresh, searchString, info);
                    break;
                case 2:
                    presenter.getNoCancelPayList(refresh, searchString, info);
                    break;
                case 3:
                    presenter.getCanceledPayList(refresh, searchString, info);
                    break;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mSearchString must not be null here. The list is emptied and reloaded from page 0.
        if (!mSearchString.equalsIgnoreCase("")) {
            mDataList.clear();
            info.setPageNumber(0L);
            startRequest("refresh", mSearchString);

        }
    }

    @Override
    public void onRefresh() {
        info.setPageNumber(0L);
        startRequest("refresh", mSearchString);
    }

    @Override
    public void onLoadMore() {
        // The page number is not reset here, so the request continues from the page set by the
        // last result.
        if (hasNextPage) {
            startRequest("load_more", mSearchString);
        } else {
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateStockTakingList(String refresh, SalesOrderListResult salesOrderListResult) {
        retsetSwipeToLoadLayout();
        // A "refresh" tag replaces the whole list; any other tag is treated as a further page.
        if ("refresh" == refresh) {
            mDataList.clear();
            info.refreshAddnumber();
            // hasNextPage is taken from every result.
            hasNextPage = salesOrderListResult.nextPage;
            mDataList = DocumentsDealingModel.getSaleOrderListItembeans(14, salesOrderListResult);
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();

        } else {

            // nPos is the index of the first new row. With 20 rows shown and 20 more received, the
            // list grows to 40 and the view scrolls to row 20, 10 pixels from the top.
            int nPos = mDataList.size();
            ArrayList<OrderListAdapter.ItemBean> list = new ArrayList<>();
            // The old rows are copied into a fresh list before the new ones are appended, and the
            // adapter is handed that new list.
            list.addAll(mDataList);
            ArrayList<OrderListAdapter.ItemBean> tempList2 = DocumentsDealingModel.getSaleOrderListItembeans(14, salesOrderListResult);
            for (int i = 0; i < tempList2.size(); i++) {
                list.add(tempList2.get(i));
            }
            mDataList = list;
            info.refreshAddnumber();
            hasNextPage = salesOrderListResult.nextPage;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(nPos,10);

        }
        // Turns off pull-up loading once a result reports no next page.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }
}
