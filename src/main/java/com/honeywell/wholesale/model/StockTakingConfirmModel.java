/*
 * Submits a stock taking order and checks whether payment is opened for the company, each through
 * one API call handed with its callback to the inherited subscribe.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.StockTakingConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.StockTakingInfo;
import com.honeywell.wholesale.entity.StockTakingResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class StockTakingConfirmModel extends BaseModel implements StockTakingConfirmContract.IStockTakingConfirmModel {

    /**
     * Sends the same StockTakingInfo that StockTakingMainModel.createOrderDraft saves as a draft,
     * but to generateStockTakingOrder.
     */
    @Override
    public void createOrder(StockTakingInfo item, HttpResultCallBack<StockTakingResult> callBack) {
        subscribe(getAPIService().generateStockTakingOrder(item), callBack);
    }

    @Override
    public void getPayOpenedStatus(EmptyResult item, HttpResultCallBack<CompanyOpenedResult> callBack) {
        subscribe(getAPIService().getPayOpenedStatus(item), callBack);
    }
}
