/*
 * Shows one labeled input row per AttrKeyValueInfo in a vertical list and writes each row's edits
 * back into the matching info object. setAttributeDataList clears the views and both lists before
 * rebuilding, so mAttributeItems and mAttributeDataList stay index-aligned with the children. The
 * enable and disabled-value methods loop over the rows.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.model.AttrKeyValueInfo;
import com.honeywell.wholesale.ui.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class AttributeGroup extends LinearLayout {

    @Nullable
    List<InputItem> mAttributeItems;
    @Nullable
    List<AttrKeyValueInfo> mAttributeDataList = new ArrayList<>();

    public AttributeGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAttributeItems = new ArrayList<>();
        setOrientation(VERTICAL);
    }

    public AttributeGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAttributeItems = new ArrayList<>();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Shows the key name as the label and the value name as the value, with null or empty shown as
     * empty text. Typed text is stored back into the same object, which the caller still holds.
     */
    private void addAttributeItem(final AttrKeyValueInfo attrKeyInfo) {
        final InputItem attibuteItem = (InputItem) View.inflate(getContext()
                , R.layout.layout_attribute
                , null);
        attibuteItem.setLabel(attrKeyInfo.attrKeyName);
        attibuteItem.setValue(TextUtils.isEmpty(attrKeyInfo.attrValueName)
                ? "" : attrKeyInfo.attrValueName);
        attibuteItem.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String s) {
                attrKeyInfo.setAttrValueName(s);
            }
        });
        mAttributeDataList.add(attrKeyInfo);
        mAttributeItems.add(attibuteItem);
        // Appended at the end with full width and a fixed 48dp height converted to pixels.
        addView(attibuteItem, getChildCount()
                , new LayoutParams(LayoutParams.MATCH_PARENT
                        , ResourceUtil.dp2px(getContext(), 48)));
    }

    /**
     * Replaces all rows; null entries are skipped, and null or empty input leaves the group empty.
     */
    public void setAttributeDataList(List<AttrKeyValueInfo> dataList) {
        mAttributeDataList.clear();
        mAttributeItems.clear();
        removeAllViews();
        if (dataList != null && dataList.size() > 0) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if (dataList.get(i) != null) {
                    addAttributeItem(dataList.get(i));
                }
            }
        }
    }

    /**
     * Returns the live list of the objects the rows edit.
     */
    public List<AttrKeyValueInfo> getDataList() {
        return mAttributeDataList;
    }

    public List<InputItem> getAttrinbteItemList() {
        return mAttributeItems;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int size = mAttributeItems.size();
        for (int i = 0; i < size; i++) {
            InputItem inputItem = mAttributeItems.get(i);
            inputItem.setEnabled(enabled);
        }
    }

    public void setValueDisable(String disableValue) {
        int size = mAttributeItems.size();
        for (int i = 0; i < size; i++) {
            InputItem inputItem = mAttributeItems.get(i);
            inputItem.setValueDisable(disableValue);
        }
    }

    public void showValueDisable(boolean show) {
        int size = mAttributeItems.size();
        for (int i = 0; i < size; i++) {
            InputItem inputItem = mAttributeItems.get(i);
            inputItem.showValueDisable(show);
        }
    }

    public void setEditable(boolean bEditable) {

    }
}
