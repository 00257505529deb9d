/*
 * Loads the details of one inventory item by its id, sending the request to the API service and
 * delivering the reply through the callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.InventoryDetailContract;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class InventoryDetailModel extends BaseModel implements InventoryDetailContract.IInventoryDetailModel {
    @Override
    public void updateInventoryDetailInfo(InventoryIdInfo inventoryId, HttpResultCallBack<InventoryItemResult> result) {
        subscribe(getAPIService().getInventoryItemDetail(inventoryId), result);
    }

}
