/*
 * Confirms a check-in order before submitting it. ensureOrder gives a default batch to each goods
 * item without a selected one, then passes the order details to the presenter. createOrderSuccess
 * then opens the pay list or the order detail, depending on pay permission. The presenter is
 * created in initCustomView and must exist before ensureOrder runs.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PurchaseConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity_bean.BatchOriBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.PurchaseConfirmPresenter;
import com.honeywell.wholesale.ui.adapter.CheckInConfirmListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;

import java.util.ArrayList;

public class CheckInConfirmActivity extends OrderConfirmActivity implements PurchaseConfirmContract.IPurchaseConfirmView {

    PurchaseConfirmPresenter presenter;
    @Override
    void ensureOrder() {
        // Returns without creating an order when there are no goods.
        if(mOrderBean.getGoodsSelectorItemBeanList() == null || mOrderBean.getGoodsSelectorItemBeanList().size() == 0) {
            return;
        }

        for (int i = 0; i < mOrderBean.getGoodsSelectorItemBeanList().size(); i++) {
            // Each goods item with no selected batch gets the last batch in the cached company
            // batch list; if that list is empty, the item is left unchanged.
            if (!mOrderBean.getGoodsSelectorItemBeanList().get(i).isSkuBatchSelected()) {
                ArrayList<BatchOriBean> batchList = CommonCache.getInstance(getCurContext()).getCompanyBactBean();
                if (batchList.size() > 0) {
                    BatchOriBean bean= batchList.get(batchList.size() -1);
                    mOrderBean.getGoodsSelectorItemBeanList().get(i).addDefaultBatchBean(bean);
                }
            }
        }

        // Order details are built from mOrderBean after the default batches are added, so they
        // include them.
        presenter.createPurchaseOrder(DocumentsDealingModel.getPurchaseDetailInfo(getCurContext(), mOrderBean), false);
    }

    @Override
    void initListAdapter() {
        mOrderDetailListAdapter = new CheckInConfirmListAdapter(this, mOrderBean);
    }

    @Override
    void initCustomView() {
        // ensureOrder depends on this presenter.
        presenter = new PurchaseConfirmPresenter(this);
    }

    @Override
    public void createOrderSuccess(PurchaseOrderIdItem  result) {
            showToastShort(R.string.ws_order_create_successed);

            // With pay permission, the pay list is opened even when result is null, only without
            // extras; without it, the detail screen opens only for a non-null result.
            if (PermissionControlUtil.isCheckInPayPermissionOwned(getApplicationContext())) {
                Intent intent = new Intent(this, PayListActivity.class);
                if (result != null) {
                    intent.putExtra("sale_id", result.purchaseSummaryId);
                    intent.putExtra("type111", 1);
                    intent.putExtra("content11", JsonUtil.toJson(mOrderBean));
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_status", 1);
                intent.putExtra("type111", getOrderType());
                if (result != null) {
                    intent.putExtra("sale_id", result.purchaseSummaryId);
                    startActivity(intent);
                }
            }
            // Runs on both branches, after any new screen is started.
            finishPrevious();
    }

    @Override
    public void updatePayOpenedStatus(CompanyOpenedResult result) {
        // Warns only when paying is not opened; otherwise nothing happens.
        if (!result.opened) {
            showToastShort(R.string.ws_tips_pay_not_opened);
        }
    }

    @Override
    int getOrderType() {
        // Check-in is order type 1; billing uses 0.
        return 1;
    }

}
