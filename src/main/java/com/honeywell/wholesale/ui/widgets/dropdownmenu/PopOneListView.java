/*
 * Backs a one-level drop-down menu page with a ListView fed by a PopViewAdapter. The selection is
 * kept both here, as a PopSelectedKeyValueBean, and in the adapter, as the key of the marked row;
 * setSelectedKeyValueBean keeps the two in step. setCallBackAndData supplies the menu and listener
 * that later taps and setDataList use.
 */
package com.honeywell.wholesale.ui.widgets.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListView;

import com.honeywell.wholesale.R;

import java.util.List;

/**
 * Single-level drop-down panel: one list; a tap commits the item as the selection, updates the
 * menu tab text, closes the popup and reports the selection.
 */
public class PopOneListView extends ListView implements PopListView {

    /**
     * Null until setCallBackAndData; while it is null, a tap still selects and reports but leaves
     * the tab text and the popup untouched.
     */
    private DropDownMenu mDropDownMenu;
    private PopViewAdapter mAdapter;
    private PopSelectedKeyValueBean mSelectedKeyValueBean;
    private OnSelectListener mOnSelectListener;

    public PopOneListView(Context context) {
        super(context);
        init(context);
    }

    public PopOneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        mAdapter = new PopViewAdapter(context);
        mAdapter.setTextSize(14f);
        // The first id is the background of the marked row, the second that of every other row.
        mAdapter.setSelectorResId(R.drawable.ws_dropdown_popview1_select, R.drawable.dropdown_popview2_chilred_item_selector);
        mAdapter.setOnItemClickListener(new PopViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PopViewAdapter adapter, int position) {
                PopKeyValueBean bean = adapter.getItem(position);
                // Runs after the adapter has already marked the row and before the listener, so
                // the listener sees the new selection with the popup already closed.
                setSelectedKeyValueBean(new PopSelectedKeyValueBean(position, bean.getKey(), bean.getValue(), bean.getShowText(), null));
                if (mOnSelectListener != null) {
                    mOnSelectListener.getValue(mSelectedKeyValueBean);
                }
            }
        });
        setAdapter(mAdapter);
    }

    /**
     * Only stores the selection; setCallBackAndData marks its row.
     */
    public void setDefaultSelectItem(PopSelectedKeyValueBean selectedKeyValueBean) {
        // Call before setCallBackAndData; after a later call the selection is kept, but no row is
        // marked until the data is set again.
        mSelectedKeyValueBean = selectedKeyValueBean;
    }

    public void setCallBackAndData(DropDownMenu dropDownMenu, List<PopKeyValueBean> dataList, OnSelectListener onSelectListener) {
        mDropDownMenu = dropDownMenu;
        mOnSelectListener = onSelectListener;
        mAdapter.setList(dataList);
        if (mSelectedKeyValueBean != null) {
            // Rows are matched by key, so the mark follows the item even if the new list puts it
            // at another position.
            mAdapter.setSelectorItemKey(mSelectedKeyValueBean.getKey());
        }
    }

    /**
     * Commits the selection: marks its row, shows its text on the open tab and closes the popup.
     */
    @Override
    public void setSelectedKeyValueBean(PopSelectedKeyValueBean selectedKeyValueBean) {
        mSelectedKeyValueBean = selectedKeyValueBean;
        // The argument must not be null.
        mAdapter.setSelectorItemKey(selectedKeyValueBean.getKey());
        if (mDropDownMenu != null) {
            mDropDownMenu.updateMenuText(selectedKeyValueBean.getLastLevelKeyValueBean().getShowText());
            mDropDownMenu.closePopView();
        }
    }

    @Override
    public void setDataList(List<PopKeyValueBean> dataList) {
        // Reuses the menu and listener from the last setCallBackAndData and re-marks the stored
        // selection in the new list.
        setCallBackAndData(mDropDownMenu, dataList, mOnSelectListener);
    }

    @Override
    public PopSelectedKeyValueBean getSelectedKeyValueBean() {
        return mSelectedKeyValueBean;
    }
}
