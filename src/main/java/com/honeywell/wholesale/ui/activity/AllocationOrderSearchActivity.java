/*
 * Searches allocation orders. One SalesOrderListInfo query, built in initView with refundFlag 6
 * and sorting by sale_time, is reused for every request. Only its pageNumber changes: refresh
 * resets it to 0 and load-more advances it. startRequest sends the query only for order status 2
 * or 3. The presenter answers through updateAllocationList, which either replaces the list or
 * appends the new page. MainEvent messages 102 and 104 trigger a fresh refresh.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AllocationOrderListContract;
import com.honeywell.wholesale.entity.AllocationOrderListResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.AllocationOrderListPresenter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * 调拨单查找
 */
public class AllocationOrderSearchActivity extends OrderSearchActivity implements AllocationOrderListContract.IAllocationOrderListView {
    /**
     * Created in initView, before any refresh or load-more can use it.
     */
    AllocationOrderListPresenter presenter;
    /**
     * Shared query state, so a page number changed by one request carries into the next one.
     */
    public SalesOrderListInfo info;

    @Override
    protected void initView() {
        super.initView();
        presenter = new AllocationOrderListPresenter(this);
        info = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
        info.refundFlag = 6L;
        info.orderBy = "sale_time";
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 0.
        info.pageNumber = 0L;
        startRequest("refresh", mSearchString);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getSearchHint() {
        return R.string.ws_search_allocation_order_hint;
    }

    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            // The page number is advanced before the request, so the response belongs to the next
            // page.
            info.pageNumber++;
            startRequest("load_more", mSearchString);
        } else {
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateAllocationList(String refreshType, AllocationOrderListResult pData) {
        retsetSwipeToLoadLayout();
        // hasNextPage from the response gates both onLoadMore and the load-more gesture enabled at
        // the end of this method.
        hasNextPage = pData.nextPage;
        if ("refresh".equals(refreshType)) {
            mAllocationDataList.clear();
            // On refresh, a new list built from the response replaces the old one.
            mAllocationDataList = DocumentsDealingModel.getAllocationOrderListItembeans(getApplicationContext(), pData);
            mAllocationOrderListAdapter.setDataList(mAllocationDataList);
            mAllocationOrderListAdapter.notifyDataSetChanged();
        } else {
            // Remembers where the new page begins. With 20 old rows, the view scrolls to row 20,
            // offset 10, so the first new row is in view.
            int startIndex = mAllocationDataList.size();

            ArrayList itemDatas = DocumentsDealingModel.getAllocationOrderListItembeans(getApplicationContext(), pData);
            // The old rows are copied into a new list and the new page is appended after them.
            ArrayList dataList = new ArrayList<>();
            dataList.addAll(mAllocationDataList);
            for (int i = 0; i < itemDatas.size(); i++) {
                dataList.add(itemDatas.get(i));
            }
            mAllocationDataList = dataList;
            mAllocationOrderListAdapter.setDataList(mAllocationDataList);
            mAllocationOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(startIndex, 10);
        }
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);

    }

    @Override
    protected void orderListClicked(long pSaleId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_status", orderStatus);
        // Passes the same type code 6 under the "type111" key, together with the current order
        // status.
        intent.putExtra("type111", 6);
        intent.putExtra("sale_id", pSaleId);
        startActivity(intent);
    }

    @Override
    protected void startRequest(String refreshType, String pString) {
        // Only statuses 2 and 3 send a request. Any other status leaves the list unchanged.
        switch (orderStatus) {
            case 2:
                presenter.getNoCancelPayList(refreshType, pString, info);
                break;
            case 3:
                presenter.getCanceledPayList(refreshType, pString, info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent pMainEvent) {
        // Messages 102 and 104 reload the list from page 0 with the current search string.
        if (pMainEvent.getMessage() == 102 || pMainEvent.getMessage() == 104) {
            startRequest("refresh", mSearchString);
        }
    }

}
