/*
 * Shows a two-column dropdown panel: the first list holds root items and the second holds the
 * children of the clicked root. Clicks build a draft in mTempSelectedKeyValueBean, which
 * onSelectItemExandPopView commits into mSelectedKeyValueBean before closing the menu.
 * setCallBackAndData must run before any commit, because it supplies the menu, data and listener
 * and turns a default selection's keys into positions. On each attach, refreshUI rebuilds the
 * draft and the lists from the committed selection.
 */
package com.honeywell.wholesale.ui.widgets.dropdownmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.honeywell.lib.widgets.FixedHeightListView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

public class PopTwoListView extends LinearLayout implements PopListView {

    /**
     * Set only by setCallBackAndData and needed by every commit.
     */
    protected DropDownMenu mExpandPopTabView;
    protected FixedHeightListView mFistLevelListView;
    protected FixedHeightListView mSecondLevelListView;

    protected PopViewAdapter mFirstLevelListViewAdapter;
    protected PopViewAdapter mSecondLevelListViewAdapter;
    protected List<PopKeyValueBean> mPopKeyValueBeanList;

    /**
     * Committed selection: a root bean with an optional child, each holding its key and its
     * position in its list.
     */
    protected PopSelectedKeyValueBean mSelectedKeyValueBean = null;
    protected PopSelectedKeyValueBean mTempSelectedKeyValueBean = null;//用来在还没选中item前，做中间赋值使用

    protected OnSelectListener mOnSelectListener;
    protected OnBeforeCloseListener mOnBeforeCloseListener;

    /**
     * Called during a commit after the selection and menu text are set, just before the menu
     * closes.
     */
    public interface OnBeforeCloseListener {
        /**
         * 关闭之前做的事情
         * @param dropDownMenu 关闭的view
         * @param selectedKeyValueBean 最后选择结果
         */
        void beforClose(DropDownMenu dropDownMenu,PopSelectedKeyValueBean selectedKeyValueBean);
    }

    public void setOnBeforeCloseListener(OnBeforeCloseListener onBeforeCloseListener) {
        mOnBeforeCloseListener = onBeforeCloseListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }
    /**
     * Only stores the bean. Call it before setCallBackAndData so the positions get resolved; with
     * none, the dropdown opens with nothing marked.
     */
    public void setDefaultSelectItem(PopSelectedKeyValueBean selectedKeyValueBean){
        mSelectedKeyValueBean = selectedKeyValueBean;
    }
    /**
     * Commits the draft in a fixed order: the selection is assigned before its deepest item's text
     * goes to the menu and before the before-close listener sees it, and the menu closes last.
     * Needs mExpandPopTabView from setCallBackAndData and a non-null draft; the click handlers
     * notify the select listener after this returns.
     */
    public void onSelectItemExandPopView() {
        mSelectedKeyValueBean = mTempSelectedKeyValueBean;
        mExpandPopTabView.updateMenuText(mSelectedKeyValueBean.getLastLevelKeyValueBean().getShowText());
        if(mOnBeforeCloseListener!=null) {
            mOnBeforeCloseListener.beforClose(mExpandPopTabView,mSelectedKeyValueBean);
        }
        mExpandPopTabView.closePopView();
    }
    public PopTwoListView(Context context) {
        super(context);
        // init is overridable, so a subclass's init, getLayout and list setup run here, before
        // that subclass's field initializers and constructor body.
        init(context);
    }


    public PopTwoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Hook that runs after a root click has replaced the draft and before the leaf check; it is
     * empty here.
     */
    protected void handleFirstLevelClick(){}
    protected void init(Context context) {
        // The lists can only be found after inflating; getLayout picks the layout.
        LayoutInflater.from(context).inflate(getLayout(),this,true);
        mFistLevelListView = findViewById(R.id.first_level_listView);
        mSecondLevelListView = findViewById(R.id.second_level_listView);

        initFirstLevelListView();
        initSecondLevelListView();
    }

    protected void initFirstLevelListView() {
        //初始化第一个列表
        mFirstLevelListViewAdapter = new PopViewAdapter(getContext());
        mFirstLevelListViewAdapter.setTextSize(14f);
        mFirstLevelListViewAdapter.setSelectorResId(R.drawable.ws_dropdown_popview1_select,R.drawable.dropdown_popview2_chilred_item_selector);
        mFistLevelListView.setAdapter(mFirstLevelListViewAdapter);
        //第一个列表的点击事件监听
        mFirstLevelListViewAdapter.setOnItemClickListener(new PopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PopViewAdapter adapter, int position) {
                //只处理数据范围内的条目
                if(position<mPopKeyValueBeanList.size()) {
                    PopKeyValueBean keyValue = adapter.getItem(position);
                    // Each root click starts a fresh draft with no child, which drops any child
                    // picked under another root.
                    mTempSelectedKeyValueBean = new PopSelectedKeyValueBean(position, keyValue.getKey(), keyValue.getValue(), keyValue.getShowText(), null);
                    handleFirstLevelClick();
                    // A leaf root commits at once; otherwise the commit waits for a second-level
                    // click.
                    if (keyValue.isLastLevelCategory()) {
                        //选了最后一级分组后，隐藏第二个listview
                        mTempSelectedKeyValueBean.setPopSelectedKeyValueBean(null);
                        mSecondLevelListView.setVisibility(GONE);
                        onSelectItemExandPopView();
                        if (mOnSelectListener != null) {
                            mOnSelectListener.getValue(mSelectedKeyValueBean);
                        }
                    } else {
                        //非最后一级分组，要做的事情  1 显示第二个view
                        //2 数据切换到第二个view中
                        mSecondLevelListView.setVisibility(VISIBLE);
                        // E.g. clicking position 2 lists the children of
                        // mPopKeyValueBeanList.get(2).
                        mSecondLevelListViewAdapter.setList(mPopKeyValueBeanList.get(position).getPopKeyValueBeanList());
                    }
                }
            }
        });
    }

    /**
     * Its listener attaches the clicked child to the draft and commits, so the draft must already
     * hold a root from a first-level click or from refreshUI's copy.
     */
    protected void initSecondLevelListView() {
        //第二个listview
        mSecondLevelListViewAdapter = new PopViewAdapter(getContext());
        mSecondLevelListViewAdapter.setTextSize(14f);
        mSecondLevelListViewAdapter.setSelectorResId(R.drawable.ws_dropdown_popview1_select,R.drawable.dropdown_popview2_chilred_item_selector);
        mSecondLevelListView.setAdapter(mSecondLevelListViewAdapter);
        mSecondLevelListViewAdapter.setOnItemClickListener(new PopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PopViewAdapter adapter, int position) {
                PopKeyValueBean keyValue = adapter.getItem(position);
                PopSelectedKeyValueBean selectedKeyValueBean = new PopSelectedKeyValueBean(position,keyValue.getKey(),keyValue.getValue(),keyValue.getShowText(),null);
                mTempSelectedKeyValueBean.setPopSelectedKeyValueBean(selectedKeyValueBean);
                onSelectItemExandPopView();
                if(mOnSelectListener!=null) {
                    mOnSelectListener.getValue(mSelectedKeyValueBean);
                }
            }
        });
    }

    /**
     * Stores the menu, data and listener, marks the default root row by key, then turns the
     * default's keys into positions. The scans don't break, so with duplicate keys the last match
     * wins, and an unmatched key keeps the stored position. E.g. roots keyed A, B, C and key C
     * give position 2; children keyed x, y and key x give child position 0.
     */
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
            //根据选中的数据信息找到在mPopKeyValueBeanList 中的 position
            int len = mPopKeyValueBeanList.size();
            for(int i = 0;i < len; i++) {
                if(selectParenetRootKey.equals(mPopKeyValueBeanList.get(i).getKey())) {
                    mSelectedKeyValueBean.position = i;
                }
            }
            String key = mSelectedKeyValueBean.getPopSelectedKeyValueBean().getKey();
            if(!TextUtils.isEmpty(key)) {
                // Uses the root position just resolved, or the bean's earlier position if the root
                // key had no match.
                List<PopKeyValueBean> tempKeyValueBeans = mPopKeyValueBeanList.get(mSelectedKeyValueBean.getPosition()).getPopKeyValueBeanList();
                len = tempKeyValueBeans.size();
                for(int i = 0;i < len; i++) {
                    if(key.equals(tempKeyValueBeans.get(i).getKey())) {
                        mSelectedKeyValueBean.getPopSelectedKeyValueBean().position = i;
                    }
                }
            }
        }else {
            //没有子级选中，隐藏第二个listview
            mSecondLevelListView.setVisibility(GONE);
        }
    }

    /**
     * Each attach redraws the lists from the committed selection and discards any uncommitted
     * draft.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshUI();
    }

    /**
     * Replaces the draft with a JSON round-trip copy of the committed selection, so later clicks
     * edit the copy and not mSelectedKeyValueBean. When a selection exists, it marks and scrolls
     * to the root row. For two levels it also fills the second list with that root's children and
     * marks and scrolls to the child, using the positions setCallBackAndData resolved.
     */
    protected void refreshUI(){
        //复制一份已选中的数据，作为临时选中数据
        mTempSelectedKeyValueBean = JsonUtil.fromJson(JsonUtil.toJson(mSelectedKeyValueBean),PopSelectedKeyValueBean.class);
        if (mSelectedKeyValueBean == null) {
            // No default selection: no row is marked and only the first list shows.
            mFirstLevelListViewAdapter.setSelectorItemKey(null);
            mSecondLevelListView.setVisibility(GONE);
            return;
        }
        mFistLevelListView.setSelection(mSelectedKeyValueBean.getPosition());
        mFirstLevelListViewAdapter.setSelectorItemKey(mSelectedKeyValueBean.getKey());
        if(mSelectedKeyValueBean.getPopSelectedKeyValueBean() != null) {
            mSecondLevelListView.setVisibility(VISIBLE);
            mSecondLevelListViewAdapter.setSelectorItemKey(mSelectedKeyValueBean.getPopSelectedKeyValueBean().getKey());
            mSecondLevelListViewAdapter.setList(mPopKeyValueBeanList.get(mSelectedKeyValueBean.getPosition()).getPopKeyValueBeanList());
            mSecondLevelListView.setSelection(mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPosition());
        } else {
            mSecondLevelListView.setVisibility(GONE);
        }
    }

    /**
     * Commits the given bean directly and closes the menu, so setCallBackAndData must have run
     * first. The draft and the selection share this bean until refreshUI replaces the draft with a
     * copy.
     */
    @Override
    public void setSelectedKeyValueBean(PopSelectedKeyValueBean popSelectedKeyValueBean) {
        mSelectedKeyValueBean = popSelectedKeyValueBean;
        mTempSelectedKeyValueBean = popSelectedKeyValueBean;
        onSelectItemExandPopView();
    }

    @Override
    public PopSelectedKeyValueBean getSelectedKeyValueBean() {
        return mSelectedKeyValueBean;
    }

    /**
     * Reuses the stored menu and listener and resolves the committed selection's positions against
     * the new list.
     */
    @Override
    public void setDataList(List<PopKeyValueBean> datalist) {
        setCallBackAndData(mExpandPopTabView,datalist,mOnSelectListener);
    }

    /**
     * The layout must contain first_level_listView and second_level_listView; PopThreeListView
     * overrides this with a three-list layout.
     */
    protected int getLayout() {
        return R.layout.dropdown_popview2_layout;
    }
}
