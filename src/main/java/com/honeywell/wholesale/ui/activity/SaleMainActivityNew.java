/*
 * The bill is kept in two parallel lists. mSelectedGoodsList holds one GoodsSelectorItemBean per
 * SKU, warehouse and batch. mSelectedItemList holds the adapter rows, which updateSelectedGoods
 * rebuilds from it while also resetting the order's total and actual price. Child screens are
 * started for a result, and their JSON in "content11" comes back through onActivityResult into
 * splitData or a row replacement. The presenter fills the goods grid through updateGoodsList,
 * paging with the shared mOrderGoodsListInfo, and reports order creation, draft saving, debt and
 * payment status through the view callbacks.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SaleImproveSaleMainContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.entity_profile.CategoryItem;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.SaleImproveSaleMainPresenter;
import com.honeywell.wholesale.ui.adapter.BillingCategorySelectorListAdapter;
import com.honeywell.wholesale.ui.adapter.BillingGoodsSelectedListAdapter;
import com.honeywell.wholesale.ui.adapter.BillingGoodsSelectorGridAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售开单 (improved sale screen): categories on the left, their goods in a grid, the goods taken
 * for the bill below with the amount to collect. A goods tap goes through the Billing* child
 * screens (SKU, batch, price/quantity), whose result adds a row. Started with "contact" (the
 * customer as JSON), or with "type" 2 (draft) / 6 (pre-sale order) and its id in "id111".
 */
public class SaleMainActivityNew extends WholesaleBaseActivity implements OnRefreshListener, OnLoadMoreListener,
        SaleImproveSaleMainContract.ISaleImproveSaleMainView {

    /**
     * Billing is order type 0 for every child screen and util call.
     */
    private static final int ORDER_TYPE = 0;
    /**
     * Values of the "type" extra. Any other type, or an id that is not positive, opens an empty
     * bill.
     */
    private static final int TYPE_FROM_DRAFT = 2;
    private static final int TYPE_FROM_PRE_ORDER = 6;

    /**
     * onActivityResult switches on these codes, so each must stay distinct. Search, SKU, batch and
     * new price/quantity results all share one add-row branch.
     */
    static final int REQUEST_CODE_SEARCH_GOODS = 12;
    static final int REQUEST_CODE_SELECT_SKU = 13;
    static final int REQUEST_CODE_EDIT_BATCH = 15;
    static final int REQUEST_CODE_SELECT_BATCH = 16;
    static final int REQUEST_CODE_EDIT_SELECTED = 17;
    static final int REQUEST_CODE_EDIT_TOTAL_PRICE = 18;
    static final int REQUEST_CODE_DRAFT = 19;

    private SaleImproveSaleMainPresenter mPresenter;
    /**
     * The presenter reads this through getOrderGoodsListInfo. This screen writes categoryId,
     * pageNumber and the customer id into it.
     */
    private OrderGoodListInfo mOrderGoodsListInfo;
    /**
     * Replaced wholesale by a loaded draft or pre-sale order, and refilled from the taken goods by
     * fillOrderBean.
     */
    private OrderBean mOrderBean = new OrderBean();

    /**
     * 0 means no customer, which is also used when the contact has no id. In that case the debt
     * line is hidden and the debt queries are skipped.
     */
    private long mContactId;
    private String mContactName = "";
    /**
     * The customer's current debt, shown and handed to the total price editor.
     */
    private double mCustomerDebt;

    private List<BillingCategorySelectorListAdapter.ItemBean> mCategoryList = new ArrayList<>();
    private BillingCategorySelectorListAdapter mCategoryAdapter;
    /**
     * Rows of the loaded pages of the current category. updateGoodsList clears it on refresh and
     * appends on load more.
     */
    private List<BillingGoodsSelectorGridAdapter.ItemBean> mGoodsList = new ArrayList<>();
    private BillingGoodsSelectorGridAdapter mGoodsAdapter;
    private GridLayoutManager mGoodsLayoutManager;
    /**
     * The bill itself. mSelectedItemList mirrors it one to one, so a position in the selected
     * adapter indexes this list.
     */
    private List<GoodsSelectorItemBean> mSelectedGoodsList = new ArrayList<>();
    private List<BillingGoodsSelectedListAdapter.ItemBean> mSelectedItemList = new ArrayList<>();
    private BillingGoodsSelectedListAdapter mSelectedAdapter;

    private TextView mTitle;
    private TextView mDebtInfo;
    private TextView mTotalPrice;
    private SwipeToLoadLayout mSwipeToLoadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_main_new);
        mPresenter = new SaleImproveSaleMainPresenter(this);
        // Must exist before initView's listeners, setCustomer and the first category selection,
        // all of which write into it.
        mOrderGoodsListInfo = new OrderGoodListInfo(-1L, 20L, 0L, "", ORDER_TYPE,
                CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID());
        // Runs before setCustomer, which writes to mTitle and mDebtInfo. It also runs before the
        // default selection below, which needs mCategoryAdapter and the category rows.
        initView();

        ContactBean contact = JsonUtil.fromJson(getIntent().getStringExtra("contact"), ContactBean.class);
        if (contact != null) {
            // A contact without an id becomes customer 0: the name shows as the title but there is
            // no debt line.
            setCustomer(contact.getContactId() == null ? 0 : contact.getContactId(), contact.getCompanyName());
        }
        int type = getIntent().getIntExtra("type", 0);
        // A missing id reads as -1, so type 2 or 6 without a positive id still opens a blank bill.
        long orderId = getIntent().getLongExtra("id111", -1);
        if (type == TYPE_FROM_DRAFT && orderId > 0) {
            // The loaded order arrives in updateOrderDraft, which replaces both the bill and the
            // customer set just above.
            mPresenter.getOrderDraftDetail(this, orderId);
        } else if (type == TYPE_FROM_PRE_ORDER && orderId > 0) {
            mPresenter.getOrderDetailForPreOrder(this, orderId);
        }
        // The answer arrives in updatePayOpenedStatus, which may close this screen.
        mPresenter.getPayOpenedStatus();

        // Opens on the "all categories" entry when the cache has one, else on the first entry.
        int defaultPosition = 0;
        // For example, cached ids 5, -1, 7 select position 1, and ids 5, 7 keep position 0.
        for (int i = 0; i < mCategoryList.size(); i++) {
            if (mCategoryList.get(i).getId() == -1) {
                defaultPosition = i;
                break;
            }
        }
        if (mCategoryList.size() > 0) {
            // With no cached categories nothing is selected and no goods are requested here.
            mCategoryAdapter.setSelectedPosition(defaultPosition);
        }
    }

    private void initView() {
        mTitle = findView(R.id.tv_title);
        mDebtInfo = findView(R.id.tv_on_credit_info);
        mTotalPrice = findView(R.id.tv_total_price);
        // Goes through onBackPressed so the confirmation for a non-empty bill still applies.
        findView(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findView(R.id.tv_right).setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent(SaleMainActivityNew.this, BillingDraftPopUpActivity.class);
                intent.putExtra("type111", ORDER_TYPE);
                // fillOrderBean runs first, so the draft screen gets the current goods and
                // customer as JSON.
                intent.putExtra("content11", JsonUtil.toJson(fillOrderBean()));
                startActivityForResult(intent, REQUEST_CODE_DRAFT);
            }
        });
        findView(R.id.tv_search).setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent(SaleMainActivityNew.this, BillingGoodsSearchActivity.class);
                intent.putExtra("type111", ORDER_TYPE);
                startActivityForResult(intent, REQUEST_CODE_SEARCH_GOODS);
            }
        });
        mTotalPrice.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // An empty bill has nothing to price, so the editor does not open.
                if (mSelectedGoodsList.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(SaleMainActivityNew.this, BillingTotalPriceEditActivity.class);
                intent.putExtra("contact_name", mContactName);
                intent.putExtra("pay_on_credit", mCustomerDebt);
                // content11 carries the goods total and content22 the current actual amount. The
                // edited amount comes back in content11.
                intent.putExtra("content11", mOrderBean.getTotalPrice());
                intent.putExtra("content22", mOrderBean.getActualPrice());
                startActivityForResult(intent, REQUEST_CODE_EDIT_TOTAL_PRICE);
            }
        });
        findView(R.id.btn_draft).setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // Draft and confirm both refuse an empty bill with a toast. fillOrderBean runs
                // only after that check passes.
                if (checkSelectedGoods()) {
                    mPresenter.saveOrderAsDraft(fillOrderBean());
                }
            }
        });
        findView(R.id.btn_confirm).setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                if (checkSelectedGoods()) {
                    mPresenter.createBillingOrder(fillOrderBean());
                }
            }
        });

        // Categories
        List<CategoryItem> categories = CommonCache.getInstance(getApplicationContext()).getSaleImproveGoodsCategoryItems();
        for (CategoryItem category : categories) {
            mCategoryList.add(new BillingCategorySelectorListAdapter.ItemBean(2, category.categoryId, category.categoryName));
        }
        RecyclerView categoryView = findView(R.id.rv_list);
        categoryView.setLayoutManager(new LinearLayoutManager(this));
        mCategoryAdapter = new BillingCategorySelectorListAdapter(this, mCategoryList);
        mCategoryAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // A tap only changes the selected position here; this listener starts no goods
                // request itself.
                mCategoryAdapter.setSelectedPosition(position);
            }

            @Override
            public void onItemLongClick(View view, int position, int type) {
            }
        });
        categoryView.setAdapter(mCategoryAdapter);

        // Goods of the selected category
        mSwipeToLoadLayout = findView(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Load more stays off until goods arrive; updateGoodsList turns it on whenever the grid is
        // non-empty.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        RecyclerView goodsView = findView(R.id.swipe_list);
        mGoodsLayoutManager = new GridLayoutManager(this, 3);
        goodsView.setLayoutManager(mGoodsLayoutManager);
        mGoodsAdapter = new BillingGoodsSelectorGridAdapter(this, mGoodsList);
        mGoodsAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // Only rows of type 2 are routed to itemClick; taps on other row types do nothing.
                if (type == 2) {
                    itemClick(mGoodsList.get(position).getGoodsSelectorItemBean());
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int type) {
            }
        });
        goodsView.setAdapter(mGoodsAdapter);

        // Goods taken for the bill: a tap edits price and quantity, a long press removes the row.
        RecyclerView selectedView = findView(R.id.rv_shopping_cart_list);
        selectedView.setLayoutManager(new LinearLayoutManager(this));
        mSelectedAdapter = new BillingGoodsSelectedListAdapter(this, mSelectedItemList);
        mSelectedAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                Intent intent = new Intent(SaleMainActivityNew.this, BillingPriceQuantityEditDialogActivity.class);
                // The position goes out and comes back in the "position" extra, so the result
                // replaces that same row.
                intent.putExtra("content11", JsonUtil.toJson(mSelectedGoodsList.get(position)));
                intent.putExtra("type111", ORDER_TYPE);
                intent.putExtra("position", position);
                startActivityForResult(intent, REQUEST_CODE_EDIT_SELECTED);
            }

            @Override
            public void onItemLongClick(View view, final int position, int type) {
                showConfirmDialog(R.string.ws_delete_goods_tip, new ConfirmDialog.OnCloseListener() {
                    @Override
                    public void onClosed() {
                        // Guards against the list having shrunk while the dialog was open.
                        if (position < mSelectedGoodsList.size()) {
                            mSelectedGoodsList.remove(position);
                            updateSelectedGoods();
                        }
                    }

                    @Override
                    public void onCanceled() {
                    }
                });
            }
        });
        selectedView.setAdapter(mSelectedAdapter);
        // The first call shows an empty list and sets both prices to 0.
        updateSelectedGoods();
    }

    /**
     * Called by the category list with the tapped position: loads the first page of that
     * category's goods.
     */
    public void getGoodsByCategoryId(int position) {
        // Out-of-range positions are ignored, so a stale index cannot throw.
        if (position < 0 || position >= mCategoryList.size()) {
            return;
        }
        mOrderGoodsListInfo.categoryId = mCategoryList.get(position).getId();
        // Page 0 makes the next request fetch the first page. updateGoodsList advances the page
        // after a page brings goods.
        mOrderGoodsListInfo.pageNumber = 0L;
        mPresenter.getGoods();
    }

    private void setCustomer(long contactId, String contactName) {
        mContactId = contactId;
        // A null name becomes "", so the title and the "contact_name" extra are never null.
        mContactName = contactName == null ? "" : contactName;
        mOrderGoodsListInfo.setCustomerId(contactId);
        mTitle.setText(mContactName);
        // The debt line and both customer queries apply only to a real customer (id > 0).
        mDebtInfo.setVisibility(contactId > 0 ? View.VISIBLE : View.GONE);
        if (contactId > 0) {
            mPresenter.getCustomerDebtLimited(contactId);
            mPresenter.getDebtCustomerPrice(contactId);
        }
    }

    /**
     * Same routing as the goods search: goods with SKUs go to the SKU selector; otherwise goods in
     * several warehouses are not taken here, then the batch selector or the price/quantity editor
     * opens.
     */
    private void itemClick(GoodsSelectorItemBean itemBean) {
        Intent intent;
        int requestCode;
        // The checks run in order. SKUs win first, then multi-warehouse goods stop here, then the
        // batch flag decides between the batch selector and the editor.
        if (itemBean.isContainSku()) {
            intent = new Intent(this, BillingSkuSelectorActivity.class);
            requestCode = REQUEST_CODE_SELECT_SKU;
        } else if (OrderUtil.isGoodsMultiWarehouse(itemBean, ORDER_TYPE)) {
            // No screen opens and nothing is added for these goods.
            return;
        } else if (itemBean.getDefaultSkuBean().isShowBatchSelector()) {
            intent = new Intent(this, BillingBatchSelectorActivity.class);
            requestCode = REQUEST_CODE_SELECT_BATCH;
        } else {
            intent = new Intent(this, BillingPriceQuantityEditDialogActivity.class);
            // A new item's editor uses REQUEST_CODE_EDIT_BATCH, so its result goes to the add-row
            // branch rather than the row-replace branch.
            requestCode = REQUEST_CODE_EDIT_BATCH;
        }
        intent.putExtra("content11", JsonUtil.toJson(itemBean));
        intent.putExtra("type111", ORDER_TYPE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns no Intent changes nothing. resultCode is not consulted; success is
        // read from the "result" extra.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SEARCH_GOODS:
            case REQUEST_CODE_SELECT_SKU:
            case REQUEST_CODE_EDIT_BATCH:
            case REQUEST_CODE_SELECT_BATCH:
                if ("success".equals(data.getStringExtra("result"))) {
                    List<GoodsSelectorItemBean> goods = new ArrayList<>();
                    // One returned goods item may become several rows in splitData, one per batch
                    // with quantity.
                    goods.add(JsonUtil.fromJson(data.getStringExtra("content11"), GoodsSelectorItemBean.class));
                    splitData(goods);
                    updateSelectedGoods();
                }
                break;
            case REQUEST_CODE_EDIT_SELECTED:
                int position = data.getIntExtra("position", -1);
                // A missing position (-1) or one past the current list is ignored.
                if ("success".equals(data.getStringExtra("result")) && position >= 0 && position < mSelectedGoodsList.size()) {
                    mSelectedGoodsList.set(position, JsonUtil.fromJson(data.getStringExtra("content11"), GoodsSelectorItemBean.class));
                    updateSelectedGoods();
                }
                break;
            case REQUEST_CODE_EDIT_TOTAL_PRICE:
                if ("success".equals(data.getStringExtra("result"))) {
                    // Falls back to the total when the extra is missing. updateSelectedGoods is
                    // not called here because it would reset the amount; any later goods change
                    // does reset it to the total.
                    mOrderBean.setActualPrice(data.getDoubleExtra("content11", mOrderBean.getTotalPrice()));
                    mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mOrderBean.getActualPrice()));
                }
                break;
            case REQUEST_CODE_DRAFT:
                // 0 starts a new empty bill; any other id replaces this bill with that draft.
                long draftId = data.getLongExtra("id111", -1);
                // -1 (no id returned) matches neither branch and leaves the bill as it is. A new
                // empty bill keeps the current customer.
                if (draftId == 0) {
                    mOrderBean = new OrderBean();
                    mSelectedGoodsList.clear();
                    updateSelectedGoods();
                } else if (draftId > 0) {
                    // The draft arrives in updateOrderDraft, which also switches to its customer.
                    mPresenter.getOrderDraftDetail(this, draftId);
                }
                break;
        }
    }

    /**
     * Adds one row per batch with a positive quantity, each a copy narrowed to that SKU,
     * warehouse and batch (as the order screens do).
     */
    private void splitData(List<GoodsSelectorItemBean> goodsList) {
        // A null list, such as a draft without goods, adds nothing.
        if (goodsList == null) {
            return;
        }
        for (GoodsSelectorItemBean itemBean : goodsList) {
            // Null items and items without a SKU list are skipped.
            if (itemBean == null || itemBean.getSkuBeanList() == null) {
                continue;
            }
            for (SkuBean skuBean : itemBean.getSkuBeanList()) {
                for (WarehouseBean warehouseBean : skuBean.getWarehouseBeanList()) {
                    for (BatchBean batchBean : warehouseBean.getBatchList()) {
                        // For example, a SKU with batches of quantity 2 and 0 in one warehouse and
                        // 3 in another adds two rows. Goods whose batches are all 0 add none.
                        if (OrderUtil.getBatchTotalActualQuantity(batchBean, ORDER_TYPE) > 0) {
                            // Narrowing starts at the warehouse, so each outer copy is built
                            // around the already narrowed inner one.
                            WarehouseBean newWarehouse = warehouseBean.copy();
                            newWarehouse.clearInitBatchBean(batchBean);
                            SkuBean newSku = skuBean.copy();
                            newSku.clearInitWarehouseBean(newWarehouse);
                            GoodsSelectorItemBean newGoods = itemBean.copy();
                            newGoods.clearInitSkuBean(newSku);
                            mSelectedGoodsList.add(newGoods);
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws the taken goods and resets the amount to collect to their total.
     */
    private void updateSelectedGoods() {
        mSelectedItemList.clear();
        double total = 0;
        for (GoodsSelectorItemBean goods : mSelectedGoodsList) {
            mSelectedItemList.add(new BillingGoodsSelectedListAdapter.ItemBean(goods));
            double price = OrderUtil.getGoodsTotalActualUnitPrice(goods, ORDER_TYPE);
            if (price > 0) {
                total += price;
            }
        }
        mSelectedAdapter.notifyDataSetChanged();
        mOrderBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(total));
        // The actual price follows the total on every change, so an amount set in the total price
        // editor is dropped.
        mOrderBean.setActualPrice(mOrderBean.getTotalPrice());
        mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mOrderBean.getActualPrice()));
    }

    private boolean checkSelectedGoods() {
        if (mSelectedGoodsList.isEmpty()) {
            showToastShort(R.string.ws_no_select_goods);
            return false;
        }
        return true;
    }

    private OrderBean fillOrderBean() {
        // Runs right before each send or hand-over, so mOrderBean matches the current goods and
        // customer. The returned bean is the field itself.
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(this), mContactId, mContactName);
        return mOrderBean;
    }

    @Override
    public void onBackPressed() {
        // An empty bill leaves at once. Otherwise the screen closes only when the dialog is
        // confirmed, and cancel stays.
        if (mSelectedGoodsList.isEmpty()) {
            super.onBackPressed();
            return;
        }
        showConfirmDialog(R.string.ws_order_finish_tip, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClosed() {
                finish();
            }

            @Override
            public void onCanceled() {
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 0 of the current category.
        mOrderGoodsListInfo.pageNumber = 0L;
        mPresenter.getGoods();
    }

    @Override
    public void onLoadMore() {
        // Relies on the page number kept in mOrderGoodsListInfo, which updateGoodsList advanced
        // after the previous non-empty page.
        mPresenter.loadMoreGoods();
    }

    private void resetSwipeToLoadLayout() {
        // Called on goods answers and on error or info messages, so neither spinner stays up.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * "refresh" replaces the grid, anything else appends a page. The page number moves on only
     * when a page brought goods.
     */
    @Override
    public void updateGoodsList(String shopType, long categoryId, ArrayList<GoodsSelectorItemBean> itemBeans) {
        resetSwipeToLoadLayout();
        if ("refresh".equals(shopType)) {
            mGoodsList.clear();
        } else if (itemBeans.isEmpty()) {
            showToastShort(R.string.ws_tip_no_more_data);
        }
        // The grid size before appending: with 20 rows and 20 new ones, the grid scrolls to row 20
        // with a 10px offset so the first new row shows.
        int startIndex = mGoodsList.size();
        for (GoodsSelectorItemBean itemBean : itemBeans) {
            mGoodsList.add(new BillingGoodsSelectorGridAdapter.ItemBean(itemBean));
        }
        if (!itemBeans.isEmpty()) {
            // Advances only on non-empty pages, so load more on an exhausted list asks for the
            // same page again.
            mOrderGoodsListInfo.refreshPageNumber();
        }
        mGoodsAdapter.notifyDataSetChanged();
        if (startIndex > 0 && !itemBeans.isEmpty()) {
            mGoodsLayoutManager.scrollToPositionWithOffset(startIndex, 10);
        }
        mSwipeToLoadLayout.setLoadMoreEnabled(!mGoodsList.isEmpty());
    }

    /**
     * A scanned goods item is taken like a tapped one.
     */
    @Override
    public void scanGoodsSuccess(String barcode, ArrayList<GoodsSelectorItemBean> itemBeans) {
        // A null or empty match list gives the same toast as scanNofoundGoods.
        if (itemBeans == null || itemBeans.isEmpty()) {
            scanNofoundGoods();
        } else {
            // When a barcode matches several goods, only the first is taken.
            itemClick(itemBeans.get(0));
        }
    }

    @Override
    public void scanNofoundGoods() {
        showToastShort(R.string.ws_scan_no_goods);
    }

    /**
     * As after the sale confirmation: the pay list when the user may take payment, else the order
     * detail; with the cashier's sale flag on, only the submit tip and, with order management
     * rights, the detail.
     */
    @Override
    public void createOrderSuccess(BillingDetailIdBean obj) {
        // A bill that came from a draft or pre-sale order (order id > 0) first posts MainEvent
        // 100.
        if (mOrderBean.getOrderId() > 0) {
            EventBus.getDefault().post(new MainEvent(100));
        }
        Intent intent = null;
        if (!CommonCache.getInstance(getCurContext()).getCashierStatusInfo().saleFlag) {
            showToastShort(R.string.ws_order_create_successed);
            if (PermissionControlUtil.isSalePayPermissionOwned(getApplicationContext())) {
                // The pay screen gets the order rebuilt from mOrderBean, with the current user as
                // biller, the current time, order status 1 and pay status 0, as JSON in content11.
                OrderDetailBean orderDetailBean = new OrderDetailBean();
                orderDetailBean.setGoodsSelectorItemBeanList(mOrderBean.getGoodsSelectorItemBeanList());
                orderDetailBean.setActualPrice(mOrderBean.getActualPrice());
                orderDetailBean.setTotalPrice(mOrderBean.getTotalPrice());
                orderDetailBean.setDiscardOddment(mOrderBean.isDiscardOddment());
                orderDetailBean.setDiscardOddmentPrice(mOrderBean.getDiscardOddmentPrice());
                orderDetailBean.setRemark(mOrderBean.getRemark());
                orderDetailBean.setContactId(mOrderBean.getContactId());
                orderDetailBean.setContactName(mOrderBean.getContactName());
                orderDetailBean.setBillerId(PreferenceUtil.getUserBasicInfo(this).getEmployeeId());
                orderDetailBean.setBillerName(PreferenceUtil.getUserBasicInfo(this).getEid());
                orderDetailBean.setBillingTime(TimeUtil.getStringDate("yyyy-MM-dd HH:mm:ss.SSS"));
                orderDetailBean.setOrderStatus(1);
                orderDetailBean.setPayStatus(0);
                intent = new Intent(this, PayListActivity02.class);
                intent.putExtra("content11", JsonUtil.toJson(orderDetailBean));
                // Carries the server's order number, or null when the response had no body.
                intent.putExtra("order_id", obj == null ? null : obj.getOrderNumber());
            } else {
                intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
            }
        } else {
            showToastShort(R.string.ws_billing_submit_success_tip);
            EventBus.getDefault().post(new MainEvent(101));
            if (PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), ORDER_TYPE)) {
                intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
            }
        }
        // With a null response no follow-up screen starts, but this screen still closes below.
        if (intent != null && obj != null) {
            intent.putExtra("sale_id", obj.getSaleId());
            intent.putExtra("type111", ORDER_TYPE);
            startActivity(intent);
        }
        // Every path closes the billing screen after creation.
        finish();
    }

    @Override
    public void createOrderFailedAsDebtLimited() {
        showToastShort(R.string.ws_billing_customer_debt_limit_no_order);
    }

    /**
     * A loaded draft or pre-sale order replaces the bill, its customer included.
     */
    @Override
    public void updateOrderDraft(OrderBean orderBean) {
        // The loaded bean becomes mOrderBean, so its order id and other fields go out with the
        // next save or create.
        mOrderBean = orderBean;
        mSelectedGoodsList.clear();
        splitData(orderBean.getGoodsSelectorItemBeanList());
        // If splitData drops every line because no batch has quantity, the bill is empty and a
        // toast tells why.
        if (mSelectedGoodsList.isEmpty()) {
            showToastShort(R.string.ws_error_sale_draft_goods_fifo);
        }
        setCustomer(orderBean.getContactId(), orderBean.getContactName());
        // Resets the actual price to the goods total, so an amount stored in the draft is not kept
        // on screen.
        updateSelectedGoods();
    }

    @Override
    public void afterSaveAsDraft(BillingDetailIdBean obj) {
        showToastShort(R.string.ws_save_draft_success);
        // Posts MainEvent 100, then closes the screen.
        EventBus.getDefault().post(new MainEvent(100));
        finish();
    }

    @Override
    public void updateCustomerDebtTotal(double total) {
        // Kept for the "pay_on_credit" extra of the total price editor.
        mCustomerDebt = total;
        mDebtInfo.setText(getString(R.string.ws_previous_arrears) + DecimalFormatUtil.formatFloatNumber(total));
    }

    /**
     * false: the customer's debt is overdue, so no new order may be made for it.
     */
    @Override
    public void updateCustomerDEbtLimited(boolean limitedTag) {
        // Only a toast is shown; the draft and confirm buttons are not disabled here.
        if (!limitedTag) {
            showToastShort(R.string.ws_billing_customer_debt_limit_no_order);
        }
    }

    /**
     * Without collection opened only a tip is shown; cancelling it leaves the screen.
     */
    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult companyOpenedResult) {
        // Confirm only dismisses the tip and the screen stays usable.
        if (!companyOpenedResult.opened) {
            new CommonDialog(this, R.style.ws_common_dialog, getString(R.string.ws_tips_pay_not_opened),
                    new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (!confirm) {
                                finish();
                            }
                        }
                    }).setTitle(getString(R.string.ws_tip))
                    .setPositiveButton(getString(R.string.ws_sure))
                    .setNegativeButton(getString(R.string.ws_cancel)).show();
        }
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> resultList) {
        // Searching happens in BillingGoodsSearchActivity.
    }

    @Override
    public OrderGoodListInfo getOrderGoodsListInfo() {
        return mOrderGoodsListInfo;
    }

    @Override
    public void showProgress() {
        showLoadingTipDialog(getString(R.string.ws_loading));
    }

    @Override
    public void hideProgress() {
        dismissLoadingTipDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastShort(msg);
        // Errors also stop the refresh and load-more spinners.
        resetSwipeToLoadLayout();
    }

    @Override
    public void showInfo(String msg) {
        showToastShort(msg);
        resetSwipeToLoadLayout();
    }

    @Override
    public BasicUserInfoBean getBasicUserInfo() {
        // Read from preferences on every call.
        return PreferenceUtil.getUserBasicInfo(this);
    }

    @Override
    public Context getCurContext() {
        return this;
    }
}
