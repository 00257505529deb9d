/*
 * Shows an editable vertical list of assistant-unit rows, one AssistantUnitItem per Unit, followed
 * by an add row that creates blank units. mAssistantUnitItems and mUnitDataList are kept
 * index-aligned with the row views. Adding appends to both lists and inserts the view just ahead
 * of the last child. Deleting removes the same index from the children and both lists, then
 * renumbers the remaining rows. The add row is hidden once the child count passes MAX_COUNT and
 * shown again when a delete brings it back down. Name edits and deletes are reported to one
 * listener with the live unit list.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.ui.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class AssistantUnitGroup extends LinearLayout {

    @Nullable
    List<AssistantUnitItem> mAssistantUnitItems;
    @Nullable
    List<Unit> mUnitDataList = new ArrayList<>();

    View mAddGroup;

    /**
     * Child count above which the add row is hidden; the add row itself counts among the children.
     */
    final int MAX_COUNT = 3;

    /**
     * Source of temporary ids for units created by the add row; it is post-decremented, so new
     * units get -10, -11, -12 and so on.
     */
    long mLastAssistantId = -10;

    /**
     * Last name passed to notifyMasterUnitNameChanged, also handed to rows created afterwards.
     */
    String mMasterUnitName;

    OnAssistantUnitChangedListener mOnAssistantUnitChangedListener;

    /**
     * Inflates the group layout into this view; onFinishInflate then finds its ll_add add row.
     */
    public AssistantUnitGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAssistantUnitItems = new ArrayList<>();
        inflate(context, R.layout.widget_assistant_unit_group, this);
        setOrientation(VERTICAL);
    }

    public AssistantUnitGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAssistantUnitItems = new ArrayList<>();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAddGroup = findViewById(R.id.ll_add);
        mAddGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank unit: price -1 stands for no price, since the row leaves the price field
                // empty for negative prices. It also has master quantity 1, fixed conversion on,
                // and the next temporary id.
                Unit unit = new Unit();
                unit.setUnitPrice(-1);
                unit.setConversionMasterQuantity(1);
                unit.setUnitId(mLastAssistantId --);
                unit.setHasFixedConversion(true);
                addAssistantUnitItem(unit);
            }
        });
    }

    /**
     * Builds one row for the unit and registers it in both lists. getChildCount() - 1 is read
     * before the view is added and serves as both the row's position and the insert index, so the
     * row lands just ahead of the last child. Example: with only the add row and two unit rows as
     * children, the count is 3, so the new row gets position 2 and index 2. The count then becomes
     * 4, which is above MAX_COUNT and hides the add row.
     */
    private void addAssistantUnitItem(Unit unit) {
        final AssistantUnitItem assistantUnitItem = (AssistantUnitItem) View.inflate(getContext()
                , R.layout.layout_assistant_unit
                , null);
        assistantUnitItem.setNameFilter(Constants.PATTERN_UNIT);
        // The row's id list holds just this unit's id, which is what its containUnitId checks
        // against.
        List<Long> skuUnitIdList = new ArrayList<>();
        skuUnitIdList.add(unit.getUnitId());
        assistantUnitItem.setSkuUnitIdList(skuUnitIdList);
        assistantUnitItem.setBackgroundResource(R.drawable.ws_input_layout_bg_divider);
        assistantUnitItem.setConversionMasterUnitName(mMasterUnitName);
        assistantUnitItem.setPriceEnable(mPriceEnable);
        assistantUnitItem.initData(getChildCount() - 1, unit, new AssistantUnitItem.OnDeleteListener() {
            @Override
            public void onDeleted(int position) {
                LogUtil.e("alinmi", "onDeleted position = " + position);
                // position is the row's current index, so it addresses the same entry in the
                // children and both lists; all three must be removed together or later indexes
                // drift apart.
                removeViewAt(position);
                // Deleting from a full group, for example going from 4 children to 3, brings the
                // count back to MAX_COUNT, so the add row reappears.
                if (getChildCount() <= (MAX_COUNT)) {
                    mAddGroup.setVisibility(VISIBLE);
                }
                mAssistantUnitItems.remove(position);
                mUnitDataList.remove(position);
                // Rows after the deleted one moved up by one; their stored positions are reset to
                // the new list index so later delete clicks remove the right entry.
                int size = mAssistantUnitItems.size();
                for (int i = 0; i < size; i++) {
                    AssistantUnitItem item = mAssistantUnitItems.get(i);
                    item.setPosition(i);
                }
                if (mOnAssistantUnitChangedListener != null) {
                    // The listener receives mUnitDataList itself, not a copy.
                    mOnAssistantUnitChangedListener.onAssistantUnitChanged(mUnitDataList);
                }
            }
        });
        // Only name edits are forwarded here; price and conversion edits change the Unit objects
        // without notifying the listener.
        assistantUnitItem.setOnAssistantUnitNameChangedListener(new AssistantUnitItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String s) {
                if (mOnAssistantUnitChangedListener != null) {
                    mOnAssistantUnitChangedListener.onAssistantUnitChanged(mUnitDataList);
                }
            }
        });
        // Both lists are appended together so each stays aligned with the row's position.
        mUnitDataList.add(unit);
        mAssistantUnitItems.add(assistantUnitItem);
        addView(assistantUnitItem, getChildCount() - 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (getChildCount() > (MAX_COUNT)) {
            mAddGroup.setVisibility(GONE);
        }
    }

    /**
     * Adds one row per non-null unit after any rows already present; null or empty input adds
     * nothing. The Unit objects themselves go into the group's list, so row edits change the
     * caller's objects.
     */
    public void setUnitDataList(List<Unit> unitDataList) {
        if (unitDataList != null && unitDataList.size() > 0) {
            int size = unitDataList.size();
            for (int i = 0; i < size; i++) {
                if (unitDataList.get(i) != null) {
                    addAssistantUnitItem(unitDataList.get(i));
                }
            }
        }
    }

    /**
     * Returns the live list that the rows edit in place; getAssistantUnitDataList returns the same
     * list.
     */
    public List<Unit> getDataList() {
        return mUnitDataList;
    }

    /**
     * Stores the name for rows added later and pushes it to each existing row's conversion line.
     */
    public void notifyMasterUnitNameChanged(String unitName) {
        mMasterUnitName = unitName;
        int size = mAssistantUnitItems.size();
        for (int i = 0; i < size; i++) {
            AssistantUnitItem assistantUnitItem = mAssistantUnitItems.get(i);
            assistantUnitItem.setConversionMasterUnitName(unitName);
        }
    }

    public void setOnAssistantUnitChangedListener(OnAssistantUnitChangedListener onAssistantUnitChangedListener) {
        mOnAssistantUnitChangedListener = onAssistantUnitChangedListener;
    }

    public List<Unit> getAssistantUnitDataList() {
        return mUnitDataList;
    }

    /**
     * Builds a new list from unit.copy() of each entry, separate from the group's own list; an
     * empty group gives an empty list.
     */
    public List<Unit> copyAssistantUnitDataList() {
        List<Unit> dataList = new ArrayList<>();
        if (mUnitDataList != null && mUnitDataList.size() > 0) {
            int size = mUnitDataList.size();
            for (int i = 0; i < size; i++) {
                Unit unit = mUnitDataList.get(i);
                dataList.add(unit.copy());
            }
        }
        return dataList;
    }

    public List<AssistantUnitItem> getAssistantUnitItemList() {
        return mAssistantUnitItems;
    }

    public interface OnAssistantUnitChangedListener {
        void onAssistantUnitChanged(List<Unit> dataList);
    }

    private boolean mPriceEnable = true;
    /**
     * Stores the flag so rows added later get it (see addAssistantUnitItem) and applies it to each
     * existing row.
     */
    public void setPriceEnable(boolean enable) {
        mPriceEnable = enable;
        int size = mAssistantUnitItems.size();
        for (int i = 0; i < size; i++) {
            AssistantUnitItem assistantUnitItem = mAssistantUnitItems.get(i);
            assistantUnitItem.setPriceEnable(enable);
        }
    }

    /**
     * Applies to existing rows only; the value is not stored for rows added later.
     */
    public void showPriceValueDisable(boolean show) {
        int size = mAssistantUnitItems.size();
        for (int i = 0; i < size; i++) {
            AssistantUnitItem assistantUnitItem = mAssistantUnitItems.get(i);
            assistantUnitItem.showPriceValueDisable(show);
        }
    }

    /**
     * Smaller of the two list sizes, or 0 if either list is null.
     */
    public int getSize() {
        if (mAssistantUnitItems == null || mUnitDataList == null) {
            return 0;
        } else {
            return Math.min(mAssistantUnitItems.size(), mUnitDataList.size());
        }
    }

    /**
     * Marks each unit whose name equals defaultSaleUnit as default and clears the flag on the
     * rest: with units named A and B and argument B, only B is marked. defaultSaleUnit must be
     * non-null when the list has entries, since equals is called on it.
     */
    public void setDefaultSaleUnit(String defaultSaleUnit) {
        if (mUnitDataList != null && mUnitDataList.size() > 0) {
            int size = mUnitDataList.size();
            for (int i = 0; i < size; i++) {
                Unit unit = mUnitDataList.get(i);
                unit.setDefaultSaleUnit(defaultSaleUnit.equals(unit.getUnitName()));
            }
        }
    }

    public void setEditable(boolean bEditable) {

    }

}
