/*
 * A SelectItem that picks contacts on a separate management screen. toChoiceListActivity chooses
 * the customer, supplier or general contact screen from mType and starts it for a result, passing
 * along the current selection. onActivityResult parses the returned JSON into parallel id, name
 * and item arrays, shows the names joined by commas, and notifies mOnValueChangedListener. An init
 * overload must run first so that mRequestCode and mType are set when the screen opens and when
 * the result is matched.
 */
package com.honeywell.wholesale.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.honeywell.wholesale.ui.activity.ContactNormalManagementActivity;
import com.honeywell.wholesale.ui.activity.CustomerManagementActivity;
import com.honeywell.wholesale.ui.activity.SupplierManagementActivity;
import com.honeywell.wholesale.ui.adapter.ChoiceListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

public class ContactsSelectItem extends SelectItem {

    /**
     * -1 means no order type; toChoiceListActivity then sends no "subType" extra.
     */
    public int orderType = -1;

    public ContactsSelectItem(Context context) {
        super(context);
    }

    public ContactsSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsSelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void toChoiceListActivity() {
        Intent intent;
        // 106: customer contacts, 107: supplier contacts
        if(mType == 106) {
            intent = new Intent(getContext(), CustomerManagementActivity.class);
        } else if(mType == 107) {
            intent = new Intent(getContext(), SupplierManagementActivity.class);
        } else {
            intent = new Intent(getContext(), ContactNormalManagementActivity.class);
        }
        intent.putExtra("choice_list", true);
        intent.putExtra("title11", mSelectLabel.getText());
        // The current selection and the disabled ids travel as long arrays, and either may be
        // null.
        intent.putExtra("selected111", mSelectedValueIds);
        intent.putExtra("Disabled111", mDisabledIds);
        if(orderType != -1) {
            intent.putExtra("subType", orderType);
        }
        ((Activity) getContext()).startActivityForResult(intent, mRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes and cancelled results are ignored, leaving the selection
        // untouched.
        if(requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            String value = data.getStringExtra("content11");
            List<ChoiceListAdapter.ItemBean> list = JsonUtil.fromJsonList(value, ChoiceListAdapter.ItemBean[].class);
            // A null list clears only the id array: the names, the items and the shown text keep
            // their old values, and no listener is notified.
            if(list == null) {
                mSelectedValueIds = null;
            } else {
                int size = list.size();
                mSelectedValueIds = new long[size];
                mSelectedValueName = new String[size];
                mSelectedItems = new ItemBean[size];
                // Every name is prefixed with a comma, and replaceFirst removes the first one, so
                // names A and B become ",A,B" and then "A,B". An empty list shows "" and passes an
                // empty array to the listener.
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < size; i++){
                    ChoiceListAdapter.ItemBean bean = list.get(i);
                    builder.append(",");
                    builder.append(bean.getText());
                    mSelectedValueIds[i] = bean.getId();
                    mSelectedValueName[i] = bean.getText();
                    mSelectedItems[i] = new ItemBean(bean.getId(), bean.getText());
                }
                setValue(builder.toString().replaceFirst(",", ""));
                if(mOnValueChangedListener != null) {
                    mOnValueChangedListener.valueChanged(mSelectedItems);
                }
            }
        }
    }

    @Override
    public void init(int requestCode, int mode, int type, long subType, long[] selectedValueIds, long[] disabledIds) {
        this.mRequestCode = requestCode;
        this.mMode = mode;
        this.mType = type;
        this.mSelectedValueIds = selectedValueIds;
        this.mDisabledIds = disabledIds;
        this.mSubType = subType;
    }

    @Override
    public void init(int requestCode, int mode, int type, long[] selectedValueIds, long[] disabledIds) {
        //subType 默认传-1
        init(requestCode, mode, type, -1, selectedValueIds, disabledIds);
    }

    @Override
    public void init(int requestCode, int mode, int type, long[] selectedValueIds, String[] selectedValueName, long[] disabledIds) {
        init(requestCode, mode, type, -1, selectedValueIds, disabledIds);
        this.mSelectedValueName = selectedValueName;

        // Blank names are left out of the shown text but stay in mSelectedValueName. If the name
        // array is null, the shown value is not changed.
        if(this.mSelectedValueName != null) {
            StringBuilder builder = new StringBuilder();

            for(String name : this.mSelectedValueName) {
                if(!TextUtils.isEmpty(name)) {
                    builder.append(",");
                    builder.append(name);
                }
            }
            setValue(builder.toString().replaceFirst(",", ""));
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
