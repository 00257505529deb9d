/*
 * Splits the customer-picking step of a sale into view, presenter and model roles. The presenter
 * takes plain values such as a name, a customer id or an order type, while the model takes request
 * objects and answers through typed HttpResultCallBack instances. Results reach the view's update
 * methods. The model also reads and writes a cached last-refresh time per shop, which needs an
 * Android Context.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.CustomerDebtLimitResult;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.CustomerListInfo;
import com.honeywell.wholesale.entity.CustomerListResult;
import com.honeywell.wholesale.entity.SaleImproveDraftTotalInfo;
import com.honeywell.wholesale.entity.SaleImproveDraftTotalResult;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.List;

/**
 * 销售客户界面契约
 */
public class SaleImproveCustomerContract {

    public interface ISaleImproveCustomerView extends BaseViewInterface {
        void updateCustomerList(List<ContactBean> contactBean);//更新客户列表信息
        void updateCustomerListForSearch(List<ContactBean> contactBeans);//更新搜索结果客户列表信息
        void updateCustomerDebtLimit(boolean limitDate);//更新客户 是否欠款到期信息
        void updateDraftTotalCount(int count);//更新订单草稿数量
    }

    public interface ISaleImproveCustomerPresenter {
        void getCustomerList(String contactName);//获取客户列表信息
        /**
         * Takes only the id; the matching model call takes a CustomerDetailInfo and returns a
         * CustomerDebtLimitResult, while the view receives just a boolean.
         */
        void getCustomerDebtLimit(long customerId);//获取客户选中后的是否欠款到期信息
        /**
         * orderType is a long here; the count comes back as a SaleImproveDraftTotalResult and
         * reaches the view as an int.
         */
        void getDraftTotal(long orderType);//获取订单草稿数量
    }

    public interface ISaleImproveCustomerModel {
        void getCustomerList(CustomerListInfo info,HttpResultCallBack<CustomerListResult> callBack);//回调客户列表信息
        void getCustomerDebtLimit(CustomerDetailInfo info, HttpResultCallBack<CustomerDebtLimitResult> callBack);//回调客户是否欠款信息
        void getDraftTotalCount(SaleImproveDraftTotalInfo info, HttpResultCallBack<SaleImproveDraftTotalResult> callBack);//回调订单草稿数量
        /**
         * The time is kept as a String keyed by shopId; saveLastRequestTime writes the value that
         * this method reads back.
         */
        String getLastRequestTime(Context mContext, long shopId);//获取缓存的客户刷新时间
        void saveLastRequestTime(Context mContext, long shopId, String time);//缓存客户刷新时间
    }
}
