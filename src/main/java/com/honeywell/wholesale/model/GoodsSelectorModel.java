/*
 * Serves the goods picker: it lists orderable goods, loads one inventory item, loads a draft order
 * detail and fetches search keys, each by handing an API request and callback to subscribe from
 * BaseModel.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GoodsSelectorContract;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

public class GoodsSelectorModel extends BaseModel implements GoodsSelectorContract.IGoodsSelectorModel {

    @Override
    public void getGoodsList(OrderGoodListInfo orderGoodListInfo, HttpResultCallBack<InventoryListResult> httpCallBack) {
        subscribe(getAPIService().getOrderGoodList(orderGoodListInfo), httpCallBack);
    }


    /**
     * Loads the item through getInventoryItemDetail; getGoodsByIdForAllocation takes the same
     * InventoryIdInfo but calls getAllocationInventoryDetail, so the method a caller picks decides
     * the endpoint.
     */
    @Override
    public void getGoodsById(InventoryIdInfo inventoryIdInfo, HttpResultCallBack<InventoryItemResult> httpCallBack) {
        subscribe(getAPIService().getInventoryItemDetail(inventoryIdInfo), httpCallBack);
    }

    @Override
    public void getGoodsByIdForAllocation(InventoryIdInfo inventoryIdInfo, HttpResultCallBack<InventoryItemResult> httpCallBack) {
        subscribe(getAPIService().getAllocationInventoryDetail(inventoryIdInfo), httpCallBack);
    }

    /**
     * Reads a draft through getDraftDetail while reusing the SaleOrderDetailInfo and
     * SaleOrderDetailResult types of the regular order detail.
     */
    @Override
    public void getOrderDraftDetail(SaleOrderDetailInfo saleOrderDetailInfo, HttpResultCallBack<SaleOrderDetailResult> httpCallBack) {
        subscribe(getAPIService().getDraftDetail(saleOrderDetailInfo), httpCallBack);
    }

    /**
     * Search keys come from the inventory search key endpoint and take the same OrderGoodListInfo
     * as getGoodsList.
     */
    @Override
    public void getSearchKey(OrderGoodListInfo orderGoodListInfo, HttpResultCallBack<ArrayList<SearchKeyItem>> callBack) {
        subscribe(getAPIService().getInventorySearchKeyList(orderGoodListInfo), callBack);
    }
}
