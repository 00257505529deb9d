/*
 * Specialises the shared order-entry screen for a supplier-based purchase check-in, with its own
 * layout, list adapter, order type 1 and a supplier picker. Before the order bean is filled,
 * updateOrderBean requires at least one selected goods item and a chosen supplier. It then hands
 * the goods, the logged-in user's basic info and the first selected supplier to the bean. Picker
 * results come back through onActivityResult under request code 1004. saveDraft sends the bean,
 * converted by DocumentsDealingModel, to the presenter, and the success callback closes the
 * screen.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PurchaseMainContract;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.PurchaseMainPresenter;
import com.honeywell.wholesale.ui.adapter.CheckInMainListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;

import java.util.List;

public class CheckInMainActivity extends OrderMainActivity implements PurchaseMainContract.IPurchaseMainView{

    ContactsSelectItem mSelectItemSupplier;
    PurchaseMainPresenter mainPresenter;

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_checkin;
    }

    @Override
    int getOrderType() {
        return 1;
    }

    @Override
    void initCustomView() {
        // Both branches use request code 1004, the same code that onActivityResult checks before
        // forwarding the picker's result back to this widget.
        mSelectItemSupplier = (ContactsSelectItem) findView(R.id.si_contact);
        // A contact passed in with a positive id and a non-empty name is preselected; otherwise
        // the picker starts with id 0 and no name.
        if(mContactId > 0 && !TextUtils.isEmpty(mContactName)){
            mSelectItemSupplier.init(1004,
                    2,
                    107,
                    new long[]{mContactId},
                    new String[]{mContactName}, null);
        }else{
            mSelectItemSupplier.init(1004,
                    2,
                    107,
                    new long[]{0}, null);
        }
        mSelectItemSupplier.setLabelWidth();

    }

    @Override
    void saveDraft() {
        mainPresenter.saveOrderAsDraft(DocumentsDealingModel.getPurchaseDetailInfo(getCurContext(),mOrderBean));
    }

    @Override
    boolean updateOrderBean() {
        // Each check shows a toast and returns false, leaving mOrderBean untouched; the bean is
        // filled only when every check passes.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
            showToastShort(R.string.ws_no_select_goods);
            return false;
        }
        // Both the id array and the name array must hold at least one element, because element 0
        // of each is read below.
        if(mSelectItemSupplier.getSelectedValueIds() == null || mSelectItemSupplier.getSelectedValueIds().length < 1
                || mSelectItemSupplier.getSelectedValueName() == null || mSelectItemSupplier.getSelectedValueName().length < 1){
            showToastShort(R.string.ws_no_select_supplier);
            return false;
        }
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(CheckInMainActivity.this),
                mSelectItemSupplier.getSelectedValueIds()[0], mSelectItemSupplier.getSelectedValueName()[0]);
        return true;
    }

    @Override
    OrderMainListAdapter getListAdapter() {
        return new CheckInMainListAdapter(this, mSelectedGoodsList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1004 belongs to the supplier picker; every result has already gone to
        // the superclass call above.
        if (requestCode == 1004) {
            mSelectItemSupplier.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void updateGoodsTotalQuantity() {
        super.updateGoodsTotalQuantity();
        // After the base class recounts quantities, the bean's total price is shown again,
        // formatted by DecimalFormatUtil.
        mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mOrderBean.getTotalPrice()));
    }

    @Override
    public void saveDraftSuccess(PurchaseOrderIdItem purchaseOrderIdItem) {
        LogUtil.e("保存草稿成功");
        // A successful draft save ends this screen.
        finish();
    }

    @Override
    public void updatePurchaseMainInfo(PurchaseOrderInfo purchaseOrderInfo) {

    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> dataList) {

    }

    @Override
    public Context getCurContext() {
        // The presenter and DocumentsDealingModel receive this activity as their Context.
        return this;
    }
}
