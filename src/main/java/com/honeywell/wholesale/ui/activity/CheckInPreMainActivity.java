/*
 * Provides the pre-check-in order screen on top of OrderMainActivity2, adding a supplier picker
 * and an arrival-date selector to the shared goods list. The picked date goes straight into
 * mOrderBean, while the supplier is read only when updateOrderBean validates the inputs and fills
 * the bean. Drafts are built from that bean and handed to mainPresenter, and saveDraftSuccess
 * closes the screen. The supplier picker's result returns through onActivityResult under request
 * code 1004, the same code it is initialised with.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PurchaseMainContract;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.PurchaseMainPresenter;
import com.honeywell.wholesale.ui.adapter.CheckInPreMainListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;
import com.honeywell.wholesale.ui.widgets.TimeSelectorItem;

import java.util.List;

public class CheckInPreMainActivity extends OrderMainActivity2 implements PurchaseMainContract.IPurchaseMainView{
    
    TimeSelectorItem mTimeSelectorItem;
    ContactsSelectItem mSelectItemSupplier;
    PurchaseMainPresenter mainPresenter;
    
    @Override
    public Context getCurContext() {
        return this;
    }

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_checkin_pre;
    }

    @Override
    void initCustomView() {
        mSelectItemSupplier = (ContactsSelectItem) findView(R.id.si_contact);
        // The supplier is pre-selected only when both a positive id and a non-empty name are
        // present; otherwise the picker starts with id 0 and no name.
        if (mContactId > 0 && !TextUtils.isEmpty(mContactName)) {
            mSelectItemSupplier.init(
                    1004,
                    2,
                    107,
                    new long[]{mContactId},
                    new String[] {mContactName},
                    null);
        }
        else {
            mSelectItemSupplier.init(
                    1004,
                    2,
                    107,
                    new long [] {0}, null);
        }
        
        mSelectItemSupplier.setLabelWidth();
        
        mTimeSelectorItem = (TimeSelectorItem) findView(R.id.tsi_arrival_date);
        mTimeSelectorItem.setType(2);
        mTimeSelectorItem.setOnTimeSelectListener(new TimeSelectorItem.OnTimeSelectListener() {
            
            @Override
            public void timeSelect(String time) {
                // The date is stored as soon as it is picked, so updateOrderBean only has to check
                // the selector's current time.
                mOrderBean.setArrivalDeliveryDate(time);
            }
            
            @Override
            public void timeSelect(int time) {
                
            }
        });
    }
    
    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> list) {
        
    }

    @Override
    public void updatePurchaseMainInfo(PurchaseOrderInfo info) {
        
    }

    @Override
    public void saveDraftSuccess(PurchaseOrderIdItem purchaseorderid) {
        LogUtil.e("保存草稿成功");
        finish();
    }

    @Override
    void saveDraft() {
        // DocumentsDealingModel converts the current order bean into the purchase detail form the
        // presenter saves.
        mainPresenter.saveOrderAsDraft(DocumentsDealingModel.getPurchaseDetailInfo(getCurContext(), mOrderBean));

    }

    @Override
    boolean updateOrderBean() {
        // The checks run in this order: date present, TimeUtil.getDays against today's short date
        // not negative, then a supplier selected. The first failure shows a toast and returns
        // false, leaving the bean unchanged.
        if(TextUtils.isEmpty(mTimeSelectorItem.getTime())) {
            showToastShort(R.string.ws_input_arrival_date);
            return false;
        }
        if(TimeUtil.getDays(mTimeSelectorItem.getTime(), TimeUtil.getStringDateShort()) < 0) {
            showToastShort(R.string.ws_arrival_date_error);
            return false;
        }
        if (mSelectItemSupplier.getSelectedValueIds() == null
                || mSelectItemSupplier.getSelectedValueIds().length < 1
                || mSelectItemSupplier.getSelectedValueName() == null
                || mSelectItemSupplier.getSelectedValueName().length < 1) {
            showToastShort(R.string.ws_no_select_supplier);
            return false;
        }
        // Only the first selected supplier id and name are written, together with the goods list
        // and the stored user info.
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(this),
                mSelectItemSupplier.getSelectedValueIds()[0],
                mSelectItemSupplier.getSelectedValueName()[0]);
        return true;
    }

    @Override
    OrderMainListAdapter2 getListAdapter() {
        return new CheckInPreMainListAdapter(this, mSelectedGoodsList);
    }

    @Override
    long getCustomerId() {
        // This screen returns -1 instead of a real customer id, and does the same for the
        // warehouse below.
        return -1;
    }

    @Override
    long getWarehouseId() {
        return -1;
    }
    
    @Override
    int getOrderType() {
        return 12;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass sees every result first, and only request code 1004 is forwarded to the
        // supplier picker.
        if (requestCode == 1004) {
            mSelectItemSupplier.onActivityResult(requestCode, resultCode, data);
        }

    }
    
    @Override
    protected String getUMengEventId(){
        // This event id differs from the one the management screen reports.
        return "app_purchase_advanceorder";
    }
}
