/*
 * Lists stock items for the inventory management screen, with paging, filters and barcode
 * scanning. InventoryListPresenter reads the shared mInventoryListInfo query through
 * getInventoryListInfo and hands results back through updateInventoryList. Each drop-down choice
 * (category, warehouse, sort), a pull-to-refresh or a MainEvent 105 resets the page to 0 and
 * refetches. A valid scanned barcode replaces the query object and goes through scanInventory.
 * Typing in the search box only filters the items already loaded, while tapping it opens
 * InventorySearchActivity. Scanner results are routed here only between onResume and onPause.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.InventoryListContract;
import com.honeywell.wholesale.entity.InventoryListInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.event.BaseScanEventsNew;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.event.ScanEventNewNew;
import com.honeywell.wholesale.presenter.InventoryListPresenter;
import com.honeywell.wholesale.scanner.ScanerRespManager;
import com.honeywell.wholesale.ui.adapter.InventoryListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.OnSelectListener;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class InventoryManagementActivity extends WholesaleTitleBarActivity implements OnRefreshListener, OnLoadMoreListener,
        InventoryListContract.IInventoryListView {

    private EmptyRecyclerView mInventoryListRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private InventoryListAdapter mInventoryListAdapter;
    List<InventoryListAdapter.ItemBean> mDataList;
    List<InventoryListAdapter.ItemBean> mSearchDataList = new ArrayList<>();
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private PowerfulEditText mInventorySearchView;
    private InventoryListPresenter mInventoryListPresenter;
    private InventoryListInfo mInventoryListInfo;
    private DropDownMenu expandTabView;
    /**
     * -1 means no category filter. A menu key of 0 is also stored as -1. The value is kept outside
     * the query object so it can be applied again after a scan replaces that object.
     */
    private int categoryId = -1;
    /**
     * -1 means no warehouse filter. getInventoryListInfo turns -1 into the all-warehouses flag
     * each time the presenter reads the query.
     */
    private int warehouseId = -1;

    @Override
    protected boolean usingEventBus() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (expandTabView != null) {
            expandTabView.closePopView();
        }

    }

    @Override
    protected void initTitle(TextView mTitle) {
        super.initTitle(mTitle);

        mTitle.setText(R.string.ws_title_inventory_management);
    }

    @Override
    protected String getUMengEventId() {
        return "app_stocking_mgr";
    }

    @Override
    protected void initView() {
        mSwipeToLoadLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        mInventoryListRecyclerView = (EmptyRecyclerView) findView(R.id.swipe_list);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDataList = new ArrayList<>();
        // The adapter starts out holding mDataList. Later it may be handed mSearchDataList or a
        // presenter list instead, so mDataList and the list the adapter shows can differ.
        mInventoryListAdapter = new InventoryListAdapter(this, mDataList, PermissionControlUtil.isViewCostPermissionOwned(getApplicationContext()));
        mInventoryListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position, int viewItem) {
                switch (viewItem) {
                    case 2:
                        // The item is read from the adapter's current list, not mDataList. While a
                        // name filter is shown, the position then refers to the filtered list the
                        // user actually tapped.
                        InventoryListAdapter.ItemBean itemBean = mInventoryListAdapter.getDataList().get(position);
                        Intent intent = new Intent(InventoryManagementActivity.this, InventoryDetailActivity.class);
                        intent.putExtra("id111", itemBean.getGoodsId());
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int viewItem) {

            }

        });

        mInventoryListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mInventoryListRecyclerView.setAdapter(mInventoryListAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mInventoryListRecyclerView.setEmptyView(view);

        mInventorySearchView = (PowerfulEditText) findView(R.id.pet_goods_search);
        mInventorySearchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InventoryManagementActivity.this, InventorySearchActivity.class);
                startActivity(intent);
            }
        });
        // Filters by substring in memory and does not query the presenter.
        mInventorySearchView.addTextListener(new PowerfulEditText.TextListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filtered list is rebuilt from scratch on every edit. Clearing the text hands
                // the adapter the full mDataList again.
                mSearchDataList.clear();

                if (s.length() <= 0) {
                    mInventoryListAdapter.setDataList(mDataList);
                } else {
                    int size = mDataList.size();
                    for (int i = 0; i < size; i++) {
                        InventoryListAdapter.ItemBean goodsItem = mDataList.get(i);
                        String goodsName = goodsItem.getGoodsName();

                        // The match is case-sensitive. With "Apple" and "Pineapple" loaded, typing
                        // "apple" keeps only "Pineapple".
                        if (goodsName.contains(s)) {
                            mSearchDataList.add(goodsItem);
                        }
                    }

                    mInventoryListAdapter.setDataList(mSearchDataList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        mInventoryListPresenter = new InventoryListPresenter(this);
        mInventoryListInfo = new InventoryListInfo(-1, -1, 0, 20, "");
        // The first fetch uses the query object created just above.
        mInventoryListPresenter.getInventoryList();


        expandTabView = (DropDownMenu) findViewById(R.id.expandtab_view);

        // add item click event
        expandTabView.addItem(CommonCache.getInstance(getCurContext()).getGoodsCategoryBeans(), new OnSelectListener() {

            @Override
            public void getValue(PopSelectedKeyValueBean value) {
                String key = value.getLastLevelKeyValueBean().getKey();

                // A new selection always restarts from page 0.
                mInventoryListInfo.setPage_number(0);
                // The search string is cleared so a barcode left over from an earlier scan no
                // longer narrows the result.
                mInventoryListInfo.setSearch_string("");
                // The warehouse filter is reapplied from the field because a scan may have
                // replaced the query object without it.
                mInventoryListInfo.setWarehouse_id(warehouseId);

                // The key comes from the chosen leaf of the menu. For example, key "12" filters
                // category 12, and key "0" clears the filter (-1).
                categoryId = Integer.parseInt(key) == 0 ? -1 : Integer.parseInt(key);
                mInventoryListInfo.setCategory_id(categoryId);
                mInventoryListPresenter.getInventoryList();
            }
        });

        expandTabView.addItem(CommonCache.getInstance(getCurContext()).getWarehouseBeans(true), new OnSelectListener() {

            @Override
            public void getValue(PopSelectedKeyValueBean value) {
                String key = value.getLastLevelKeyValueBean().getKey();

                mInventoryListInfo.setPage_number(0);
                mInventoryListInfo.setSearch_string("");
                // The stored category is reapplied because a scan rebuilds the query object
                // without it.
                mInventoryListInfo.setCategory_id(categoryId);

                warehouseId = Integer.parseInt(key) == 0 ? -1 : Integer.parseInt(key);
                mInventoryListInfo.setWarehouse_id(warehouseId);
                mInventoryListPresenter.getInventoryList();
            }
        });

        expandTabView.addItem(CommonCache.getInstance(getCurContext()).getOrderingRuleList(), new OnSelectListener() {

            @Override
            public void getValue(PopSelectedKeyValueBean value) {
                String key = value.getLastLevelKeyValueBean().getKey();

                mInventoryListInfo.setPage_number(0);
                mInventoryListInfo.setSearch_string("");

                // An "asc" or empty key goes to timeSortType and any other key goes to sortType.
                // The other field is blanked so only one ordering is sent. For example, "asc"
                // gives timeSortType "asc" and sortType "".
                if (key.equalsIgnoreCase("asc") || key.equalsIgnoreCase("")) {
                    mInventoryListInfo.timeSortType = key;
                    mInventoryListInfo.sortType = "";
                } else {
                    mInventoryListInfo.timeSortType = "";
                    mInventoryListInfo.sortType = key;
                }

                mInventoryListPresenter.getInventoryList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Scanner results are tagged for this list only while it is in the foreground. onPause
        // resets the type so other screens stop getting them.
        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_RESP_INVENTORY_LIST);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops any running spinner so it is not left turning when the user comes back.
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
        // The current filters and sort stay in the query; only the page goes back to 0.
        mInventoryListInfo.setPage_number(0);
        mInventoryListPresenter.getInventoryList();
    }

    @Override
    public void onLoadMore() {
        // No page is set here. The presenter relies on the page number that refreshPageNumber
        // advanced after the last successful load.
        mInventoryListPresenter.loadMoreInventory();
    }

    @Override
    public void updateInventoryList(String searchType, List<InventoryListAdapter.ItemBean> dataList, boolean isScanResult) {
        if (!isScanResult) {
            if ("refresh".equals(searchType)) {
                // A refresh swaps in the presenter's list as the full list. Any text typed in the
                // search box is not reapplied until the text changes again.
                mDataList = dataList;
                mInventoryListAdapter.setDataList(mDataList);
                // Advances the page so the next load-more asks for the page after the one just
                // shown.
                mInventoryListInfo.refreshPageNumber();

                if (mSwipeToLoadLayout.isRefreshing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            } else {
                // An empty page means there is nothing more to load. The toast is shown and the
                // page number is not advanced, so a later load-more asks for the same page again.
                if (dataList.size() > 0) {
                    mInventoryListAdapter.updateDataList(dataList);
                    // Re-read from the adapter because the appended page lives in the adapter's
                    // list. While the local filter is shown, the page is added to the full list.
                    if (mInventoryListAdapter.getDataList() == mSearchDataList) {
                        mDataList.addAll(dataList);
                    } else {
                        mDataList = mInventoryListAdapter.getDataList();
                    }
                    mInventoryListInfo.refreshPageNumber();
                } else {
                    showToastShort(R.string.ws_tip_no_more_data);
                }

                if (mSwipeToLoadLayout.isLoadingMore()) {
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }

            // Load-more stays off until a non-scan update leaves at least one item. An empty
            // refresh turns it off again.
            mSwipeToLoadLayout.setLoadMoreEnabled(mInventoryListAdapter.getItemCount() > 0);
        } else {
            // Scan results replace the list outright. The page number and the load-more state are
            // left as they were.
            if (dataList != null && dataList.size() > 0) {
                mDataList = dataList;

                mInventoryListAdapter.setDataList(dataList);
            } else {
                // With no match, the previously shown list stays on screen.
                ToastUtil.showShort(getCurContext(), "库存中未查找到该货品");
            }
        }

    }

    @Override
    public void showInfo(String info) {
        showToastShort(info);
    }

    @Override
    public InventoryListInfo getInventoryListInfo() {
        // The flag is recomputed on every read, so it follows the latest warehouse choice even
        // after a scan rebuilds the query object.
        mInventoryListInfo.setAllWarehouseId(warehouseId == -1);
        return mInventoryListInfo;
    }

    /**
     * Because usingEventBus returns true, every event reaches this method. It acts only on scan
     * events of the inventory-list type and on MainEvent messages equal to 105.
     */
    public void onEventMainThread(Object event) {

        if (event != null && event instanceof ScanEventNewNew) {
            LogUtil.e( "扫描进入了商品列表页面");
            ScanEventNewNew scanEvent = (ScanEventNewNew) event;

            BaseScanEventsNew.ScanEventType cameraEventType = scanEvent.getType();
            if (cameraEventType == BaseScanEventsNew.ScanEventType.SCANNER_RESULT_INVENTORY_LIST) {
                String barcode = scanEvent.getEventData();

                //判断是否为合法条码
                if (CommonUtil.checkGoodsBarcode(barcode)) {
                    // A valid barcode replaces the whole query. Category and sort choices in the
                    // object are dropped, but the categoryId field stays set. The selected
                    // warehouse is kept.
                    mInventoryListInfo = new InventoryListInfo(-1, -1, 0, 20,barcode);
                    mInventoryListInfo.setWarehouse_id(warehouseId);
                    mInventoryListPresenter.scanInventory();
                } else {
                    showToastShort(R.string.ws_error_barcode);
                }
            }
        }else if (event != null && event instanceof MainEvent) {
            // Message 105 reloads from page 0 with the current filters.
            if(((MainEvent) event).getMessage() == 105){
                mInventoryListInfo.setPage_number(0);
                mInventoryListPresenter.getInventoryList();
            }
        }

    }

}
