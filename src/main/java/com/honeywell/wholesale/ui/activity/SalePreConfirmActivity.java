/*
 * Confirms an order of type 11 through BillingConfirmPresenter02, which is created in
 * initPresenter and then used by the other methods. ensureOrder first requires a nonzero contact
 * id. With a zero advance payment it asks the presenter for the pay-opened status, and
 * updatePayOpenedStatus may show a dialog before creating the order. With any other advance
 * payment it creates the order at once. On success, createOrderSuccess picks the order detail
 * screen or the payment screen from the cashier saleFlag, the advance payment and the user's
 * permissions, then finishes the previous screens.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.honeywell.lib.utils.ToastUtil;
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
import com.honeywell.wholesale.ui.adapter.SalePreConfirmListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

public class SalePreConfirmActivity extends OrderConfirmActivity2
        implements BillingConfirmContract.IBillingConfirmView {
    /**
     * Presenter that receives this activity as its view; it is assigned only in initPresenter.
     */
    BillingConfirmPresenter02 mBillingConfirmPresenter;

    @Override
    protected void initPresenter() {
        mBillingConfirmPresenter = new BillingConfirmPresenter02(this);
    }

    @Override
    int getOrderType() {
        // The same type value 11 is put into every launched intent as "type111" and feeds the
        // isDraft test in createOrderSuccess.
        return 11;
    }

    @Override
    void ensureOrder() {
        // A zero contact id stops here with a toast, so no presenter request is made.
        if (mOrderBean.getContactId() == 0) {
            ToastUtil.showShort(getCurContext(), R.string.ws_status_4116);
        } else if (mOrderBean.getAdvancePayment()==0) {
            mBillingConfirmPresenter.getPayOpenedStatus();
        } else {
            mBillingConfirmPresenter.createBillingOrder();
        }
    }

    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new SalePreConfirmListAdapter(this, mOrderBean);
    }

    // 初始化自定义View
    @Override
    void initCustomView() {
        // The presenter's header data comes back through updateBillingConfirmInfo below, which
        // ignores it.
        mBillingConfirmPresenter.updateBillingConfirmInfo();
    }

    // 更新单据头信息
    @Override
    public void updateBillingConfirmInfo(BillingConfirmInfo billingConfirmInfo) {
        // do nothing
    }

    @Override
    public BillingDetailBean getBillingDetailBean() {
        // Built with the static model helper from mOrderBean, passing true as its third argument.
        return DocumentsDealingModel02.getBillingDetailInfo(getCurContext(), mOrderBean, true);
    }

    @Override
    public void createOrderSuccess(BillingDetailIdBean idBean) {

        // Only an order that already has a positive id posts MainEvent(100), before any
        // navigation.
        if (mOrderBean.getOrderId() > 0) {
            EventBus.getDefault().post(new MainEvent(100));
        }

        // Cashier branch: the previous screens are finished and MainEvent(101) is posted before
        // the detail screen (order_status 1) is started; the detail screen opens only with
        // order-management permission and a non-null idBean.
        if (CommonCache.getInstance(getCurContext()).
                getCashierStatusInfo().saleFlag) {
            showToastShort(R.string.ws_billing_submit_success_tip);
            // 拉起订单详情界面
            finishPrevious();
            EventBus.getDefault().post(new MainEvent(101));
            if (PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), getOrderType())) {
                Intent intent1 = new Intent(this, OrderDetailActivity.class);
                intent1.putExtra("order_status", 1);
                intent1.putExtra("type111", getOrderType());
                if (idBean != null) {
                    intent1.putExtra("sale_id", idBean.getSaleId());
                    startActivity(intent1);
                }
            }
        } else {
            showToastShort(R.string.ws_order_create_successed);
            // Because getOrderType always returns 11, this reduces to a zero advance payment; e.g.
            // advance 0 opens detail with order_status 2, while advance 50 goes to the payment
            // screen when pay permission is held.
            boolean isDraft = (getOrderType() == 11) && (mOrderBean.getAdvancePayment() == 0);
            if (isDraft) {
                if (PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), getOrderType())) {
                    // 拉起订单详情界面
                    Intent intent1 = new Intent(this, OrderDetailActivity.class);
                    intent1.putExtra("order_status", 2);
                    intent1.putExtra("type111", getOrderType());
                    if (idBean != null) {
                        intent1.putExtra("sale_id", idBean.getSaleId());
                        startActivity(intent1);
                    }
                }
            } else {
                if (PermissionControlUtil.isSalePayPermissionOwned(getApplicationContext())) {
                    // 拉起订单支付界面
                    Intent intent = new Intent(this, PayListActivity02.class);
                    OrderDetailBean orderDetailBean = new OrderDetailBean();
                    orderDetailBean.setGoodsSelectorItemBeanList(mOrderBean.getGoodsSelectorItemBeanList());
                    orderDetailBean.setActualPrice(mOrderBean.getAdvancePayment());
                    orderDetailBean.setTotalPrice(mOrderBean.getTotalPrice());
                    orderDetailBean.setDiscardOddment(mOrderBean.isDiscardOddment());
                    orderDetailBean.setDiscardOddmentPrice(mOrderBean.getDiscardOddmentPrice());
                    orderDetailBean.setRemark(mOrderBean.getRemark());
                    orderDetailBean.setBillerId(PreferenceUtil.getUserBasicInfo(this).getEmployeeId());
                    orderDetailBean.setBillerName(PreferenceUtil.getUserBasicInfo(this).getEid());
                    orderDetailBean.setBillingTime(getCurrentTime());
                    if (idBean != null) {
                        intent.putExtra("sale_id", idBean.getSaleId());
                        intent.putExtra("order_id", idBean.getOrderNumber());
                        intent.putExtra("content11", JsonUtil.toJson(orderDetailBean));
                        intent.putExtra("status111", true);
                        intent.putExtra("type111", getOrderType());
                    }
                    // Unlike the detail branches, this start runs even when idBean is null, just
                    // without the id and content extras.
                    startActivity(intent);
                } else {
                    // 拉起订单详情界面
                    Intent intent1 = new Intent(this, OrderDetailActivity.class);
                    intent1.putExtra("order_status", 1);
                    intent1.putExtra("type111", getOrderType());
                    if (idBean != null) {
                        intent1.putExtra("sale_id", idBean.getSaleId());
                        startActivity(intent1);
                    }
                }
            }
            // Runs after whichever screen the non-cashier branch started, or after none when
            // permissions were missing.
            finishPrevious();
        }
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult result) {
        // When payment is not opened, a dialog asks first: confirm still creates the order, cancel
        // closes this screen without creating it.
        if (!result.opened) {
            new CommonDialog(this, R.style.ws_common_dialog,
                    getString(R.string.ws_tips_pay_not_opened), new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirmed) {
                            // The dialog is dismissed before either path runs, so it never stays
                            // open over the next screen or over finish().
                            dialog.dismiss();
                            if (confirmed) {
                                mBillingConfirmPresenter.createBillingOrder();
                            } else {
                                finish();
                            }
                        }
                    })
                    .setTitle(getString(R.string.ws_tip))
                    .setPositiveButton(getString(R.string.ws_sure))
                    .setNegativeButton(getString(R.string.ws_cancel))
                    .show();
        } else {
            mBillingConfirmPresenter.createBillingOrder();
        }
    }

    @Override
    public void createOrderFailedAsDebtLimited() {

    }
}
