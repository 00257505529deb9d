/*
 * Keeps a local database of customers (type 1) and suppliers (type 2) in step with the server and
 * drives the contact screens from it. The list methods fetch pages through ContractModel. For each
 * page they save the server's last-update time, delete the rows listed as removed, write the
 * returned rows, and request the next page until the server reports none. Save and delete calls go
 * to the server first and change the local database only in the success callback, then notify the
 * view. Detail lookups read only the local database, so they show the state of the last sync.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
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
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.model.ContractModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenter extends BasePresenter implements ContactContract.IContactPresenter {
    private ContactContract.IContactView mContactView;
    private ContactContract.IContactModel mContactModel;
    private Context mContext;

    /**
     * Takes the context directly and does not store contactView, so mContactView stays null.
     * getContactBean and getContactListLastRequestTime need only the context and the model.
     */
    public ContactPresenter(Context context, ContactContract.IContactView contactView) {
        mContactModel = new ContractModel();
        mContext = context;
    }

    /**
     * The view is stored first because the context is read from it.
     */
    public ContactPresenter(ContactContract.IContactView contactView) {
        mContactView = contactView;
        mContext = mContactView.getCurContext();
        mContactModel = new ContractModel();
    }

    @Override
    public void getContactList() {
        ContactInfoBean requestInfoBean = mContactView.getContactInfoBean();// 获取参数，类型区分和OffSet
        // A null bean ends the call with nothing shown or fetched. Types other than 1 and 2 show
        // the stored rows but send no request.
        if (requestInfoBean != null) {
            // This runs before the request, so the rows already in the database appear at once. It
            // runs again at the start of every page.
            updateUIList(requestInfoBean.getRequestType());// 加载界面,获取数据
            if (requestInfoBean.getRequestType() == 1L) {
                CustomerListInfo customerListInfo = requestInfoBean.transferToCustomerListInfo();
                // The callback is bound to the view, so the database work below runs only after a
                // successful response.
                mContactModel.getCustomerList(customerListInfo, new SimpleCallBack<CustomerListResult>(mContactView) {
                    @Override
                    public void success(CustomerListResult obj) {
                        //保存时间戳---1:customer
                        mContactModel.saveLastRequestTime(mContext, 1L, obj
                                .getLastUpdateTime());
                        // TODO: 是否需要在此处更新数据呢？如果更新数据就刷新一下吧
                        if (obj.getDeleteList() != null) {
                            // Deleted contacts are applied before the returned rows are written.
                            // An empty converted list skips the database call.
                            ArrayList<ContactBean> list = obj.getDeleteList().transferToContactBeanList();
                            if (list.size() > 0) {
                                //删除数据库数据
                                ContactsOper.getInstance(mContext).deleteContactsByContactBean(list);
                            }
                        }

                        if (obj.getCustomer_list() != null) {
                            // Rows are written with updateContactsByContactBean here, while the
                            // sync in updateContactList uses updateContactsByContactBean02.
                            ArrayList<ContactBean> list = obj.getCustomer_list().transferToContactBeanList();
                            if (list.size() > 0) {
                                //更新数据库数据
                                ContactsOper.getInstance(mContext).updateContactsByContactBean(list);
                            }
                        }

                        if (obj.isNextPage()) {// 如果有下一页，继续请求数据
                            // The recursive call reads the request bean from the view again and
                            // shows the stored rows once more before the next request.
                            getContactList();
                        } else {
                            updateUIList(1L);// 刷新显示
                        }
                    }
                });
            } else if (requestInfoBean.getRequestType() == 2L) {
                // The supplier branch follows the customer branch, using type 2, the supplier time
                // stamp and the result's supplier list.
                SupplierListInfo supplierListInfo = requestInfoBean.transferToSupplierListInfo();
                LogUtil.e("ssd test****** get supplier list info: " + supplierListInfo.toString());
                mContactModel.getSupplierList(supplierListInfo, new SimpleCallBack<SupplierListResult>(mContactView) {
                    @Override
                    public void success(SupplierListResult obj) {
                        //保存时间戳---2:supplier
                        mContactModel.saveLastRequestTime(mContext, 2L, obj
                                .getLastUpdateTime());
                        // TODO: 是否需要在此处更新数据呢？如果更新数据就刷新一下吧
                        if (obj.getDeleteList() != null) {
                            ArrayList<ContactBean> list = obj.getDeleteList().transferToContactBeanList();
                            LogUtil.e("ssd test ******** delete supplier size : " + list.size());
                            if (list.size() > 0) {
                                LogUtil.e("ssd test ******** delete supplier size : " + list.size());
                                //删除数据库数据
                                ContactsOper.getInstance(mContext).deleteContactsByContactBean(list);
                            }
                        }
                        // As with customers, a null or empty supplier list leaves the database
                        // untouched for this page.
                        if (obj.getSupplier_list() != null) {
                            ArrayList<ContactBean> list = obj.getSupplier_list().transferToContactBeanList();
                            if (list.size() > 0) {
                                LogUtil.e("ssd test ******** update supplier size : " + list.size());
                                //更新数据库数据
                                ContactsOper.getInstance(mContext).updateContactsByContactBean(list);
                            }
                        }

                        // Paging again goes back through getContactList, so every supplier page
                        // also redraws the stored supplier rows first.
                        if (obj.isNextPage()) {// 如果有下一页，继续请求数据
                            getContactList();
                        } else {
                            updateUIList(2L);// 刷新显示
                        }
                    }
                });
            }
        }
    }

    @Override
    public void getContactListForCostIncomeOrder() {
        // Shows every stored contact of both types from the database, using type 0, without any
        // network request.
        updateUIList(0L);
    }

    /**
     * Background sync that runs customers first and then suppliers. With lastTime true, the
     * request uses the time stored in preferences instead of the one in the bean. Unlike
     * getContactList, it shows no stored rows before fetching.
     */
    @Override
    public void updateContactList(final ContactInfoBean requestInfoBean, final boolean lastTime) {
        if (requestInfoBean != null) {
            if (requestInfoBean.getRequestType() == 1L) {
                CustomerListInfo customerListInfo = requestInfoBean.transferToCustomerListInfo();
                if (lastTime) {
                    // Customer time key in preferences; "0" is the fallback when nothing has been
                    // stored.
                    customerListInfo.setLastRequestTime(PreferenceUtil.getString(mContext, "CUSTOMER_LAST_REQUEST_TIME", "0"));
                }
                // The same customer request as getContactList, but the finished sync chains into
                // suppliers instead of redrawing.
                mContactModel.getCustomerList(customerListInfo, new SimpleCallBack<CustomerListResult>(mContactView) {
                    @Override
                    public void success(CustomerListResult obj) {
                        //保存时间戳---1:customer
                        mContactModel.saveLastRequestTime(mContext, 1L, obj
                                .getLastUpdateTime());
                        // TODO: 是否需要在此处更新数据呢？如果更新数据就刷新一下吧
                        if (obj.getDeleteList() != null) {
                            ArrayList<ContactBean> list = obj.getDeleteList().transferToContactBeanList();
                            if (list.size() > 0) {
                                //删除数据库数据
                                ContactsOper.getInstance(mContext).deleteContactsByContactBean(list);
                            }
                        }

                        if (obj.getCustomer_list() != null) {
                            ArrayList<ContactBean> list = obj.getCustomer_list().transferToContactBeanList();
                            if (list.size() > 0) {
                                //更新数据库数据
                                ContactsOper.getInstance(mContext).updateContactsByContactBean02(list);
                            }
                        }

                        if (obj.isNextPage()) {// 如果有下一页，继续请求数据
                            // The same bean is reused with lastTime true, so each later page reads
                            // the preference time again instead of the bean's time.
                            updateContactList(requestInfoBean, true);
                        } else {
                            // After the last customer page, the view shows progress and the
                            // supplier sync starts with a new bean. The bean holds type 2, the
                            // model's saved supplier time, the logged-in shop, an empty search and
                            // a page length of 2000.
                            if (mContactView != null) {
                                mContactView.showProgress();
                            }
                            ContactInfoBean supplierBean = new ContactInfoBean();
                            supplierBean.setRequestType(2L);
                            supplierBean.setLastRequestTime(getContactListLastRequestTime(2L));
                            supplierBean.setShopId(PreferenceUtil.getLoginShopId(mContext));
                            supplierBean.setSearchString("");
                            supplierBean.setPageLength(2000L);
                            // lastTime is false here because setLastRequestTime has already filled
                            // the time from the model.
                            updateContactList(supplierBean, false);
                        }
                    }
                });
            } else if (requestInfoBean.getRequestType() == 2L) {
                SupplierListInfo supplierListInfo = requestInfoBean.transferToSupplierListInfo();
                LogUtil.e("ssd test****** get supplier list info: " + supplierListInfo.toString());
                if (lastTime) {
                    // Supplier time key, with the same "0" fallback as the customer branch.
                    supplierListInfo.setLastRequestTime(PreferenceUtil.getString(mContext, "SUPPLIER_LAST_REQUEST_TIME", "0"));
                }
                // The supplier callback mirrors the customer one but ends the chain instead of
                // starting another type.
                mContactModel.getSupplierList(supplierListInfo, new SimpleCallBack<SupplierListResult>(mContactView) {
                    @Override
                    public void success(SupplierListResult obj) {
                        //保存时间戳---2:supplier
                        mContactModel.saveLastRequestTime(mContext, 2L, obj
                                .getLastUpdateTime());
                        // TODO: 是否需要在此处更新数据呢？如果更新数据就刷新一下吧
                        if (obj.getDeleteList() != null) {
                            ArrayList<ContactBean> list = obj.getDeleteList().transferToContactBeanList();
                            LogUtil.e("ssd test ******** delete supplier size : " + list.size());
                            if (list.size() > 0) {
                                LogUtil.e("ssd test ******** delete supplier size : " + list.size());
                                //删除数据库数据
                                ContactsOper.getInstance(mContext).deleteContactsByContactBean(list);
                            }
                        }

                        if (obj.getSupplier_list() != null) {
                            ArrayList<ContactBean> list = obj.getSupplier_list().transferToContactBeanList();
                            if (list.size() > 0) {
                                LogUtil.e("ssd test ******** update supplier size : " + list.size());
                                //更新数据库数据
                                ContactsOper.getInstance(mContext).updateContactsByContactBean02(list);
                            }
                        }

                        // Further supplier pages recurse with the same bean and the preference
                        // time.
                        if (obj.isNextPage()) {// 如果有下一页，继续请求数据
                            updateContactList(requestInfoBean, true);
                        } else {
                            // The sync ends by telling the view to refresh type 2 with a null
                            // list, unlike updateUIList, which passes the stored rows.
                            if (mContactView != null) {
                                mContactView.updateContactList(2L, null);// 刷新显示
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Saves the contact the view is editing. The bean is copied into a customer or supplier
     * request item. An id above 0 means an existing contact to update; any other id is sent as a
     * new contact with id 0. Contact types other than 1 and 2 do nothing.
     */
    @Override
    public void updateContactInfo() {
        final ContactBean bean = mContactView.getContactsBean();
        if (bean.getContactType() == 1L) {
            ContactCustomerItem contactCustomerItem = new ContactCustomerItem();
            contactCustomerItem.setContactName(bean.getContactName());
            contactCustomerItem.setAddress(bean.getContactAddress());
            contactCustomerItem.setContactPhone(bean.getContactPhone());
            contactCustomerItem.setCustomerId(bean.getContactId());
            contactCustomerItem.setCustomerName(bean.getCompanyName());
            contactCustomerItem.setInvoiceTitle(bean.getContactCustomerInvoiceTitle());
            contactCustomerItem.setMemo(bean.getContactNote());
            contactCustomerItem.setShopId(bean.getContactShopId());
            contactCustomerItem.setCustomerNamePy(bean.getContactNamePy());
            contactCustomerItem.setCustomerNamePinyin(bean.getContactNamePinyin());
            contactCustomerItem.setCategoryContactItems(bean.getCategoryContactItems());
            if (bean.getContactId() > 0) {
                // The local database is changed only after the server accepts the update.
                mContactModel.updateCustomer(contactCustomerItem, new SimpleCallBack<ContactCustomerIdItem>(mContactView) {
                    @Override
                    public void success(ContactCustomerIdItem contactsIdBean) {
                        //更新数据库
                        mContactModel.updateDB(mContext, bean);// TODO: bean 的内容 暂时都可能有变化。
                        // The view receives the id the server returned, together with the
                        // logged-in shop id rather than the contact's own shop id.
                        ContactIdBean idBean = new ContactIdBean();
                        idBean.setShopId(PreferenceUtil.getLoginShopId(mContext));
                        idBean.setContactType(bean.getContactType());
                        idBean.setContactId(contactsIdBean.getCustomerId());
                        mContactView.UpdateContactDetailSuccess(idBean);
                    }
                });
            } else {//新增
                contactCustomerItem.setCustomerId(0l);
                mContactModel.addCustomer(contactCustomerItem, new SimpleCallBack<ContactCustomerIdItem>(mContactView) {
                    @Override
                    public void success(ContactCustomerIdItem contactsIdBean) {
                        // The new server id is put into the bean before updateDB, so the local row
                        // is stored under that id.
                        bean.setContactId(contactsIdBean.getCustomerId());
                        //更新数据库
                        mContactModel.updateDB(mContext, bean);// TODO: bean 的内容 暂时都可能有变化。
                        ContactIdBean idBean = new ContactIdBean();
                        idBean.setShopId(PreferenceUtil.getLoginShopId(mContext));
                        idBean.setContactType(bean.getContactType());
                        idBean.setContactId(contactsIdBean.getCustomerId());
                        mContactView.UpdateContactDetailSuccess(idBean);
                    }
                });
            }
        } else if (bean.getContactType() == 2L) {
            ContactSupplierItem supplierItem = new ContactSupplierItem();
            supplierItem.setContactName(bean.getContactName());
            supplierItem.setShopId(bean.getContactShopId());
            supplierItem.setContactPhone(bean.getContactPhone());
            supplierItem.setAddress(bean.getContactAddress());
            supplierItem.setBankInfo(bean.getContactSupplierBankInfo());
            // Imprest is always sent as 0.0; no value is taken from the bean.
            supplierItem.setImprest(0.0);
            supplierItem.setDescMemo(bean.getContactNote());
            supplierItem.setSupplierId(bean.getContactId());

            supplierItem.setSupplierName(bean.getCompanyName());
            supplierItem.setSupplierNamePinyin(bean.getContactNamePinyin());
            supplierItem.setContactSupplierPy(bean.getContactNamePy());
            supplierItem.setCategoryContactItems(bean.getCategoryContactItems());
            if (bean.getContactId() > 0) {
                LogUtil.e("编辑");
                mContactModel.updateSupplierInfo(supplierItem, new SimpleCallBack<EmptyResult>(mContactView) {
                    @Override
                    public void success(EmptyResult obj) {
                        //更新数据库
                        mContactModel.updateDB(mContext, bean);// TODO: bean 的内容 暂时都可能有变化。
                        ContactIdBean idBean = new ContactIdBean();
                        idBean.setShopId(PreferenceUtil.getLoginShopId(mContext));
                        idBean.setContactType(bean.getContactType());
                        // updateSupplierInfo returns an EmptyResult, so the existing id from the
                        // bean is reported.
                        idBean.setContactId(bean.getContactId());
                        mContactView.UpdateContactDetailSuccess(idBean);
                    }
                });
            } else {// 新增
                LogUtil.e("新增");
                supplierItem.setSupplierId(0l);
                mContactModel.addSupplierInfo(supplierItem, new SimpleCallBack<ContactSupplierIdItem>(mContactView) {
                    @Override
                    public void success(ContactSupplierIdItem contactsIdBean) {
                        // As with new customers, the server's supplier id is written into the bean
                        // before the local save.
                        bean.setContactId(contactsIdBean.getSupplierId());
                        //更新数据库
                        mContactModel.updateDB(mContext, bean);// TODO: bean 的内容 暂时都可能有变化。
                        ContactIdBean idBean = new ContactIdBean();
                        idBean.setShopId(PreferenceUtil.getLoginShopId(mContext));
                        idBean.setContactType(bean.getContactType());
                        idBean.setContactId(contactsIdBean.getSupplierId());
                        mContactView.UpdateContactDetailSuccess(idBean);
                    }
                });
            }
        }
    }

    /**
     * 删除联系人
     */
    @Override
    public void deleteContactInfo() {
        // The server delete must succeed before the local row is removed, so a failed request
        // leaves the local row in place.
        final ContactBean bean = mContactView.getContactsBean();
        if (bean.getContactType() == 1L) {
            ContactCustomerIdItem contactsIdBean = new ContactCustomerIdItem(bean.getContactId());
            mContactModel.deleteCustomer(contactsIdBean, new SimpleCallBack<EmptyResult>(mContactView) {
                @Override
                public void success(EmptyResult s) {
                    //删除本地数据库数据
                    mContactModel.deleteDBByBean(mContext, bean);
                    //界面显示删除
                    mContactView.deletContactSuccess();
                }
            });
        } else if (bean.getContactType() == 2L) {
            SupplierDeleteInfo supplierDeleteInfo = new SupplierDeleteInfo();
            supplierDeleteInfo.supplierId = bean.getContactId();
            // Suppliers are deleted through SupplierDeleteInfo, while customers use
            // ContactCustomerIdItem; both take the bean's contact id.
            mContactModel.deleteSupplier(supplierDeleteInfo, new SimpleCallBack<EmptyResult>(mContactView) {
                @Override
                public void success(EmptyResult s) {
                    //删除本地数据库数据
                    mContactModel.deleteDBByBean(mContext, bean);
                    //界面显示删除
                    mContactView.deletContactSuccess();
                }
            });
        }
    }

    /**
     * 获取联系人对应的订单
     */
    @Override
    public void getContactOrderDetail() {
        final ContactIdBean idBean = mContactView.getContactIdbean();
        // Only customers (type 1) send a request; other types return without doing anything.
        if (idBean.getContactType() == 1L) {
            CustomerDetailInfo customerOrderInfo = idBean.transferToCustomerDetail();
            mContactModel.getCustomerDetail(customerOrderInfo, new SimpleCallBack<CustomerDetailResult>(mContactView) {
                @Override
                public void success(CustomerDetailResult obj) {
                    // TODO: 更新订单的状态
                }
            });
        }
    }

    /**
     * 获取联系人详情，从本地获取，因为，界面显示的联系人数据，已经同步到了本地。
     */
    @Override
    public void getContactInfoDetail() {
        ContactIdBean idBean = mContactView.getContactIdbean();
        // No network request is made; the detail depends on the list sync having stored the
        // contact locally.
        ContactBean bean = mContactModel.getDBDetailByBean(mContext, idBean);
        mContactView.updateContactDetail(bean);
    }

    @Override
    public String getContactListLastRequestTime(long contactListType) {
        // Delegates to the model by list type; this class uses 1 for customers and 2 for
        // suppliers.
        return mContactModel.getLastRequestTime(mContext, contactListType);
    }

    // 0 loads all contacts, otherwise only the given type
    private void updateUIList(long requestType) {
        List<ContactBean> contractEntities = new ArrayList<>();
        List<ContactBean> beans;
        if (requestType == 0L) {
            // Type 0 takes the unfiltered list of every stored contact.
            beans = ContactsOper.getInstance(mContext).getContactsList();
        } else {
            beans = ContactsOper.getInstance(mContext).getContactsList(requestType);
        }
        // The requested type, including 0, is passed to the view together with the rows.
        mContactView.updateContactList(requestType, beans);
    }

    @Override
    public ContactBean getContactBean(ContactIdBean idBean) {
        // Synchronous local lookup whose result goes back to the caller instead of being pushed to
        // the view.
        ContactBean contactBean = mContactModel.getDBDetailByBean(mContext, idBean);
        return contactBean;
    }

    @Override
    public void addContactWithImage(ArrayList<String> newImages) {

    }
}
