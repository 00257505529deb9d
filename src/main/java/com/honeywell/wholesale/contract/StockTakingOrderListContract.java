/*
 * Declares the contract for the stock-taking order list, which lists orders by tab and keyword and
 * deletes drafts. Every presenter list method takes a tab type, a keyword and a
 * SalesOrderListInfo. The view's updateStockTakingList receives a tabType alongside the
 * SalesOrderListResult, so each result can be matched to the tab that requested it.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class StockTakingOrderListContract {
    public interface IStockTakingOrderListView extends BaseViewInterface {
        void updateStockTakingList(String tabType, SalesOrderListResult sellOrderListResult);
        void deleteDraftSuccess(int position);
    }

    public interface IStockTakingOrderListPresenter {
        void getStockTakingList(String tabType, String keyWord,SalesOrderListInfo salesOrderListInfo);
        void getDraftList(String tabType,String keyWord,SalesOrderListInfo salesOrderListInfo);

        void getDebtPayList(String tabType, String keyWord,SalesOrderListInfo salesOrderListInfo);

        void getFinshPayList(String tabType, String keyWord,SalesOrderListInfo salesOrderListInfo);

        void getCanceledPayList(String tabType, String keyWord,SalesOrderListInfo salesOrderListInfo);

        void getNoCancelPayList(String tabType, String keyWord,SalesOrderListInfo salesOrderListInfo);

        /**
         * The position is not passed to the model's deleteDraft, whose callback carries only an
         * EmptyResult, so the presenter has to keep the position itself to report it through
         * deleteDraftSuccess.
         */
        void deleteDraft(int position,StockTakingDraftInfo draftOrderInfo);
    }


    public interface IStockTakingOrderListModel {
        void getStockTakingOrderList(SalesOrderListInfo salesOrderListInfo, HttpResultCallBack<SalesOrderListResult> callBack);

        /**
         * Draft and non-draft lists share SalesOrderListInfo and SalesOrderListResult, so both can
         * feed the same updateStockTakingList.
         */
        void getStocTakingDraftList(SalesOrderListInfo salesOrderListInfo, HttpResultCallBack<SalesOrderListResult> callBack);
        void getDraft(StockTakingDraftInfo draftOrderInfo, HttpResultCallBack<StockTakingOrderDetail> callBack);
        void deleteDraft(StockTakingDraftInfo draftOrderInfo, HttpResultCallBack<EmptyResult> callBack);

    }

}
