/*
 * Dialog-style screen that lists stock batches for one goods item and returns the one the user
 * picks. Intent extras give names, ids, the caller's row position and a select type. Check-in mode
 * loads by SKU and warehouse and shows the cost column, while pre-billing mode loads by warehouse
 * only and hides it. The presenter's results come back through one of two updateBatchList
 * overloads, each tagged "refresh" or "load_more", and both rebuild mDataList for the adapter.
 * Tapping the right side of a row returns that item as JSON together with the position.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.CheckInBatchSelectorContract;
import com.honeywell.wholesale.entity.BatchSelectItemResult;
import com.honeywell.wholesale.entity.ProductBuyBatchListResult;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.presenter.CheckInBatchSelectorPresenter;
import com.honeywell.wholesale.ui.adapter.CheckInBatchSelectorAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

public class CheckInBatchSelectorDialogActivity extends WholesaleBaseDialogActivity
        implements OnRefreshListener, OnLoadMoreListener, CheckInBatchSelectorContract.ICheckInBatchSelectorView {

    public static final int SELECT_TYPE_FOR_CHECK_IN = 1;

    public static final int SELECT_TYPE_FOR_PRE_BILLING = 2;

    TextView mTvGoodsName;

    TextView mTvSkuName;

    TextView mTvWarehouseName;

    private SwipeToLoadLayout mSwipeToLoadLayout;

    private EmptyRecyclerView mBatchListRecyclerView;

    TextView mTitleBatchCost;

    private long mSkuId;

    private long mGoodsId;

    private long mWarehouseId;

    private String mGoodsName;

    private String mSkuName;

    private String mWarehouseName;

    private CheckInBatchSelectorAdapter mBatchSelectorAdapter;

    private LinearLayoutManager mLinearLayoutManager;

    private CheckInBatchSelectorPresenter presenter;

    private List<CheckInBatchSelectorAdapter.ItemBean> mDataList;

    private int mSelectType = SELECT_TYPE_FOR_CHECK_IN;

    /**
     * Row index sent by the caller, returned unchanged with the chosen batch.
     */
    private int mPosition = 0;

    /**
     * Page index passed to the presenter. This class only ever sets it to 0, at start and on
     * refresh.
     */
    private int pageNumber;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        this.mGoodsName = getIntent().getStringExtra("name");
        this.mSkuName = getIntent().getStringExtra("sku_name");
        this.mWarehouseName = getIntent().getStringExtra("warehouse_name");
        // Each id falls back to 1 when its extra is missing.
        this.mGoodsId = getIntent().getLongExtra("goods_id", 1);
        this.mSkuId = getIntent().getLongExtra("id111", 1);
        this.mWarehouseId = getIntent().getLongExtra("warehouse_id", 1);
        this.mSelectType = getIntent().getIntExtra("subType", SELECT_TYPE_FOR_CHECK_IN);
        this.mPosition = getIntent().getIntExtra("position", 0);

        this.pageNumber = 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_checkin_batch_selector;
    }

    @Override
    protected void initView() {
        super.initView();

        mTitleBatchCost = (TextView) findViewById(R.id.ws_title_cost_price);
        // Pre-billing rows are built with a cost of -1, so the cost header is hidden. INVISIBLE,
        // unlike GONE, keeps its layout space. A select type other than 1 or 2 leaves the XML
        // default visibility.
        if (mSelectType == SELECT_TYPE_FOR_PRE_BILLING) {
            mTitleBatchCost.setVisibility(View.INVISIBLE);
        } else if (mSelectType == SELECT_TYPE_FOR_CHECK_IN) {
            mTitleBatchCost.setVisibility(View.VISIBLE);
        }

        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mTvGoodsName.setText(mGoodsName);
        // Opens the goods detail with editing and inventory detail info turned off.
        mTvGoodsName.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent(CheckInBatchSelectorDialogActivity.this, GoodsDetailActivity.class);
                intent.putExtra("id111", mGoodsId);
                intent.putExtra("editable", false);
                intent.putExtra("show_inventory_detail_info", false);
                startActivity(intent);
            }
        });

        mTvSkuName = (TextView) findViewById(R.id.tv_sku_name);
        mTvSkuName.setText(mSkuName);
        // The SKU line is removed from the layout when there is no SKU name.
        if (TextUtils.isEmpty(mSkuName)) {
            mTvSkuName.setVisibility(View.GONE);
        }

        mTvWarehouseName = (TextView) findViewById(R.id.tv_warehouse_name);
        mTvWarehouseName.setText(mWarehouseName);

        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Only pull-to-refresh is active after this setup; swipe load-more starts disabled.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        mBatchListRecyclerView = (EmptyRecyclerView) findView(R.id.swipe_list);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDataList = new ArrayList<CheckInBatchSelectorAdapter.ItemBean>();
        mBatchSelectorAdapter = new CheckInBatchSelectorAdapter(this, mDataList);
        mBatchSelectorAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int orientation) {
                // only a click on the right side selects the batch
                if (orientation == 2) {
                    // The result carries the whole row as JSON under "content11", plus the
                    // caller's position.
                    Intent intent = new Intent();
                    intent.putExtra("content11", JsonUtil.toJson(mDataList.get(position)));
                    intent.putExtra("position", CheckInBatchSelectorDialogActivity.this.mPosition);
                    finishWithResult(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int orientation) {

            }
        });
        mBatchListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mBatchListRecyclerView.setAdapter(mBatchSelectorAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        // The recycler view shows this inflated view when the adapter list is empty.
        mBatchListRecyclerView.setEmptyView(emptyView);

        presenter = new CheckInBatchSelectorPresenter(this);
        // Starts the first load for the current mode. Any other select type loads nothing.
        if (mSelectType == SELECT_TYPE_FOR_CHECK_IN) {
            presenter.getBatchList(mSkuId, mWarehouseId, pageNumber);
        } else if (mSelectType == SELECT_TYPE_FOR_PRE_BILLING) {
            presenter.getBatchListForPreBilling(mWarehouseId, pageNumber);
        }
    }

    @Override
    public void onLoadMore() {
        // Sends the current pageNumber to the mode's load-more call on the presenter.
        if (mSelectType == SELECT_TYPE_FOR_CHECK_IN) {
            presenter.loadMoreBatchList(mSkuId, mWarehouseId, pageNumber);
        } else if (mSelectType == SELECT_TYPE_FOR_PRE_BILLING) {
            presenter.loadMoreBatchListForPreBilling(mWarehouseId, pageNumber);
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from page 0 so that a refresh replaces the list instead of continuing it.
        pageNumber = 0;
        if (mSelectType == SELECT_TYPE_FOR_CHECK_IN) {
            presenter.getBatchList(mSkuId, mWarehouseId, pageNumber);
        } else if (mSelectType == SELECT_TYPE_FOR_PRE_BILLING) {
            presenter.getBatchListForPreBilling(mWarehouseId, pageNumber);
        }
    }

    @Override
    public void updateBatchList(String source, ProductBuyBatchListResult data) {
        if ("refresh".equalsIgnoreCase(source)) {
            if (data.batchListItems != null && data.batchListItems.size() > 0) {
                mDataList.clear();
                for (int i = 0; i < data.batchListItems.size(); i++) {
                    BatchListItem item = data.batchListItems.get(i);
                    mDataList.add(new CheckInBatchSelectorAdapter.ItemBean(
                            item.batchId,
                            item.batchName,
                            transferDate(item.productDate),
                            transferDate(item.dueDate),
                            item.stockPriceReal,
                            item.quantity
                    ));
                }
                mBatchSelectorAdapter.setDataList(mDataList);
            } else {
                mDataList.clear();
                mBatchSelectorAdapter.setDataList(mDataList);
            }
        } else if ("load_more".equalsIgnoreCase(source)) {
            if (data.batchListItems != null && data.batchListItems.size() > 0) {
                // Used to scroll to the first new row, 10 px below the top. For example, with 20
                // rows shown and 10 loaded, the view scrolls to index 20.
                int originLastPosition = mDataList.size();

                List<CheckInBatchSelectorAdapter.ItemBean> tempList = new ArrayList<>();

                // Existing rows are rebuilt as new ItemBean objects and the new page follows.
                // mDataList is then cleared and refilled, so it stays the same list object the
                // adapter was created with.
                for (int i = 0; i < mDataList.size(); i++) {
                    tempList.add(new CheckInBatchSelectorAdapter.ItemBean(
                            mDataList.get(i).getId(),
                            mDataList.get(i).getBatchName(),
                            mDataList.get(i).getProductionDate(),
                            mDataList.get(i).getExpirationDate(),
                            mDataList.get(i).getCostPrice(),
                            mDataList.get(i).getStockQuantity()
                    ));
                }

                for (int i = 0; i < data.batchListItems.size(); i++) {
                    BatchListItem item = data.batchListItems.get(i);
                    tempList.add(new CheckInBatchSelectorAdapter.ItemBean(
                            item.batchId,
                            item.batchName,
                            transferDate(item.productDate),
                            transferDate(item.dueDate),
                            item.stockPriceReal,
                            item.quantity
                    ));
                }

                mDataList.clear();
                mDataList.addAll(tempList);
                mBatchSelectorAdapter.setDataList(mDataList);
                mLinearLayoutManager.scrollToPositionWithOffset(originLastPosition, 10);
            }
        }

        // Runs for every source, so the refresh or load-more indicator stops even when no data
        // changed.
        retsetSwipeToLoadLayout();
    }

    @Override
    public void updateBatchList(String source, ArrayList<BatchSelectItemResult> batchList) {
        if ("refresh".equalsIgnoreCase(source)) {
            if (batchList != null && batchList.size() > 0) {
                mDataList.clear();
                for (int i = 0; i < batchList.size(); i++) {
                    BatchSelectItemResult item = batchList.get(i);
                    CheckInBatchSelectorAdapter.ItemBean batchItem = new CheckInBatchSelectorAdapter.ItemBean(
                            item.batchId,
                            item.batchName,
                            transferDate(item.productionDate),
                            transferDate(item.dueDate),
                            -1,
                            item.quantity
                    );
                    batchItem.setInventoryBatchId(item.warehouseInventoryBatchId);
                    mDataList.add(batchItem);
                }
                mBatchSelectorAdapter.setDataList(mDataList);
            } else {
                mDataList.clear();
                mBatchSelectorAdapter.setDataList(mDataList);
            }
        } else if ("load_more".equalsIgnoreCase(source)) {
            if (batchList != null && batchList.size() > 0) {
                int originLastPosition = mDataList.size();

                List<CheckInBatchSelectorAdapter.ItemBean> tempList = new ArrayList<>();

                for (int i = 0; i < mDataList.size(); i++) {
                    CheckInBatchSelectorAdapter.ItemBean itemBean = new CheckInBatchSelectorAdapter.ItemBean(
                            mDataList.get(i).getId(),
                            mDataList.get(i).getBatchName(),
                            mDataList.get(i).getProductionDate(),
                            mDataList.get(i).getExpirationDate(),
                            mDataList.get(i).getCostPrice(),
                            mDataList.get(i).getStockQuantity()
                    );
                    // The inventory batch id is not a constructor argument, so it must be copied
                    // separately or appending would drop it from older rows.
                    itemBean.setInventoryBatchId(mDataList.get(i).getInventoryBatchId());
                    tempList.add(itemBean);
                }

                for (int i = 0; i < batchList.size(); i++) {
                    BatchSelectItemResult item = batchList.get(i);
                    CheckInBatchSelectorAdapter.ItemBean batchItem = new CheckInBatchSelectorAdapter.ItemBean(
                            item.batchId,
                            item.batchName,
                            transferDate(item.productionDate),
                            transferDate(item.dueDate),
                            -1,
                            item.quantity
                    );
                    batchItem.setInventoryBatchId(item.warehouseInventoryBatchId);
                    tempList.add(batchItem);
                }

                mDataList.clear();
                mDataList.addAll(tempList);
                mBatchSelectorAdapter.setDataList(mDataList);
                mLinearLayoutManager.scrollToPositionWithOffset(originLastPosition, 10);
            }
        }

        retsetSwipeToLoadLayout();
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

    /**
     * Reduces a date-time string to its date part. In pre-billing mode the raw value first goes
     * through TimeUtil.timeStamp2Date. Then "day time" yields "day", while null, an empty string,
     * or anything that does not split into exactly two parts on single spaces yields "".
     */
    private String transferDate(String milliseconds) {
        String result = "";
        if (mSelectType == SELECT_TYPE_FOR_PRE_BILLING) {
            milliseconds = TimeUtil.timeStamp2Date(milliseconds);
        }

        if (milliseconds == null || milliseconds.equalsIgnoreCase("")) {
            return "";
        }

        // keep only the date part of "date time"
        String[] tmp = milliseconds.split(" ");
        if (tmp != null && tmp.length == 2) {
            result = tmp[0];
        }

        return result;
    }
}
