/*
 * Reuses the function-list screen so the user can pick either several common functions or a single
 * quick-entry function; the "max_count" extra decides which, with 1 meaning quick entry. It
 * overrides the parent's row hooks, so the parent's grouped walk of authorised functions fills
 * mChoiceDataList with choice rows instead. The current choice is preselected from GlobalCache.
 * Saving, from either the right icon or the right text, stores the selection in preferences and
 * GlobalCache and returns "result" set to "success".
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.FunctionItemBean;
import com.honeywell.wholesale.ui.adapter.FuncionChoiceListAdapter;
import com.honeywell.wholesale.ui.util.GlobalCache;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class FunctionChoiceListActivity extends FunctionListActivity {
    /**
     * Choice rows built by the overridden hooks. They are kept apart from the parent's mDataList.
     */
    List<FuncionChoiceListAdapter.ItemBean> mChoiceDataList = new ArrayList<>();

    FuncionChoiceListAdapter mFuncionChoiceListAdapter;

    /**
     * Passed to the adapter. A value of 1 switches the screen to quick-entry mode. It defaults to
     * 5 when the extra is missing.
     */
    int mMaxCount;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mMaxCount = getIntent().getIntExtra("max_count", 5);
    }

    @Override
    protected void initTitle(TextView mTitleView) {
        super.initTitle(mTitleView);
        // The title checks mMaxCount > 1, while the save path checks mMaxCount != 1. The two agree
        // for every count of 1 or more.
        mTitleView.setText(getString((mMaxCount>1) ? R.string.ws_choose_common_functions : R.string.ws_choose_quick_entry));
    }

    @Override
    protected void initRightIcon(ImageView mRightIcon) {
        super.initRightIcon(mRightIcon);
        mRightIcon.setImageResource(R.mipmap.ws_indicator_save);
        // Same save logic as the right-text handler, so either control commits the choice.
        mRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FunctionItemBean> selectedItems = mFuncionChoiceListAdapter.getSelectedItems();
                boolean bCommonFunction = isConfigureCommonFunctions();
                if(bCommonFunction)
                {
                    ArrayList<Integer> functionIds = new ArrayList<>();
                    // Preferences are written only when something is selected, but GlobalCache is
                    // updated even with an empty selection.
                    if(selectedItems!=null&&selectedItems.size()>0)
                    {
                        for(int i=0; i < selectedItems.size(); i++)
                        {
                            functionIds.add(selectedItems.get(i).getId());
                        }

                        PreferenceUtil.setCommonFunctionList(getApplicationContext(), functionIds);
                    }

                    GlobalCache.getInstance().updateCommonFunctionList(selectedItems);
                }
                else
                {
                    if(selectedItems!=null&&selectedItems.size()>0) {
                        // Quick entry uses only the first selected item.
                        PreferenceUtil.setQuickEntryFunction(getApplicationContext(), selectedItems.get(0).getId());
                        GlobalCache.getInstance().updateQuickEntryFunction(selectedItems.get(0));
                    }
                    else
                    {
                        // With nothing selected, the cache entry is cleared and the stored
                        // preference is left as it was.
                        GlobalCache.getInstance().updateQuickEntryFunction(null);
                    }
                }

                // FunctionListActivity.onActivityResult looks for this "success" flag before
                // refreshing its summary rows.
                Intent intent = new Intent();
                intent.putExtra("result", "success");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initRightText(TextView mRightText) {
        super.initRightText(mRightText);
        mRightText.setText(R.string.ws_save);
        // Duplicates the icon handler above, including its preference and cache rules.
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FunctionItemBean> selectedItems = mFuncionChoiceListAdapter.getSelectedItems();
                boolean bCommonFunction = isConfigureCommonFunctions();
                if(bCommonFunction)
                {
                    ArrayList<Integer> functionIds = new ArrayList<>();
                    if(selectedItems!=null&&selectedItems.size()>0)
                    {
                        for(int i=0; i < selectedItems.size(); i++)
                        {
                            functionIds.add(selectedItems.get(i).getId());
                        }

                        PreferenceUtil.setCommonFunctionList(getApplicationContext(), functionIds);
                    }

                    GlobalCache.getInstance().updateCommonFunctionList(selectedItems);
                }
                else
                {
                    if(selectedItems!=null&&selectedItems.size()>0) {
                        PreferenceUtil.setQuickEntryFunction(getApplicationContext(), selectedItems.get(0).getId());
                        GlobalCache.getInstance().updateQuickEntryFunction(selectedItems.get(0));
                    }
                    else
                    {
                        GlobalCache.getInstance().updateQuickEntryFunction(null);
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("result", "success");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * super.initView is not called, so the parent's summary rows, adapter and click handler are
     * not created here.
     */
    @Override
    protected void initView() {
        initFunctionList();
        // Two fixed leading rows, of types 0 and 1, come before the grouped function rows.
        mChoiceDataList.add(new FuncionChoiceListAdapter.ItemBean(0));
        mChoiceDataList.add(new FuncionChoiceListAdapter.ItemBean(1));
        // The parent's walk calls the overridden hooks below, so rows land in mChoiceDataList.
        updateAuthorisedFunctionList();

        mFuncionChoiceListAdapter = new FuncionChoiceListAdapter(getApplicationContext(), mChoiceDataList, mMaxCount);
        // Common mode preselects the cached list, while quick-entry mode preselects the single
        // cached function.
        if(isConfigureCommonFunctions())
        {
            mFuncionChoiceListAdapter.setSelectedItems(GlobalCache.getInstance().getCommonFunctionList());
        }
        else
        {
            mFuncionChoiceListAdapter.setSelectedItem(GlobalCache.getInstance().getQuickEntryFunction(getCurContext()));
        }
        mFunctionList.setAdapter(mFuncionChoiceListAdapter);
    }

    @Override
    void addDivider()
    {
        // Divider rows use type 0, as in the parent.
        mChoiceDataList.add(new FuncionChoiceListAdapter.ItemBean(0));
    }

    @Override
    void addGroupTitle(FunctionItemBean functionItemBean)
    {
        // Group title row of type 5, labelled from GlobalCache by group id.
        mChoiceDataList.add(new FuncionChoiceListAdapter.ItemBean(GlobalCache.getInstance().getGroupLabel(functionItemBean.getGroupId())
                , 5));
    }

    @Override
    void addCommonItem(FunctionItemBean functionItemBean)
    {
        // Selectable row of type 2 that carries the FunctionItemBean itself.
        mChoiceDataList.add(new FuncionChoiceListAdapter.ItemBean(functionItemBean.getName(), functionItemBean.getIcon(), functionItemBean, 2));
    }

    private boolean isConfigureCommonFunctions()
    {
        // Any value other than 1, including 0, counts as common-function mode.
        return mMaxCount != 1;
    }
}
