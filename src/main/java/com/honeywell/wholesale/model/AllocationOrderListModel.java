/*
 * Fetches the allocation order list through BaseModel.subscribe.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.AllocationOrderListContract;
import com.honeywell.wholesale.entity.AllocationOrderListResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class AllocationOrderListModel extends BaseModel implements AllocationOrderListContract.IAllocationOrderListModel {
    /**
     * The query reuses SalesOrderListInfo as its request type, while the result is an
     * AllocationOrderListResult from getAllocationOrderDList.
     */
    @Override
    public void getAllocationOrderList(SalesOrderListInfo info, HttpResultCallBack<AllocationOrderListResult> mCallBack) {
        subscribe(getAPIService().getAllocationOrderDList(info), mCallBack);
    }
}
