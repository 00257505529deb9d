/*
 * A SelectItem for choosing a default sale unit from a master unit and its assistant units.
 * updateDataList, reached through init and the two update methods, rebuilds mDataList with the
 * master unit first and then the named assistant units. It marks the item whose id equals
 * mSelectedId and shows that unit's name; if no item matches, the selection resets to -2 and the
 * text is cleared. toChoiceListActivity rebuilds the same list and sends it as JSON to
 * ChoiceListActivity. valueChanged stores the first returned id as the new mSelectedId.
 */
package com.honeywell.wholesale.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.ui.activity.ChoiceListActivity;
import com.honeywell.wholesale.ui.adapter.ChoiceListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class DefaultSaleUnitSelectItem extends SelectItem {

    Unit mMasterUnit;
    List<Unit> mAssistantUnitList;
    List<ChoiceListAdapter.ItemBean> mDataList = new ArrayList<>();
    /**
     * -2 stands for no selection: updateDataList falls back to it whenever no listed unit matches.
     */
    long mSelectedId = -2;

    public DefaultSaleUnitSelectItem(Context context) {
        super(context);
    }

    public DefaultSaleUnitSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultSaleUnitSelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void toChoiceListActivity() {
        // The list is rebuilt here from the current units and mSelectedId so that a pick made
        // through valueChanged is checked. The shown text and mSelectedValueIds are not updated
        // here.
        if(mDataList == null) {
            mDataList = new ArrayList<>();
        }else {
            mDataList.clear();
        }
        if(mMasterUnit != null && !TextUtils.isEmpty(mMasterUnit.getUnitName())) {
            long selectedValue = mSelectedId;
            mMasterUnit.getUnitId();
            mDataList.add(new ChoiceListAdapter.ItemBean(mMasterUnit.getUnitId(), mMasterUnit.getUnitName(), mSelectedId == mMasterUnit.getUnitId()));
        }
        if(mAssistantUnitList != null && mAssistantUnitList.size() > 0) {//添加辅助单位
            int size = mAssistantUnitList.size();
            for(int i = 0; i < size; i++) {
                Unit unit = mAssistantUnitList.get(i);
                if(!TextUtils.isEmpty(unit.getUnitName())) {
                    mDataList.add(new ChoiceListAdapter.ItemBean(unit.getUnitId(), unit.getUnitName(), mSelectedId == unit.getUnitId()));
                }
            }
        }
        Intent intent = new Intent(getContext(), ChoiceListActivity.class);
        intent.putExtra("mode111", mMode);
        intent.putExtra("type111", mType);
        intent.putExtra("title11", mSelectLabel.getText());
        intent.putExtra("selected111", mSelectedValueIds);
        intent.putExtra("Disabled111", mDisabledIds);
        intent.putExtra("subType", mSubType);
        intent.putExtra("content11", JsonUtil.toJson(mDataList));
        ((Activity) getContext()).startActivityForResult(intent, mRequestCode);
    }
    
    public void updateMasterUnitData(Unit currentUnit) {
        // With no assistant units, the master unit is selected automatically. With assistant units
        // the previous id is kept instead. Example: mSelectedId 5, new master id 7, and no
        // assistant with id 5, so updateDataList resets the selection to -2 and clears the text.
        if(mAssistantUnitList == null || mAssistantUnitList.size() ==0) { //用于只有主单位的情况
            if(currentUnit != null && !TextUtils.isEmpty(currentUnit.getUnitName())) {
                mSelectedId = currentUnit.getUnitId();
            }
        }
        updateDataList(currentUnit, mAssistantUnitList, mSelectedId);
    }

    public void updateAssistantUnitDataList(List<Unit> assistantList) {
        updateDataList(mMasterUnit, assistantList, mSelectedId);
    }

    public void updateDataList(Unit currentUnit, List<Unit> assistantList, long id) {
        mSelectedId = id;
        mMasterUnit = currentUnit;
        mAssistantUnitList = assistantList;
        if(mDataList == null) {
            mDataList = new ArrayList<>();
        }else {
            mDataList.clear();
        }
        // flag records whether any listed unit matches mSelectedId. If two units share that id,
        // both items are checked and the later unit's name is shown.
        boolean flag = false;
        String unitName = "";
        if(mMasterUnit != null && !TextUtils.isEmpty(mMasterUnit.getUnitName())) {
            if(mSelectedId == mMasterUnit.getUnitId()) {
                unitName = mMasterUnit.getUnitName();
                flag = true;
            }
            mDataList.add(new ChoiceListAdapter.ItemBean(mMasterUnit.getUnitId(), mMasterUnit.getUnitName(), mSelectedId == mMasterUnit.getUnitId()));
        }
        if(mAssistantUnitList != null && mAssistantUnitList.size() > 0) {//添加辅助单位
            int size = mAssistantUnitList.size();
            for(int i = 0; i < size; i++) {
                Unit unit = mAssistantUnitList.get(i);
                if(!TextUtils.isEmpty(unit.getUnitName())) {
                    if(mSelectedId == unit.getUnitId()) {
                        unitName = unit.getUnitName();
                        flag = true;
                    }
                    mDataList.add(new ChoiceListAdapter.ItemBean(unit.getUnitId(), unit.getUnitName(), mSelectedId == unit.getUnitId()));
                }
            }

        }
        // mSelectedValueIds always mirrors mSelectedId: a one-element array when a unit matches,
        // null otherwise.
        if(flag) {
            setValue(unitName);
            //有选中对象
            mSelectedValueIds = new long[]{mSelectedId};
        } else {
            mSelectedId = -2;
            mSelectedValueIds = null;
            setValue("");
        }

    }

    public void init(int requestCode, int mode, int type, long[] ids, Unit masterUnit, List<Unit> assistantUnitList) {
        super.init(requestCode, mode, type, ids, null);
        long selectedId = -2;
        // Only the first id is used, since a single default unit is chosen; a null or empty array
        // starts with no selection.
        if(ids != null && ids.length > 0) {
            selectedId = ids[0];
        }
        updateDataList(masterUnit, assistantUnitList, selectedId);
    }

    @Override
    protected void valueChanged(ItemBean[] beans) {
        if(beans != null && beans.length > 0 && beans[0] != null) {
            mSelectedId = beans[0].getId();
        }
    }
}
