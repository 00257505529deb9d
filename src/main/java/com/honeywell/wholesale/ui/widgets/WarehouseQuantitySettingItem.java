/*
 * Shows and edits one unit's quantity for a product spread over a list of warehouses, writing each
 * edit straight back into the passed WarehouseBean objects. The two-argument constructor inflates
 * the layout and reads styled attributes, then onFinishInflate finds the child views and applies
 * those attributes, so the setters that touch mNumberEditText expect inflation to have happened.
 * setInventoryList uses an inline NumberEditText for a single warehouse, or for several warehouses
 * a summary row that opens a BottomEditInventoryDialog. setInventoryListBillingGoodsReturn always
 * uses the inline editor and spreads a returned total over the warehouses. Each path reports the
 * new total through OnValueChangedListener and shows it in mSelectValue.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.widgets.dialog.BottomEditInventoryDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Row view whose children come from widget_inventory_setting_item and whose attributes are read
 * from the InputItem styleable.
 */
public class WarehouseQuantitySettingItem extends RelativeLayout {

    protected TextView mSelectLabel;
    protected TextView mSelectValue;
    protected TextView mInputDisable;
    protected CharSequence mHint;
    protected CharSequence mTitle, mValue;
    protected ColorStateList mTitleColor = null;
    protected ColorStateList mValueColor = null;
    protected ColorStateList mHintColor = null;
    protected int mTitleSize, mValueSize;
    protected int mTitleLines, mTitleMaxLines;
    protected int mValueLines, mValueMaxLines;
    protected boolean mEnabled = true;

    /**
     * Index into each WarehouseBean's unit list; every quantity read and write uses this same
     * index, so each warehouse in the list must have a unit at that position.
     */
    protected int mUnitPosition;
    protected String mDialogTitle;
    /**
     * Built lazily on first show and reset to null by setInventoryList, so a new list gets a new
     * dialog.
     */
    protected BottomEditInventoryDialog mBottomEditInventoryDialog;
    private List<WarehouseBean> mWarehouseBeanList;
    protected OnValueChangedListener mOnValueChangedListener;
    protected View mMultiWarehouse;
    protected NumberEditText mNumberEditText;
    /**
     * Passed into the dialog when it is built; true after the return variant, otherwise copied
     * from the needMaxValue argument.
     */
    protected boolean bNeedMaxValue = false;
    /**
     * Last limit handed to the inline editor; stays 0 until setMaxValue runs with the editor
     * present.
     */
    protected double mMaxValue = 0;
    
    /**
     * Unlike the two-argument constructor, this one neither inflates widget_inventory_setting_item
     * nor reads attributes.
     */
    public WarehouseQuantitySettingItem(Context context) {
        super(context);
    }

    public WarehouseQuantitySettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_inventory_setting_item, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputItem);
        mTitle = ta.getText(R.styleable.InputItem_itemTitle);
        mValue = ta.getText(R.styleable.InputItem_itemValue);
        mTitleColor = ta.getColorStateList(R.styleable.InputItem_itemTitleColor);
        mValueColor = ta.getColorStateList(R.styleable.InputItem_itemValueColor);
        // The default of 1 pixel marks "not set"; initSelectItem only applies sizes greater than
        // 1.
        mTitleSize = ta.getDimensionPixelSize(R.styleable.InputItem_itemTitleSize, 1);
        mValueSize = ta.getDimensionPixelSize(R.styleable.InputItem_itemValueSize, 1);
        // -1 means unset; only positive line counts are applied later.
        mValueMaxLines = ta.getInt(R.styleable.InputItem_itemValueMaxLines, -1);
        mValueLines = ta.getInt(R.styleable.InputItem_itemValueLines, -1);
        mEnabled = ta.getBoolean(R.styleable.InputItem_android_enabled, true);
        ta.recycle();
    }

    /**
     * Like the one-argument constructor, it neither inflates the layout nor reads attributes.
     */
    public WarehouseQuantitySettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets up the inline editor for entering how much is returned, whatever the number of
     * warehouses; a null or empty list leaves the view untouched.
     */
    public void setInventoryListBillingGoodsReturn(List<WarehouseBean> items, int unitPosition, String title) {
        if (items == null || items.size() == 0) {
            return;
        }
        mWarehouseBeanList = items;
        mUnitPosition = unitPosition;
        bNeedMaxValue = true;
        int count = items.size();
        // endingBalance sums what each warehouse can still return (actual minus already returned)
        // and becomes the editor's limit, while the editor starts at the sum of current return
        // quantities; e.g. actual 10 and 3 with history 4 and 0 gives a limit of 6 + 3 = 9.
        double endingBalance = 0.0,historyGoodsReturnQuantity = 0.0;
        for (int i = 0; i < count; i++) {
            UnitBean unitBean = items.get(i).getUnitList().get(mUnitPosition);
            endingBalance += (unitBean.getActualQuantity() - unitBean.getHistoryGoodsReturnQuantity());
            historyGoodsReturnQuantity += unitBean.getCurrentGoodsReturnQuantity();
        }

        mNumberEditText.setVisibility(VISIBLE);
        mNumberEditText.setValue(historyGoodsReturnQuantity);
        setMaxValue(endingBalance);
        mNumberEditText.setOnValueChangedListener(new NumberEditText.OnValueChangedListener() {
            @Override
            public void valueChanged(double value) {
                // The edited total is spread over the warehouses in order, each up to what it can
                // still return; the last one takes any remainder.
                double remaining = value;
                int size = mWarehouseBeanList.size();
                for (int i = 0; i < size; i++) {
                    UnitBean unit = mWarehouseBeanList.get(i).getUnitList().get(mUnitPosition);
                    // Tracing the example above with a typed 8: the first warehouse takes min(8,
                    // 6) = 6, leaving 2, and the last takes those 2. Negative room is clamped to 0
                    // so an over-returned warehouse takes nothing, and the last warehouse can
                    // exceed its room because it absorbs whatever remains.
                    double part = i == size - 1 ? remaining : Math.min(remaining, Math.max(0, unit.getActualQuantity() - unit.getHistoryGoodsReturnQuantity()));
                    unit.setCurrentGoodsReturnQuantity(part);
                    remaining -= part;
                }
                if (mOnValueChangedListener != null) {
                    mOnValueChangedListener.valueChanged(value);
                }
                mSelectValue.setText(DecimalFormatUtil.formatFloatNumber(value));
            }
        });
    }

    /**
     * Sets up the view for stock editing; a null or empty list returns early and keeps the
     * previous list, listener and dialog.
     */
    public void setInventoryList(List<WarehouseBean> items, int unitPosition, String title, boolean needMaxValue) {
        if (items == null || items.size() == 0) {
            return;
        }
        // Closes and drops any dialog built from the previous list so the next
        // showBottomEditInventoryDialog rebuilds it from these items.
        dismissBottomEditInventoryDialog();
        mBottomEditInventoryDialog = null;
        mWarehouseBeanList = items;
        mUnitPosition = unitPosition;
        bNeedMaxValue = needMaxValue;
        int count = items.size();
        // Total of actual quantities across all warehouses for the chosen unit, used as the single
        // editor's start value or as the multi-warehouse summary.
        double actualQuantity = 0;
        for (int i = 0; i < count; i++) {
            actualQuantity += items.get(i).getUnitList().get(mUnitPosition).getActualQuantity();
        }

        // With exactly one warehouse the edit goes straight into that warehouse's unit; with more,
        // the row becomes clickable and edits go through the dialog instead.
        if (mWarehouseBeanList.size() == 1) {
            mNumberEditText.setVisibility(VISIBLE);
            mNumberEditText.setValue(actualQuantity);
            mNumberEditText.setOnValueChangedListener(new NumberEditText.OnValueChangedListener() {
                @Override
                public void valueChanged(double value) {
                    mWarehouseBeanList.get(0).getUnitList().get(mUnitPosition).setActualQuantity(value);
                    if (mOnValueChangedListener != null) {
                        mOnValueChangedListener.valueChanged(value);
                    }
                    mSelectValue.setText(DecimalFormatUtil.formatFloatNumber(value));
                }
            });
            UnitBean unitBean = mWarehouseBeanList.get(0).getUnitList().get(mUnitPosition);
            // The limit is that warehouse's stock quantity and is set only when asked for;
            // otherwise the editor keeps whatever limit it already had.
            if (needMaxValue) {
                setMaxValue(unitBean.getStockQuantity());
            }
        } else {
            mMultiWarehouse.setVisibility(VISIBLE);
            mSelectValue.setText(DecimalFormatUtil.doubleTrans(actualQuantity));
            mDialogTitle = title;
            // The whole row, not just the summary area, opens the dialog.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottomEditInventoryDialog();
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initSelectItem();
    }

    /**
     * Each attribute is applied only when it was set, so the layout's own defaults stay otherwise.
     */
    protected void initSelectItem() {
        initSelectLabel();
        initSelectValue();
        initInputDisable();
        mMultiWarehouse = findViewById(R.id.rl_multi_warehouse);
        mNumberEditText = (NumberEditText) findViewById(R.id.net_single_warehouse);
        if (mSelectLabel != null) {
            if (!TextUtils.isEmpty(mTitle)) {
                mSelectLabel.setText(mTitle);
            }
            if (mTitleColor != null) {
                mSelectLabel.setTextColor(mTitleColor);
            }
            if (mTitleSize > 1) {
                mSelectLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            }
            // Views are only switched off here; with the default of true they keep their state as
            // inflated.
            if (!mEnabled) {
                mSelectLabel.setEnabled(mEnabled);
            }
        }

        // The read-only text shares the value color and size, so it matches the editable value's
        // look.
        if (mInputDisable != null) {
            if (mValueColor != null) {
                mInputDisable.setTextColor(mValueColor);
            }
            if (mHintColor != null) {
                mInputDisable.setHintTextColor(mHintColor);
            }
            if (mValueSize > 1) {
                mInputDisable.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueSize);
            }
        }

        if (mSelectValue != null) {
            if (!TextUtils.isEmpty(mValue)) {
                mSelectValue.setText(mValue);
            }
            if (mValueColor != null) {
                mSelectValue.setTextColor(mValueColor);
            }
            if (mValueSize > 1) {
                mSelectValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueSize);
            }
            if (mValueLines > 0) {
                mSelectValue.setLines(mValueLines);
            }
            if (mValueMaxLines > 0) {
                mSelectValue.setMaxLines(mValueMaxLines);
            }
            if (!mEnabled) {
                mSelectValue.setEnabled(mEnabled);
            }
        }
    }

    /**
     * Each lookup caches the child view once found; setLabel and setValue follow the same pattern
     * so they can run before initSelectItem.
     */
    protected void initSelectValue() {
        if (mSelectValue == null) {
            mSelectValue = (TextView) findViewById(R.id.tv_content);
        }
    }

    protected void initSelectLabel() {
        if (mSelectLabel == null) {
            mSelectLabel = (TextView) findViewById(R.id.tv_title);
        }
    }

    private void initInputDisable() {
        if (mInputDisable == null) {
            mInputDisable = (TextView) findViewById(R.id.tv_disable);
        }
    }

    /**
     * Takes a string resource id; the String overload below does the same with literal text.
     */
    public void setLabel(int res) {
        if (mSelectLabel == null) {
            mSelectLabel = (TextView) findViewById(R.id.tv_title);
        }
        if (mSelectLabel != null) {
            mSelectLabel.setText(res);
        }
    }

    public void setLabel(String res){
        if (mSelectLabel == null) {
            mSelectLabel = (TextView) findViewById(R.id.tv_title);
        }
        if (mSelectLabel != null) {
            mSelectLabel.setText(res);
        }
    }

    /**
     * Filling the read-only text also switches the row to its read-only look via
     * showValueDisable(true).
     */
    public void setValueDisable(String value) {
        if (mInputDisable != null) {
            mInputDisable.setText(value);
            showValueDisable(true);
        }
    }

    /**
     * Swaps the read-only text with whichever editor the current list uses: the multi-warehouse
     * row when the list has more than one warehouse, otherwise the inline editor, including when
     * no list has been set yet.
     */
    public void showValueDisable(boolean isDisable) {
        if (mInputDisable != null) {
            mInputDisable.setVisibility(isDisable? VISIBLE: GONE);
        }

        if (mWarehouseBeanList != null && mWarehouseBeanList.size() > 1) {
            LogUtil.e("alinmi", "mMultiWarehouse show = " + !isDisable);
            if (mMultiWarehouse != null) {
                mMultiWarehouse.setVisibility(isDisable? GONE: VISIBLE);
            }
        } else {
            LogUtil.e("alinmi", "mNumberEditText show = " + !isDisable);
            if (mNumberEditText != null) {
                mNumberEditText.setVisibility(isDisable? GONE: VISIBLE);
            }
        }
    }

    /**
     * Passes the state on to the label and both editors; mSelectValue and mInputDisable keep their
     * own state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mSelectLabel != null) {
            mSelectLabel.setEnabled(enabled);
        }
        if (mNumberEditText != null) {
            mNumberEditText.setEnabled(enabled);
        }
        if (mMultiWarehouse != null) {
            mMultiWarehouse.setEnabled(enabled);
        }
    }

    public TextView getValueView() {
        return mSelectValue;
    }

    /**
     * Returns the displayed summary text, or an empty string before the value view is found.
     */
    public String getValue() {
        return mSelectValue == null ? "" : mSelectValue.getText().toString();
    }

    /**
     * Only changes the displayed text; warehouse quantities and the listener are not touched.
     */
    public void setValue(String value) {
        initSelectValue();
        if (mSelectValue != null) {
            mSelectValue.setText(value);
        }
    }

    /**
     * Writes text straight into the inline editor and does nothing if that view was not found.
     */
    public void setNumberEditTextValue(String value) {
        if (mNumberEditText != null) {
            mNumberEditText.setText(value);
        }
    }

    public void showBottomEditInventoryDialog() {
        // The dialog is built on first show from the list and title held at that moment, then
        // reused on later shows until setInventoryList is called again.
        if (mBottomEditInventoryDialog == null) {
            initBottomEditInventoryDialog(mWarehouseBeanList);
        }
        mBottomEditInventoryDialog.show();
    }

    /**
     * Builds one dialog item per warehouse, in list order, with its id, name and the chosen unit's
     * actual and stock quantities; a null or empty list still yields a dialog, with no items.
     */
    private void initBottomEditInventoryDialog(List<WarehouseBean> warehouseBeanList) {
        List<BottomEditInventoryDialog.ItemBean> items = new ArrayList<>();

        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
            int count = warehouseBeanList.size();
            for (int i = 0; i < count; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                UnitBean unitBean = warehouseBean.getUnitList().get(mUnitPosition);
                items.add(new BottomEditInventoryDialog.ItemBean(warehouseBean.getId(), warehouseBean.getName(), unitBean.getActualQuantity(), unitBean.getStockQuantity()));
            }
        }
        mBottomEditInventoryDialog = new BottomEditInventoryDialog(bNeedMaxValue, getContext(), mDialogTitle, items, new BottomEditInventoryDialog.OnConfirmListener() {
            @Override
            public void getResult(List<BottomEditInventoryDialog.ItemBean> retItems) {
                // Returned items are matched to mWarehouseBeanList by index, so they must come
                // back in the order given; each warehouse's actual quantity is overwritten and the
                // sum becomes the summary and the value sent to the listener, e.g. 2 and 5 give 7.
                int count = retItems == null ? 0 : retItems.size();
                if (retItems != null) {
                    double actualQuantities = 0.0;
                    for (int i = 0; i < count; i++) {
                        actualQuantities += retItems.get(i).getActualQuantity();
                        mWarehouseBeanList.get(i).getUnitList().get(mUnitPosition).setActualQuantity(retItems.get(i).getActualQuantity());
                    }
                    setValue(DecimalFormatUtil.doubleFormat(actualQuantities));
                    if (mOnValueChangedListener != null) {
                        mOnValueChangedListener.valueChanged(actualQuantities);
                    }
                }
            }
        });

        // Lets the user close the dialog by tapping outside it or pressing back.
        mBottomEditInventoryDialog.setCanceledOnTouchOutside(true);
        mBottomEditInventoryDialog.setCancelable(true);
    }

    /**
     * Only dismisses a dialog that is showing; the instance is kept for reuse unless the caller
     * clears it.
     */
    public void dismissBottomEditInventoryDialog() {
        if (mBottomEditInventoryDialog != null && mBottomEditInventoryDialog.isShowing()) {
            mBottomEditInventoryDialog.dismiss();
        }

    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        mOnValueChangedListener = onValueChangedListener;
    }

    /**
     * Receives the new total after any edit path: inline, spread over warehouses for returns, or
     * confirmed in the dialog.
     */
    public interface OnValueChangedListener {
        void valueChanged(double editAfter);
    }

    /**
     * Ignored when the inline editor is missing, so mMaxValue always matches the limit the editor
     * was given.
     */
    public void setMaxValue(double maxValue) {
        if (mNumberEditText != null) {
            mMaxValue = maxValue;
            mNumberEditText.setMaxValue(maxValue);
        }
    }

    public double getMaxValue() {
        return mMaxValue;
    }

    /**
     * Toggles focus and clicks on the inline editor and both text views and swaps the row
     * background; all three views must already have been found, and a non-editable row has no
     * background at all.
     */
    public void setEditable(boolean isEditable) {
        mNumberEditText.setFocusable(isEditable);
        mNumberEditText.setClickable(isEditable);

        mInputDisable.setFocusable(isEditable);
        mInputDisable.setClickable(isEditable);

        mSelectValue.setFocusable(isEditable);
        mSelectValue.setClickable(isEditable);

        if (isEditable) {
            setBackgroundResource(R.drawable.ws_input_layout_bg_short_divider);
        } else {
            setBackground(null);
        }

    }
}
