/*
 * Submits goods return orders through the API service, with subscribe from BaseModel delivering
 * the returned SaleIdInfo to the callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GoodsReturnConfirmContract;
import com.honeywell.wholesale.entity.GoodsReturnOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsReturnConfirmModel extends BaseModel implements GoodsReturnConfirmContract.IGoodsReturnConfirmModel {
    @Override
    public void createGoodsReturnOrder(GoodsReturnOrderInfo goodsReturnOrderInfo, HttpResultCallBack<SaleIdInfo> httpCallBack) {
        subscribe(getAPIService().createGoodsReturnOrder(goodsReturnOrderInfo), httpCallBack);
    }

    /**
     * Takes the same request type as createGoodsReturnOrder but posts to its own endpoint,
     * createGoodsReturnOrderByBillingDetail.
     */
    @Override
    public void createGoodsReturnOrderByBillingDetail(GoodsReturnOrderInfo goodsReturnOrderInfo, HttpResultCallBack<SaleIdInfo> httpCallBack) {
        subscribe(getAPIService().createGoodsReturnOrderByBillingDetail(goodsReturnOrderInfo), httpCallBack);
    }
}
