/*
 * Declares the roles for the scan-to-order settings, which load and save a SettingScanOrderInfo
 * and toggle unit conversion, FIFO and virtual inventory. The presenter takes a boolean for each
 * toggle, while the model takes a CashierCollectionInfo and returns EmptyResult through
 * HttpResultCallBack.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.CashierCollectionInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SettingScanOrderInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 扫码开单界面契约
 */
public class SettingScanOrderContact {

    public interface ISettingScanOrderView extends BaseViewInterface {
        void success();
        void updateScanOrder(SettingScanOrderInfo settingScanOrderInfo);
    }

    public interface ISettingScanOrderPresenter {
        void getScanOrder();
        void setScanOrder(SettingScanOrderInfo settingScanOrderInfo);
        /**
         * Each of these three toggles takes a single boolean and has its own model call.
         */
        void setUnitConvert(boolean isOn);
        void setFifo(boolean isOn);
        void setVirtualInventory(boolean isOn);
    }

    public interface ISettingScanOrderMode {
        void getScanOrder(EmptyResult info, HttpResultCallBack<SettingScanOrderInfo> callBack);
        void setScanOrder(SettingScanOrderInfo info, HttpResultCallBack<EmptyResult> callBack);
        /**
         * All three toggle calls use the same CashierCollectionInfo type and parameter name
         * int_is_multiunit_sale.
         */
        void  setUnitConvert(CashierCollectionInfo int_is_multiunit_sale, HttpResultCallBack<EmptyResult> callBack);
        void  setFifo(CashierCollectionInfo int_is_multiunit_sale, HttpResultCallBack<EmptyResult> callBack);
        void  setVirtualInventory(CashierCollectionInfo int_is_multiunit_sale, HttpResultCallBack<EmptyResult> callBack);
    }
}
