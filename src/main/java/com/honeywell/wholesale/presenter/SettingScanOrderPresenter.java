/*
 * Drives the store-wide switches on one settings screen: scan ordering, goods FIFO, virtual
 * inventory and unit conversion. Each setter sends a request through the model and, on success,
 * writes the same boolean into CommonCache and calls view.success(). getScanOrder reads the
 * current value and refreshes both the cache and the view. The three non-scan setters share one
 * request type, CashierCollectionInfo, and only refundFlag tells them apart.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.SettingScanOrderContact;
import com.honeywell.wholesale.entity.CashierCollectionInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SettingScanOrderInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.SettingScanOrderModel;

public class SettingScanOrderPresenter extends BasePresenter implements SettingScanOrderContact.ISettingScanOrderPresenter {

    private SettingScanOrderContact.ISettingScanOrderMode settingScanOrderMode;
    private SettingScanOrderContact.ISettingScanOrderView settingScanOrderView;

    public SettingScanOrderPresenter(Context context,SettingScanOrderContact.ISettingScanOrderView view) {
        this.settingScanOrderView = view;
        settingScanOrderMode = new SettingScanOrderModel();
    }

    @Override
    public void setScanOrder(final SettingScanOrderInfo settingScanOrderInfo) {
        settingScanOrderMode.setScanOrder(settingScanOrderInfo, new SimpleCallBack<EmptyResult>(settingScanOrderView) {
            @Override
            public void success(EmptyResult result) {
                // The response is EmptyResult, so the cache takes the value that was requested.
                CommonCache.getInstance(null).setScanOrder(settingScanOrderInfo.enabled);
                settingScanOrderView.success();
            }
        });
    }

    @Override
    public void getScanOrder() {
        settingScanOrderMode.getScanOrder(new EmptyResult(), new SimpleCallBack<SettingScanOrderInfo>(settingScanOrderView) {
            @Override
            public void success(SettingScanOrderInfo result) {
                // The server's value refreshes the cache before the view is given the full result.
                CommonCache.getInstance(null).setScanOrder(result.enabled);
                settingScanOrderView.updateScanOrder(result);
            }
        });

    }

    @Override
    public void setFifo(final boolean fifo) {
        // refundFlag is the only field that separates these requests: 4 here, 5 for virtual
        // inventory and 6 for unit conversion. The boolean travels in cashierCollectionSwitch.
        CashierCollectionInfo cashierCollectionInfo  = new CashierCollectionInfo();
        cashierCollectionInfo.refundFlag = 4;
        cashierCollectionInfo.cashierCollectionSwitch = fifo;
        settingScanOrderMode.setFifo(cashierCollectionInfo, new SimpleCallBack<EmptyResult>(settingScanOrderView) {
            @Override
            public void success(EmptyResult result) {
                // This cache lookup uses the view's context, whereas the scan-order methods pass
                // null.
                CommonCache.getInstance(settingScanOrderView.getCurContext()).setGoodsFIFO(fifo);
                settingScanOrderView.success();
            }
        });
    }

    public void setVirtualInventory(final boolean isVirtualInventory){
        CashierCollectionInfo cashierCollectionInfo  = new CashierCollectionInfo();
        cashierCollectionInfo.refundFlag = 5;
        cashierCollectionInfo.cashierCollectionSwitch = isVirtualInventory;
        settingScanOrderMode.setVirtualInventory(cashierCollectionInfo, new SimpleCallBack<EmptyResult>(settingScanOrderView) {
            @Override
            public void success(EmptyResult result) {
                CommonCache.getInstance(settingScanOrderView.getCurContext()).setVirtualInventory(isVirtualInventory);
                settingScanOrderView.success();
            }
        });
    }

    public void setUnitConvert(final boolean isuinitConvert){
        CashierCollectionInfo cashierCollectionInfo  = new CashierCollectionInfo();
        // Unit conversion is sent through the model's setVirtualInventory call, so only flag 6
        // distinguishes it from the virtual-inventory request.
        cashierCollectionInfo.refundFlag = 6;
        cashierCollectionInfo.cashierCollectionSwitch = isuinitConvert;
        settingScanOrderMode.setVirtualInventory(cashierCollectionInfo,new SimpleCallBack<EmptyResult>(settingScanOrderView) {
            @Override
            public void success(EmptyResult emptyResult) {
                // On success only the unit-conversion cache entry changes, set to the requested
                // value.
                CommonCache.getInstance(settingScanOrderView.getCurContext()).setUnitConvert(isuinitConvert);
                settingScanOrderView.success();
            }
        });
    }
}
