/*
 * Lists pay-and-receive orders for the login shop under the receivable management title, with
 * pull-to-refresh and paged load-more, and opens an order's detail or a search screen on tap.
 * initView wires the swipe layout, recycler view and adapter, builds one
 * OrderPayReceiveManageListInfo and sends the first "refresh". onRefresh and onLoadMore change
 * that shared request's page number before asking OrderPayReceiveManagePresenter again. The
 * presenter replies through updateOrderPayReceiveManage, which replaces or extends mDataList and
 * the adapter's list and switches load-more by the server's nextPage flag.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.OrderPayReceiveManageContract;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListInfo;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListResult;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.OrderPayReceiveManagePresenter;
import com.honeywell.wholesale.ui.adapter.OrderPayReceiveListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceivableManagementActivity extends WholesaleTitleBarActivity
        implements OnRefreshListener,
        OnLoadMoreListener,
        OrderPayReceiveManageContract.IOrderPayReceiveManageView {

    public PowerfulEditText search;
    OrderPayReceiveManagePresenter payReceiveManagePresenter;
    /**
     * Shared request whose page number the refresh and load-more handlers reset or advance.
     */
    OrderPayReceiveManageListInfo info;
    public LinearLayoutManager mLayoutManager;
    public OrderPayReceiveListAdapter mOrderListAdapter;
    int mOrderType;
    /**
     * Kept in the same order as the adapter's rows, because item clicks read the order id from it
     * by position.
     */
    public List<OrderPayReceiveListAdapter.ItemBean> mDataList = new ArrayList<>();
    public RecyclerView mRecycleViewOrderList;
    public SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Set from each response; decides whether load-more stays enabled.
     */
    boolean hasNextPage;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_management;
    }

    @Override
    protected String getUMengEventId() {
        return "app_receivable_mgr";
    }
    
    @Override
	protected void initLeftIcon(ImageView imageView) {
		super.initLeftIcon(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initTitle(TextView textView) {
		super.initTitle(textView);
		textView.setText(getString(R.string.ws_title_receivable_management));
	}
	
	@Override
	public void initView() {
        super.initView();
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Load more starts enabled; the first response turns it off when the server reports no
        // next page.
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mRecycleViewOrderList = (RecyclerView) findViewById(R.id.swipe_list);
        search = (PowerfulEditText) findViewById(R.id.pet_search);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);
        // The adapter starts on mDataList, but later updates hand it separate lists holding the
        // same items.
        mOrderListAdapter = new OrderPayReceiveListAdapter(getApplicationContext(), mDataList);
        mRecycleViewOrderList.setAdapter(mOrderListAdapter);

        mOrderListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // Opens the detail of the clicked row with the id taken from mDataList at that
                // position, plus fixed type, sub-type and status extras.
                Intent intent = new Intent(ReceivableManagementActivity.this, OrderDetailActivity.class);
                intent.putExtra("sale_id", mDataList.get(position).getId());
                intent.putExtra("type111", 8);
                intent.putExtra("subType", 0);
                intent.putExtra("order_status", 2);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position, int id) {
            }
        });

        search.setHint(R.string.ws_search_receive_hit);
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search box opens a separate search screen with the same type, sub-type and
                // status extras, instead of filtering this list in place.
                Intent intent = new Intent(ReceivableManagementActivity.this, OrderPayReceiveSearchActivity.class);
                intent.putExtra("type111", 8);
                intent.putExtra("subType", 0);
                intent.putExtra("order_status", 2);
                startActivity(intent);
            }
        });	
        
        // The request starts at page 0 with an empty search string for the shop saved at login.
        info = OrderPayReceiveManageListInfo.OrderPayReceiveManageListInfo(PreferenceUtil.getLoginShopId(getCurContext()), "", 0L);
        payReceiveManagePresenter = new OrderPayReceiveManagePresenter(this);
        payReceiveManagePresenter.getOrderPayReceiveManage("refresh", info);
    }

    @Override
    public void retsetSwipeToLoadLayout() {
        // Each spinner is stopped only if it is running.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Page 0 so the response replaces the list.
        info.pageNumber = 0L;
        payReceiveManagePresenter.getOrderPayReceiveManage("refresh", info);
    }

    @Override
    public void onLoadMore() {
        // Advances the shared page number; the setLoadMoreEnabled call at the end of each update
        // stops this handler being reached after the last page.
        info.refreshPageNumber();
        payReceiveManagePresenter.getOrderPayReceiveManage("load_more", info);
    }

    @Override
    public void updateOrderPayReceiveManage(String requestType, OrderPayReceiveManageListResult orderPayReceiveManageListResult) {
        retsetSwipeToLoadLayout();
        hasNextPage = orderPayReceiveManageListResult.nextPage;
        // The request type is compared ignoring case; a refresh empties mDataList and refills it
        // with the converted items.
        if ("refresh".equalsIgnoreCase(requestType)) {
            mDataList.clear();
            ArrayList<OrderPayReceiveListAdapter.ItemBean> tempList = DocumentsDealingModel.getOrderPayReceiveList(0, orderPayReceiveManageListResult);
            mDataList.addAll(tempList);
            mOrderListAdapter.setDataList(tempList);
            mOrderListAdapter.notifyDataSetChanged();
        } else {
            // Load more builds a new list of the old rows plus the new page and scrolls the first
            // new row to 10 pixels from the top. For example, 15 rows plus 15 gives 30 with row 15
            // at the top.
            int current_items_length = mDataList.size();
            ArrayList<OrderPayReceiveListAdapter.ItemBean> tempList = DocumentsDealingModel.getOrderPayReceiveList(0, orderPayReceiveManageListResult);
            List<OrderPayReceiveListAdapter.ItemBean> tempList1 = new ArrayList<OrderPayReceiveListAdapter.ItemBean>();
            tempList1.addAll(mDataList);
            for (int i = 0; i < tempList.size(); i++) {
                tempList1.add(tempList.get(i));
            }
            mDataList = tempList1;
            mOrderListAdapter.setDataList(tempList1);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(current_items_length, 10);
        }
        // Load more stays available only while the server reports a next page.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }
}
