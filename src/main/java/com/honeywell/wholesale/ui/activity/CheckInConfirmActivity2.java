/*
 * Confirmation step for a purchase order that fills in the hooks of OrderConfirmActivity2. It
 * builds the list adapter from mOrderBean with extra-cost entries taken from
 * PurchaseConfirmPresenter02. On confirm, it sends the order built by DocumentsDealingModel02 to
 * that presenter. When creation succeeds, it opens the payment list if the user holds check-in pay
 * permission, otherwise the order detail, and then finishes earlier screens. It also warns when
 * payment is not opened for the company.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PurchaseConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.PurchaseConfirmPresenter02;
import com.honeywell.wholesale.ui.adapter.CheckInConfirmListAdapter2;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import uat.honeywell.com.sdk.HWUat;

public class CheckInConfirmActivity2 extends OrderConfirmActivity2 implements PurchaseConfirmContract.IPurchaseConfirmView {
    /**
     * Used by ensureOrder and initListAdapter, so initPresenter must set it before either runs.
     */
    PurchaseConfirmPresenter02 presenter;

    @Override
    void ensureOrder() {
        // With no goods, nothing is sent and no message is shown.
        if (mOrderBean.getGoodsSelectorItemBeanList() == null ||
                mOrderBean.getGoodsSelectorItemBeanList().size() == 0) {
            return;
        }

        presenter.createPurchaseOrder(DocumentsDealingModel02.getPurchaseDetailInfo(getCurContext(), mOrderBean, false), false);
    }

    @Override
    void initCustomView() {

    }

    @Override
    void initListAdapter() {
        LogUtil.e("alinmi1213", "OrderBean = " + JsonUtil.toJson(mOrderBean));
        // Log only. Skipped unless there is at least one goods item with one SKU and one
        // warehouse.
        if (mOrderBean.getGoodsSelectorItemBeanList() != null
                && mOrderBean.getGoodsSelectorItemBeanList().size() > 0) {
            GoodsSelectorItemBean goodsSelectorItemBean = mOrderBean.getGoodsSelectorItemBeanList().get(0);
            if (goodsSelectorItemBean.getSkuBeanList() != null && goodsSelectorItemBean.getSkuBeanList().size() > 0
                    && goodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList() != null
                    && goodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().size() > 0) {
                LogUtil.e("alinmi1213", "warehouseBean = "
                        + JsonUtil.toJson(goodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0)));
            }
        }
        // Set before the adapter is built, so the adapter sees the extra-cost entries from the
        // presenter.
        mOrderBean.setExtraCostBeanList(presenter.getExtraCostBean());
        mOrderDetailListAdapter = new CheckInConfirmListAdapter2(this, mOrderBean);
    }

    @Override
    protected void initPresenter() {
        presenter = new PurchaseConfirmPresenter02(this);
    }

    @Override
    public void createOrderSuccess(PurchaseOrderIdItem result) {
        showToastShort(R.string.ws_order_create_successed);
        // Ends the "CheckInProcess" event only when the UAT SDK is enabled.
        if (Constants.IsStartUAT()) {
            HWUat.sharedInstance().endEvent("CheckInProcess");
        }
        if (PermissionControlUtil.isCheckInPayPermissionOwned(getApplicationContext())) {
            Intent intent = new Intent(CheckInConfirmActivity2.this, PayListActivity02.class);
            // With a null result the payment screen still opens, but without the sale id, order
            // type or order JSON.
            if (null != result) {
                intent.putExtra("sale_id", result.purchaseSummaryId);
                intent.putExtra("type111", getOrderType());
                intent.putExtra("content11", JsonUtil.toJson(mOrderBean));
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(CheckInConfirmActivity2.this, OrderDetailActivity.class);
            intent.putExtra("order_status", 1);
            intent.putExtra("type111", getOrderType());
            // With a null result the detail screen is not started at all, unlike the payment
            // branch.
            if (null != result) {
                intent.putExtra("sale_id", result.purchaseSummaryId);
                startActivity(intent);
            }
        }

        // Runs in both branches, even when no next screen was started.
        finishPrevious();
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult data) {
        // The dialog appears only when payment is not opened. Both buttons dismiss it, and cancel
        // also finishes this screen.
        if (!data.opened) {
            new CommonDialog(this, R.style.ws_common_dialog, getString(R.string.ws_tips_pay_not_opened),
                    new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (!confirm) {
                                finish();
                            }
                        }
                    }).setTitle(getString(R.string.ws_tip))
                    .setPositiveButton(getString(R.string.ws_sure))
                    .setNegativeButton(getString(R.string.ws_cancel))
                    .show();
        }
    }

    @Override
    int getOrderType() {
        return 1;
    }
}
