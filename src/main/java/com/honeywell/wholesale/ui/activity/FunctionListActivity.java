/*
 * Builds a four-column grid of the functions the user is authorised to use, grouped under titles
 * with dividers between groups, and optionally headed by summary rows for the common functions and
 * the quick-entry function. initView fills mDataList in a fixed order through addDivider,
 * addGroupTitle and addCommonItem, hooks that a subclass overrides to build its own rows. Tapping
 * a type-2 row either opens that function's screen or logs out. When the chooser started by
 * toFunctionChoiceListActivity returns success, the two summary rows' icons are refreshed and this
 * activity reports success when it finishes.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.FunctionListContract;
import com.honeywell.wholesale.entity.FunctionItemBean;
import com.honeywell.wholesale.presenter.soft.SoftLoginPresenter;
import com.honeywell.wholesale.ui.adapter.FuncionListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.GlobalCache;

import java.util.ArrayList;
import java.util.List;

public class FunctionListActivity extends WholesaleTitleBarActivity implements FunctionListContract.IFunctionListView{
    /**
     * Row order matters: onActivityResult reads the summary rows at fixed positions 1 and 3.
     */
    protected List<FuncionListAdapter.ItemBean> mDataList = new ArrayList<>();

    protected RecyclerView mFunctionList;

    protected FuncionListAdapter mFuncionListAdapter;

    /**
     * Set once the chooser returns success, so that finish reports the change to this activity's
     * caller.
     */
    boolean bConfigureChanged = false;
    /**
     * Nothing in this class changes it, so the summary rows are added here.
     */
    boolean bShowFunctionChoiceList = true;

    @Override
    protected void initTitle(TextView mTitleView) {
        super.initTitle(mTitleView);
            mTitleView.setText(getString(R.string.ws_choose_function));
    }

    @Override
    protected void initView() {
        super.initView();

        // The grid must exist before the adapter is attached below.
        initFunctionList();
        // With summary rows the list starts with a divider at 0, common functions at 1, a divider
        // at 2, quick entry at 3, a divider at 4 and a type-1 row at 5.
        if(bShowFunctionChoiceList)
        {
            updateCommonFunctionList();
            updateQuickEntryFunction();
        }
        updateAuthorisedFunctionList();

        mFuncionListAdapter = new FuncionListAdapter(this, mDataList);
        mFunctionList.setAdapter(mFuncionListAdapter);

        mFuncionListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // Only type-2 rows hold a FunctionItemBean; other row types ignore taps.
                if(type == 2) {
                    FuncionListAdapter.ItemBean item = mDataList.get(position);
                    FunctionItemBean functionItemBean = (FunctionItemBean)item.object;

                    // type 1 opens a local screen, type 2 with id 98 logs out
                    if (functionItemBean.getType() == 1) {
                        Intent intent = new Intent(FunctionListActivity.this, item.classs);
                        startActivity(intent);
                    }else if (functionItemBean.getType() == 2 && functionItemBean.getId() == 98) {
                        finishPrevious();
                        new SoftLoginPresenter(null).logout(getApplicationContext());
                    }

                }
            }

            @Override
            public void onItemLongClick(View view, int position, int type) {

            }
        });
    }

    protected void initFunctionList()
    {
        mFunctionList = (RecyclerView)findView(R.id.rv_function_list);
        // Four columns, scrolling vertically.
        GridLayoutManager gridLayoutManager= new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL,false);
        mFunctionList.setLayoutManager(gridLayoutManager);
        mFunctionList.setHasFixedSize(true);
    }

    protected void updateCommonFunctionList()
    {
        addDivider();
        mDataList.add(new FuncionListAdapter.ItemBean(getString(R.string.ws_common_function), null, getCommonFunctionRes(), 3));
        addDivider();
    }

    protected void updateQuickEntryFunction()
    {
        mDataList.add(new FuncionListAdapter.ItemBean(getString(R.string.ws_quick_entry), null, getQuickEntryFunction(), 4));
        addDivider();
        mDataList.add(new FuncionListAdapter.ItemBean(1));
    }

    /**
     * Starts a new group whenever the group id changes. For example, group ids 1, 1, 2 produce a
     * divider, title 1, two items, a divider, title 2, one item and a closing divider. Items of
     * one group must be adjacent, or their title repeats. A null list adds no rows.
     */
    protected void updateAuthorisedFunctionList()
    {
        List<FunctionItemBean> functionList = GlobalCache.getInstance().getAuthorisedFunctionList(getApplicationContext());

        // -1 forces a title before the first item unless that item's group id is itself -1.
        int groupId = -1;

        if(functionList != null)
        {
            for(int i=0;i < functionList.size(); i++)
            {
                FunctionItemBean functionItemBean = functionList.get(i);

                if(groupId != functionItemBean.getGroupId())
                {
                    groupId = functionItemBean.getGroupId();
                    addDivider();
                    addGroupTitle(functionItemBean);
                }

                addCommonItem(functionItemBean);
            }
            addDivider();
        }
    }

    /**
     * Returns one icon per common function, an empty array for an empty list, or null when the
     * cache has no list.
     */
    private int[] getCommonFunctionRes()
    {

        List<FunctionItemBean> functionIds = GlobalCache.getInstance().getCommonFunctionList();
        int [] resIds = null;

        if(functionIds != null)
        {
            resIds = new int[functionIds.size()];
            for(int i = 0; i < resIds.length; i++)
            {
                resIds[i] = functionIds.get(i).getIcon();
            }
        }

        return resIds;
    }

    private int[] getQuickEntryFunction()
    {
        FunctionItemBean functionItemBean = GlobalCache.getInstance().getQuickEntryFunction(getCurContext());

        // Returns a single icon, or null when no quick-entry function is set.
        int[] resIds = (functionItemBean != null) ? new int[]{functionItemBean.getIcon()} : null;
        return resIds;
    }

    /**
     * This hook and the two below are overridden by FunctionChoiceListActivity to fill its own
     * list.
     */
    void addDivider()
    {
        mDataList.add(new FuncionListAdapter.ItemBean(0));
    }

    void addGroupTitle(FunctionItemBean functionItemBean)
    {
        mDataList.add(new FuncionListAdapter.ItemBean(GlobalCache.getInstance().getGroupLabel(functionItemBean.getGroupId()), 5));
    }

    void addCommonItem(FunctionItemBean functionItemBean)
    {
        mDataList.add(new FuncionListAdapter.ItemBean(functionItemBean.getName(), functionItemBean.getIcon(), functionItemBean.getClazz(), 2, functionItemBean));
    }

    @Override
    public void toFunctionChoiceListActivity(int maxCount) {
        Intent intent = new Intent(this, FunctionChoiceListActivity.class);
        intent.putExtra("max_count", maxCount);
        // Request code 1. maxCount decides whether the chooser edits common functions or quick
        // entry.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent carrying "success" triggers the refresh; requestCode is not checked.
        if (data != null) {
            if ("success".equalsIgnoreCase(data.getStringExtra("result"))) {
                // Positions 1 and 3 depend on the summary-row order that initView builds.
                FuncionListAdapter.ItemBean commonFunctionsItemBean = mDataList.get(1);
                commonFunctionsItemBean.resIdList = getCommonFunctionRes();

                FuncionListAdapter.ItemBean quickEntryItemBean = mDataList.get(3);
                quickEntryItemBean.resIdList = getQuickEntryFunction();
                // Refreshes positions 1 to 3, which covers both summary rows and the divider
                // between them.
                mFuncionListAdapter.notifyItemRangeChanged(1, 3);
                bConfigureChanged = true;
            }
        }
    }

    @Override
    public void finish() {
        // Without a change no result is set, so the caller gets the default RESULT_CANCELED.
        if(bConfigureChanged)
        {
            Intent intent = new Intent();
            intent.putExtra("result", "success");
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_function_list;
    }
}
