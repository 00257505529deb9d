/*
 * Loads and saves the stock taking draft, passing each API call and the caller's callback to the
 * inherited subscribe.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.StockTakingMainContract;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity.StockTakingResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class StockTakingMainModel extends BaseModel implements StockTakingMainContract.IStockTakingMainModel {

    /**
     * Uses the same endpoint as SaleImproveSaleMainModel.getStockTakingOrderDraft.
     */
    @Override
    public void getOrderDraft(StockTakingDraftInfo item, HttpResultCallBack<StockTakingOrderDetail> callBack) {
        subscribe(getAPIService().getStockTakingDraft(item), callBack);
    }

    /**
     * Returns StockTakingResult, the same type StockTakingConfirmModel.createOrder receives when
     * it generates the final order from a StockTakingInfo.
     */
    @Override
    public void createOrderDraft(StockTakingInfo item, HttpResultCallBack<StockTakingResult> callBack) {
        subscribe(getAPIService().saveStockTakingOrderDraft(item), callBack);
    }
}
