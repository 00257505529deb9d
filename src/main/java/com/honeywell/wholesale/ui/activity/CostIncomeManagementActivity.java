/*
 * Shows a pull-to-refresh list of cost or income orders for the logged-in shop, and each subclass
 * picks which one through getOperationType (9 gives the cost title). onCreate registers with
 * EventBus and calls initView, which wires the back, search and add buttons, builds the list and
 * asks CostIncomeOrderPresenter for the first page. One CostIncomeListInfo holds the query and is
 * reused: refresh resets its page to 0 and load-more advances it. Results come back through
 * updateCostIncomeOrderList, which rebuilds mCostIncomeDateList and keeps load-more on only while
 * the reported total exceeds the rows shown. A MainEvent with message 113 triggers a refresh, and
 * the EventBus registration ends in onDestroy.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.CostIncomeOrderContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.CostIncomeListInfo;
import com.honeywell.wholesale.entity.CostIncomeListResult;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailResult;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.CostIncomeOrderPresenter;
import com.honeywell.wholesale.ui.adapter.CostIncomeListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * function:收入管理和成本管理
 */
public abstract class CostIncomeManagementActivity extends WholesaleBaseActivity implements OnRefreshListener, OnLoadMoreListener, CostIncomeOrderContract.ICostIncomeOrderView {
    /**
     * 列表
     */
    private EmptyRecyclerView mCostIncomeListRecyclerView;
    /**
     * Rows backing the list: cleared on a "refresh" response and appended to otherwise. Item
     * clicks index into it by adapter position, so it must stay the list the adapter shows.
     */
    protected List<CostIncomeListAdapter.ItemBean> mCostIncomeDateList;
    protected CostIncomeListAdapter mCostIncomeListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    protected CostIncomeOrderPresenter presenter;
    /**
     * Shared query holding type, shop id, search text and page number. onRefresh and onLoadMore
     * change it in place before passing it to the presenter.
     */
    CostIncomeListInfo info;

    public static final int SUB_TYPE_CUSTOMER = 0; //客户
    public static final int SUB_TYPE_SUPPLIER = 1; //供应商
    public static final int SUB_TYPE_INNER_COST = 2; //个人

    /**
     * Request codes used when opening the add page and the search page for a result.
     */
    public final static int REQUEST_CODE_ADD_COST_INCOME = 1001;
    public final static int REQUEST_CODE_SEARCH_COST_INCOME = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus 2 finds the onEventMainThread subscriber by name. This registration is paired
        // with the unregister in onDestroy.
        registerEventBus();
        setContentView(R.layout.activity_cost_income_management);
        // Must run after setContentView, because initView looks up views in that layout.
        initView();
    }

    protected void initView() {
        // Type 9 shows the cost title, and any other value shows the income title.
        if (getOperationType() == 9) {
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.ws_cost_management);
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.ws_income_management);
        }
        findViewById(R.id.iv_back).setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                finish();
            }
        });

        // 查询收入/成本单
        findViewById(R.id.iv_search).setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                final Intent intent = new Intent(CostIncomeManagementActivity.this, CostIncomeSearchActivity.class);
                // The search page reads this under "subType", unlike the add and detail pages,
                // which use "type111".
                intent.putExtra("subType", getOperationType());
                startActivityForResult(intent, REQUEST_CODE_SEARCH_COST_INCOME);
            }
        });

        // 添加成本/收入单
        findViewById(R.id.iv_add).setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                final Intent intent = new Intent(CostIncomeManagementActivity.this, CostIncomeAddActivity.class);
                intent.putExtra("type111", getOperationType());
                startActivityForResult(intent, REQUEST_CODE_ADD_COST_INCOME);
            }
        });

        mSwipeToLoadLayout = findView(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response shows that the server has more rows than are on
        // screen.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        mCostIncomeListRecyclerView = findView(R.id.swipe_list);
        // 提供线性、网格和瀑布流等布局
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());

        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCostIncomeListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCostIncomeDateList = new ArrayList<>();
        // The adapter starts with its own empty list, and updateCostIncomeOrderList later hands it
        // mCostIncomeDateList.
        mCostIncomeListAdapter = new CostIncomeListAdapter(getApplicationContext(), new ArrayList<CostIncomeListAdapter.ItemBean>());
        mCostIncomeListRecyclerView.setAdapter(mCostIncomeListAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mCostIncomeListRecyclerView.setEmptyView(emptyView);

        // 列表子项点击事件监听
        mCostIncomeListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                // Only rows of view type 2 open the detail page, which receives the row's item
                // serialized to JSON under "content11".
                if (viewType == 2) {
                    Intent intent = new Intent(CostIncomeManagementActivity.this, CostIncomeDetailActivity.class);
                    intent.putExtra("type111", getOperationType());
                    intent.putExtra("content11", JsonUtil.toJson(mCostIncomeDateList.get(position).getCostIncomeListItem()));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int viewType) {
            }
        });

        presenter = new CostIncomeOrderPresenter(this);
        // The first query asks for page 0 of the current shop with an empty search string.
        info =  new CostIncomeListInfo(getOperationType(), PreferenceUtil.getLoginShopId(getCurContext()), "",0);
        presenter.getCostIncomeOrderList( info);
    }

    @Override
    protected String getUMengEventId() {
        String eventId = "";
        // The base version maps type 9 and type 10 to event ids and returns an empty string for
        // any other type.
        if (getOperationType() == 9) eventId = "app_cost_mgr";
        if (getOperationType() == 10) eventId = "app_income_mgr";
        return eventId;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running spinner so it is not left showing when the page comes back.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Called after each list update to end whichever refresh or load-more animation started the
     * request.
     */
    protected void retsetSwipeToLoadLayout() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 keeps the list consistent, because the "refresh" response clears
        // all previous rows.
        info.setPageNumber(0);
        presenter.getCostIncomeOrderList(info);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the next page after those already shown is
        // fetched.
        info.addPageNumber();
        presenter.loadMoreCostIncomeOrderList(info);
    }

    /**
     * Supplied by the subclass. It drives the title, the event id, intent extras and the list
     * query.
     */
    abstract int getOperationType();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void updateCostIncomeOrderList(String type, CostIncomeListResult result) {
        if (mCostIncomeDateList == null) {
            mCostIncomeDateList = new ArrayList<>();
        }
        // "refresh" replaces the rows. Any other type appends to them.
        if ("refresh".equalsIgnoreCase(type)) {
            mCostIncomeDateList.clear();
        }
        long total = 0;
        if (result != null) {
            total = result.total;
            List<CostIncomeListResult.CostIncomeListItem> list = result.orderList;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    mCostIncomeDateList.add(new CostIncomeListAdapter.ItemBean(list.get(i)));
                }
            }
        }

        // Read before setDataList, so this is the old row count. With 20 rows shown and 20 more
        // loaded, the list scrolls to position 20, the first new row, at a 10-pixel offset.
        int itemCount = mCostIncomeListAdapter.getItemCount();

        mCostIncomeListAdapter.setDataList(mCostIncomeDateList);
        mCostIncomeListAdapter.notifyDataSetChanged();
        if ("load_more".equalsIgnoreCase(type)) {
            mLinearLayoutManager.scrollToPositionWithOffset(itemCount, 10);
        }
        retsetSwipeToLoadLayout();

        // With a total of 45 and 20 rows shown, 45 - 20 = 25 > 0, so load-more is on. Once 45 rows
        // are shown it turns off.
        mSwipeToLoadLayout.setLoadMoreEnabled(total - mCostIncomeListAdapter.getItemCount() > 0);
    }

    @Override
    public void updateCostIncomeOrderDetail(CostIncomeOrderDetailResult result) {

    }

    @Override
    public void cancelCostIncomeOrder(boolean bSuccess) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(getCurContext(), errorMsg);
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public BasicUserInfoBean getBasicUserInfo() {
        return null;
    }

    @Override
    public Context getCurContext() {
        return getApplicationContext();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MainEvent event) {
        // Only message 113 reloads the list, starting again from page 0.
        if (event.getMessage() == 113) {
            onRefresh();
        }
    }
}
