/*
 * Builds a loss order on the shared order-main screen and adds a warehouse selector that decides
 * which stock the goods come from. Changing the warehouse clears the chosen goods and recalculates
 * totals. updateOrderBean copies the goods, the basic user info and the selected warehouse into
 * mOrderBean, and saveDraft sends that as a loss draft through LossOrderMainPresenter. Selector
 * results arrive in onActivityResult under request code 1005, which is routed back to the
 * selector.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.LossOrderMainContract;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.LossOrderMainPresenter;
import com.honeywell.wholesale.ui.adapter.LossMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.SelectItem;

import java.util.List;

public class LossMainActivity2 extends OrderMainActivity2 implements LossOrderMainContract.ILossOrderMainView {
    LossOrderMainPresenter presenter;

    SelectItem mSelectItemWarehouse;//出货仓库

    @Override
    void initCustomView() {
        mSelectItemWarehouse = (SelectItem) findView(R.id.si_warehouse);

        // single choice of a warehouse, preset with the cached default warehouse
        mSelectItemWarehouse.init(1005, 2, 109,
                new long[]{CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID()},
                new String[]{CommonCache.getInstance(getApplicationContext()).getDefaultWarehouseName()}, null);
        mSelectItemWarehouse.setLabelWidth();
        mSelectItemWarehouse.setConfirmDialogTip(R.string.ws_allocation_switch_warehouse_tip);
        mSelectItemWarehouse.setOnValueChangedListener(new SelectItem.OnValueChangedListener() {
            @Override
            public void valueChanged(SelectItem.ItemBean[] selectedItems) {
                // Goods chosen for the old warehouse are dropped when the warehouse changes, then
                // the list and the total quantity are refreshed.
                mSelectedGoodsList.clear();
                notifyDataChanged();
                updateGoodsTotalQuantity();
            }
        });

        presenter = new LossOrderMainPresenter(this);
    }

    @Override
    long getWarehouseId() {
        // Returns the first selected id, or -1 when the selector is missing or nothing is
        // selected; a selection of {7} gives 7.
        if (mSelectItemWarehouse != null && mSelectItemWarehouse.getSelectedValueIds() != null && mSelectItemWarehouse.getSelectedValueIds().length > 0) {
            return mSelectItemWarehouse.getSelectedValueIds()[0];
        }
        return -1;
    }

    @Override
    void saveDraft() {
        presenter.saveOrderAsDraft(DocumentsDealingModel.getLossOrderDetailInfo(getCurContext(), mOrderBean));
    }

    @Override
    int getOrderType() {
        return 4;
    }

    @Override
    public void saveDraftSuccess(SaleIdInfo saleIdInfo) {
        showToastShort(R.string.ws_save_draft_success);
        finish();
    }

    @Override
    boolean updateOrderBean() {
        // Indexes element 0 of the selected ids and names, so it expects the selection that
        // initCustomView presets with the cached default warehouse.
        mOrderBean.setValues(mSelectedGoodsList,
                PreferenceUtil.getUserBasicInfo(this),
                new long[]{mSelectItemWarehouse.getSelectedValueIds()[0]},
                new String[]{mSelectItemWarehouse.getSelectedValueName()[0]},
                null, null);
        // Always reports success; no field is validated here.
        return true;
    }

    @Override
    public void updateLessOrderMainInfo(LossOrderInfo bean) {

    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> beanList) {

    }

    @Override
    OrderMainListAdapter2 getListAdapter() {
        // Given mSelectedGoodsList, the same list the warehouse listener clears before
        // notifyDataChanged.
        return new LossMainListAdapter2(getApplicationContext(), mSelectedGoodsList);

    }

    @Override
    public Context getCurContext() {
        // Returns this activity, not the application context used elsewhere in this class.
        return LossMainActivity2.this;
    }

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_loss_stock_taking;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005 is the request code given to the selector in initCustomView; other results are left
        // to the superclass.
        if (requestCode == 1005) {//当前仓库
            mSelectItemWarehouse.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void setCustomIntent(Intent intent) {
        long[] selectedIds = mSelectItemWarehouse.getSelectedValueIds();
        // Sends the id under "out_warehouse_id" only when exactly one id is selected, otherwise
        // -1L.
        intent.putExtra("out_warehouse_id", selectedIds != null && selectedIds.length == 1 ? selectedIds[0] : -1L);
    }

    @Override
    long getCustomerId() {
        // This class always returns -1 as the customer id.
        return -1;
    }

    @Override
    protected String getUMengEventId() {
        return "app_damaged";
    }
}
