/*
 * Declares the contract for the customer and supplier contact pages, which combine server calls
 * with a local database. The model has separate list, detail, add, update and delete calls for
 * customers and suppliers, each through an HttpResultCallBack. It also has database calls that
 * take an Android Context, plus a last request time per contact type that can be saved and read
 * back. The presenter works on ContactBean and ContactIdBean objects. The view exposes its current
 * id, contact and info beans and receives lists, details and success notices.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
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
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 往来单位页面的contract
 */
public class ContactContract {

    public interface IContactPresenter {
        void getContactList();

        void updateContactList(ContactInfoBean contactInfoBean, boolean needRefreshView);

        void getContactOrderDetail();

        void getContactInfoDetail();

        void addContactWithImage(ArrayList<String> strList);

        void updateContactInfo();

        void deleteContactInfo();

        /**
         * Returns its result directly instead of through the view. The model has
         * getDBDetailByBean, which is keyed by the same ContactIdBean type.
         */
        ContactBean getContactBean(ContactIdBean contactIdBean);

        /**
         * Returns a String, matching the model's getLastRequestTime, which is keyed by the same
         * long contactType.
         */
        String getContactListLastRequestTime(long contactType);

        void getContactListForCostIncomeOrder();
    }

    public interface IContactView extends BaseViewInterface {
        /**
         * The list comes with an order id, so the view receives both together in one call.
         */
        void updateContactList(long orderId, List<ContactBean> contactBeanList);

        void updateContactDetail(ContactBean contactBean);

        ContactIdBean getContactIdbean();

        ContactBean getContactsBean();

        ContactInfoBean getContactInfoBean();

        /**
         * Receives the ContactIdBean of the changed contact rather than a bare notice.
         */
        void UpdateContactDetailSuccess(ContactIdBean contactIdBean);

        void deletContactSuccess();
    }

    public interface IContactModel {
        void getCustomerList(CustomerListInfo customerListInfo, HttpResultCallBack<CustomerListResult> httpResultCallBack);

        void getSupplierList(SupplierListInfo supplierListInfo, HttpResultCallBack<SupplierListResult> httpResultCallBack);

        /**
         * This overload takes separate insert and update lists in one call, while the one below
         * handles a single bean.
         */
        void updateDB(Context context, List<ContactBean> insertList, List<ContactBean> updateList);

        void insertToDB(Context context, ContactBean contactBean);

        void updateDB(Context context, ContactBean contactBean);

        ContactBean getDBDetailByBean(Context context, ContactIdBean contactIdBean);

        /**
         * Stores the time as a String per contactType, so the same contactType has to be used to
         * read it back.
         */
        void saveLastRequestTime(Context context, long contactType, String maxUpdateTime);

        String getLastRequestTime(Context context, long contactType);

        void deleteDBByBean(Context context, ContactBean contactBean);

        void getCustomerDetail(CustomerDetailInfo customerDetailInfo, HttpResultCallBack<CustomerDetailResult> httpResultCallBack);

        void addCustomer(ContactCustomerItem contactCustomerItem, HttpResultCallBack<ContactCustomerIdItem> httpResultCallBack);

        void getSupplierDetail(ContactSupplierIdItem supplierIdItem, HttpResultCallBack<ContactSupplierItem> httpResultCallBack);

        void addSupplierInfo(ContactSupplierItem contactSupplierItem, HttpResultCallBack<ContactSupplierIdItem> httpResultCallBack);

        /**
         * The customer update answers with a ContactCustomerIdItem, while the supplier update
         * below answers with EmptyResult.
         */
        void updateCustomer(ContactCustomerItem customerItem, HttpResultCallBack<ContactCustomerIdItem> httpResultCallBack);

        void updateSupplierInfo(ContactSupplierItem customerItem, HttpResultCallBack<EmptyResult> httpResultCallBack);

        /**
         * The delete requests differ by kind: customers are keyed by a ContactCustomerIdItem,
         * suppliers by a SupplierDeleteInfo.
         */
        void deleteCustomer(ContactCustomerIdItem customerIdItem, HttpResultCallBack<EmptyResult> httpResultCallBack);

        void deleteSupplier(SupplierDeleteInfo supplierDeleteInfo, HttpResultCallBack<EmptyResult> httpResultCallBack);

        /**
         * Takes a list of strings together with the customer item. The presenter's
         * addContactWithImage takes only the list, and the model has no image variant for
         * suppliers.
         */
        void addCustomerWithImage(ArrayList<String> strList, ContactCustomerItem contactInfoBean, HttpResultCallBack<ContactCustomerIdItem> httpResultCallBack);
    }
}
