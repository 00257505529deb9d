/*
 * Declares the view, presenter and model roles for confirming a billing order: checking pay-opened
 * status, loading confirm info and creating the order. Presenter methods take no arguments, so
 * order data comes from the view's getBillingDetailBean.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.BillingConfirmInfo;
import com.honeywell.wholesale.entity.BillingConfirmResult;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class BillingConfirmContract {
    public interface IBillingConfirmView extends BaseViewInterface {
        BillingDetailBean getBillingDetailBean();
        void updateBillingConfirmInfo(BillingConfirmInfo confirmInfo);
        void updatePayOpenedStatus(CompanyOpenedResult result);
        void createOrderSuccess(BillingDetailIdBean mBillingMainIdInfo);
        void createOrderFailedAsDebtLimited();
    }

    public interface IBillingConfirmPresenter {
        void getPayOpenedStatus();
        void updateBillingConfirmInfo();
        void createBillingOrder();
    }

    public interface IBillingConfirmModel {
        void getPayOpenedStatus(EmptyResult info, HttpResultCallBack<CompanyOpenedResult> callBack);
        /**
         * Takes only a callback and answers with BillingConfirmResult, while the view's update
         * takes BillingConfirmInfo.
         */
        void updateBillingConfirmInfo(HttpResultCallBack<BillingConfirmResult> callBack);
        /**
         * Answers with the BillingDetailIdBean that createOrderSuccess receives.
         */
        void createBillingOrder(BillingDetailBean detailBean, HttpResultCallBack<BillingDetailIdBean> callBack);
    }
}
