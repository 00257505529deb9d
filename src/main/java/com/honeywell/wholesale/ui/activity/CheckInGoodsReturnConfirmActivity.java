/*
 * Confirms a purchase return order of order type 13 and submits it through
 * GoodsReturnNewConfirmPresenter. Before display, goods with no return quantity are dropped and
 * the zero-quantity SKUs of the remaining goods are removed. ensureOrder then converts the order
 * into a GoodsReturnPurchaseInfo for the presenter. On success the screen closes the earlier
 * screens and opens one of two next steps. It goes to the new order's detail, or to the pay list
 * with a JSON snapshot of the order when the cashier cache's refund flag is off and the user may
 * collect return payments.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsReturnNewConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.GoodsReturnPurchaseInfo;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.GoodsReturnNewConfirmPresenter;
import com.honeywell.wholesale.ui.adapter.CheckInGoodsReturnConfirmListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 进货退货确认
 */

public class CheckInGoodsReturnConfirmActivity extends OrderConfirmActivity2
        implements GoodsReturnNewConfirmContract.IGoodsReturnNewConfirmView {
    GoodsReturnNewConfirmPresenter presenter;

    @Override
    protected void initIntentValue() {

        super.initIntentValue();

        if (mOrderBean != null) {

            List<GoodsSelectorItemBean> mDataList = mOrderBean.getGoodsSelectorItemBeanList();
            if (mDataList != null && mDataList.size() > 0) {
                GoodsSelectorItemBean itemBean = null;
                // Walks backwards so remove(i) never shifts an unvisited item into the current
                // index. Goods whose total actual quantity for type 13 is 0 or less are removed,
                // and kept goods lose their zero-quantity SKUs. Null entries stay in the list
                // untouched.
                for (int i = mDataList.size() - 1; i >= 0; i--) {
                    itemBean = mDataList.get(i);
                    if (itemBean != null) {
                        double totalQuality = OrderUtil.getGoodsTotalActualQuantity(itemBean, getOrderType());
                        if (totalQuality <= 0) {
                            mDataList.remove(i);
                        } else {
                            itemBean.removeZeroGoodsReturnQuantitySku();
                        }
                    }
                }
            }
        }
    }

    @Override
    void initCustomView() {
    }

    @Override
    void ensureOrder() {
        LogUtil.e("alinmi", "ensure order mOrderBean = " + mOrderBean);

        // The first flag tells whether the order already has an order id and the second whether it
        // has a sale order id; both are passed on without further checks here.
        GoodsReturnPurchaseInfo jsonString = DocumentsDealingModel02.getPurchaseGoodsReturnDetailInfo(getCurContext(),
                mOrderBean.getOrderId() > 0, mOrderBean);
        presenter.createCheckInGoodsReturnOrder(mOrderBean.getSaleOrderId() > 0, jsonString);
    }

    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new CheckInGoodsReturnConfirmListAdapter(this, mOrderBean);
    }

    @Override
    int getOrderType() {
        // This type drives the quantity totals, the permission checks and the "type111" extra
        // handed to the next screens.
        return 13;
    }

    @Override
    protected void initPresenter() {
        presenter = new GoodsReturnNewConfirmPresenter(this);
    }

    @Override
    public void createCheckInGoodsReturnOrderSuccess(PurchaseOrderIdItem result) {
        // With the cashier refund flag set, the order is only announced. 102 makes the purchase
        // order list reload and the earlier screens close. The detail opens only if the user can
        // manage type 13 orders and an id came back.
        if (CommonCache.getInstance(getCurContext()).getCashierStatusInfo().refundFlag) {
            showToastShort(getString(R.string.ws_goods_return_submit_success_tip));// 提示订单创建成功
            EventBus.getDefault().post(new MainEvent(102));
            finishPrevious();
            if (PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), getOrderType())) {
                Intent intent = new Intent(CheckInGoodsReturnConfirmActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                intent.putExtra("type111", getOrderType());
                if (null != result) {
                    intent.putExtra("sale_id", result.goodsReturnPurchaseId);
                    startActivity(intent);
                }
            }

        } else {
            showToastShort(R.string.ws_order_create_successed);
            // 有收银权限
            if (PermissionControlUtil.isGoodsReturnPayPermissionOwned(getApplicationContext())) {
                Intent intent = new Intent(CheckInGoodsReturnConfirmActivity.this, PayListActivity02.class);
                OrderDetailBean b = new OrderDetailBean();
                b.setGoodsSelectorItemBeanList(mOrderBean.getGoodsSelectorItemBeanList());
                b.setActualPrice(mOrderBean.getActualPrice());
                b.setTotalPrice(mOrderBean.getTotalPrice());
                b.setDiscardOddment(mOrderBean.isDiscardOddment());
                b.setDiscardOddmentPrice(mOrderBean.getDiscardOddmentPrice());

                b.setRemark(mOrderBean.getRemark());
                b.setBillerId(PreferenceUtil.getUserBasicInfo(this).getEmployeeId());
                b.setBillerName(PreferenceUtil.getUserBasicInfo(this).getName());
                b.setBillingTime(getCurrentTime());

                b.setContactId(mOrderBean.getContactId());
                b.setContactName(mOrderBean.getContactName());

                if (null != result) {
                    intent.putExtra("sale_id", result.goodsReturnPurchaseId);
                    intent.putExtra("order_id", result.goodsReturnPurchaseId);
                    intent.putExtra("type111", getOrderType());
                    intent.putExtra("content11", JsonUtil.toJson(b));
                }
                startActivity(intent);
            } else {
                // Without pay permission the list is told to reload, and the detail opens when an
                // id came back. The pay branch above posts no 102 event.
                EventBus.getDefault().post(new MainEvent(102));
                Intent intent = new Intent(CheckInGoodsReturnConfirmActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                intent.putExtra("type111", getOrderType());
                if (null != result) {
                    intent.putExtra("sale_id", result.goodsReturnPurchaseId);
                    startActivity(intent);
                }

            }
            // Runs in both branches, after the next screen has been started.
            finishPrevious();

        }
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult result) {
        // Only a closed payment service triggers the dialog. Closing it without confirming
        // finishes this screen, while confirming just dismisses the dialog.
        if (!result.opened) {
            new CommonDialog(this, R.style.ws_common_dialog,
                    getString(R.string.ws_tips_pay_not_opened), new CommonDialog.OnCloseListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (!confirm) {
                                finish();
                            }
                        }
                    }).setTitle(getString(R.string.ws_tip)).setPositiveButton(getString(R.string.ws_sure))
                    .setNegativeButton(getString(R.string.ws_cancel)).show();
        }
    }

    @Override
    public void createSaleGoodsReturnOrderSuccess(SaleIdInfo info) {

    }

}
