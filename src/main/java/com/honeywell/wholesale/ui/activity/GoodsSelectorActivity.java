/*
 * Shows a paged goods list that can be filtered and sorted, lets the user set quantities per
 * goods, and returns the picks as JSON to the caller. onCreate reads the incoming selection and
 * order type from the intent and builds the query object mOrderGoodListInfo.
 * GoodsSelectorPresenter fetches pages, reads the query through getOrderGoodsListInfo and passes
 * each page back to updateGoodsList. mSelectedGoodsList is the state shared by every path: adapter
 * edits update it, it is merged into each fetched page, sent to and replaced by the search screen,
 * and totalled in the bottom bar.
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
import com.honeywell.wholesale.contract.GoodsSelectorContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.presenter.GoodsSelectorPresenter;
import com.honeywell.wholesale.ui.adapter.GoodsSelectorAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseActivity;
import com.honeywell.wholesale.ui.util.IntentUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.PartColorTextView;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.KeyValueBean;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.OnSelectListener;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品选择界面
 */

public class GoodsSelectorActivity extends WholesaleBaseActivity implements
    OnRefreshListener, OnLoadMoreListener,
    GoodsSelectorContract.IGoodsSelectorView {

  /**
   * Holds the category filter and the sort rule; onDestroy and onBackPressed close its popup.
   */
  private DropDownMenu expandTabView;
  private List<KeyValueBean> mCategoryLists = new ArrayList<KeyValueBean>();
  protected View mLeft; // 左侧返回 btn
  protected PowerfulEditText mGoodsSearchView;// 搜索按钮
  protected SwipeToLoadLayout mSwipeToLoadLayout; // 刷新滑动出库存条目
  protected EmptyRecyclerView mGoodsListRecyclerView; // 存放库存条目的rl
  protected LinearLayoutManager mLinearLayoutManager; // 用于mGoodsListRecyclerView的布局控制
  /**
   * Goods with a non-zero quantity. handleSelectedGoodsList replaces or removes an entry that has
   * the same id instead of adding a second one. It is serialised to JSON both for the search
   * screen and for the activity result.
   */
  List<GoodsSelectorItemBean> mSelectedGoodsList = new ArrayList<GoodsSelectorItemBean>();
  protected GoodsSelectorAdapter mGoodsSelectorAdapter;
  /**
   * The adapter is given this same list instance, so it is changed in place and followed by notify
   * calls rather than replaced.
   */
  List<GoodsSelectorAdapter.ItemBean> mDataList;

  protected View mTotalPriceGroup;
  protected TextView mTotalPrice; // 合计价格textView
  protected Button mButtonSelected;
  protected PartColorTextView mTotalQuantity;

  public GoodsSelectorPresenter presenter;
  /**
   * Query sent with each goods request. getGoods resets its page number to 0, and each non-empty
   * page advances it through refreshPageNumber.
   */
  public OrderGoodListInfo mOrderGoodListInfo;
  /**
   * Nothing in this class changes it, so getGoods sends the empty string unless a subclass sets
   * it.
   */
  protected String mSearchString = "";
  protected int mOrderType;
  /**
   * Read from the intent only for order type 6. For other types updateInfoDateForAllocation writes
   * -1 to both query fields, so these values are not sent.
   */
  protected long inWarehouseId;
  protected long outWarehouseId;

  @Override
  public BasicUserInfoBean getBasicUserInfo() {
    return null ;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (expandTabView != null) {
      expandTabView.closePopView();
    }

    // Asks the adapter to tear down the dialogs it holds when the activity goes away.
    mGoodsSelectorAdapter.destroyDialogs();
  }

  /**
   * Matches the search screen's result in onActivityResult.
   */
  static final int REQUEST_CODE_SEARCH_GOODS = 12;

  protected int getLayout() {
    return R.layout.activity_goods_selector;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayout());
    // initIntent has to come first because mOrderType is passed to the OrderGoodListInfo
    // constructor, and the adapter and bottom bar built in initView also read it.
    initIntent();
    mOrderGoodListInfo = new OrderGoodListInfo(-1L, 20L, 0L, "", mOrderType,
        CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID());
    initView();
  }

  protected void initView() {
    initTitleBar();
    initCategory();
    initContent();
    initBottomBar();
    // The presenter is created after the views, so the first getGoods result has an adapter and
    // swipe layout to update.
    presenter = new GoodsSelectorPresenter(this);
    getGoods();
  }

  protected void initIntent() {
    // The code that later uses mSelectedGoodsList checks it for null, and handleSelectedGoodsList
    // recreates it if needed.
    String json = getIntent().getStringExtra("content11");
    mSelectedGoodsList = JsonUtil.fromJsonList(json,
        GoodsSelectorItemBean[].class);
    // Defaults to 0 when the extra is absent.
    mOrderType = getIntent().getIntExtra("type111", 0);

    // 调拨单
    if (mOrderType == 6) {
      // -1 marks an id that was not supplied, and updateInfoDateForAllocation branches on it.
      inWarehouseId = getIntent().getLongExtra("in_warehouse_id", -1L);
      outWarehouseId = getIntent().getLongExtra("out_warehouse_id", -1L);
    }
  }

  protected void getGoods() {
    // Every filter, sort or pull-to-refresh request starts again from page 0.
    mOrderGoodListInfo.pageNumber = 0L;
    mOrderGoodListInfo.searchString = mSearchString;
    updateInfoDateForAllocation();
    presenter.getGoods();
  }

  /**
   * Example for type 6: with in=-1 and out=5, the query gets warehouseId 5 and -1 for both in and
   * out. With in=3 and out=5, it gets warehouseId -1, in 3 and out 5. Every other type uses the
   * cached default warehouse and -1 for in and out.
   */
  protected void updateInfoDateForAllocation() {
    if (mOrderType == 6) {
      if (inWarehouseId == -1L) {
        mOrderGoodListInfo.warehouseId = outWarehouseId;
        mOrderGoodListInfo.inWarehouseId = -1L;
        mOrderGoodListInfo.outWarehouseId = -1L;
      } else {
        mOrderGoodListInfo.warehouseId = -1L;
        mOrderGoodListInfo.inWarehouseId = inWarehouseId;
        mOrderGoodListInfo.outWarehouseId = outWarehouseId;
      }
    } else {
      mOrderGoodListInfo.inWarehouseId = -1L;
      mOrderGoodListInfo.outWarehouseId = -1L;
      mOrderGoodListInfo.warehouseId = CommonCache.getInstance(getApplicationContext())
          .getDefaultWareHouseID();
    }
  }

  protected void initContent() {
    mSwipeToLoadLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
    mSwipeToLoadLayout.setOnRefreshListener(this);
    mSwipeToLoadLayout.setOnLoadMoreListener(this);
    // updateGoodsList turns load-more on once the adapter has at least one row.
    mSwipeToLoadLayout.setLoadMoreEnabled(false); // 初始禁用加载更多
    mGoodsListRecyclerView = (EmptyRecyclerView) findView(R.id.swipe_list);
    mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
    mGoodsListRecyclerView.setLayoutManager(mLinearLayoutManager);
    mDataList = new ArrayList<>();
    // Each quantity change in a row is reported here, so the selection list and the totals keep up
    // with the rows.
    mGoodsSelectorAdapter = new GoodsSelectorAdapter(GoodsSelectorActivity.this, mOrderType,
        mDataList, new GoodsSelectorAdapter.OnQuantityChangedListener() {
      @Override
      public void onQuantityChanged(GoodsSelectorItemBean itemBean) {
        handleSelectedGoodsList(itemBean);
      }
    });
    mGoodsListRecyclerView.setAdapter(mGoodsSelectorAdapter);
    View emptyView = LayoutInflater.from(GoodsSelectorActivity.this)
        .inflate(R.layout.layout_empty_view, null);
    // EmptyRecyclerView shows this view while the adapter has no rows.
    mGoodsListRecyclerView.setEmptyView(emptyView);
  }

  protected void initTitleBar() {
    mLeft = findView(R.id.iv_left);
    mLeft.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mGoodsSearchView = (PowerfulEditText) findView(R.id.pet_goods_search);
    mGoodsSearchView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The search screen gets the current selection, the same order type and, for type 6, both
        // warehouse ids. Its result replaces the selection in onActivityResult.
        Intent intent = new Intent(GoodsSelectorActivity.this,
            GoodsSelectorSearchActivity.class);
        intent.putExtra("content11",
            JsonUtil.toJson(mSelectedGoodsList));
        intent.putExtra("type111", mOrderType);

        if (mOrderType == 6) {
          intent.putExtra("in_warehouse_id", inWarehouseId);
          intent.putExtra("out_warehouse_id", outWarehouseId);
        }

        startActivityForResult(intent, REQUEST_CODE_SEARCH_GOODS);
      }
    });
  }

  protected void initCategory() {
    expandTabView = (DropDownMenu) findViewById(R.id.expandtab_view);
    // Choosing a category stores the last level's key, parsed as an int, as categoryId and reloads
    // from page 0. A non-numeric key makes parseInt throw NumberFormatException.
    expandTabView.addItem(CommonCache.getInstance(getCurContext())
            .getGoodsCategoryBeans(),
        new OnSelectListener() {

          @Override
          public void getValue(PopSelectedKeyValueBean index) {
            mOrderGoodListInfo.categoryId = Integer.parseInt(index
                .getLastLevelKeyValueBean().getKey());
            getGoods();
          }
        });
    expandTabView.addItem(CommonCache.getInstance(getApplicationContext())
            .getOrderingRuleList(),
        new OnSelectListener() {
          @Override
          public void getValue(PopSelectedKeyValueBean index) {
            // An "asc" key (in any case) or an empty key counts as time ordering and clears
            // sortType. Any other key, e.g. "desc", goes to sortType and clears timeSortType.
            // After a selection, at most one of the two fields is non-empty.
            String sortType = index.getLastLevelKeyValueBean().getKey();

            // Time Sort Type
            if (sortType.equalsIgnoreCase("asc")
                || sortType.equalsIgnoreCase("")) {
              mOrderGoodListInfo.timeSortType = sortType;
              mOrderGoodListInfo.sortType = "";
            }
            // goods number sort
            else {
              mOrderGoodListInfo.timeSortType = "";
              mOrderGoodListInfo.sortType = sortType;
            }

            getGoods();
          }
        });

  }

  protected void initBottomBar() {
    mTotalPrice = (TextView) findView(R.id.tv_total_price);
    mTotalPriceGroup = findView(R.id.ll_total_price);
    // Both price views are hidden for order types where isHidePrice returns true.
    mTotalPrice
        .setVisibility(OrderUtil.isHidePrice(mOrderType) ? View.GONE : View.VISIBLE);
    mTotalPriceGroup
        .setVisibility(OrderUtil.isHidePrice(mOrderType) ? View.GONE : View.VISIBLE);

    mTotalQuantity = (PartColorTextView) findView(R.id.tv_total_quantity);
    // Starts at zero. The selection passed in the intent is first totalled when the first refresh
    // page reaches updateGoodsList.
    OrderUtil.setPartColorTextViewValue(mTotalQuantity, 0.0, 0.0);

    mButtonSelected = (Button) findView(R.id.btn_selected);
    mButtonSelected.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Returns the whole current selection, including goods not on the loaded pages.
        finishWithResult(IntentUtil.generateCommonIntent(JsonUtil
            .toJson(mSelectedGoodsList)));
      }
    });
  }

  @Override
  public Context getCurContext() {
    return this.getApplicationContext();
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
  public void showErrorMsg(String error) {
  }

  @Override
  public void showInfo(String info) {
  }

  @Override
  public void onBackPressed() {
    // Back closes an open drop-down first; only a second press leaves the screen.
    if (expandTabView != null && expandTabView.isShowing()) {
      expandTabView.closePopView();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void updateOrderDraft(OrderBean orderBean) {
  }


  @Override
  public void scanGoodsSuccess(String action,
      ArrayList<GoodsSelectorItemBean> goodsList) {

  }


  @Override
  public void scanNofoundGoods() {
  }

  @Override
  public void updateSearchList(List<SearchkeyAdatper.ItemBean> list) {
  }


  /**
   * Example with a selection of ids [7, 9]: bean 9 with total 0 removes it, bean 9 with total 3
   * replaces it, bean 12 with 2 is appended, and bean 12 with 0 is ignored.
   */
  private void handleSelectedGoodsList(GoodsSelectorItemBean bean) {
    LogUtil.e("devuser","handleSelectedGoodsList ");
    if (bean == null) {
      return;
    }

    if (mSelectedGoodsList == null) {
      mSelectedGoodsList = new ArrayList<GoodsSelectorItemBean>();
    }

    // Linear search by id; only the first match is used.
    int position = -1;
    int tmpListSize = mSelectedGoodsList.size();
    for (int i = 0; i < tmpListSize; i++) {
      if (mSelectedGoodsList.get(i).getId() == bean.getId()) {
        position = i;
        break;
      }
    }
    LogUtil.e("devuser","handleSelectedGoodsList position = "+position);
    if (position >= 0) // 修改
    {
      LogUtil.e("devuser","handleSelectedGoodsList quantity = "+bean.getTotalMasterUnitActualQuantity());
      if (OrderUtil.getGoodsTotalActualSaleMasterQuantity(bean, mOrderType) == 0) {
        mSelectedGoodsList.remove(position);
      } else {
        mSelectedGoodsList.set(position, bean);
      }
    } else // 新增
    {
      if (OrderUtil.getGoodsTotalActualSaleMasterQuantity(bean, mOrderType) > 0) {
        mSelectedGoodsList.add(bean);
      }
    }

    // Totals are recomputed from the full selection after each change.
    updateGoodsTotalQuantity();
  }

  /**
   * 总价格及总数量
   */
  private void updateGoodsTotalQuantity() {
    // Adds the OrderUtil price of each selected goods for this order type. For example, 10.5 and 4
    // give 14.5, which is then formatted for display.
    double salePrice = 0;
    if (mSelectedGoodsList != null) {
      int size = mSelectedGoodsList.size();
      for (int i = 0; i < size; i++) {
        salePrice += OrderUtil.getGoodsTotalSaleMasterPrice(mSelectedGoodsList.get(i), mOrderType);
      }
    }

    if (mTotalPrice != null) {
      mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(salePrice));
    }

    if (mTotalQuantity != null) {
      // getDetailQuantity returns two values, and both are shown in the part-coloured view.
      double[] quantity = OrderUtil.getDetailQuantity(mSelectedGoodsList, mOrderType);
      OrderUtil.setPartColorTextViewValue(mTotalQuantity, quantity[0], quantity[1]);
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops any refresh or load-more spinner so it is not left running while paused.
    if (mSwipeToLoadLayout.isRefreshing()) {
      mSwipeToLoadLayout.setRefreshing(false);
    }
    if (mSwipeToLoadLayout.isLoadingMore()) {
      mSwipeToLoadLayout.setLoadingMore(false);
    }
  }

  @Override
  public void onRefresh() {
    getGoods();
  }

  @Override
  public void onLoadMore() {
    // The presenter fetches the page set by the last refreshPageNumber call.
    presenter.loadMoreGoods();
  }

  /**
   * Applies a page from the presenter. Stock prices are zeroed when required, selected quantities
   * are copied in by id, then rows are replaced on "refresh" or appended otherwise. Finally the
   * spinners stop and load-more is enabled if any row exists.
   */
  @Override
  public void updateGoodsList(String action, ArrayList<GoodsSelectorItemBean> goodsList) {
    // 无查看进价权限时清除进价
    if (mOrderType == 1 && !PermissionControlUtil
        .isViewStockPricePermissionOwned(getApplicationContext()) && goodsList != null && !goodsList
        .isEmpty()) {
      // The prices are zeroed on the fetched beans before they become rows, so for order type 1
      // without the permission the adapter holds 0.0 stock prices.
      int goodsListSize = goodsList.size();
      for (int i = 0; i < goodsListSize; i++) {
        List<SkuBean> skuList = goodsList.get(i).getSkuBeanList();
        int skuListSize = skuList.size();
        for (int j = 0; j < skuListSize; j++) {
          List<WarehouseBean> warehouseBeanList = skuList.get(j).getWarehouseBeanList();
          int warehouseListSize = warehouseBeanList.size();
          for (int k = 0; k < warehouseListSize; k++) {
            warehouseBeanList.get(k).getMasterUnit().setActualStockPrice(0.0);
          }
        }
      }
    }

    // Copies quantity and price from the selected bean with the same id, so reloaded or newly
    // paged rows show the user's existing picks.
    if (mSelectedGoodsList != null && mSelectedGoodsList.size() > 0 && goodsList != null
        && goodsList.size() > 0) {
      int mSelectedGoodsListSize = mSelectedGoodsList.size();
      for (int i = 0; i < mSelectedGoodsListSize; i++) {
        GoodsSelectorItemBean item = mSelectedGoodsList.get(i);
        if (item == null) {
          continue;
        }

        int goodsListSize = goodsList.size();
        for (int j = 0; j < goodsListSize; j++) {
          GoodsSelectorItemBean goodsItem = goodsList.get(j);

          if (goodsItem != null && goodsItem.getId() == item.getId()) {
            goodsItem.copyQuantityPrice(item, mOrderType);
            break;
          }
        }
      }
    }

    // On refresh, the rows are replaced, the totals recomputed and the page number advanced.
    if ("refresh".equals(action)) { // refresh case
      mDataList.clear();
      for (int i = 0; i < goodsList.size(); i++) {
        mDataList.add(new GoodsSelectorAdapter.ItemBean(goodsList.get(i)));
      }

      mGoodsSelectorAdapter.notifyDataSetChanged();
      updateGoodsTotalQuantity();
      mOrderGoodListInfo.refreshPageNumber();
    } else { // load more case
      if (goodsList.size() > 0) {
        // Example: with 20 rows present and 20 new ones, rows 20 to 39 are reported as inserted
        // and the list scrolls to row 20 with a 10-pixel offset.
        int oldLoadedSize = mGoodsSelectorAdapter.getItemCount();
        for (int i = 0; i < goodsList.size(); i++) {
          mDataList.add(new GoodsSelectorAdapter.ItemBean(goodsList.get(i)));
          LogUtil.e("GoodsSelectorItemBean info: " + goodsList.get(i).toString());
        }
        mGoodsSelectorAdapter.notifyItemRangeInserted(oldLoadedSize, goodsList.size());
        mLinearLayoutManager.scrollToPositionWithOffset(oldLoadedSize, 10);
        // Advanced only when a page had goods, so after an empty page the next load-more asks for
        // the same page again.
        mOrderGoodListInfo.refreshPageNumber();
      } else {
        showToastShort(R.string.ws_tip_no_more_data);
      }
    }

    retsetSwipeToLoadLayout();
    // An empty first page keeps load-more off, and it stays off until a refresh returns rows.
    mSwipeToLoadLayout.setLoadMoreEnabled(mGoodsSelectorAdapter.getItemCount() > 0);
  }

  @Override
  public OrderGoodListInfo getOrderGoodsListInfo() {
    return mOrderGoodListInfo;
  }

  protected void retsetSwipeToLoadLayout() {
    if (mSwipeToLoadLayout.isRefreshing()) {
      mSwipeToLoadLayout.setRefreshing(false);
    }

    if (mSwipeToLoadLayout.isLoadingMore()) {
      mSwipeToLoadLayout.setLoadingMore(false);
    }
  }

  /**
   * Only the request code and a non-null intent decide whether the search result is applied;
   * resultCode is not checked.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_SEARCH_GOODS && data != null) {
      String json = data.getStringExtra("content11");
      List<GoodsSelectorItemBean> list = JsonUtil.fromJsonList(json,
          GoodsSelectorItemBean[].class);
      LogUtil.e("devuser","onActivityResult json = "+json);
      // A null list leaves the current selection and rows as they were.
      if (list != null) {
        // The returned list becomes the selection, so goods removed on the search screen drop out
        // here too.
        mSelectedGoodsList = list;

        if (mDataList != null) {
          int goodsList = mDataList.size();
          for (int i = 0; i < goodsList; i++) {
            GoodsSelectorItemBean item = mDataList.get(i).getGoodsSelectorItemBean();

            if(item != null) {
              // Clearing every loaded row first means goods no longer in the returned selection
              // show no quantity.
              item.clearQuantityPrice();
            }
          }
        }

        // copy
        if (mSelectedGoodsList != null && mSelectedGoodsList.size() > 0 && mDataList != null
            && mDataList.size() > 0) {
          int mSelectedGoodsListSize = mSelectedGoodsList.size();
          for (int i = 0; i < mSelectedGoodsListSize; i++) {
            GoodsSelectorItemBean item = mSelectedGoodsList.get(i);
            if (item == null) {
              continue;
            }

            int goodsList = mDataList.size();
            for (int j = 0; j < goodsList; j++) {
              GoodsSelectorItemBean goodsItem = mDataList.get(j).getGoodsSelectorItemBean();

              if (goodsItem != null && goodsItem.getId() == item.getId()) {
                // Rows that match by id take the quantity and price chosen on the search screen.
                goodsItem.copyQuantityPrice(item, mOrderType);
                break;
              }
            }
          }
        }

        mGoodsSelectorAdapter.notifyDataSetChanged();
        // The totals now reflect the selection returned by the search screen.
        updateGoodsTotalQuantity();

      }

    }
  }
}
