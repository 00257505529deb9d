/*
 * Backs customer and supplier search with two server list requests, writes to the local contacts
 * table through ContactsOper, and last request times in shared preferences. The list requests pass
 * through getAPIService() and the inherited subscribe with the caller's callback, while table and
 * preference methods run synchronously on the given Context. The database and preference logic
 * matches ContractModel, including the same preference key strings, so both models read and write
 * one shared time for each contact type.
 */
package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.CustomerSearchContract;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.CustomerListInfo;
import com.honeywell.wholesale.entity.CustomerListResult;
import com.honeywell.wholesale.entity.SupplierListInfo;
import com.honeywell.wholesale.entity.SupplierListResult;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.List;

public class CustomerSearchModel extends BaseModel implements CustomerSearchContract.IContactModel {

    @Override
    public void getCustomerList(CustomerListInfo info, HttpResultCallBack<CustomerListResult> callBack) {
        subscribe(getAPIService().getCustomerList(info), callBack);
    }

    @Override
    public void getSupplierList(SupplierListInfo info, HttpResultCallBack<SupplierListResult> callBack) {
        subscribe(getAPIService().getSupplierList(info), callBack);
    }

    public void insertToDB(Context context, ContactBean bean) {
        // Adds one bean to the local table with no server call.
        ContactsOper.getInstance(context).insertContacts(bean);
    }

    public void updateDB(Context ctx, ContactBean beans) {
        // Only the local row is changed; nothing is sent to the server.
        ContactsOper.getInstance(ctx).updateContactByBean(beans);
    }

    @Override
    public void updateDB(Context ctx, List<ContactBean> deleteBeans, List<ContactBean> updateBeans) {
        ContactsOper operator = ContactsOper.getInstance(ctx);
        if (deleteBeans != null && deleteBeans.size() > 0) {
            // Deletes run before updates; a null or empty list skips its step entirely.
            operator.deleteContactsByContactBean(deleteBeans);
        }
        if (updateBeans != null && updateBeans.size() > 0) {
            operator.updateContactsByContactBean(updateBeans);
        }
    }

    public void deleteDBByBean(Context context, ContactBean bean) {
        ContactsOper.getInstance(context).deleteContactsByBean(bean);
    }

    @Override
    public void saveLastRequestTime(Context context, long type, String timeString) {
        // Type 1 writes the customer key and 2 the supplier key; other values are ignored without
        // error.
        if (type == 1) {
            //Customer
            PreferenceUtil.commitString(context, "CUSTOMER_LAST_REQUEST_TIME", timeString);
        } else if (type == 2) {
            //Supplier
            PreferenceUtil.commitString(context, "SUPPLIER_LAST_REQUEST_TIME", timeString);
        }
    }

    @Override
    public String getLastRequestTime(Context context, long type) {
        // Falls back to "0" when the key is unset or the type is not 1 or 2.
        if (type == 1) {
            //Customer
            return PreferenceUtil.getString(context, "CUSTOMER_LAST_REQUEST_TIME", "0");
        } else if (type == 2) {
            //Supplier
            return PreferenceUtil.getString(context, "SUPPLIER_LAST_REQUEST_TIME", "0");
        }
        return "0";
    }
}
