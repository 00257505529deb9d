/*
 * Declares the contract for loading and saving a stock-taking draft: the model fetches a
 * StockTakingOrderDetail for a StockTakingDraftInfo and saves a StockTakingInfo as a draft,
 * returning a StockTakingResult.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity.StockTakingResult;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class StockTakingMainContract {
    public interface IStockTakingMainView extends BaseViewInterface {
        /**
         * Takes an OrderBean rather than the model's StockTakingOrderDetail, so the fetched detail
         * has to be converted before the view is updated.
         */
        void updateDraft(OrderBean orderBean);

        void saveOrderDraftSuccess(StockTakingResult stockTakingResult);
    }

    public interface IStockTakingMainPresenter {
        void getDraft(StockTakingDraftInfo draftOrderInfo);

        void createOrderDraft(StockTakingInfo stockTakingInfo);
    }


    public interface IStockTakingMainModel {
        void getOrderDraft(StockTakingDraftInfo info, HttpResultCallBack<StockTakingOrderDetail> callBack);

        void createOrderDraft(StockTakingInfo orderDraftInfo, HttpResultCallBack<StockTakingResult> callBack);

    }

}
