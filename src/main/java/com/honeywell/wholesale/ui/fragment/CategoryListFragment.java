/*
 * Builds one level of a drill-down category list in a RecyclerView and tracks which rows are
 * selected. getInstance packs the level, model and type into arguments, and initView reads them
 * back before building the list, the drag helper and the adapter. When model is 1, tapping a row
 * pushes a new instance one level deeper onto the back stack, and rows cannot be dragged; any
 * other model turns off taps and allows long-press reordering. updateDataList keeps three lists
 * aligned by position: baseline item copies, working item copies and the display rows.
 * getChangedItem compares the baseline and working copies to report which selections differ.
 */
package com.honeywell.wholesale.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.PrivItem;
import com.honeywell.wholesale.ui.activity.CategoryActivity;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.base.BaseRootFragment;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryListFragment extends BaseRootFragment implements OnRefreshListener, OnLoadMoreListener{

    /**
     * Argument keys that getInstance writes and initView reads back, so all three values survive
     * when the fragment is recreated from its arguments.
     */
    private static final String KEY_LEVEL = "level";
    private static final String KEY_MODEL = "model";
    private static final String KEY_TYPE = "type";

    private CategoryAdapter mChoiceListAdapter;
    private FragmentManager mFragmentManager;

    /**
     * Depth of this list; each tap in model 1 opens a new instance at mLevel + 1.
     */
    private int mLevel;
    /**
     * Read both by the tap listener and by the drag callback, so one value decides whether rows
     * navigate (1) or reorder (anything else).
     */
    int mModel;
    int mType;

    public SwipeToLoadLayout mSwipeToLoadLayout;
    public RecyclerView mRecycleViewOrderList;
    public LinearLayoutManager mLayoutManager;
    public List<CategoryAdapter.ItemBean> mDataList = new ArrayList<>();
    boolean isAllSelectFlag = false;
    /**
     * Baseline copies taken in updateDataList, never edited afterwards apart from being reordered
     * by drags, so getChangedItem can compare against them.
     */
    public ArrayList<PrivItem> mOriginItems = new ArrayList<>();
    /**
     * Working copies whose selected flags may change; they stay index-aligned with mOriginItems
     * and mDataList.
     */
    public ArrayList<PrivItem> mPrivItems = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_category;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    /**
     * A level, model or type missing from the arguments falls back to 1 in initView.
     */
    public static CategoryListFragment getInstance(int level, int model, int type){
        CategoryListFragment categoryListFragment = new CategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LEVEL, level);
        bundle.putInt(KEY_MODEL, model);
        bundle.putInt(KEY_TYPE, type);
        categoryListFragment.setArguments(bundle);
        return categoryListFragment;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mFragmentManager = getActivity().getSupportFragmentManager();

        // Set before the arguments check so a fragment created without arguments still starts at
        // level 1.
        mLevel = 1;
        if(getArguments() != null){
            mLevel = getArguments().getInt(KEY_LEVEL, 1);
            mModel = getArguments().getInt(KEY_MODEL, 1);
            mType = getArguments().getInt(KEY_TYPE, 1);
        }

        List<String> tmpList = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            // Placeholder rows titled from the level and index; getDataFirst normally replaces
            // them through initDataList before the list is shown.
            mDataList.add(new CategoryAdapter.ItemBean(i, getString(R.string.list_item_txt, mLevel, i)));
            tmpList.add(getString(R.string.list_item_txt, mLevel, i));
        }
        mSwipeToLoadLayout = (SwipeToLoadLayout)rootView.findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // 默认不需要加载更多功能
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        // 默认不需要刷新更多功能
        mSwipeToLoadLayout.setRefreshEnabled(false);

        mRecycleViewOrderList = (RecyclerView) rootView.findViewById(R.id.swipe_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);
        // The callback reads mModel only when a drag starts, so the values taken from the
        // arguments above are already in effect.
        helper.attachToRecyclerView(mRecycleViewOrderList);

        initListAdapter();

        // The subclass hook runs after the adapter exists and before the first data load, so extra
        // views can rely on both.
        initCustomView(rootView);

        // first query list data
        getDataFirst();
    }

    /**
     * hook for subclasses to set up extra views
     */
    protected void initCustomView(View rootView) {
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
     * load data when first in
     */
    protected void getDataFirst() {
       initDataList();
    }

    /**
     * handle data when swipe to load layout of RecyclerView in order list is loading more
     */
    protected void getDataLoadMore() {
    }

    /**
     * handle data when swipe to load layout of RecyclerView in order list is Refreshing
     */
    protected void getDataRefresh() {
    }

    @Override
    public void retsetSwipeToLoadLayout() {
        // Stops whichever spinner is running, so a refresh or load-more handler can call this once
        // it has finished, whichever gesture started it.
        if(mSwipeToLoadLayout.isRefreshing()){
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if(mSwipeToLoadLayout.isLoadingMore()){
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void updateDataList(ArrayList<PrivItem> items) {
        // A null or empty update is ignored, so the current rows and the baseline stay as they
        // were.
        if(items == null || items.size() <= 0){
            return;
        }
        if(mOriginItems != null){
            mOriginItems.clear();
        }
        if(mPrivItems != null){
            mPrivItems.clear();
        }
        if(mDataList != null){
            mDataList.clear();
        }
        // Each incoming item is copied twice, once as the baseline and once as the working copy,
        // so later selection changes touch only the working copy; its label is privNameZh and its
        // selected flag is passed on to the row.
        for (int i = 0; i < items.size(); i++) {
            mOriginItems.add(items.get(i).copy());
            mPrivItems.add(items.get(i).copy());
            mDataList.add(new CategoryAdapter.ItemBean(1001, items.get(i).privNameZh, items.get(i).selected));
        }

        // The all-selected flag is recomputed from the new rows before the adapter is refreshed.
        isAllSelectFlag = isAllItemSelect();
        refreshItemStatus();
    }

    /**
     * Returns copies of working items whose selected flag differs from the baseline at the same
     * index; for example, a baseline of [true, false] and working flags of [true, true] return
     * only a copy of the second item. It returns an empty list when there is no baseline.
     */
    public ArrayList<PrivItem> getChangedItem() {
        ArrayList<PrivItem> changedItem = new ArrayList<>();
        if(mOriginItems == null || mOriginItems.size() == 0){
            return changedItem;
        }
        for (int i = 0; i < mOriginItems.size(); i++) {
            PrivItem item1 = mPrivItems.get(i);
            PrivItem item2 = mOriginItems.get(i);
            if(item1.selected != item2.selected){
                changedItem.add(mPrivItems.get(i).copy());
            }
        }
        return changedItem;
    }

    /**
     * set RecyclerView adapter and listener
     */
    protected void initListAdapter() {
        // use list data to init adapter
        mChoiceListAdapter = new CategoryAdapter(getApplicationContext(), mDataList, mType);
        // The adapter starts on the current mDataList; later contents reach it only through
        // setDataList calls.
        mRecycleViewOrderList.setAdapter(mChoiceListAdapter);
        // set listener
        mChoiceListAdapter
                .setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position, int viewType) {
                        // Only model 1 navigates deeper; in other models a tap does nothing.
                        if(mModel != 1){
                            return;
                        }
                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                        transaction.setBreadCrumbTitle(getString(R.string.crumb_title, (mLevel + 1)));
                        // The child level inherits this fragment's model and type, and the
                        // back-stack entry lets the user return to this level.
                        transaction.replace(R.id.frag_container, getInstance(mLevel + 1, mModel, mType));
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                        // Kept in a static field on the activity so it can tell which level is
                        // showing.
                        CategoryActivity.currentLevel = (mLevel + 1);
                    }

                    @Override
                    public void onItemLongClick(View view, int position, int viewType) {
                    }
                });
    }

    /**
     * Created with the fragment and attached in initView; it allows long-press drags only.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //支持上下拖拽
            final int dragFlag = mModel == 1 ? 
                    0 : 
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // No swipe directions are passed, so onSwiped is never triggered by a gesture.
            return makeMovementFlags(dragFlag, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            Collections.swap(mDataList, from, to);
            // The item lists are swapped only when both positions exist in them. After
            // initDataList they are empty, so moving row 2 to row 3 swaps only mDataList, because
            // 3 < 0 is false.
            if (Math.max(from, to) < mPrivItems.size() && Math.max(from, to) < mOriginItems.size()) {
                Collections.swap(mPrivItems, from, to);
                Collections.swap(mOriginItems, from, to);
            }
            // The adapter is given a fresh list holding the reordered rows, then told about the
            // single move.
            ArrayList<CategoryAdapter.ItemBean> items = new ArrayList<>();
            items.addAll(mDataList);
            mChoiceListAdapter.setDataList(items);
            mChoiceListAdapter.notifyItemMoved(from, to);
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    });
    
    /**
     * Builds 13 fixed printer-setting rows, all passed true, and replaces the mDataList reference;
     * the adapter keeps its earlier list until refreshItemStatus hands it this one.
     */
    private void initDataList() {
        List<CategoryAdapter.ItemBean> list = new ArrayList<>();
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_customer_contract), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_address), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_adjust_money), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discount), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_discard_oddment), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_out_warehouse), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_barcode), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_product_no), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_company_name), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_address), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_shop_contract), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_order_remark), true));
        list.add(new CategoryAdapter.ItemBean(1001, getCurContext().getResources().getString(R.string.ws_printer_setting_payment), true));
        mDataList = list;
        isAllSelectFlag = isAllItemSelect();
        refreshItemStatus();
    }
    
    /**
     * Makes each row's selected state follow its value, then gives the adapter a fresh copy of the
     * rows and redraws them all.
     */
    private void refreshItemStatus() {
        if(mDataList != null){
            for (int i = 0, count = mDataList.size(); i < count; i++) {
                CategoryAdapter.ItemBean item = mDataList.get(i);
                if(item.value){
                    item.setSelected(true);
                }else{
                    item.setSelected(false);
                }
            }
            ArrayList<CategoryAdapter.ItemBean> items = new ArrayList<>();
            items.addAll(mDataList);
            mChoiceListAdapter.setDataList(items);
            mChoiceListAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Sets value and selected on every row and selected on every working item, so getChangedItem
     * then reports each item whose baseline flag differs from b.
     */
    private void setAllItemStatus(boolean b) {
        if(mDataList != null){
            for (int i = 0, count = mDataList.size(); i < count; i++) {
                mDataList.get(i).setValue(b);
                mDataList.get(i).setSelected(b);
            }
            if(mPrivItems != null && mPrivItems.size() > 0){
                for (int i = 0, count = mPrivItems.size(); i < count; i++) {
                    mPrivItems.get(i).selected = b;
                }
            }
            ArrayList<CategoryAdapter.ItemBean> items = new ArrayList<>();
            items.addAll(mDataList);
            mChoiceListAdapter.setDataList(items);
            mChoiceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only if every row's value is true; an empty or null list counts as all
     * selected.
     */
    private boolean isAllItemSelect() {
        boolean isAllItemSelect = true;
        if(mDataList != null){
            for (int i = 0, count = mDataList.size(); i < count; i++) {
                if(!mDataList.get(i).isValue()){
                    isAllItemSelect = false;
                }
            }
        }
        return isAllItemSelect;
    }
}
