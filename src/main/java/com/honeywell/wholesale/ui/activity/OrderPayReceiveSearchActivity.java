/*
 * Search screen for payment and receipt orders, built on OrderSearchActivity's list, search box
 * and swipe layout. A single OrderPayReceiveManageListInfo carries shop id, search text, direction
 * flag and page number across all requests. startRequest hands it to the presenter with an action
 * tag of "refresh" or "load_more". The presenter calls back updateOrderPayReceiveManage with that
 * tag, which either replaces the list or appends a page to it, and then sets whether more pages
 * may load.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.OrderPayReceiveManageContract;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListInfo;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListResult;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.OrderPayReceiveManagePresenter;
import com.honeywell.wholesale.ui.adapter.OrderPayReceiveListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;

public class OrderPayReceiveSearchActivity extends OrderSearchActivity implements OrderPayReceiveManageContract.IOrderPayReceiveManageView {

    OrderPayReceiveManagePresenter payReceiveManagePresenter;
    OrderPayReceiveManageListInfo info;

    @Override
    protected void initView() {
        super.initView();
        // mType 7 selects the pay hint and direction flag 1, and any other type selects the
        // receive hint and flag 0.
        mPowerfulEditText.setHint(mType == 7 ? R.string.ws_search_pay_hit : R.string.ws_search_receive_hit);
        payReceiveManagePresenter = new OrderPayReceiveManagePresenter(this);
        // Created once here; later calls only change its page number and search string, so paging
        // state persists between requests.
        info = OrderPayReceiveManageListInfo.OrderPayReceiveManageListInfo(PreferenceUtil.getLoginShopId(getCurContext()), "", mType == 7 ? 1L : 0L);
    }

    @Override
    public void onRefresh() {
        // With an empty search string nothing is requested, and the list, cleared by the base
        // class, stays empty.
        if (!mSearchString.equalsIgnoreCase("")) {
            // Resets paging so a refresh always starts again from the first page.
            info.pageNumber = 0;
            startRequest("refresh", mSearchString);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        // Loads the next page only when the last result said one exists and a search is active;
        // otherwise the user just sees the no-more-data toast.
        if (hasNextPage && !mSearchString.equalsIgnoreCase("")) {
            info.refreshPageNumber();
            startRequest("load_more", mSearchString);
        } else {
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateOrderPayReceiveManage(String action, OrderPayReceiveManageListResult result) {
        retsetSwipeToLoadLayout();
        // Stored for onLoadMore and also used at the end to turn load-more on or off in the swipe
        // layout.
        hasNextPage = result.nextPage;
        if ("refresh".equals(action)) {
            orderPayReceiveDataList.clear();
            // Order type 8 converts the result with mode 0, and every other type uses mode 1.
            ArrayList<OrderPayReceiveListAdapter.ItemBean> itemBeanArrayList = DocumentsDealingModel.getOrderPayReceiveList(orderType == 8 ? 0 : 1, result);
            orderPayReceiveListAdapter.setDataList(itemBeanArrayList);
            // Re-reads the list from the adapter so the click handler in the base class indexes
            // the same list the adapter shows.
            orderPayReceiveDataList = orderPayReceiveListAdapter.getDataList();
            orderPayReceiveListAdapter.notifyDataSetChanged();
        } else {
            // The old size is the index of the first new item; after appending, the list scrolls
            // there with a 10-pixel offset, so with 20 old rows it lands on row 20.
            int position = orderPayReceiveDataList.size();
            ArrayList<OrderPayReceiveListAdapter.ItemBean> itemBeanArrayList = DocumentsDealingModel.getOrderPayReceiveList(orderType == 8 ? 0 : 1, result);
            ArrayList<OrderPayReceiveListAdapter.ItemBean> dataList = new ArrayList<OrderPayReceiveListAdapter.ItemBean>();
            // Copies the old rows first and then adds the new page, so rows keep their order and
            // the old list object is not changed.
            dataList.addAll(orderPayReceiveDataList);
            for (int i = 0; i < itemBeanArrayList.size(); i++) {
                dataList.add(itemBeanArrayList.get(i));
            }
            orderPayReceiveListAdapter.setDataList(dataList);
            orderPayReceiveDataList = orderPayReceiveListAdapter.getDataList();
            orderPayReceiveListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(position, 10);
        }
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    @Override
    protected void startRequest(String action, String searchString) {
        // A request is sent only for matching pairs: order type 8 with searchType 0, or any other
        // order type with searchType 1. Other pairs send nothing.
        if (orderType == 8) {
            if (searchType == 0) {
                info.searchString = searchString;
                payReceiveManagePresenter.getOrderPayReceiveManage(action, info);
            }
        } else {
            if (searchType == 1) {
                info.searchString = searchString;
                payReceiveManagePresenter.getOrderPayReceiveManage(action, info);
            }
        }
    }

    @Override
    protected void orderListClicked(long id) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The detail screen receives status 2 along with this screen's order type, search sub-type
        // and the clicked order's id.
        intent.putExtra("order_status", 2);
        intent.putExtra("type111", orderType);
        intent.putExtra("subType", searchType);
        intent.putExtra("sale_id", id);
        startActivity(intent);
    }
}
