/*
 * Searches inventory by free text or scanned barcode. search() copies the search-bar text into the
 * query object and asks InventoryListPresenter for page 0. The presenter reads the query back
 * through getInventoryListInfo and delivers results to updateInventoryList. Refresh and load-more
 * do nothing but show a toast while the box is empty. A scan fills the box and runs a fresh query.
 * Scanner results reach this screen only between onResume and onPause.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.InventoryListContract;
import com.honeywell.wholesale.entity.InventoryListInfo;
import com.honeywell.wholesale.event.BaseScanEventsNew;
import com.honeywell.wholesale.event.ScanEventNewNew;
import com.honeywell.wholesale.presenter.InventoryListPresenter;
import com.honeywell.wholesale.scanner.ScanerRespManager;
import com.honeywell.wholesale.ui.adapter.InventoryListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleSearchBarActivity;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;

import java.util.ArrayList;
import java.util.List;

public class InventorySearchActivity extends WholesaleSearchBarActivity implements OnRefreshListener,
        OnLoadMoreListener, InventoryListContract.IInventoryListView {

    private EmptyRecyclerView mInventoryListRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private InventoryListAdapter mInventoryListAdapter;
    List<InventoryListAdapter.ItemBean> mDataList;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private InventoryListPresenter mInventoryListPresenter;
    private InventoryListInfo mInventoryListInfo;

    protected int getLayout() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initView() {
        mSwipeToLoadLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        mInventoryListRecyclerView = (EmptyRecyclerView) findView(R.id.swipe_list);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDataList = new ArrayList<>();
        mInventoryListAdapter = new InventoryListAdapter(getCurContext(), mDataList, PermissionControlUtil.isViewCostPermissionOwned(getApplicationContext()));
        mInventoryListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position, int viewItem) {
                switch (viewItem) {
                    case 2:
                        // This reads mDataList, which each update sets to the list the adapter is
                        // showing, so positions line up with the visible rows.
                        InventoryListAdapter.ItemBean itemBean = mDataList.get(position);
                        Intent intent = new Intent(InventorySearchActivity.this, InventoryDetailActivity.class);
                        intent.putExtra("id111", itemBean.getGoodsId());
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int viewItem) {

            }

        });

        mInventoryListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mInventoryListRecyclerView.setAdapter(mInventoryListAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mInventoryListRecyclerView.setEmptyView(view);

        mInventoryListPresenter = new InventoryListPresenter(this);
        // A query is only sent from search(), a refresh, a load-more or a scan. The screen opens
        // with an empty list.
        mInventoryListInfo = new InventoryListInfo(-1,-1, 0, 20, "");

        // The keyboard request waits 150 ms after initView posts it, so the search box has focus
        // as soon as the screen appears.
        mPowerfulEditText.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ViewUtil.showKeyboard(InventorySearchActivity.this);
                    }
                });
            }
        }, 150);
    }

    @Override
    protected void search() {
        // The raw text is sent without trimming. Each new search restarts at page 0.
        mInventoryListInfo.setSearch_string(mPowerfulEditText.getText().toString());
        mInventoryListInfo.setPage_number(0);
        mInventoryListPresenter.getInventoryList();
    }

    @Override
    protected int getSearchHint() {
        return R.string.ws_search_hint;
    }

    @Override
    public void onRefresh() {
        // With empty text no request is made, so the spinner has to be stopped here or it would
        // keep turning.
        if (isEmpty(mPowerfulEditText.getText().toString())) {
            showToastShort(R.string.ws_input_search_content);
            mSwipeToLoadLayout.setRefreshing(false);
        } else {
            search();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_RESP_INVENTORY_SEARCH);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }

        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_NULL_TYPE);
    }

    @Override
    public void onLoadMore() {
        if (isEmpty(mPowerfulEditText.getText().toString())) {
            showToastShort(R.string.ws_input_search_content);
            // As in onRefresh, no request follows, so the load-more spinner is cleared by hand.
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            mInventoryListPresenter.loadMoreInventory();
        }
    }

    @Override
    public void updateInventoryList(String searchType, List<InventoryListAdapter.ItemBean> dataList, boolean isScanResult) {
        if(!isScanResult){
            if ("refresh".equals(searchType)) {
                mInventoryListAdapter.setDataList(dataList);
                // After a refresh the page is set back to 0 rather than advanced.
                mInventoryListInfo.setPage_number(0);
                // The adapter's list is read back so that item clicks and later appends use the
                // same list the adapter shows.
                mDataList = mInventoryListAdapter.getDataList();

                if (mSwipeToLoadLayout.isRefreshing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            } else {
                // An empty page only shows a toast. The list and the page number stay unchanged.
                if (dataList.size() > 0) {
                    mInventoryListAdapter.updateDataList(dataList);
                    mDataList = mInventoryListAdapter.getDataList();
                    mInventoryListInfo.refreshPageNumber();
                } else {
                    showToastShort(R.string.ws_tip_no_more_data);
                }

                if (mSwipeToLoadLayout.isLoadingMore()) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }

            // Load-more is enabled only while at least one result is shown.
            mSwipeToLoadLayout.setLoadMoreEnabled(mInventoryListAdapter.getItemCount() > 0);
        }else {
            // A scan result with no items leaves the current list and shows a toast.
            if (dataList != null && dataList.size() > 0) {
                mDataList = dataList;

                mInventoryListAdapter.setDataList(dataList);
            } else {
                showToastShort(R.string.ws_tip_no_goods_in_inventory);
            }
        }

    }

    @Override
    public void showProgress() {
    }

    @Override
    public InventoryListInfo getInventoryListInfo() {
        // The flag is taken from the query object's own warehouse id. This screen has no warehouse
        // selector and never sets one.
        mInventoryListInfo.setAllWarehouseId(mInventoryListInfo.getWarehouse_id() == -1);
        return mInventoryListInfo;
    }

    public void onEventMainThread(ScanEventNewNew event) {

        if (event != null && event instanceof ScanEventNewNew) {
            ScanEventNewNew scanEvent = event;
            BaseScanEventsNew.ScanEventType cameraEventType = scanEvent.getType();
            if (cameraEventType == BaseScanEventsNew.ScanEventType.SCANNER_RESULT_INVENTORY_SEARCH) {
                final String barcode = scanEvent.getEventData();

                // Putting the barcode in the box lets a later refresh or load-more pass the
                // non-empty check and reuse it through search().
                mPowerfulEditText.setText(barcode);
                // A fresh query object drops the previous text and page before the barcode search
                // runs.
                mInventoryListInfo = new InventoryListInfo(-1,-1, 0, 20,barcode);
                mInventoryListPresenter.getInventoryList();
            }
        }

    }

}
