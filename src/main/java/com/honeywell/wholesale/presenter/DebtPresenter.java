/*
 * Forwards debt and receivable/payable queries for customers and suppliers to DebtModel, and also
 * the creation of a pay/receive order. Each success result goes to the matching view method
 * together with the caller's type string. Before each list query, time-of-day suffixes are
 * appended to the request's date range, so it runs from the start of the first day to the last
 * second of the last. Each callback is a SimpleCallBack built with the view.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.DebtContract;
import com.honeywell.wholesale.entity.ContactPayReceiveListInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderResult;
import com.honeywell.wholesale.entity.CustomerPayReceiveListResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.DebtCustomerListInfo;
import com.honeywell.wholesale.entity.DebtSupplierListInfo;
import com.honeywell.wholesale.entity.SupplierPayReceiveListResult;
import com.honeywell.wholesale.model.DebtModel;

public class DebtPresenter  extends BasePresenter implements DebtContract.IDebtPresenter {

    private Context mContext;
    private DebtContract.IDebtView mContactView;
    private DebtContract.IDebtModel mContactModel;

    /**
     * A start value of day D becomes "D 00:00:00" and an end value becomes "D 23:59:59". The
     * fields are changed on the caller's object, so a fresh info is needed for each call or the
     * suffix is appended twice.
     */
    private static final String TIME_START = " 00:00:00";
    private static final String TIME_END = " 23:59:59";

    public DebtPresenter(DebtContract.IDebtView view) {
        mContactView = view;
        mContext = mContactView.getCurContext();
        mContactModel = new DebtModel();
    }


    @Override
    public void getCustomerReceivablePayableList(final String type, ContactPayReceiveListInfo info) {
        // Only "refresh", in any case, resets to page 0; any other type keeps the caller's page
        // number.
        if (type.equalsIgnoreCase("refresh")) {
            info.pageNumber = 0;
        }
        info.startTime = info.startTime + TIME_START;
        info.endTime = info.endTime + TIME_END;

        mContactModel.getCustomerReceivablePayableList(info, new SimpleCallBack<CustomerPayReceiveListResult>(mContactView) {
            @Override
            public void success(CustomerPayReceiveListResult result) {
                mContactView.updateCustomerReceivablePayableList(type, result);
            }
        });
    }

    @Override
    public void getCustomerDebtOrderList(final String type, DebtCustomerListInfo info) {
        // No page reset here; the type string only travels to the view callback.
        info.startTime = info.startTime + TIME_START;
        info.endTime = info.endTime + TIME_END;

        mContactModel.getCustomerDebtOrderList(info, new SimpleCallBack<DebtContactListResult>(mContactView) {
            @Override
            public void success(DebtContactListResult result) {
                mContactView.updateCustomerDebtOrderList(type, result);
            }
        });
    }

    @Override
    public void getSupplierReceivablePayableList(final String type, ContactPayReceiveListInfo info) {
        // Same reset rule as the customer list.
        if (type.equalsIgnoreCase("refresh")) {
            info.pageNumber = 0;
        }


        info.startTime = info.startTime + TIME_START;
        info.endTime = info.endTime + TIME_END;

        mContactModel.getSupplierReceivablePayableList(info, new SimpleCallBack<SupplierPayReceiveListResult>(mContactView) {
            @Override
            public void success(SupplierPayReceiveListResult result) {
                mContactView.updateSupplierReceivablePayableList(type, result);
            }
        });
    }

    @Override
    public void getSupplierDebtOrderList(final String type, DebtSupplierListInfo info) {

        info.startTime = info.startTime + TIME_START;
        info.endTime = info.endTime + TIME_END;

        mContactModel.getSupplierDebtOrderList(info, new SimpleCallBack<DebtContactListResult>(mContactView) {
            @Override
            public void success(DebtContactListResult result) {
                mContactView.updateSupplierDebtOrderList(type, result);
            }
        });
    }

    @Override
    public void generateContactPayReceiveOrder(ContactPayReceiveOrderInfo info) {
        // The view's generateOrder is called only on the success path, and always with true.
        mContactModel.generateCustomerPayReceiveOrder(info, new SimpleCallBack<ContactPayReceiveOrderResult>(mContactView) {
            @Override
            public void success(ContactPayReceiveOrderResult result) {
                mContactView.generateOrder(true, result);
            }
        });
    }

    public void getDemoData() {}
}
