/*
 * Serves contact screens with customer and supplier data from three places: server requests, a
 * local contacts table reached through ContactsOper, and shared preferences holding the last
 * request time for each contact type. Methods that reach the server pass their request object
 * unchanged to a getAPIService() call and hand that call, with the caller's callback, to the
 * inherited subscribe, so results arrive through HttpResultCallBack rather than as return values.
 * Database methods get ContactsOper from the given Context on every call and run synchronously.
 * The type codes 1 for customer and 2 for supplier choose the preference key used by
 * saveLastRequestTime and getLastRequestTime.
 */
package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.ContactContract;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.CustomerDetailResult;
import com.honeywell.wholesale.entity.CustomerListInfo;
import com.honeywell.wholesale.entity.CustomerListResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SupplierDeleteInfo;
import com.honeywell.wholesale.entity.SupplierListInfo;
import com.honeywell.wholesale.entity.SupplierListResult;
import com.honeywell.wholesale.entity.entity_profile.ContactCustomerIdItem;
import com.honeywell.wholesale.entity.entity_profile.ContactCustomerItem;
import com.honeywell.wholesale.entity.entity_profile.ContactSupplierIdItem;
import com.honeywell.wholesale.entity.entity_profile.ContactSupplierItem;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ContactIdBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ContractModel extends BaseModel implements ContactContract.IContactModel {

    @Override
    public void getCustomerList(CustomerListInfo info, HttpResultCallBack<CustomerListResult> callBack) {
        // The server result is not written to the contacts table here; the database methods
        // further down do that only when a caller invokes them.
        subscribe(getAPIService().getCustomerList(info), callBack);
    }

    @Override
    public void addCustomer(ContactCustomerItem info, HttpResultCallBack<ContactCustomerIdItem> callBack) {
        subscribe(getAPIService().addCustomerInfo(info), callBack);
    }

    @Override
    public void addCustomerWithImage(ArrayList<String> pathList, ContactCustomerItem customerInfo, HttpResultCallBack<ContactCustomerIdItem> callBack) {
    }

    @Override
    public void updateCustomer(ContactCustomerItem info, HttpResultCallBack<ContactCustomerIdItem> callBack) {
        // Customer update replies with a ContactCustomerIdItem, while updateSupplierInfo replies
        // with EmptyResult, so the two callbacks are typed differently.
        subscribe(getAPIService().updateCustomerInfo(info), callBack);
    }

    @Override
    public void deleteCustomer(ContactCustomerIdItem info, HttpResultCallBack<EmptyResult> callBack) {
        // Deletion needs only the id item, the same type that addCustomer returns.
        subscribe(getAPIService().deleteCustomerInfo(info), callBack);
    }

    @Override
    public void getCustomerDetail(CustomerDetailInfo info, HttpResultCallBack<CustomerDetailResult> callBack) {
        subscribe(getAPIService().getCustomerDetailInfo(info), callBack);
    }

    @Override
    public void getSupplierList(SupplierListInfo info, HttpResultCallBack<SupplierListResult> callBack) {
        subscribe(getAPIService().getSupplierList(info), callBack);
    }

    @Override
    public void deleteSupplier(SupplierDeleteInfo info, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().deleteSupplierInfo(info), callBack);
    }

    @Override
    public void getSupplierDetail(ContactSupplierIdItem info, HttpResultCallBack<ContactSupplierItem> callBack) {
        // Supplier detail is asked for by id item and answered with the full ContactSupplierItem,
        // the same type that addSupplierInfo and updateSupplierInfo send.
        subscribe(getAPIService().getSupplierDetailInfo(info), callBack);
    }

    @Override
    public void addSupplierInfo(ContactSupplierItem info, HttpResultCallBack<ContactSupplierIdItem> callBack) {
        subscribe(getAPIService().addSupplierInfo(info), callBack);
    }

    @Override
    public void updateSupplierInfo(ContactSupplierItem info, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().updateSupplierInfo(info), callBack);
    }

    @Override
    public void insertToDB(Context context, ContactBean bean) {
        // Touches only the local table; this method makes no server call, so a server add has to
        // go through addCustomer or addSupplierInfo.
        ContactsOper.getInstance(context).insertContacts(bean);
    }

    @Override
    public void updateDB(Context ctx, ContactBean bean) {
        ContactsOper.getInstance(ctx).updateContactByBean(bean);
    }

    @Override
    public void updateDB(Context ctx, List<ContactBean> deleteBeans, List<ContactBean> updateBeans) {
        // Deletes are applied before updates, and a null or empty list skips its step, so passing
        // two nulls touches nothing.
        ContactsOper operator = ContactsOper.getInstance(ctx);
        if (deleteBeans != null && deleteBeans.size() > 0) {
            operator.deleteContactsByContactBean(deleteBeans);
        }
        if (updateBeans != null && updateBeans.size() > 0) {
            operator.updateContactsByContactBean(updateBeans);
        }
    }

    @Override
    public void deleteDBByBean(Context context, ContactBean bean) {
        ContactsOper.getInstance(context).deleteContactsByBean(bean);
    }

    public List<ContactBean> updateDBWithResult(Context ctx, List<CustomerListResult.CustomerIndexItem> deleteList, List<CustomerListResult.CustomerIndexItem> updateList) {
        return ContactsOper.getInstance(ctx).getContactsList(1L);
    }

    @Override
    public ContactBean getDBDetailByBean(Context context, ContactIdBean idBean) {
        // idBean must not be null; only its contact id is used for the lookup.
        return ContactsOper.getInstance(context).getContactBeanById(idBean.getContactId());
    }

    @Override
    public void saveLastRequestTime(Context context, long type, String timeString) {
        // Type 1 writes the customer key and 2 the supplier key; any other type stores nothing.
        // CustomerSearchModel uses the same key strings, so both models share one saved time for
        // each type.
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
        // Gives "0" when nothing was saved under the key, or when type is neither 1 nor 2; for
        // example type 3 returns "0" without reading preferences.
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
