/*
 * Fetches the data behind goods selection: goods lists, single items, order and stock-taking
 * drafts, order inventory quantities and search keys. Each method builds one request on the API
 * service from getAPIService() and passes it with the caller's callback to the inherited
 * subscribe. No state is kept between calls, so methods can be called in any order. Since every
 * method returns void, the caller gets results only through the callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GoodsSelectorContract02;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

public class GoodsSelectorModel02 extends BaseModel implements GoodsSelectorContract02.IGoodsSelectorModel {
    @Override
    public void getGoodsList(OrderGoodListInfo orderGoodsListInfo, HttpResultCallBack<InventoryListResult> callback) {
        subscribe(getAPIService()
                .getOrderGoodList(orderGoodsListInfo), callback);
    }

    @Override
    public void getGoodsById(InventoryIdInfo inventoryInfo, HttpResultCallBack<InventoryItemResult> callback) {
        subscribe(getAPIService()
                .getInventoryItemDetail(inventoryInfo), callback);
    }

    @Override
    public void getGoodsByIdForAllocation(InventoryIdInfo inventoryInfo, HttpResultCallBack<InventoryItemResult> callback) {
        subscribe(getAPIService()
                .getAllocationInventoryDetail(inventoryInfo), callback);
    }

    @Override
    public void getOrderDraftDetail(SaleOrderDetailInfo orderDetailInfo, HttpResultCallBack<SaleOrderDetailResult> callback) {
        subscribe(getAPIService()
                .getDraftDetail(orderDetailInfo), callback);
    }

    @Override
    public void getOrderDetailForMore(SaleOrderDetailInfo orderDetailInfo, HttpResultCallBack<SaleOrderDetailResult> callback) {
        subscribe(getAPIService().getSalesOrderDetail02(orderDetailInfo), callback);
    }

    @Override
    public void getOrderInventoryListQuantity(OrderInventoryListInfo orderInventoryListInfo, HttpResultCallBack<OrderInventoryListResult> callback) {
        subscribe(getAPIService()
                .getOrderInventoryListInfo(orderInventoryListInfo), callback);
    }

    @Override
    public void getSearchKey(OrderGoodListInfo goodListInfo, HttpResultCallBack<ArrayList<SearchKeyItem>> callback) {
        subscribe(getAPIService()
                .getInventorySearchKeyList(goodListInfo), callback);
    }

    @Override
    public void getStockTakingOrderDraft(StockTakingDraftInfo orderDraftInfo, HttpResultCallBack<StockTakingOrderDetail> callback) {
        subscribe(getAPIService().getStockTakingDraft(orderDraftInfo), callback);
    }
}
