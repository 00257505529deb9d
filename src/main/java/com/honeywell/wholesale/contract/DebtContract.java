/*
 * Declares the contract for customer and supplier debt lists, for receivable/payable lists, and
 * for generating a pay or receive order. Each list kind has one presenter method taking a
 * direction string and a request, one model call with an HttpResultCallBack, and one view update
 * taking the refresh direction and the result. The direction is a separate argument from the
 * request, and the model calls do not take it. Order generation reports to the view with a success
 * flag and the ContactPayReceiveOrderResult together.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.ContactPayReceiveListInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderResult;
import com.honeywell.wholesale.entity.CustomerPayReceiveListResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.DebtCustomerListInfo;
import com.honeywell.wholesale.entity.DebtSupplierListInfo;
import com.honeywell.wholesale.entity.SupplierPayReceiveListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 客户/供应商欠款及应收应付的contract
 */
public class DebtContract {

    public interface IDebtPresenter {
        /**
         * Customer and supplier debt lists use different request types but both answer with
         * DebtContactListResult.
         */
        void getCustomerDebtOrderList(String direct, DebtCustomerListInfo debtCustomerListInfo);

        void getSupplierDebtOrderList(String direct, DebtSupplierListInfo debtSupplierListInfo);

        /**
         * Customer and supplier receivable/payable lists share the ContactPayReceiveListInfo
         * request but answer with different result types.
         */
        void getCustomerReceivablePayableList(String direct, ContactPayReceiveListInfo debtCustomerListInfo);

        void getSupplierReceivablePayableList(String direct, ContactPayReceiveListInfo debtSupplierListInfo);

        /**
         * Maps by request type onto the model's generateCustomerPayReceiveOrder. The model has no
         * separate supplier variant.
         */
        void generateContactPayReceiveOrder(ContactPayReceiveOrderInfo payReceiveOrderInfo);

    }

    public interface IDebtView extends BaseViewInterface {
        void updateCustomerDebtOrderList(String refreshDirect, DebtContactListResult debtContactListResult);

        void updateSupplierDebtOrderList(String refreshDirect, DebtContactListResult debtContactListResult);

        void updateCustomerReceivablePayableList(String refreshDirect, CustomerPayReceiveListResult customerPayReceiveListResult);

        void updateSupplierReceivablePayableList(String refreshDirect, SupplierPayReceiveListResult supplierPayReceiveListResult);

        /**
         * Gets both the flag and the result in one call, so the view does not need a separate
         * failure method.
         */
        void generateOrder(boolean success, ContactPayReceiveOrderResult payReceiveInfoResult);
    }

    public interface IDebtModel {
        void getCustomerDebtOrderList(DebtCustomerListInfo debtCustomerListInfo, HttpResultCallBack<DebtContactListResult> httpResultCallBack);

        void getSupplierDebtOrderList(DebtSupplierListInfo debtSupplierListInfo, HttpResultCallBack<DebtContactListResult> httpResultCallBack);

        void getCustomerReceivablePayableList(ContactPayReceiveListInfo debtCustomerListInfo, HttpResultCallBack<CustomerPayReceiveListResult> httpResultCallBack);

        void getSupplierReceivablePayableList(ContactPayReceiveListInfo debtCustomerListInfo, HttpResultCallBack<SupplierPayReceiveListResult> httpResultCallBack);

        void generateCustomerPayReceiveOrder(ContactPayReceiveOrderInfo payReceiveOrderInfo, HttpResultCallBack<ContactPayReceiveOrderResult> httpResultCallBack);
    }
}
