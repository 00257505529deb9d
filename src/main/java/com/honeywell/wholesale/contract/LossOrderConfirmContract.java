/*
 * Defines the confirmation step of a loss order. The model creates the order from a LossOrderInfo
 * and answers with a SaleIdInfo, the same type the view's createOrderSuccess receives. It also
 * checks whether payment is opened, taking an EmptyResult as its request argument.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.LossOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class LossOrderConfirmContract {
    public interface ILossOrderConfirmModel{
        void createLessOrderOrder(LossOrderInfo model, HttpResultCallBack<SaleIdInfo> httpCallBack);
        void getPayOpenedStatus(EmptyResult infoModel, HttpResultCallBack<CompanyOpenedResult> httpCallBack);
    }

    public interface ILossOrderConfirmPresenter{
        void createLessOrderOrder(LossOrderInfo model);
        void getPayOpenedStatus();
    }

    public interface ILossOrderConfirmView extends BaseViewInterface{
        void createOrderSuccess(SaleIdInfo saleIdInfo);
        void updatePayOpenedStatus(CompanyOpenedResult result);
    }
}
