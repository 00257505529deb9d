/*
 * Requests a page of inventory with the given query object and hands the result to the callback.
 * It logs the query first, which is useful when tracing what was sent.
 */
package com.honeywell.wholesale.model;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.InventoryListContract;
import com.honeywell.wholesale.entity.InventoryListInfo;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class InventoryListModel extends BaseModel implements InventoryListContract.IInventoryListModel {

    @Override
    public void getInventoryList(String token, InventoryListInfo inventoryListInfo, HttpResultCallBack<InventoryListResult> callback) {
        LogUtil.e("alinmi1", "GoodsListInfo = " + inventoryListInfo.toString());

        subscribe(getAPIService()
                .getInventoryList(inventoryListInfo), callback);
    }
}
