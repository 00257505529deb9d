/*
 * Runs the allocation variant of the order-entry screen, in which goods move from a checkout
 * warehouse to a checkin warehouse. The checkout picker starts on the cached default warehouse.
 * Each picker disables the other's current pick. Changing the checkout side empties the shared
 * goods list. Changing the checkin side, or resuming with goods present, asks
 * AllocationNewPresenter for inventory figures, which come back through
 * updateAllocationInventoryList and are merged into that list. Before the base class submits,
 * updateOrderBean requires a distinct checkin warehouse and copies both sides into mOrderBean.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AllocationMainNewContract;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.AllocationMainNewPresenter;
import com.honeywell.wholesale.ui.adapter.AllocationMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.SelectItem;

import java.util.List;

/**
 * Supplies the base order screen's hooks (adapter, type code, layout, ids, validation) and acts as
 * the view that AllocationMainNewPresenter calls back.
 */
public class AllocationMainActivity2 extends OrderMainActivity2 implements AllocationMainNewContract.IAllocationMainNewView {


    /**
     * Warehouse the goods leave from; element 0 of its selected ids is read as the checkout id
     * throughout this class.
     */
    SelectItem mSelectItemCheckoutWarehouse;
    /**
     * Warehouse the goods go to; unlike the checkout picker it can have no selection, so several
     * readers fall back to -1.
     */
    SelectItem mSelectItemCheckinWarehouse;

    AllocationMainNewPresenter mAllocationMainPresenter;

    @Override
    OrderMainListAdapter2 getListAdapter() {
        // The adapter wraps the same mSelectedGoodsList that the listeners clear and the presenter
        // result updates, so notifyDataChanged is enough to show those changes.
        return new AllocationMainListAdapter2(this, mSelectedGoodsList);
    }

    @Override
    int getOrderType() {
        // Type code 6 is the same value that AllocationManagementActivity2 and
        // AllocationOrderSearchActivity use for this order kind.
        return 6;
    }

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_allocation;
    }


    @Override
    void initCustomView() {
        mSelectItemCheckoutWarehouse = (SelectItem) findView(R.id.si_checkout_warehouse);
        mSelectItemCheckinWarehouse = (SelectItem) findView(R.id.si_checkin_warehouse);


        // The checkout picker is preset with the default warehouse id and name from CommonCache,
        // so a checkout id exists before the user touches anything.
        mSelectItemCheckoutWarehouse.init(REQUEST_CODE_SELECT_CHECKOUT_WAREHOUSE, 2, 109
                , new long[]{CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID()}, new String[]{CommonCache.getInstance(getApplicationContext()).getDefaultWarehouseName()}, null);

        // The checkin picker starts with no selection and gets the default warehouse id only in
        // its last array, so updateOrderBean rejects a save until a checkin warehouse is chosen.
        mSelectItemCheckinWarehouse.init(REQUEST_CODE_SELECT_CHECKIN_WAREHOUSE, 2, 109
                , null, null, new long[]{CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID()});

        mSelectItemCheckoutWarehouse.setLabelWidth();
        mSelectItemCheckinWarehouse.setLabelWidth();

        // Only the checkout picker asks for confirmation, because changing it discards every
        // selected good.
        mSelectItemCheckoutWarehouse.setConfirmDialogTip(R.string.ws_allocation_switch_warehouse_tip);
        mSelectItemCheckoutWarehouse.setOnValueChangedListener(new SelectItem.OnValueChangedListener() {
            @Override
            public void valueChanged(SelectItem.ItemBean[] values) {
                // Disables the new checkout id in the checkin picker so one warehouse cannot be
                // picked on both sides.
                mSelectItemCheckinWarehouse.setDisabledIds(mSelectItemCheckoutWarehouse.getSelectedValueIds());
                // Goods were chosen against the old checkout warehouse, so the list is emptied and
                // then redrawn and re-totalled.
                mSelectedGoodsList.clear();
                notifyDataChanged();
                updateGoodsTotalQuantity();
            }
        });

        // The presenter must exist before the checkin listener or onResume can use it.
        mAllocationMainPresenter = new AllocationMainNewPresenter(this);

        mSelectItemCheckinWarehouse.setOnValueChangedListener(new SelectItem.OnValueChangedListener() {
            @Override
            public void valueChanged(SelectItem.ItemBean[] values) {
                // Mirrors the checkout listener by disabling the new checkin id on the checkout
                // side.
                mSelectItemCheckoutWarehouse.setDisabledIds(mSelectItemCheckinWarehouse.getSelectedValueIds());

                // 如果商品列表不为空，调用刷新接口
                if (mSelectedGoodsList != null && mSelectedGoodsList.size() > 0) {
                    // The goods are kept, and only their inventory figures are refreshed for the
                    // new pair. Element 0 of both pickers is read, so both sides are taken to have
                    // a selection here.
                    mAllocationMainPresenter.getAllocationInventoryList
                            (mSelectItemCheckinWarehouse.getSelectedValueIds()[0], mSelectItemCheckoutWarehouse.getSelectedValueIds()[0], mSelectedGoodsList);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // On resume, inventory is fetched again for any goods already listed. An unset checkin
        // side is sent as -1.
        if (mSelectedGoodsList != null && mSelectedGoodsList.size() > 0) {
            mAllocationMainPresenter.getAllocationInventoryList
                    (mSelectItemCheckinWarehouse.getSelectedValueIds() == null ? -1 : mSelectItemCheckinWarehouse.getSelectedValueIds()[0]
                            , mSelectItemCheckoutWarehouse.getSelectedValueIds()[0], mSelectedGoodsList);
        }

    }

    @Override
    long getWarehouseId() {
        // Allocation carries its warehouses in the two pickers rather than in this single id, so
        // -1 is returned for none.
        return -1;
    }

    @Override
    long getCustomerId() {
        return -1;
    }

    @Override
    boolean updateOrderBean() {

        // The save is refused unless the checkin picker has at least one id and one name.
        if (mSelectItemCheckinWarehouse.getSelectedValueIds() == null ||
                mSelectItemCheckinWarehouse.getSelectedValueIds().length < 1 ||
                mSelectItemCheckinWarehouse.getSelectedValueName() == null
                || mSelectItemCheckinWarehouse.getSelectedValueName().length < 1) {
            showToastShort(R.string.ws_no_select_checkin_warehouse);
            return false;
        }

        // Rejects a transfer into the warehouse it leaves. For example, checkout id 5 and checkin
        // id 5 show the duplicate toast and return false.
        if (mSelectItemCheckinWarehouse.getSelectedValueIds()[0] == mSelectItemCheckoutWarehouse.getSelectedValueIds()[0]) {
            showToastShort(R.string.ws_checkout_checkin_warehouse_duplicate);
            return false;
        }

        // Each side is sent as a one-element array holding its first id and first name, together
        // with the logged-in user's basic info.
        mOrderBean.setValues(mSelectedGoodsList,
                PreferenceUtil.getUserBasicInfo(this),
                new long[]{mSelectItemCheckoutWarehouse.getSelectedValueIds()[0]},
                new String[]{mSelectItemCheckoutWarehouse.getSelectedValueName()[0]},
                new long[]{mSelectItemCheckinWarehouse.getSelectedValueIds()[0]},
                new String[]{mSelectItemCheckinWarehouse.getSelectedValueName()[0]});
        // Returning true lets the base class go on with the order.
        return true;
    }

    @Override
    void saveDraft() {
        // 不做处理
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles its own request codes first. The two warehouse codes are then
        // routed to the picker that launched the selection.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_CHECKOUT_WAREHOUSE) {
            mSelectItemCheckoutWarehouse.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_SELECT_CHECKIN_WAREHOUSE) {
            mSelectItemCheckinWarehouse.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getUMengEventId() {
        return "app_transfer";
    }

    @Override
    protected void setCustomIntent(Intent intent) {
        long[] checkInWarehouseId = mSelectItemCheckinWarehouse.getSelectedValueIds();
        // Sends -1 unless exactly one checkin warehouse is selected. The same rule applies to the
        // checkout id below.
        intent.putExtra("in_warehouse_id", checkInWarehouseId != null && checkInWarehouseId.length == 1 ? checkInWarehouseId[0] : -1);

        long[] checkOutWarehouseId = mSelectItemCheckoutWarehouse.getSelectedValueIds();
        intent.putExtra("out_warehouse_id", checkOutWarehouseId != null && checkOutWarehouseId.length == 1 ? checkOutWarehouseId[0] : -1);
    }

    @Override
    public void updateAllocationInventoryList(AllocationInventoryListResult result) {
        // The result is merged into mSelectedGoodsList in place, keyed by the current checkin and
        // checkout ids. The list is then redrawn.
        // An unset checkin side is passed as -1, as in onResume.
        long[] checkinIds = mSelectItemCheckinWarehouse.getSelectedValueIds();
        DocumentsDealingModel02.updateAllocationInventoryList(checkinIds == null || checkinIds.length == 0 ? -1 : checkinIds[0], mSelectItemCheckoutWarehouse.getSelectedValueIds()[0], result, mSelectedGoodsList);
        notifyDataChanged();
    }

    @Override
    public Context getCurContext() {
        return this;
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> pData) {

    }

    @Override
    protected void getGoodsByBarcode(String pBarcode) {
        // Both ids default to -1 when their picker has nothing selected.
        long checkoutId = -1;
        if (mSelectItemCheckoutWarehouse.getSelectedValueIds() != null && mSelectItemCheckoutWarehouse.getSelectedValueIds().length != 0) {
            checkoutId = mSelectItemCheckoutWarehouse.getSelectedValueIds()[0];
        }

        long checkinId = -1;
        if (mSelectItemCheckinWarehouse.getSelectedValueIds() != null && mSelectItemCheckinWarehouse.getSelectedValueIds().length != 0) {
            checkinId = mSelectItemCheckinWarehouse.getSelectedValueIds()[0];
        }
        // The lookup is skipped when there is no checkout warehouse. A missing checkin side is
        // still sent as -1, so checkout 3 with no checkin requests (barcode, 3, -1).
        if (checkoutId != -1) {
            mGoodsSelectorPresenter.getGoodsByBarCodeForAllocation(pBarcode, checkoutId, checkinId);
        }
    }
}
