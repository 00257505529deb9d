/*
 * Shows a paged list of payable orders for the login shop, refreshed by pulling down and extended
 * by loading more. initView wires the list, the search field and item clicks, builds one
 * OrderPayReceiveManageListInfo request and sends the first refresh through
 * OrderPayReceiveManagePresenter. onRefresh and onLoadMore reuse that object after changing its
 * page number. Responses arrive in updateOrderPayReceiveManage, which clears or appends to
 * mDataList and keeps load more enabled only while the response reports a next page. Tapping a row
 * opens the order detail; tapping the search field opens a separate search screen with the same
 * type codes.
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

/*
* 应付 代付清单
* */
public class PayableManagementActivity extends WholesaleTitleBarActivity implements OnRefreshListener, OnLoadMoreListener, OrderPayReceiveManageContract.IOrderPayReceiveManageView {

    public SwipeToLoadLayout mSwipeToLoadLayout;
    public RecyclerView mRecycleViewOrderList;
    public LinearLayoutManager mLayoutManager;
    public OrderPayReceiveListAdapter mOrderListAdapter;
    public PowerfulEditText search;
    /**
     * Rows behind the adapter; item clicks read it by position, so it must hold the same items in
     * the same order as the adapter's list.
     */
    public List<OrderPayReceiveListAdapter.ItemBean> mDataList = new ArrayList<>();
    OrderPayReceiveManagePresenter payReceiveManagePresenter;
    /**
     * Shared request object; only its pageNumber changes between requests.
     */
    OrderPayReceiveManageListInfo info;
    int mOrderType ;
    /**
     * Set from each response and passed to setLoadMoreEnabled, so load more is turned off once a
     * response reports no next page.
     */
    boolean hasNextPage = true;



    @Override
    protected void initLeftIcon(ImageView leftIcon) {
        super.initLeftIcon(leftIcon);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化标题
     */
    @Override
    protected void initTitle(TextView mTitle) {
        super.initTitle(mTitle);
        mTitle.setText(getString(R.string.ws_title_payable_management));
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_order_management;
    }

    @Override
    public void initView() {
        super.initView();

        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Enabled up front so the first page can be extended before any response has set
        // hasNextPage.
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mRecycleViewOrderList = (RecyclerView)findViewById(R.id.swipe_list);
        search = (PowerfulEditText) findViewById(R.id.pet_search);
        search.setHint(R.string.ws_search_pay_hit);

        mLayoutManager=new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);

        mDataList = new ArrayList<>();

        mOrderListAdapter = new OrderPayReceiveListAdapter(getApplicationContext(), mDataList);
        mRecycleViewOrderList.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position,int id) {
                Intent intent = new Intent(PayableManagementActivity.this, OrderDetailActivity.class);
                // The sale id is taken from mDataList at the clicked position, which relies on it
                // matching the adapter's rows.
                intent.putExtra("sale_id", mDataList.get(position).getId());
                intent.putExtra("type111", 7);
                intent.putExtra("subType",1);
                intent.putExtra("order_status", 2);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position,int id) {
            }
        });
        search.setHint(R.string.ws_search_pay_hit);
        // The field acts as a button: clicking opens OrderPayReceiveSearchActivity with the same
        // codes (type 7, subType 1, status 2) instead of filtering this list.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PayableManagementActivity.this, OrderPayReceiveSearchActivity.class);
                intent.putExtra("type111",7);
                intent.putExtra("subType", 1);
                intent.putExtra("order_status", 2);
                startActivity(intent);
            }
        });

        // The request starts with the login shop id and an empty search string.
        info = OrderPayReceiveManageListInfo.OrderPayReceiveManageListInfo(PreferenceUtil.getLoginShopId(getCurContext()),"",1L);
        payReceiveManagePresenter = new OrderPayReceiveManagePresenter(this);
        payReceiveManagePresenter.getOrderPayReceiveManage("refresh",info);

    }
    @Override
    public void retsetSwipeToLoadLayout(){
        // Stops whichever indicator is running, so one response ends either a pull-to-refresh or a
        // load more.
        if (mSwipeToLoadLayout.isRefreshing()){
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()){
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Page 0 with the "refresh" type makes the response replace the list.
        info.pageNumber = 0;
        payReceiveManagePresenter.getOrderPayReceiveManage("refresh",info);
    }


    @Override
    public void onLoadMore() {
        // Changes the page number through refreshPageNumber; reachable only while load more is
        // enabled, which follows the last response's nextPage.
        info.refreshPageNumber();
        payReceiveManagePresenter.getOrderPayReceiveManage("load_more",info);
    }


    @Override
    public void updateOrderPayReceiveManage(String requestType, OrderPayReceiveManageListResult orderPayReceiveManageListResult) {
        retsetSwipeToLoadLayout();
        hasNextPage = orderPayReceiveManageListResult.nextPage;
        // The request type is compared ignoring case; any value other than "refresh" appends.
        if ("refresh".equalsIgnoreCase(requestType)) {
            mDataList.clear();

            ArrayList<OrderPayReceiveListAdapter.ItemBean> temp = DocumentsDealingModel.getOrderPayReceiveList(1,orderPayReceiveManageListResult);

            mDataList.addAll(temp);
            // The adapter gets temp while mDataList holds the same items, so both describe the
            // same rows after a refresh.
            mOrderListAdapter.setDataList(temp);
            mOrderListAdapter.notifyDataSetChanged();
        }else{

            // With 15 rows loaded and 15 more arriving, the list scrolls to row 15, the first new
            // one, 10 pixels from the top.
            int lastPositon = mDataList.size();

            ArrayList<OrderPayReceiveListAdapter.ItemBean> temp = DocumentsDealingModel.getOrderPayReceiveList(1, orderPayReceiveManageListResult);

            List<OrderPayReceiveListAdapter.ItemBean> list = new ArrayList<OrderPayReceiveListAdapter.ItemBean>();
            list.addAll(mDataList);
            for (int i=0;i< temp.size();i++){
                list.add(temp.get(i));
            }

            // The field and the adapter now both point at the new combined list.
            mDataList = list;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(lastPositon,10);
        }
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    @Override
    protected String getUMengEventId()
    {
        return "app_payable_mgr";
    }

}
