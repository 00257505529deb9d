/*
 * Confirmation screen for billing orders. The custom-view hook creates the presenter and requests
 * confirmation info. Confirming asks the presenter to create the order, and the presenter pulls
 * the billing bean back from this activity through getBillingDetailBean. On success, one of
 * several routes is taken. If the cached cashier saleFlag is set, the screen goes to order detail.
 * If it is not set, it goes to the pay list when the user holds billing-pay permission, and to
 * order detail otherwise.
 */
package com.honeywell.wholesale.ui.activity;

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
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.BillingConfirmPresenter;
import com.honeywell.wholesale.ui.adapter.BillingConfirmListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

public class BillingConfirmActivity extends OrderConfirmActivity implements BillingConfirmContract.IBillingConfirmView{

    BillingConfirmPresenter mBillingConfirmPresenter;

    @Override
    int getOrderType() {
        // The order type is 0 for billing. It also goes into the intent extras below.
        return 0;
    }

    @Override
    void ensureOrder() {
        // No local check is done here; the presenter builds the payload through
        // getBillingDetailBean.
        mBillingConfirmPresenter.createBillingOrder();
    }

    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new BillingConfirmListAdapter(this, mOrderBean);
    }

    @Override
    void initCustomView() {
        mBillingConfirmPresenter = new BillingConfirmPresenter(this);
        mBillingConfirmPresenter.updateBillingConfirmInfo();
    }

    @Override
    public BillingDetailBean getBillingDetailBean() {
        // Converts mOrderBean into the request bean each time it is called, so the latest
        // on-screen values are sent.
        return DocumentsDealingModel.getBillingDetailInfo(getCurContext(), mOrderBean);
    }

    @Override
    public void createOrderSuccess(BillingDetailIdBean id) {
        // An existing order id above zero triggers MainEvent 100 before any navigation.
        if(mOrderBean.getOrderId() > 0) {
            EventBus.getDefault().post(new MainEvent(100));
        }
        // The cached cashier status picks the route. When saleFlag is set, the flow closes,
        // MainEvent 101 is posted and the detail screen opens with status 1.
        if(CommonCache.getInstance(getCurContext()).getCashierStatusInfo().saleFlag) {
            showToastShort(R.string.ws_billing_submit_success_tip);
            finishPrevious();
            EventBus.getDefault().post(new MainEvent(101));
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_status", 1);
            intent.putExtra("type111", getOrderType());
            // Order detail opens only when an id came back, because the sale id is its required
            // extra.
            if(id != null) {
                intent.putExtra("sale_id", id.getSaleId());
                startActivity(intent);
            }
        } else {
            showToastShort(R.string.ws_order_create_successed);
            // Without billing-pay permission, the flow falls through to the same detail screen as
            // the saleFlag route, minus the 101 event.
            if(PermissionControlUtil.isBillingPayPermissionOwned(getApplicationContext())) {
                Intent intent = new Intent(this, PayListActivity.class);
                // Copies goods, prices, oddment settings and remark from mOrderBean, plus biller
                // info from saved user preferences, into a detail bean serialized as JSON for the
                // pay list.
                OrderDetailBean orderDetailBean = new OrderDetailBean();
                orderDetailBean.setGoodsSelectorItemBeanList(mOrderBean.getGoodsSelectorItemBeanList());
                orderDetailBean.setActualPrice(mOrderBean.getActualPrice());
                orderDetailBean.setTotalPrice(mOrderBean.getTotalPrice());
                orderDetailBean.setDiscardOddment(mOrderBean.isDiscardOddment());
                orderDetailBean.setDiscardOddmentPrice(mOrderBean.getDiscardOddmentPrice());
                orderDetailBean.setRemark(mOrderBean.getRemark());
                orderDetailBean.setBillerId(PreferenceUtil.getUserBasicInfo(this).getEmployeeId());
                orderDetailBean.setBillerName(PreferenceUtil.getUserBasicInfo(this).getEid());
                orderDetailBean.setBillingTime(getCurrentTime());
                // If no id came back, PayListActivity still starts, but without the sale id, order
                // number, content or type extras.
                if(id != null) {
                    intent.putExtra("sale_id", id.getSaleId());
                    intent.putExtra("order_id", id.getOrderNumber());
                    intent.putExtra("content11", JsonUtil.toJson(orderDetailBean));
                    intent.putExtra("type111", 0);
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                intent.putExtra("type111", getOrderType());
                if(id != null) {
                    intent.putExtra("sale_id", id.getSaleId());
                    startActivity(intent);
                }
            }

            // Both non-saleFlag routes finish the previous screens after starting the next
            // activity.
            finishPrevious();
        }
    }

    @Override
    public void updateBillingConfirmInfo(BillingConfirmInfo r) {

    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult result) {
        // Only shows a toast when pay is not opened; the user can stay on this screen.
        if (!result.opened) {
            showToastShort(R.string.ws_tips_pay_not_opened);
        }
    }

    @Override
    public void createOrderFailedAsDebtLimited() {
        showToastShort(R.string.ws_billing_customer_debt_limit_no_order);
    }
}
