/*
 * Builds an order (a cart of goods with per-SKU quantities and prices) on one screen, shared by
 * several order kinds that subclasses tell apart through getOrderType. Goods reach
 * mSelectedGoodsList in four ways: the goods selector's result, an opened draft, a barcode scan,
 * or a goods id from the launching intent. Scans and ids go through the presenter, which calls
 * back into scanGoodsSuccess or updateGoodsList, then handleUIforScan and addSelectedData. Every
 * change ends in notifyDataChanged and updateGoodsTotalQuantity, which refresh the adapter and
 * write the totals into mOrderBean. mOrderBean is then serialized to a confirm activity or handed
 * to the subclass's saveDraft.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsSelectorContract;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SimpleGoodsBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.event.ScanEventNewNew;
import com.honeywell.wholesale.presenter.GoodsSelectorPresenter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.EmptyView;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.honeywell.wholesale.ui.widgets.dialog.SkuSelectorDialog;
import com.honeywell.wholesale.ui.widgets.dialog.WarehouseSelectorDialog;
import com.honeywell.wholesale.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply the order type, the optional custom layout and view setup, the list adapter,
 * and the two actions behind the bottom buttons (updateOrderBean plus saveDraft). This class owns
 * the cart list, the totals, scanning and the selector dialogs.
 */
public abstract class OrderMainActivity extends WholesaleTitleBarActivity implements GoodsSelectorContract.IGoodsSelectorView {

    // from which type activity, 1: add goods to list from goods list directly
    // 2: the selected goods list is from customer order draft
    // 3: from contacts activity
    // 4: come from billing list
    protected int mOperationType;

    /**
     * The cart shown by the adapter. Selector results and opened drafts replace it whole, while
     * scans change it in place by goods id. Holding only the reference is not enough for the
     * adapter; it sees changes only through notifyDataChanged.
     */
    List<GoodsSelectorItemBean> mSelectedGoodsList = new ArrayList<>();

    Button mBtnGenerateOrder;

    Button mBtnSaveDraft;

    private String titleName;

    private String orderSheetName;

    PartColorTextView mTotalQuantity;

    TextView mTotalPrice;

    View mTotalPriceGroup;

    EmptyRecyclerView mRecyclerViewShoppingCartList;
    OrderMainListAdapter mOrderMainListAdapter;
    EmptyView mEmptyView;


    LinearLayoutManager mLinearLayoutManager;

    protected GoodsSelectorPresenter mGoodsSelectorPresenter;

    /**
     * Receives the totals computed by updateGoodsTotalQuantity. It is serialized as JSON for the
     * confirm screen, and an opened draft replaces it entirely.
     */
    public OrderBean mOrderBean;

    OrderGoodListInfo mOrderGoodListInfo;

    protected long mContactId;

    protected String mContactName;

    private long mGoodsId;

    /**
     * Read from the intent only when mOperationType is TYPE_FROM_DRAFT. initView loads the draft
     * only when the value is positive.
     */
    protected long mOrderSheetId;

    public long mOrderSaleId;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_main;
    }

    @Override
    protected void initLeftIcon(ImageView imageView) {
        imageView.setImageResource(R.mipmap.ws_indicator_arrow_left);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving with a non-empty cart asks for confirmation first, and cancelling keeps
                // the user on the screen. An empty cart closes at once.
                if (mSelectedGoodsList != null && mSelectedGoodsList.size() > 0) {
                    showConfirmDialog(R.string.ws_order_finish_tip, new ConfirmDialog.OnCloseListener() {

                        @Override
                        public void onClosed() {
                            finish();
                        }

                        @Override
                        public void onCanceled() {

                        }
                    });
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same guard as the title-bar back arrow. The system back action only goes ahead after the
        // confirm dialog's close callback.
        if (mSelectedGoodsList != null && mSelectedGoodsList.size() > 0) {
            showConfirmDialog(R.string.ws_order_finish_tip, new ConfirmDialog.OnCloseListener() {

                @Override
                public void onClosed() {
                    OrderMainActivity.super.onBackPressed();
                }

                @Override
                public void onCanceled() {

                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // When the launching intent has no "type" extra the value is 0, which reads no further
        // extras.
        mOperationType = getIntent().getIntExtra("type", 0);
        if (mOperationType == 0) {
        } else if (mOperationType == TYPE_FROM_CONTACTS) {
            mContactId = getIntent().getLongExtra("contact_id", -1);
            mContactName = getIntent().getStringExtra("contact_name");
        } else if (mOperationType == TYPE_FROM_INVENTORY) {
            // The inventory, draft and billing-list cases all read the same "id111" extra into
            // different fields, chosen by the operation type. When the extra is absent each field
            // gets -1.
            mGoodsId = getIntent().getLongExtra("id111", -1);
        } else if (mOperationType == TYPE_FROM_DRAFT) {
            mOrderSheetId = getIntent().getLongExtra("id111", -1);
        } else if (mOperationType == TYPE_FROM_BILLING_LIST) {
            mOrderSaleId = getIntent().getLongExtra("id111", -1);
        }
    }

    /**
     * Selects the title, confirm activity, price visibility, scan flags and quantity rules. The
     * values handled here are 0 to 6.
     */
    abstract int getOrderType();

    @Override
    protected void initTitle(TextView tvTitle) {
        super.initTitle(tvTitle);

        // An order type outside 0 to 6 leaves the title empty and leaves orderSheetName unset.
        // Types 3 and 5 share the same strings.
        titleName = "";
        switch (getOrderType()) {
            case 1:
                titleName = getString(R.string.ws_title_checkin);
                orderSheetName = getString(R.string.ws_title_checkin_sheet);
                break;
            case 3:
                titleName = getString(R.string.ws_title_goods_return);
                orderSheetName = getString(R.string.ws_title_goods_return_sheet);
                break;
            case 2:
                titleName = getString(R.string.ws_title_refund);
                orderSheetName = getString(R.string.ws_title_refund_sheet);
                break;
            case 0:
                titleName = getString(R.string.ws_title_billing);
                orderSheetName = getString(R.string.ws_title_billing_sheet);
                break;
            case 4:
                titleName = getString(R.string.ws_title_loss);
                orderSheetName = getString(R.string.ws_title_loss_sheet);
                break;
            case 5:
                titleName = getString(R.string.ws_title_goods_return);
                orderSheetName = getString(R.string.ws_title_goods_return_sheet);
                break;
            case 6:
                titleName = getString(R.string.ws_title_allocation);
                orderSheetName = getString(R.string.ws_title_allocation_sheet);
                break;
        }
        tvTitle.setText(titleName);
    }

    @Override
    protected void initRightText(TextView tvRight) {
        super.initRightText(tvRight);
        tvRight.setText(R.string.ws_add_goods);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toGoodsSelectorActivity();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created before anything else because the draft and goods-id loads at
        // the end of this method use it.
        mGoodsSelectorPresenter = new GoodsSelectorPresenter(this);
        initOrderBean();
        mBtnGenerateOrder = findView(R.id.btn_confirm);
        mBtnGenerateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (updateOrderBean()) {
                    generateOrder();
                }
            }
        });
        if (getResources().getConfiguration().locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            // Locale equality is exact, so only the simplified-Chinese locale gets the sheet name
            // (set earlier by initTitle) appended. Every other locale shows the plain label.
            mBtnGenerateOrder.setText(getString(R.string.ws_generate) + orderSheetName);
        } else {
            mBtnGenerateOrder.setText(getString(R.string.ws_generate));
        }

        mBtnSaveDraft = (Button) findViewById(R.id.btn_draft);
        mBtnSaveDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both bottom buttons run only when the subclass's updateOrderBean returns true,
                // so it acts as the validation gate.
                if (updateOrderBean()) {
                    saveDraft();
                }
            }
        });
        // The button is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        mBtnSaveDraft.setVisibility(showSaveDraftButton() ? View.VISIBLE : View.INVISIBLE);

        mTotalQuantity = findView(R.id.tv_total_quantity);
        OrderUtil.setPartColorTextViewValue(mTotalQuantity, 0, 0);
        mTotalPrice = findView(R.id.tv_total_price);
        mTotalPriceGroup = findView(R.id.ll_total_price);
        // The price text and its container are hidden together for order types that OrderUtil
        // marks as price-hidden.
        mTotalPrice.setVisibility(OrderUtil.isHidePrice(getOrderType()) ? View.GONE : View.VISIBLE);
        mTotalPriceGroup.setVisibility(OrderUtil.isHidePrice(getOrderType()) ? View.GONE : View.VISIBLE);

        mRecyclerViewShoppingCartList = findView(R.id.rv_shopping_cart_list);

        mEmptyView = (EmptyView) LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mEmptyView.setText(R.string.ws_no_goods);
        mEmptyView.setImageResource(R.mipmap.ws_icon_shopping_cart);
        // Tapping the empty cart placeholder opens the goods selector, the same as the title-bar
        // text.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toGoodsSelectorActivity();
            }
        });
        mRecyclerViewShoppingCartList.setEmptyView(mEmptyView);

        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerViewShoppingCartList.setLayoutManager(mLinearLayoutManager);
        mOrderMainListAdapter = getListAdapter();
        mRecyclerViewShoppingCartList.setAdapter(mOrderMainListAdapter);
        mOrderMainListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                // A second tap on the item whose editor is already open is ignored. listPosition
                // is reset when that editor returns.
                if (listPosition == position) {
                    return;
                }
                // view type 2 opens the price / quantity editor
                if (viewType == 2) {
                    // The position is recorded before the editor starts so that repeated taps
                    // during the transition are dropped.
                    listPosition = position;
                    Intent intent = new Intent(OrderMainActivity.this, EditSkuPriceQuantityActivity.class);
                    intent.putExtra("id111", position);
                    // The editor receives the item's JSON and its position. It sends back a
                    // "delete" or "edit" result that onActivityResult applies through the adapter.
                    intent.putExtra("content11", JsonUtil.toJson(mOrderMainListAdapter.getItem(position)));
                    intent.putExtra("type111", getOrderType());
                    startActivityForResult(intent, REQUEST_CODE_EDIT_SKU);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int viewType) {

            }
        });

        // A positive layout id replaces whatever the custom container holds, and initCustomView
        // runs afterwards either way so subclasses can bind their views.
        if (getCustomLayout() > 0) {
            ViewGroup llCustomLayout = findView(R.id.fl_main_customer_layout);
            llCustomLayout.removeAllViews();
            LayoutInflater.from(this).inflate(getCustomLayout(), llCustomLayout);
        }
        initCustomView();
        // Only an inventory launch with a positive goods id, or a draft launch with a positive
        // sheet id, loads data at start. The replies come back through updateGoodsList or
        // updateOrderDraft.
        if (mOperationType == TYPE_FROM_INVENTORY && mGoodsId > 0) {
            mGoodsSelectorPresenter.getGoodsById(mGoodsId, getOrderType(), -1L);
        } else if (mOperationType == TYPE_FROM_DRAFT && mOrderSheetId > 0) {
            mGoodsSelectorPresenter.getOrderDraftDetail(getApplicationContext(), mOrderSheetId);
        }
    }


    /**
     * Hook that subclasses override to show the draft button; by default it stays invisible.
     */
    protected boolean showSaveDraftButton() {
        return false;
    }

    /**
     * Called from initView before any view is bound, so subclasses can create their own OrderBean
     * subtype.
     */
    protected void initOrderBean() {
        mOrderBean = new OrderBean();
    }

    /**
     * Must fill mOrderBean from the screen and return whether it may proceed. A false return stops
     * both generating the order and saving the draft.
     */
    abstract boolean updateOrderBean();

    abstract void saveDraft();

    protected void generateOrder() {
        // Order types outside the listed ones fall back to the billing confirm screen. Types 3 and
        // 5 go to different confirm screens even though they share a title.
        Class activity = BillingConfirmActivity.class;
        if (getOrderType() == 0) {
            activity = BillingConfirmActivity.class;
        } else if (getOrderType() == 1) {
            activity = CheckInConfirmActivity.class;
        } else if (getOrderType() == 3) {
            activity = GoodsReturnConfirmActivity.class;
        } else if (getOrderType() == 5) {
            activity = BillingGoodsReturnConfirmActivity.class;
        } else if (getOrderType() == 2) {
            activity = RefundConfirmActivity.class;
        } else if (getOrderType() == 4) {
            activity = LossConfirmActivity.class;
        } else if (getOrderType() == 6) {
            activity = AllocationConfirmActivity.class;
        }
        Intent intent = new Intent(OrderMainActivity.this, activity);
        // The confirm screen gets the whole order as JSON plus the order type, so mOrderBean must
        // already hold the current totals (updateOrderBean runs before this).
        intent.putExtra("content11", JsonUtil.toJson(mOrderBean));
        intent.putExtra("type111", getOrderType());
        startActivityForFinishPrevious(intent);
    }

    /**
     * Pushes the current list reference to the adapter. Call it after every replacement of
     * mSelectedGoodsList, or the adapter keeps the old list.
     */
    protected void notifyDataChanged() {
        mOrderMainListAdapter.notifyDataChanged(mSelectedGoodsList);
    }

    abstract int getCustomLayout();

    abstract void initCustomView();

    abstract OrderMainListAdapter getListAdapter();

    protected void clearLastPrice() {
    }

    /**
     * Hook run at the end of each successful scan handling. It is empty here.
     */
    protected void getLastPrice() {
    }

    /**
     * Runs before the order type is added, letting subclasses put extra data on the goods selector
     * intent.
     */
    protected void setCustomIntent(Intent intent) {
    }

    /**
     * Static, so its value is shared by all instances of every subclass. -1 means no SKU editor is
     * open.
     */
    public static int listPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_GOODS) {
            // A missing result intent, or one whose "result" is not "success" (case ignored),
            // leaves the cart unchanged.
            if (data == null || !"success".equalsIgnoreCase(data.getStringExtra("result"))) {
            } else {
                List<GoodsSelectorItemBean> goodsSelectorItemBeen = JsonUtil.fromJsonList(data.getStringExtra("content11"), GoodsSelectorItemBean[].class);
                LogUtil.e("alinmi", "onActivityResult json = " + data.getStringExtra("content11"));
                if (goodsSelectorItemBeen != null) {
                    int goodsSize = goodsSelectorItemBeen.size();
                    GoodsSelectorItemBean bean;
                    List<SkuBean> skuBeanList;
                    SkuBean skuBean;
                    double quantity;
                    for (int i = 0; i < goodsSize; i++) {
                        bean = goodsSelectorItemBeen.get(i);
                        if (bean != null) {
                            skuBeanList = bean.getSkuBeanList();
                            if (skuBeanList != null && skuBeanList.size() > 0) {
                                // The loop walks backwards so that removing a SKU does not shift
                                // the indexes still to be visited. Goods left with no SKUs stay in
                                // the list.
                                for (int j = skuBeanList.size() - 1; j >= 0; j--) {
                                    skuBean = skuBeanList.get(j);
                                    quantity = OrderUtil.getSkuTotalActualSaleUnitQuantity(skuBean, getOrderType());
                                    if (quantity <= 0) {
                                        skuBeanList.remove(j);
                                    }
                                }
                            }
                        }
                    }
                    // The selector's list replaces the cart whole, since the selector was started
                    // with the current cart.
                    mSelectedGoodsList = goodsSelectorItemBeen;
                    notifyDataChanged();
                }
                // Totals are recomputed even when the returned JSON could not be parsed into a
                // list.
                updateGoodsTotalQuantity();
            }
        } else if (requestCode == REQUEST_CODE_EDIT_SKU) {
            if (data == null || !"success".equalsIgnoreCase(data.getStringExtra("result"))) {
            } else {
                OrderMainListAdapter.ItemBean itemBean = JsonUtil.fromJson(data.getStringExtra("content11"),
                        OrderMainListAdapter.ItemBean.class);
                if (itemBean != null) {
                    // Only "delete" and "edit" change anything; any other type leaves the adapter
                    // untouched.
                    String type = data.getStringExtra("type");
                    if ("delete".equalsIgnoreCase(type)) {
                        mOrderMainListAdapter.delete(itemBean);
                        updateGoodsTotalQuantity();
                    } else if ("edit".equalsIgnoreCase(type)) {
                        mOrderMainListAdapter.edit(itemBean);
                        updateGoodsTotalQuantity();
                    }
                }
            }
            // Reset on every return from the editor, whatever its result, so that item clicks work
            // again.
            listPosition = -1;
        }
    }

    /**
     * Recomputes the totals from mSelectedGoodsList and writes them into mOrderBean and the
     * quantity view. The price text view is not written here.
     */
    protected void updateGoodsTotalQuantity() {
        double totalPrice = 0;
        long totalDiscardODdmentPrice = 0;
        GoodsSelectorItemBean itemBean;
        if (mSelectedGoodsList != null) {
            int itemCount = mSelectedGoodsList.size();
            for (int i = 0; i < itemCount; i++) {
                itemBean = mSelectedGoodsList.get(i);
                // The goods totals are summed as doubles, while the discard-oddment totals are
                // summed as longs. A null list gives zero for both.
                totalPrice += OrderUtil.getGoodsTotalSaleMasterPrice(itemBean, getOrderType());
                totalDiscardODdmentPrice += OrderUtil.getGoodsTotalSaleMasterDiscardOddmentPrice(itemBean, getOrderType());
            }
        }
        LogUtil.e("ssd test ******** total price: " + totalPrice);
        // getDetailQuantity returns two numbers, and both are written into the part-coloured
        // quantity text.
        double[] quantity = OrderUtil.getDetailQuantity(mSelectedGoodsList, getOrderType());
        OrderUtil.setPartColorTextViewValue(mTotalQuantity, quantity[0], quantity[1]);
        mOrderBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(totalPrice));
        mOrderBean.setDiscardOddmentPrice(totalDiscardODdmentPrice);

        // With the discard-oddment option on, the actual price is the rounded-down long total,
        // otherwise the two-decimal total. For example, goods totals of 10.254 and 5.1 give a
        // total price of 15.35 after doubleFormat2, and the actual price then depends on the flag.
        mOrderBean.setActualPrice((mOrderBean.isDiscardOddment() ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice()));
    }

    /**
     * Receives scan events on the main thread through the event bus (enabled by usingEventBus).
     * Scans are ignored while this activity is not in front or while either selector dialog is
     * open.
     */
    public void onEventMainThread(ScanEventNewNew event) {
        boolean isSkuDialogShowing = mSkuSelectorDialog != null && mSkuSelectorDialog.isShowing();
        boolean isWarehouseDialogShowing = mWarehouseSelectorDialog != null && mWarehouseSelectorDialog.isShowing();
        boolean isTopActivity = ContextUtil.isForeground(this);
        LogUtil.e("alinmi", "onEventMainThread isForeground = " + isTopActivity);

        if (isTopActivity && !isSkuDialogShowing && !isWarehouseDialogShowing && event != null
                && event instanceof ScanEventNewNew) {
            String barcode = event.getEventData();
            if (barcode == null) {
                // A null barcode becomes empty, so mTempBarcode is never null for the equals
                // checks in handleUIforScan and getSelectedSku.
                barcode = "";
            }
            mTempBarcode = barcode;
            LogUtil.e("alinmi", "barcode = " + mTempBarcode);
            // Setting the type to TYPE_FROM_SCANNING makes handleUIforScan try to match the
            // scanned code to a single SKU, even on a screen launched from inventory.
            mOperationType = 0;
            getGoodsByBarcode(mTempBarcode);
        }
    }

    private String mTempBarcode = "";

    /**
     * Only billing (type 0) passes true as the third argument. Types 2 and 5 start no lookup, and
     * type 6 goes to the allocation hook.
     */
    protected void getGoodsByBarcode(String barcode) {
        if (getOrderType() == 0) {
            mGoodsSelectorPresenter.getGoodsByBarCode(barcode, getOrderType(), true, -1L);
        } else if (getOrderType() == 1) {
            mGoodsSelectorPresenter.getGoodsByBarCode(barcode, getOrderType(), false, -1L);
        } else if (getOrderType() == 3) {
            mGoodsSelectorPresenter.getGoodsByBarCode(barcode, getOrderType(), false, -1L);
        } else if (getOrderType() == 4) {
            mGoodsSelectorPresenter.getGoodsByBarCode(barcode, getOrderType(), false, -1L);
        } else if (getOrderType() == 6) {
            getGoodsByBarCodeByAllocation(barcode);
        }
    }

    /**
     * Empty hook for allocation orders; a subclass must override it for scanning to do anything on
     * type 6.
     */
    protected void getGoodsByBarCodeByAllocation(String barCode) {

    }

    @Override
    public OrderGoodListInfo getOrderGoodsListInfo() {
        return mOrderGoodListInfo;
    }

    @Override
    public void scanNofoundGoods() {
        if (PermissionControlUtil.isGoodsManagementPermissionOwned(getApplicationContext())) {
            showConfirmDialog(R.string.ws_scan_no_goods, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClosed() {
                    Intent intent = new Intent(OrderMainActivity.this, GoodsAddActivity.class);
                    intent.putExtra("result", mTempBarcode);
                    startActivity(intent);
                }

                @Override
                public void onCanceled() {
                }
            });
        } else {
            showToastShort(R.string.ws_no_goods_exist);
        }
    }

    @Override
    public void scanGoodsSuccess(String key, ArrayList<GoodsSelectorItemBean> result) {
        // An empty or null result is handled like scanNofoundGoods.
        if (result == null || result.size() == 0) {
            if (PermissionControlUtil.isGoodsManagementPermissionOwned(getApplicationContext())) {
                showConfirmDialog(R.string.ws_scan_no_goods, new ConfirmDialog.OnCloseListener() {
                    @Override
                    public void onClosed() {
                        Intent intent = new Intent(OrderMainActivity.this, GoodsAddActivity.class);
                        intent.putExtra("result", mTempBarcode);
                        startActivity(intent);
                    }

                    @Override
                    public void onCanceled() {
                    }
                });
            } else {
                showToastShort(R.string.ws_no_goods_exist);
            }
            return;
        }
        // Only a single match is handled. More than one match does nothing.
        if (result.size() == 1) {
            handleScanResult(result.get(0));
        }
    }

    protected void handleScanResult(GoodsSelectorItemBean result) {
        // Goods whose isStocked is false are rejected with a toast instead of being added.
        if (!result.isStocked()) {
            showToastShort(R.string.ws_scan_good_off);
        } else {
            ArrayList<GoodsSelectorItemBean> listResult = new ArrayList<>();
            listResult.add(result);
            handleUIforScan(listResult);
        }
    }

    /**
     * Shared by scans and by goods loaded by id. It takes only the first element and adds it to
     * the cart, either straight away or through the SKU or warehouse dialog.
     */
    protected void handleUIforScan(ArrayList<GoodsSelectorItemBean> result) {
        // On check-in orders (type 1), a user without stock-price permission gets each SKU's
        // master-unit stock price zeroed before the goods go any further.
        if (getOrderType() == 1 && !PermissionControlUtil.isViewStockPricePermissionOwned(getApplicationContext())) {
            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    GoodsSelectorItemBean bean = result.get(i);
                    if (bean != null && bean.getSkuBeanList() != null) {
                        for (int j = 0; j < bean.getSkuBeanList().size(); j++) {
                            SkuBean skuBean = bean.getSkuBeanList().get(j);
                            if (skuBean != null && skuBean.getMasterUnit() != null) {
                                skuBean.getMasterUnit().setActualStockPrice(0);
                            }
                        }
                    }
                }
            }
        }

        // A null or empty list, or a null first element, ends here with a toast, so getLastPrice
        // is not called.
        if (result == null || result.size() == 0 || result.get(0) == null) {
            showToastShort(R.string.ws_no_goods_or_inventory);
            return;
        }
        final GoodsSelectorItemBean goodsSelectorItemBean = result.get(0);
        if (mSelectedGoodsList == null) {
            mSelectedGoodsList = new ArrayList<>();
        }
        // When the goods is already in the cart, its quantities and prices are copied onto the
        // fresh bean, so the increment below builds on them. For example, a SKU already at 2
        // becomes 3.
        int selectedSize = mSelectedGoodsList.size();
        for (int i = 0; i < selectedSize; i++) {
            if (mSelectedGoodsList.get(i).getId() == goodsSelectorItemBean.getId()) {
                goodsSelectorItemBean.copyQuantityPrice(mSelectedGoodsList.get(i), getOrderType());
                break;
            }
        }

        // Goods without SKUs have one SKU entry, and that entry is used directly. In a single
        // warehouse it is incremented, added and then offered for editing; with several warehouses
        // the warehouse dialog picks the quantity and its callback adds the goods.
        if (!goodsSelectorItemBean.isContainSku()) {
            if (!OrderUtil.isGoodsMultiWarehouse(goodsSelectorItemBean, getOrderType())) {
                updateSkuQuantity(goodsSelectorItemBean.getSkuBeanList().get(0));
                addSelectedData(goodsSelectorItemBean);
                showEditPriceQuantityDialog(goodsSelectorItemBean.getSkuBeanList().get(0));
            } else {
                showWarehouseSelectorDialog(new SimpleGoodsBean(goodsSelectorItemBean.getId(),
                        goodsSelectorItemBean.getName(), goodsSelectorItemBean.getPicturePath()),
                        goodsSelectorItemBean.getSkuBeanList().get(0), new WarehouseSelectorDialog.OnClickListener() {

                            @Override
                            public void getItemBean(GoodsItemBean itemBean) {
                                addSelectedData(goodsSelectorItemBean);
                            }
                        });
            }
        } else {
            if (!OrderUtil.isGoodsMultiWarehouse(goodsSelectorItemBean, getOrderType())) {
                // A code that equals the goods-level barcode or goods number, or a launch from
                // inventory, cannot pick one SKU, so the SKU dialog is shown. Any other code is
                // matched against each SKU.
                if (mOperationType != TYPE_FROM_INVENTORY
                        && !mTempBarcode.equals(goodsSelectorItemBean.getBarcode())
                        && !mTempBarcode.equals(goodsSelectorItemBean.getGoodsNumber())) {
                    SkuBean skuBean = getSelectedSku(goodsSelectorItemBean, mTempBarcode);
                    // No SKU carries the scanned code, so the same off-shelf toast as for
                    // unstocked goods is shown.
                    if (skuBean != null) {
                        updateSkuQuantity(skuBean);
                        addSelectedData(goodsSelectorItemBean);
                        showEditPriceQuantityDialog(skuBean);
                    } else {
                        showToastShort(R.string.ws_scan_good_off);
                    }
                } else {
                    showSkuSelectorDialog(goodsSelectorItemBean, new SkuSelectorDialog.OnClickListener() {

                        @Override
                        public void getItemBean(GoodsSelectorItemBean itemBean) {
                            // The callback adds the outer goodsSelectorItemBean, not the itemBean
                            // it receives, so the dialog is expected to have changed that bean's
                            // SKUs.
                            addSelectedData(goodsSelectorItemBean);
                        }
                    });
                }
            } else {
                // Same SKU resolution as the single-warehouse branch, but a matched SKU goes to
                // the warehouse dialog instead of being incremented here.
                if (mOperationType != TYPE_FROM_INVENTORY
                        && !mTempBarcode.equals(goodsSelectorItemBean.getBarcode())
                        && !mTempBarcode.equals(goodsSelectorItemBean.getGoodsNumber())) {
                    SkuBean skuBean = getSelectedSku(goodsSelectorItemBean, mTempBarcode);
                    if (skuBean != null) {
                        showWarehouseSelectorDialog(new SimpleGoodsBean(goodsSelectorItemBean.getId(),
                                        goodsSelectorItemBean.getName(), goodsSelectorItemBean.getPicturePath()), skuBean,
                                new WarehouseSelectorDialog.OnClickListener() {
                                    @Override
                                    public void getItemBean(GoodsItemBean itemBean) {
                                        addSelectedData(goodsSelectorItemBean);
                                    }
                                });
                    } else {
                        showToastShort(R.string.ws_scan_good_off);
                    }
                } else {
                    showSkuSelectorDialog(goodsSelectorItemBean, new SkuSelectorDialog.OnClickListener() {

                        @Override
                        public void getItemBean(GoodsSelectorItemBean itemBean) {
                            addSelectedData(goodsSelectorItemBean);
                        }
                    });
                }
            }
        }
        // Runs after every non-empty result, including those still waiting on a dialog, so the
        // subclass's last-price lookup may run before the goods is in the cart.
        getLastPrice();
    }

    @Override
    public void updateGoodsList(String key, ArrayList<GoodsSelectorItemBean> result) {
        LogUtil.e("alinmi", "type = " + key + " , result = " + JsonUtil.toJson(result));
        handleUIforScan(result);
    }

    /**
     * Empty hook that subclasses can use to let the user adjust the SKU that was just incremented.
     */
    protected void showEditPriceQuantityDialog(SkuBean skuBean) {

    }

    SkuSelectorDialog mSkuSelectorDialog;

    WarehouseSelectorDialog mWarehouseSelectorDialog;

    /**
     * Returns the first SKU whose barcode or goods number equals the given code, or null when none
     * matches or the SKU list is null. The argument must not be null.
     */
    private SkuBean getSelectedSku(GoodsSelectorItemBean goodsSelectorItemBean, String barcodeOrGoodsNo) {
        SkuBean skuBean = null;
        List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
        if (skuBeanList != null) {
            int position = -1;
            int beanCount = skuBeanList.size();
            for (int i = 0; i < beanCount; i++) {
                skuBean = skuBeanList.get(i);
                if (skuBean != null
                        && (barcodeOrGoodsNo.equals(skuBean.getBarcode())
                        || barcodeOrGoodsNo.equals(skuBean.getGoodsNumber()))) {
                    position = i;
                    break;
                }
            }
            LogUtil.e("alinmi",
                    "getSelectedSku position = " + position + " , skuBeanList.size() = " + skuBeanList.size());
            if (position != -1) {
                skuBean = skuBeanList.get(position);
            } else {
                skuBean = null;
            }
        }
        return skuBean;
    }

    /**
     * Adds one unit to the SKU and writes the result through OrderUtil for a single warehouse. For
     * billing and type 3 the base is the sale-unit actual quantity; for other types it is the
     * master quantity.
     */
    private void updateSkuQuantity(SkuBean skuBean) {
        if (skuBean != null) {
            double atcualQuantity = skuBean.getTotalMasterQuantity();
            if (getOrderType() == 0 || getOrderType() == 3) {
                atcualQuantity = skuBean.getTotalActualSaleUnitActualQuantity();
            }
            LogUtil.e("alinmi", "atcualQuantity = " + atcualQuantity);
            if (OrderUtil.isShowStock(getOrderType())) {
                if (getOrderType() == 0) {
                    // The SKU is not incremented when stock is below the current quantity plus
                    // one. For example, stock 5 with 5 already selected gives 5 < 6: a toast is
                    // shown and the quantity stays 5. Types without stock display always add one.
                    if (OrderUtil.getSkuTotalActualSaleUnitStockQuantity(skuBean, getOrderType()) < (skuBean.getTotalActualSaleUnitActualQuantity() + 1)) {
                        showToastShort("已达到最大库存");
                    } else {
                        atcualQuantity++;
                    }
                } else {
                    if (OrderUtil.getSkuTotalActualSaleUnitStockQuantity(skuBean, getOrderType()) < (skuBean.getTotalMasterQuantity() + 1)) {
                        showToastShort("已达到最大库存");
                    } else {
                        atcualQuantity++;
                    }
                }
            } else {
                atcualQuantity++;
            }
            // The value is written back even when it did not change, so the stored quantity always
            // matches the base chosen above.
            OrderUtil.setSingleWarehoueActualSaleUnitQuantity(skuBean, getOrderType(), atcualQuantity);
        }
    }

    /**
     * Drops SKUs with no quantity, then inserts or replaces the goods by id and refreshes the list
     * and totals. The removal loop runs backwards so that indexes stay valid.
     */
    private void addSelectedData(GoodsSelectorItemBean goodsSelectorItemBean) {

        if (goodsSelectorItemBean != null && goodsSelectorItemBean.getSkuBeanList() != null) {
            List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
            SkuBean skuBean;
            for (int i = skuBeanList.size() - 1; i >= 0; i--) {
                skuBean = skuBeanList.get(i);
                if (getOrderType() == 0 || getOrderType() == 3) {
                    if (skuBean == null || skuBean.getTotalActualSaleUnitActualQuantity() <= 0) {
                        skuBeanList.remove(i);
                    }
                } else {
                    if (skuBean == null || skuBean.getTotalMasterQuantity() <= 0) {
                        skuBeanList.remove(i);
                    }
                }
            }
        }

        // When every SKU was removed nothing changes, so an existing cart entry for the same goods
        // keeps its earlier SKUs.
        if (goodsSelectorItemBean != null && goodsSelectorItemBean.getSkuBeanList() != null
                && goodsSelectorItemBean.getSkuBeanList().size() >= 1) {
            int position = -1;
            int selectedSize = mSelectedGoodsList.size();
            for (int i = 0; i < selectedSize; i++) {
                if (goodsSelectorItemBean.getId() == mSelectedGoodsList.get(i).getId()) {
                    position = i;
                    break;
                }
            }
            LogUtil.e("alinmi", "addSelectedData position = " + position);
            // Goods new to the cart are appended, while existing ones are replaced in place so
            // that list order stays stable.
            if (position == -1) {
                mSelectedGoodsList.add(goodsSelectorItemBean);
            } else {
                mSelectedGoodsList.set(position, goodsSelectorItemBean);
            }
            notifyDataChanged();

            updateGoodsTotalQuantity();
        }
    }

    private void initSkuSelectorDialog() {
        // Created on first use and then reused, so the order type is read only at creation.
        if (mSkuSelectorDialog == null) {
            mSkuSelectorDialog = new SkuSelectorDialog(this, getOrderType());
        }
    }

    private void showSkuSelectorDialog(final GoodsSelectorItemBean goodsSelectorItemBean,
                                       SkuSelectorDialog.OnClickListener listener) {
        initSkuSelectorDialog();
        if (mSkuSelectorDialog != null) {
            mSkuSelectorDialog.show(goodsSelectorItemBean, listener);
        }
    }

    private void initWarehouseSelectorDialog() {
        if (mWarehouseSelectorDialog == null) {
            mWarehouseSelectorDialog = new WarehouseSelectorDialog(this, getOrderType());
        }
    }

    /**
     * The skuBean argument is passed to the dialog as-is. The listener decides whether the goods
     * is added.
     */
    private void showWarehouseSelectorDialog(SimpleGoodsBean simpleGoodsBean, final SkuBean skuBean,
                                             WarehouseSelectorDialog.OnClickListener listener) {
        initWarehouseSelectorDialog();
        if (mWarehouseSelectorDialog != null) {
            mWarehouseSelectorDialog.show(simpleGoodsBean, skuBean, listener);
        }
    }

    @Override
    public void updateOrderDraft(OrderBean orderBean) {
        // The draft replaces both the order and the cart list. The adapter and totals are then
        // refreshed, and subclasses restore their custom views through updateCustomView.
        mOrderBean = orderBean;
        mSelectedGoodsList = mOrderBean.getGoodsSelectorItemBeanList();
        LogUtil.e("alinmi", "orderBean = " + orderBean);
        notifyDataChanged();
        updateGoodsTotalQuantity();
        updateCustomView();
    }

    protected void updateCustomView() {
    }

    private void toGoodsSelectorActivity() {
        // The current cart goes to the selector as JSON, and its returned list later replaces the
        // cart in onActivityResult.
        Intent intent = new Intent(OrderMainActivity.this, GoodsSelectorActivity.class);
        intent.putExtra("content11", JsonUtil.toJson(mSelectedGoodsList));
        setCustomIntent(intent);
        intent.putExtra("type111", getOrderType());
        startActivityForResult(intent, REQUEST_CODE_SELECT_GOODS);
    }

    @Override
    protected boolean usingEventBus() {
        return true;
    }

    /**
     * Request codes for startActivityForResult. Only the goods-selector and SKU-edit codes are
     * handled in this class.
     */
    public static final int REQUEST_CODE_SELECT_CUSTOMER = 1001;
    public static final int REQUEST_CODE_SELECT_GOODS = 1002;
    public static final int REQUEST_CODE_EDIT_SKU = 1003;
    public static final int REQUEST_CODE_SELECT_SUPPLIER = 1004;
    public static final int REQUEST_CODE_SELECT_CHECKOUT_WAREHOUSE = 1005;
    public static final int REQUEST_CODE_SELECT_CHECKIN_WAREHOUSE = 1006;
    /**
     * Values of mOperationType. Scanning resets it to TYPE_FROM_SCANNING.
     */
    public static final int TYPE_FROM_SCANNING = 0;
    public static final int TYPE_FROM_INVENTORY = 1;
    public static final int TYPE_FROM_DRAFT = 2;
    public static final int TYPE_FROM_CONTACTS = 3;
    public static final int TYPE_FROM_BILLING_LIST = 4;
}
