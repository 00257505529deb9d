/*
 * Declares the view, presenter and model roles for confirming an allocation order built as
 * AllocationOrderNewInfo. Each presenter request has a matching model call, and the
 * CompanyOpenedResult or AllocationOrderIdItem delivered to its HttpResultCallBack goes to the
 * view's updatePayOpenedStatus or createOrderSuccess.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.AllocationOrderNewInfo;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class AllocationConfirmNewContract {
    public interface IAllocationConfirmNewView extends BaseViewInterface {
        void updatePayOpenedStatus(CompanyOpenedResult result);
        void createOrderSuccess(AllocationOrderIdItem orderIdItem);
    }

    public interface IAllocationConfirmNewPresenter {
        void getPayOpenedStatus();
        void createAllocationOrder(AllocationOrderNewInfo orderInfo);
    }

    public interface IAllocationConfirmNewModel {
        /**
         * Takes an EmptyResult as the request argument.
         */
        void getPayOpenedStatus(EmptyResult info, HttpResultCallBack<CompanyOpenedResult> callBack);
        void createAllocationOrder(AllocationOrderNewInfo orderInfo, HttpResultCallBack<AllocationOrderIdItem> callBack);
    }
}
