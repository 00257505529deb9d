/*
 * Extends the two-column dropdown panel with a third list, so a selection can run root, child,
 * grandchild. The parent constructor calls init, which inflates the three-list layout from
 * getLayout and runs the overridden second-list setup; init then wires the third list. A
 * second-level click stores the child in the draft and either commits at once for a last-level
 * item or fills the third list. A third-level click attaches the grandchild and commits.
 * setCallBackAndData and refreshUI add third-level position lookup and display.
 */
package com.honeywell.wholesale.ui.widgets.dropdownmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.honeywell.lib.widgets.FixedHeightListView;
import com.honeywell.wholesale.R;

import java.util.List;

public class PopThreeListView extends PopTwoListView {

    /**
     * These fields are set during the parent constructor, so they must not get initializers:
     * initializers run after super() returns and would overwrite them.
     */
    protected FixedHeightListView mThirdLevelListView;
    protected PopViewAdapter mThirdLevelListViewAdapter;

    public PopThreeListView(Context context) {
        super(context);
    }

    public PopThreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        mThirdLevelListView = findViewById(R.id.third_level_listView);
        initThirdLevelListView();
    }

    /**
     * Hook that runs after a child is stored in the draft and before the leaf check; it is empty
     * here.
     */
    protected void handleSecondLevelClick(){}
    @Override
    protected void initSecondLevelListView() {
        // Creates the adapter. The listener set next reads the third list and its adapter, which
        // are still null at this point but are assigned before init returns, so before any click.
        super.initSecondLevelListView();
        //第二个listview
        mSecondLevelListViewAdapter.setOnItemClickListener(new PopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PopViewAdapter adapter, int position) {
                // Needs a root in the draft, set by a first-level click or by refreshUI's copy;
                // e.g. with 3 children under that root, only positions 0 to 2 pass the check
                // below.
                int rootIndex = mTempSelectedKeyValueBean.getPosition();
                //只处理数据范围内的条目
                if(position<mPopKeyValueBeanList.get(rootIndex).getPopKeyValueBeanList().size()) {
                    PopKeyValueBean keyValue = adapter.getItem(position);
                    PopSelectedKeyValueBean selectedKeyValueBean = new PopSelectedKeyValueBean(position,keyValue.getKey(),keyValue.getValue(),keyValue.getShowText(),null);
                    // Replaces any earlier child, which drops a grandchild picked under it.
                    mTempSelectedKeyValueBean.setPopSelectedKeyValueBean(selectedKeyValueBean);
                    handleSecondLevelClick();
                    if(keyValue.isLastLevelCategory()) {
                        //选了最后一级分组后，隐藏第三个listview
                        selectedKeyValueBean.setPopSelectedKeyValueBean(null);
                        mThirdLevelListView.setVisibility(GONE);
                        // Commits and closes; the listener then gets a two-level selection.
                        onSelectItemExandPopView();
                        if(mOnSelectListener!=null) {
                            mOnSelectListener.getValue(mSelectedKeyValueBean);
                        }
                    }else {
                        //非最后一级分组，要做的事情  1 显示第三个view
                        //2 数据切换到第三个view中
                        mThirdLevelListView.setVisibility(VISIBLE);
                        // Shows the grandchildren of the clicked child; nothing is committed until
                        // a third-level click.
                        mThirdLevelListViewAdapter.setList(
                                mPopKeyValueBeanList.get(mTempSelectedKeyValueBean.getPosition()).getPopKeyValueBeanList().get(position)
                                        .getPopKeyValueBeanList());
                    }
                }
            }
        });
    }

    protected void initThirdLevelListView() {
        //第三个listview
        mThirdLevelListViewAdapter = new PopViewAdapter(getContext());
        mThirdLevelListViewAdapter.setTextSize(14f);
        mThirdLevelListViewAdapter.setSelectorResId(R.drawable.ws_dropdown_popview1_select,
            R.drawable.dropdown_popview2_chilred_item_selector);
        mThirdLevelListView.setAdapter(mThirdLevelListViewAdapter);
        mThirdLevelListViewAdapter.setOnItemClickListener(new PopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PopViewAdapter adapter, int position) {
                PopKeyValueBean keyValue = adapter.getItem(position);
                PopSelectedKeyValueBean selectedKeyValueBean = new PopSelectedKeyValueBean(position,keyValue.getKey(),keyValue.getValue(),keyValue.getShowText(),null);
                // Relies on a second-level click having put a child in the draft. The grandchild
                // hangs under that child, then the draft is committed and reported.
                mTempSelectedKeyValueBean.getPopSelectedKeyValueBean().setPopSelectedKeyValueBean(selectedKeyValueBean);
                onSelectItemExandPopView();
                if(mOnSelectListener!=null) {
                    mOnSelectListener.getValue(mSelectedKeyValueBean);
                }
            }
        });
    }
    @Override
    protected void handleFirstLevelClick(){
        super.handleFirstLevelClick();
        // A new root drops the old child, so the third list stays hidden until a second-level
        // click fills it again.
        mThirdLevelListView.setVisibility(GONE);
    }

    /**
     * Repeats the parent's setup and root lookup, then for a three-level default resolves the
     * child and grandchild positions from their keys. The scans don't break, so with duplicate
     * keys the last match wins, and an unmatched key keeps the position already stored. The child
     * lookup runs only in the three-level branch; a two-level default keeps the child position it
     * already carries.
     */
    @Override
    public void setCallBackAndData(DropDownMenu expandPopTabView, List<PopKeyValueBean> mPopKeyValueBeanList, OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        mExpandPopTabView = expandPopTabView;
        this.mPopKeyValueBeanList = mPopKeyValueBeanList;
        //赋值adapter
        String selectParenetRootKey = mSelectedKeyValueBean == null?"":mSelectedKeyValueBean.getKey();
        //默认选中信息处理
        mFirstLevelListViewAdapter.setList(mPopKeyValueBeanList);
        if(!TextUtils.isEmpty(selectParenetRootKey)) {
            mFirstLevelListViewAdapter.setSelectorItemKey(selectParenetRootKey);
        }
        mFirstLevelListViewAdapter.setList(mPopKeyValueBeanList);
        if(mSelectedKeyValueBean != null && mSelectedKeyValueBean.getPopSelectedKeyValueBean() != null) {
            //说明这是第二级
            mSecondLevelListView.setVisibility(VISIBLE);
            int len = mPopKeyValueBeanList.size();
            for(int i = 0;i < len; i++) {
                if(selectParenetRootKey.equals(mPopKeyValueBeanList.get(i).getKey())) {
                    // E.g. roots keyed A, B, C and a selected key B set position 1.
                    mSelectedKeyValueBean.position = i;
                }
            }
            String key = mSelectedKeyValueBean.getPopSelectedKeyValueBean().getKey();
            //这是第三级数据选中逻辑
            if(mSelectedKeyValueBean != null && mSelectedKeyValueBean.getPopSelectedKeyValueBean() != null && mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean() != null) {
                //说明是第三级
                mThirdLevelListView.setVisibility(VISIBLE);
                List<PopKeyValueBean> tempKeyValueBeans = mPopKeyValueBeanList.get(mSelectedKeyValueBean.getPosition()).getPopKeyValueBeanList();
                len = tempKeyValueBeans.size();
                for(int i = 0;i < len; i++) {
                    if(key.equals(tempKeyValueBeans.get(i).getKey())) {
                        mSelectedKeyValueBean.getPopSelectedKeyValueBean().position = i;
                    }
                }
                key = mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getKey();
                if(!TextUtils.isEmpty(key)) {
                    // Grandchildren of the resolved child, found through both positions just set.
                    tempKeyValueBeans = mPopKeyValueBeanList.get(mSelectedKeyValueBean.getPosition()).getPopKeyValueBeanList().get(mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPosition()).getPopKeyValueBeanList();
                    len = tempKeyValueBeans.size();
                    for(int i = 0;i < len; i++) {
                        if(key.equals(tempKeyValueBeans.get(i).getKey())) {
                            mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().position = i;
                        }
                    }
                }
            }else {
                mThirdLevelListView.setVisibility(GONE);
            }
        }else {
            //没有子级选中，隐藏第二、第三个listview
            mSecondLevelListView.setVisibility(GONE);
            mThirdLevelListView.setVisibility(GONE);
        }
    }

    /**
     * After the parent restores the first two lists and the draft, shows the third list with the
     * grandchild marked and scrolled to, or hides it. The lookup goes through the stored positions
     * and mPopKeyValueBeanList, so setCallBackAndData must have set them.
     */
    @Override
    protected void refreshUI() {
        super.refreshUI();
        //刷新ui
        //当存在第三级孩子的时候，才需要刷新三级page的Ui
        if(mSelectedKeyValueBean != null && mSelectedKeyValueBean.getPopSelectedKeyValueBean() != null && mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean() != null) {
            //说明是第三级
            mThirdLevelListView.setVisibility(VISIBLE);
            mThirdLevelListViewAdapter.setSelectorItemKey(mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getKey());
            mThirdLevelListViewAdapter.setList(
                    mPopKeyValueBeanList.get(mSelectedKeyValueBean.getPosition()).getPopKeyValueBeanList().get(mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPosition())
                            .getPopKeyValueBeanList());
            mThirdLevelListView.setSelection(mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getPosition());
        }else {
            //刷新不是三级popview.则需要关掉第三个listview
            mThirdLevelListView.setVisibility(GONE);
        }
    }
    /**
     * The layout inflated by the parent's init must hold first_level_listView,
     * second_level_listView and third_level_listView.
     */
    @Override
    protected int getLayout() {
        return R.layout.dropdown_popview3_layout;
    }
}
