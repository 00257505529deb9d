/*
 * Shows a paged sale-order list from which a goods return can be started, either for a tapped
 * order or, from the title bar, with no order. One SalesOrderListInfo object holds the shop, time
 * range, sort order and page number. The drop-down menus, the empty view, pull-to-refresh,
 * load-more and main events each change it and then ask SalesOrderListPresenter for a "refresh" or
 * "load_more" page. The presenter answers through updateSalesList, which replaces or appends rows,
 * calls refreshAddnumber on the query and turns load-more on only while a next page exists.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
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
import com.honeywell.wholesale.ui.widgets.EmptyView;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.OnSelectListener;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class SaleGoodsReturnActivity extends WholesaleTitleBarActivity implements OnRefreshListener, OnLoadMoreListener,SalesOrderListContract.ISalesOrderListView{

     /**
      * Starts as a tap-to-load prompt; once any result arrives, updateSalesList turns it into a
      * plain empty-content message with no click action.
      */
     EmptyView mEmptyView;

    public SwipeToLoadLayout mSwipeToLoadLayout;
    public EmptyRecyclerView mRecycleViewOrderList;
    public OrderListAdapter mOrderListAdapter;
    public LinearLayoutManager mLayoutManager;
    /**
     * Never changed in place after the first load: each result builds a new list, assigns it here
     * and hands it to the adapter, so the adapter and this field hold the same list.
     */
    public List<OrderListAdapter.ItemBean> mDataList = new ArrayList<>();

    /**
     * Copied from the nextPage flag of the latest result and used only to switch load-more on or
     * off.
     */
    boolean hasNextPage;

    SalesOrderListPresenter presenter;

    /**
     * The query shared by every loading path. Refresh paths set its page number back to 0 before
     * requesting, and updateSalesList calls refreshAddnumber on it after every result.
     */
    public SalesOrderListInfo info;

    public PowerfulEditText search;

    private DropDownMenu mCategoryMenu;

    @Override
    public int getLayout() {
        return R.layout.activity_goods_return;
    }

    @Override
    protected void initTitle(TextView tvTitle) {
        super.initTitle(tvTitle);
        tvTitle.setText(R.string.ws_title_select_sale_goods_return);

    }


    @Override
    protected void initRightText(TextView mTvRight) {
        super.initRightText(mTvRight);
        mTvRight.setText(R.string.ws_goods_return_directly);
        // Opens the return screen with no extras, unlike a row tap, which passes an order id.
        mTvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(SaleGoodsReturnActivity.this, SaleGoodsReturnMainActivity.class));
            }
        });
    }

    @Override
    public void initView()
    {
        super.initView();
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Enabled before any data exists; after the first result it follows hasNextPage instead.
        mSwipeToLoadLayout.setLoadMoreEnabled(true);

        mRecycleViewOrderList = (EmptyRecyclerView) findViewById(R.id.swipe_list);
        mEmptyView =(EmptyView) LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_view, null);
        mEmptyView.setText(R.string.ws_click_to_load_sale_sheet);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only before the first result arrives, because updateSalesList removes this
                // listener. At that point the page number is still the one set when info was
                // built, so no reset is done here.
                presenter.getGoodsReturnNoCancelPayList("refresh", "", info);//刷新列表项
            }
        });
        mRecycleViewOrderList.setEmptyView(mEmptyView);
        
        search = (PowerfulEditText) findViewById(R.id.pet_search);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);

        mOrderListAdapter = new OrderListAdapter(getApplicationContext(), mDataList);
        mRecycleViewOrderList.setAdapter(mOrderListAdapter);


        // Built once; every later filter, sort or paging change edits this same object rather than
        // replacing it.
        info = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
        
        // Filters the time range on the first-pay time column, the same column the time-descending
        // sort option uses.
        info.timeChoose = "first_pay_time";

        mOrderListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position,int id) {
                // The position indexes the adapter's list, which is the same object as mDataList
                // after setDataList.
                OrderListAdapter.ItemBean bean = mOrderListAdapter.getDataList().get(position);

                Intent intent = new Intent(SaleGoodsReturnActivity.this, SaleGoodsReturnMainActivity.class);
                // Sends type 4 and the order id under "id111"; the title-bar shortcut opens the
                // same screen without either extra.
                intent.putExtra("type", 4);
                intent.putExtra("id111", bean.getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position,int id) {

            }
        });
        
        mCategoryMenu = (DropDownMenu) findViewById(R.id.expandtab_view);
        
        OnSelectListener timeTypeListener = new OnSelectListener()
        {
            @Override
            public void getValue(PopSelectedKeyValueBean valueBean)
            {
                // Only the key of the deepest selected level is used to choose the time range.
                String timeType = valueBean.getLastLevelKeyValueBean().getKey();

                // The presenter turns the key into start and end timestamps as strings. A null or
                // empty string leaves that bound as "", and any other value must parse as a long
                // or parseLong throws.
                String startUmTimeStamp = presenter.gettimeStamp(true, timeType);
                String endUnitTimeStamp = presenter.gettimeStamp(false, timeType);
                
                String startTime = "";
                String endTime = "";
                if ((startUmTimeStamp != null) && (!startUmTimeStamp.equalsIgnoreCase("")))
                {
                    startTime = TimeUtil.getDateToString03(Long.parseLong(startUmTimeStamp));
                }

                if ((endUnitTimeStamp != null) && (!endUnitTimeStamp.equalsIgnoreCase("")))
                {
                    endTime = TimeUtil.getDateToString03(Long.parseLong(endUnitTimeStamp));
                }

                info.setStartTime(startTime);
                info.setEndTime(endTime);
                // A new time range always reloads from the first page.
                info.setPageNumber(0L);
                
                presenter.getGoodsReturnNoCancelPayList("refresh", "", info);//刷新列表项
            }
        };
        
        mCategoryMenu.addItem(CommonCache.getInstance(getCurContext()).getGoodsReturnTimeList(), timeTypeListener);
        
        OnSelectListener selectorRuleListener = new OnSelectListener()
        {
            @Override
            public void getValue(PopSelectedKeyValueBean valueBean)
            {
                String type = valueBean.getLastLevelKeyValueBean().getKey();
                // An unmatched key keeps the previous sort column and direction, but the list
                // still reloads from page 0.
                if(type.equalsIgnoreCase("order_time_desc"))
                {
                    info.setOrderBy("first_pay_time");
                    info.setDescriptionOrder(true);
                }
                else if(type.equalsIgnoreCase("order_price_desc"))
                {
                    info.setOrderBy("total_price");
                    info.setDescriptionOrder(true);
                }
                else if (type.equalsIgnoreCase("order_price_asc")) {
                    info.setOrderBy("total_price");
                    info.setDescriptionOrder(false);
                }
                else if(type.equalsIgnoreCase("customer_name_desc"))
                {
                    info.setOrderBy("customer_name_pinyin");
                    info.setDescriptionOrder(true);
                }
                info.setPageNumber(0L);

                presenter.getGoodsReturnNoCancelPayList("refresh", "", info);//刷新列表项
            }
        };

        mCategoryMenu.addItem(CommonCache.getInstance(getApplicationContext()).getSaleGoodsReturnOrderRuleList(), selectorRuleListener);
        
        // The search field works as a button. It opens a separate search screen with fixed extras
        // (order_status 2, type111 5, subType 5) and does not filter this list.
        search.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(SaleGoodsReturnActivity.this, SaleOrderSearchActivity.class);
                intent.putExtra("order_status", 2);
                intent.putExtra("type111", 5);
                intent.putExtra("subType", 5);
                startActivity(intent);
            }
        });

        // Created as the last step. The listeners above reach the presenter only when a user
        // action fires them, by which time it is set.
        presenter = new SalesOrderListPresenter(this);
    }

    /**
     * Called when each result arrives. It stops whichever indicator is spinning, so a finished
     * request never leaves the refresh or load-more animation running.
     */
    @Override
    public void retsetSwipeToLoadLayout()
    {
        if (mSwipeToLoadLayout.isRefreshing())
        {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore())
        {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Same reset on pause, so an indicator is not left spinning while the screen is hidden.
        if (mSwipeToLoadLayout.isRefreshing())
        {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore())
        {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }
    @Override
    public void onRefresh()
    {
        // Only refresh resets the page. Load-more relies on refreshAddnumber having been called on
        // info after the previous result.
        info.setPageNumber(0L);
        updateDataWithType("refresh");

    }

    @Override
    public void onLoadMore() {
        updateDataWithType("load_more");
    }

    private void updateDataWithType(String type)
    {
        presenter.getGoodsReturnNoCancelPayList(type, "", info);
    }

    @Override
    public void updateSalesList(String type, SalesOrderListResult result)
    {
        // Any result, even an empty one, ends the tap-to-load state of the empty view.
        mEmptyView.setText(R.string.ws_empty_content);
        mEmptyView.setOnClickListener(null);
        retsetSwipeToLoadLayout();

        ArrayList<OrderListAdapter.ItemBean> tmpData;
        // Refresh replaces the rows with this page; every other type appends the page after the
        // current rows.
        if ("refresh" == type) {
            mDataList.clear();
            info.refreshAddnumber();

            hasNextPage = result.nextPage;

            // Data from earlier pages is dropped here; only this result's rows remain.
            mDataList = DocumentsDealingModel.getSaleOrderListItembeans(0, result);

            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();


        } else {//load more

            // Saved so the view can scroll to the first new row. For example, with 20 rows shown
            // and 20 appended, it scrolls to position 20 with a 10-pixel offset from the top.
            int oldSize = mDataList.size();
            // Copies the current rows into a new list before appending, so the list the adapter
            // still holds is not changed before setDataList.
            tmpData = new ArrayList<>();
            tmpData.addAll(mDataList);
            ArrayList<OrderListAdapter.ItemBean> items = DocumentsDealingModel.getSaleOrderListItembeans(0, result);

            for (int i = 0; i < items.size(); ++i) {
                tmpData.add(items.get(i));
            }

            mDataList = tmpData;
            info.refreshAddnumber();
            hasNextPage = result.nextPage;

            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();

            mLayoutManager.scrollToPositionWithOffset(oldSize, 10);

        }

        // Load more stays on only while the last result reports a next page.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }
    


    @Override
    public void showProgress() {
        showLoadingTipDialog(getString(R.string.ws_loading));
    }

    @Override
    public void deleteDraftSuccess(int position) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open drop-down popup so it does not outlive the activity.
        if (mCategoryMenu != null) {
            mCategoryMenu.closePopView();
        }
    }

    @Override
    protected String getUMengEventId()
    {
        return "app_sales_return";
    }

    public void onEventMainThread(MainEvent event) {
        int eventMsg = event.getMessage();
        // Only messages 102 and 104 trigger a reload from page 0; other events are ignored.
        if (eventMsg == 102||eventMsg == 104) {
            info.setPageNumber(0L);
            presenter.getGoodsReturnNoCancelPayList("refresh", "", info);//刷新列表项
        }
    }


}
