/*
 * Runs the inherited order search for order types 1, 12 and 13. Each request goes to one of three
 * presenters chosen by orderType and orderStatus, and all of them page with the shared info
 * object. The presenters answer through updatePurchaseList or updateCheckInGoodsReturnList, which
 * replace the list for a refresh result and append for any other. Both callbacks keep load-more
 * enabled only while the result reports a next page. Tapping a row opens
 * CheckInGoodsReturnMainActivity for searchType 13 and OrderDetailActivity otherwise.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.CheckInGoodsReturnOrderListContract;
import com.honeywell.wholesale.contract.PurchaseOrderListContract;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.CheckInGoodsReturnOrderListPresenter;
import com.honeywell.wholesale.presenter.PurchaseOrderListPresenter;
import com.honeywell.wholesale.presenter.PurchaseOrderPreListPresenter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;

public class PurchaseOrderSearchActivity extends OrderSearchActivity
        implements PurchaseOrderListContract.IPurchaseOrderListView, CheckInGoodsReturnOrderListContract.ICheckInGoodsReturnOrderListView {

    PurchaseOrderListPresenter presenter;
    PurchaseOrderPreListPresenter mPurchaseOrderPreListPresenter;
    CheckInGoodsReturnOrderListPresenter mCheckInGoodsReturnOrderListPresenter;

    /**
     * Paging state shared by every request. It is created in initView from the login shop id, 20,
     * an empty string and 0, and onRefresh resets its pageNumber to 0.
     */
    public PurchaseOrderListInfo info;

    @Override
    protected void initView() {
        super.initView();
        // All three presenters are built here with this activity as their view, so startRequest
        // must not run before initView.
        presenter = new PurchaseOrderListPresenter(this);
        mPurchaseOrderPreListPresenter = new PurchaseOrderPreListPresenter(this);
        mCheckInGoodsReturnOrderListPresenter = new CheckInGoodsReturnOrderListPresenter(this);

        info = new PurchaseOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
    }

    @Override
    public void onRefresh() {
        info.pageNumber = 0L;
        startRequest("refresh", mSearchString);
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty search issues no request. The list is emptied and the search is fetched again
        // from page 0 as a refresh.
        if (!mSearchString.equalsIgnoreCase("")) {
            mDataList.clear();
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced only when the previous result set hasNextPage. Otherwise no request
        // is sent and the ws_tip_no_more_data toast is shown.
        if (hasNextPage) {
            info.refreshAddnumber();
            startRequest("load_more", mSearchString);
        } else {
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    /**
     * hasNextPage comes from this result and decides whether the next onLoadMore fetches or only
     * shows a toast.
     */
    @Override
    public void updatePurchaseList(String loadType, PurchaseOrderListResult result) {
        retsetSwipeToLoadLayout();
        hasNextPage = result.nextPage;
        // Only the exact string refresh replaces the list; any other load type, including
        // load_more, appends.
        if ("refresh".equals(loadType)) {
            mDataList.clear();
            mDataList = DocumentsDealingModel.getPurchaseOrderListItembeans(orderType, result);
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
        } else {
            // The new page is appended to a copy of the list, and the view scrolls to the first new
            // row. With 20 rows shown, position 20 is the first new row.
            int position = mDataList.size();
            ArrayList<OrderListAdapter.ItemBean> newList = DocumentsDealingModel.getPurchaseOrderListItembeans(orderType, result);
            ArrayList<OrderListAdapter.ItemBean> data = new ArrayList<>();
            data.addAll(mDataList);
            for (int i = 0; i < newList.size(); i ++) {
                data.add(newList.get(i));
            }
            mDataList = data;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(position, 10);
        }
        // Load-more stays enabled only while the latest result reports a next page.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    /**
     * Chooses the target by searchType, not orderType. Value 13 opens
     * CheckInGoodsReturnMainActivity with type 4 and the row id; anything else opens
     * OrderDetailActivity with the current status, the order type and the row id as sale_id.
     */
    @Override
    protected void orderListClicked(OrderListAdapter.ItemBean itemBean) {
        if (searchType == 13) {
            Intent intent = new Intent(this, CheckInGoodsReturnMainActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("id111", itemBean.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_status", orderStatus);
            intent.putExtra("type111", orderType);
            intent.putExtra("sale_id", itemBean.getId());
            startActivity(intent);
        }
    }

    /**
     * Dispatches on orderType, then orderStatus. Type 1 handles statuses 1 to 3, type 12 handles 0
     * to 3 and type 13 handles 1 to 3. Any other pair sends no request, so no update callback
     * follows.
     */
    @Override
    protected void startRequest(String loadType, String searchString) {
        if (orderType == 1) {
            switch (orderStatus) {
                case 1:
                    presenter.getUnpayedList(loadType, searchString, info);
                    break;
                case 2:
                    presenter.getNoCancelPayList(loadType, searchString, info);
                    break;
                case 3:
                    presenter.getCanceledPayList(loadType, searchString, info);
                    break;
            }
        } else if (orderType == 12) {
            switch (orderStatus) {
                case 0:
                    mPurchaseOrderPreListPresenter.getDraftList(loadType, searchString, info);
                    break;
                case 1:
                    mPurchaseOrderPreListPresenter.getUnpayedList(loadType, searchString, info);
                    break;
                case 2:
                    // Status 2 always passes refresh, here and for type 13 below, so even a
                    // load-more result replaces the list instead of appending.
                    mPurchaseOrderPreListPresenter.getNoCancelPayList("refresh", searchString, info);
                    break;
                case 3:
                    mPurchaseOrderPreListPresenter.getCanceledPayList(loadType, searchString, info);
                    break;
            }
        } else if (orderType == 13) {
            switch (orderStatus) {
                case 1:
                    mCheckInGoodsReturnOrderListPresenter.getUnpayedList(loadType, searchString, info);
                    break;
                case 2:
                    mCheckInGoodsReturnOrderListPresenter.getNoCancelPayList("refresh", searchString, info);
                    break;
                case 3:
                    mCheckInGoodsReturnOrderListPresenter.getCanceledPayList(loadType, searchString, info);
                    break;
            }
        }
    }
    /**
     * Messages 102 and 104 re-run the current search as a refresh. Unlike onRefresh, this leaves
     * info.pageNumber as it is.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        if (event.getMessage() == 102
                || event.getMessage() == 104) {
            startRequest("refresh", mSearchString);
        }
    }
    /**
     * View callback of CheckInGoodsReturnOrderListContract, handled exactly like
     * updatePurchaseList: a refresh replaces the list, and any other type appends and scrolls to
     * the first new row.
     */
    @Override
    public void updateCheckInGoodsReturnList(String loadType, PurchaseOrderListResult result) {
        retsetSwipeToLoadLayout();
        hasNextPage = result.nextPage;
        if ("refresh".equals(loadType)) {
            mDataList.clear();
            mDataList = DocumentsDealingModel.getPurchaseOrderListItembeans(orderType, result);
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
        } else {
            int position = mDataList.size();
            ArrayList<OrderListAdapter.ItemBean> newList = DocumentsDealingModel.getPurchaseOrderListItembeans(orderType, result);
            ArrayList<OrderListAdapter.ItemBean> data = new ArrayList<>();
            data.addAll(mDataList);
            for (int i = 0; i < newList.size(); i ++) {
                data.add(newList.get(i));
            }
            mDataList = data;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(position, 10);
        }
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }
}
