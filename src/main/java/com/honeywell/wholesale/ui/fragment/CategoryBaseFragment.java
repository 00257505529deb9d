/*
 * Shows one level of a category tree in a RecyclerView and lets the user drill down, pick,
 * reorder, delete or rename entries. getInstance packs the level, model, type, scene and child
 * list (as JSON) into arguments, and initView reads them back before building the list. In model
 * 1, tapping an item with a non-zero id replaces this fragment with a new instance for that item's
 * children. The current depth and path live in the static CategoryActivity.currentLevel and
 * currentLinkList, which every instance reads and appends to. Checking an item ends the host
 * activity with the path as its result. A long press in model 1, type 1 opens a delete/rename
 * menu.
 */
package com.honeywell.wholesale.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;

import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.PrivItem;
import com.honeywell.wholesale.ui.activity.CategoryActivity;
import com.honeywell.wholesale.ui.activity.CategoryAddActivity;
import com.honeywell.wholesale.ui.adapter.CategoryAdapter;
import com.honeywell.wholesale.ui.base.BaseRootFragment;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.EmptyView;
import com.honeywell.wholesale.ui.widgets.dialog.BottomMenuDialog;
import com.honeywell.wholesale.ui.widgets.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryBaseFragment extends BaseRootFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Argument keys written by getInstance and read back in initView; "link" is not used in this
     * class.
     */
    private static final String KEY_LEVEL = "level";
    private static final String KEY_MODEL = "model";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SCENE = "scene";
    private static final String KEY_DATA = "data";
    private static final String KEY_LINK = "link";
    public SwipeToLoadLayout mSwipeToLoadLayout;
    public EmptyRecyclerView mRecycleViewOrderList;
    public LinearLayoutManager mLayoutManager;
    public List<CategoryAdapter.ItemBean> mDataList = new ArrayList<CategoryAdapter.ItemBean>();
    /**
     * getChangedItem compares these two lists index by index; nothing in this class fills them.
     */
    public ArrayList<PrivItem> mOriginItems = new ArrayList<PrivItem>();
    public ArrayList<PrivItem> mPrivItems = new ArrayList<PrivItem>();
    EmptyView mEmptyView;
    BottomMenuDialog mBottomMenuDialog;
    /**
     * Drag-to-reorder helper. A long press starts a drag and swiping is never enabled.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }


        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Model 1 turns dragging off (flags 0); every other model allows vertical drags.
            int dragFlags = mModel == 1 ? 0 : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Swaps the two entries in mDataList and tells the adapter the row moved.
            Collections.swap(mDataList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            mChoiceListAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    });
    /**
     * Index of the long-pressed row, saved by showBottomMenuDialog and read by the menu callback
     * later.
     */
    int mPosition = 0;
    private int mLevel;
    int mType;
    int mModel;
    int mScene;
    private FragmentManager mFragmentManager;
    private CategoryAdapter mChoiceListAdapter;

    public CategoryBaseFragment() {
        // Required empty public constructor
    }

    /**
     * A null list leaves KEY_DATA unset, so the new fragment keeps its empty default mDataList.
     */
    public static CategoryBaseFragment getInstance(int mlevel, int mModel, int mType, int mScene, List<CategoryAdapter.ItemBean> mList) {
        CategoryBaseFragment fragment = new CategoryBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LEVEL, mlevel);
        bundle.putInt(KEY_MODEL, mModel);
        bundle.putInt(KEY_TYPE, mType);
        bundle.putInt(KEY_SCENE, mScene);
        if (mList != null) {
            bundle.putString(KEY_DATA, JsonUtil.toJson(mList));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public List<CategoryAdapter.ItemBean> getmDataList() {
        return mDataList;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_category;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mFragmentManager = getActivity().getSupportFragmentManager();
        // Level falls back to 1 without arguments. With arguments, every missing int key also
        // defaults to 1, so mModel, mType and mScene are 0 only when there are no arguments at
        // all.
        mLevel = 1;
        if (getArguments() != null) {
            mLevel = getArguments().getInt(KEY_LEVEL, 1);
            mModel = getArguments().getInt(KEY_MODEL, 1);
            mType = getArguments().getInt(KEY_TYPE, 1);
            mScene = getArguments().getInt(KEY_SCENE, 1);
            getArguments().getString(KEY_DATA);

            // mDataList is replaced only when the arguments carry JSON; otherwise the field's
            // current list is kept.
            if (getArguments().getString(KEY_DATA) != null) {
                mDataList = JsonUtil.fromJsonList(getArguments().getString(KEY_DATA), CategoryAdapter.ItemBean[].class);
            }
        }
        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Both pull gestures are switched off, although this fragment stays registered as the
        // refresh and load-more listener.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setRefreshEnabled(false);

        mRecycleViewOrderList = (EmptyRecyclerView) view.findViewById(R.id.swipe_list);
        // Inflated without a parent and handed to EmptyRecyclerView as the view for a list with no
        // rows, showing the no-category text.
        mEmptyView = (EmptyView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        mEmptyView.setText(R.string.ws_no_category);
        mRecycleViewOrderList.setEmptyView(mEmptyView);

        // RecycleView的布局管理器
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // 设置滑动方向
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOrderList.setLayoutManager(mLayoutManager);
        // Attaches the drag helper only after the layout manager is set, so drags work on the
        // laid-out rows.
        helper.attachToRecyclerView(mRecycleViewOrderList);

        // 封装的Adapter
        initListAdapter();
        // Must run after initListAdapter, because it calls setDataList on mChoiceListAdapter,
        // which would still be null otherwise.
        refreshItemStatus();
    }

    /**
     * Only swaps the field; the adapter sees the new list after refreshItemStatus. If this is
     * called before initView and the arguments hold KEY_DATA, initView overwrites it.
     */
    public void setDataList(List<CategoryAdapter.ItemBean> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * 获取已更改的权限项
     */
    public ArrayList<PrivItem> getChangedItem() {
        // Returns copies of the entries whose selected flag differs at the same index. For
        // example, origin [false, true] and current [false, false] give a copy of the second item.
        // An empty or null origin list gives an empty result, and mPrivItems must be at least as
        // long as mOriginItems.
        ArrayList<PrivItem> result = new ArrayList<>();
        if (mOriginItems == null || mOriginItems.size() == 0) {
            return result;
        }
        for (int i = 0; i < mOriginItems.size(); i++) {
            if (mPrivItems.get(i).selected != mOriginItems.get(i).selected) {
                result.add(mPrivItems.get(i).copy());
            }
        }
        return result;
    }

    // 初始化适配器
    protected void initListAdapter() {
        // The adapter starts with the live mDataList; refreshItemStatus later gives it a copy
        // instead.
        mChoiceListAdapter = new CategoryAdapter(getApplicationContext(), mDataList, mType, mModel);
        mRecycleViewOrderList.setAdapter(mChoiceListAdapter);
        mChoiceListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // Drill-down happens only while the shared path has fewer than 4 entries, only for
                // items with a non-zero id and only in model 1. With 3 entries a tap adds the 4th
                // and opens it; with 4, taps do nothing.
                if (CategoryActivity.currentLinkList.size() < 4) {
                    if (mDataList.get(position).getId() != 0) {
                        if (mModel == 1) {
                            FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
                            // The level is raised and the item appended before the child is
                            // created, so the child receives the new level, and the path includes
                            // the tapped item.
                            ++CategoryActivity.currentLevel;
                            CategoryActivity.currentLinkList.add(mDataList.get(position));
                            mTransaction.setBreadCrumbTitle(mDataList.get(position).getKey());
                            mTransaction.replace(R.id.frag_container, CategoryBaseFragment.getInstance(CategoryActivity.currentLevel,
                                    mModel, mType, mScene, mDataList.get(position).getList()));
                            // The back stack lets Back return to this level.
                            // commitAllowingStateLoss commits even after the activity has saved
                            // its state, at the cost of possibly losing the change.
                            mTransaction.addToBackStack(null);
                            mTransaction.commitAllowingStateLoss();
                        }
                    }

                }

            }

            @Override
            public void onItemLongClick(View view, int position, int id) {
                // The bottom menu only opens for long presses in model 1, type 1.
                if (mModel == 1 && mType == 1) {
                    showBottomMenuDialog(position);
                }
            }
        });

        mChoiceListAdapter.setOnCheckClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // Marks the checked item selected and appends it to the shared path, so
                // "categoryDataList" holds the chain from the root to the choice and "result"
                // holds its key. The host activity then finishes with RESULT_OK.
                Intent mIntent = new Intent();
                mIntent.putExtra("result", mDataList.get(position).getKey());
                CategoryAdapter.ItemBean mItemBean = mDataList.get(position);
                mItemBean.setSelected(true);
                CategoryActivity.currentLinkList.add(mItemBean);
                mIntent.putExtra("categoryDataList", JsonUtil.toJson(CategoryActivity.currentLinkList));

                getActivity().setResult(Activity.RESULT_OK, mIntent);
                getActivity().finish();
            }

            @Override
            public void onItemLongClick(View view, int position, int id) {

            }
        });
    }

    @Override
    public void retsetSwipeToLoadLayout() {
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
     * Empty hooks called from onRefresh and onLoadMore, for subclasses to fill.
     */
    protected void getDataRefresh() {

    }

    protected void getDataLoadMore() {

    }


    /**
     * Gives the adapter a fresh copy of mDataList and redraws every row; a null list leaves the
     * adapter unchanged.
     */
    public void refreshItemStatus() {
        if (mDataList != null) {
            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                CategoryAdapter.ItemBean mBean = mDataList.get(i);
            }

            List<CategoryAdapter.ItemBean> mList = new ArrayList<CategoryAdapter.ItemBean>();
            mList.addAll(mDataList);
            mChoiceListAdapter.setDataList(mList);
            mChoiceListAdapter.notifyDataSetChanged();
        }
    }

    public void showBottomMenuDialog(int position) {
        // The position is stored before showing because the shared menu callback has no row index
        // of its own. The dialog is built on first use and then reused.
        mPosition = position;
        if (mBottomMenuDialog == null) {
            initBottomMenuDialog();
        }
        mBottomMenuDialog.show();
    }

    private void initBottomMenuDialog() {
        List<BottomMenuDialog.ItemBean> dataList = new ArrayList<>();
        dataList.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_setting_delete_category), null));
        dataList.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_setting_rename_category), null));
        mBottomMenuDialog = new BottomMenuDialog(getActivity(), dataList, new BottomMenuDialog.OnItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                dismissBottomMenuDialog();
                // Picks the action by comparing the tapped entry's text with the two string
                // resources, then acts on the row saved in mPosition.
                if (getString(R.string.ws_setting_delete_category).equalsIgnoreCase(dataList.get(position).mText)) {
                    CategoryAdapter.ItemBean mBean = mDataList.get(mPosition);
                    showDeleteDialog(mBean);
                } else if (getString(R.string.ws_setting_rename_category).equalsIgnoreCase(dataList.get(position).mText)) {
                    showRenameActivity(mPosition);
                }
            }
        });
        // Lets the menu close on Back or on a tap outside it.
        mBottomMenuDialog.setCanceledOnTouchOutside(true);
        mBottomMenuDialog.setCancelable(true);
    }

    public void dismissBottomMenuDialog() {
        if (mBottomMenuDialog != null && mBottomMenuDialog.isShowing()) {
            mBottomMenuDialog.dismiss();
        }
    }


    /**
     * Asks for confirmation, then passes the scene and item to the host's presenter; the cast
     * needs the host to be CategoryActivity. Scene 1, 2 and 3 select the goods, customer and
     * supplier notice text, and any other scene leaves the message empty.
     */
    private void showDeleteDialog(CategoryAdapter.ItemBean item) {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((CategoryActivity) getActivity()).presenter.deleteCategory(mScene, item);
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog and does not touch the list.
                dialog.dismiss();
            }
        };
        String mNotice = "";
        switch (mScene) {
            case 1:
                mNotice = getString(R.string.ws_status_delete_goods_category_notice);
                break;
            case 2:
                mNotice = getString(R.string.ws_status_delete_customer_category_notice);
                break;
            case 3:
                mNotice = getString(R.string.ws_status_delete_supplier_category_notice);
                break;
        }
        DialogUtil.showNoticeDialog(getActivity(), "删除提示", mNotice, "确定", "取消", positiveListener, negativeListener);
    }

    private void showRenameActivity(int position) {
        // Opens CategoryAddActivity with the item JSON, the current level, the shared path and the
        // scene. Using request code 1007 through the fragment sends the result back to this
        // fragment's onActivityResult.
        Intent mIntent = new Intent(getActivity(), CategoryAddActivity.class);
        mIntent.putExtra("category", JsonUtil.toJson(mDataList.get(position)));
        mIntent.putExtra("type111", 2);
        mIntent.putExtra("level", CategoryActivity.currentLevel);
        mIntent.putExtra("categoryIdLink", JsonUtil.toJson(CategoryActivity.currentLinkList));
        mIntent.putExtra("categorySceneType", mScene);
        startActivityForResult(mIntent, 1007);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
