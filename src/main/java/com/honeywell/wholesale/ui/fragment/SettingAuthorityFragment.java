/*
 * Shows a checklist of privilege items with an all-select box and tracks which items the user has
 * toggled. Items arrive through updateDataList, which keeps two copies of each PrivItem,
 * mOriginItems as loaded and mPrivItems as edited, plus a display bean in mDataList;
 * getChangedItem then compares the two copies by index. Checkbox and item clicks update the beans
 * and mPrivItems, and each redraw hands the adapter a fresh list holding the same beans. initView
 * must run first, because the list methods use the adapter and checkbox it creates; refresh and
 * load-more are disabled, and their hooks are empty for subclasses.
 */
package com.honeywell.wholesale.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.PrivItem;
import com.honeywell.wholesale.ui.adapter.SettingAuthorityAdapter;
import com.honeywell.wholesale.ui.base.BaseRootFragment;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingAuthorityFragment extends BaseRootFragment implements
        OnRefreshListener, OnLoadMoreListener{

    /** 下拉刷新控件*/
    public SwipeToLoadLayout mSwipeToLoadLayout;
    /** Reccycle View*/
    public RecyclerView mRecycleViewOrderList;
    /** Recycle ViewLinearLayout Manager*/
    public LinearLayoutManager mLayoutManager;
    /** 数据列表*/
    public List<SettingAuthorityAdapter.ItemBean> mDataList = new ArrayList<SettingAuthorityAdapter.ItemBean>();
    private SettingAuthorityAdapter mChoiceListAdapter;
    /** listview全选CheckBox*/
    public CheckBox mCheckBox;
    /**
     * Mirrors the all-select checkbox: it is recomputed from the bean values after each load or
     * item click and flipped on each checkbox tap.
     */
    boolean isAllSelectFlag = false;
    /**
     * Snapshot and edited state are filled from the same source list in the same order, so index i
     * in either refers to the same privilege as bean i in mDataList.
     */
    public ArrayList<PrivItem> mOriginItems = new ArrayList<PrivItem>();
    public ArrayList<PrivItem> mPrivItems = new ArrayList<PrivItem>();
    int mOrderType;

    public int getLayout() {
        return R.layout.fragment_setting_authority;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    public void initView(View curView) {
        super.initView(curView);
        Bundle bundle = getArguments();
        // The fragment must be given an arguments bundle carrying an int under type111, as
        // TabViewPagerAdapter supplies, because the bundle is used here without a null check.
        mOrderType  = bundle.getInt("type111");

        mSwipeToLoadLayout = (SwipeToLoadLayout) curView.findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh and load-more are switched off here, but the listeners stay registered,
        // so a subclass that re-enables them reaches getDataRefresh and getDataLoadMore.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setRefreshEnabled(false);

        mCheckBox = (CheckBox)curView.findViewById(R.id.all_select);
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag rather than reading mCheckBox, then applies the new
                // value to every bean and to mPrivItems through setAllItemStatus.
                if (isAllSelectFlag){
                    isAllSelectFlag = false;
                }else {
                    isAllSelectFlag = true;
                }

                setAllItemStatus(isAllSelectFlag);
            }
        });
        mRecycleViewOrderList = (RecyclerView) curView.findViewById(R.id.swipe_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);

        // The adapter must exist before any data load, because refreshItemStatus and
        // setAllItemStatus push lists into it; initCustomView runs last so a subclass sees the
        // finished views.
        initListAdapter();
        initCustomView(curView);
    }

    /**
     * 首次初始化页面，获取数据
     */
    protected void getDataFirst() {
        // Fills the list with the fixed printer-setting defaults rather than loaded privileges;
        // updateDataList replaces them when real items arrive.
        initDataList();
    }

    // 刷新接口
    protected void getDataRefresh() {
    }
    // 加载更多
    protected void getDataLoadMore() {
    }

    /**
     * 更新数据列表
     */
    public void updateDataList(ArrayList<PrivItem> printerList) {
        // A null or empty list leaves the previous items, the checkbox state and any pending
        // changes untouched.
        if (printerList != null && printerList.size() > 0) {
            if(mOriginItems != null) {
                mOriginItems.clear();
            }
            if(mPrivItems != null) {
                mPrivItems.clear();
            }
            if(mDataList != null){
                mDataList.clear();
            }

            // Each source item feeds all three lists at the same position: two separate copies for
            // snapshot and edit, and a bean showing privNameZh with the item's selected state as
            // the bean's value.
            for (PrivItem item : printerList) {
                mOriginItems.add(item.copy());
                mPrivItems.add(item.copy());
                mDataList.add(new SettingAuthorityAdapter.ItemBean(1001,
                        item.privNameZh, item.selected));
            }

            // Example: selected flags true, false, true give a false all-select flag, so the box
            // is unchecked; refreshItemStatus then copies each bean's value into its selected
            // state and redraws.
            isAllSelectFlag = isAllItemSelect();
            mCheckBox.setChecked(isAllSelectFlag);
            refreshItemStatus();
        }
    }

    /**
     * 找出被修改项目
     */
    public ArrayList<PrivItem> getChangedItem () {
        ArrayList<PrivItem> result = new ArrayList<>();

        // Walks by index and needs mPrivItems to be at least as long as mOriginItems, which
        // updateDataList ensures by filling both together. Example: after loading three items and
        // toggling item 1, the result holds one copy, of item 1; toggling it back yields an empty
        // list.
        if(mOriginItems != null && mOriginItems.size() != 0) {
            for (int i = 0; i < mOriginItems.size(); i++) {
                if(mPrivItems.get(i).selected != mOriginItems.get(i).selected) {
                    result.add(mPrivItems.get(i).copy());
                }
            }
        }
        return result;
    }

    /**
     * 自定义界面
     */
    protected void initCustomView(View curView) {
    }

    /**
     * 适配器
     */
    protected void initListAdapter() {
        mChoiceListAdapter = new SettingAuthorityAdapter(getApplicationContext(), mDataList);
        mRecycleViewOrderList.setAdapter(mChoiceListAdapter);
        mChoiceListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View itemView, int position, int id) {
                // The all-select state is recomputed from the bean values as they stand when the
                // click arrives, before mPrivItems is toggled.
                isAllSelectFlag = isAllItemSelect();
                mCheckBox.setChecked(isAllSelectFlag);

                // The toggle is skipped when no privileges were loaded, for example after only
                // initDataList has run, or when the position lies past the end of mPrivItems.
                if (mPrivItems.size() > 0) {
                    if(mPrivItems.size() > position) {
                        mPrivItems.get(position).selected = !mPrivItems.get(position).selected;
                    }
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position, int id) {
            }
        });
    }

    @Override
    public void retsetSwipeToLoadLayout() {
        // Stops any running refresh or load-more animation; each state is checked first, so an
        // idle layout is left alone.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        getDataRefresh();
    }

    @Override
    public void onLoadMore() {
        getDataLoadMore();
    }

    /**
     * 初始化列表数据
     */
    private void initDataList(){
        // Builds thirteen fixed printer-setting beans from string resources, all with value true;
        // getCurContext() must be available at this point.
        List<SettingAuthorityAdapter.ItemBean> list = new ArrayList<SettingAuthorityAdapter.ItemBean>();
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_customer_contract), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_address), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_adjust_money), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discount), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discard_oddment), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_out_warehouse), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_barcode), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_product_no), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_company_name), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_address), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_contract), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_remark), true));
        list.add(new SettingAuthorityAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_payment), true));

        // mDataList is replaced rather than cleared, so the adapter keeps its earlier list until
        // refreshItemStatus hands it a copy; because all thirteen values are true, the checkbox
        // starts checked.
        mDataList = list;
        isAllSelectFlag = isAllItemSelect();
        mCheckBox.setChecked(isAllSelectFlag);
        refreshItemStatus();
    }

    /**
     * 刷新BOX item状态
     */
    private void refreshItemStatus(){
        if (mDataList != null){
            int listSize = mDataList.size();
            // Aligns each bean's selected state with its value; for example, a bean with value
            // false is shown unselected.
            for (int i=0; i<listSize; i++){
                SettingAuthorityAdapter.ItemBean item = mDataList.get(i);
                if (item.value){
                    item.setSelected(true);
                }else {
                    item.setSelected(false);
                }
            }

            // The adapter receives a new list object holding the same beans, so later changes to
            // mDataList's membership do not reach the list passed here, while edits to a bean are
            // seen by both.
            ArrayList<SettingAuthorityAdapter.ItemBean> newList = new ArrayList<SettingAuthorityAdapter.ItemBean>();
            newList.addAll(mDataList);
            mChoiceListAdapter.setDataList(newList);
            mChoiceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 全选，取消全选
     */
    private void setAllItemStatus(boolean isAllSelect){
        if (mDataList != null){
            int listSize = mDataList.size();
            for (int i=0; i<listSize; i++){
                mDataList.get(i).setValue(isAllSelect);
                mDataList.get(i).setSelected(isAllSelect);
            }

            // mPrivItems is kept in step so that getChangedItem reports every privilege whose
            // loaded state differs from the new value; it is empty when only initDataList has run.
            if (mPrivItems != null && mPrivItems.size() > 0) {
                for (int i=0; i<mPrivItems.size(); i++){
                    mPrivItems.get(i).selected = isAllSelect;
                }
            }

            ArrayList<SettingAuthorityAdapter.ItemBean> newList = new ArrayList<SettingAuthorityAdapter.ItemBean>();
            newList.addAll(mDataList);
            mChoiceListAdapter.setDataList(newList);
            mChoiceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 检查是否全选
     */
    private boolean isAllItemSelect(){
        // Starts true, so a null or empty list counts as all selected; any bean whose value is
        // false makes the result false.
        boolean isSelect = true;
        if (mDataList != null){
            int listSize = mDataList.size();
            for (int i=0; i<listSize; i++){
                if (!mDataList.get(i).isValue()){
                    isSelect = false;
                }
            }
        }
        return isSelect;
    }
}
