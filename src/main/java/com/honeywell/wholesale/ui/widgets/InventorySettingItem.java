/*
 * Edits initial stock quantities for a list of warehouses, choosing the UI by list size in
 * setInventoryList. With one warehouse, the inherited number editor writes each change straight
 * into that WareHouse and passes it on. With several, the multi-warehouse view is shown and a
 * click opens a BottomEditInventoryDialog. The quantities confirmed there are copied back by
 * index, summed, shown through setValue and passed to the value listener. showValueDisable uses
 * the same size split to decide which editor to hide.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.ui.widgets.dialog.BottomEditInventoryDialog;

import java.util.ArrayList;
import java.util.List;

public class InventorySettingItem extends WarehouseQuantitySettingItem {

    /**
     * Shared with the single-editor listener and the dialog callback, which both write quantities
     * into these WareHouse objects in place.
     */
    List<WareHouse> mWareHouseList;
    public InventorySettingItem(Context context) {
        super(context);
    }

    public InventorySettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInventoryList(List<WareHouse> wareHouseList){
        // Null or empty input leaves the previous list and UI untouched.
        if(wareHouseList == null || wareHouseList.size() == 0){
            return;
        }
        mWareHouseList = wareHouseList;
        if(mWareHouseList.size() == 1){
            mNumberEditText.setVisibility(View.VISIBLE);
            // A zero quantity leaves the editor empty instead of showing 0.
            if(mWareHouseList.get(0).getStockQuantity() != 0){
                mNumberEditText.setValue(mWareHouseList.get(0).getStockQuantity());
            }
            mNumberEditText.setOnValueChangedListener(new NumberEditText.OnValueChangedListener() {
                @Override
                public void valueChanged(double value) {
                    // Updates the only warehouse in place, notifies the listener and mirrors the
                    // value as formatted text.
                    mWareHouseList.get(0).setStockQuantity(value);
                    if (mOnValueChangedListener != null) {
                        mOnValueChangedListener.valueChanged(value);
                    }
                    mSelectValue.setText(DecimalFormatUtil.formatFloatNumber(value));
                }
            });
        }else {
            // With several warehouses the dialog is built right away, and a click anywhere on the
            // item opens it.
            mMultiWarehouse.setVisibility(View.VISIBLE);
            initBottomEditInventoryDialog(wareHouseList);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottomEditInventoryDialog();
                }
            });
        }

    }

    @Override
    public void showValueDisable(boolean showValueDisable) {
        if(mInputDisable != null){
            mInputDisable.setVisibility(showValueDisable ? VISIBLE : GONE);
        }
        // Mirrors setInventoryList: a list of more than one entry selects the multi-warehouse
        // view, and anything else, including no list yet, selects the number editor.
        if(mWareHouseList != null && mWareHouseList.size() > 1){
            LogUtil.e("devlog","mMultiWarehouse show = "+ !showValueDisable);
            if(mMultiWarehouse != null){
                mMultiWarehouse.setVisibility(showValueDisable ? GONE : VISIBLE);
            }
        }else {
            LogUtil.e("devlog","mNumberEditText show = "+ !showValueDisable);
            if(mNumberEditText != null){
                mNumberEditText.setVisibility(showValueDisable ? GONE : VISIBLE);
            }
        }

    }

    public List<WareHouse> getmWareHouseList(){
        return mWareHouseList;
    }

    public InventorySettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showBottomEditInventoryDialog(){
        // Builds the dialog here if setInventoryList has not already built it.
        if (mBottomEditInventoryDialog == null) {
            initBottomEditInventoryDialog(mWareHouseList);
        }
        mBottomEditInventoryDialog.show();
    }

    private void initBottomEditInventoryDialog(List<WareHouse> list){
        List<BottomEditInventoryDialog.ItemBean> itemBeansList = new ArrayList<>();
        if(list != null && list.size() > 0){
            int len = list.size();
            for (int i = 0; i < len; i++) {
                // Each warehouse becomes a dialog row with its id, name and current stock, in list
                // order.
                itemBeansList.add(new BottomEditInventoryDialog.ItemBean(list.get(i).wareHouseId, list.get(i).wareHouseName, list.get(i).getStockQuantity(), 0.0));
            }
        }
        mBottomEditInventoryDialog = new BottomEditInventoryDialog(false, getContext(), getContext().getString(R.string.ws_unified_setting_initial_inventory), itemBeansList, new BottomEditInventoryDialog.OnConfirmListener() {
            @Override
            public void getResult(List<BottomEditInventoryDialog.ItemBean> list) {
                if (list != null) {
                    double emqty = 0;
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        // Results are matched to warehouses by index, so the confirmed list must
                        // keep mWareHouseList's order and have no more entries than it. For
                        // example, quantities 2 and 3.5 are stored back and sum to 5.5, which is
                        // shown and passed to the listener.
                        emqty += list.get(i).getActualQuantity();
                        mWareHouseList.get(i).setStockQuantity(list.get(i).getActualQuantity());
                    }
                    setValue(DecimalFormatUtil.doubleFormat(emqty));
                    if (mOnValueChangedListener != null) {
                        mOnValueChangedListener.valueChanged(emqty);
                    }
                }
            }
        });
        mBottomEditInventoryDialog.setCanceledOnTouchOutside(true);
        mBottomEditInventoryDialog.setCancelable(true);
    }
}
