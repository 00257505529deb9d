/*
 * Searches cost or income orders by text for the logged-in shop. The type comes from the intent's
 * "subType" extra. The right button and pull-to-refresh call search(), which fills the reused
 * CostIncomeListInfo with the current text and asks CostIncomeOrderPresenter for results. Results
 * arrive in updateCostIncomeOrderList, which fills mDataList and sets load-more the same way the
 * management page does. Empty input shows a hint instead of searching, and the clear button
 * empties the field and the list.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.honeywell.wholesale.contract.CostIncomeOrderContract;
import com.honeywell.wholesale.entity.CostIncomeListInfo;
import com.honeywell.wholesale.entity.CostIncomeListResult;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailResult;
import com.honeywell.wholesale.entity.GoodsListInfo;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.CostIncomeOrderPresenter;
import com.honeywell.wholesale.scanner.ScanerRespManager;
import com.honeywell.wholesale.ui.adapter.CostIncomeListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleSearchBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入成本模块搜索单据页
 */

public class CostIncomeSearchActivity extends WholesaleSearchBarActivity implements OnRefreshListener, OnLoadMoreListener, CostIncomeOrderContract.ICostIncomeOrderView {
    /**
     * 列表
     */
    private EmptyRecyclerView mCostIncomeListRecyclerView;
    private CostIncomeListAdapter mCostIncomeListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private GoodsListInfo mGoodsListInfo;
    protected CostIncomeOrderPresenter presenter;
    List<CostIncomeListAdapter.ItemBean> mDataList;
    /**
     * Read from the "subType" extra, or -1 if it is absent. It is forwarded to the detail page and
     * to the query.
     */
    int operateType;
    /**
     * Null until the first search(). After that it is reused, so later searches keep its type,
     * shop and page.
     */
    CostIncomeListInfo info;
    /**
     * Follows every text change and is reset by the clear button, but search() reads the field
     * directly.
     */
    private String mSearchString = "";

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        operateType = getIntent().getIntExtra("subType", -1);
    }

    @Override
    protected void initView() {
        mSwipeToLoadLayout = findView(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a search response shows that more rows exist.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        mCostIncomeListRecyclerView = findView(R.id.swipe_list);
        // 提供线性、网格和瀑布流等布局
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDataList = new ArrayList<>();
        // The adapter starts with its own empty list, and updateCostIncomeOrderList or
        // clearListView later hands it mDataList.
        mCostIncomeListAdapter = new CostIncomeListAdapter(this, new ArrayList<CostIncomeListAdapter.ItemBean>());
        // 列表子项点击事件监听
        mCostIncomeListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                // Only rows of view type 2 open the detail page, which gets operateType as
                // "type111" and the row's item as JSON in "content11".
                if (viewType == 2) {
                    Intent intent = new Intent(CostIncomeSearchActivity.this, CostIncomeDetailActivity.class);
                    intent.putExtra("type111", operateType);
                    intent.putExtra("content11", JsonUtil.toJson(mDataList.get(position).getCostIncomeListItem()));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int viewType) {
            }
        });
        mCostIncomeListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCostIncomeListRecyclerView.setAdapter(mCostIncomeListAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mCostIncomeListRecyclerView.setEmptyView(emptyView);
        mGoodsListInfo = new GoodsListInfo(-1L, 20L, 0L, "", "");

        // 右侧按钮：有内容时搜索，否则清空列表
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input shows a hint and empties the list instead of sending a query.
                String content = mPowerfulEditText.getText().toString();
                if (isEmpty(content)) {
                    showToastShort(R.string.ws_input_search_content);
                    clearListView();
                } else {
                    search();
                }
            }
        });
        mPowerfulEditText.setHint(R.string.ws_search_contact_company);
        mPowerfulEditText.addTextListener(new PowerfulEditText.TextListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchString = s.toString();
                mSearchString.equalsIgnoreCase("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPowerfulEditText.setOnRightClickListener(new PowerfulEditText.OnRightClickListener() {
            @Override
            public void onClick(EditText editText) {
                // The clear button resets the field, mSearchString and the list together, so none
                // of them keeps old search text.
                editText.setText("");
                mSearchString = "";
                clearListView();
            }
        });
        // Opens the keyboard 150 ms later so the page is up first. runOnUiThread makes sure the
        // keyboard call runs on the UI thread.
        mPowerfulEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.showKeyboard(CostIncomeSearchActivity.this);
                    }
                });
            }
        }, 150);
        presenter = new CostIncomeOrderPresenter(this);
    }

    /**
     * Hands mDataList itself to the adapter so that item clicks, which index mDataList, match what
     * is on screen.
     */
    private void clearListView() {
        mDataList.clear();
        mCostIncomeListAdapter.setDataList(mDataList);
        mCostIncomeListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getSearchHint() {
        return R.string.ws_search_hint;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cost_income_search;
    }

    @Override
    protected void search() {
        // The first search builds the query at page 0 for the current shop.
        if (info == null)
            info = new CostIncomeListInfo(operateType, PreferenceUtil.getLoginShopId(getCurContext()), "", 0);
        // Takes the text at call time, so a refresh always uses what is currently typed.
        info.searchStr = mPowerfulEditText.getText().toString();
        presenter.getCostIncomeOrderList(info);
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
        // Puts the shared scanner response type back to SCANER_NULL_TYPE while the page is in the
        // background.
        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_NULL_TYPE);
    }

    @Override
    public void onRefresh() {
        String content = mPowerfulEditText.getText().toString();
        // With no text there is nothing to search, so the spinner is stopped here because no
        // response will arrive to stop it.
        if (isEmpty(content)) {
            showToastShort(R.string.ws_input_search_content);
            mSwipeToLoadLayout.setRefreshing(false);
        } else {
            search();
        }
    }

    @Override
    public void onLoadMore() {
        String content = mPowerfulEditText.getText().toString();
        if (isEmpty(content)) {
            showToastShort(R.string.ws_input_search_content);
            mSwipeToLoadLayout.setLoadingMore(false);
        } else {
            // Relies on info having been created by an earlier search(), since load-more starts
            // disabled and is only turned on in updateCostIncomeOrderList.
            info.searchStr = content;
            presenter.loadMoreCostIncomeOrderList(info);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void retsetSwipeToLoadLayout() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void onEventMainThread(MainEvent event) {
        // Message 113 re-runs the search, which only sends a query when the field has text.
        if (event.getMessage() == 113) {
            onRefresh();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void updateCostIncomeOrderList(String type, CostIncomeListResult result) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // "refresh" replaces the rows. Any other type appends to them.
        if ("refresh".equalsIgnoreCase(type)) {
            mDataList.clear();
        }
        long total = 0;
        if (result != null) {
            total = result.total;
            List<CostIncomeListResult.CostIncomeListItem> list = result.orderList;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    mDataList.add(new CostIncomeListAdapter.ItemBean(list.get(i)));
                }
            }
        }

        // This is the old row count, read before the new list is set. It is the position scrolled
        // to after a "load_more" response.
        int itemCount = mCostIncomeListAdapter.getItemCount();

        mCostIncomeListAdapter.setDataList(mDataList);
        mCostIncomeListAdapter.notifyDataSetChanged();
        if ("load_more".equalsIgnoreCase(type)) {
            mLinearLayoutManager.scrollToPositionWithOffset(itemCount, 10);
        }
        retsetSwipeToLoadLayout();

        // For example, a total of 30 with 30 rows shown gives 0, so load-more turns off.
        mSwipeToLoadLayout.setLoadMoreEnabled(total - mCostIncomeListAdapter.getItemCount() > 0);
    }

    @Override
    public void cancelCostIncomeOrder(boolean bSuccess) {

    }

    @Override
    public void updateCostIncomeOrderDetail(CostIncomeOrderDetailResult result) {

    }
}
