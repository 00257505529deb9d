/*
 * Backs the customer step of the improved sale flow: customer lists, the draft total count and a
 * customer's debt limit are fetched through the API service and answered on the given callback.
 * The time of the last customer or supplier list request is also kept locally in preferences. A
 * save under one type is what a later read of that type returns.
 */
package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.SaleImproveCustomerContract;
import com.honeywell.wholesale.entity.CustomerDebtLimitResult;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.CustomerListInfo;
import com.honeywell.wholesale.entity.CustomerListResult;
import com.honeywell.wholesale.entity.SaleImproveDraftTotalInfo;
import com.honeywell.wholesale.entity.SaleImproveDraftTotalResult;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class SaleImproveCustomerModel extends BaseModel implements SaleImproveCustomerContract.ISaleImproveCustomerModel {
    @Override
    public void getCustomerList(CustomerListInfo customerListRequestModel, HttpResultCallBack<CustomerListResult> listener) {
        subscribe(getAPIService().getCustomerList(customerListRequestModel), listener);
    }

    @Override
    public void getDraftTotalCount(SaleImproveDraftTotalInfo revenueRequestModel, HttpResultCallBack<SaleImproveDraftTotalResult> listener) {
        subscribe(getAPIService().getDraftTotalCount(revenueRequestModel), listener);
    }

    // type 1 is a customer, type 2 a supplier
    @Override
    public void saveLastRequestTime(Context context, long type, String lastRequestTime) {
        // Each type writes its own preference key; any other type value stores nothing.
        if (type == 1L) {
            PreferenceUtil.commitString(context, "CUSTOMER_LAST_REQUEST_TIME", lastRequestTime);

        } else if (type == 2L) {
            PreferenceUtil.commitString(context, "SUPPLIER_LAST_REQUEST_TIME", lastRequestTime);
        }
    }

    /**
     * Returns "0" both when no time has been saved for the type and when the type is neither 1 nor
     * 2, so a caller cannot tell those cases apart.
     */
    @Override
    public String getLastRequestTime(Context context, long type) {
        if (type == 1L) {
            return PreferenceUtil.getString(context, "CUSTOMER_LAST_REQUEST_TIME", "0");
        } else if (type == 2L) {
            return PreferenceUtil.getString(context, "SUPPLIER_LAST_REQUEST_TIME", "0");
        }
        return "0";
    }

    /**
     * Sends the customer detail request to getCustomerDebtLimited, whose result type holds the
     * debt limit.
     */
    @Override
    public void getCustomerDebtLimit(CustomerDetailInfo customerDetailRequestModel, HttpResultCallBack<CustomerDebtLimitResult> listener) {
        subscribe(getAPIService().getCustomerDebtLimited(customerDetailRequestModel), listener);
    }
}
