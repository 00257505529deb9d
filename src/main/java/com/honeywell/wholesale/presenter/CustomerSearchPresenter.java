/*
 * Shows contacts filtered by search text, either straight from the local contacts store or after
 * syncing customers or suppliers from the server into that store. getContactList requests one page
 * at a time. For each page it saves the page's update time, applies its deletions and then its
 * updates through ContactsOper, and calls itself again while the result reports a next page. Only
 * after the last page does updateUIList filter the stored list and hand it to the view.
 * getConntactSearchList skips the network and filters the stored list directly. Request type 0
 * reads all stored contacts, while 1 and 2 read that type only.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.CustomerSearchContract;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.CustomerListInfo;
import com.honeywell.wholesale.entity.CustomerListResult;
import com.honeywell.wholesale.entity.SupplierListInfo;
import com.honeywell.wholesale.entity.SupplierListResult;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.model.CustomerSearchModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchPresenter implements CustomerSearchContract.IContactPresenter{
    CustomerSearchContract.IContactModel mContactModel;
    CustomerSearchContract.IContactView view;
    /**
     * Taken from the view once, at construction, and used for every store access and saved time.
     */
    Context mContext;

    public CustomerSearchPresenter(CustomerSearchContract.IContactView view){
        this.view = view;
        mContactModel = new CustomerSearchModel();
        mContext = view.getCurContext();
    }

    @Override
    public void getConntactSearchList() {
        ContactInfoBean infoBean = view.getContactInfoBean();
        // A request type other than 0, 1 or 2 makes no call to the view.
        if(infoBean.getRequestType() == 1L){
            updateUIList(infoBean.getSearchString(), 1L);
        }
        else if(infoBean.getRequestType() == 2L){
            updateUIList(infoBean.getSearchString(), 2L);
        }
        else if(infoBean.getRequestType() == 0L){
            updateUIList(infoBean.getSearchString(), 0L);
        }
    }
    @Override
    public void getContactList() {

        ContactInfoBean infoBean = view.getContactInfoBean();
        if(infoBean.getRequestType() == 1L){
            // The text is kept in a final local before it is blanked in the bean, so the server
            // request carries no search filter and the text is still there to filter with after
            // the last page.
            final String searchString = infoBean.getSearchString();
            infoBean.setSearchString("");
            // Request Customers
            CustomerListInfo info = infoBean.transferToCustomerListInfo();
            mContactModel.getCustomerList(info, new BasePresenter.SimpleCallBack<CustomerListResult>(view) {

                @Override
                public void success(CustomerListResult result) {
                    // The time is saved per page under type 1, before that page's changes are
                    // applied, and getContactListLastRequestTime reads it back.
                    mContactModel.saveLastRequestTime(mContext, 1L,
                            result.getLastUpdateTime());
                    // Deletions are applied before updates; an absent or empty list is skipped
                    // rather than passed to the store.
                    if(result.getDeleteList()!=null){
                        ArrayList<ContactBean> deleteList = result.getDeleteList().transferToContactBeanList();
                        if(deleteList.size()>0){
                            ContactsOper.getInstance(mContext).deleteContactsByContactBean(deleteList);
                        }
                    }
                    if(result.getCustomer_list()!=null){
                        ArrayList<ContactBean> updateList = result.getCustomer_list().transferToContactBeanList();
                        if(updateList.size()>0){
                            ContactsOper.getInstance(mContext).updateContactsByContactBean(updateList);
                        }
                    }
                    // Each further page is a new request made from inside this callback; the view
                    // is updated once, only when no next page remains.
                    if(result.isNextPage()){
                        getContactList();
                    }
                    else{
                        updateUIList(searchString, 1L);
                    }
                }

            });
        }
        else if(infoBean.getRequestType() == 2L){
            // The same page-by-page sync as the customer branch, keyed by type 2 and using the
            // supplier list.
            final String searchString = infoBean.getSearchString();
            infoBean.setSearchString("");
            // Request Suppliers
            SupplierListInfo info = infoBean.transferToSupplierListInfo();
            mContactModel.getSupplierList(info, new BasePresenter.SimpleCallBack<SupplierListResult>(view) {

                @Override
                public void success(SupplierListResult result) {
                    mContactModel.saveLastRequestTime(mContext, 2L,
                            result.getLastUpdateTime());
                    if(result.getDeleteList()!=null){
                        ArrayList<ContactBean> deleteList = result.getDeleteList().transferToContactBeanList();
                        if(deleteList.size()>0){
                            ContactsOper.getInstance(mContext).deleteContactsByContactBean(deleteList);
                        }
                    }
                    if(result.getSupplier_list()!=null){
                        ArrayList<ContactBean> updateList = result.getSupplier_list().transferToContactBeanList();
                        if(updateList.size()>0){
                            LogUtil.e("ssd test ******** update supplier size : "+updateList.size());
                            ContactsOper.getInstance(mContext).updateContactsByContactBean(updateList);
                        }
                    }
                    if(result.isNextPage()){
                        getContactList();
                    }
                    else{
                        updateUIList(searchString, 2L);
                    }
                }

            });
        }
    }

    @Override
    public String getContactListLastRequestTime(long contactType) {
        return mContactModel.getLastRequestTime(mContext, contactType);
    }

    /**
     * searchString must not be null, because equalsIgnoreCase is called on it.
     */
    private void updateUIList(String searchString, long requestType){
        List<ContactBean> objList = new ArrayList<ContactBean>();
        if(requestType == 0L){
            objList = ContactsOper.getInstance(mContext).getContactsList();
        }
        else{
            objList = ContactsOper.getInstance(mContext).getContactsList(requestType);
        }
        ArrayList<ContactBean> list = new ArrayList<ContactBean>();
        // Empty text sends the whole stored list unfiltered.
        if(searchString.equalsIgnoreCase("")){
            view.updateContactList(requestType, objList);
        }
        else{
            String searchStrNew = StringUtil.changeToLower(searchString);
            LogUtil.e("ssd text search string 222 : "+searchStrNew);
            for(int i=0; i < objList.size(); i++){
                ContactBean bean = objList.get(i);
                // A bean matches if its company name contains the converted or raw text, if its
                // contact name, search string or pinyin field contains the converted text, or if
                // its whole search string equals the converted text's first character, ignoring
                // case. So a bean whose search string is one character equal to that first
                // character matches even when nothing else does.
                if((!TextUtils.isEmpty(bean.getCompanyName()) && bean.getCompanyName().contains(searchStrNew))
                        ||(!TextUtils.isEmpty(bean.getCompanyName()) && bean.getCompanyName().contains(searchString))
                        ||(bean.getContactName() != null && bean.getContactName().contains(searchStrNew))
                        ||(bean.getContactSearchStr() != null && bean.getContactSearchStr().contains(searchStrNew))
                        ||(bean.getContactSearchStr() != null && bean.getContactSearchStr().equalsIgnoreCase(searchStrNew.substring(0, 1)))
                        ||(bean.getContactNamePy() != null && bean.getContactNamePy().contains(searchStrNew))){
                    list.add(bean);
                }
            }
            view.updateContactList(requestType, list);
        }
    }
}
