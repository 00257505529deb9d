/*
 * Supplies the customer picker with contacts from a local ContactsOper cache kept in step with the
 * server, and fetches a customer's draft count and debt-limit flag. With no search text it shows
 * the cached list at once, then requests changes since the saved last request time. It applies the
 * deletions and updates to the cache and repeats while the server reports another page, then shows
 * the cache again. With search text it filters only the cache and makes no network call. Request
 * type 1 is used both for the sync and for reading the cache.
 */
package com.honeywell.wholesale.presenter;

import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.SaleImproveCustomerContract;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.CustomerDebtLimitResult;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.CustomerListInfo;
import com.honeywell.wholesale.entity.CustomerListResult;
import com.honeywell.wholesale.entity.SaleImproveDraftTotalInfo;
import com.honeywell.wholesale.entity.SaleImproveDraftTotalResult;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.model.SaleImproveCustomerModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售改进 选取客户列表
 */
public class SaleImproveCustomerPresenter extends BasePresenter implements SaleImproveCustomerContract.ISaleImproveCustomerPresenter {

    SaleImproveCustomerContract.ISaleImproveCustomerView view;
    SaleImproveCustomerModel model;

    public SaleImproveCustomerPresenter(SaleImproveCustomerContract.ISaleImproveCustomerView view){
        this.view = view;
        model = new SaleImproveCustomerModel();
    }

    /**
     * 获取客户列表
     * */
    @Override
    public void getCustomerList(final String searchString) {
        // Null and "" take the sync path. Only the exact empty string counts, so a string of
        // spaces is searched locally instead.
        if((searchString == null) || (searchString.equalsIgnoreCase(""))) {
            ContactInfoBean infoBean = new ContactInfoBean();
            final long requestType = 1;
            infoBean.setRequestType(requestType);
            // Sends the time saved by the previous successful response; the success handler stores
            // result.getLastUpdateTime() in its place for the next call.
            String lastRequestTime = model.getLastRequestTime(view.getCurContext(), requestType);
            infoBean.setLastRequestTime(lastRequestTime);
            infoBean.setShopId(PreferenceUtil.getLoginShopId(view.getCurContext()));
            infoBean.setSearchString("");
            infoBean.setPageLength(2000);
            // Shows the cached contacts before the request, so the list appears even if the
            // network call fails; this runs again at the start of every further page.
            updateUIList();
            CustomerListInfo customerListInfo = infoBean.transferToCustomerListInfo();
            model.getCustomerList(customerListInfo, new SimpleCallBack<CustomerListResult>(view){
                @Override
                public void success(CustomerListResult result) {
                    model.saveLastRequestTime(view.getCurContext(), requestType, result.getLastUpdateTime());
                    if(result.getDeleteList() != null) {
                        ArrayList<ContactBean> deleteBeanList = result.getDeleteList().transferToContactBeanList();
                        if(deleteBeanList.size() > 0) {
                            //删除本地缓存
                            ContactsOper.getInstance(view.getCurContext()).deleteContactsByContactBean(deleteBeanList);
                        }
                    }
                    if(result.getCustomer_list() != null) {
                        ArrayList<ContactBean> updateBeanList = result.getCustomer_list().transferToContactBeanList();
                        if(updateBeanList.size() > 0) {
                            ContactsOper.getInstance(view.getCurContext()).updateContactsByContactBean(updateBeanList);
                        }
                    }
                    if(result.isNextPage()){
                        // The recursive call reads the last request time just saved above, so
                        // paging moves forward by time rather than by page number. The cache is
                        // shown again once the last page has arrived.
                        getCustomerList("");
                    }else{
                        updateUIList();
                    }
                }
            });
        }else{
            final long requestType = 1;
            updateUIList(searchString, requestType);
        }
    }

    /**
     * 获取草稿单总数
     * */
    @Override
    public void getDraftTotal(long customerId) {
        SaleImproveDraftTotalInfo draftTotalInfo = new SaleImproveDraftTotalInfo();
        draftTotalInfo.orderType = 0;//草单
        draftTotalInfo.shopId = PreferenceUtil.getLoginShopId(view.getCurContext());
        draftTotalInfo.customerId = customerId;
        model.getDraftTotalCount(draftTotalInfo, new SimpleCallBack<SaleImproveDraftTotalResult>(view){
            @Override
            public void success(SaleImproveDraftTotalResult result) {
                view.updateDraftTotalCount(result.total);
            }
        });
    }

    @Override
    public void getCustomerDebtLimit(long customerId) {
        CustomerDetailInfo detailInfo = new CustomerDetailInfo();
        detailInfo.setCustomerId(customerId);
        detailInfo.setShopId(PreferenceUtil.getLoginShopId(view.getCurContext()));
        model.getCustomerDebtLimit(detailInfo, new SimpleCallBack<CustomerDebtLimitResult>(view){
            @Override
            public void success(CustomerDebtLimitResult result) {
                // Only newOrderFlag from the debt-limit result reaches the view.
                view.updateCustomerDebtLimit(result.newOrderFlag);
            }
        });
    }

    /**
     * Always reads request type 1, the same type getCustomerList uses for its sync.
     */
    private void updateUIList() {
        List<ContactBean> dataList = ContactsOper.getInstance(view.getCurContext()).getContactsList(1);
        view.updateCustomerList(dataList);
    }

    private void updateUIList(String searchStr, long requestType) {
        List<ContactBean> dataList = ContactsOper.getInstance(view.getCurContext()).getContactsList(requestType);
        ArrayList<ContactBean> selectList = new ArrayList<>();
        if(( searchStr != null ) && ( !searchStr.equalsIgnoreCase("") )){
            //按公司名、客户名、首字母、全拼匹配搜索字符串
            String transferSearchStr = StringUtil.changeToLower(searchStr);
            LogUtil.e("ssd text search string 222 : " + transferSearchStr);
            // Each contact is added at most once, because the first test that matches sets isAdd
            // and the rest are skipped. The company name is tried with both the lower-cased and
            // the original text; the other fields are tried only with the lower-cased text.
            for(int i = 0; i < dataList.size(); i ++){
                ContactBean bean = dataList.get(i);
                boolean isAdd = false;
                if( !TextUtils.isEmpty(bean.getCompanyName()) && bean.getCompanyName().contains(transferSearchStr) ){//客户公司
                    isAdd = true;
                }else if( !TextUtils.isEmpty(bean.getCompanyName()) && bean.getCompanyName().contains(searchStr) ){//客户公司
                    isAdd = true;
                }else if( (bean.getContactName() != null) && bean.getContactName().contains(transferSearchStr) ){//客户名称
                    isAdd = true;
                }else if( (bean.getContactSearchStr()!=null) && bean.getContactSearchStr().contains(transferSearchStr) ){//汉字首字母
                    isAdd = true;
                }else if( (bean.getContactSearchStr()!=null) && bean.getContactSearchStr().equalsIgnoreCase(transferSearchStr.substring(0, 1)) ){//汉字首字母
                    isAdd = true;
                }else if( (bean.getContactNamePy() != null) && bean.getContactNamePy().contains(transferSearchStr) ){//客户名称全拼
                    isAdd = true;
                }

                if(isAdd) {
                    selectList.add(bean);
                }
            }
            view.updateCustomerListForSearch(selectList);
        }else {
            view.updateCustomerList(dataList);
        }
    }
}
