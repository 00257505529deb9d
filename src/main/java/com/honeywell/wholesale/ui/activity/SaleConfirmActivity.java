/*
 * Confirms a new sale order (order type 0) on top of OrderConfirmActivity2, which calls the hooks
 * here to create the presenter, the adapter and the custom view and to submit. ensureOrder asks
 * BillingConfirmPresenter02 to create the order from the bean built by getBillingDetailBean, and
 * the presenter, which holds this view, answers through the view callbacks. On success the user is
 * sent to payment or to the order detail, depending on the cashier setting and permissions. A
 * debt-limit failure shows a dialog whose buttons only close it.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.BillingConfirmContract;
import com.honeywell.wholesale.entity.BillingConfirmInfo;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.BillingConfirmPresenter02;
import com.honeywell.wholesale.ui.adapter.SaleConfirmListAdapter;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.BillingConfirmDialog;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

import uat.honeywell.com.sdk.HWUat;

public class SaleConfirmActivity extends OrderConfirmActivity2 implements BillingConfirmContract.IBillingConfirmView {

    BillingConfirmPresenter02 mBillingConfirmPresenter;

    /**
     * Created on the first debt-limit failure and reused afterwards, keeping the listener it was
     * first built with.
     */
    private BillingConfirmDialog enableOrderDialog;

    @Override
    int getOrderType() {
        return 0;
    }

    @Override
    void ensureOrder() {
        mBillingConfirmPresenter.createBillingOrder();
    }

    @Override
    protected void initPresenter() {
        mBillingConfirmPresenter = new BillingConfirmPresenter02(this);
    }

    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new SaleConfirmListAdapter(this, mOrderBean);
    }

    @Override
    void initCustomView() {
        mBillingConfirmPresenter.updateBillingConfirmInfo();
    }

    @Override
    public void updateBillingConfirmInfo(BillingConfirmInfo o) {

    }

    @Override
    public BillingDetailBean getBillingDetailBean() {
        // Builds the creation request from mOrderBean each time the presenter asks for it.
        return DocumentsDealingModel02.getBillingDetailInfo(getCurContext(), mOrderBean, false);
    }

    /**
     * With the cashier sale flag off, the user goes to payment if allowed to take sale payments,
     * and otherwise to the order detail. With the flag on, only the submit tip is shown and the
     * detail opens if order management is allowed. The screens before this one are finished in
     * both branches.
     */
    @Override
    public void createOrderSuccess(BillingDetailIdBean o) {
        if (Constants.IsStartUAT()) {
            HWUat.sharedInstance().endEvent("BillingProcess");
        }
        // An order that already has an id posts MainEvent 100 for listeners on the event bus.
        if (mOrderBean.getOrderId() > 0) {
            EventBus.getDefault().post(new MainEvent(100));
        }
        if (!CommonCache.getInstance(getCurContext()).getCashierStatusInfo().saleFlag) {
            showToastShort(R.string.ws_order_create_successed);
            if (PermissionControlUtil.isSalePayPermissionOwned(getApplicationContext())) {
                Intent intent = new Intent(SaleConfirmActivity.this, PayListActivity02.class);

                // A snapshot of the order is passed to the payment screen as JSON under
                // "content11". It names the current user as biller and carries the current time,
                // order status 1 and pay status 0.
                OrderDetailBean orderDetailBean = new OrderDetailBean();
                orderDetailBean.setGoodsSelectorItemBeanList(mOrderBean.getGoodsSelectorItemBeanList());
                orderDetailBean.setActualPrice(mOrderBean.getActualPrice());
                orderDetailBean.setTotalPrice(mOrderBean.getTotalPrice());
                orderDetailBean.setDiscardOddment(mOrderBean.isDiscardOddment());
                orderDetailBean.setDiscardOddmentPrice(mOrderBean.getDiscardOddmentPrice());
                orderDetailBean.setRemark(mOrderBean.getRemark());
                orderDetailBean.setContactId(mOrderBean.getContactId());
                orderDetailBean.setContactName(mOrderBean.getContactName());
                orderDetailBean.setBillerId(PreferenceUtil.getUserBasicInfo(SaleConfirmActivity.this).getEmployeeId());
                orderDetailBean.setBillerName(PreferenceUtil.getUserBasicInfo(SaleConfirmActivity.this).getEid());
                orderDetailBean.setBillingTime(getCurrentTime());
                orderDetailBean.setOrderStatus(1);
                orderDetailBean.setPayStatus(0);

                if (o != null) {
                    intent.putExtra("sale_id", o.getSaleId());
                    intent.putExtra("order_id", o.getOrderNumber());
                    intent.putExtra("content11", JsonUtil.toJson(orderDetailBean));
                    intent.putExtra("type111", getOrderType());
                }
                // The payment screen opens even when o is null, just without the sale, order and
                // content extras.
                startActivity(intent);
            } else {
                Intent intent = new Intent(SaleConfirmActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                intent.putExtra("type111", getOrderType());
                // Without a result there is no sale id, so the detail screen is not opened.
                if (o != null) {
                    intent.putExtra("sale_id", o.getSaleId());
                    startActivity(intent);
                }
            }
            finishPrevious();
        } else {
            showToastShort(R.string.ws_billing_submit_success_tip);
            finishPrevious();
            // MainEvent 101 is posted only on this branch, when the cashier sale flag is set.
            EventBus.getDefault().post(new MainEvent(101));
            if (PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), getOrderType())) {
                Intent intent = new Intent(SaleConfirmActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                intent.putExtra("type111", getOrderType());
                if (o != null) {
                    intent.putExtra("sale_id", o.getSaleId());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Confirm just closes the notice and stays on this screen; cancel closes it and finishes this
     * screen. Nothing happens when payment is opened.
     */
    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult o) {
        if (!o.opened) {
            CommonDialog commonDialog = new CommonDialog(this, R.style.ws_common_dialog, getString(R.string.ws_tips_pay_not_opened), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (!confirm) {
                        finish();
                    }
                }
            }).setTitle(getString(R.string.ws_tip)).setPositiveButton(getString(R.string.ws_sure)).setNegativeButton(getString(R.string.ws_cancel));
            commonDialog.show();
        }
    }

    /**
     * All three dialog buttons only dismiss it; the order is not sent again.
     */
    @Override
    public void createOrderFailedAsDebtLimited() {
        showEnableOrderDialog(new BillingConfirmDialog.OnBtnClickedListener() {
            @Override
            public void onMidLeftBtnClicked() {
                dismissEnableOrderDialog();
            }

            @Override
            public void onMidRightBtnClicked() {
                dismissEnableOrderDialog();
            }

            @Override
            public void onBottomBtnClicked() {
                dismissEnableOrderDialog();
            }
        });
    }

    private void initEnableOrderDialog(BillingConfirmDialog.OnBtnClickedListener onBtnClickedListener) {
        enableOrderDialog = new BillingConfirmDialog(this, true, true, getString(R.string.ws_billing_customer_debt_limit_no_order),
                getString(R.string.ws_billing_customer_debt_limit_close), getString(R.string.ws_billing_customer_debt_limit_close), onBtnClickedListener);
    }

    /**
     * The listener is used only when the dialog is first built; later calls show the existing
     * dialog with its first listener.
     */
    public void showEnableOrderDialog(BillingConfirmDialog.OnBtnClickedListener onBtnClickedListener) {
        if (enableOrderDialog == null) {
            initEnableOrderDialog(onBtnClickedListener);
        }
        enableOrderDialog.show();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void dismissEnableOrderDialog() {
        if (enableOrderDialog != null && enableOrderDialog.isShowing()) {
            enableOrderDialog.dismiss();
        }
    }
}
