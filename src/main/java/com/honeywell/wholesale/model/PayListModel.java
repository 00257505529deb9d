/*
 * Sends payment-related requests for one payment screen. These cover paying for billing, returns,
 * refunds, credit sales, general items and purchases. It also looks up the data those payments
 * need: available pay types, whether payment is opened, debt lists, customer advance and supplier
 * imprest details. Every method builds one request with getAPIService() and hands it with the
 * callback to the inherited subscribe. The class keeps no fields, so calls are independent and can
 * come in any order.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.PayListContract;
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

public class PayListModel extends BaseModel implements PayListContract.IPayListModel {
    @Override
    public void payBilling(PayListInfo info, HttpResultCallBack<PayListResult> callback) {
        subscribe(getAPIService()
                .payBilling(info), callback);
    }

    @Override
    public void payGoodsReturn(PayListInfo info, HttpResultCallBack<PayListResult> callback) {
        subscribe(getAPIService()
                .payGoodsReturn(info), callback);
    }

    @Override
    public void payRefund(PayListInfo info, HttpResultCallBack<PayListResult> callback) {
        subscribe(getAPIService()
                .payRefund(info), callback);
    }

    @Override
    public void payCredit(PayListInfo info, HttpResultCallBack<PayListResult> callback) {
        subscribe(getAPIService()
                .payOnCredit(info), callback);
    }

    @Override
    public void payGeneral(PayListInfo info, HttpResultCallBack<EmptyResult> callback) {
        subscribe(getAPIService()
                .payGeneral(info), callback);
    }

    @Override
    public void getOnlinePayInfo(EmptyResult emptyResult, HttpResultCallBack<ArrayList<PayTypeItem>> callback) {
        subscribe(getAPIService()
                .getPayTypeInfo(emptyResult), callback);
    }

    @Override
    public void getPayOpenedStatus(EmptyResult emptyResult, HttpResultCallBack<CompanyOpenedResult> callback) {
        subscribe(getAPIService()
                .getPayOpenedStatus(emptyResult), callback);
    }

    @Override
    public void getDebtCustomerPrice(DebtCustomerListInfo info, HttpResultCallBack<DebtContactListResult> callback) {
        subscribe(getAPIService().getDebtCustomerPayAndReceiveList(info), callback);
    }

    @Override
    public void getDebtSupplierPrice(DebtSupplierListInfo info, HttpResultCallBack<DebtContactListResult> callback) {
        subscribe(getAPIService().getDebtSupplierPayAndReceiveList(info), callback);
    }

    @Override
    public void getCustomerAdvancePrice(CustomerDetailInfo info, HttpResultCallBack<CustomerDetailResult> callback) {
        subscribe(getAPIService().getCustomerDetailInfo(info), callback);
    }

    @Override
    public void getSupplierImprestPrice(ContactSupplierIdItem info, HttpResultCallBack<ContactSupplierItem> callback) {
        subscribe(getAPIService().getSupplierDetailInfo(info), callback);
    }

    @Override
    public void sendOnlinePayInfo(OnlinePayInfo info, HttpResultCallBack<EmptyResult> callback) {
        subscribe(getAPIService().updateOnlinePayInfo(info), callback);
    }

    @Override
    public void payPurchase(PurchasePayInfo info, HttpResultCallBack<EmptyResult> callback) {
        subscribe(getAPIService()
                .payPurchase(info), callback);
    }

    @Override
    public void generateCostIncomeOrder(CostIncomeOrderGenerateInfo info, HttpResultCallBack<EmptyResult> callback) {
        subscribe(getAPIService()
                .generateCostIncomeOrder(info), callback);
    }


}
