/*
 * Shows a paged, pull-to-refresh list of sales orders from which a goods return can be started,
 * plus a title-bar button for a return without an order. initView builds the views and one shared
 * SalesOrderListInfo request. Every reload goes through the presenter's
 * getGoodsReturnNoCancelPayList with that same info object: pull-to-refresh, load-more, the time
 * and sort drop-downs, and MainEvent 102 or 104. The presenter answers through updateSalesList,
 * which replaces or extends mDataList, hands it to the adapter and turns load-more on or off from
 * the result's nextPage flag.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SalesOrderListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.SalesOrderListPresenter;
import com.honeywell.wholesale.ui.adapter.OrderListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.OnSelectListener;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 开单退货
 */

public class BillingGoodsReturnActivity extends WholesaleTitleBarActivity implements OnRefreshListener, OnLoadMoreListener, SalesOrderListContract.ISalesOrderListView{
    public PowerfulEditText search;

    public LinearLayoutManager mLayoutManager;
    /**
     * Set from nextPage of the latest result; it decides whether the swipe layout offers
     * load-more.
     */
    boolean hasNextPage;
    /**
     * The single request object shared by every query, so filters, sort order and page number set
     * by the menus and callbacks carry over into later refreshes and load-mores.
     */
    public SalesOrderListInfo info;
    public SwipeToLoadLayout mSwipeToLoadLayout;
    public RecyclerView mRecycleViewOrderList;
    public List<OrderListAdapter.ItemBean> mDataList = new ArrayList<>();
    public OrderListAdapter mOrderListAdapter;

    private DropDownMenu mCategoryMenu;
    /**
     * Created at the end of initView; the menu listeners refer to it, but they only run after a
     * user selection, by which time it is set.
     */
    SalesOrderListPresenter presenter;
    @Override
    public int getLayout() {
        return R.layout.activity_billing_goods_return;
    }

    @Override
    protected void initTitle(TextView titleTV) {
        super.initTitle(titleTV);
        titleTV.setText(R.string.ws_title_billing_goods_return);
    }
    @Override
    protected void initRightText(TextView textView) {
        super.initRightText(textView);
        textView.setText(R.string.ws_goods_return_directly);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(BillingGoodsReturnActivity.this, GoodsReturnMainActivity.class);
                startActivity(it);
            }
        });
    }
    @Override
    public void initView() {
        super.initView();
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mRecycleViewOrderList = (RecyclerView) findViewById(R.id.swipe_list);
        search = (PowerfulEditText) findViewById(R.id.pet_search);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);

        mOrderListAdapter = new OrderListAdapter(getApplicationContext(), mDataList);
        mRecycleViewOrderList.setAdapter(mOrderListAdapter);
        info = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20, "", 0);
        // timeChoose stays first_pay_time for every query, while the first drop-down only changes
        // the start and end times on this same info.
        info.timeChoose = "first_pay_time";

        mOrderListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int second) {
                OrderListAdapter.ItemBean item = mOrderListAdapter.getDataList().get(position);
                // Orders with payStatus 4 are blocked with a toast instead of opening the return
                // screen; any other status opens BillingGoodsReturnMainActivity with type 4 and
                // the order id under the id111 key.
                if (item.payStatus==4){
                    ToastUtil.showShort(BillingGoodsReturnActivity.this.getCurContext(),R.string.ws_goods_return_debt);
                }else {
                    Intent intent = new Intent(BillingGoodsReturnActivity.this, BillingGoodsReturnMainActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("id111", item.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int second) {
            }
        });
        mCategoryMenu = (DropDownMenu) findViewById(R.id.expandtab_view);
        // Time filter: the presenter turns the selected key into start and end timestamps, and the
        // page number goes back to 0 so the list reloads from the first page.
        mCategoryMenu.addItem(CommonCache.getInstance(getCurContext()).getBillingGoodsReturnTimeList(), new OnSelectListener() {
            @Override
            public void getValue(PopSelectedKeyValueBean cate) {
                String value = cate.getLastLevelKeyValueBean().getKey();
                String  start = presenter.gettimeStamp(true,value);
                String end = presenter.gettimeStamp(false,value);
                info.setStartTime(start);
                info.setEndTime(end);
                info.setPageNumber(0);
                presenter.getGoodsReturnNoCancelPayList("refresh", "", info);
            }
        });
        mCategoryMenu.addItem(CommonCache.getInstance(getApplicationContext()).getBillingGoodsReturnOrderRuleList(), new OnSelectListener() {
            @Override
            public void getValue(PopSelectedKeyValueBean ovalue) {
                String value = ovalue.getLastLevelKeyValueBean().getKey();
                // Maps each sort key to a field and a direction; an unmatched key leaves the
                // previous ordering in info unchanged but still triggers a refresh.
                if (value.equalsIgnoreCase("order_time_desc")) {
                    info.setOrderBy("finish_time");
                    info.setDescriptionOrder(true);
                } else if (value.equalsIgnoreCase("order_price_desc")) {
                    info.setOrderBy("total_price");
                    info.setDescriptionOrder(true);
                } else if (value.equalsIgnoreCase("order_price_asc")) {
                    info.setOrderBy("total_price");
                    info.setDescriptionOrder(false);
                } else if (value.equalsIgnoreCase("customer_name_desc")) {
                    info.setOrderBy("customer_name_pinyin");
                    info.setDescriptionOrder(true);
                }
                info.setPageNumber(0);
                presenter.getGoodsReturnNoCancelPayList("refresh", "", info);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens SaleOrderSearchActivity with order_status 2 and with type111 and
                // subType both 5, the same value BillingGoodsReturnConfirmActivity uses as its
                // order type.
                Intent it = new Intent(BillingGoodsReturnActivity.this, SaleOrderSearchActivity.class);
                it.putExtra("order_status",2);
                it.putExtra("type111",5);

                it.putExtra("subType",5);
                startActivity(it);
            }
        });
        // The presenter is created after the listeners are registered and at once issues the first
        // refresh with the initial info.
        presenter = new SalesOrderListPresenter(this);
        presenter.getGoodsReturnNoCancelPayList("refresh", "", info);

    }

    /**
     * Stops whichever refresh or load-more indicator is running; updateSalesList calls it first,
     * so the indicators end whenever data arrives.
     */
    @Override
    public void retsetSwipeToLoadLayout() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Same indicator reset as retsetSwipeToLoadLayout, so a spinner does not stay on if the
        // screen leaves the foreground before a response.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging at page 0, while load-more keeps the current page number
        // in info.
        info.setPageNumber(0);
        updateDataWithType("refresh");
    }

    @Override
    public void onLoadMore() {
        updateDataWithType("load_more");
    }

    private void updateDataWithType(String type) {
        presenter.getGoodsReturnNoCancelPayList(type, "", info);
    }


    @Override
    public void deleteDraftSuccess(int orderId) {
    }

    @Override
    public void updateSalesList(String type, SalesOrderListResult saleOrderListResult) {
        retsetSwipeToLoadLayout();
        // A refresh replaces the whole list with the new result; any other type is treated as
        // load-more and appended.
        if ("refresh" == type) {
            mDataList.clear();
            info.refreshAddnumber();
            hasNextPage=saleOrderListResult.nextPage;
            mDataList = DocumentsDealingModel.getSaleOrderListItembeans(0,saleOrderListResult);
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
        } else {
            // p is the old size, used after appending to scroll to the first new row. For example,
            // 20 rows plus a 20-row page gives 40 rows and a scroll to position 20 with a 10 pixel
            // offset.
            int p = mDataList.size();
            // Appends into a new list instead of changing mDataList in place; after a refresh,
            // mDataList is the list returned by DocumentsDealingModel and held by the adapter.
            ArrayList<OrderListAdapter.ItemBean> localList = new ArrayList<>();
            localList.addAll(mDataList);
            ArrayList<OrderListAdapter.ItemBean> saleOrderList = DocumentsDealingModel.getSaleOrderListItembeans(0,saleOrderListResult);
            for (int i=0;i<saleOrderList.size();i++){
                localList.add(saleOrderList.get(i));
            }
            mDataList = localList;
            // refreshAddnumber runs in both branches once a result is taken in.
            info.refreshAddnumber();
            hasNextPage = saleOrderListResult.nextPage;

            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(p, 10);
        }
        // Load-more follows hasNextPage, taken from every result.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    @Override
    public void showProgress() {
        showLoadingTipDialog(getString(R.string.ws_loading));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCategoryMenu != null) {
            // Closes the drop-down popup so it is not left open once the activity is destroyed.
            mCategoryMenu.closePopView();
        }
    }

    /**
     * EventBus main-thread callback: events 102 and 104 reset to page 0 and reload.
     * BillingGoodsReturnConfirmActivity posts 102 after a return order is created, so this list
     * reloads after a return.
     */
    public void onEventMainThread(MainEvent message) {
        if (message.getMessage() == 102 || message.getMessage() == 104) {
            info.setPageNumber(0);
            presenter.getGoodsReturnNoCancelPayList("refresh", "", info);
        }
    }
}
