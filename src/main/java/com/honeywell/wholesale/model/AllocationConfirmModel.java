/*
 * Forwards the allocation confirm screen's two requests, the payment-opened status check and order
 * creation, to the API service through BaseModel.subscribe with the caller's callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.AllocationConfirmContract;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.AllocationOrderInfo;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class AllocationConfirmModel extends BaseModel implements AllocationConfirmContract.IAllocationConfirmModel{
    @Override
    public void getPayOpenedStatus(EmptyResult inputInfo, HttpResultCallBack<CompanyOpenedResult> mCallBack) {
        subscribe(getAPIService().getPayOpenedStatus(inputInfo), mCallBack);
    }

    /**
     * Sends AllocationOrderInfo to createAllocationOrder; AllocationConfirmNewModel instead sends
     * AllocationOrderNewInfo to createAllocationNewOrder.
     */
    @Override
    public void createAllocationOrder(AllocationOrderInfo info, HttpResultCallBack<AllocationOrderIdItem> mCallBack) {
        subscribe(getAPIService().createAllocationOrder(info), mCallBack);
    }
}
