/*
 * Shows a paged list of saved sale drafts in a pop-up, with a header row at position 0 that
 * summarises the order passed in through the intent as JSON. The presenter fetches pages and calls
 * back into updateSalesList, which replaces or extends the shared mDataList and hands it to the
 * adapter. Tapping a draft either saves the current order as a draft first (when it has goods) and
 * then returns the tapped id, or asks for confirmation and returns the id directly. Results go
 * back as RESULT_OK with the id under "id111". Draft deletions post MainEvent(100), which this
 * activity also receives and answers with a refresh.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.dialogs.LoadingTipDialog;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SaleImproveSaleDraftContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.SaleImproveSaleDraftPresenter;
import com.honeywell.wholesale.ui.adapter.BillingDraftListAdapter;
import com.honeywell.wholesale.ui.adapter.BillingDraftListAdapter.ItemBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.BillingConfirmDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the swipe layout's refresh and load-more listener and as the view the presenter reports
 * to.
 */
public class BillingDraftPopUpActivity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener, SaleImproveSaleDraftContract.ISaleImproveSaleDraftView {
    protected TextView mLeftText;
    protected TextView mRightText;
    protected TextView mRightAdditionText;
    public SwipeToLoadLayout mSwipeToLoadLayout;
    public RecyclerView mRecycleViewOrderList;
    /**
     * After a refresh, index 0 holds the header row from getCurItemBean and drafts follow it.
     * Refresh and load-more assign a new list object, so every change is passed to the adapter
     * again through setDataList.
     */
    public List<ItemBean> mDataList = new ArrayList<>();
    public BillingDraftListAdapter adapter;
    /**
     * Paging request reused for every call: refresh resets its page number to 0, and load-more
     * advances it through refreshAddnumber.
     */
    public SalesOrderListInfo mSaleOrderListInfo;
    public LinearLayoutManager mLayoutManager;
    // 是否还有下一页
    boolean hasNextPage;
    // 单据类型
    int mOrderType;

    /**
     * Null when the "content11" extra is empty; whether it has goods decides what tapping a draft
     * does.
     */
    private OrderBean curOrderBean;
    public SaleImproveSaleDraftPresenter presenter;
    // 确认对话框
    private BillingConfirmDialog billingConfirmDialog;
    // 加载框
    private LoadingTipDialog mLoadingTipDialog;

    /**
     * Holds the tapped draft's id while the save request runs, so that afterSaveAsDraft can return
     * it; stays -1 until a draft is tapped that way.
     */
    private long curSelectedId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregisterEventBus in onDestroy, and both use the same
        // usingEventBus check.
        if (usingEventBus()) {
            registerEventBus();
        }
        setContentView(R.layout.activity_billing_draft_list_pop_up);
        initIntentValue();
        initView();
    }

    protected void initIntentValue() {
        // A missing extra gives order type 0.
        mOrderType = getIntent().getIntExtra("type111", 0);
        String strValue = getIntent().getStringExtra("content11");
        if (!TextUtils.isEmpty(strValue)) {
            curOrderBean = JsonUtil.fromJson(strValue, OrderBean.class);
        } else {
            curOrderBean = null;
        }
    }

    protected boolean usingEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks for the first page again, including the first resume right after
        // onCreate, so the list reloads when the user returns from another screen.
        startRequest("refresh");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    private void initView() {
        mLeftText = (TextView) findViewById(R.id.tv_left);
        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightAdditionText = (TextView) findViewById(R.id.tv_right_addition);
        mRightAdditionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns id 0 instead of a draft id.
                intent.putExtra("id111", 0L);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mRightText = (TextView) findViewById(R.id.tv_right);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete-all is offered only when the list has rows; the presenter's answer
                // arrives in deleteAllDraftSuccess.
                if (mDataList != null && mDataList.size() > 0) {
                    showConfirmDialog(R.string.ws_biiling_draft_delete_all_content, new BillingConfirmDialog.OnBtnClickedListener() {
                        @Override
                        public void onMidLeftBtnClicked() {
                        }

                        @Override
                        public void onBottomBtnClicked() {
                        }

                        @Override
                        public void onMidRightBtnClicked() {
                            presenter.deleteAllDraft();
                        }
                    });
                }
            }
        });
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);

        // The layout's list is an EmptyRecyclerView, but it is kept under the plain RecyclerView
        // type.
        mRecycleViewOrderList = (EmptyRecyclerView) findViewById(R.id.swipe_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);

        adapter = new BillingDraftListAdapter(getApplicationContext(), mDataList);
        mRecycleViewOrderList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position, int id) {
                // Position 0 is the header row for the current order, so tapping it closes the
                // pop-up without setting a result.
                if (position == 0) {
                    finish();
                } else {
                    // When the current order has goods, it is saved as a draft first, and the
                    // tapped id is returned later in afterSaveAsDraft. Without goods, the user
                    // confirms before the tapped draft's id is returned directly.
                    if (curOrderBean != null && curOrderBean.getGoodsSelectorItemBeanList() != null && curOrderBean.getGoodsSelectorItemBeanList().size() > 0) {
                        curSelectedId = mDataList.get(position).getId();
                        presenter.saveOrderAsDraft(curOrderBean);
                    } else {
                        showConfirmDialog(R.string.ws_biiling_draft_change_to_draft_info, new BillingConfirmDialog.OnBtnClickedListener() {
                            @Override
                            public void onMidLeftBtnClicked() {
                                dismissConfirmDialog();
                            }

                            @Override
                            public void onBottomBtnClicked() {
                            }

                            @Override
                            public void onMidRightBtnClicked() {
                                Intent intent = new Intent();
                                intent.putExtra("id111", mDataList.get(position).getId());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, final int position, int id) {
                // Long-press deletes one draft after confirmation; the presenter passes the
                // position back to deleteDraftSuccess so that row can be removed locally.
                showConfirmDialog(R.string.ws_biiling_draft_delete_one_content, new BillingConfirmDialog.OnBtnClickedListener() {
                    @Override
                    public void onMidLeftBtnClicked() {
                    }

                    @Override
                    public void onBottomBtnClicked() {
                    }

                    @Override
                    public void onMidRightBtnClicked() {
                        ItemBean itemBean = mDataList.get(position);
                        // 删除时是取saleOrderId为参数
                        DeleteSaleDraftInfo saleOrderInfo = new DeleteSaleDraftInfo();
                        // The row id is sent as saleId, with orderType fixed at 0.
                        saleOrderInfo.saleId = itemBean.getId();
                        saleOrderInfo.orderType = 0L;
                        presenter.deleteDraft(position, saleOrderInfo);
                    }
                });
            }
        });

        mSaleOrderListInfo = new SalesOrderListInfo(PreferenceUtil.getLoginShopId(getApplicationContext()),
                20L,
                "", 0L);
        // The customer filter is set to -1 after construction.
        mSaleOrderListInfo.customerId = -1L;
        // The presenter must exist before startRequest runs, because startRequest calls it
        // directly.
        presenter = new SaleImproveSaleDraftPresenter(this);
        startRequest("refresh");

    }

    @Override
    public void onLoadMore() {
        // The page number advances only when the last response reported a next page; otherwise a
        // toast is shown and nothing is requested.
        if (hasNextPage) {
            mSaleOrderListInfo.refreshAddnumber();
            startRequest("load_more");
        } else {
            showToastShort(getString(R.string.ws_tip_no_more_data));
        }
    }

    @Override
    public void onRefresh() {
        mSaleOrderListInfo.setPageNumber(0);
        startRequest("refresh");
    }

    /**
     * The list is emptied, then the id saved in curSelectedId is returned and the pop-up closes.
     */
    @Override
    public void afterSaveAsDraft(BillingDetailIdBean result) {
        mDataList.clear();
        adapter.setDataList(mDataList);
        adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        intent.putExtra("id111", curSelectedId);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }


    @Override
    public void updateSalesList(String requestType, SalesOrderListResult salesOrderList) {
        // Refresh and load-more spinners are stopped before the rows change, whatever the request
        // type.
        retsetSwipeToLoadLayout();

        hasNextPage = salesOrderList.nextPage;

        // "refresh" replaces the whole list and puts the header at index 0; for example, a page of
        // 3 drafts gives 4 rows, with drafts at positions 1 to 3.
        if ("refresh".equals(requestType)) {
            mDataList.clear();

            mDataList = DocumentsDealingModel02.getSaleImproveBillingOrderListItems(false, salesOrderList);
            mDataList.add(0, getCurItemBean());

            adapter.setDataList(mDataList);
            adapter.notifyDataSetChanged();
        } else {
            // The old size is where the first appended row will land; for example, with 21 rows
            // (header plus 20), the new page starts at position 21 and the view scrolls there with
            // a 10px offset.
            int lastPos = mDataList.size();

            List<ItemBean> list = DocumentsDealingModel02.getSaleImproveBillingOrderListItems(false, salesOrderList);

            List<ItemBean> combailList = new ArrayList<>();

            combailList.addAll(mDataList);
            for(int i = 0; i < list.size(); i++){
                combailList.add(list.get(i));
            }

            mDataList = combailList;
            adapter.setDataList(mDataList);
            adapter.notifyDataSetChanged();

            mLayoutManager.scrollToPositionWithOffset(lastPos, 10);

        }

        // The next-page flag from this response also turns load-more on or off.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
    }

    /**
     * Builds the header row; a null order gives a blank row with id -1. Otherwise it shows the
     * contact name and a goods summary, listing each goods id once with the quantity of its first
     * occurrence. For example, A(id 1, qty 2), B(id 2, qty 1), A(id 1, qty 5) gives "2种商品 |
     * A(2),B(1)", and an order with no goods gives "未拿货".
     */
    private ItemBean getCurItemBean() {
        if (curOrderBean == null) {
            return new ItemBean(-1, R.color.blue, "", "",
                    "", "", 1, false);
        } else {
            String contactName = curOrderBean.getContactName();
            StringBuffer goodsNames = new StringBuffer();
            List<GoodsSelectorItemBean> goodsList = curOrderBean.getGoodsSelectorItemBeanList();
            List<Long> validStyles = new ArrayList<Long>();
            if (goodsList != null && goodsList.size() > 0) {
                for (int i = 0; i < goodsList.size(); i++) {
                    if (validStyles.size() == 0) {
                        validStyles.add(goodsList.get(i).getId());
                        goodsNames.append(goodsList.get(i).getName());
                        goodsNames.append("(");
                        goodsNames.append(goodsList.get(i).getActualSaleUnit().getActualQuantity());
                        goodsNames.append(")");
                        goodsNames.append(",");
                    } else {
                        boolean flag = false;
                        long id = goodsList.get(i).getId();
                        for (int j = 0; j < validStyles.size(); j++) {
                            // validStyles holds Long objects and id is a primitive long, so this
                            // compares by value after unboxing.
                            if (validStyles.get(j) == id) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            validStyles.add(id);
                            goodsNames.append(goodsList.get(i).getName());
                            goodsNames.append("(");
                            goodsNames.append(goodsList.get(i).getActualSaleUnit().getActualQuantity());
                            goodsNames.append(")");
                            goodsNames.append(",");
                        }
                    }
                }


            }
            String goodsStr = goodsNames.toString();
            if (!TextUtils.isEmpty(goodsStr)) {
                StringBuffer goodInfoStr = new StringBuffer();
                goodInfoStr.append("");
                goodInfoStr.append(validStyles.size());
                goodInfoStr.append("种商品");
                goodInfoStr.append(" | ");
                // Removes the trailing comma added after the last name.
                goodInfoStr.append(goodsStr.substring(0, goodsStr.length() - 1));
                goodsStr = goodInfoStr.toString();
            } else {
                goodsStr = "未拿货";
            }

            return new ItemBean(-1, R.color.blue,
                    "", contactName, "", goodsStr, 1, false);

        }
    }

    @Override
    public void deleteDraftSuccess(boolean success, int position) {
        showToastShort(getString(R.string.ws_delete_draft_success));
        // A valid position is removed from the local list; any other position reloads the first
        // page instead. The event posted afterwards also reaches this activity's
        // onEventMainThread, which starts another refresh.
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
            adapter.setDataList(mDataList);
            adapter.notifyDataSetChanged();
        } else {
            mSaleOrderListInfo.setPageNumber(0);
            presenter.getDraftList("refresh", "", mSaleOrderListInfo);
        }
        // 通知草稿已变化
        EventBus.getDefault().post(new MainEvent(100));
    }

    @Override
    public void deleteAllDraftSuccess(boolean success) {
        // Success closes the pop-up and failure shows a toast, but the change event is posted in
        // both cases.
        if (success) {
            finish();
        } else {
            showToastShort(getString(R.string.ws_sale_improve_billing_draft_delete_fail));
        }
        // 通知草稿已变化
        EventBus.getDefault().post(new MainEvent(100));
    }

    /**
     * The request type is passed through the presenter and comes back in updateSalesList, where it
     * chooses between replacing the list and appending to it.
     */
    public void startRequest(String requestType) {
        presenter.getDraftList(requestType, "", mSaleOrderListInfo);
    }

    protected void retsetSwipeToLoadLayout() {
        if (mSwipeToLoadLayout.isRefreshing()) mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore()) mSwipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 显示提示框
     *
     * @param tip        提示信息语言包ID
     * @param onClickLis 操作对话框监听器
     */
    public void showConfirmDialog(int tip, BillingConfirmDialog.OnBtnClickedListener onClickLis) {
        // One dialog is created on first use and reused after that; setContent swaps the text and
        // the listener for each new prompt.
        if (billingConfirmDialog == null) {
            initConfirmDialog(tip, onClickLis);
        } else {
            billingConfirmDialog.setContent(tip, onClickLis);
        }
        billingConfirmDialog.show();
    }

    /**
     * 初始化提示框
     *
     * @param tip        提示信息语言包ID
     * @param onClickLis 操作对话框监听器
     */
    private void initConfirmDialog(int tip, BillingConfirmDialog.OnBtnClickedListener onClickLis) {
        billingConfirmDialog = new BillingConfirmDialog(this, true,
                this.getString(tip), this.getString(R.string.ws_cancel), this.getString(R.string.ws_ensure), onClickLis);
    }

    public void dismissConfirmDialog() {
        if (billingConfirmDialog != null && billingConfirmDialog.isShowing()) {
            billingConfirmDialog.dismiss();
        }
    }


    @SuppressWarnings("unused")  // this method is invoked by event bus
    public void onEventMainThread(MainEvent stockEvent) {
        // Message 100 is what the delete callbacks here post.
        if (stockEvent.getMessage() == 100) {
            startRequest("refresh");
        }
    }

    private void registerEventBus() {
        if (usingEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (usingEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Context getCurContext() {
        return getApplicationContext();
    }

    @Override
    public void showProgress() {
        // Created once on first use and cannot be cancelled by touch or back, so it stays until
        // hideProgress dismisses it.
        if (mLoadingTipDialog == null) {
            initLoadingTipDialog(getString(R.string.ws_loading));
        }
        mLoadingTipDialog.setTip(getString(R.string.ws_loading));
        mLoadingTipDialog.show();
    }

    private void initLoadingTipDialog(String tip) {
        mLoadingTipDialog = new LoadingTipDialog(this, tip);
        mLoadingTipDialog.setCanceledOnTouchOutside(false);
        mLoadingTipDialog.setCancelable(false);
    }

    public void dismissLoadingTipDialog() {
        // Skips the dismiss once the activity is destroyed, because a presenter callback can
        // arrive after teardown.
        if (mLoadingTipDialog != null && mLoadingTipDialog.isShowing() && !isDestroyed()) {
            mLoadingTipDialog.dismiss();
        }
    }

    public void showToastShort(String tip) {
        if (getApplicationContext() != null) {
            ToastUtil.showShort(getApplicationContext(), tip, true);
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingTipDialog();
    }

    @Override
    public void showInfo(String tip) {
        showToastShort(tip);
        // Also stops the spinners, so an info or error reply does not leave a refresh or load-more
        // spinner running.
        retsetSwipeToLoadLayout();
    }

    @Override
    public void showErrorMsg(String tip) {
        showToastShort(tip);
        retsetSwipeToLoadLayout();
    }

    @Override
    public BasicUserInfoBean getBasicUserInfo() {
        return PreferenceUtil.getUserBasicInfo(getApplicationContext());
    }

    @Override
    public void finishPrevious() {

    }
}
