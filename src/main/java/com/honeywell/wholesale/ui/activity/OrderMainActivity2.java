/*
 * Base screen for building an order: it keeps a cart of goods entries in mSelectedGoodsList, shows
 * them through a subclass-supplied adapter, and keeps quantity and price totals in mOrderBean.
 * Entries arrive from the goods selector screen, from presenter callbacks that load a draft or an
 * earlier order, and from barcode scans delivered on the event bus, which pass through SKU,
 * warehouse, batch or edit dialogs before being merged into the cart. Subclasses supply the order
 * type, warehouse, customer, adapter, custom layout and the updateOrderBean and saveDraft steps,
 * and getOrderType() picks titles, dialogs, stock checks and the confirm screen. Each change to
 * the cart is followed by notifyDataChanged() and updateGoodsTotalQuantity() so the list and the
 * totals stay in step.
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
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsSelectorContract02;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.BeanConstance;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.event.BaseScanEventsNew;
import com.honeywell.wholesale.event.ScanEventNewNew;
import com.honeywell.wholesale.presenter.GoodsSelectorPresenter02;
import com.honeywell.wholesale.scanner.ScanerRespManager;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter2;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.EmptyView;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.honeywell.wholesale.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class OrderMainActivity2 extends WholesaleTitleBarActivity implements GoodsSelectorContract02.IGoodsSelectorView {
    /**
     * Request codes for screens started for a result; onActivityResult here handles only
     * REQUEST_CODE_SELECT_GOODS and REQUEST_CODE_EDIT_SKU from this group, and the rest are left
     * to subclasses.
     */
    public static final int REQUEST_CODE_SELECT_CUSTOMER = 1001;
    public static final int REQUEST_CODE_SELECT_GOODS = 1002;
    public static final int REQUEST_CODE_EDIT_SKU = 1003;
    public static final int REQUEST_CODE_SELECT_SUPPLIER = 1004;
    public static final int REQUEST_CODE_SELECT_CHECKOUT_WAREHOUSE = 1005;
    public static final int REQUEST_CODE_SELECT_CHECKIN_WAREHOUSE = 1006;

    /**
     * Values of the "type" intent extra, stored in mOperationType; they decide which id extra is
     * read in initIntentValue and which data initView loads.
     */
    public static final int TYPE_FROM_SCANNING = 0;
    public static final int TYPE_FROM_INVENTORY = 1;

    public static final int TYPE_FROM_DRAFT = 2;
    public static final int TYPE_FROM_CONTACTS = 3;
    public static final int TYPE_FROM_ORDER_LIST = 4;
    public static final int TYPE_FROM_MORE_ORDER = 5;


    /**
     * Codes for the scan follow-up dialogs; all four results are merged by the same branch of
     * onActivityResult through updateListItemAfterScan.
     */
    static final int REQUEST_CODE_SELECT_SKU = 13;
    static final int REQUEST_CODE_SELECT_WAREHOUSE = 14;
    static final int REQUEST_CODE_EDIT_CHECK_IN_BATCH = 15;
    static final int REQUEST_CODE_SELECT_BATCH = 16;

    OrderMainListAdapter2 mOrderMainListAdapter;
    /**
     * The cart shown in the list; splitData, the scan handlers and updateOrderDraft append to it,
     * and after updateOrderDraft the same list object is also held by mOrderBean.
     */
    List<GoodsSelectorItemBean> mSelectedGoodsList = new ArrayList<>();

    TextView mTotalPrice;
    View mTotalPriceGroup;
    PartColorTextView mTotalQuantity;
    Button mBtnGenerateOrder;
    Button mBtnSaveDraft;

    protected int mOperationType;
    protected long mOrderSheetId;
    protected long mContactId;
    protected String mContactName;
    /**
     * Adapter position of the item whose edit dialog is open, or -1; it blocks a second open of
     * the same item until the REQUEST_CODE_EDIT_SKU result resets it.
     */
    int listPosition = -1;
    private long mGoodsId;
    private String orderSheetName;

    protected GoodsSelectorPresenter02 mGoodsSelectorPresenter;
    public OrderBean mOrderBean;

    EmptyRecyclerView mRecyclerViewShoppingCartList;
    LinearLayoutManager mLinearLayoutManager;
    EmptyView mEmptyView;

    public long mOrderSaleId;
    private String titleName;

    /**
     * Last scanned code, kept so handleScanResult2 can compare it with the goods barcode and
     * number, and so the add-goods screen can be prefilled with it.
     */
    private String mTempBarcode = "";
    @Override
    protected void initLeftIcon(ImageView leftIcon) {
        leftIcon.setImageResource(R.mipmap.ws_indicator_arrow_left);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving with goods in the cart needs a confirmation; finish() runs only when the
                // dialog reports closed, and cancel keeps the screen open.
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
        // Same confirmation as the title bar arrow, so both ways out guard a non-empty cart.
        if (mSelectedGoodsList != null && mSelectedGoodsList.size() > 0) {
            showConfirmDialog(R.string.ws_order_finish_tip, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClosed() {
                    OrderMainActivity2.super.onBackPressed();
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
        // A missing "type" extra gives 0, which is TYPE_FROM_SCANNING, so no id is read and
        // initView loads nothing.
        mOperationType = getIntent().getIntExtra("type", 0);
        if (mOperationType != TYPE_FROM_SCANNING) {
            // The "id111" extra is read into a different field per source: goods id for inventory,
            // sheet id for draft and more-order, sale id for order list.
            if (mOperationType == TYPE_FROM_CONTACTS){
                mContactId = getIntent().getLongExtra("contact_id", -1);
                mContactName = getIntent().getStringExtra("contact_name");
            } else if (mOperationType==TYPE_FROM_INVENTORY){
                mGoodsId = getIntent().getLongExtra("id111", -1);
            } else if (mOperationType == TYPE_FROM_DRAFT){
                mOrderSheetId  = getIntent().getLongExtra("id111", -1);
            }else if(mOperationType == TYPE_FROM_ORDER_LIST){
                mOrderSaleId = getIntent().getLongExtra("id111", -1);
            }else if(mOperationType == TYPE_FROM_MORE_ORDER){
                mOrderSheetId  = getIntent().getLongExtra("id111", -1);
            }
        }
    }

    @Override
    protected void initTitle(TextView centerText) {
        super.initTitle(centerText);
        // Order types not matched below leave the title empty and orderSheetName unchanged, so the
        // generate button text in initView may then append nothing usable.
        titleName ="";
        // Types 3 and 5 share the sale return strings; orderSheetName is later appended to the
        // generate button label.
        switch (getOrderType()){
            case 0:
                titleName = getString(R.string.ws_title_sale);
                orderSheetName = getString(R.string.ws_title_sale_sheet);
                break;
            case 1:
                titleName = getString(R.string.ws_title_checkin);
                orderSheetName = getString(R.string.ws_title_checkin_sheet);
                break;
            case 3:
            case 5:
                titleName = getString(R.string.ws_title_sale_goods_return);
                orderSheetName = getString(R.string.ws_title_sale_goods_return_sheet);
                break;
            case 4:
                titleName = getString(R.string.ws_title_loss);
                orderSheetName = getString(R.string.ws_title_loss_sheet);
                break;
            case 6:
                titleName = getString(R.string.ws_title_allocation);
                orderSheetName = getString(R.string.ws_title_allocation_sheet);
                break;
            case 11:
                titleName = getString(R.string.ws_title_sale_pre);
                orderSheetName = getString(R.string.ws_title_sale_pre_sheet);
                break;
            case 12:
                titleName = getString(R.string.ws_title_checkin_pre);
                orderSheetName = getString(R.string.ws_title_checkin_pre_sheet);
                break;
            case 13:
                titleName = getString(R.string.ws_title_check_in_goods_return);
                orderSheetName = getString(R.string.ws_title_check_in_goods_return_sheet);
                break;
            case 14:
                titleName = getString(R.string.ws_title_stocktaking);
                orderSheetName = getString(R.string.ws_title_stocktaking_sheet);
                break;
        }
        centerText.setText(titleName);
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        rightText.setText(R.string.ws_add_goods);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the goods selector; its result comes back under REQUEST_CODE_SELECT_GOODS.
                toGoodsSelectorActivity();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_main;
    }

    @Override
    protected void initView() {
        super.initView();

        // The presenter and the order bean are created before any view, since later steps in this
        // method and the presenter callbacks read them.
        mGoodsSelectorPresenter = new GoodsSelectorPresenter02(this);
        initOrderBean();

        mBtnGenerateOrder = findView(R.id.btn_confirm);
        mBtnGenerateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkGoodsList also runs updateOrderBean, so the bean is only sent to the
                // confirm screen after it has been refreshed and accepted.
                if (checkGoodsList()) {
                    generateOrder();
                }
            }
        });
        // Under a Simplified Chinese locale the label is the generate string plus orderSheetName,
        // set by initTitle; other locales show the generate string alone.
        if (getResources().getConfiguration().locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            mBtnGenerateOrder.setText(getString(R.string.ws_generate)+orderSheetName);
        } else {
            mBtnGenerateOrder.setText(getString(R.string.ws_generate));
        }
        mBtnSaveDraft = findViewById(R.id.btn_draft);
        // OnClickEvent is given BeanConstance.CLICK_DELAY_TIME_MIL and the work is in singleClick,
        // so draft saving goes through that delayed-click listener rather than a plain one.
        mBtnSaveDraft.setOnClickListener(new OnClickEvent(BeanConstance.CLICK_DELAY_TIME_MIL) {
            @Override
            public void singleClick(View v) {
                if (checkGoodsList()) {
                    saveDraft();
                }
            }
        });
        // INVISIBLE rather than GONE keeps the button's space in the layout when subclasses return
        // false.
        mBtnSaveDraft.setVisibility(showSaveDraftButton() ? View.VISIBLE : View.INVISIBLE);
        mTotalQuantity = findView(R.id.tv_total_quantity);
        // Totals start at zero quantities until updateGoodsTotalQuantity runs.
        OrderUtil.setPartColorTextViewValue(mTotalQuantity, 0, 0);
        mTotalPrice = findView(R.id.tv_total_price);
        mTotalPriceGroup = findView(R.id.ll_total_price);
        // Order types for which OrderUtil.needHidePrice is true hide both the price text and its
        // group.
        mTotalPrice.setVisibility(OrderUtil.needHidePrice(getOrderType()) ? View.GONE : View.VISIBLE);
        mTotalPriceGroup.setVisibility(OrderUtil.needHidePrice(getOrderType()) ? View.GONE : View.VISIBLE);

        mRecyclerViewShoppingCartList = findView(R.id.rv_shopping_cart_list);
        // The empty view is shown by the recycler while the cart has no rows and, like the title
        // bar action, opens the goods selector when tapped.
        mEmptyView = (EmptyView) LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mEmptyView.setText(R.string.ws_no_goods);
        mEmptyView.setImageResource(R.mipmap.ws_icon_shopping_cart);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGoodsSelectorActivity();
            }
        });
        mRecyclerViewShoppingCartList.setEmptyView(mEmptyView);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerViewShoppingCartList.setLayoutManager(mLinearLayoutManager);
        // The adapter comes from the subclass and must exist before the click listener below is
        // attached.
        mOrderMainListAdapter = getListAdapter();
        mRecyclerViewShoppingCartList.setAdapter(mOrderMainListAdapter);
        mOrderMainListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int operationType) {
                // Ignores a repeated tap on the item whose edit dialog is already open;
                // listPosition is cleared when that dialog returns.
                if (listPosition == position){
                    return;
                }

                // 2 is the edit operation
                if (operationType == 2) {
                    listPosition = position;
                    onItemClicked(view, position, operationType);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int operationType) {

            }
        });
        // A positive layout id from getCustomLayout replaces the contents of
        // fl_main_customer_layout before initCustomView runs, so subclasses can find their views
        // there.
        if (getCustomLayout() > 0) {
            final ViewGroup customViewParent = findView(R.id.fl_main_customer_layout);
            customViewParent.removeAllViews();
            LayoutInflater.from(this).inflate(getCustomLayout(), customViewParent);
        }

        initCustomView();

        // Data loading comes last, after the adapter and total views exist, because the presenter
        // callbacks such as updateOrderDraft fill the list and the totals.
        if (mOperationType == TYPE_FROM_INVENTORY && mGoodsId > 0) {
            mGoodsSelectorPresenter.getGoodsById(mGoodsId, getOrderType(), getWarehouseId());
        }else if(mOperationType == TYPE_FROM_DRAFT && mOrderSheetId > 0){
            // Drafts are loaded only for order types 0 and 14, and the more-order path only for
            // type 0; other types start with an empty cart.
            if(getOrderType()==0){
                mGoodsSelectorPresenter.getOrderDraftDetail(getApplicationContext(),mOrderSheetId);
            }else if(getOrderType()==14){
                mGoodsSelectorPresenter.getStockTakingDraftDetail(getApplicationContext(),mOrderSheetId);
            }
        } else if (mOperationType == TYPE_FROM_MORE_ORDER && mOrderSheetId > 0){
            if(getOrderType()==0){
                // Builds the request for the earlier sale order from the login shop id and the
                // sheet id taken from the intent.
                SaleOrderDetailInfo saleOrderDetailInfo = new SaleOrderDetailInfo();
                saleOrderDetailInfo.shopId = PreferenceUtil.getLoginShopId(getCurContext());
                saleOrderDetailInfo.saleId = mOrderSheetId;
                saleOrderDetailInfo.orderType = 0;
                mGoodsSelectorPresenter.getOrderDetailForMore(getCurContext(),saleOrderDetailInfo);
            }
        }
    }

    /**
     * Default bean; subclasses may override to prepare a bean with extra fields.
     */
    protected void initOrderBean() {
        mOrderBean = new OrderBean();
    }

    protected boolean showSaveDraftButton(){
        return false;
    }


    /**
     * Returns false with a toast when the cart is empty or any entry has zero master quantity for
     * this order type; otherwise the result of updateOrderBean decides.
     */
    protected boolean checkGoodsList() {
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
            showToastShort(R.string.ws_no_select_goods);
            return false;
        } else {
            for (int i = 0; i < mSelectedGoodsList.size(); i++) {
                if (OrderUtil.getGoodsTotalMasterQuantity(mSelectedGoodsList.get(i), getOrderType()) == 0) {
                    showToastShort(R.string.ws_quantity_not_zero);
                    return false;
                }
            }
            return updateOrderBean();
        }
    }

    abstract boolean updateOrderBean();

    protected void generateOrder() {
        // Order types not listed below fall back to SaleConfirmActivity; types 3 and 5 both go to
        // the sale return confirm screen.
        Class  targetClass=SaleConfirmActivity.class;
        if (getOrderType() == 0) {
            targetClass = SaleConfirmActivity.class;
        }else if (getOrderType() == 11){
            targetClass = SalePreConfirmActivity.class;
        }else if(getOrderType() == 1){
            targetClass = CheckInConfirmActivity2.class;
        } else if(getOrderType() == 12){
            targetClass = CheckInPreConfirmActivity.class;
        } else if(getOrderType() == 3){
            targetClass = SaleGoodsReturnConfirmActivity.class;
        }else if (getOrderType() == 5){
            targetClass = SaleGoodsReturnConfirmActivity.class;
        }else if (getOrderType() == 4){
            targetClass = LossConfirmActivity2.class;
        }else if(getOrderType()==14){
            targetClass = StocktakingConfirmActivity.class;
        } else if (getOrderType() == 6){
            targetClass = AllocationConfirmActivity2.class;
        } else if (getOrderType() == 13){
            targetClass = CheckInGoodsReturnConfirmActivity.class;
        }

        Intent intent = new Intent(this, targetClass);
        // The confirm screen receives the whole bean as JSON under "content11" and the order type
        // under "type111"; startActivityForFinishPrevious is used to open it.
        intent.putExtra("content11", JsonUtil.toJson(mOrderBean));
        intent.putExtra("type111",getOrderType());
        startActivityForFinishPrevious(intent);
    }

    protected void clearLastPrice() {
    }

    /**
     * Hands the current cart list to the adapter, which rebuilds its rows from it.
     */
    protected void notifyDataChanged() {
        LogUtil.e("alinmi", "notifyDataChanged mSelectedGoodsList = " + mSelectedGoodsList);
        mOrderMainListAdapter.notifyDataChanged(mSelectedGoodsList);
    }

    protected void getLastPrice() {
    }


    /**
     * Warehouse id sent with goods lookups by id and by barcode.
     */
    abstract long getWarehouseId();

    /**
     * Customer id sent with barcode lookups.
     */
    abstract long getCustomerId();

    /**
     * Layout id for the custom area; a value of zero or less keeps the default contents.
     */
    abstract int getCustomLayout();

    abstract OrderMainListAdapter2 getListAdapter();

    abstract void initCustomView();

    protected void updateCustomView() {

    }


    abstract void saveDraft();

    abstract int getOrderType();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The selector returns a JSON array under "content11" only when "result" is "success"; any
        // other result leaves the cart unchanged.
        if (requestCode == REQUEST_CODE_SELECT_GOODS) {
            // 添加商品页面返回
            if (data != null && "success".equalsIgnoreCase(data.getStringExtra("result"))) {
                List<GoodsSelectorItemBean> goodsSelectorItemBeanList = JsonUtil.fromJsonList(data.getStringExtra("content11"), GoodsSelectorItemBean[].class);
                LogUtil.e("alinmi", "onActivityResult json = " + data.getStringExtra("content11"));
                if (goodsSelectorItemBeanList != null) {
                    int size = goodsSelectorItemBeanList.size();
                    for (int i = 0; i < size; i++) {
                        GoodsSelectorItemBean outBean = goodsSelectorItemBeanList.get(i);
                        if (outBean != null) {
                            List<SkuBean> skuBean = outBean.getSkuBeanList();
                            if (skuBean != null && skuBean.size() > 0) {
                                // Walks the SKU list backwards so removing an SKU with zero or
                                // negative quantity does not shift the indexes still to be
                                // visited; e.g. with quantities [2, 0, 0] it removes index 2, then
                                // 1, leaving [2].
                                for (int j = skuBean.size() - 1; j >= 0; j--) {
                                    LogUtil.e("alinmi", "skuname = " + skuBean.get(j).getName() + " , quantity = " + OrderUtil.getSkuTotalActualUnitQuantity(skuBean.get(j), getOrderType()));
                                    if (OrderUtil.getSkuTotalActualUnitQuantity(skuBean.get(j), getOrderType()) <= 0) {
                                        skuBean.remove(j);
                                    }
                                }
                            }
                        }
                    }
                    // The filtered goods are split per batch and appended to the existing cart, so
                    // repeated selections add new rows rather than merging.
                    splitData(goodsSelectorItemBeanList);
                    notifyDataChanged();
                }

                updateGoodsTotalQuantity();
            }

        } else if (requestCode == REQUEST_CODE_EDIT_SKU) {
            // 商品编辑页面返回
            if (data != null && "success".equalsIgnoreCase(data.getStringExtra("result"))) {
                GoodsSelectorItemBean msgBean = JsonUtil.fromJson(data.getStringExtra("content11"), GoodsSelectorItemBean.class);
                // The edit dialog returns the edited goods, the goods index it was given under
                // "position", and "delete" or "edit" under "type".
                afterItemEdited(msgBean, data.getIntExtra("position", -1), data.getStringExtra("type"));
            }
            // Reset even when the dialog is cancelled, so the same item can be opened again.
            listPosition = -1;
        } else if (requestCode == REQUEST_CODE_SELECT_SKU || requestCode == REQUEST_CODE_SELECT_WAREHOUSE || requestCode == REQUEST_CODE_EDIT_CHECK_IN_BATCH
                || requestCode == REQUEST_CODE_SELECT_BATCH) {
            //扫码后一一添加返回数据
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                // The "position" extra is read here but the merge in updateListItemAfterScan
                // matches entries by ids instead.
                GoodsSelectorItemBean msgBean = JsonUtil.fromJson(data.getStringExtra("content11"), GoodsSelectorItemBean.class);
                updateListItemAfterScan(msgBean);
            }
        }


    }

    /**
     * Recomputes totals from the whole cart each time, so it must be called after any change to
     * mSelectedGoodsList.
     */
    protected void updateGoodsTotalQuantity() {
        double price = 0;

        long discardOddmentPrice = 0;


        if (mSelectedGoodsList != null) {
            for (int i = 0, size = mSelectedGoodsList.size(); i < size; i++) {
                GoodsSelectorItemBean itemBean = mSelectedGoodsList.get(i);
                double singlePrice = OrderUtil.getGoodsTotalActualUnitPrice(itemBean, getOrderType());
                // Only positive entry prices are added, so an entry with a zero or negative total
                // price does not lower the sum.
                if (singlePrice > 0) {
                    price = price + singlePrice;
                }
                // The cast truncates the running sum at each step, e.g. 0 + 2.7 gives 2, then 2 +
                // 1.5 gives 3.
                discardOddmentPrice = (long) (discardOddmentPrice + OrderUtil.getGoodsTotalDiscardOddmentPrice(itemBean, getOrderType()));
            }
        }
        // The utility returns two quantities, shown as the two parts of the part-colored total
        // text.
        double[] quantity = OrderUtil.getDetailActualQuantity(mSelectedGoodsList, getOrderType());
        OrderUtil.setPartColorTextViewValue(mTotalQuantity, quantity[0], quantity[1]);


        // The total is stored formatted through doubleFormat2, and the actual price then uses the
        // discard value or this total depending on isDiscardOddment.
        mOrderBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(price));

        mOrderBean.setDiscardOddmentPrice(discardOddmentPrice);
        mOrderBean.setActualPrice(mOrderBean.isDiscardOddment() ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice());
        mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mOrderBean.getTotalPrice()));
    }

    @Override
    public void updateOrderDraft(OrderBean orderBean) {
        // The loaded bean replaces the current one, then its goods are split per batch into the
        // cart and the bean is pointed back at the cart list so both share one list.
        mOrderBean = orderBean;
        splitData(orderBean.getGoodsSelectorItemBeanList());
        // A toast is shown when no batch in the loaded draft has a positive quantity, leaving the
        // cart empty.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
            ToastUtil.showShort(getCurContext(), R.string.ws_error_sale_draft_goods_fifo);
        }

        mOrderBean.setGoodsSelectorItemBeanList(mSelectedGoodsList);
        LogUtil.e("alinmi", "orderBean = " + orderBean);
        updateCustomView();
        notifyDataChanged();
        updateGoodsTotalQuantity();
    }

    private void toGoodsSelectorActivity() {
        Intent intent = new Intent(this, GoodsSelectorActivity2.class);
        // The selector always starts with an empty pre-selection; setCustomIntent lets subclasses
        // add extras before the order type is set.
        intent.putExtra("content11", JsonUtil.toJson(new ArrayList<>()));
        setCustomIntent(intent);
        intent.putExtra("type111",getOrderType());
        startActivityForResult(intent, REQUEST_CODE_SELECT_GOODS);
    }

    protected void setCustomIntent(Intent intent) {

    }

    /**
     * Each scan dialog below gets the goods as JSON and the order type, and its result is merged
     * by updateListItemAfterScan.
     */
    public void showOrderSkuSelectorDialogActivity(GoodsSelectorItemBean goodsSelectorItemBean) {
        Intent intent = new Intent(this, OrderSkuSelectorDialogActivity.class);
        intent.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));
        intent.putExtra("type111",getOrderType());
        startActivityForResult(intent, REQUEST_CODE_SELECT_SKU);
    }

    public void showOrderWarehouseSelectorDialogActivity(GoodsSelectorItemBean goodsSelectorItemBean) {
        Intent intent = new Intent(this, OrderWarehouseSelectorDialogActivity.class);
        intent.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));
        intent.putExtra("type111",getOrderType());
        startActivityForResult(intent, REQUEST_CODE_SELECT_WAREHOUSE);
    }

    public void showEditCheckInBatchDialogActivity(GoodsSelectorItemBean goodsSelectorItemBean) {
        Intent intent = new Intent(this, EditCheckInBatchDialogActivity.class);
        intent.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));
        intent.putExtra("type111",getOrderType());
        startActivityForResult(intent, REQUEST_CODE_EDIT_CHECK_IN_BATCH);
    }

    public void showOrderBatchSelectorDialogActivity(GoodsSelectorItemBean goodsSelectorItemBean) {
        Intent intent = new Intent(this, OrderBatchSelectorDialogActivity.class);
        intent.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));
        intent.putExtra("type111",getOrderType());
        startActivityForResult(intent, REQUEST_CODE_SELECT_BATCH);
    }

    /**
     * Appends one goods entry per batch whose actual quantity is positive, built from copies of
     * the goods, SKU and warehouse passed through their clearInit calls with the next level down;
     * e.g. a goods with two SKUs, each holding one warehouse with batches of quantity 3 and 0,
     * adds two entries.
     */
    protected void splitData(List<GoodsSelectorItemBean> goodsSelectorItemBeanList) {
        if (goodsSelectorItemBeanList != null && goodsSelectorItemBeanList.size() > 0) {
            for (int i = 0, goodsSize = goodsSelectorItemBeanList.size(); i < goodsSize; i++) {
                GoodsSelectorItemBean itemBean = goodsSelectorItemBeanList.get(i);
                // The SKU, warehouse and batch lists are sized without null checks, so every level
                // must be non-null.
                for (int j = 0, skuListSize = itemBean.getSkuBeanList().size(); j < skuListSize; j++) {
                    SkuBean skuBean = itemBean.getSkuBeanList().get(j);
                    for (int k = 0, warehouseListSize = skuBean.getWarehouseBeanList().size(); k < warehouseListSize; k++) {
                        WarehouseBean warehouseBean = skuBean.getWarehouseBeanList().get(k);
                        for (int l = 0, batchListSize = warehouseBean.getBatchList().size(); l < batchListSize; l++) {
                            BatchBean batchBean = warehouseBean.getBatchList().get(l);
                            if (OrderUtil.getBatchTotalActualQuantity(batchBean, getOrderType()) > 0) {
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
    }

    protected void onItemClicked(View view, int position, int operationType) {
        Intent intent;
        // The edit dialog class follows the order type: sale and pre-sale, check-in and
        // pre-check-in, the two return types, type 13, and a quantity-only dialog for the rest.
        if(getOrderType()==0 || getOrderType()==11)
            intent = new Intent(this, EditSaleBatchDialogActivity.class);
        else if (getOrderType()==1 || getOrderType()== 12)
            intent = new Intent(this, EditCheckInBatchDialogActivity.class);
        else if (getOrderType()==3 || getOrderType() == 5)
            intent = new Intent(this, EditSaleGoodsReturnBatchDialogActivity.class);
        else if (getOrderType()==13)
            intent = new Intent(this, EditCheckInGoodsReturnBatchDialogActivity.class);
        else
            intent = new Intent(this, EditQuantityOnlyBatchDialogActivity.class);
        // The dialog gets the entry's goodsIndex rather than the adapter position, and returns it
        // so afterItemEdited can address the same entry.
        intent.putExtra("position", mOrderMainListAdapter.getItem(position).goodsIndex);
        intent.putExtra("content11", JsonUtil.toJson(mOrderMainListAdapter.getItem(position).goodsSelectorItemBean));
        intent.putExtra("type111",getOrderType());
        startActivityForResult(intent, REQUEST_CODE_EDIT_SKU);
    }

    /**
     * Only "delete" and "edit", in any case, change the cart; a null bean or another type is
     * ignored and the totals are not recomputed.
     */
    protected void afterItemEdited(GoodsSelectorItemBean itemBean, int position, String operationType) {
        if (itemBean != null) {
            if ("delete".equalsIgnoreCase(operationType)) {
                mOrderMainListAdapter.delete(itemBean, position);
                updateGoodsTotalQuantity();
            } else if ("edit".equalsIgnoreCase(operationType)) {
                mOrderMainListAdapter.edit(itemBean, position);
                updateGoodsTotalQuantity();
            }
        }
    }


    @Override
    public OrderGoodListInfo getOrderGoodsListInfo() {
        // This screen gives the presenter no goods list info.
        return null;
    }

    @Override
    public void updateGoodsList(String barcode, ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList) {

    }

    @Override
    protected boolean usingEventBus() {
        // Enables event bus delivery so onEventMainThread receives scan events.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanner results are routed as billing scans only while this screen is resumed and reset
        // on pause.
        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_RESP_BILLING);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_NULL_TYPE);
    }

    public void onEventMainThread(ScanEventNewNew event) {
        // Only the foreground instance handles a scan; a null barcode becomes an empty string
        // before it is stored in mTempBarcode.
        if (ContextUtil.isForegroundActivity(OrderMainActivity2.this)){
            if (event != null && event instanceof ScanEventNewNew) {
                if (event.getType() == BaseScanEventsNew.ScanEventType.SCANNER_RESULT_BILLING) {
                    String barcode = event.getEventData();
                    if (barcode == null) {
                        barcode = "";
                    }
                    mTempBarcode = barcode;
                    LogUtil.e("alinmi", "barcode = " + barcode);
                    // Switching to the scanning type means handleScanResult2 no longer treats the
                    // goods as chosen from inventory.
                    mOperationType = TYPE_FROM_SCANNING;
                    getGoodsByBarcode(mTempBarcode);
                }
            }
        }

    }

    protected void getGoodsByBarcode(String barCode) {
        mGoodsSelectorPresenter.getGoodsByBarCode(barCode, getOrderType(), false, getWarehouseId(),getCustomerId());
    }

    @Override
    public void scanNofoundGoods() {
        showScanNoGoodsTip();
    }

    @Override
    public void scanGoodsSuccess(String barcode, ArrayList<GoodsSelectorItemBean> goodsSelectorItemBeanList) {
        // An empty result shows the not-found tip; results with more than one goods are ignored,
        // and a single goods that is not stocked or has no SKUs shows the off-shelf toast.
        if (goodsSelectorItemBeanList == null || goodsSelectorItemBeanList.size() == 0) {
            showScanNoGoodsTip();
        } else {
            if (goodsSelectorItemBeanList.size() == 1) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(0);
                //扫码到数据后，根据扫码到的内容去比较，需要控制是否显示SKU编辑弹框
                if(!goodsSelectorItemBean.isStocked()){
                    showToastShort(R.string.ws_scan_good_off);
                }else {
                    if (goodsSelectorItemBeanList.get(0).getSkuBeanList() == null || goodsSelectorItemBeanList.get(0).getSkuBeanList().size() == 0) {

                        showToastShort(R.string.ws_scan_good_off);
                    } else {
                        handleScanResult2(goodsSelectorItemBean);
                    }
                }

            }
        }
    }

    private void showScanNoGoodsTip() {

        // Users with the goods management permission may open the add-goods screen with the
        // scanned code; others only see a toast.
        if (PermissionControlUtil.isGoodsManagementPermissionOwned(getApplicationContext())) {
            showConfirmDialog(R.string.ws_scan_no_goods, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClosed() {
                    Intent intent = new Intent(OrderMainActivity2.this, GoodsAddActivity.class);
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

    protected void handleScanResult2(GoodsSelectorItemBean goodsSelectorItemBean) {
        final int orderType = getOrderType();

        // For order types 0, 11, 13, 4 and 6 a goods with no master unit stock is rejected before
        // any dialog opens.
        if ((orderType == 0 || orderType == 11 || orderType == 13
                || orderType == 4 || orderType == 6) && OrderUtil.getGoodsTotalMasterUnitStockQuantity
                (goodsSelectorItemBean, orderType) <= 0) {
            showToastShort(R.string.ws_no_inventory);
            return;
        }

        // When the goods came from inventory or the scanned code equals its barcode or goods
        // number, goods with SKUs first get the SKU dialog; otherwise warehouse handling follows
        // directly.
        if (mOperationType == TYPE_FROM_INVENTORY || mTempBarcode.equals(goodsSelectorItemBean.getBarcode())
                || mTempBarcode.equals(goodsSelectorItemBean.getGoodsNumber())) {
            if (goodsSelectorItemBean.isContainSku()) {
                showOrderSkuSelectorDialogActivity(goodsSelectorItemBean);
            } else {
                handScanWarehouse(goodsSelectorItemBean,orderType);
            }
        } else {
            handScanWarehouse(goodsSelectorItemBean,orderType);
        }
    }

    protected void handScanWarehouse(GoodsSelectorItemBean goodsSelectorItemBean, int orderType) {
        // Multi-warehouse goods get the warehouse dialog; types 11 and 12 add one unit directly;
        // otherwise the default SKU's batch selector flag chooses between the batch dialogs and
        // the plain paths.
        if (OrderUtil.isGoodsMultiWarehouse(goodsSelectorItemBean, orderType)) {
            showOrderWarehouseSelectorDialogActivity(goodsSelectorItemBean);
        } else {
            if (orderType == 11 || orderType == 12) {
                scanQuantityIncreaseOne(goodsSelectorItemBean);
            } else {
                if (goodsSelectorItemBean.getDefaultSkuBean().isShowBatchSelector()) {
                    if (orderType == 11 || orderType == 12) {
                        scanQuantityIncreaseOne(goodsSelectorItemBean);
                    } else if (orderType == 1) {
                        showEditCheckInBatchDialogActivity(goodsSelectorItemBean);
                    } else if (orderType == 5 || orderType == 3) {
                        showEditCheckInBatchDialogActivity(goodsSelectorItemBean);
                    } else {
                        showOrderBatchSelectorDialogActivity(goodsSelectorItemBean);
                    }
                } else {
                    // For type 0 the cached scan setting decides whether a scan opens the edit
                    // dialog instead of adding one unit.
                    if (orderType == 0 && CommonCache.getInstance(getApplicationContext()).isScanShowEditDialog(getApplicationContext())) {
                        scanEditPriceQuantity(goodsSelectorItemBean);
                    } else {
                        scanQuantityIncreaseOne(goodsSelectorItemBean);
                    }
                }
            }
        }
    }

    /**
     * Adds one unit of the scanned goods to the default batch of a matching scanned entry, or
     * appends the goods with an initial quantity when none matches.
     */
    protected void scanQuantityIncreaseOne(GoodsSelectorItemBean goodsSelectorItemBean) {
        int target = 0;
        boolean isExisted = false;
        for (int i = 0, size = mSelectedGoodsList.size(); i < size; i++) {
            GoodsSelectorItemBean existedGoodsItemBean = mSelectedGoodsList.get(i);
            // Only entries marked as from scan are merged, matched on goods id and the ids of the
            // default SKU, warehouse and batch; entries from the selector never absorb scans.
            if (existedGoodsItemBean.isFromScan()
                    && goodsSelectorItemBean.getId() == existedGoodsItemBean.getId()
                    && goodsSelectorItemBean.getDefaultSkuBean().getId() == existedGoodsItemBean.getDefaultSkuBean().getId()
                    && goodsSelectorItemBean.getDefaultWarehouseBean().getId() == existedGoodsItemBean.getDefaultWarehouseBean().getId()
                    && goodsSelectorItemBean.getDefaultBatchBean().getId() == existedGoodsItemBean.getDefaultBatchBean().getId()) {
                // The scroll row is index * 3 + 2, e.g. index 1 gives row 5; when nothing matches,
                // target stays 0.
                target = i * 3 + 2;
                isExisted = true;

                // the quantity may not exceed the available stock when stock quantity is shown
                BatchBean batchBean = existedGoodsItemBean.getDefaultBatchBean();
                double batchQuantiy = OrderUtil.getBatchTotalActualQuantity(batchBean, getOrderType());

                double stockMaxQuantity = OrderUtil.getSkuTotalActualUnitStockQuantity(existedGoodsItemBean.getDefaultSkuBean(), getOrderType());

                // When stock is shown the quantity is capped at the SKU stock, e.g. 3 with stock
                // 3.5 becomes 3.5 and a further scan only shows the max toast; otherwise it grows
                // by one without limit.
                if (OrderUtil.needShowStockQuantity(getOrderType())) {
                    if (batchQuantiy < stockMaxQuantity) {
                        batchQuantiy = batchQuantiy + 1 <= stockMaxQuantity ? batchQuantiy + 1 : stockMaxQuantity;
                    } else {
                        showToastShort(R.string.ws_up_to_max_stock_quantity);
                    }
                } else {
                    batchQuantiy = batchQuantiy + 1;
                }

                OrderUtil.setBatchActualUnitQuantity(batchBean, getOrderType(), batchQuantiy);
                break;
            }
        }
        if (!isExisted) {
            goodsSelectorItemBean.setFromScan(true);

            BatchBean batchBean = goodsSelectorItemBean.getDefaultBatchBean();
            double stockMaxQuantity = OrderUtil.getSkuTotalActualUnitStockQuantity(goodsSelectorItemBean.getDefaultSkuBean(), getOrderType());

            //如果可售库存小于1，直接设置可售库存
            OrderUtil.setBatchActualUnitQuantity(batchBean, getOrderType(), stockMaxQuantity > 0 && stockMaxQuantity < 1 ? stockMaxQuantity : 1);

            mSelectedGoodsList.add(goodsSelectorItemBean);
        }
        notifyDataChanged();
        mLinearLayoutManager.scrollToPositionWithOffset(target, 10);

        updateGoodsTotalQuantity();
    }

    /**
     * Adds the scanned goods only if no matching scanned entry exists, leaving quantities
     * untouched, then opens the edit dialog for the computed row.
     */
    protected void scanEditPriceQuantity(GoodsSelectorItemBean goodsSelectorItemBean) {
        LogUtil.e("alinmi123", "scanEditPriceQuantity goodsSelectorItemBean = " + JsonUtil.toJson(goodsSelectorItemBean));
        int target = 0;
        boolean isExisted = false;
        for (int i = 0, size = mSelectedGoodsList.size(); i < size; i++) {
            GoodsSelectorItemBean existedGoodsItemBean = mSelectedGoodsList.get(i);
            if (existedGoodsItemBean.isFromScan()
                    && goodsSelectorItemBean.getId() == existedGoodsItemBean.getId()
                    && goodsSelectorItemBean.getDefaultSkuBean().getId() == existedGoodsItemBean.getDefaultSkuBean().getId()
                    && goodsSelectorItemBean.getDefaultWarehouseBean().getId() == existedGoodsItemBean.getDefaultWarehouseBean().getId()
                    && goodsSelectorItemBean.getDefaultBatchBean().getId() == existedGoodsItemBean.getDefaultBatchBean().getId()) {
                target = i * 3 + 2;
                isExisted = true;
                break;
            }
        }
        if (!isExisted) {
            goodsSelectorItemBean.setFromScan(true);
            mSelectedGoodsList.add(goodsSelectorItemBean);
            // For a new last entry the row is size * 3 - 1, which matches index * 3 + 2 for index
            // size - 1, e.g. size 3 gives row 8.
            target = mSelectedGoodsList.size() * 3 - 1;
        }
        notifyDataChanged();
        updateGoodsTotalQuantity();
        mLinearLayoutManager.scrollToPositionWithOffset(target, 10);
        // onItemClicked receives the computed row and reads that adapter item, and this call skips
        // the listPosition check done for taps.
        onItemClicked(null, target, getOrderType());
    }

    //批量添加Sku
    protected void updateListItemAfterScan(GoodsSelectorItemBean goodsSelectorItemBean) {
        LogUtil.e("alinmi123", "updateListItemAfterScan goodsSelectorItemBean = " + JsonUtil.toJson(goodsSelectorItemBean));
        List<GoodsSelectorItemBean> temp = new ArrayList<>();
        // Splits the dialog result into one entry per batch with positive quantity, as splitData
        // does, but into a temporary list.
        for (int i = 0, skuSize = goodsSelectorItemBean.getSkuBeanList().size(); i < skuSize; i++) {
            SkuBean skuBean = goodsSelectorItemBean.getSkuBeanList().get(i);
            for (int j = 0, warehouseSize = skuBean.getWarehouseBeanList().size(); j < warehouseSize; j++) {
                WarehouseBean warehouseBean = skuBean.getWarehouseBeanList().get(j);
                for (int k = 0, batchSize = warehouseBean.getBatchList().size(); k < batchSize; k++) {

                    BatchBean batchBean = warehouseBean.getBatchList().get(k);
                    if (OrderUtil.getBatchTotalActualQuantity(batchBean, getOrderType()) > 0) {
                        WarehouseBean newWarehouse = warehouseBean.copy();
                        newWarehouse.clearInitBatchBean(batchBean);
                        SkuBean newSku = skuBean.copy();
                        newSku.clearInitWarehouseBean(newWarehouse);
                        GoodsSelectorItemBean newGoods = goodsSelectorItemBean.copy();
                        newGoods.clearInitSkuBean(newSku);
                        temp.add(newGoods);
                    }
                }
            }
        }
        LogUtil.e("alinmi123", "updateListItemAfterScan size = " + temp.size());
        int target = 0;
        for (int i = 0, tempSize = temp.size(); i < tempSize; i++) {
            GoodsSelectorItemBean p = temp.get(i);
            boolean isExisted = false;
            for (int j = 0, selectSize = mSelectedGoodsList.size(); j < selectSize; j++) {
                GoodsSelectorItemBean existedGoodsItemBean = mSelectedGoodsList.get(j);
                // A matching scanned entry takes the returned batch list of its default warehouse,
                // replacing rather than adding to the quantities it held.
                if (existedGoodsItemBean.isFromScan()
                        && p.getId() == existedGoodsItemBean.getId()
                        && p.getDefaultSkuBean().getId() == existedGoodsItemBean.getDefaultSkuBean().getId()
                        && p.getDefaultWarehouseBean().getId() == existedGoodsItemBean.getDefaultWarehouseBean().getId()
                        && p.getDefaultBatchBean().getId() == existedGoodsItemBean.getDefaultBatchBean().getId()) {
                    existedGoodsItemBean.getDefaultWarehouseBean().setBatchList(p.getDefaultWarehouseBean().getBatchList());
                    target = j * 3 + 2;
                    isExisted = true;
                    break;
                }
            }
            if (!isExisted) {
                p.setFromScan(true);
                mSelectedGoodsList.add(p);
                // The scroll target ends as the row of the last entry processed, whether merged or
                // appended.
                target = mSelectedGoodsList.size() * 3 - 1;
            }
        }
        notifyDataChanged();
        mLinearLayoutManager.scrollToPositionWithOffset(target, 10);
        updateGoodsTotalQuantity();

    }
}
