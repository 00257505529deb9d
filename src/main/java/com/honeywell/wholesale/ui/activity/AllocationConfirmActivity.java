/*
 * Confirmation screen for allocation orders, built on OrderConfirmActivity's template hooks. The
 * custom-view hook creates the presenter and at once asks for the pay-opened status. If the status
 * is not opened, a dialog appears, and cancelling it closes the flow. On confirm, the order bean
 * is turned into allocation detail info and submitted, unless it holds no goods. A successful
 * create shows a toast and finishes back through the previous screens.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AllocationConfirmContract;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.AllocationConfirmPresenter;
import com.honeywell.wholesale.ui.adapter.AllocationConfirmListAdapter;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

public class AllocationConfirmActivity extends OrderConfirmActivity implements AllocationConfirmContract.IAllocationConfirmView{

    AllocationConfirmPresenter presenter;

    @Override
    int getOrderType() {
        // The same order type value that AllocationMainActivity returns, so both screens report
        // one type.
        return 6;
    }

    @Override
    void ensureOrder() {
        // An empty or missing goods list returns silently: no request is sent and no message is
        // shown.
        if(mOrderBean.getGoodsSelectorItemBeanList() == null ||
                mOrderBean.getGoodsSelectorItemBeanList().size() == 0) {
            return;
        }
        presenter.createAllocationOrder(DocumentsDealingModel.getAllocationDetailInfo(getCurContext(), mOrderBean));
    }

    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new AllocationConfirmListAdapter(getApplicationContext(), mOrderBean);
    }

    @Override
    void initCustomView() {
        presenter = new AllocationConfirmPresenter(this);
        // The presenter must be assigned before this call, because the reply comes back through
        // updatePayOpenedStatus.
        presenter.getPayOpenedStatus();
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult r) {
        // Nothing happens when pay is opened. Otherwise a confirm/cancel dialog appears.
        if(!r.opened) {
            CommonDialog dialog = new CommonDialog(this, R.style.ws_common_dialog,
                    getString(R.string.ws_tips_pay_not_opened), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    // Confirm only dismisses the dialog and keeps the user here. Cancel also calls
                    // finishPrevious to leave the flow.
                    if(!confirm) {
                        finishPrevious();
                    }
                }
            });
            dialog.setTitle(getString(R.string.ws_tip))
                    .setPositiveButton(getString(R.string.ws_sure))
                    .setNegativeButton(getString(R.string.ws_cancel))
                    .show();
        }
    }

    @Override
    public void createOrderSuccess(AllocationOrderIdItem r) {
        showToastShort(R.string.ws_allocation_order_create_successed);
        // Finishes through finishPrevious right after the toast, so the user does not come back to
        // this confirmation screen.
        finishPrevious();
    }

}
