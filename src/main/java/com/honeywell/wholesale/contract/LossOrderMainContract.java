/*
 * Defines the editing of a loss order. A saved draft answers with a SaleIdInfo, and getOrderDraft
 * takes that same id type to load the LossOrderInfo back, which the view's update then accepts.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class LossOrderMainContract {
    public interface ILossOrderMainModel{
        void saveOrderAsDraft(LossOrderInfo model, HttpResultCallBack<SaleIdInfo> httpCallBack);
        void getOrderDraft(SaleIdInfo infoModel, HttpResultCallBack<LossOrderInfo> httpCallBack);
    }

    public interface ILossOrderMainPresenter{
        /**
         * Takes the id of the draft to load, not the order itself; the matching view method
         * receives the loaded LossOrderInfo.
         */
        void updateLessOrderMainInfo(SaleIdInfo model);
        void saveOrderAsDraft(LossOrderInfo model);
    }

    public interface ILossOrderMainView extends BaseViewInterface{
        void updateLessOrderMainInfo(LossOrderInfo lossOrderInfo);
        void saveDraftSuccess(SaleIdInfo saleIdInfo);
    }
}
