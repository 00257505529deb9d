/*
 * Abstract base for order search screens, with a search box, a swipe-to-refresh list and one of
 * three list adapters. initIntentValue reads the order status, order type and sub-type. initView
 * uses the order type to attach the allocation adapter (6), the payment/receipt adapter (7 or 8)
 * or the general order adapter, and it routes row clicks to the orderListClicked hooks. Search,
 * typing and a refresh event all lead to startRequest, which subclasses implement. They use
 * mSearchString, hasNextPage and the public lists and adapters to apply results.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.view.View;

import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.ui.adapter.AllocationOrderListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderPayReceiveListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleSearchBarActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class OrderSearchActivity extends WholesaleSearchBarActivity implements OnRefreshListener, OnLoadMoreListener {
    public SwipeToLoadLayout mSwipeToLoadLayout;
    private EmptyRecyclerView mGoodsListRecyclerView;
    /**
     * Each list is given to its adapter at construction and replaced by the adapter's getDataList
     * after every setDataList, so click handlers always index the list the adapter is showing.
     */
    public List<OrderListAdapter.ItemBean> mDataList = new ArrayList<>();
    public List<AllocationOrderListAdapter.ItemBean> mAllocationDataList = new ArrayList<>();
    public List<OrderPayReceiveListAdapter.ItemBean> orderPayReceiveDataList = new ArrayList<>();
    public LinearLayoutManager mLayoutManager;
    public OrderListAdapter mOrderListAdapter;
    public AllocationOrderListAdapter mAllocationOrderListAdapter;
    public OrderPayReceiveListAdapter orderPayReceiveListAdapter;
    /**
     * An empty string stands for no active search; clearing the box empties the list, and the
     * pay/receive subclass skips refresh and load-more while it is empty.
     */
    public String mSearchString = "";
    /**
     * Written by subclasses from each result; it is not set here.
     */
    public boolean hasNextPage;
    public int orderType;
    public int searchType;
    public int orderStatus;


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        orderStatus = getIntent().getIntExtra("order_status", 0);
        orderType = getIntent().getIntExtra("type111", 0);
        searchType = getIntent().getIntExtra("subType", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        mSwipeToLoadLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more starts enabled, before any result has said whether a next page exists.
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mGoodsListRecyclerView = (EmptyRecyclerView) findViewById(R.id.swipe_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mGoodsListRecyclerView.setLayoutManager(mLayoutManager);
        mOrderListAdapter = new OrderListAdapter(getApplicationContext(), mDataList);
        mAllocationOrderListAdapter = new AllocationOrderListAdapter(getApplicationContext(), mAllocationDataList);
        orderPayReceiveListAdapter = new OrderPayReceiveListAdapter(getApplicationContext(), orderPayReceiveDataList);
        // Only one of the three adapters is attached, and its click handler reads from the
        // matching list field, so orderType must not change after this point.
        if (orderType == 6) {
            mGoodsListRecyclerView.setAdapter(mAllocationOrderListAdapter);
            mAllocationOrderListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, int layer) {
                    // position is assumed to index mAllocationDataList, which holds the adapter's
                    // current list because of the reassignment in updateSearchList and in
                    // subclasses.
                    AllocationOrderListAdapter.ItemBean itemBean = mAllocationDataList.get(position);
                    orderListClicked(itemBean.getId());
                }

                @Override
                public void onItemLongClick(View view, int position, int layer) {
                    return;
                }
            });
        } else if (orderType == 7 || orderType == 8) {
            mGoodsListRecyclerView.setAdapter(orderPayReceiveListAdapter);
            orderPayReceiveListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, int layer) {
                    OrderPayReceiveListAdapter.ItemBean itemBean = orderPayReceiveDataList.get(position);
                    orderListClicked(itemBean.getId());
                }

                @Override
                public void onItemLongClick(View view, int position, int layer) {
                    return;
                }
            });
        } else {
            mGoodsListRecyclerView.setAdapter(mOrderListAdapter);
            mOrderListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, int layer) {
                    OrderListAdapter.ItemBean itemBean = mDataList.get(position);
                    // General orders pass the whole item to the hook, while allocation and
                    // pay/receive rows pass only the id to the long-based overload.
                    orderListClicked(itemBean);
                }

                @Override
                public void onItemLongClick(View view, int position, int layer) {
                    return;
                }
            });
        }

        mPowerfulEditText.addTextListener(new PowerfulEditText.TextListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke updates the search string, but only clearing the box acts at
                // once by emptying the list; non-empty text waits for search() or a refresh.
                mSearchString = s.toString();
                if (mSearchString.equalsIgnoreCase("")) {
                    updateSearchList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both hooks do nothing by default, so a click on a row does nothing unless a subclass
     * overrides the overload that its order type uses.
     */
    protected void orderListClicked(OrderListAdapter.ItemBean itemBean) {

    }

    protected void orderListClicked(long id) {

    }

    /**
     * The else branch, a refresh with the current text, runs only if this is called while the box
     * is not empty.
     */
    protected void updateSearchList() {  // 当搜索框没内容的时候，将列表清空
        if (mSearchString.equalsIgnoreCase("")) {
            if (orderType == 6) {
                // A new empty list is set rather than clearing the old one, and the field is then
                // re-read from the adapter to stay in step with it.
                ArrayList<AllocationOrderListAdapter.ItemBean> dataList = new ArrayList<AllocationOrderListAdapter.ItemBean>();
                mAllocationOrderListAdapter.setDataList(dataList);
                mAllocationDataList = mAllocationOrderListAdapter.getDataList();
                mAllocationOrderListAdapter.notifyDataSetChanged();
            } else if (orderType == 7 || orderType == 8) {   //收付款单单据使用单独的列表
                ArrayList<OrderPayReceiveListAdapter.ItemBean> dataList = new ArrayList<OrderPayReceiveListAdapter.ItemBean>();
                orderPayReceiveListAdapter.setDataList(dataList);
                orderPayReceiveDataList = orderPayReceiveListAdapter.getDataList();
                orderPayReceiveListAdapter.notifyDataSetChanged();
            } else {
                ArrayList<OrderListAdapter.ItemBean> dataList = new ArrayList<OrderListAdapter.ItemBean>();
                mOrderListAdapter.setDataList(dataList);
                mDataList = mOrderListAdapter.getDataList();
                mOrderListAdapter.notifyDataSetChanged();
            }
        } else {
            startRequest("refresh", mSearchString);
        }
    }

    @Override
    protected void search() {
        // Reads the box directly, so a search still uses the current text if no text-change
        // callback has updated mSearchString.
        mSearchString = mPowerfulEditText.getText().toString();
        startRequest("refresh", mSearchString);
    }

    @Override
    protected int getSearchHint() {
        return R.string.ws_search_order_hint;
    }

    protected abstract void startRequest(String action, String searchString);

    /**
     * Stops whichever indicator is running; subclasses call this when results arrive so the
     * spinner does not stay on.
     */
    @Override
    protected void retsetSwipeToLoadLayout() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected int getLayout() {
        // All three kinds of order search share this one layout, which holds the swipe layout and
        // the list.
        return R.layout.activity_sale_order_search;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onEventMainThread(MainEvent event) {
        // Message 104 re-runs the current search from the first page; it passes the stored string
        // even when it is empty, and it is up to startRequest whether to send anything.
        if (event.getMessage() == 104) {
            // 刷新订单列表
            startRequest("refresh", mSearchString);
        }
    }

}
