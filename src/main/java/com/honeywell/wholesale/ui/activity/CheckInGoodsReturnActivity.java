/*
 * Lists purchase orders page by page so one can be picked for a purchase return, and opens the
 * return screen either for a picked order or directly from the title bar. One
 * PurchaseOrderListInfo holds the shop, time filter, sort order and page counter for every
 * request. Each reload path resets its page to 0 and asks the presenter for a "refresh":
 * pull-to-refresh, the time menu, the sort menu and a 102 or 104 MainEvent. Pull-up asks for
 * "load_more" with the stored page. The presenter answers through updatePurchaseList, which
 * replaces or extends the list, advances the page and switches load-more on or off.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PurchaseOrderListContract;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.PurchaseOrderListPresenter;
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
 * 进货退货单
 */
public class CheckInGoodsReturnActivity extends WholesaleTitleBarActivity implements OnRefreshListener,
        OnLoadMoreListener, PurchaseOrderListContract.IPurchaseOrderListView {

    public LinearLayoutManager mLayoutManager;
    public OrderListAdapter mOrderListAdapter; // 订单adapter
    /**
     * Shared request state for every presenter call. Its pageNumber holds the page the next
     * load-more asks for, and only updatePurchaseList advances it.
     */
    public PurchaseOrderListInfo info;
    public PowerfulEditText search;
    /**
     * Set from every response, and it decides whether load-more stays enabled after every
     * response.
     */
    boolean hasNextPage; // 是否有下一页 初始都没有
    public SwipeToLoadLayout mSwipeToLoadLayout;
    public RecyclerView mRecycleViewOrderList; // 订单列表
    private DropDownMenu mCategoryMenu;
    PurchaseOrderListPresenter presenter;

    /**
     * Rebound to a new list on each response, so every update hands the adapter the current
     * reference through setDataList instead of relying on the list given to its constructor.
     */
    public List<OrderListAdapter.ItemBean> mDataList = new ArrayList<OrderListAdapter.ItemBean>();

    @Override
    public int getLayout() {
        return R.layout.activity_goods_return;
    }

    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        textView.setText(R.string.ws_title_select_checkin_goods_return);
    }

    @Override
    protected void initRightText(TextView textView) {
        super.initRightText(textView);
        textView.setText(R.string.ws_goods_return_directly);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckInGoodsReturnActivity.this, CheckInGoodsReturnMainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Enabled before the first response arrives; after that updatePurchaseList sets it from
        // the response's next-page flag.
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mRecycleViewOrderList = (RecyclerView) findViewById(R.id.swipe_list);
        search = (PowerfulEditText) findViewById(R.id.pet_search);
        // RV必须写 否则报错
        mLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);

        mOrderListAdapter = new OrderListAdapter(this.getApplicationContext(), mDataList);
        mRecycleViewOrderList.setAdapter(mOrderListAdapter);

        // Starts at page 0 with the time column first_pay_time; the time and sort menus below edit
        // this same object before they reload.
        info = new PurchaseOrderListInfo(PreferenceUtil.getLoginShopId(this.getCurContext()),
                20L, "", 0L);
        info.timeChoose = "first_pay_time";

        mOrderListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position, int subPosiont) {
                OrderListAdapter.ItemBean itemBean = mOrderListAdapter.getDataList()
                        .get(position);
                Intent intent = new Intent(CheckInGoodsReturnActivity.this, CheckInGoodsReturnMainActivity.class);
                // The picked order's id travels under "id111" together with type 4; the title-bar
                // button opens the same screen with neither extra.
                intent.putExtra("type", 4);
                intent.putExtra("id111", itemBean.getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int postion, int subPosition) {
            }
        });

        // 初始化日期 + 订单排序 dropdown
        mCategoryMenu = (DropDownMenu) findViewById(R.id.expandtab_view);
        mCategoryMenu.addItem(CommonCache.getInstance(getCurContext()).getGoodsReturnTimeList(), new OnSelectListener() {

            @Override
            public void getValue(PopSelectedKeyValueBean popSelectedKeyValueBean) {
                // The presenter turns the selected key into start and end timestamps. The page is
                // reset so the filtered list is fetched from its first page.
                String bean = popSelectedKeyValueBean.getLastLevelKeyValueBean().getKey();
                String startTime = presenter.gettimeStamp(true, bean);
                String endTime = presenter.gettimeStamp(false, bean);
                info.setStartTime(startTime);
                info.setEndTime(endTime);
                info.setPageNumber(0L);
                presenter.getNoCancelPayList("refresh", "", info);
            }
        });

        // 订单排序监听
        mCategoryMenu.addItem(CommonCache.getInstance(getApplicationContext()).getCheckInGoodsReturnOrderRuleList(),
                new OnSelectListener() {

                    @Override
                    public void getValue(PopSelectedKeyValueBean bean) {
                        String keyVal = bean.getLastLevelKeyValueBean().getKey();
                        // Each key maps to a sort column and direction, e.g. order_price_asc gives
                        // total_price ascending. An unmatched key keeps the previous ordering but
                        // still reloads from page 0.
                        if (keyVal.equalsIgnoreCase("order_time_desc")) {
                            info.setOrderBy("first_pay_time");
                            info.descOrder = true;
                        } else if (keyVal.equalsIgnoreCase("order_price_desc")) {
                            info.setOrderBy("total_price");
                            info.descOrder = true;
                        } else if (keyVal.equalsIgnoreCase("order_price_asc")) {
                            info.setOrderBy("total_price");
                            info.descOrder = false;
                        } else if (keyVal.equalsIgnoreCase("customer_name_desc")) {
                            info.setOrderBy("supplier_name_pinyin");
                            info.descOrder = true;
                        }
                        info.setPageNumber(0L);
                        presenter.getNoCancelPayList("refresh", "", info);
                    }
                });

        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckInGoodsReturnActivity.this, PurchaseOrderSearchActivity.class);
                // The search screen gets fixed status 2, type 1 and subType 13; nothing is read
                // back from it here.
                intent.putExtra("order_status", 2);
                intent.putExtra("type111", 1);
                intent.putExtra("subType", 13);
                startActivity(intent);
            }
        });
        // The presenter is created after the menus are wired. Their listeners use it only when the
        // user makes a selection, which happens after initView returns, and the first load follows
        // at once.
        presenter = new PurchaseOrderListPresenter(this);
        presenter.getNoCancelPayList("refresh", "", info);
    }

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
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the refresh fetch the first page. onLoadMore keeps whatever page
        // the last response left.
        info.setPageNumber(0L);
        updateDataWithType("refresh");
    }

    @Override
    public void onLoadMore() {
        updateDataWithType("load_more");
    }

    private void updateDataWithType(String requestType) {
        presenter.getNoCancelPayList(requestType, "", info);
    }

    @Override
    public void showProgress() {
        this.showLoadingTipDialog(getString(R.string.ws_loading));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCategoryMenu != null) {
            // Closes an open dropdown popup so it does not outlive the activity.
            mCategoryMenu.closePopView();
        }
    }

    public void onEventMainThread(MainEvent event) {
        // The return confirm screen posts 102 after a return order is created, so the list reloads
        // from page 0 to show the new order; 104 triggers the same reload.
        if (event.getMessage() == 102
                || event.getMessage() == 104) {
            info.pageNumber = 0L;
            presenter.getNoCancelPayList("refresh", "", info);
        }
    }

    @Override
    public void updatePurchaseList(String requestType, PurchaseOrderListResult data) {
        retsetSwipeToLoadLayout();
        // Callers here pass the literal "refresh" for reloads, and any other type, such as
        // "load_more", appends. Either way pageNumber grows by one per response: a refresh fetches
        // page 0 and leaves 1, and the next load-more fetches page 1 and leaves 2.
        if ("refresh" == requestType) {
            mDataList.clear();
            info.pageNumber += 1L;
            hasNextPage = data.nextPage;
            mDataList = DocumentsDealingModel.getPurchaseOrderListItembeans(
                    1, data);
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
        } else {
            // preSize is the old count. With 20 old and 20 new items, the view scrolls to index
            // 20, the first new row, placed 10 pixels from the top edge.
            int preSize = mDataList.size();
            // Builds a new list instead of adding to mDataList, then rebinds both the field and
            // the adapter to it.
            ArrayList<OrderListAdapter.ItemBean> list = new ArrayList<>();
            list.addAll(mDataList);
            ArrayList<OrderListAdapter.ItemBean> tempList = DocumentsDealingModel.getPurchaseOrderListItembeans(
                    1, data);
            for (int i = 0; i < tempList.size(); i++) {
                list.add(tempList.get(i));
            }
            mDataList = list;
            info.pageNumber += 1L;
            hasNextPage = data.nextPage;
            mOrderListAdapter.setDataList(mDataList);
            mOrderListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(preSize, 10);
        }
        // Load-more stays enabled only while the last response reported a next page.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    @Override
    protected String getUMengEventId() {
        return "app_purchase_return";
    }
}
