/*
 * Main editing screen for allocation orders. It adds an outgoing (checkout) and an incoming
 * (checkin) warehouse selector to OrderMainActivity's goods list. The two selectors disable each
 * other's current choice. Changing the checkout warehouse clears the selected goods. Changing the
 * checkin warehouse asks the presenter for inventory on the goods already chosen, and the reply is
 * merged into the list. Barcode lookups carry both warehouse ids, with -1 for an empty selection.
 * Before the base class moves on, updateOrderBean checks the goods and the warehouses and copies
 * them into mOrderBean. The checks are: goods present, checkin chosen, warehouses different.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AllocationMainContract;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.AllocationOrderInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.AllocationMainPresenter;
import com.honeywell.wholesale.ui.adapter.AllocationMainListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.SelectItem;

import java.util.ArrayList;
import java.util.List;

public class AllocationMainActivity extends OrderMainActivity implements AllocationMainContract.IAllocationMainView {

    SelectItem mSelectItemCheckoutWarehouse;
    SelectItem mSelectItemCheckinWarehouse;
    AllocationMainPresenter mAllocationMainPresenter;

    @Override
    protected void getGoodsByBarcode(String barcode) {
        // Uses the first selected checkout id, or -1 when there is no selection. For example, a
        // null or empty array gives -1.
        long cout = mSelectItemCheckoutWarehouse.getSelectedValueIds() != null
                && mSelectItemCheckoutWarehouse.getSelectedValueIds().length !=0  ?
                mSelectItemCheckoutWarehouse.getSelectedValueIds()[0] : -1;
        long cin = mSelectItemCheckinWarehouse.getSelectedValueIds() != null
                && mSelectItemCheckinWarehouse.getSelectedValueIds().length !=0 ?
                mSelectItemCheckinWarehouse.getSelectedValueIds()[0] : -1;

        // Unlike getGoodsByBarCodeByAllocation, this sends the lookup even when either id is -1.
        mGoodsSelectorPresenter.getGoodsByBarCodeForAllocation(barcode, cout, cin);
    }

    @Override
    protected void handleScanResult(GoodsSelectorItemBean itemBean) {
        // Goods flagged as not stocked are rejected before the quantity check.
        if(!itemBean.isStocked()) {
            showToastShort(R.string.ws_scan_good_off);
            return;
        }
        // The quantity must exceed 0.0099, so any stock below 0.01 counts as zero. For example,
        // 0.005 triggers the zero-quantity toast, while 0.01 passes.
        if(itemBean.getTotalStockQuantity() > 0.0099) {
            // getOrderType always returns 6 here, so the scanned item is always wrapped in a
            // one-element list for handleUIforScan.
            if(getOrderType() == 6) {
                ArrayList<GoodsSelectorItemBean> list = new ArrayList<>();
                list.add(itemBean);
                handleUIforScan(list);
            }
        } else {
            showToastShort(R.string.ws_scan_good_quantity_0);
        }
    }

    @Override
    public Context getCurContext() {
        return this;
    }

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_allocation;
    }

    @Override
    int getOrderType() {
        return 6;
    }

    @Override
    protected void getGoodsByBarCodeByAllocation(String barcode){
        // The base implementation runs first. The warehouse lookup below is added on top of it.
        super.getGoodsByBarCodeByAllocation(barcode);
        long cout = mSelectItemCheckoutWarehouse.getSelectedValueIds() != null
                && mSelectItemCheckoutWarehouse.getSelectedValueIds().length !=0  ?
                mSelectItemCheckoutWarehouse.getSelectedValueIds()[0] : -1;
        long cin = mSelectItemCheckinWarehouse.getSelectedValueIds() != null
                && mSelectItemCheckinWarehouse.getSelectedValueIds().length !=0 ?
                mSelectItemCheckinWarehouse.getSelectedValueIds()[0] : -1;

        // This lookup is skipped when no checkout warehouse is selected. A missing checkin id is
        // still sent as -1.
        if(cout != -1) {
            mGoodsSelectorPresenter.getGoodsByBarCodeForAllocation(barcode, cout, cin);
        }
    }

    @Override
    void initCustomView() {
        mSelectItemCheckoutWarehouse = (SelectItem) findView(R.id.si_checkout_warehouse);
        mSelectItemCheckinWarehouse = (SelectItem) findView(R.id.si_checkin_warehouse);
        // The checkout selector starts at the cached default warehouse. The checkin selector
        // starts with no selection, and the default warehouse id goes in its last argument.
        mSelectItemCheckoutWarehouse.init(REQUEST_CODE_SELECT_CHECKOUT_WAREHOUSE, 2, 109,
                new long[]{CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID()},
                new String[]{CommonCache.getInstance(getApplicationContext()).getDefaultWarehouseName()}, null);
        mSelectItemCheckinWarehouse.init(REQUEST_CODE_SELECT_CHECKIN_WAREHOUSE, 2, 109,
                null, null,
                new long[]{CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID()});
        mSelectItemCheckoutWarehouse.setLabelWidth();
        mSelectItemCheckinWarehouse.setLabelWidth();
        mSelectItemCheckoutWarehouse.setConfirmDialogTip(R.string.ws_allocation_switch_warehouse_tip);

        // A new source warehouse makes the chosen goods invalid. The list is cleared, the adapter
        // is refreshed and the totals are recomputed, in that order.
        mSelectItemCheckoutWarehouse.setOnValueChangedListener(new SelectItem.OnValueChangedListener() {
            @Override
            public void valueChanged(SelectItem.ItemBean[] item) {
                // Whatever is now the checkout choice becomes unselectable on the checkin side.
                mSelectItemCheckinWarehouse.setDisabledIds(mSelectItemCheckoutWarehouse.getSelectedValueIds());
                mSelectedGoodsList.clear();
                notifyDataChanged();
                updateGoodsTotalQuantity();
            }
        });

        // Created before the checkin listener below, which calls this presenter.
        mAllocationMainPresenter = new AllocationMainPresenter(this);

        mSelectItemCheckinWarehouse.setOnValueChangedListener(new SelectItem.OnValueChangedListener() {
            @Override
            public void valueChanged(SelectItem.ItemBean[] item) {
                // Mirrors the checkout listener: the checkin choice becomes unselectable on the
                // checkout side.
                mSelectItemCheckoutWarehouse.setDisabledIds(mSelectItemCheckinWarehouse.getSelectedValueIds());
                if(mSelectedGoodsList != null && mSelectedGoodsList.size() > 0) {
                    // Reads element 0 of both selections, so a checkout warehouse must be selected
                    // whenever goods are in the list. The reply arrives in
                    // updateAllocationInventoryList.
                    mAllocationMainPresenter.getAllocationInventoryList(
                            mSelectItemCheckinWarehouse.getSelectedValueIds()[0],
                            mSelectItemCheckoutWarehouse.getSelectedValueIds()[0], mSelectedGoodsList);
                }
            }
        });
    }

    @Override
    void saveDraft() {
        // The draft is built from mOrderBean as it stands. It is not refreshed here through
        // updateOrderBean.
        mAllocationMainPresenter.saveOrderAsDraft(DocumentsDealingModel.getAllocationDetailInfo(getCurContext(), mOrderBean));
    }

    @Override
    boolean updateOrderBean() {
        // Checks run in order: goods present, checkin warehouse chosen with a name, then the two
        // warehouses differ. The first failure shows its toast and returns false.
        if(mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
            showToastShort(R.string.ws_no_select_goods);
            return false;
        }

        if(mSelectItemCheckinWarehouse.getSelectedValueIds() == null ||
                mSelectItemCheckinWarehouse.getSelectedValueIds().length < 1 ||
                mSelectItemCheckinWarehouse.getSelectedValueName() == null ||
                mSelectItemCheckinWarehouse.getSelectedValueName().length < 1) {
            showToastShort(R.string.ws_no_select_checkin_warehouse);
            return false;
        }

        // Compares only the first ids. The checkout side is assumed to have a selection here.
        if(mSelectItemCheckinWarehouse.getSelectedValueIds()[0] == mSelectItemCheckoutWarehouse.getSelectedValueIds()[0]) {
            showToastShort(R.string.ws_checkout_checkin_warehouse_duplicate);
            return false;
        }

        // Each warehouse is stored as a one-element id array and name array.
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(getCurContext()),
                new long[]{mSelectItemCheckoutWarehouse.getSelectedValueIds()[0]},
                new String[]{mSelectItemCheckoutWarehouse.getSelectedValueName()[0]},
                new long[]{mSelectItemCheckinWarehouse.getSelectedValueIds()[0]},
                new String[]{mSelectItemCheckinWarehouse.getSelectedValueName()[0]});
        return true;
    }

    @Override
    OrderMainListAdapter getListAdapter() {
        return new AllocationMainListAdapter(this, mSelectedGoodsList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first. Then the request code routes it to the selector
        // that launched the pick.
        if(requestCode == REQUEST_CODE_SELECT_CHECKOUT_WAREHOUSE) {
            mSelectItemCheckoutWarehouse.onActivityResult(requestCode, resultCode, data);
        } else if(requestCode == REQUEST_CODE_SELECT_CHECKIN_WAREHOUSE) {
            mSelectItemCheckinWarehouse.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void updateGoodsTotalQuantity() {
        super.updateGoodsTotalQuantity();
        // Adds the order's total price to the quantity totals shown by the base class.
        mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mOrderBean.getTotalPrice()));
    }

    @Override
    protected void setCustomIntent(Intent intent) {
        long[] ids = mSelectItemCheckinWarehouse.getSelectedValueIds();
        // Sends -1 unless exactly one checkin warehouse is selected. The checkout extra below
        // follows the same rule.
        intent.putExtra("in_warehouse_id", (ids!=null && ids.length==1) ? ids[0] : -1);
        ids = mSelectItemCheckoutWarehouse.getSelectedValueIds();
        intent.putExtra("out_warehouse_id", (ids!=null && ids.length==1) ? ids[0] : -1);
    }

    @Override
    public void saveDraftSuccess(AllocationOrderIdItem r) {
        showToastShort(R.string.ws_save_draft_success);
        // Closes only this screen, unlike the confirm screen's finishPrevious.
        finish();
    }

    @Override
    public void updateAllocationInventoryList(AllocationInventoryListResult r) {
        // Merges the inventory reply into the selected goods in place, then refreshes the list.
        DocumentsDealingModel.updateAllocationInventoryList(r, mSelectedGoodsList);
        notifyDataChanged();
    }

    @Override
    public void updateAllocationMainInfo(AllocationOrderInfo r) {
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> list) {
    }
}
