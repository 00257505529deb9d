/*
 * Searches sale orders, choosing the presenter and list query from searchType and orderStatus, and
 * opens an edit, detail or return screen when a row is tapped. Two paging infos are kept in step:
 * info serves the sale and pre-sale lists, and infoSaleToGoodsReturn serves the return-eligible
 * list. Both are reset on refresh and advanced together on load-more. Results come back through
 * updateSalesList, which either replaces the adapter data or appends to it.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SalesOrderListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.SalesOrderListPresenter;
import com.honeywell.wholesale.presenter.SalesOrderPreListPresenter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;

public class SaleOrderSearchActivity extends OrderSearchActivity implements SalesOrderListContract.ISalesOrderListView {

    SalesOrderListPresenter presenter;
    SalesOrderPreListPresenter mSalesOrderPreListPresenter;
    /**
     * Paging info for searchType 0 and 11 requests.
     */
    public SalesOrderListInfo info;
    /**
     * Paging info for searchType 3 and 5 requests.
     */
    public SalesOrderListInfo infoSaleToGoodsReturn;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new SalesOrderListPresenter(this);
        mSalesOrderPreListPresenter = new SalesOrderPreListPresenter(this);
        info = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20, "", 0L);
        infoSaleToGoodsReturn = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 10, "", 0L);
    }

    @Override
    protected void orderListClicked(OrderListAdapter.ItemBean itemBean) {
        // Sale drafts (status 0) open SaleMainActivity for editing with "type" 2, and other sale
        // statuses open OrderDetailActivity. searchType 5 opens the sales-return entry with "type"
        // 4 for the tapped order, and 11 opens the details. Other search types do nothing.
        if (searchType == 0){
            if (orderStatus == 0){
                Intent intent = new Intent(this, SaleMainActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id111",itemBean.getId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_status", orderStatus);
                intent.putExtra("type111", orderType);
                intent.putExtra("sale_id", itemBean.getId());
                startActivity(intent);
            }
        } else if (searchType == 5){
            Intent intent = new Intent(this, SaleGoodsReturnMainActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("id111",itemBean.getId());
            startActivity(intent);
        } else if (searchType == 11) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_status", orderStatus);
            intent.putExtra("type111", orderType);
            intent.putExtra("sale_id", itemBean.getId());
            startActivity(intent);
        }
    }

    @Override
    public void startRequest(String requestType, String requestString) {
        // searchType 0 uses the sale presenter and 11 the pre-sale presenter, both choosing draft,
        // unpaid, not-cancelled or cancelled lists by orderStatus 0 to 3. Any other status sends
        // no request.
        if (searchType == 0) {
            switch (orderStatus){
                case 0:
                    presenter.getDraftList(requestType, requestString, info);
                    break;
                case 1:
                    presenter.getUnpayedList(requestType, requestString, info);
                    break;
                case 2:
                    presenter.getNoCancelPayList(requestType, requestString, info);
                    break;
                case 3:
                    presenter.getCanceledPayList(requestType, requestString, info);
                    break;
                default:
                    break;
            }
        } else if (searchType == 5
                || searchType == 3) {
            presenter.getGoodsReturnNoCancelPayList(requestType, requestString, infoSaleToGoodsReturn);
        } else if (searchType == 11) {
            switch (orderStatus) {
                case 0:
                    mSalesOrderPreListPresenter.getDraftList(requestType, requestString, info);
                    break;
                case 1:
                    mSalesOrderPreListPresenter.getUnpayedList(requestType, requestString, info);
                    break;
                case 2:
                    mSalesOrderPreListPresenter.getNoCancelPayList(requestType, requestString, info);
                    break;
                case 3:
                    mSalesOrderPreListPresenter.getCanceledPayList(requestType, requestString, info);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared first, and the search is fetched again from the first page; the
        // "refresh" result becomes the whole list.
        if (!mSearchString.equalsIgnoreCase("")) {
            mDataList.clear();
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Both infos restart at page 0 so that either kind of search starts over.
        info.setPageNumber(0l);
        infoSaleToGoodsReturn.setPageNumber(0l);
        startRequest("refresh", mSearchString);
    }

    @Override
    public void onLoadMore() {
        // Both page counters advance even though a given searchType reads only one, which keeps
        // them in step. hasNextPage comes from the last result.
        if (hasNextPage) {
            infoSaleToGoodsReturn.refreshAddnumber();
            info.refreshAddnumber();
            startRequest("load_more", mSearchString);
        } else {
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateSalesList(String requestType, SalesOrderListResult result) {
        retsetSwipeToLoadLayout();
        hasNextPage = result.nextPage;
        ArrayList<OrderListAdapter.ItemBean> tmpItemBeans;
        int index;
        // A refresh replaces the list outright.
        if ("refresh".equals(requestType)) {
            mDataList.clear();
            mDataList = DocumentsDealingModel.getSaleOrderListItembeans(orderType, result);
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
        } else {
            // Load-more builds a new list of the old and new items, then scrolls to the first new
            // row. Example: with 20 rows shown and 20 more loaded, it scrolls to position 20 with
            // offset 10.
            index = mDataList.size();
            tmpItemBeans = DocumentsDealingModel.getSaleOrderListItembeans(orderType, result);
            ArrayList<OrderListAdapter.ItemBean> mAllData = new ArrayList<>();
            mAllData.addAll(mDataList);
            for (int i = 0; i < tmpItemBeans.size(); i++){
                mAllData.add(tmpItemBeans.get(i));
            }
            mDataList = mAllData;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(index, 10);
        }
        // Load-more stays enabled only while the last result reports another page.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    @Override
    public void deleteDraftSuccess(int position) {

    }
}
