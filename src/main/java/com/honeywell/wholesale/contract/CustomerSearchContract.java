/*
 * Declares a reduced contact contract for the contact search results page. It reuses the
 * IContactPresenter, IContactView and IContactModel names from ContactContract as nested types of
 * a different class, so code importing one must name the outer class. The model keeps the list,
 * database update and last-request-time calls, but has no detail, add, update or delete calls.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.CustomerListInfo;
import com.honeywell.wholesale.entity.CustomerListResult;
import com.honeywell.wholesale.entity.SupplierListInfo;
import com.honeywell.wholesale.entity.SupplierListResult;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.List;

/**
 * 往来单位页面搜索结果的contract
 */
public class CustomerSearchContract {

    public interface IContactPresenter {
        void getContactList();

        /**
         * Takes no arguments; getContactInfoBean is the only getter the view interface exposes.
         */
        void getConntactSearchList();

        String getContactListLastRequestTime(long contactType);
    }

    public interface IContactView extends BaseViewInterface {
        void updateContactList(long orderId, List<ContactBean> infoList);

        ContactInfoBean getContactInfoBean();
    }

    public interface IContactModel {
        void getCustomerList(CustomerListInfo customerListInfo, HttpResultCallBack<CustomerListResult> httResultCallBack);

        void getSupplierList(SupplierListInfo supplierListInfo, HttpResultCallBack<SupplierListResult> httpResultCallBack);

        /**
         * Takes separate insert and update lists in one call, like ContactContract's list
         * overload.
         */
        void updateDB(Context context, List<ContactBean> insertList, List<ContactBean> updateList);

        void saveLastRequestTime(Context context, long contactType, String maxUpdateTime);

        String getLastRequestTime(Context context, long contactType);
    }
}
