/*
 * Declares the view, presenter and model roles for confirming an allocation order. The presenter's
 * two requests map one-to-one onto model calls whose HttpResultCallBack results,
 * CompanyOpenedResult and AllocationOrderIdItem, reach the view through updatePayOpenedStatus and
 * createOrderSuccess.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.AllocationOrderInfo;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class AllocationConfirmContract {
    public interface IAllocationConfirmView extends BaseViewInterface {
        void updatePayOpenedStatus(CompanyOpenedResult result);
        void createOrderSuccess(AllocationOrderIdItem orderIdItem);
    }

    public interface IAllocationConfirmPresenter {
        void getPayOpenedStatus();
        void createAllocationOrder(AllocationOrderInfo orderInfo);
    }

    public interface IAllocationConfirmModel {
        /**
         * The model takes an EmptyResult as its request argument for this query.
         */
        void getPayOpenedStatus(EmptyResult info, HttpResultCallBack<CompanyOpenedResult> callBack);
        void createAllocationOrder(AllocationOrderInfo orderInfo, HttpResultCallBack<AllocationOrderIdItem> callBack);
    }
}
