/*
 * Confirms and submits a loss order, order type 4, on top of OrderConfirmActivity's list and
 * confirm button. The confirm button converts mOrderBean through DocumentsDealingModel and submits
 * it through LossOrderConfirmPresenter. On success it shows a toast that depends on the cached
 * cashier lossFlag, posts a MainEvent and closes. When lossFlag is false, setup also asks whether
 * payment is opened, and a closed result brings up a dialog whose cancel button leaves the screen.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.LossOrderConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.LossOrderConfirmPresenter;
import com.honeywell.wholesale.ui.adapter.LossConfirmListAdapter;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

public class LossConfirmActivity extends OrderConfirmActivity implements LossOrderConfirmContract.ILossOrderConfirmView {

    LossOrderConfirmPresenter presenter;

    @Override
    int getOrderType() {
        return 4;
    }

    @Override
    void ensureOrder() {
        // The presenter exists only after initCustomView, which the base initView runs before the
        // button can be clicked.
        presenter.createLessOrderOrder(DocumentsDealingModel.getLossOrderDetailInfo(getCurContext() , mOrderBean));
    }

    @Override
    void initListAdapter() {
        // The third argument decides whether the list may show cost, based on the user's
        // permission.
        mOrderDetailListAdapter = new LossConfirmListAdapter(getApplicationContext(), mOrderBean ,PermissionControlUtil.isViewCostPermissionOwned(getApplicationContext()));
    }

    @Override
    void initCustomView() {
        presenter = new LossOrderConfirmPresenter(this);
        // The payment-opened check runs only when lossFlag is false; its answer comes back through
        // updatePayOpenedStatus.
        if(!CommonCache.getInstance(getCurContext()).getCashierStatusInfo().lossFlag)
            presenter.getPayOpenedStatus();
    }

    @Override
    public void createOrderSuccess(SaleIdInfo info) {
        if(CommonCache.getInstance(getCurContext()).getCashierStatusInfo().lossFlag)
            showToastShort(R.string.ws_loss_submit_success_tip);
        else
            showToastShort(R.string.ws_loss_success_tip);
        // Posts a MainEvent with code 105 on the default EventBus so subscribers elsewhere can
        // react to the new order.
        EventBus.getDefault().post(new MainEvent(105));
        finishPrevious();
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult closeFlag) {
        if(!closeFlag.opened){
            new CommonDialog(LossConfirmActivity.this, R.style.ws_common_dialog,getString(R.string.ws_tips_pay_not_opened), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if(!confirm){
                        finishPrevious();
                    }
                }
            }).setTitle(getString(R.string.ws_tip)).setPositiveButton(getString(R.string.ws_sure)).setNegativeButton(getString(R.string.ws_cancel)).show();
        }
    }
}
