/*
 * Confirms a loss order on the shared order-confirm screen, supplying a loss presenter, a loss
 * list adapter and order type 4. When the cached cashier status has lossFlag off, it asks the
 * presenter whether payment is opened and, if it is not, shows a dialog whose cancel button also
 * calls finishPrevious. On creation the toast depends on the same flag, then a MainEvent is posted
 * and finishPrevious is called.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.LossOrderConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.LossOrderConfirmPresenter02;
import com.honeywell.wholesale.ui.adapter.LossConfirmListAdapter2;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

public class LossConfirmActivity2 extends OrderConfirmActivity2 implements LossOrderConfirmContract.ILossOrderConfirmView {
    LossOrderConfirmPresenter02 presenter;

    @Override
    protected void initPresenter() {
        presenter = new LossOrderConfirmPresenter02(this);
    }

    @Override
    void ensureOrder() {
        // Converts mOrderBean into loss order detail info through DocumentsDealingModel02; the
        // presenter answers with createOrderSuccess.
        presenter.createLessOrderOrder(DocumentsDealingModel02.getLossOrderDetailInfo(getCurContext(), mOrderBean));
    }

    @Override
    void initListAdapter() {
        // The third argument is whether the user holds the view-cost permission, checked once when
        // the adapter is created.
        mOrderDetailListAdapter = new LossConfirmListAdapter2(getApplicationContext(), mOrderBean, PermissionControlUtil.isViewCostPermissionOwned(getApplicationContext()));
    }

    @Override
    void initCustomView() {
        // The payment status is requested only when lossFlag is off; with it on,
        // updatePayOpenedStatus is not triggered from here.
        if (!(CommonCache.getInstance(getCurContext()).getCashierStatusInfo().lossFlag)) {//无开通支付
            presenter.getPayOpenedStatus();
        }
    }

    @Override
    public void createOrderSuccess(SaleIdInfo saleIdInfo) {
        if (CommonCache.getInstance(getCurContext()).getCashierStatusInfo().lossFlag) {//开通支付
            showToastShort(R.string.ws_loss_submit_success_tip);
        } else {//无开通支付
            showToastShort(R.string.ws_loss_success_tip);
        }

        // Event code 105 goes to MainEvent subscribers on the default EventBus before this flow is
        // closed.
        EventBus.getDefault().post(new MainEvent(105));
        finishPrevious();
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult bean) {
        if (!bean.opened) {
            new CommonDialog(this, R.style.ws_common_dialog, getString(R.string.ws_tips_pay_not_opened), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirmed) {
                    dialog.dismiss();
                    // Confirm only dismisses the dialog and stays on the screen; cancel also calls
                    // finishPrevious.
                    if (!confirmed) {
                        finishPrevious();
                    }
                }
            }).setTitle(getString(R.string.ws_tip)).setPositiveButton(getString(R.string.ws_sure)).setNegativeButton(getString(R.string.ws_cancel)).show();
        }
    }

    @Override
    int getOrderType() {
        return 4;
    }

}
