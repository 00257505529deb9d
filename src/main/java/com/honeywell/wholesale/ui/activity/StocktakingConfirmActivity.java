/*
 * Confirmation screen for a stocktaking document, filling in the hooks of OrderConfirmActivity2.
 * It builds the list adapter, submits the document through StockTakingConfirmPresenter and, during
 * setup, asks whether the settlement center is opened. A successful submit shows a toast, posts
 * MainEvents over EventBus and calls finishPrevious. If the settlement center is not opened, the
 * user gets a prompt that closes the screen on cancel.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.StockTakingConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.StockTakingResult;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.StockTakingConfirmPresenter;
import com.honeywell.wholesale.ui.adapter.StocktakingConfirmListAdapter;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

/**
 * 盘点单确认页
 **/
public class StocktakingConfirmActivity extends OrderConfirmActivity2 implements StockTakingConfirmContract.IStockTakingConfirmView {

    StockTakingConfirmPresenter presenter;

    @Override
    protected void initPresenter() {

        // Created lazily both here and in initCustomView, so whichever hook the base class calls
        // first gets a presenter.
        if (presenter == null) {
            presenter = new StockTakingConfirmPresenter(this);
        }
    }

    @Override
    void ensureOrder() {

        // DocumentsDealingModel02 converts mOrderBean into the stocktaking request before it is
        // sent.
        presenter.createOrder(DocumentsDealingModel02.getStockTakingInfo(getCurContext(), mOrderBean));
    }


    @Override
    void initListAdapter() {

        // The adapter is told whether the current user holds the view-cost permission.
        mOrderDetailListAdapter = new StocktakingConfirmListAdapter(getApplicationContext(), mOrderBean, PermissionControlUtil.isViewCostPermissionOwned(getApplicationContext()));
    }

    @Override
    void initCustomView() {

        if (presenter == null) {
            presenter = new StockTakingConfirmPresenter(this);
        }
        presenter.getPayOpenedStatus();
    }

    @Override
    int getOrderType() {
        return 14;
    }

    /****************************************************StockTakingConfirmContract***********************************************************/

    @Override
    public void success(StockTakingResult result) {

        showToastShort(R.string.ws_stock_taking_success_tip);
        // Three MainEvents are posted on the default bus before finishPrevious runs.
        EventBus.getDefault().post(new MainEvent(105));
        EventBus.getDefault().post(new MainEvent(100));
        EventBus.getDefault().post(new MainEvent(104));
        finishPrevious();
    }

    /**
     * 查询是否开通结算中心
     */
    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult result) {

        //如果没有开通，弹窗
        if (!result.opened) {
            new CommonDialog(this, R.style.ws_common_dialog, getString(R.string.ws_tips_pay_not_opened), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {

                    dialog.dismiss();
                    // Confirming only dismisses the prompt and stays on this screen; cancelling
                    // closes the screen.
                    if (!confirm) {
                        finish();
                    }
                }
            }).setTitle(getString(R.string.ws_tip)).setPositiveButton(getString(R.string.ws_sure)).setNegativeButton(getString(R.string.ws_cancel)).show();
        }
    }
}
