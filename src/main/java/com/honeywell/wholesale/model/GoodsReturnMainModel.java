/*
 * Supports the goods return screen: it loads a sales order detail, loads and saves a return order
 * draft, and looks up the last sale price, each by passing an API request and callback to
 * subscribe from BaseModel.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GoodsReturnMainContract;
import com.honeywell.wholesale.entity.GoodsReturnOrderInfo;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsReturnMainModel extends BaseModel implements GoodsReturnMainContract.IGoodsReturnMainModel {

    /**
     * Fetches the sales order detail through getSalesOrderDetail and passes back a
     * SaleOrderDetailResult.
     */
    @Override
    public void updateBillingResultInfo(SaleOrderDetailInfo saleOrderDetailInfo, HttpResultCallBack<SaleOrderDetailResult> httpCallBack) {
        subscribe(getAPIService().getSalesOrderDetail(saleOrderDetailInfo), httpCallBack);
    }

    @Override
    public void getOrderDraft(SaleIdInfo saleIdInfo, HttpResultCallBack<GoodsReturnOrderInfo> httpCallBack) {
        subscribe(getAPIService().getDraftGoodsReturnOrder(saleIdInfo), httpCallBack);
    }

    /**
     * Saving a draft yields a SaleIdInfo, the same type getOrderDraft takes to load a draft back.
     */
    @Override
    public void saveOrderAsDraft(GoodsReturnOrderInfo goodsReturnOrderInfo, HttpResultCallBack<SaleIdInfo> httpCallBack) {
        subscribe(getAPIService().saveDraftGoodsReturnOrder(goodsReturnOrderInfo), httpCallBack);
    }

    @Override
    public void getLastPrice(LastSalePriceInfo lastSalePriceInfo, HttpResultCallBack<LastSalePriceResult> httpCallBack) {
        subscribe(getAPIService().getLastPrice(lastSalePriceInfo), httpCallBack);
    }
}
