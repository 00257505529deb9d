/*
 * Declares the contract for confirming a stock-taking order: the model creates an order from a
 * StockTakingInfo and returns a StockTakingResult for the view's success, and it separately
 * fetches a CompanyOpenedResult for updatePayOpenedStatus.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.StockTakingInfo;
import com.honeywell.wholesale.entity.StockTakingResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class StockTakingConfirmContract {

    public interface IStockTakingConfirmView extends BaseViewInterface {
        void success(StockTakingResult sellOrderResultItem);
        void updatePayOpenedStatus(CompanyOpenedResult companyOpenedResult);
    }

    public interface IStockTakingConfirmModel {
        void createOrder(StockTakingInfo stockTakingInfo, HttpResultCallBack<StockTakingResult> callBack);
        /**
         * Takes an EmptyResult as its request argument, which matches the parameterless presenter
         * getPayOpenedStatus.
         */
        void getPayOpenedStatus(EmptyResult emptyResult, HttpResultCallBack<CompanyOpenedResult> callBack);
    }

    public interface IStockTakingConfirmPresenter {
        void createOrder(StockTakingInfo stockTakingInfo);
        void getPayOpenedStatus();
    }

}
