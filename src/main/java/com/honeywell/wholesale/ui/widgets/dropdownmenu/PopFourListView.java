/*
 * Extends the three-column dropdown pop view with a fourth column, driven by a tree of
 * PopKeyValueBean nodes and a chain of PopSelectedKeyValueBean links. Clicks in the third and
 * fourth columns add links to the temporary chain mTempSelectedKeyValueBean. A leaf choice
 * finishes through onSelectItemExandPopView and reports mSelectedKeyValueBean to the listener,
 * while a branch choice fills the fourth column with that node's children. setCallBackAndData
 * takes new data and works out each link's position again by matching its key, and refreshUI then
 * uses those positions to index into the tree. Clicks on the first two levels hide the fourth
 * column.
 */
package com.honeywell.wholesale.ui.widgets.dropdownmenu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.honeywell.lib.widgets.FixedHeightListView;
import com.honeywell.wholesale.R;

import java.util.List;

public class PopFourListView extends PopThreeListView{

    /**
     * Adapter for the fourth column; its list is replaced on each third-level branch click and in
     * refreshUI.
     */
    protected PopViewAdapter mFourthLevelListViewAdapter;
    /**
     * Fourth column, shown for a branch choice in the third column or a selection chain of four
     * links, and hidden otherwise.
     */
    protected FixedHeightListView mFourthLevelListView;

    public PopFourListView(Context context) {
        super(context);
    }

    public PopFourListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init(Context context){
        super.init(context);
        // Looked up before initFourthLevelListView, which attaches the adapter to this view.
        mFourthLevelListView = (FixedHeightListView) findViewById(R.id.fourth_level_listView);
        this.initFourthLevelListView();
    }

    @Override
    protected void initThirdLevelListView() {
        super.initThirdLevelListView();
        // Sets the third-column click handler after the superclass setup so that branch items open
        // the fourth column.
        mThirdLevelListViewAdapter.setOnItemClickListener(new PopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PopViewAdapter popViewAdapter, int position){
                // Only positions inside the third-level list reached through the temp chain's
                // first and second positions are handled; with positions 1 and 2 the check is
                // against the size of data[1].children[2].children, and a click beyond it does
                // nothing.
                if (position < mPopKeyValueBeanList.get(mTempSelectedKeyValueBean.getPosition()).getPopKeyValueBeanList().get(mTempSelectedKeyValueBean.getPopSelectedKeyValueBean().getPosition()).getPopKeyValueBeanList().size()) {
                    PopKeyValueBean selectKeyValueBean = popViewAdapter.getItem(position);
                    // The new third link starts with no child; attaching it to the second link
                    // also marks that second link as not last.
                    PopSelectedKeyValueBean selectedKeyValueBean2 = new PopSelectedKeyValueBean(position, selectKeyValueBean.getKey(), selectKeyValueBean.getValue(), selectKeyValueBean.getShowText(), null);
                    mTempSelectedKeyValueBean.getPopSelectedKeyValueBean().setPopSelectedKeyValueBean(selectedKeyValueBean2);

                    // A leaf ends the selection at three levels: the fourth column is hidden, the
                    // pop view finishes, and the listener receives mSelectedKeyValueBean, not the
                    // temp chain.
                    if (selectKeyValueBean.isLastLevelCategory()) {
                        selectedKeyValueBean2.setPopSelectedKeyValueBean(null);
                        mFourthLevelListView.setVisibility(View.GONE);
                        PopFourListView.this.onSelectItemExandPopView();

                        if (PopFourListView.this.mOnSelectListener != null) {
                            PopFourListView.this.mOnSelectListener.getValue(mSelectedKeyValueBean);
                        }

                    } else {
                        // A branch shows the fourth column filled with the clicked node's
                        // children, and the selection waits for a fourth-column click.
                        mFourthLevelListView.setVisibility(View.VISIBLE);
                        //重点 按照之前保存的选择的前两级的position和新点击的position来查询数据源的值
                        mFourthLevelListViewAdapter.setList(mPopKeyValueBeanList.get(mTempSelectedKeyValueBean.getPosition()).getPopKeyValueBeanList().get(mTempSelectedKeyValueBean.getPopSelectedKeyValueBean().getPosition()).getPopKeyValueBeanList().get(position).getPopKeyValueBeanList());

                    }
                }
            }
        });
    }

    protected void initFourthLevelListView() {
        mFourthLevelListViewAdapter = new PopViewAdapter(getContext());
        mFourthLevelListViewAdapter.setTextSize(14.0F);
        mFourthLevelListViewAdapter.setSelectorResId(R.drawable.ws_dropdown_popview1_select, R.drawable.dropdown_popview2_chilred_item_selector);
        mFourthLevelListView.setAdapter(mFourthLevelListViewAdapter);
        // Every fourth-column click ends the selection, because there is no deeper column. It
        // expects the temp chain to already hold three links from a third-column branch click.
        mFourthLevelListViewAdapter.setOnItemClickListener(new PopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PopViewAdapter popViewAdapter, int position) {
                PopKeyValueBean selectKeyValueBean = popViewAdapter.getItem(position);
                PopSelectedKeyValueBean selectedKeyValueBean3 = new PopSelectedKeyValueBean(position, selectKeyValueBean.getKey(), selectKeyValueBean.getValue(), selectKeyValueBean.getShowText(), null);
                // The fourth link is hung under the temp chain's third link, which marks that
                // third link as no longer last.
                mTempSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().setPopSelectedKeyValueBean(selectedKeyValueBean3);
                PopFourListView.this.onSelectItemExandPopView();

                if (PopFourListView.this.mOnSelectListener != null) {
                    PopFourListView.this.mOnSelectListener.getValue(mSelectedKeyValueBean);
                }
            }
        });
    }

    @Override
    protected void handleFirstLevelClick() {
        super.handleFirstLevelClick();
        // A new first-level choice leaves the old fourth-level list out of date, so the column is
        // hidden.
        mFourthLevelListView.setVisibility(View.GONE);
    }

    @Override
    protected void handleSecondLevelClick() {
        super.handleSecondLevelClick();
        // Same as for the first level: a new second-level choice hides the fourth column.
        mFourthLevelListView.setVisibility(View.GONE);
    }

    /**
     * Stores the listener, tab view and data, then recomputes every link position in
     * mSelectedKeyValueBean by key so it matches the new data. It shows one column per link in the
     * chain, up to four.
     */
    @Override
    public void setCallBackAndData(DropDownMenu popTabVie, List<PopKeyValueBean> popKeyValueBeanList, OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        mExpandPopTabView = popTabVie;
        mPopKeyValueBeanList = popKeyValueBeanList;
        // With no selection the key is empty and no first-level item is marked as selected.
        String firstKey = mSelectedKeyValueBean == null ? "" : mSelectedKeyValueBean.getKey();
        mFirstLevelListViewAdapter.setList(popKeyValueBeanList);
        if (!TextUtils.isEmpty(firstKey))
            mFirstLevelListViewAdapter.setSelectorItemKey(firstKey);
        mFirstLevelListViewAdapter.setList(popKeyValueBeanList);

        if (mSelectedKeyValueBean != null && mSelectedKeyValueBean.getPopSelectedKeyValueBean() != null) {
            mSecondLevelListView.setVisibility(View.VISIBLE);
            int secondSize = mPopKeyValueBeanList.size();
            // Each search keeps the index of the last matching key, so a duplicate key resolves to
            // the later item, and a key that is not found leaves the old position unchanged. For
            // example, firstKey "B" in data [A, B] sets position 1.
            for (int i = 0; i < secondSize; i++) {
                if (firstKey.equals(mPopKeyValueBeanList.get(i).getKey())) {
                    mSelectedKeyValueBean.position = i;
                }
            }

            String secondKey = mSelectedKeyValueBean.getPopSelectedKeyValueBean().getKey();

            if (mSelectedKeyValueBean != null && mSelectedKeyValueBean.getPopSelectedKeyValueBean() != null
                    && mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean() != null) {
                mThirdLevelListView.setVisibility(View.VISIBLE);
                // The second link's key is searched among the children of the first-level item
                // matched above.
                final List<PopKeyValueBean> thridList = mPopKeyValueBeanList.get(mSelectedKeyValueBean.position).getPopKeyValueBeanList();
                int thridSize = thridList.size();
                for (int i = 0; i < thridSize; i++) {
                    if (secondKey.equals(thridList.get(i).getKey())) {
                        mSelectedKeyValueBean.getPopSelectedKeyValueBean().position = i;
                    }
                }

                String thirdKey = mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getKey();
                if (mSelectedKeyValueBean != null && mSelectedKeyValueBean.getPopSelectedKeyValueBean() != null
                        && mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean() != null
                        && mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getPopSelectedKeyValueBean() != null
                ) {
                    Log.e("PopFourListView", " mFourthLevelListView.setVisibility(View.VISIBLE)");
                    mFourthLevelListView.setVisibility(View.VISIBLE);
                    // The third link's key is searched two levels down, using the two positions
                    // just recomputed.
                    final List<PopKeyValueBean> fourthLevelList = mPopKeyValueBeanList.get(mSelectedKeyValueBean.position).getPopKeyValueBeanList()
                            .get(mSelectedKeyValueBean.getPopSelectedKeyValueBean().position).getPopKeyValueBeanList();
                    int fourthLevelListSize = fourthLevelList.size();
                    for (int i = 0; i < fourthLevelListSize; i++) {
                        if (thirdKey.equals(fourthLevelList.get(i).getKey())) {
                            mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().position = i;
                        }
                    }

                    String fourthKey = mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getKey();
                    if (!TextUtils.isEmpty(fourthKey)) {
                        // This list holds the children of the matched third-level item, where the
                        // fourth link's key is looked up; an empty fourth key skips the search.
                        final List<PopKeyValueBean> fivethLevelList = mPopKeyValueBeanList.get(mSelectedKeyValueBean.position).getPopKeyValueBeanList()
                                .get(mSelectedKeyValueBean.getPopSelectedKeyValueBean().position).getPopKeyValueBeanList()
                                .get(mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().position).getPopKeyValueBeanList();
                        int fivethLevelListSize = fivethLevelList.size();
                        for (int i = 0; i < fivethLevelListSize; i++) {
                            if (fourthKey.equals(fivethLevelList.get(i).getKey())) {
                                mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().position = i;
                            }
                        }
                    }
                } else {
                    // A three-link chain shows the third column but not the fourth.
                    mFourthLevelListView.setVisibility(View.GONE);
                }
            } else {
                // A two-link chain shows only the first two columns.
                mThirdLevelListView.setVisibility(View.GONE);
                mFourthLevelListView.setVisibility(View.GONE);
            }
        } else {
            // With no selection, or a single link, only the first column stays visible.
            mSecondLevelListView.setVisibility(View.GONE);
            mThirdLevelListView.setVisibility(View.GONE);
            mFourthLevelListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // The fourth column is shown only for a four-link chain; with no selection it stays hidden.
        if (mSelectedKeyValueBean != null && mSelectedKeyValueBean.getPopSelectedKeyValueBean() != null
                && mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean() != null
                && mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getPopSelectedKeyValueBean() != null
        ) {
            mFourthLevelListView.setVisibility(View.VISIBLE);
            mFourthLevelListViewAdapter.setSelectorItemKey(mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getKey());
            // Indexes the tree with the three stored positions, so they must fit the current data;
            // setCallBackAndData recomputes them by key.
            mFourthLevelListViewAdapter.setList(mPopKeyValueBeanList.get(mSelectedKeyValueBean.position).getPopKeyValueBeanList()
                    .get(mSelectedKeyValueBean.getPopSelectedKeyValueBean().position).getPopKeyValueBeanList()
                    .get(mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().position).getPopKeyValueBeanList());
            // Scrolls the column to the stored position of the selected fourth item.
            mFourthLevelListView.setSelection(mSelectedKeyValueBean.getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getPopSelectedKeyValueBean().getPosition());
        } else {
            mFourthLevelListView.setVisibility(View.GONE);
        }

    }

    /**
     * init looks up fourth_level_listView, so the returned layout must define that id.
     */
    @Override
    protected int getLayout() {
        return R.layout.dropdown_popview4_layout;
    }
}
