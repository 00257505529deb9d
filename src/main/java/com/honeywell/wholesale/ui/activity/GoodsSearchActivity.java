/*
 * An activity with a search bar that suggests keywords while the user types and shows a paged list
 * of goods once a search runs. Each text change asks the presenter for keywords, and
 * updateSearchList shows them in place of the goods list. Picking a keyword, tapping the right
 * button, search(), or a scan event each builds a new GoodsListInfo and asks the presenter for
 * goods. The results come back through updateGoodsList, which swaps the two lists back. The
 * presenter reads the current query through getGoodsListInfo, so every new search replaces
 * mGoodsListInfo before it calls the presenter.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsListContract;
import com.honeywell.wholesale.entity.GoodsListInfo;
import com.honeywell.wholesale.event.BaseScanEventsNew;
import com.honeywell.wholesale.event.ScanEventNewNew;
import com.honeywell.wholesale.presenter.GoodsListPresenter;
import com.honeywell.wholesale.scanner.ScanerRespManager;
import com.honeywell.wholesale.ui.adapter.GoodsListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleSearchBarActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchActivity extends WholesaleSearchBarActivity implements
        OnRefreshListener, OnLoadMoreListener, GoodsListContract.IGoodsListView {

    private GoodsListAdapter mGoodsListAdapter;
    private EmptyRecyclerView mGoodsListRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private SwipeToLoadLayout mSwipeToLoadLayout;

    // presenter
    private GoodsListPresenter mGoodsListPresenter;
    /**
     * The query and paging state that the presenter reads through getGoodsListInfo. A new search
     * replaces the whole object, which drops any page advance made by refreshPageNumber.
     */
    private GoodsListInfo mGoodsListInfo;

    // key word search adapter
    private SearchkeyAdatper mChoiceListAdapter;
    private RecyclerView mChoiceRecyclerView;
    private List<SearchkeyAdatper.ItemBean> mDataSearchList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    // Status variable
    private boolean continueSearch = true;
    private String mSearchString = "";

    /**
     * Kept pointing at the adapter's current list so that the item click handler reads the same
     * bean that is shown at the clicked position.
     */
    List<GoodsListAdapter.ItemBean> mDataList;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected int getSearchHint() {
        return R.string.ws_search_hint;
    }

    @Override
    protected void initView() {
        mSwipeToLoadLayout = findView(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more stays off until updateGoodsList sees a non-empty list, so the user cannot page
        // before the first results arrive.
        mSwipeToLoadLayout.setLoadMoreEnabled(false); // set swipe to load disable after init.

        mGoodsListRecyclerView = findView(R.id.swipe_list);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDataList = new ArrayList<>();
        mGoodsListAdapter = new GoodsListAdapter(this, mDataList);
        mGoodsListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int clickType) {
                // Only click type 2 opens the detail screen; every other click type on a goods row
                // is ignored.
                if (clickType == 2) {
                    Intent intent = new Intent(GoodsSearchActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("editable", true);
                    intent.putExtra("id111", mDataList.get(position).getGoodsId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int clickType) {

            }
        });
        mGoodsListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mGoodsListRecyclerView.setAdapter(mGoodsListAdapter);
        // empty layout view
        View emptyView = LayoutInflater.from(this).inflate(
                R.layout.layout_empty_view, null);
        mGoodsListRecyclerView.setEmptyView(emptyView);

        mGoodsListPresenter = new GoodsListPresenter(this);
        // Starts with an empty search string, so the presenter has a query object to read before
        // any search has run.
        mGoodsListInfo = new GoodsListInfo(-1, 20, 0, "", "");
        // right button click listener
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchStr = mPowerfulEditText.getText().toString();
                // With no text, only a toast is shown and no request is sent.
                if (isEmpty(searchStr)) {
                    showToastShort(R.string.ws_input_search_content);
                } else {
                    mGoodsListInfo = new GoodsListInfo(-1, 20, 0, "", "");
                    mGoodsListInfo.setSearch_string(searchStr);
                    mGoodsListPresenter.getGoods();
                }
            }
        });
        continueSearch = true;
        mChoiceRecyclerView = findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mChoiceRecyclerView.setLayoutManager(mLayoutManager);
        mChoiceListAdapter = new SearchkeyAdatper(this, mDataSearchList);
        mChoiceRecyclerView.setAdapter(mChoiceListAdapter);
        mChoiceListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int clickType) {
                // The chosen keyword's name becomes the search string. Clearing the bar afterwards
                // runs the text listener's empty branch, which empties the keyword list;
                // updateGoodsList hides that list when the goods arrive.
                mGoodsListInfo = new GoodsListInfo(-1, 20, 0, "", "");
                mGoodsListInfo.setSearch_string(mDataSearchList.get(position).getName());
                mGoodsListPresenter.getGoods();
                continueSearch = false;
                mPowerfulEditText.setText("");
                continueSearch = true;
            }

            @Override
            public void onItemLongClick(View view, int position, int clickType) {

            }
        });

        // search bar text listener
        mPowerfulEditText.addTextListener(new PowerfulEditText.TextListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change with text requests keywords from the presenter. Empty text clears
                // the keyword list locally and sends no request.
                mSearchString = s.toString();
                if (mSearchString.equalsIgnoreCase("")) {
                    continueSearch = true;
                    updateSearchList(new ArrayList<SearchkeyAdatper.ItemBean>());
                } else {
                    mGoodsListPresenter.getSearchKey(mSearchString);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // search bar clear button listener
        mPowerfulEditText.setOnRightClickListener(new PowerfulEditText.OnRightClickListener() {
            @Override
            public void onClick(EditText editText) {
                // Clearing the bar resets the query to an empty search but requests no goods. The
                // text listener's empty branch then shows the emptied keyword list and hides the
                // goods list.
                continueSearch = false;
                editText.setText("");
                continueSearch = true;
                mGoodsListInfo = new GoodsListInfo(-1, 20, 0, "", "");
                mGoodsListInfo.setSearch_string("");
            }
        });
        // Opens the soft keyboard 150 ms after setup, on the UI thread.
        mPowerfulEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.showKeyboard(GoodsSearchActivity.this);
                    }
                });
            }
        }, 150);
    }

    @Override
    protected void search() {
        // Builds a new query from the bar's current text and requests the first results. This runs
        // both from the base class hook and from onRefresh.
        mGoodsListInfo = new GoodsListInfo(-1, 20, 0, "", "");
        mGoodsListInfo.setSearch_string(mPowerfulEditText.getText().toString());
        mGoodsListPresenter.getGoods();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh or load-more indicator so none keeps spinning after the screen
        // leaves. The scanner response type is also reset until onResume sets it again.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }

        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_NULL_TYPE);
    }

    @Override
    public void onRefresh() {
        String searchStr = mPowerfulEditText.getText().toString();
        // No request is made here, so retsetSwipeToLoadLayout would never run for this pull. The
        // indicator has to be stopped directly.
        if (isEmpty(searchStr)) {
            showToastShort(R.string.ws_input_search_content);
            mSwipeToLoadLayout.setRefreshing(false);
        } else {
            search();
        }
    }

    @Override
    public void onLoadMore() {
        String searchStr = mPowerfulEditText.getText().toString();
        if (isEmpty(searchStr)) {
            showToastShort(R.string.ws_input_search_content);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            // Reuses the current mGoodsListInfo, whose page was advanced by refreshPageNumber
            // after the last result.
            mGoodsListPresenter.loadMoreGoods();
        }
    }

    @Override
    public int getLastGoodsPosition() {
        return mGoodsListAdapter.getItemCount();
    }

    @Override
    public void updateGoodsList(String action,final List<GoodsListAdapter.ItemBean> list,boolean isScan) {
        mChoiceRecyclerView.setVisibility(View.GONE);
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        // A scan result replaces the list only when it has items; an empty one leaves the old list
        // and shows a toast. This branch does not touch the swipe indicators or the load-more
        // setting.
        if (isScan) {
            if (list != null && list.size() > 0) {
                mDataList = list;
                mGoodsListAdapter.setDataList(list);
            } else {
                showToastShort(R.string.ws_no_goods_in_list);
            }
        } else {
            // "refresh" replaces the whole list and advances the page even when the list is empty.
            // Any other action appends. For example, with 20 rows shown, 20 more are appended and
            // the view scrolls so that row 20, the first new one, sits 10 px from the top.
            if ("refresh".equals(action)) {
                mGoodsListAdapter.setDataList(list);
                mDataList = mGoodsListAdapter.getDataList();
                mGoodsListInfo.refreshPageNumber();
            } else {
                if (list.size() > 0) {
                    int position = mGoodsListAdapter.getItemCount();
                    mGoodsListAdapter.updateDataList(list);
                    mDataList = mGoodsListAdapter.getDataList();
                    mLinearLayoutManager.scrollToPositionWithOffset(position, 10);
                    mGoodsListInfo.refreshPageNumber();
                } else {
                    // An empty page does not advance the page number, so the next load-more asks
                    // for the same page again.
                    showToastShort(R.string.ws_tip_no_more_data);
                }
            }
            retsetSwipeToLoadLayout();

            // if no data in list, disable load data
            mSwipeToLoadLayout.setLoadMoreEnabled(mGoodsListAdapter.getItemCount() > 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_RESP_GOODS_SEARCH);
    }

    @Override
    protected void retsetSwipeToLoadLayout() {
        // Stops each indicator only if it is running. updateGoodsList calls this after every
        // non-scan result, so a pull ends when its data arrives.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * @see GoodsListContract.IGoodsListView#getGoodsListInfo()
     */
    @Override
    public GoodsListInfo getGoodsListInfo() {
        return mGoodsListInfo;
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> list) {
        // Shows the keyword list and hides the goods list. The items are copied into the same
        // mDataSearchList the adapter was built on, so the click handler's positions match what is
        // shown.
        mChoiceRecyclerView.setVisibility(View.VISIBLE);
        mSwipeToLoadLayout.setVisibility(View.GONE);
        mDataSearchList.clear();
        mDataSearchList.addAll(list);
        mChoiceListAdapter.setDataList(mDataSearchList);
        mChoiceListAdapter.notifyDataSetChanged();
        continueSearch = true;
    }

    public void onEventMainThread(final ScanEventNewNew results) {
        if (results != null && results instanceof ScanEventNewNew) {
            // Only goods-search scan results are handled. Setting the scanned text also fires the
            // text listener, which asks for keywords. The scanned string goes into the query's
            // constructor rather than through setSearch_string, and scanGoods is called instead of
            // getGoods.
            if (results.getType() == BaseScanEventsNew.ScanEventType.SCANNER_RESULT_GOODS_SEARCH) {
                String scanString = results.getEventData();
                mPowerfulEditText.setText(scanString);
                mGoodsListInfo = new GoodsListInfo(-1, 20, 0, scanString, "");
                mGoodsListPresenter.scanGoods();
            }
        }
    }
}
