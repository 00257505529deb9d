/*
 * Declares the contract for the cost and income order list and its detail page. The presenter has
 * first-load and load-more list methods that both take a CostIncomeListInfo, while the model has a
 * single getCostIncomeOrderList call. Detail, cancel and finance account search each have one
 * presenter method and one model call with their own request and result types. The view gets the
 * list with a refresh direction string, and gets the cancel outcome only as a boolean.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.CostIncomeListInfo;
import com.honeywell.wholesale.entity.CostIncomeListResult;
import com.honeywell.wholesale.entity.CostIncomeOrderCancelInfo;
import com.honeywell.wholesale.entity.CostIncomeOrderCancelResult;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailInfo;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailResult;
import com.honeywell.wholesale.entity.FinanceAccountSearchInfo;
import com.honeywell.wholesale.entity.FinanceAccountSearchResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 费用收入单列表/明细的contract
 */
public class CostIncomeOrderContract {

    public interface ICostIncomeOrderPresenter {
        void getCostIncomeOrderList(CostIncomeListInfo costIncomeListInfo);

        /**
         * Takes the same request type as the first load and has no separate page parameter.
         */
        void loadMoreCostIncomeOrderList(CostIncomeListInfo costIncomeListInfo);

        void getCostIncomeOrderDetail(CostIncomeOrderDetailInfo costIncomeOrderDetailInfo);

        void cancelCostIncomeOrder(CostIncomeOrderCancelInfo costIncomeOrderCancelInfo);

        void getFinanceItemSearch(FinanceAccountSearchInfo financeAccountSearchInfo);
    }

    public interface ICostIncomeOrderView extends BaseViewInterface {
        /**
         * Receives the refresh direction as a String next to the list result.
         */
        void updateCostIncomeOrderList(String refreshDirect, CostIncomeListResult costIncomeListResult);

        void updateCostIncomeOrderDetail(CostIncomeOrderDetailResult costIncomeOrderDetailResult);

        /**
         * Shares its name with the presenter's cancel method but takes only a boolean, so the view
         * learns whether the cancel worked, not the CostIncomeOrderCancelResult.
         */
        void cancelCostIncomeOrder(boolean success);
    }

    public interface ICostIncomeOrderModel {
        void getCostIncomeOrderList(CostIncomeListInfo costIncomeListInfo, HttpResultCallBack<CostIncomeListResult> httpResultCallBack);

        void getCostIncomeOrderDetail(CostIncomeOrderDetailInfo costIncomeOrderDetailInfo, HttpResultCallBack<CostIncomeOrderDetailResult> httpResultCallBack);

        void cancelCostIncomeOrder(CostIncomeOrderCancelInfo costIncomeOrderCancelInfo, HttpResultCallBack<CostIncomeOrderCancelResult> httpResultCallBack);

        void getFinanceItemSearch(FinanceAccountSearchInfo financeAccountSearchInfo, HttpResultCallBack<FinanceAccountSearchResult> httpResultCallBack);
    }
}
