/*
 * Shows a pageable list of pre-opened sale orders and lets the user pick one of them to continue
 * billing. initView builds the list, adapter and presenter, then requests the first page. The
 * presenter answers through updateSalesList, which replaces the list for the "refresh" tag and
 * appends to it otherwise. Load-more stays enabled only while a result reports a next page.
 * Picking a row marks it as the only selected item and activates the right-hand confirm text;
 * clicking that text shows a confirmation dialog, and with sale permission opens
 * SaleMainActivityNew for the chosen order and closes this screen.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SaleImproveSalePreListContract;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.SaleImproveSalePreListPresenter;
import com.honeywell.wholesale.ui.adapter.BillingPreSaleListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.BillingConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据处理预开单列表
 *
 */

public class BillingSalePreListActivity extends WholesaleTitleBarActivity implements OnRefreshListener, OnLoadMoreListener, SaleImproveSalePreListContract.ISaleImproveSalePreListView {


    /**
     * Kept as a field so updateSalesList can scroll to the first appended row after a load-more.
     */
    public LinearLayoutManager mLayoutManager;

    public RecyclerView mRecycleViewOrderList;
    public BillingPreSaleListAdapter adapter;
    /**
     * Backing list shared with the adapter. updateSalesList assigns a new list object to this
     * field, so the click listeners read the field each time instead of holding on to one list.
     */
    public List<BillingPreSaleListAdapter.ItemBean> mDataList = new ArrayList<>();
    public SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Created in initView; startRequest depends on it, so no request can be made before initView
     * runs.
     */
    SaleImproveSalePreListPresenter preListPresenter;

    PowerfulEditText mPowerfulEditText;


    /**
     * Created on the first showConfirmDialog call and reused afterwards with new content.
     */
    private BillingConfirmDialog billingConfirmDialog;
    /**
     * Query sent with every list request: shop id, a page size of 20, an empty string, 0, and the
     * default warehouse id.
     */
    SalesOrderListInfo info;
    /**
     * Copied from each result's nextPage flag and used to switch load-more on or off.
     */
    boolean hasNextPage;
    /**
     * Order type from the "type111" extra, 0 when the extra is absent.
     */
    int mOrderType;

    @Override
    protected void initTitle(TextView mTitleName) {
        if (mTitleName != null) {
            mTitleName.setText(R.string.ws_biiling_pre_list_title);
        }
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mOrderType = getIntent().getIntExtra("type111", 0);
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        // The confirm text starts grey and unclickable; the item click handler activates it once a
        // row is selected.
        rightText.setText(R.string.ws_sure);
        rightText.setTextColor(getResources().getColor(R.color.gray));
        rightText.setClickable(false);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BillingPreSaleListAdapter.ItemBean clickedItem = null;
                // Scans the whole list, so the last flagged row wins; the item click handler keeps
                // at most one row flagged.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).selected) {
                        clickedItem = mDataList.get(i);
                    }
                }
                if (clickedItem != null) {
                    // Copied into a final local so the dialog callback can use it later, even if
                    // the list has changed in the meantime.
                    final long id = clickedItem.getId();
                    showConfirmDialog(getPreListItemTitle(clickedItem), getPreListItemContent(clickedItem), new BillingConfirmDialog.OnBtnClickedListener() {
                        @Override
                        public void onMidLeftBtnClicked() {

                        }

                        @Override
                        public void onMidRightBtnClicked() {
                            // Without sale permission the user only sees a toast, and this screen
                            // stays open.
                            if (PermissionControlUtil.isSalePermissionOwned(getApplicationContext())) {
                                Intent intent = new Intent(BillingSalePreListActivity.this, SaleMainActivityNew.class);
                                // Passes type 6 and the selected order id under "id111". The
                                // finish() that follows removes this list from the back stack.
                                intent.putExtra("type", 6);
                                intent.putExtra("id111", id);
                                startActivity(intent);
                                finish();
                            } else {
                                showToastShort(R.string.ws_no_billing_permission);
                            }
                        }

                        @Override
                        public void onBottomBtnClicked() {

                        }
                    });
                }

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);
        mRecycleViewOrderList = (EmptyRecyclerView) findViewById(R.id.swipe_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);
        adapter = new BillingPreSaleListAdapter(getCurContext(), mDataList);
        mRecycleViewOrderList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                // Clicking a row that is already selected does nothing; it does not deselect the
                // row.
                if (!mDataList.get(position).selected) {
                    // Clears every flag before setting one, so selecting row 3 after row 1 leaves
                    // only row 3 flagged.
                    for (int i = 0; i < mDataList.size(); i++) {
                        mDataList.get(i).selected = false;
                    }
                    mDataList.get(position).selected = true;
                    // Enables the confirm text prepared in initRightText, which grey-out had left
                    // unclickable.
                    mRightText.setClickable(true);
                    mRightText.setTextColor(getResources().getColor(R.color.dark_color));
                    adapter.setDataList(mDataList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int viewType) {

            }
        });
        preListPresenter = new SaleImproveSalePreListPresenter(this);
        info = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "", 0L);
        info.warehouseId = CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID();
        // The first load uses the "refresh" tag, so updateSalesList replaces the list instead of
        // appending to it.
        startRequest("refresh");
    }

    @Override
    public void onLoadMore() {
        // Sends info unchanged under the "load_more" tag, so updateSalesList appends whatever rows
        // come back.
        startRequest("load_more");
    }

    @Override
    public void onRefresh() {
        info.refreshAddnumber();
        // The answer to this request arrives tagged "refresh" and replaces the whole list.
        startRequest("refresh");
    }

    @Override
    public void updateSalesList(String tag, SalesOrderListResult result) {
        // Stops both spinners first, so the layout resets no matter which gesture started the
        // request.
        retsetSwipeToLoadLayout();
        hasNextPage = result.nextPage;
        if ("refresh".equals(tag))//网络请求刷新事件来源于下拉事件
        {
            mDataList.clear();
            // Assigns the list built from the result to the field; the clear() above empties the
            // old list object that the adapter held until setDataList.
            mDataList = DocumentsDealingModel02.getSaleImproveOrderPreListItems(result);
            adapter.setDataList(mDataList);
            adapter.notifyDataSetChanged();
        } else {
            // The old size marks where the new rows begin: with 20 rows loaded and 20 more
            // arriving, the view scrolls to index 20.
            int sOldSize = mDataList.size();
            List<BillingPreSaleListAdapter.ItemBean> list = DocumentsDealingModel02.getSaleImproveOrderPreListItems(result);
            // A new combined list is built and assigned, not appended in place, so the adapter
            // must be given it through setDataList.
            List<BillingPreSaleListAdapter.ItemBean> tempList = new ArrayList<>();
            tempList.addAll(mDataList);
            for (int i = 0; i < list.size(); i++) {
                tempList.add(list.get(i));
            }
            mDataList = tempList;
            adapter.setDataList(mDataList);
            adapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(sOldSize, 10);//上滑加载的时候，使新加载的第一条在顶部
        }
        // Checked again after every response, so a later result that reports another page turns
        // load-more back on.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    /**
     * 显示一个确认框
     */
    public void showConfirmDialog(String title, String content, BillingConfirmDialog.OnBtnClickedListener listener) {
        // The first call builds the dialog with cancel and ensure labels; later calls only swap
        // the title, content and listener.
        if (billingConfirmDialog == null) {
            initConfirmDialog(title, content, listener);
        } else {
            billingConfirmDialog.setContent(title, content, listener);
        }
        billingConfirmDialog.show();
    }

    private void initConfirmDialog(String title, String content, BillingConfirmDialog.OnBtnClickedListener listener) {
        billingConfirmDialog = new BillingConfirmDialog(this, title, content, getString(R.string.ws_cancel), getString(R.string.ws_ensure), true, listener);
    }


    /**
     * 隐藏确认框
     */
    @Override
    public void dismissConfirmDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (billingConfirmDialog != null && billingConfirmDialog.isShowing()) {
            billingConfirmDialog.dismiss();
        }
    }

    public void startRequest(String tag) {
        // The tag goes through the presenter and comes back to updateSalesList, where it decides
        // between replacing and appending.
        preListPresenter.getSalesList(tag, "", info);
    }

    @Override
    protected void retsetSwipeToLoadLayout() {
        // Each flag is checked on its own, because either the refresh or the load-more gesture may
        // be active.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    private String getPreListItemTitle(BillingPreSaleListAdapter.ItemBean clickedItem) {
        if (clickedItem == null) {
            // Fallback title without a customer name; the confirm click only calls this method
            // with a non-null item.
            return  getString(R.string.ws_sale_improve_pre_input) + getString(R.string.ws_sale_improve_input_pre_list);
        } else {
            // For customer "A" this gives the pre-input text, then "A", "的", the pre-list text and
            // a trailing "?".
            return getString(R.string.ws_sale_improve_pre_input) + clickedItem.customerName + "的" + getString(R.string.ws_sale_improve_input_pre_list) + "?";
        }
    }

    private String getPreListItemContent(BillingPreSaleListAdapter.ItemBean clickedItem) {
        if (clickedItem == null) {
            // With no item there is nothing to describe, so the content is empty.
            return "";
        }
        StringBuffer sb = new StringBuffer();
                // Joins the customer, goods count, amount, prepaid amount, creation time and
                // employee into one line, with "¥" before each money value.
                sb.append("客户").append(clickedItem.customerName)
                .append(",").append("共").append(clickedItem.goodsSpecies).append("种商品")
                .append("金额").append("¥").append(clickedItem.totalPrice)
                .append(", ").append("预付款").append("¥").append(clickedItem.prePaid)
                .append(", ").append("开单时间").append(clickedItem.createTime)
                .append(", ").append("开单员").append(clickedItem.employeeName);
        return sb.toString();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sale_pre_list;
    }
}
