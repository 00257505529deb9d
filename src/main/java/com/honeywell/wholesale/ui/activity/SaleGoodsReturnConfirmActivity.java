/*
 * Confirms a sale goods return on top of OrderConfirmActivity2, with 3 as the order type. On start
 * it prunes the incoming order, dropping goods whose total actual quantity is zero or less and
 * stripping zero-quantity return SKUs from the rest. Confirming sends the order through
 * GoodsReturnNewConfirmPresenter, flagged by whether it is linked to a sale order (saleOrderId
 * greater than 0). On success, the cashier refundFlag and the user's permissions decide whether an
 * order detail screen, the pay list or neither opens, and earlier screens are finished.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsReturnNewConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.GoodsReturnNewConfirmPresenter;
import com.honeywell.wholesale.ui.adapter.SaleGoodsReturnConfirmListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.CommonDialog;

import java.util.List;

/**
 * 退货确认
*/
public class SaleGoodsReturnConfirmActivity extends OrderConfirmActivity2 implements GoodsReturnNewConfirmContract.IGoodsReturnNewConfirmView{

    /**
     * Assigned in initPresenter, and used by ensureOrder to submit.
     */
    GoodsReturnNewConfirmPresenter presenter;

    @Override
    int getOrderType() {
        // Passed to the quantity calculation and the permission check, and sent as type111 when
        // the return is not linked to a sale order.
        return 3;
    }

    @Override
    protected void initPresenter() {
        presenter = new GoodsReturnNewConfirmPresenter(this);
    }

    @Override
    void initCustomView() {

    }

    @Override
    protected void initIntentValue()
    {
        super.initIntentValue();

        // With no order bean, nothing is pruned.
        if (mOrderBean != null)
        {
            List<GoodsSelectorItemBean> beans = mOrderBean.getGoodsSelectorItemBeanList();
            LogUtil.e("alinmi", "goodsSelectorItemBeanList = " + JsonUtil.toJson(beans));
            if(beans != null && beans.size() > 0)
            {

                // Walks backwards so removing index i never shifts items not yet visited. For
                // example, with three items, removing index 2 and then 1 leaves index 0 untouched.
                for(int i = beans.size() -1; i >= 0; i--)
                {
                    GoodsSelectorItemBean bean = beans.get(i);
                    // Null entries are skipped and stay in the list.
                    if(bean != null)
                    {
                        double outQuantity = OrderUtil.getGoodsTotalActualQuantity(bean, getOrderType());
                        LogUtil.e("alinmi", "quantity = " + outQuantity);
                        if(outQuantity <= 0)
                        {
                            beans.remove(i);
                        }
                        else
                        {
                            // A kept item still loses its SKUs whose return quantity is zero.
                            bean.removeZeroGoodsReturnQuantitySku();
                        }
                    }
                }
            }

            LogUtil.e("alinmi", "goodsSelectorItemBeanList = " + beans);
        }

    }


    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new SaleGoodsReturnConfirmListAdapter(this, mOrderBean);
    }

    @Override
    void ensureOrder() {
        LogUtil.e("alinmi", "ensure order mOrderBean = " + mOrderBean);
        //提交订单到服务器
        presenter.createSaleGoodsReturnOrder(mOrderBean.getSaleOrderId() > 0, DocumentsDealingModel02.getSaleGoodsReturnDetailInfo(getCurContext(), mOrderBean.getSaleOrderId() > 0, mOrderBean));
    }

    @Override
    public void createCheckInGoodsReturnOrderSuccess(PurchaseOrderIdItem purchaseOrderIdItem) {
        
    }

    @Override
    public void createSaleGoodsReturnOrderSuccess(SaleIdInfo info) {
        // With refundFlag set, no payment step follows. The screen finishes earlier screens and
        // opens the order detail only if the user has order-management permission and a sale id
        // came back.
        if (CommonCache.getInstance(getCurContext()).getCashierStatusInfo().refundFlag)
        {
            showToastShort(getString(R.string.ws_goods_return_submit_success_tip));
            finishPrevious();

            if(PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), getOrderType()))
            {
                Intent intent = new Intent(SaleGoodsReturnConfirmActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                // type111 is 5 for a return linked to a sale order; otherwise it is the order
                // type, 3.
                if (mOrderBean.getSaleOrderId() > 0) {
                    intent.putExtra("type111", 5);
                } else {
                    intent.putExtra("type111", getOrderType());
                }

                if(info != null)
                {
                    intent.putExtra("sale_id", info.getSaleId());
                    startActivity(intent);
                }
            }
        }
        else{
            showToastShort(R.string.ws_order_create_successed);
            // Users with return-pay permission go to the pay list, which receives a summary bean
            // to calculate from.
            if (PermissionControlUtil.isGoodsReturnPayPermissionOwned(getApplicationContext())) {
                Intent intent = new Intent(SaleGoodsReturnConfirmActivity.this, PayListActivity02.class);
                //将数据传递给PayListActivity页面，让其完成计算
                OrderDetailBean orderDetailBean = new OrderDetailBean();
                orderDetailBean.setGoodsSelectorItemBeanList(mOrderBean.getGoodsSelectorItemBeanList());
                if (mOrderBean.getSaleOrderId() > 0) {
                    intent.putExtra("type111", 5);
                } else {
                    intent.putExtra("type111", getOrderType());
                }

                orderDetailBean.setActualPrice(mOrderBean.getActualPrice());
                orderDetailBean.setTotalPrice(mOrderBean.getTotalPrice());
                orderDetailBean.setDiscardOddment(mOrderBean.isDiscardOddment());
                orderDetailBean.setDiscardOddmentPrice(mOrderBean.getDiscardOddmentPrice());
                orderDetailBean.setRemark(mOrderBean.getRemark());
                orderDetailBean.setBillerId(PreferenceUtil.getUserBasicInfo(SaleGoodsReturnConfirmActivity.this).getEmployeeId());
                orderDetailBean.setBillerName(PreferenceUtil.getUserBasicInfo(SaleGoodsReturnConfirmActivity.this).getName());
                orderDetailBean.setBillingTime(getCurrentTime());
                orderDetailBean.setContactId(mOrderBean.getContactId());
                orderDetailBean.setContactName(mOrderBean.getContactName());


                // The sale id, order number and summary JSON are attached only when info is
                // non-null, but the pay list is started either way.
                if(info != null)
                {
                    intent.putExtra("sale_id", info.getSaleId());
                    intent.putExtra("order_id", info.getOrderNumber());
                    intent.putExtra("content11", JsonUtil.toJson(orderDetailBean));
                }

                startActivity(intent);

            } else {//无收款权限，跳转到详情页面
                Intent intent = new Intent(SaleGoodsReturnConfirmActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                intent.putExtra("type111", mOrderBean.getSaleOrderId() > 0 ? 5 : getOrderType());

                // Here the detail screen opens only when a sale id is available.
                if(info != null)
                {
                    intent.putExtra("sale_id", info.getSaleId());
                    startActivity(intent);
                }
            }
            // Finishes earlier screens after navigating, whichever permission branch ran.
            finishPrevious();
        }
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult openedResult) {

        // Only a closed pay status shows the dialog. Cancel dismisses it and finishes this screen,
        // while confirm only dismisses it.
        if (openedResult.opened == false) {
            //ask the user to open pay first
            CommonDialog mCloseDialog = new CommonDialog(this, R.style.ws_common_dialog, getString(R.string.ws_tips_pay_not_opened),
                    new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (!confirm) {
                                finish();
                            }
                        }
                    }).setTitle(getString(R.string.ws_tip)).setPositiveButton(getString(R.string.ws_sure))
                      .setNegativeButton(getString(R.string.ws_cancel));
            mCloseDialog.show();
        }
    }

}
