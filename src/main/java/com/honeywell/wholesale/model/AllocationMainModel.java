/*
 * Backs the allocation main screen with three API calls passed to BaseModel.subscribe: loading a
 * draft, saving the order as a draft and listing inventory for allocation.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.AllocationMainContract;
import com.honeywell.wholesale.entity.AllocationInventoryListInfo;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.AllocationOrderInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class AllocationMainModel extends BaseModel implements AllocationMainContract.IAllocationMainModel {
    /**
     * Looks up the draft by the id held in AllocationOrderIdItem and returns the full
     * AllocationOrderInfo.
     */
    @Override
    public void getOrderDraft(AllocationOrderIdItem info, HttpResultCallBack<AllocationOrderInfo> mCallBack) {
        subscribe(getAPIService().getAllocationDraftDetail(info), mCallBack);
    }

    /**
     * Saving returns an AllocationOrderIdItem, the same type getOrderDraft takes, so the saved
     * draft can be reloaded with it.
     */
    @Override
    public void saveOrderAsDraft(AllocationOrderInfo info, HttpResultCallBack<AllocationOrderIdItem> mCallBack) {
        subscribe(getAPIService().saveAllocationOrderAsDraft(info), mCallBack);
    }

    @Override
    public void getAllocationInventoryList(AllocationInventoryListInfo info, HttpResultCallBack<AllocationInventoryListResult> mCallBack) {
        subscribe(getAPIService().getAllocationInventoryList(info), mCallBack);
    }
}
