/*
 * Confirms and submits a billing goods return, reusing OrderConfirmActivity's flow with its own
 * list filtering, adapter and submission. initIntentValue trims the incoming order to goods with a
 * positive return quantity, and ensureOrder sends it through GoodsReturnConfirmPresenter.
 * createOrderSuccess then chooses the next screen from the cashier refund flag and the return-pay
 * permission. Order type 5 is passed on as type111 to the detail screen.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsReturnConfirmContract;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.GoodsReturnConfirmPresenter;
import com.honeywell.wholesale.ui.adapter.BillingGoodsReturnConfirmListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * desc: 开单退货
 */

public class BillingGoodsReturnConfirmActivity extends OrderConfirmActivity implements GoodsReturnConfirmContract.IGoodsReturnConfirmView {

    GoodsReturnConfirmPresenter presenter;
    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        if (mOrderBean != null) {
            List<GoodsSelectorItemBean> list = mOrderBean.getGoodsSelectorItemBeanList();
            if (list != null && list.size() > 0) {
                // Walks backwards so removing index i does not shift the items still to be
                // visited; for example, quantities [2, 0, 1] keep the first and last items and
                // drop the middle one. Null entries are left in place.
                for (int i = list.size() - 1; i >= 0; i--) {
                    GoodsSelectorItemBean item = list.get(i);
                    if (item != null) {
                        // Items whose total return quantity in the master unit is zero or below
                        // are dropped whole; kept items lose only their zero-quantity SKUs.
                        if (item.getTotalMasterUnitCurrentGoodsReturnQuantity() <= 0) {
                            list.remove(i);
                        } else {
                            item.removeZeroGoodsReturnQuantitySku();
                        }
                    }
                }
            }
        }
    }

    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new BillingGoodsReturnConfirmListAdapter(this, mOrderBean);

    }
    @Override
    void initCustomView() {
        // The presenter is created here so that ensureOrder can use it.
        presenter = new GoodsReturnConfirmPresenter(this);
    }

    @Override
    void ensureOrder() {
        LogUtil.e("alinmi", "ensure order mOrderBean = " + mOrderBean);
        // Whether the sale order id is positive is passed as the same boolean to both the
        // presenter and the detail builder, so the request and its payload agree on whether the
        // return is tied to a sales order.
        presenter.createGoodsReturnOrder(mOrderBean.getSaleOrderId()>0, DocumentsDealingModel.getGoodsReturnDetailInfo(getCurContext(),(mOrderBean.getSaleOrderId()>0),mOrderBean));
    }

    @Override
    public void createOrderSuccess(SaleIdInfo saleId) {
        // With refundFlag set there is no payment screen. The list screens are told to reload
        // through event 102, earlier screens are finished, and order detail opens, but only when a
        // sale id came back.
        if (CommonCache.getInstance(getCurContext()).getCashierStatusInfo().refundFlag) {
            showToastShort(getString(R.string.ws_goods_return_submit_success_tip));
            EventBus.getDefault().post(new MainEvent(102));
            finishPrevious();
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_status", 1);
            intent.putExtra("type111", getOrderType());
            if (saleId != null) {
                intent.putExtra("sale_id", saleId.getSaleId());
                startActivity(intent);
            }

        } else {
            showToastShort(R.string.ws_order_create_successed);

            // Without refundFlag, users holding the return-pay permission go to PayListActivity
            // with a copy of the order's goods, prices, remark and contact, plus the current user
            // as biller. The extras are only added when saleId is present, but the activity starts
            // either way.
            if (PermissionControlUtil.isGoodsReturnPayPermissionOwned(getApplicationContext())) {
                Intent intent = new Intent(this, PayListActivity.class);
                OrderDetailBean bean = new OrderDetailBean();
                bean.setGoodsSelectorItemBeanList(mOrderBean.getGoodsSelectorItemBeanList());

                bean.setActualPrice(mOrderBean.getActualPrice());
                bean.setTotalPrice(mOrderBean.getTotalPrice());
                bean.setDiscardOddment(mOrderBean.isDiscardOddment());
                bean.setDiscardOddmentPrice(mOrderBean.getDiscardOddmentPrice());
                bean.setRemark(mOrderBean.getRemark());
                bean.setBillerId(PreferenceUtil.getUserBasicInfo(this).getEmployeeId());
                bean.setBillerName(PreferenceUtil.getUserBasicInfo(this).getName());
                bean.setBillingTime(getCurrentTime());
                bean.setContactId(mOrderBean.getContactId());
                bean.setContactName(mOrderBean.getContactName());
                if (saleId != null) {
                    intent.putExtra("sale_id", saleId.getSaleId());
                    intent.putExtra("order_id", saleId.getOrderNumber());
                    intent.putExtra("type111", 5);
                    intent.putExtra("content11", JsonUtil.toJson(bean));
                }
                startActivity(intent);
            } else {
                // Without that permission the flow matches the refund branch: event 102 is posted,
                // then order detail opens if a sale id exists.
                EventBus.getDefault().post(new MainEvent(102));
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                intent.putExtra("type111", getOrderType());
                if (saleId != null) {
                    intent.putExtra("sale_id", saleId.getSaleId());
                    startActivity(intent);
                }
            }
            // Earlier screens are finished in both permission branches, after the next screen is
            // started.
            finishPrevious();
        }
    }


    @Override
    int getOrderType() {
        return 5;
    }
}
