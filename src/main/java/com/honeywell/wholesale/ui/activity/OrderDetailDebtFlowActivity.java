/*
 * Lists one order's debt flow with pull-to-refresh and load-more, or a static pay/receive flow,
 * depending on the "subType" extra. In debt mode, startRequets fills a shared request object from
 * the order id and type and asks the presenter to fetch. The presenter answers through
 * updateOrderDetailDebtFlow, which replaces or extends the list according to refreshType. In
 * pay/receive mode the result object from the intent is converted straight into rows, and refresh
 * and load-more are both turned off.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.OrderDetailDebtFlowContract;
import com.honeywell.wholesale.entity.ContactPayreceiveOrderDetailResult;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowInfo;
import com.honeywell.wholesale.entity.OrderDetailDebtFlowResult;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.OrderDetailDebtFlowPresenter;
import com.honeywell.wholesale.ui.adapter.OrderDetailDebtFlowAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 欠款流水
 */
public class OrderDetailDebtFlowActivity extends WholesaleTitleBarActivity implements OnRefreshListener, OnLoadMoreListener, OrderDetailDebtFlowContract.IOrderDetailDebtFlowView {

    //订单详情
    OrderDetailBean mOrderDetailBean;
    //转账信息
    ContactPayreceiveOrderDetailResult mContactPayreceiveOrderDetailResult;
    /**
     * Read after each debt response to decide whether load-more stays enabled.
     */
    boolean hasNextPage;
    /**
     * Holds the kind of the last request started, "refresh" or "load_more", and decides whether
     * the next response replaces the rows or appends to them.
     */
    String refreshType;
    /**
     * -1 means no order was given; startRequets then only shows a toast and sends nothing.
     */
    long orderId;
    String orderNumber;
    OrderDetailDebtFlowPresenter presenter;

    public LinearLayoutManager mLayoutManager;
    // 控件
    public SwipeToLoadLayout mSwipeToLoadLayout;
    public RecyclerView mRecycleViewOrderList;
    public OrderDetailDebtFlowAdapter mOrderListAdapter;
    //订单类型
    public static final int ORDER_DETAIL_TYPE_DET_FLOW = 1;
    //账单类型
    public static final int ORDER_DETAIL_TYPE_PAY_RECEIVE_FLOW = 2;
    //界面类型
    public int activityType = ORDER_DETAIL_TYPE_DET_FLOW;

    /**
     * Replaced by a new list on each debt response rather than changed in place, and handed to the
     * adapter through setDataList.
     */
    public List<OrderDetailDebtFlowAdapter.ItemBean> mDataList = new ArrayList<OrderDetailDebtFlowAdapter.ItemBean>();


    OrderDetailDebtFlowInfo detailDebtFlowInfo;

    TextView orderDetailName;
    public TextView orderNumberText;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Falls back to the debt flow mode when "subType" is absent.
        activityType = getIntent().getIntExtra("subType", ORDER_DETAIL_TYPE_DET_FLOW);
        mTitle = getString(R.string.ws_pay_item_debt_title);
        // 获取内容
        switch (activityType) {
            case ORDER_DETAIL_TYPE_DET_FLOW:
                mOrderDetailBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), OrderDetailBean.class);
                if (mOrderDetailBean != null) {
                    orderNumber = mOrderDetailBean.getOrderNumber();
                    orderId = mOrderDetailBean.getOrderId();
                } else {
                    // A missing order leaves the number empty and the id at -1, so every later
                    // refresh or load-more only shows a toast.
                    orderNumber = "";
                    orderId = -1;
                }
                break;
            case ORDER_DETAIL_TYPE_PAY_RECEIVE_FLOW:
                mContactPayreceiveOrderDetailResult = JsonUtil.fromJson(getIntent().getStringExtra("content11"), ContactPayreceiveOrderDetailResult.class);
                break;

            default:
                break;
        }

    }

    @Override
    public void initView() {
        super.initView();


        orderDetailName = (TextView) findViewById(R.id.order_detail_name);
        orderNumberText = (TextView) findViewById(R.id.order_detail_number);

        // In pay/receive mode the header label becomes the finish time and shows that result's
        // finishDt, so the decoded result must be non-null here.
        if (activityType == ORDER_DETAIL_TYPE_PAY_RECEIVE_FLOW) {
            orderDetailName.setText(getString(R.string.ws_finish_pay_time));
            orderNumberText.setText(mContactPayreceiveOrderDetailResult.finishDt);
        } else {
            orderNumberText.setText(orderNumber);
        }

        //控件
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);

        mRecycleViewOrderList = (RecyclerView) findViewById(R.id.swipe_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);

        // 设置adapter
        initListAdapter();

        // Created after the adapter exists, so the first response always has a list to fill.
        presenter = new OrderDetailDebtFlowPresenter(this);
        detailDebtFlowInfo = new OrderDetailDebtFlowInfo();

        switch (activityType) {
            case ORDER_DETAIL_TYPE_DET_FLOW:
                // The first debt request is a refresh, so its response replaces the still-empty
                // list.
                startRequets("refresh");
                break;


            case ORDER_DETAIL_TYPE_PAY_RECEIVE_FLOW:
                // With both gestures off, the rows come only from the result passed in the intent.
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                mSwipeToLoadLayout.setRefreshEnabled(false);
                updateContactPayReceiveList(mContactPayreceiveOrderDetailResult);
                break;

            default:
                break;
        }
    }

    protected void initListAdapter() {
        mOrderListAdapter = new OrderDetailDebtFlowAdapter(getApplicationContext(), mDataList);
        mRecycleViewOrderList.setAdapter(mOrderListAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_orderdetail_debtflow;
    }

    /**
     * Stops whichever spinner is running; it is called first in each debt response.
     */
    public void retsetSwipeToLoadLayout() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    // 刷新方法相同，自动更新数据
    private void startRequets(String type) {
        // 更新刷新类型
        if (type.equalsIgnoreCase("refresh")) {
            refreshType = "refresh";
        } else if (type.equalsIgnoreCase("load_more")) {
            refreshType = "load_more";
        }

        // Types 0 and 11 send the id as saleId and types 1 and 12 as purchaseSummaryId, with the
        // other field set to -1. For any other type the info object keeps whatever it already
        // holds, and the request is still sent.
        if (orderId != -1) {
            //不同订单类型，根据订单类型请求网络
            if (mType == 0 || mType == 11) {
                detailDebtFlowInfo.saleId = orderId;
                detailDebtFlowInfo.purchaseSummaryId = -1;
                detailDebtFlowInfo.orderNumber = orderNumber;
            } else if (mType == 1 || mType == 12) {
                detailDebtFlowInfo.saleId = -1;
                detailDebtFlowInfo.purchaseSummaryId = orderId;
                detailDebtFlowInfo.orderNumber = orderNumber;
            }
            presenter.updateOrderDetailDebtFlow(detailDebtFlowInfo);
        } else {
            ToastUtil.showShort(getCurContext(), "订单ID 未传或传的-1");
        }
    }

    @Override
    public void onRefresh() {
        startRequets("refresh");
    }

    @Override
    public void onLoadMore() {
        startRequets("load_more");
    }

    @Override
    public void updateOrderDetailDebtFlow(OrderDetailDebtFlowResult result) {
        //recycler 相关
        retsetSwipeToLoadLayout();
        // 判断是否是 load_more
        if ("refresh".equalsIgnoreCase(refreshType)) {
            // 刷新内容，重新填充数据
            mDataList.clear();
            // On refresh the old rows are cleared and the converted result becomes a new list, so
            // the view shows only this response.
            ArrayList<OrderDetailDebtFlowAdapter.ItemBean> dataList = new ArrayList<OrderDetailDebtFlowAdapter.ItemBean>();
            ArrayList<OrderDetailDebtFlowAdapter.ItemBean> list = DocumentsDealingModel.getOrderDetailDebtFlow(getCurContext(), result);
            for (int i = 0, count = list.size(); i < count; i++) {
                dataList.add(list.get(i));
            }

            mDataList = dataList;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();

        } else {

            // Row count before appending, used as the scroll target. For example, with 20 rows
            // shown and 10 returned, the new list has 30 rows and the view scrolls to position 20,
            // the first new row, 10 pixels from the top.
            int totalCount = mDataList.size();

            ArrayList<OrderDetailDebtFlowAdapter.ItemBean> dataList = new ArrayList<OrderDetailDebtFlowAdapter.ItemBean>();
            dataList.addAll(mDataList);
            ArrayList<OrderDetailDebtFlowAdapter.ItemBean> list = DocumentsDealingModel.getOrderDetailDebtFlow(getCurContext(), result);
            for (int i = 0, count = list.size(); i < count; i++) {
                dataList.add(list.get(i));
            }

            mDataList = dataList;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();

            // 滚动到新加载的位置
            mLayoutManager.scrollToPositionWithOffset(totalCount, 10);
        }

        // Applied after both branches, so the load-more gesture follows hasNextPage from this
        // point on.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    private void updateContactPayReceiveList(ContactPayreceiveOrderDetailResult result) {
        mDataList.clear();
        ArrayList<OrderDetailDebtFlowAdapter.ItemBean> list = DocumentsDealingModel.getContactPayReceiveOrderFlow(getCurContext(), result);
        // The adapter now holds the converted list, and mDataList is read back from it so both
        // refer to the rows on screen.
        mOrderListAdapter.setDataList(list);
        mDataList = mOrderListAdapter.getDataList();
        mOrderListAdapter.notifyDataSetChanged();
    }
}
