/*
 * Loads sale and purchase order details and the last sale price for the newer return flow, passing
 * each API request and callback to subscribe from BaseModel.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GoodsReturnNewMainContract;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity.PurchaseOrderDetailInfo;
import com.honeywell.wholesale.entity.PurchaseOrderDetailResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsReturnNewMainModel extends BaseModel implements GoodsReturnNewMainContract.IGoodsReturnNewMainModel {

    /**
     * Uses the getSalesOrderDetail02 endpoint rather than the getSalesOrderDetail used by
     * GoodsReturnMainModel, though both return SaleOrderDetailResult.
     */
    @Override
    public void updateBillingResultInfo(SaleOrderDetailInfo saleOrderDetailInfo, HttpResultCallBack<SaleOrderDetailResult> httpCallBack) {
        subscribe(getAPIService().getSalesOrderDetail02(saleOrderDetailInfo), httpCallBack);
    }

    /**
     * Purchase detail comes from getPurchaseOrderDetail02, following the same callback pattern.
     */
    @Override
    public void updatePurchaseResultInfo(PurchaseOrderDetailInfo purchaseOrderDetailInfo, HttpResultCallBack<PurchaseOrderDetailResult> httpCallBack) {
        subscribe(getAPIService().getPurchaseOrderDetail02(purchaseOrderDetailInfo), httpCallBack);
    }

    /**
     * The same getLastPrice call as in GoodsReturnMainModel.
     */
    @Override
    public void getLastPrice(LastSalePriceInfo lastSalePriceInfo, HttpResultCallBack<LastSalePriceResult> httpCallBack) {
        subscribe(getAPIService().getLastPrice(lastSalePriceInfo), httpCallBack);
    }
}
