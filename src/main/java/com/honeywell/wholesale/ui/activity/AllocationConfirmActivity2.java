/*
 * Confirms an allocation order on the shared order-confirm screen, filling its hooks with an
 * allocation presenter, a list adapter and an order type. During setup it asks whether payment is
 * opened. If it is not, a dialog appears whose cancel button calls finishPrevious, while its
 * confirm button only closes the dialog. ensureOrder turns mOrderBean into allocation detail info
 * and sends it to be created. On success a toast is shown and finishPrevious is called.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AllocationConfirmNewContract;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.AllocationConfirmNewPresenter;
import com.honeywell.wholesale.ui.adapter.AllocationConfirmListAdapter2;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

/**
 *调拨单确认界面
 */

public class AllocationConfirmActivity2 extends OrderConfirmActivity2 implements AllocationConfirmNewContract.IAllocationConfirmNewView {

    AllocationConfirmNewPresenter presenter;

    @Override
    protected void initPresenter() {
        // The presenter made here is used by initCustomView and ensureOrder, so it must exist
        // before either of them runs.
        presenter = new AllocationConfirmNewPresenter(this);
    }
    @Override
    void ensureOrder() {
        // A null or empty goods list sends nothing, so no order is created without goods.
        if(mOrderBean.getGoodsSelectorItemBeanList()==null){
            return;
        }
        if(mOrderBean.getGoodsSelectorItemBeanList().size()==0){
            return;
        }
        presenter.createAllocationOrder(DocumentsDealingModel02.getAllocationDetailInfo(getCurContext(), mOrderBean));
    }

    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new AllocationConfirmListAdapter2(getApplicationContext(), mOrderBean);
    }

    @Override
    void initCustomView() {

        presenter.getPayOpenedStatus();
    }



    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult companyOpenedResult) {
       // Only an unopened status shows the dialog; an opened one leaves the screen as it is.
       if (!companyOpenedResult.opened) {
            // 若没开通，不能做单。增加弹框
            CommonDialog commonDialog = new CommonDialog(AllocationConfirmActivity2.this,
                    R.style.ws_common_dialog,
                    getString(R.string.ws_tips_pay_not_opened),
                    new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            // Cancel calls finishPrevious; confirm just dismisses the dialog and
                            // leaves the user on this screen.
                            if (!confirm) {
                                finishPrevious();
                            }
                        }
                    });
            commonDialog.setTitle(getString(R.string.ws_tip)).setPositiveButton(getString(R.string.ws_sure)).
                    setNegativeButton(getString(R.string.ws_cancel)).show();

        }
    }

    @Override
    public void createOrderSuccess(AllocationOrderIdItem item) {
        showToastShort(R.string.ws_allocation_order_create_successed);
        finishPrevious();
    }

    @Override
    int getOrderType() {
        return 6;
    }
}
