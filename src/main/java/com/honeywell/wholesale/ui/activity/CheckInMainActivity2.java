/*
 * Builds the screen for order type 1 on top of OrderMainActivity2, with a supplier contact
 * selector and a PurchaseMainPresenter. updateOrderBean checks the supplier first, then that goods
 * exist and that every SKU has a positive total check-in price, and only then fills mOrderBean.
 * saveDraft converts mOrderBean through DocumentsDealingModel and hands it to the presenter, and
 * saveDraftSuccess closes the screen. Selector results come back through onActivityResult under
 * request code 1004.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PurchaseMainContract;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.PurchaseMainPresenter;
import com.honeywell.wholesale.ui.adapter.CheckInMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;

import java.util.List;

import uat.honeywell.com.sdk.HWUat;

public class CheckInMainActivity2 extends OrderMainActivity2 implements PurchaseMainContract.IPurchaseMainView {

    //供应商
    ContactsSelectItem mSelectItemSupplier;

    PurchaseMainPresenter mainPresenter;

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_checkin;
    }


    @Override
    void initCustomView() {
        mSelectItemSupplier = (ContactsSelectItem) findView(R.id.si_contact);

        // The selector is seeded with the incoming contact only when the id is above zero and the
        // name is non-empty; otherwise it starts with id 0 and no name.
        if (mContactId > 0 && !TextUtils.isEmpty(mContactName))
            mSelectItemSupplier.init(1004, 2, 107, new long[]{mContactId}, new String[]{mContactName}, null);
        else
            mSelectItemSupplier.init(1004, 2, 107, new long[]{0L}, null);
        mSelectItemSupplier.setLabelWidth();
        mainPresenter = new PurchaseMainPresenter(this);
    }

    @Override
    void saveDraft() {
        // Sends whatever mOrderBean holds at this moment; this method does not run updateOrderBean
        // first.
        mainPresenter.saveOrderAsDraft(DocumentsDealingModel.getPurchaseDetailInfo(getCurContext(), mOrderBean));
    }

    @Override
    boolean updateOrderBean() {
        // The order of the checks decides which toast appears: the supplier selection first, then
        // a null or empty goods list, then null items or SKUs, then a total check-in price at or
        // below zero.
        if (mSelectItemSupplier.getSelectedValueIds() == null || mSelectItemSupplier.getSelectedValueIds().length < 1
                || mSelectItemSupplier.getSelectedValueName() == null || mSelectItemSupplier.getSelectedValueName().length < 1) {
            showToastShort(R.string.ws_no_select_supplier);
            return false;
        }

        if (mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
            showToastShort(R.string.ws_no_select_goods);
            return false;
        }

        int size = mSelectedGoodsList.size();
        for (int i = 0; i < size; i++) {
            GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
            if (goodsSelectorItemBean == null) {
                showToastShort(R.string.ws_empty_goods);
                return false;
            }
            List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
            // A goods item whose SKU list is null skips the price check.
            if (skuBeanList != null) {
                int skuBeanListCount = skuBeanList.size();
                for (int j = 0; j < skuBeanListCount; j++) {
                    SkuBean skuBean = skuBeanList.get(j);
                    if (skuBean == null) {
                        showToastShort(R.string.ws_empty_goods);
                        return false;
                    }
                    double totalPrice = skuBean.getTotalCheckInPrice();
                    if (totalPrice <= 0) {
                        showToastShort(R.string.ws_price_no_price);
                        return false;
                    }
                }
            }
        }
        // The first selected id and name are stored as they are, even when the id is 0, unlike the
        // screen for order type 13, which swaps in the individual label.
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(this),
                mSelectItemSupplier.getSelectedValueIds()[0], mSelectItemSupplier.getSelectedValueName()[0]);
        return true;
    }

    @Override
    OrderMainListAdapter2 getListAdapter() {
        // This adapter gets the activity itself as its context and shares mSelectedGoodsList.
        return new CheckInMainListAdapter2(this, mSelectedGoodsList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent intent){
        super.onActivityResult(requestCode,resultcode,intent);
        switch (requestCode){
            case 1004:
                mSelectItemSupplier.onActivityResult(requestCode, resultcode, intent);
                break;
        }
    }

    @Override
    protected String getUMengEventId() {
        // Starts the CheckInProcess event on the shared HWUat instance only when
        // Constants.IsStartUAT() is true, so each call of this getter can start that event before
        // returning the id.
        if (Constants.IsStartUAT()) {
            HWUat.sharedInstance().startEvent("CheckInProcess");
        }
        return "app_purchase";
    }

    @Override
    public void updatePurchaseMainInfo(PurchaseOrderInfo purchaseOrderInfo) {

    }

    @Override
    public void saveDraftSuccess(PurchaseOrderIdItem purchaseOrderIdItem) {
        // Logs a message and finishes the activity once the presenter reports that the draft was
        // saved.
        LogUtil.e("保存草稿成功");
        finish();
    }

    @Override
    protected void setCustomIntent(Intent intent) {
        intent.putExtra("out_warehouse_id", -1);
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> data) {

    }

    @Override
    long getCustomerId() {
        return -1L;
    }

    @Override
    long getWarehouseId() {
        return -1L;
    }

    @Override
    int getOrderType() {
        return 1;
    }

    @Override
    public Context getCurContext() {
        return this;
    }

}
