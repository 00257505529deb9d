/*
 * Shows a paged goods list whose query state lives in one GoodsListInfo, which the presenter reads
 * through getGoodsListInfo and this activity edits. Drop-down selections, pull-to-refresh and
 * event-bus messages adjust that object and ask the presenter for goods. Results come back through
 * updateGoodsList, which replaces or appends rows and advances the page number. Barcode scans
 * arrive on the event bus and go through scanGoods. Scanner routing is set to the goods-list type
 * in onResume and cleared in onPause, so scans reach this screen only while it is in the
 * foreground.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsListContract;
import com.honeywell.wholesale.entity.GoodsListInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.event.BaseScanEventsNew;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.event.ScanEventNewNew;
import com.honeywell.wholesale.presenter.GoodsListPresenter;
import com.honeywell.wholesale.scanner.ScanerRespManager;
import com.honeywell.wholesale.ui.adapter.GoodsListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.OnSelectListener;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理activity
 *
 */

public class GoodsManagementActivity extends WholesaleTitleBarActivity implements OnRefreshListener,
        OnLoadMoreListener, GoodsListContract.IGoodsListView {

    private SwipeToLoadLayout       mSwipeToLoadLayout;     // 刷新、加载 View
    private EmptyRecyclerView       mGoodsListRecyclerView;   // 列表
    private LinearLayoutManager     mLinearLayoutManager;
    private GoodsListAdapter        mGoodsListAdapter;      // 适配器
    /**
     * Package-private and re-pointed to the adapter's list after every update, so the positions
     * used by the click handler and the 107 removal match the rows on screen.
     */
    List<GoodsListAdapter.ItemBean> mDataList;

    private DropDownMenu            mCategoryMenu;
    private PowerfulEditText        mGoodsSearchView;       // 搜索输入框
    private GoodsListPresenter      mGoodsListPresenter;    // Presenter

    private GoodsListInfo mGoodsListInfo;

    /**
     * Last barcode received; it is handed to GoodsAddActivity when a scan finds no goods.
     */
    private String scanStr = "";
    /**
     * -1 stands for the category filter the menu maps from key 0.
     */
    private long mCategoryId=-1;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected boolean usingEventBus() {
        return true;
    }

    @Override
    protected String getUMengEventId() {
        return "app_goods_mgr";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCategoryMenu != null){
            mCategoryMenu.closePopView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScanerRespManager.getInstance().setType(ScanerRespManager.ScanerRespType.SCANER_RESP_GOODS_LIST);
    }

    @Override
    protected void initTitle(TextView tv) {
        super.initTitle(tv);
        tv.setText(R.string.ws_title_goods_management);
    }

    @Override
    protected void initRightText(TextView tv) {
        super.initRightText(tv);
        tv.setText(R.string.ws_new_goods);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsManagementActivity.this, GoodsAddActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        mSwipeToLoadLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more starts disabled and is switched on by updateGoodsList once the adapter holds
        // at least one row.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mGoodsListRecyclerView = (EmptyRecyclerView) findView(R.id.swipe_list);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mDataList = new ArrayList<>();
        mGoodsListAdapter = new GoodsListAdapter(this, mDataList);
        mGoodsListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos, int type) {
                // Only clicks reported with type 2 open the detail screen; other types are
                // ignored. The goods id travels under the key "id111", the same key the 107 event
                // reads back.
                if (type == 2) {
                    Intent intent = new Intent(GoodsManagementActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("id111", mDataList.get(pos).getGoodsId());
                    intent.putExtra("editable",true);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int pos, int type) {

            }
        });

        mGoodsListRecyclerView.setLayoutManager(mLinearLayoutManager);
        mGoodsListRecyclerView.setAdapter(mGoodsListAdapter);
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mGoodsListRecyclerView.setEmptyView(empty);

        // 搜索商品
        mGoodsSearchView = (PowerfulEditText) findView(R.id.pet_goods_search);
        mGoodsSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsManagementActivity.this, GoodsSearchActivity.class);
                startActivity(intent);
            }
        });

        mGoodsListPresenter = new GoodsListPresenter(this);

        mCategoryMenu = (DropDownMenu) findViewById(R.id.expandtab_view);
        // Picking a category resets the page to 0 and clears the search string, so the filter
        // starts from the first page without text. The key is parsed as an int, with 0 turned into
        // -1: "0" gives -1 and "12" gives 12. A non-numeric key would throw NumberFormatException.
        mCategoryMenu.addItem(CommonCache.getInstance(getCurContext()).getGoodsCategoryBeans(), new OnSelectListener() {
            @Override
            public void getValue(PopSelectedKeyValueBean bean) {
                String categoryId = bean.getLastLevelKeyValueBean().getKey();

                // mGoodsListInfo is only created further down, but this listener runs on a later
                // user selection, by which time the object exists.
                mGoodsListInfo.setPage_number(0);
                mGoodsListInfo.setSearch_string("");
                mCategoryId =Integer.parseInt(categoryId)==0 ? -1 : Integer.parseInt(categoryId);
                mGoodsListInfo.setCategory_id(mCategoryId);
                mGoodsListPresenter.getGoods();
            }
        });
        mCategoryMenu.addItem(1, CommonCache.getInstance(getApplicationContext()).getShelveRuleList(), new OnSelectListener() {
            @Override
            public void getValue(PopSelectedKeyValueBean bean) {
                String shelveID = bean.getLastLevelKeyValueBean().getKey();

                mGoodsListInfo.setPage_number(0);
                mGoodsListInfo.setSearch_string("");
                // Unlike the category, the shelve key is passed on as parsed, with no 0 to -1
                // mapping.
                mGoodsListInfo.setShelve_id(Integer.parseInt(shelveID));

				mGoodsListPresenter.getGoods();
            }
        });

        // The initial query is built after the menu listeners are registered, and the first page
        // is requested straight away. The same constructor values serve as the fallback in
        // getGoodsListInfo.
        mGoodsListInfo = new GoodsListInfo(-1, 20, 0, "", "");
        mGoodsListPresenter.getGoods();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any running spinner so it is not still showing when the screen returns.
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
        // Refresh only rewinds the page; the category, shelve and search settings stay as they
        // were.
        mGoodsListInfo.setPage_number(0);
        mGoodsListPresenter.getGoods();
    }

    @Override
    public void onLoadMore() {
        // The presenter does the paging and reads the current page from getGoodsListInfo.
        mGoodsListPresenter.loadMoreGoods();
    }

    @Override
    public int getLastGoodsPosition() {
        // The item count equals the index where the next appended row will land.
        return mGoodsListAdapter.getItemCount();
    }

    @Override
    public void updateGoodsList(String refreshFlag, List<GoodsListAdapter.ItemBean> itemBeanList, boolean isFromScan) {
        // For non-scan results, the flag "refresh" replaces the list and any other flag appends to
        // it.
        if (!isFromScan) {
            if ("refresh".equals(refreshFlag)) {
                if (itemBeanList.size() > 0) {
                    mGoodsListAdapter.setDataList(itemBeanList);
                    mDataList = mGoodsListAdapter.getDataList();
                    // The page number advances only when rows arrived, so an empty result does not
                    // skip a page.
                    mGoodsListInfo.refreshPageNumber();
                } else {
                    mGoodsListAdapter.setDataList(new ArrayList<GoodsListAdapter.ItemBean>());
                    mDataList = mGoodsListAdapter.getDataList();
                }
            } else {
                if (itemBeanList.size() > 0) {
                    // With 20 rows shown and 20 more arriving, this scrolls to position 20, 10
                    // pixels from the top, so the first new row is visible.
                    int lastItemPosition = mGoodsListAdapter.getItemCount();
                    mGoodsListAdapter.updateDataList(itemBeanList);
                    mDataList = mGoodsListAdapter.getDataList();
                    mLinearLayoutManager.scrollToPositionWithOffset(lastItemPosition, 10);
                    mGoodsListInfo.refreshPageNumber();
                } else {
                    showToastShort(R.string.ws_tip_no_more_data);
                }
            }

            retsetSwipeToLoadLayout();
            // Load-more stays enabled only while the list has rows.
            mSwipeToLoadLayout.setLoadMoreEnabled(mGoodsListAdapter.getItemCount() > 0);
        } else {
            // Scan results replace the list and leave the page number and spinners untouched. A
            // null or empty result asks the user whether to add the goods, and confirming opens
            // GoodsAddActivity with request code 2.
            if (itemBeanList != null && itemBeanList.size() > 0) {
                mGoodsListAdapter.setDataList(itemBeanList);
                mDataList = mGoodsListAdapter.getDataList();
            } else {
                LogUtil.e("没有找到");
                showConfirmDialog(R.string.ws_scan_no_goods, new ConfirmDialog.OnCloseListener() {
                    @Override
                    public void onClosed() {
                        Intent intent = new Intent(GoodsManagementActivity.this, GoodsAddActivity.class);
                        intent.putExtra("result",scanStr);
                        startActivityForResult(intent,2);
                    }

                    @Override
                    public void onCanceled() {
                    }
                });
            }
        }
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

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> itemBeanList) {

    }

    @Override
    public GoodsListInfo getGoodsListInfo() {
        // Creates the query on demand if the presenter asks for it before initView has built it.
        if (mGoodsListInfo == null) {
            mGoodsListInfo = new GoodsListInfo(-1, 20, 0, "", "");
        }
        return mGoodsListInfo;
    }

    @Override
    public void showProgress() {
        showLoadingTipDialog(getString(R.string.ws_loading));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down popup and only leaves the screen when none is
        // showing.
        if(mCategoryMenu.isShowing()){
            mCategoryMenu.closePopView();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Receives every object posted on the event bus, because usingEventBus returns true, and
     * dispatches on its runtime type.
     */
    public void onEventMainThread(Object event) {
        if (event != null && event instanceof ScanEventNewNew) {
            ScanEventNewNew mEvent = (ScanEventNewNew) event;
            if (mEvent.getType() == BaseScanEventsNew.ScanEventType.SCANNER_RESULT_GOODS_LIST) {
                scanStr = mEvent.getEventData();
                // An invalid barcode only shows a toast and leaves the current query alone. A
                // valid one replaces mGoodsListInfo with a fresh object built from the barcode, so
                // values set earlier through setters are not carried over.
                if (CommonUtil.checkGoodsBarcode(scanStr)) {
                    mGoodsListInfo = new GoodsListInfo(-1, 20, 0, scanStr, "");
                    mGoodsListPresenter.scanGoods();
                } else {
                    showToastShort(R.string.ws_error_barcode);
                }
            }
        }else if(event != null && event instanceof MainEvent){
            MainEvent mEvent = (MainEvent)event;
            // Message 106 reloads the first page with the search cleared and keeps the category
            // and shelve settings.
            if(mEvent.getMessage() == 106){
                mGoodsListInfo.setSearch_string("");
                mGoodsListInfo.setPage_number(0);
                mGoodsListPresenter.getGoods();
            }else if(mEvent.getMessage() == 107){
                // Message 107 removes the first row whose goods id matches the "id111" extra. A
                // missing intent or an id of -1 changes nothing.
                if(mEvent.intent!=null){
                    long goods_id = mEvent.intent.getLongExtra("id111",-1);
                    if(goods_id !=-1){
                        if(mDataList.size() > 0){
                            for(int index = 0; index < mDataList.size(); index++){
                                if(mDataList.get(index).getGoodsId() == goods_id){
                                    mDataList.remove(index);
                                    break;
                                }
                            }
                        }
                        mGoodsListAdapter.setDataList(mDataList);
                    }
                }
            }else if(mEvent.getMessage() == 109){
                // Message 109 refreshes menu index 0 with the cached goods categories.
                mCategoryMenu.updateDataList(0, CommonCache.getInstance(getCurContext()).getGoodsCategoryBeans());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the add-goods screen opened after a failed scan. Clearing the search
        // string keeps the barcode from filtering later reloads.
        if (requestCode == 2){
            mGoodsListInfo.setSearch_string("");
        }
    }

}
