/*
 * Lists the sale drafts for the login shop, optionally filtered by customer, with pull-to-refresh
 * and paged load-more. The user can open a draft, delete one, or delete all of them. Every list
 * request goes through SaleImproveSaleDraftPresenter with one shared SalesOrderListInfo, whose
 * page number is reset on refresh and advanced on load-more. The presenter answers through
 * updateSalesList and the delete callbacks. Both deletions ask for confirmation in a single
 * BillingConfirmDialog that is reused, and they post MainEvent 100, which onEventMainThread here
 * answers with a refresh.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SaleImproveSaleDraftContract;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.SaleImproveSaleDraftPresenter;
import com.honeywell.wholesale.ui.adapter.BillingDraftListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.BillingConfirmDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 开单草稿列表
 */
public class BillingDraftListActivity extends WholesaleTitleBarActivity implements OnRefreshListener
                                            , OnLoadMoreListener
                                            , SaleImproveSaleDraftContract.ISaleImproveSaleDraftView{

    public static final int TYPE_OPEN = 1;//打开草稿

    public static final int TYPE_REPLACE = 2;//替换草稿

    public SwipeToLoadLayout mSwipeToLoadLayout;

    public RecyclerView mRecycleViewOrderList;

    public LinearLayoutManager mLayoutManager;

    public BillingDraftListAdapter adapter;

    public List<BillingDraftListAdapter.ItemBean> mDataList = new ArrayList<>();

    public SalesOrderListInfo mSaleOrderListInfo;

    public SaleImproveSaleDraftPresenter presenter;

    /**
     * Picks the title and is passed to the list conversion as a boolean that is true for
     * TYPE_OPEN.
     */
    int mViewType = TYPE_OPEN;

    /**
     * Stays -1 when the intent has no "id111" extra, and is copied into the request's customerId.
     */
    long customerId = -1;

    int mOrderType;

    /**
     * Updated from every list result; it gates onLoadMore and switches the load-more gesture on or
     * off.
     */
    boolean hasNextPage;

    /**
     * Read from "status111". The clear text is made INVISIBLE rather than GONE, so it still keeps
     * its space in the title bar.
     */
    boolean hideClearBtn = false;

    private BillingConfirmDialog billingConfirmDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_billing_draft_list;
    }

    @Override
    protected void initTitle(TextView title) {
        // When mViewType is neither type, the title text is left unchanged.
        if(title != null){
            if(mViewType == TYPE_OPEN) {
                title.setText(R.string.ws_biiling_draft_title_open);
            }else if(mViewType == TYPE_REPLACE){
                title.setText(R.string.ws_biiling_draft_title_replace);
            }
        }
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        rightText.setText(R.string.ws_biiling_draft_clear);
        rightText.setTextColor(getResources().getColor(R.color.gray));
        rightText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v) {
                // With no drafts loaded, tapping clear does nothing and no dialog is shown.
                if(mDataList != null && mDataList.size() > 0) {
                    showConfirmDialog(R.string.ws_biiling_draft_delete_all_content, new BillingConfirmDialog.OnBtnClickedListener() {
                        @Override
                        public void onMidRightBtnClicked() {
                            // The outcome arrives later in deleteAllDraftSuccess.
                            presenter.deleteAllDraft();
                        }

                        @Override
                        public void onBottomBtnClicked() {

                        }

                        @Override
                        public void onMidLeftBtnClicked() {

                        }
                    });
                }
            }
        });
        if(hideClearBtn){
            rightText.setVisibility(View.INVISIBLE);
        }else{
            rightText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Missing extras default to order type 0, no customer filter (-1) and a visible clear
        // button.
        mOrderType = getIntent().getIntExtra("type111", 0);
        customerId = getIntent().getLongExtra("id111", -1L);
        hideClearBtn = getIntent().getBooleanExtra("status111", false);
    }

    @Override
    public void initView() {
        super.initView();
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);

        mRecycleViewOrderList = (EmptyRecyclerView) findViewById(R.id.swipe_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);
        // The adapter starts with this list. updateSalesList later replaces mDataList with new
        // list objects, so each change calls setDataList to point the adapter at the current list.
        adapter = new BillingDraftListAdapter(getCurContext(), mDataList);
        mRecycleViewOrderList.setAdapter(adapter);

        adapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                // Without sale permission only a toast is shown. With it, the sale screen opens
                // with "type" 2 and the draft id, and this list finishes.
                if(PermissionControlUtil.isSalePermissionOwned(getApplicationContext())){
                    Intent intent = new Intent(BillingDraftListActivity.this, SaleMainActivityNew.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("id111", mDataList.get(position).getId());
                    startActivity(intent);
                    finish();
                }else{
                    showToastShort(R.string.ws_no_billing_permission);
                }

            }

            @Override
            public void onItemLongClick(View view, final int position, int viewType) {
                showConfirmDialog(R.string.ws_biiling_draft_delete_one_content, new BillingConfirmDialog.OnBtnClickedListener() {
                    @Override
                    public void onMidRightBtnClicked() {
                        // The row is read when the user confirms, using the position captured at
                        // the long press.
                        BillingDraftListAdapter.ItemBean draftListBean = mDataList.get(position);
                        DeleteSaleDraftInfo info = new DeleteSaleDraftInfo();
                        info.saleId = draftListBean.getId();
                        // The delete request always sends orderType 0, not mOrderType.
                        info.orderType = 0;
                        presenter.deleteDraft(position, info);
                    }

                    @Override
                    public void onBottomBtnClicked() {

                    }

                    @Override
                    public void onMidLeftBtnClicked() {

                    }
                });

            }
        });
        mSaleOrderListInfo = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getCurContext()), 20L, "",
                0L);
        // A value of -1 carries through when no customer was given.
        mSaleOrderListInfo.customerId = customerId;
        presenter = new SaleImproveSaleDraftPresenter(this);
        // The first load uses "refresh", so updateSalesList replaces the list instead of appending
        // to it.
        startRequest("refresh");
    }

    @Override
    public void onLoadMore() {
        // The page is advanced only when the last result reported a next page; otherwise only the
        // no-more-data toast is shown.
        if(hasNextPage) {
            mSaleOrderListInfo.refreshAddnumber();
            startRequest("load_more");
        }else{
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 0 makes the "refresh" result replace every row.
        mSaleOrderListInfo.setPageNumber(0);
        startRequest("refresh");
    }

    @Override
    public void updateSalesList(String requestType, SalesOrderListResult orderListResult) {
        // Both spinners are stopped first, whichever gesture started the request.
        retsetSwipeToLoadLayout();
        this.hasNextPage = orderListResult.nextPage;
        if("refresh".equals(requestType)){
            mDataList.clear();
            // The old list is emptied and a new list built from the result is put in its place.
            mDataList = DocumentsDealingModel02.getSaleImproveBillingOrderListItems(mViewType == TYPE_OPEN, orderListResult);
            adapter.setDataList(mDataList);
            adapter.notifyDataSetChanged();
        }else{
            // 加载更多数据
            int listSize = mDataList.size();//原始数据长度
            // New items are appended after the existing ones in a fresh list, and the view then
            // scrolls to the first new row, 10 pixels from the top. For example, with 20 rows
            // shown and 20 more loaded, the list grows to 40 and index 20 is placed at the top.
            List<BillingDraftListAdapter.ItemBean> serverList = DocumentsDealingModel02.getSaleImproveBillingOrderListItems(mViewType == TYPE_OPEN, orderListResult);//新加载的数据
            List<BillingDraftListAdapter.ItemBean> allLists =  new ArrayList<>();//全部数据
            //原始数据
            allLists.addAll(mDataList);
            //添加加载的数据
            for (int i = 0; i < serverList.size(); i++) {
                allLists.add(serverList.get(i));
            }
            //给当前记录的列表添加数据
            this.mDataList = allLists;
            //给RV数据源赋值
            adapter.setDataList(mDataList);
            //刷新适配器
            adapter.notifyDataSetChanged();
            //设置储存最后位置
            mLayoutManager.scrollToPositionWithOffset(listSize,10);
        }
        // Turning load-more off when there is no next page stops the gesture from firing again.
        mSwipeToLoadLayout.setLoadMoreEnabled(this.hasNextPage);
    }

    @Override
    public void deleteDraftSuccess(boolean result, int position) {
            // The success toast is shown whatever result holds. If the position is no longer
            // inside the list, the list is reloaded from page 0 instead of removing a row.
            showToastShort(R.string.ws_delete_draft_success);
            if(position >= 0 && position < mDataList.size()){
                mDataList.remove(position);
                adapter.setDataList(mDataList);
                adapter.notifyDataSetChanged();
            }else{
                mSaleOrderListInfo.setPageNumber(0);
                presenter.getDraftList("refresh", "", mSaleOrderListInfo);
            }
            // The event also comes back to onEventMainThread here, which requests one more
            // refresh.
            EventBus.getDefault().post(new MainEvent(100));
    }

    @Override
    public void afterSaveAsDraft(BillingDetailIdBean billingDetailIdBean) {

    }

    @Override
    public void deleteAllDraftSuccess(boolean result) {
            // On failure the rows are kept and a toast is shown, but the event is still posted.
            if(result){
                mDataList.clear();
                adapter.setDataList(mDataList);
                adapter.notifyDataSetChanged();
            }else{
                showToastShort(R.string.ws_sale_improve_billing_draft_delete_fail);
            }
            EventBus.getDefault().post(new MainEvent(100));
    }

    public void startRequest(String requestType) {
        // Every list load passes an empty string as the second argument, and the page that
        // mSaleOrderListInfo currently holds.
        presenter.getDraftList(requestType, "", mSaleOrderListInfo);
    }

    @Override
    protected void retsetSwipeToLoadLayout() {
        // Only the spinner that is active is reset, so calling this when neither is running does
        // nothing.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 显示确认对话框，已创建时只更新内容和回调
     *
     * @param strRightMidBtnId 提示内容的字符串资源 id
     * @param onBtnClickedListener 按钮回调
     */
    public void showConfirmDialog(int strRightMidBtnId , BillingConfirmDialog.OnBtnClickedListener onBtnClickedListener) {
        if(billingConfirmDialog == null){
            initConfirmDialog(strRightMidBtnId,onBtnClickedListener);
        }else{
            // Reusing the dialog swaps in the new text and listener, so a confirmation runs only
            // the action that opened it this time.
            billingConfirmDialog.setContent(strRightMidBtnId,onBtnClickedListener);
        }
        billingConfirmDialog.show();
    }

    /**
     * 创建带取消、确定按钮的确认对话框
     */
    private void initConfirmDialog(int strRightMidBtnId, BillingConfirmDialog.OnBtnClickedListener onBtnClickedListener) {
        billingConfirmDialog = new BillingConfirmDialog(BillingDraftListActivity.this
                , true
                , getString(strRightMidBtnId)
                , getString(R.string.ws_cancel)
                , getString(R.string.ws_ensure)
                , onBtnClickedListener
                );
    }

    @Override
    public void dismissConfirmDialog(){
        // Safe to call before any dialog exists or when the dialog is already hidden.
        if(billingConfirmDialog != null && billingConfirmDialog.isShowing()){
            billingConfirmDialog.dismiss();
        }
    }

    public void onEventMainThread(final MainEvent event) {
        // 删除草稿后重新拉取列表数据
        if (event.getMessage() == 100) {
            // Event 100 reloads the list from the current page settings; other event codes are
            // ignored.
            startRequest("refresh");
        }
    }

    @Override
    protected String getUMengEventId() {
        return "app_fast_sales_draft";
    }

}
