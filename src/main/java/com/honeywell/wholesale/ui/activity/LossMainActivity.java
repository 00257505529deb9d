/*
 * Builds a loss order, order type 4, on the OrderMainActivity entry screen. updateOrderBean checks
 * that goods were chosen and fills mOrderBean from them and the user's basic info. saveDraft
 * converts that bean and sends it to LossOrderMainPresenter, and saveDraftSuccess closes the
 * screen. The loss list adapter, a total-price refresh and a scan filter that accepts only stocked
 * goods with stock in hand are also supplied here.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.LossOrderMainContract;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.LossOrderMainPresenter;
import com.honeywell.wholesale.ui.adapter.LossMainListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class LossMainActivity extends OrderMainActivity implements LossOrderMainContract.ILossOrderMainView {

    @Override
    int getOrderType() {
        return 4;
    }

    LossOrderMainPresenter presenter;

    @Override
    int getCustomLayout() {
        return 0;
    }

    /**
     * Suggestion results and loss-order info are ignored on this screen.
     */
    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> tipList) {
    }

    @Override
    public void updateLessOrderMainInfo(LossOrderInfo lossOrderInfo) {
    }

    @Override
    void initCustomView() {
        presenter = new LossOrderMainPresenter(this);
    }

    @Override
    void saveDraft() {
        presenter.saveOrderAsDraft(DocumentsDealingModel.getLossOrderDetailInfo(getCurContext() , mOrderBean));
    }

    @Override
    boolean updateOrderBean() {
        // A null or empty selection stops the flow with a toast and returns false; otherwise
        // mOrderBean takes the goods, user info, 0L and an empty string.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
            showToastShort(R.string.ws_no_select_goods);
            return false;
        } else {
            mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(LossMainActivity.this), 0L, "");
            return true;
        }
    }

    @Override
    OrderMainListAdapter getListAdapter() {
        return new LossMainListAdapter(getApplicationContext() , mSelectedGoodsList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void updateGoodsTotalQuantity() {
        super.updateGoodsTotalQuantity();
        // After the base quantity refresh, the total price from mOrderBean is shown with
        // formatFloatNumber.
        mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mOrderBean.getTotalPrice()));
    }

    @Override
    public void saveDraftSuccess(SaleIdInfo saleIdInfo) {
        showToastShort(R.string.ws_save_draft_success);
        finish();
    }

    @Override
    protected void handleScanResult(GoodsSelectorItemBean goodsSelectorItemBean) {
        // Checked in order: not stocked, then stock above 0.0099, else zero stock; e.g. a stocked
        // item with 0.005 in stock gets the zero-quantity toast, while 0.01 is added as a one-item
        // list.
        if (!goodsSelectorItemBean.isStocked()) {
            showToastShort(R.string.ws_scan_good_off);
        }else if (goodsSelectorItemBean.getTotalStockQuantity() > 0.0099) {
            ArrayList<GoodsSelectorItemBean> list = new ArrayList<GoodsSelectorItemBean>();
            list.add(goodsSelectorItemBean);
            handleUIforScan(list);
        } else
            showToastShort(R.string.ws_scan_good_quantity_0);
    }

    @Override
    public Context getCurContext() {
        // The activity itself serves as the context for cache and model calls.
        return this;
    }
}
