/*
 * Requests debt data for customers and suppliers from the server: receivable and payable lists,
 * debt order lists, and creation of a pay or receive order. Each method passes its request object
 * unchanged to a getAPIService() call and hands that call, with the callback, to the inherited
 * subscribe, so replies arrive through HttpResultCallBack and nothing is held in the model.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.DebtContract;
import com.honeywell.wholesale.entity.ContactPayReceiveListInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderResult;
import com.honeywell.wholesale.entity.CustomerPayReceiveListResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.DebtCustomerListInfo;
import com.honeywell.wholesale.entity.DebtSupplierListInfo;
import com.honeywell.wholesale.entity.SupplierPayReceiveListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class DebtModel extends BaseModel implements DebtContract.IDebtModel {

    @Override
    public void getCustomerReceivablePayableList(ContactPayReceiveListInfo info, HttpResultCallBack<CustomerPayReceiveListResult> callBack) {
        subscribe(getAPIService().getDebtCustomerPayAndReceiveList(info), callBack);
    }

    @Override
    public void getCustomerDebtOrderList(DebtCustomerListInfo info, HttpResultCallBack<DebtContactListResult> callBack) {
        // Uses the same service method name as getCustomerReceivablePayableList, but with a
        // DebtCustomerListInfo request and a reply typed as DebtContactListResult.
        subscribe(getAPIService().getDebtCustomerPayAndReceiveList(info), callBack);
    }

    @Override
    public void getSupplierReceivablePayableList(ContactPayReceiveListInfo info, HttpResultCallBack<SupplierPayReceiveListResult> callBack) {
        subscribe(getAPIService().getDebtSupplierPayAndReceiveList(info), callBack);
    }

    @Override
    public void getSupplierDebtOrderList(DebtSupplierListInfo info, HttpResultCallBack<DebtContactListResult> callBack) {
        // Like the customer pair, this uses the same service method name as the supplier
        // receivable list, with a DebtSupplierListInfo request.
        subscribe(getAPIService().getDebtSupplierPayAndReceiveList(info), callBack);
    }

    @Override
    public void generateCustomerPayReceiveOrder(ContactPayReceiveOrderInfo info, HttpResultCallBack<ContactPayReceiveOrderResult> callBack) {
        // The order is created through generateContactPayAndReceiveOrder and answered with a
        // ContactPayReceiveOrderResult.
        subscribe(getAPIService().generateContactPayAndReceiveOrder(info), callBack);
    }

}
