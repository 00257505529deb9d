/*
 * Shows a paged goods list for one order, lets the user set quantities on it, and returns the
 * chosen goods to the caller as JSON. The starting selection comes in as JSON in the launching
 * intent and is kept in mSelectedGoodsList. Adapter quantity callbacks update that list, and each
 * newly loaded page gets its quantities and prices copied in so earlier choices stay visible. The
 * presenter reads its query from the shared mOrderGoodListInfo, which the category, sort, search
 * and warehouse code changes before each reload. Per-row dialogs and a search screen are started
 * for result, and onActivityResult merges what they send back.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsSelectorContract02;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.presenter.GoodsSelectorPresenter02;
import com.honeywell.wholesale.ui.adapter.OrderGoodsSelectorAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseActivity;
import com.honeywell.wholesale.ui.util.IntentUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.OnSelectListener;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectorActivity2 extends WholesaleBaseActivity
    implements OnRefreshListener, OnLoadMoreListener,
    GoodsSelectorContract02.IGoodsSelectorView {

  protected OrderGoodsSelectorAdapter mGoodsSelectorAdapter;
  /**
   * Created in initView only after every view exists; getGoods calls it, so no load can run before
   * initView finishes.
   */
  public GoodsSelectorPresenter02 presenter;
  protected Button mButtonSelected;
  protected TextView mTotalPrice;
  protected View mTotalPriceGroup;
  protected View mLeft;
  protected PartColorTextView mTotalQuantity;
  protected EmptyRecyclerView mGoodsListRecyclerView;
  protected PowerfulEditText mGoodsSearchView;
  protected SwipeToLoadLayout mSwipeToLoadLayout;
  protected LinearLayoutManager mLinearLayoutManager;
  /**
   * Copied into the request's search string on every getGoods call.
   */
  protected String mSearchString = "";
  /**
   * Backing list shared with mGoodsSelectorAdapter; it is changed in place and the adapter is then
   * notified, so it must never be reassigned.
   */
  List<OrderGoodsSelectorAdapter.ItemBean> mDataList;
  /**
   * Read from the "type111" extra with a default of 0; it decides price visibility, warehouse
   * filters and how quantities are totalled through OrderUtil.
   */
  protected int mOrderType;
  public OrderGoodListInfo mOrderGoodListInfo;
  /**
   * Warehouse ids from the intent, -1 when the extra is absent; inWarehouseId is only read for
   * order type 6.
   */
  protected long inWarehouseId;
  protected long outWarehouseId;

  /**
   * Replaced in initIntent by the parsed intent JSON, so the code that reads it checks for null
   * first.
   */
  List<GoodsSelectorItemBean> mSelectedGoodsList = new ArrayList<>();

  private DropDownMenu expandTabView;

  /**
   * Closes the dropdown popup if it is still open, so it does not stay attached after the activity
   * is gone.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (expandTabView != null) {
      expandTabView.closePopView();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayout());
    // Must run before the request object and the views are built, because both read mOrderType.
    initIntent();
    // Starts from the cached default warehouse id; getGoods and updateInfoDateForAllocation may
    // overwrite the warehouse fields before the first request.
    mOrderGoodListInfo =
        new OrderGoodListInfo(-1, 20, 0, "", mOrderType, CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID());
    initView();
  }

  protected void initView() {
    // Views come first, then the presenter, then the first load. Swapping these would let getGoods
    // reach a null presenter or have results arrive with no adapter.
    initTitleBar();
    initCategory();
    initContent();
    initBottomBar();
    presenter = new GoodsSelectorPresenter02(this);
    getGoods();
  }

  /**
   * Reads the extras under the same keys that the search intent and the result intents use.
   * out_warehouse_id is read in every branch, and in_warehouse_id only for type 6.
   */
  protected void initIntent() {
    List<GoodsSelectorItemBean> list =
        JsonUtil.fromJsonList(getIntent().getStringExtra("content11"),
            GoodsSelectorItemBean[].class);
    mSelectedGoodsList = list;
    mOrderType = getIntent().getIntExtra("type111", 0);
    if (mOrderType == 6) {
      inWarehouseId = getIntent().getLongExtra("in_warehouse_id", -1);
      outWarehouseId = getIntent().getLongExtra("out_warehouse_id", -1);
    } else if (mOrderType == 4) {
      outWarehouseId = getIntent().getLongExtra("out_warehouse_id", -1);
    } else if (mOrderType == 14) {
      outWarehouseId = getIntent().getLongExtra("out_warehouse_id", -1);
    } else {
      outWarehouseId = getIntent().getLongExtra("out_warehouse_id", -1);
    }
  }

  /**
   * Every full reload (first load, pull to refresh, category or sort change) goes through here. It
   * resets to page 0 so the result replaces the list instead of being appended to it.
   */
  protected void getGoods() {
    mOrderGoodListInfo.pageNumber = 0;
    mOrderGoodListInfo.searchString = mSearchString;
    updateInfoDateForAllocation();
    // Types 4 and 14 always filter by the outgoing warehouse. Other types keep whatever
    // warehouseId is already set.
    if (mOrderType == 4) {
      mOrderGoodListInfo.warehouseId = outWarehouseId;
    } else if (mOrderType == 14) {
      mOrderGoodListInfo.warehouseId = outWarehouseId;
    }
    presenter.getGoods();
  }

  /**
   * For type 6 with no incoming warehouse, the list is filtered by the outgoing warehouse alone.
   * Otherwise both ends are sent and the single filter is cleared, e.g. in=3, out=5 gives
   * warehouseId -1, in 3, out 5. Other types always clear the pair so stale values are never sent.
   */
  protected void updateInfoDateForAllocation() {
    if (mOrderType == 6) {
      if (inWarehouseId == -1) {
        mOrderGoodListInfo.warehouseId = outWarehouseId;
        mOrderGoodListInfo.inWarehouseId = -1;
        mOrderGoodListInfo.outWarehouseId = -1;
      } else {
        mOrderGoodListInfo.warehouseId = -1;
        mOrderGoodListInfo.inWarehouseId = inWarehouseId;
        mOrderGoodListInfo.outWarehouseId = outWarehouseId;
      }
    } else {
      mOrderGoodListInfo.inWarehouseId = -1;
      mOrderGoodListInfo.outWarehouseId = -1;
    }
  }

  protected void initContent() {
    mSwipeToLoadLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
    mSwipeToLoadLayout.setOnRefreshListener(this);
    mSwipeToLoadLayout.setOnLoadMoreListener(this);
    // Load-more stays off until updateGoodsList sees at least one row in the adapter.
    mSwipeToLoadLayout.setLoadMoreEnabled(false);
    mGoodsListRecyclerView = (EmptyRecyclerView) findView(R.id.swipe_list);
    mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
    mGoodsListRecyclerView.setLayoutManager(mLinearLayoutManager);
    mDataList = new ArrayList<>();
    // Each quantity change in a row comes back through this listener, so the selection list and
    // the totals stay in step with the adapter.
    mGoodsSelectorAdapter =
        new OrderGoodsSelectorAdapter(this, mOrderType, mDataList, new OrderGoodsSelectorAdapter.OnQuantityChangedListener() {
          @Override public void onQuantityChanged(GoodsSelectorItemBean goodsSelectorItemBean) {
            handleSelectedGoodsList(goodsSelectorItemBean);
          }
        });
    mGoodsListRecyclerView.setAdapter(mGoodsSelectorAdapter);
    View mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
    mGoodsListRecyclerView.setEmptyView(mEmptyView);
  }

  /**
   * The back arrow finishes without setting a result. Tapping the search field opens the search
   * screen instead of typing here.
   */
  protected void initTitleBar() {
    mLeft = findView(R.id.iv_left);
    mLeft.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        GoodsSelectorActivity2.this.finish();
      }
    });
    mGoodsSearchView = (PowerfulEditText) findView(R.id.pet_goods_search);
    mGoodsSearchView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(GoodsSelectorActivity2.this, GoodsSelectorSearch2Activity.class);
        // Passes the current selection, order type and warehouse ids under the keys initIntent
        // reads, so the search screen starts from the same state.
        intent.putExtra("content11", JsonUtil.toJson(mSelectedGoodsList));
        intent.putExtra("type111", mOrderType);
        if (mOrderType == 6) {
          intent.putExtra("in_warehouse_id", inWarehouseId);
          intent.putExtra("out_warehouse_id", outWarehouseId);
        } else if (mOrderType == 14) {
          intent.putExtra("out_warehouse_id", outWarehouseId);
        } else if (mOrderType == 4) {
          intent.putExtra("out_warehouse_id", outWarehouseId);
        }
        startActivityForResult(intent, REQUEST_CODE_SEARCH_GOODS);
      }
    });
  }

  /**
   * Request codes let onActivityResult tell which child screen returned. The four dialog codes
   * share one handler, and the search code has its own.
   */
  static final int REQUEST_CODE_SEARCH_GOODS = 12;

  static final int REQUEST_CODE_SELECT_SKU = 13;

  static final int REQUEST_CODE_SELECT_WAREHOUSE = 14;

  static final int REQUEST_CODE_EDIT_BATCH = 15;

  static final int REQUEST_CODE_SELECT_BATCH = 16;

  protected void initCategory() {
    // Adds two tabs in order: goods category first, ordering rule second.
    expandTabView = (DropDownMenu) findViewById(R.id.expandtab_view);
    expandTabView.addItem(CommonCache.getInstance(getCurContext()).getGoodsCategoryBeans(),
        new OnSelectListener() {
          @Override public void getValue(PopSelectedKeyValueBean selectedKevValue) {
            // The selected key must be a numeric string; Integer.parseInt throws
            // NumberFormatException on anything else.
            mOrderGoodListInfo.categoryId =
                Integer.parseInt(selectedKevValue.getLastLevelKeyValueBean().getKey());
            LogUtil.e("devlog21", " mOrderGoodListInfo.categoryId = " + mOrderGoodListInfo.categoryId + " , key = " + selectedKevValue.getLastLevelKeyValueBean().getKey());
            getGoods();
          }
        });

    expandTabView.addItem(CommonCache.getInstance(getApplicationContext()).getOrderingRuleList(),
        new OnSelectListener() {
          @Override public void getValue(PopSelectedKeyValueBean selectedKevValue) {
            String key = selectedKevValue.getLastLevelKeyValueBean().getKey();
            // Only one sort is active at a time. "asc" or an empty key sets the time sort and
            // clears sortType, e.g. "asc" gives timeSortType "asc" and sortType "". Any other key
            // goes to sortType and clears the time sort.
            if (key.equalsIgnoreCase("asc") || key.equalsIgnoreCase("")) {
              mOrderGoodListInfo.timeSortType = key;
              mOrderGoodListInfo.sortType = "";
            } else {
              mOrderGoodListInfo.timeSortType = "";
              mOrderGoodListInfo.sortType = key;
            }
            getGoods();
          }
        });
  }

  protected void initBottomBar() {
    mTotalPrice = (TextView) findView(R.id.tv_total_price);
    mTotalPriceGroup = findView(R.id.ll_total_price);
    // Both the price text and its group are hidden for order types where OrderUtil.needHidePrice
    // is true.
    mTotalPrice.setVisibility(OrderUtil.needHidePrice(mOrderType) ? View.GONE : View.VISIBLE);
    mTotalPriceGroup.setVisibility(
        OrderUtil.needHidePrice(mOrderType) ? View.GONE : View.VISIBLE);
    mTotalQuantity = (PartColorTextView) findView(R.id.tv_total_quantity);
    // The quantity display starts at zero until updateGoodsTotalQuantity runs.
    OrderUtil.setPartColorTextViewValue(mTotalQuantity, 0, 0);
    mButtonSelected = (Button) findView(R.id.btn_selected);
    mButtonSelected.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        LogUtil.e("devlog",
            " initBottomBar mSelectedGoodsList  = " + JsonUtil.toJson(mSelectedGoodsList));
        // Confirming returns the whole current selection, including goods picked on pages or in
        // searches not currently shown.
        finishWithResult(IntentUtil.generateCommonIntent(JsonUtil.toJson(mSelectedGoodsList)));
      }
    });
  }

  @Override public Context getCurContext() {
    return getApplicationContext();
  }

  @Override public void showProgress() {
    showLoadingTipDialog(getString(R.string.ws_loading));
  }

  @Override public void hideProgress() {
    dismissLoadingTipDialog();
  }

  @Override public void scanNofoundGoods() {

  }

  @Override public void scanGoodsSuccess(String orderGoodString,
      ArrayList<GoodsSelectorItemBean> result) {
  }

  @Override public void showInfo(String info) {

  }

  @Override public void showErrorMsg(String msg) {

  }

  @Override public void updateOrderDraft(OrderBean result) {

  }

  @Override public BasicUserInfoBean getBasicUserInfo() {
    return null;
  }

  /**
   * Subclasses can override this to use another layout with the same view ids.
   */
  protected int getLayout() {
    return R.layout.activity_goods_selector;
  }

  /**
   * The first back press only closes an open dropdown; the next one leaves the activity.
   */
  @Override public void onBackPressed() {
    if (expandTabView != null && expandTabView.isShowing()) {
      expandTabView.closePopView();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void updateSearchList(List<SearchkeyAdatper.ItemBean> entityList) {

  }

  /**
   * Matches by goods id. A found entry whose total actual quantity is now 0 is removed, otherwise
   * it is replaced by the new bean. An unknown id is appended only if its quantity is above 0, so
   * zero-quantity goods never enter the list. Totals are recomputed after every call.
   */
  private void handleSelectedGoodsList(GoodsSelectorItemBean goodsSelectorItemBean) {
    LogUtil.e("devlog", "handleSelectedGoodsList ");
    if (goodsSelectorItemBean == null) {
      return;
    }

    if (mSelectedGoodsList == null) {
      mSelectedGoodsList = new ArrayList<>();
    }
    int position = -1;
    for (int i = 0, size = mSelectedGoodsList.size(); i < size; i++) {
      if (mSelectedGoodsList.get(i).getId() == (goodsSelectorItemBean.getId())) {
        position = i;
        break;
      }
    }
    LogUtil.e("devlog", "handleSelectedGoodsList position = " + position);

    if (position >= 0) {
      LogUtil.e("devlog", "handleSelectedGoodsList quantity = " + goodsSelectorItemBean.getTotalMasterUnitActualQuantity());
      if (OrderUtil.getGoodsTotalActualQuantity(goodsSelectorItemBean, mOrderType) == 0) {
        mSelectedGoodsList.remove(position);
      } else {
        mSelectedGoodsList.set(position, goodsSelectorItemBean);
      }
    } else if (OrderUtil.getGoodsTotalActualQuantity(goodsSelectorItemBean, mOrderType) > 0) {
      mSelectedGoodsList.add(goodsSelectorItemBean);
    }
    updateGoodsTotalQuantity();
  }

  /**
   * Adds up OrderUtil's total actual unit price of each selected goods, skipping values of 0 or
   * less. For example, 12.5, 0 and 7.5 give 20.
   */
  private void updateGoodsTotalQuantity() {
    double totalPrice = 0;
    if (mSelectedGoodsList != null) {
      for (int i = 0, size = mSelectedGoodsList.size(); i < size; i++) {
        double goodsPrice =
            OrderUtil.getGoodsTotalActualUnitPrice(mSelectedGoodsList.get(i), mOrderType);
        if (goodsPrice > 0) {
          totalPrice += goodsPrice;
        }
      }
    }

    if (mTotalPrice != null) {
      mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(totalPrice));
    }

    if (mTotalQuantity != null) {
      // OrderUtil returns two values, and both are shown together in the part-colored quantity
      // view.
      double[] total = OrderUtil.getDetailActualQuantity(mSelectedGoodsList, mOrderType);
      OrderUtil.setPartColorTextViewValue(mTotalQuantity, total[0], total[1]);
    }
  }

  /**
   * Stops any running refresh or load-more indicator so it is not left spinning when the user
   * comes back.
   */
  @Override public void onPause() {
    super.onPause();
    if (mSwipeToLoadLayout.isRefreshing()) {
      mSwipeToLoadLayout.setRefreshing(false);
    }

    if (mSwipeToLoadLayout.isLoadingMore()) {
      mSwipeToLoadLayout.setLoadingMore(false);
    }
  }

  @Override public void onRefresh() {
    getGoods();
  }

  @Override public void onLoadMore() {
    // The presenter loads the page that mOrderGoodListInfo points at, which updateGoodsList moves
    // forward after each non-empty page.
    presenter.loadMoreGoods();
  }

  @Override
  public void updateGoodsList(String refresh, ArrayList<GoodsSelectorItemBean> result) {
    LogUtil.e("devlog", "updateGoodsList result = " + JsonUtil.toJson(result));

    // For check-in order types, a user without permission to view stock price gets every batch
    // master unit's actual stock price set to 0 before display. This walks goods, then SKU, then
    // warehouse, then batch, and expects the SKU and warehouse lists to be non-null.
    if (OrderUtil.isCheckIn(mOrderType)) {
      if (!PermissionControlUtil.isViewStockPricePermissionOwned(getApplicationContext())) {
        // 对价格清零
        if (result != null && !result.isEmpty()) {
          for (int i = 0, size = result.size(); i < size; i++) {
            GoodsSelectorItemBean goodsSelectorItemBean = result.get(i);
            List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
            for (int j = 0, jLen = skuBeanList.size(); j < jLen; j++) {
              SkuBean skuBean = skuBeanList.get(j);
              List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
              for (int k = 0, kLen = warehouseBeanList.size(); k < kLen; k++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(k);
                List<BatchBean> batchBeans = warehouseBean.getBatchList();
                if (batchBeans != null && batchBeans.size() > 0) {
                  for (int l = 0, lLen = batchBeans.size(); l < lLen; l++) {
                    BatchBean batchBean = batchBeans.get(l);
                    batchBean.getMasterUnit().setActualStockPrice(0);
                  }
                }
              }
            }
          }
        }
      }
    }

    // Copies quantity and price from each selected goods onto the first fetched goods with the
    // same id, so rows reloaded from the server still show what was chosen.
    if (mSelectedGoodsList != null && mSelectedGoodsList.size() > 0 && result != null && result.size() > 0) {
      for (int i = 0, size = mSelectedGoodsList.size(); i < size; i++) {
        GoodsSelectorItemBean g1 = mSelectedGoodsList.get(i);
        if (g1 != null) {
          for (int j = 0, size2 = result.size(); j < size2; j++) {
            GoodsSelectorItemBean g2 = result.get(j);
            if (g2 != null && g2.getId() == (g1.getId())) {
              // 复制价格，数量
              g2.copyQuantityPrice(g1, mOrderType);
              break;
            }
          }
        }
      }
    }

    // "refresh" replaces the whole list and any other value appends. In both cases result must be
    // non-null.
    if ("refresh".equals(refresh)) { // 处于刷新状态
      mDataList.clear();
      for (int i = 0; i < result.size(); i++) {
        mDataList.add(new OrderGoodsSelectorAdapter.ItemBean(result.get(i)));
      }
      mGoodsSelectorAdapter.notifyDataSetChanged();
      updateGoodsTotalQuantity();
      mOrderGoodListInfo.refreshPageNumber();
    } else {
      if (result.size() > 0) {
        // New rows are inserted after the old count, and the view scrolls so the first new row
        // sits 10 pixels from the top.
        int lastIndex = mGoodsSelectorAdapter.getItemCount();
        for (int i = 0; i < result.size(); i++) {
          mDataList.add(new OrderGoodsSelectorAdapter.ItemBean(result.get(i)));
        }
        mGoodsSelectorAdapter.notifyItemRangeInserted(lastIndex, result.size());
        mLinearLayoutManager.scrollToPositionWithOffset(lastIndex, 10);
        // 页码累加
        mOrderGoodListInfo.refreshPageNumber();
      } else {
        // An empty page leaves the page number unchanged, so the next load-more asks for the same
        // page again.
        showToastShort(R.string.ws_tip_no_more_data);
      }
    }
    retsetSwipeToLoadLayout();
    // 如果adapter中item个数为0，表示没有数据了，禁止掉loadmore的功能
    mSwipeToLoadLayout.setLoadMoreEnabled((mGoodsSelectorAdapter.getItemCount() > 0) ? true : false);
  }

  /**
   * Stops whichever indicator is running; it is called after every list update so neither one
   * stays on.
   */
  protected void retsetSwipeToLoadLayout() {
    if (mSwipeToLoadLayout.isRefreshing()) {
      mSwipeToLoadLayout.setRefreshing(false);
    }

    if (mSwipeToLoadLayout.isLoadingMore()) {
      // 加载更多完成
      mSwipeToLoadLayout.setLoadingMore(false);
    }
  }

  /**
   * The presenter reads the query from this shared object, so any field set before
   * presenter.getGoods or loadMoreGoods is part of that request.
   */
  @Override public OrderGoodListInfo getOrderGoodsListInfo() {
    return mOrderGoodListInfo;
  }

  /**
   * Row whose dialog is currently open, or -1. It stops a second dialog from opening for the same
   * row, for example on a double tap, until onActivityResult resets it.
   */
  int listPosition = -1;

  /**
   * Each row dialog gets the row position and the goods bean as JSON, and is expected to return
   * both under the same keys for onActivityResult.
   */
  public void showOrderSkuSelectorDialogActivity(GoodsSelectorItemBean goodsSelectorItemBean,
      int position) {
    if (listPosition == position) return;
    listPosition = position;
    Intent intent = new Intent(this, OrderSkuSelectorDialogActivity.class);
    intent.putExtra("position", position);
    intent.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));
    intent.putExtra("type111", mOrderType);
    startActivityForResult(intent, REQUEST_CODE_SELECT_SKU);
  }

  public void showOrderWarehouseSelectorDialogActivity(GoodsSelectorItemBean goodsSelectorItemBean,
      int position) {
    if (listPosition == position) return;
    listPosition = position;
    Intent intent = new Intent(this, OrderWarehouseSelectorDialogActivity.class);
    intent.putExtra("position", position);
    intent.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));
    intent.putExtra("type111", mOrderType);
    startActivityForResult(intent, REQUEST_CODE_SELECT_WAREHOUSE);
  }

  public void showEditCheckInBatchDialogActivity(GoodsSelectorItemBean goodsSelectorItemBean,
      int position) {
    if (listPosition == position) return;
    listPosition = position;
    Intent intent = new Intent(this, EditCheckInBatchDialogActivity.class);
    intent.putExtra("position", position);
    intent.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));
    intent.putExtra("type111", mOrderType);
    startActivityForResult(intent, REQUEST_CODE_EDIT_BATCH);
  }

  public void showOrderBatchSelectorDialogActivity(GoodsSelectorItemBean goodsSelectorItemBean,
      int position) {
    if (listPosition == position) return;
    listPosition = position;
    LogUtil.e("devlog", "showOrderBatchSelectorDialogActivity = " + JsonUtil.toJson(goodsSelectorItemBean));
    Intent intent = new Intent(this, OrderBatchSelectorDialogActivity.class);
    intent.putExtra("position", position);
    intent.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));
    intent.putExtra("type111", mOrderType);
    startActivityForResult(intent, REQUEST_CODE_SELECT_BATCH);
  }

  /**
   * Every dialog result goes back to its row through the adapter by position. The search result
   * replaces the whole selection and is then merged into the shown rows.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_CODE_SELECT_WAREHOUSE:
      case REQUEST_CODE_SELECT_SKU:
      case REQUEST_CODE_EDIT_BATCH:
      case REQUEST_CODE_SELECT_BATCH:
        if (data != null) {
          int position = data.getIntExtra("position", -1);
          GoodsSelectorItemBean goodsSelectorItemBean = JsonUtil.fromJson(
              data.getStringExtra("content11"), GoodsSelectorItemBean.class);
          mGoodsSelectorAdapter.notifyQuantityChanged(position, goodsSelectorItemBean);
        }
        // Reset even when the dialog returns no data, for example when it is cancelled, so the
        // same row can open a dialog again.
        listPosition = -1;
        break;
      case REQUEST_CODE_SEARCH_GOODS:
        if (data != null) {
          List<GoodsSelectorItemBean> selectedGoodsList =
              JsonUtil.fromJsonList(data.getStringExtra("content11"),
                  GoodsSelectorItemBean[].class);
          LogUtil.e("devlog",
              "onActivityResult json = " + data.getStringExtra("content11"));
          if (selectedGoodsList != null) {
            // The search screen returns the full selection, so it replaces the local list instead
            // of being merged with it.
            mSelectedGoodsList = selectedGoodsList;
            // 清空所有已经选中的商品的数量和价格
            if (mDataList != null) {
              // Quantities and prices on every shown row are cleared first, so goods removed in
              // search drop back to zero instead of keeping old values.
              for (int i = 0, size = mDataList.size(); i < size; i++) {
                GoodsSelectorItemBean goodsSelectorItemBean =
                    mDataList.get(i).getGoodsSelectorItemBean();
                if (goodsSelectorItemBean != null) {
                  goodsSelectorItemBean.clearQuantityPrice();
                }
              }
            }

            // Then the values are copied back onto each shown row whose id is in the new
            // selection, using the first match only.
            if (mSelectedGoodsList != null && mSelectedGoodsList.size() > 0 && mDataList != null && mDataList.size() > 0) {
              for (int i = 0, size = mSelectedGoodsList.size(); i < size; i++) {
                GoodsSelectorItemBean g = mSelectedGoodsList.get(i);
                if (g != null) {
                  for (int j = 0, size2 = mDataList.size(); j < size2; j++) {
                    GoodsSelectorItemBean g2 = mDataList.get(j).getGoodsSelectorItemBean();
                    if (g2 != null && g2.getId() == g.getId()) {
                      g2.copyQuantityPrice(g, mOrderType);
                      break;
                    }
                  }
                }
              }
            }
            // Redraws all rows and recomputes the price and quantity totals from the new
            // selection.
            mGoodsSelectorAdapter.notifyDataSetChanged();
            updateGoodsTotalQuantity();
          }
        }
        break;
    }
  }
}
