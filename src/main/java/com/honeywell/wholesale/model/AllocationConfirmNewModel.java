/*
 * Follows the same flow as AllocationConfirmModel: it checks whether payment is opened and creates
 * an allocation order, each by passing the API call and the callback to BaseModel.subscribe.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.AllocationConfirmNewContract;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.AllocationOrderNewInfo;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class AllocationConfirmNewModel extends BaseModel implements AllocationConfirmNewContract.IAllocationConfirmNewModel{
    @Override
    public void getPayOpenedStatus(EmptyResult inputInfo, HttpResultCallBack<CompanyOpenedResult> mCallBack) {
        subscribe(getAPIService().getPayOpenedStatus(inputInfo), mCallBack);
    }

    /**
     * Takes AllocationOrderNewInfo and calls createAllocationNewOrder; the result is still an
     * AllocationOrderIdItem, as in the older model.
     */
    @Override
    public void createAllocationOrder(AllocationOrderNewInfo info, HttpResultCallBack<AllocationOrderIdItem> mCallBack) {
        subscribe(getAPIService().createAllocationNewOrder(info), mCallBack);
    }
}
