/*
 * Confirms and submits a refund order, order type 2, on top of OrderConfirmActivity. The confirm
 * button converts mOrderBean through DocumentsDealingModel and submits it through
 * RefundConfirmPresenter. On success, a set fillFlag in the cached cashier status simply closes
 * the screen. Otherwise an OrderDetailBean is built from the order plus the current user and time,
 * PayListActivity is opened with it, and the screen is closed.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.RefundConfirmContract;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.RefundConfirmPresenter;
import com.honeywell.wholesale.ui.adapter.RefundConfirmListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class RefundConfirmActivity extends OrderConfirmActivity implements RefundConfirmContract.IRefundConfirmView {

    RefundConfirmPresenter presenter;

    @Override
    int getOrderType() {
        return 2;
    }

    @Override
    void ensureOrder() {
        presenter.createRefundOrder(DocumentsDealingModel.getRefundOrderDetailInfo(getCurContext() , mOrderBean));
    }

    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new RefundConfirmListAdapter(RefundConfirmActivity.this, mOrderBean);
    }

    @Override
    void initCustomView() {
        presenter = new RefundConfirmPresenter(this);
    }

    @Override
    public void createOrderSuccess(SaleIdInfo saleIdInfo) {
        showToastShort(R.string.ws_create_refund_sheet_success);

        // With fillFlag set, no payment screen is opened.
        if(CommonCache.getInstance(getCurContext()).getCashierStatusInfo().fillFlag)
            finishPrevious();
        else {
            Intent intent = new Intent(RefundConfirmActivity.this, PayListActivity.class);
            // Copies the goods, prices, odd-amount rounding and remark from mOrderBean, and adds
            // the current user as biller and the current time as billing time.
            OrderDetailBean data = new OrderDetailBean();
            data.setGoodsSelectorItemBeanList(mOrderBean.getGoodsSelectorItemBeanList());
            data.setActualPrice(mOrderBean.getActualPrice());
            data.setTotalPrice(mOrderBean.getTotalPrice());
            data.setDiscardOddment(mOrderBean.isDiscardOddment());
            data.setDiscardOddmentPrice(mOrderBean.getDiscardOddmentPrice());
            data.setRemark(mOrderBean.getRemark());
            data.setBillerId(PreferenceUtil.getUserBasicInfo(RefundConfirmActivity.this).getEmployeeId());
            data.setBillerName(PreferenceUtil.getUserBasicInfo(RefundConfirmActivity.this).getName());
            data.setBillingTime(getCurrentTime());
            // Extras are added only when a sale id came back; without one, PayListActivity starts
            // with no extras and the built detail is not sent. The value 2 passed as "type111"
            // matches this screen's order type.
            if (saleIdInfo != null) {
                intent.putExtra("sale_id", saleIdInfo.getSaleId());
                intent.putExtra("order_id", saleIdInfo.getOrderNumber());
                intent.putExtra("type111", 2);
                intent.putExtra("content11", JsonUtil.toJson(data));
            }
            startActivity(intent);

            // Closes after starting the payment screen.
            finishPrevious();
        }
    }
}
