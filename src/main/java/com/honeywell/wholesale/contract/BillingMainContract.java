/*
 * Declares the view, presenter and model roles for the main billing screen: loading an order,
 * saving a draft, checking a customer's debt limit and fetching last sale prices. Three of the
 * four presenter methods take no arguments, so their data is read from the view through
 * getDraftOrderId, getBillingDetailInfo and getLastPriceInfo.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.BillingMainInfo;
import com.honeywell.wholesale.entity.CustomerDebtLimitResult;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class BillingMainContract {
    public interface IBillingMainView extends BaseViewInterface {

        void updateBillingMainInfo(BillingMainInfo billingMainInfo);
        BillingDetailIdBean getDraftOrderId();
        BillingDetailBean getBillingDetailInfo();
        void updateCustomerDebtLimited(boolean isUpload);
        void afterSaveAsDraft(BillingDetailIdBean orderId);
        void afterGetLastPriceSuccess(LastSalePriceResult result);
        LastSalePriceInfo getLastPriceInfo();
    }

    public interface IBillingMainPresenter {
        void getLastPriceInfo();
        void saveOrderAsDraft();
        void updateBillingMainInfo();
        /**
         * Unlike the other presenter calls it takes the customer id, while the model takes a
         * CustomerDetailInfo.
         */
        void getCustomerDebtLimited(long customerId);
    }

    public interface IBillingMainModel {
        /**
         * The draft id goes in and a BillingDetailBean comes back, while the view's
         * updateBillingMainInfo takes a BillingMainInfo.
         */
        void updateBillingMainInfo(BillingDetailIdBean orderInfo, HttpResultCallBack<BillingDetailBean> callBack);
        void getCustomerDebtLimited(CustomerDetailInfo detailInfo, HttpResultCallBack<CustomerDebtLimitResult> callBack);
        void saveOrderAsDraft(BillingDetailBean orderInfo, HttpResultCallBack<BillingDetailIdBean> callBack);
        void getLastPrice(LastSalePriceInfo priceInfo, HttpResultCallBack<LastSalePriceResult> callBack);
    }
}
