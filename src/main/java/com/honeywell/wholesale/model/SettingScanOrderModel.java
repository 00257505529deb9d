/*
 * Reads and writes the scan order setting and writes three switches, each through one API call and
 * callback handed to the inherited subscribe.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.SettingScanOrderContact;
import com.honeywell.wholesale.entity.CashierCollectionInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SettingScanOrderInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class SettingScanOrderModel extends BaseModel implements SettingScanOrderContact.ISettingScanOrderMode {

    /**
     * setFifo, setVirtualInventory and setUnitConvert all send a CashierCollectionInfo to
     * setCashierStatus and differ only by name, so which setting changes depends wholly on the
     * fields set in the argument.
     */
    @Override
    public void setFifo(CashierCollectionInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().setCashierStatus(item), callBack);
    }

    @Override
    public void setVirtualInventory(CashierCollectionInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().setCashierStatus(item), callBack);
    }

    @Override
    public void setUnitConvert(CashierCollectionInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().setCashierStatus(item), callBack);
    }

    /**
     * Reads a SettingScanOrderInfo, the same type setScanOrder sends back.
     */
    @Override
    public void getScanOrder(EmptyResult item, HttpResultCallBack<SettingScanOrderInfo> callBack) {
        subscribe(getAPIService().getScanOrder(item), callBack);
    }

    @Override
    public void setScanOrder(SettingScanOrderInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().setScanOrder(item), callBack);
    }
}
