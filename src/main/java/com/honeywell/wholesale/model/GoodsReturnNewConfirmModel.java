/*
 * Creates sale and purchase return orders and queries whether payment is opened for the company,
 * each call passing its API request and callback to subscribe from BaseModel.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GoodsReturnNewConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.GoodsReturnPurchaseInfo;
import com.honeywell.wholesale.entity.GoodsReturnSaleInfo;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsReturnNewConfirmModel extends BaseModel implements GoodsReturnNewConfirmContract.IGoodsReturnNewConfirmModel {


    @Override
    public void createSaleGoodsReturnOrder(GoodsReturnSaleInfo goodsReturnSaleInfo, HttpResultCallBack<SaleIdInfo> httpCallBack) {
        subscribe(getAPIService().createSaleGoodsReturnOrder(goodsReturnSaleInfo), httpCallBack);
    }

    /**
     * Sends through createSaleGoodsReturnOrder, the same endpoint the method above uses, so both
     * sale entry points produce identical requests.
     */
    @Override
    public void createSaleGoodsReturnOrderByBillingDetail(GoodsReturnSaleInfo goodsReturnSaleInfo, HttpResultCallBack<SaleIdInfo> httpCallBack) {
        subscribe(getAPIService().createSaleGoodsReturnOrder(goodsReturnSaleInfo), httpCallBack);
    }

    @Override
    public void createCheckeInGoodsReturnOrder(GoodsReturnPurchaseInfo goodsReturnPurchaseInfo, HttpResultCallBack<PurchaseOrderIdItem> httpCallBack) {
        subscribe(getAPIService().createPurchaseGoodsReturnOrder(goodsReturnPurchaseInfo), httpCallBack);
    }

    /**
     * Likewise posts to createPurchaseGoodsReturnOrder, matching createCheckeInGoodsReturnOrder;
     * the purchase variants return a PurchaseOrderIdItem rather than a SaleIdInfo.
     */
    @Override
    public void createCheckeInGoodsReturnOrderByBillingDetail(GoodsReturnPurchaseInfo goodsReturnPurchaseInfo, HttpResultCallBack<PurchaseOrderIdItem> httpCallBack) {
        subscribe(getAPIService().createPurchaseGoodsReturnOrder(goodsReturnPurchaseInfo), httpCallBack);
    }

    /**
     * An EmptyResult instance serves as the request body for the status query.
     */
    @Override
    public void getPayOpenedStatus(EmptyResult regx, HttpResultCallBack<CompanyOpenedResult> httpCallBack) {
        subscribe(getAPIService().getPayOpenedStatus(regx), httpCallBack);
    }
}
