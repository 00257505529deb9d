/*
 * Keeps only the inventory list query from AllocationMainModel, with no draft loading or saving,
 * and sends it through BaseModel.subscribe.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.AllocationMainNewContract;
import com.honeywell.wholesale.entity.AllocationInventoryListInfo;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class AllocationMainNewModel extends BaseModel implements AllocationMainNewContract.IAllocationMainNewModel {

    /**
     * Calls the same getAllocationInventoryList endpoint as AllocationMainModel, with the same
     * request and result types.
     */
    @Override
    public void getAllocationInventoryList(AllocationInventoryListInfo info, HttpResultCallBack<AllocationInventoryListResult> mCallBack) {
        subscribe(getAPIService().getAllocationInventoryList(info), mCallBack);
    }
}
