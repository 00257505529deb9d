/*
 * Defines the payment screen. The model has one request per payment action and per balance lookup,
 * each answering through a typed callback. The presenter narrows these to ids and a billType, so
 * payment details come from the view's getPayListInfo or getPurchasePayInfo. Results come back to
 * the view as plain amounts, success and failure calls, and a failure variant that carries an
 * error message.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.CostIncomeOrderGenerateInfo;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.CustomerDetailResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.DebtCustomerListInfo;
import com.honeywell.wholesale.entity.DebtSupplierListInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.OnlinePayInfo;
import com.honeywell.wholesale.entity.PayListInfo;
import com.honeywell.wholesale.entity.PayListResult;
import com.honeywell.wholesale.entity.PayTypeItem;
import com.honeywell.wholesale.entity.PurchasePayInfo;
import com.honeywell.wholesale.entity.entity_profile.ContactSupplierIdItem;
import com.honeywell.wholesale.entity.entity_profile.ContactSupplierItem;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

public class PayListContract {
    public interface IPayListModel{
        void getPayOpenedStatus(EmptyResult infoModel, HttpResultCallBack<CompanyOpenedResult> httpCallBack);
        /**
         * Customer and supplier lookups use different request and response types, while both debt
         * lookups share DebtContactListResult.
         */
        void getCustomerAdvancePrice(CustomerDetailInfo infoModel, HttpResultCallBack<CustomerDetailResult> httpCallBack);
        void getSupplierImprestPrice(ContactSupplierIdItem infoModel, HttpResultCallBack<ContactSupplierItem> httpCallBack);
        void getDebtCustomerPrice(DebtCustomerListInfo infoModel, HttpResultCallBack<DebtContactListResult> httpCallBack);
        void getDebtSupplierPrice(DebtSupplierListInfo infoModel, HttpResultCallBack<DebtContactListResult> httpCallBack);

        void getOnlinePayInfo(EmptyResult infoModel, HttpResultCallBack<ArrayList<PayTypeItem>> httpCallBack);
        void sendOnlinePayInfo(OnlinePayInfo infoModel, HttpResultCallBack<EmptyResult> httpCallBack);

        /**
         * Of the payment calls, payPurchase and payGeneral answer with EmptyResult, while
         * payGoodsReturn, payCredit, payBilling and payRefund return a PayListResult. payPurchase
         * alone takes a PurchasePayInfo instead of a PayListInfo.
         */
        void payPurchase(PurchasePayInfo infoModel, HttpResultCallBack<EmptyResult> httpCallBack);
        void payGoodsReturn(PayListInfo infoModel, HttpResultCallBack<PayListResult> httpCallBack);

        void payCredit(PayListInfo infoModel, HttpResultCallBack<PayListResult> httpCallBack);
        void payGeneral(PayListInfo infoModel, HttpResultCallBack<EmptyResult> httpCallBack);
        void payBilling(PayListInfo infoModel, HttpResultCallBack<PayListResult> httpCallBack);
        void payRefund(PayListInfo infoModel, HttpResultCallBack<PayListResult> httpCallBack);

        void generateCostIncomeOrder(CostIncomeOrderGenerateInfo infoModel, HttpResultCallBack<EmptyResult> httpCallBack);
    }

    public interface IPayListPresenter{
        void getPayOpenedStatus();
        void getCustomerAdvancePrice(long orderId);
        void getSupplierImprestPrice(long supplierId);
        void getDebtCustomerPrice(long customerId);
        void getDetbSupplierPrice(long supplierId);

        void getOnlinePayInfo();
        void sendOnlinePayInfo(OnlinePayInfo infoModel);

        /**
         * pay and payCredit receive only a billType, so the details they send must come from the
         * view getters. payOnline is the exception: it receives its PayListInfo directly.
         */
        void pay(long billType);
        void payOnline(PayListInfo infoModel);
        void payCredit(long billType);

        void generateCostIncomeOrder(CostIncomeOrderGenerateInfo infoModel);
    }

    public interface IPayListView extends BaseViewInterface{
        PayListInfo getPayListInfo();
        PayListInfo getPurchasePayInfo();
        void updatePayOpenedStatus(CompanyOpenedResult infoModel);
        /**
         * The advance and imprest updates take a single amount, while both debt updates also take
         * a credit count and an available quota.
         */
        void updateCustomerAdvancePrice(double amount);
        void updateSupplierDebtPositive(double amount, double creditCount, double availableQuota);
        void updateCustomerDebtPositive(double amount, double creditCount, double availableQuota);
        void updateSupplierImprestPrice(double amount);

        /**
         * Despite the get prefix, this receives an ArrayList of PayTypeItem, the type the model's
         * getOnlinePayInfo callback delivers.
         */
        void getPayOnlineInfo(ArrayList<PayTypeItem> list);
        void updateOnlinePayInfoSuccess(boolean isSuccess);

        void paySuccess();
        void payFailed();
        void payFailedAsDebtLimited(String errorMsg);

        void generateCostAndIncoeSuccess(long costOrderId);
    }
}
