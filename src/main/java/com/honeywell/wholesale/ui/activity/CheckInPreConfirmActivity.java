/*
 * Confirms an order of type 12 on top of OrderConfirmActivity2 through PurchaseConfirmPresenter02.
 * ensureOrder ignores an order without goods. With zero advance payment it first asks the
 * presenter for the pay-opened status, and updatePayOpenedStatus then creates the order, after a
 * dialog when pay is not opened; any other advance payment creates the order at once.
 * createOrderSuccess routes to a detail or pay list screen by permission and then finishes the
 * previous screens. initListAdapter reads extra costs from the presenter, so it relies on
 * initPresenter having run.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PurchaseConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.PurchaseConfirmPresenter02;
import com.honeywell.wholesale.ui.adapter.CheckInPreConfirmListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

public class CheckInPreConfirmActivity extends OrderConfirmActivity2 implements PurchaseConfirmContract.IPurchaseConfirmView {

     PurchaseConfirmPresenter02 presenter;

    @Override
    int getOrderType() {
        return 12;
    }

    @Override
    void ensureOrder() {
        if(mOrderBean.getGoodsSelectorItemBeanList() == null || mOrderBean.getGoodsSelectorItemBeanList().size() == 0){
            return;
        }
        if(mOrderBean.getAdvancePayment() == 0){
            presenter.getPayOpenedStatus();
        }else{
            // All three createPurchaseOrder calls in this class pass the same true flags to the
            // model and the presenter.
            presenter.createPurchaseOrder(DocumentsDealingModel02.getPurchaseDetailInfo(getCurContext(), mOrderBean,true),true);
        }
    }

    @Override
    void initListAdapter() {
        // Logs the whole order bean as JSON, then the first warehouse entry when the nested lists
        // allow it.
        LogUtil.e("alinmi1213", "OrderBean = " + JsonUtil.toJson(this.mOrderBean));
        // Logged only when there is a first goods item that has a first SKU with a first warehouse.
        if (this.mOrderBean.getGoodsSelectorItemBeanList() != null && this.mOrderBean.getGoodsSelectorItemBeanList().size() > 0
                && this.mOrderBean.getGoodsSelectorItemBeanList().get(0).getSkuBeanList() != null
                && this.mOrderBean.getGoodsSelectorItemBeanList().get(0).getSkuBeanList().size() > 0
                && this.mOrderBean.getGoodsSelectorItemBeanList().get(0).getSkuBeanList().get(0).getWarehouseBeanList() != null
                && this.mOrderBean.getGoodsSelectorItemBeanList().get(0).getSkuBeanList().get(0).getWarehouseBeanList().size() > 0) {
            LogUtil.e("alinmi1213", "warehouseBean = " + JsonUtil.toJson(this.mOrderBean.getGoodsSelectorItemBeanList().get(0).getSkuBeanList().get(0).getWarehouseBeanList().get(0)));
        }
        // Extra costs are set on mOrderBean before it is handed to the adapter, so the adapter is
        // built from a bean that already includes them.
        this.mOrderBean.setExtraCostBeanList(this.presenter.getExtraCostBean());
        this.mOrderDetailListAdapter = new CheckInPreConfirmListAdapter(this, this.mOrderBean);
    }

    @Override
    protected void initPresenter() {
        presenter = new PurchaseConfirmPresenter02(this);
    }

    @Override
    void initCustomView() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * getOrderType() returns 12 here, so the first branch depends on advance payment alone. With
     * zero advance payment and order management permission, it opens the detail screen with
     * order_status 2. Otherwise pay permission opens PayListActivity02 with the order as JSON, and
     * failing that, management permission opens the detail screen with order_status 1.
     */
    @Override
    public void createOrderSuccess(PurchaseOrderIdItem purchaseOrderIdItem) {
        showToastShort(R.string.ws_order_create_successed);
        if(getOrderType() == 12 && mOrderBean.getAdvancePayment() == 0){
            if(PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(),getOrderType())){
                Intent intent = new Intent(this,OrderDetailActivity.class);
                intent.putExtra("order_status",2);
                intent.putExtra("type111",getOrderType());
                // Without an id item the detail screen is not started, while the pay list screen
                // below still starts, only without extras.
                if(purchaseOrderIdItem!=null) {
                    intent.putExtra("sale_id", purchaseOrderIdItem.prePurchaseSummaryId);
                    intent.putExtra("status111", true);
                    startActivity(intent);
                }
            }
        }else {
            if (PermissionControlUtil.isCheckInPayPermissionOwned(getApplicationContext())) {
                Intent intent = new Intent(this, PayListActivity02.class);
                if (purchaseOrderIdItem != null) {
                    intent.putExtra("sale_id", purchaseOrderIdItem.prePurchaseSummaryId);
                    intent.putExtra("type111", getOrderType());
                    intent.putExtra("status111", true);
                    intent.putExtra("content11", JsonUtil.toJson(mOrderBean));
                }
                startActivity(intent);
            } else if (PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), getOrderType())) {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                intent.putExtra("type111", getOrderType());
                if (purchaseOrderIdItem != null) {
                    intent.putExtra("sale_id", purchaseOrderIdItem.prePurchaseSummaryId);
                    intent.putExtra("status111", true);
                    startActivity(intent);
                }
            }
        }
        // finishPrevious runs in every branch, even when no screen was opened.
        finishPrevious();
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult companyOpenedResult) {
        // If the company is not opened for pay, confirming the dialog dismisses it and creates the
        // order anyway; cancelling dismisses it and finishes this activity without creating the
        // order.
        if(!companyOpenedResult.opened){
            new CommonDialog(this
                    , R.style.ws_common_dialog
                    , getString(R.string.ws_tips_pay_not_opened)
                    , new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirmed) {
                    dialog.dismiss();
                    if (confirmed) {
                        presenter.createPurchaseOrder(DocumentsDealingModel02.getPurchaseDetailInfo(getCurContext(),
                                mOrderBean, true), true);
                    } else {
                        finish();
                    }
                }

            })
                    .setTitle(getString(R.string.ws_tip))
                    .setPositiveButton(getString(R.string.ws_sure))
                    .setNegativeButton(getString(R.string.ws_cancel))
                    .show();
        }else{
            presenter.createPurchaseOrder(DocumentsDealingModel02.getPurchaseDetailInfo(getCurContext(), mOrderBean, true), true);
        }
    }

}
