/*
 * Final confirmation step for a return order of type 3, with its own list adapter and presenter.
 * On confirmation it sends the order bean, converted by DocumentsDealingModel, to the presenter,
 * flagging whether the bean refers to an existing sale order (id above zero). createOrderSuccess
 * then picks the next screen. When the cached cashier status has refundFlag set, it shows a
 * submitted tip and opens the order detail. Otherwise, users holding the return-pay permission go
 * to the pay list with a JSON snapshot of the order, and all others go to the order detail.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsReturnConfirmContract;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.GoodsReturnConfirmPresenter;
import com.honeywell.wholesale.ui.adapter.GoodsReturnConfirmListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

/**
 * 退货单确认
 */
public class GoodsReturnConfirmActivity extends OrderConfirmActivity implements GoodsReturnConfirmContract.IGoodsReturnConfirmView{

    /**
     * Set only in initCustomView; ensureOrder calls through it.
     */
    GoodsReturnConfirmPresenter presenter;
    @Override
    int getOrderType() {
        return 3;
    }

    @Override
    void ensureOrder() {
        LogUtil.e("alinmi","ensure order mOrderBean = " + mOrderBean);
        // The same test, sale order id above zero, goes both to the presenter and to the
        // conversion, so the two agree; for example, id 0 passes false to each.
        presenter.createGoodsReturnOrder(mOrderBean.getSaleOrderId() > 0, DocumentsDealingModel.getGoodsReturnDetailInfo(getCurContext(),mOrderBean.getSaleOrderId() > 0,mOrderBean));
    }

    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new GoodsReturnConfirmListAdapter(this, mOrderBean);
    }

    @Override
    void initCustomView() {
        presenter = new GoodsReturnConfirmPresenter(this);
    }

    @Override
    public void createOrderSuccess(SaleIdInfo saleIdInfo) {
        // With refundFlag set, the order goes straight to its detail screen and no pay step is
        // offered from here.
        if(CommonCache.getInstance(getCurContext()).getCashierStatusInfo().refundFlag){
            showToastShort(getString(R.string.ws_goods_return_submit_success_tip));
            finishPrevious();
            Intent intent = new Intent(GoodsReturnConfirmActivity.this,
                    OrderDetailActivity.class);
            intent.putExtra("order_status", 1);
            intent.putExtra("type111", getOrderType());

            // The detail screen starts only when a sale id came back; with a null saleIdInfo no
            // screen opens.
            if (saleIdInfo != null) {
                intent.putExtra("sale_id", saleIdInfo.getSaleId());
                startActivity(intent);
            }
        }else{
            showToastShort(R.string.ws_order_create_successed);
            if(PermissionControlUtil.isGoodsReturnPayPermissionOwned(getApplicationContext())){
                Intent intent = new Intent(GoodsReturnConfirmActivity.this, PayListActivity.class);
                // A new OrderDetailBean copies the needed fields from mOrderBean and adds the
                // current user as biller and the current time as billing time; it travels as JSON
                // under content11.
                OrderDetailBean orderBean = new OrderDetailBean();
                orderBean.setGoodsSelectorItemBeanList(mOrderBean.getGoodsSelectorItemBeanList());
                orderBean.setActualPrice(mOrderBean.getActualPrice());
                orderBean.setTotalPrice(mOrderBean.getTotalPrice());
                orderBean.setDiscardOddment(mOrderBean.isDiscardOddment());
                orderBean.setDiscardOddmentPrice(mOrderBean.getDiscardOddmentPrice());
                orderBean.setRemark(mOrderBean.getRemark());
                orderBean.setBillerId(PreferenceUtil.getUserBasicInfo(this).getEmployeeId());
                orderBean.setBillerName(PreferenceUtil.getUserBasicInfo(this).getName());
                orderBean.setBillingTime(getCurrentTime());
                orderBean.setContactId(mOrderBean.getContactId());
                orderBean.setContactName(mOrderBean.getContactName());

                // Unlike the detail paths, the pay list starts even when saleIdInfo is null, just
                // without any of these extras.
                if (saleIdInfo != null) {
                    intent.putExtra("sale_id", saleIdInfo.getSaleId());
                    intent.putExtra("order_id", saleIdInfo.getOrderNumber());
                    intent.putExtra("type111", 3);
                    intent.putExtra("content11", JsonUtil.toJson(orderBean));
                }
                startActivity(intent);
            }else{
                Intent intent = new Intent(GoodsReturnConfirmActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                intent.putExtra("type111", getOrderType());
                if (saleIdInfo != null) {
                    intent.putExtra("sale_id", saleIdInfo.getSaleId());
                    startActivity(intent);
                }
            }
            // Runs after either branch of the non-refund path, whether or not a screen was
            // started.
            finishPrevious();
        }

    }
}
