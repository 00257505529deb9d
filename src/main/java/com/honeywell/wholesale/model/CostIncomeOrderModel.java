/*
 * Sends cost and income order requests to the server: list, detail, cancel, and finance item
 * search. Each method passes its request object unchanged to the matching getAPIService() call and
 * hands that call, with the callback, to the inherited subscribe, so results come back through
 * HttpResultCallBack and the model keeps no state.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.CostIncomeOrderContract;
import com.honeywell.wholesale.entity.CostIncomeListInfo;
import com.honeywell.wholesale.entity.CostIncomeListResult;
import com.honeywell.wholesale.entity.CostIncomeOrderCancelInfo;
import com.honeywell.wholesale.entity.CostIncomeOrderCancelResult;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailInfo;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailResult;
import com.honeywell.wholesale.entity.FinanceAccountSearchInfo;
import com.honeywell.wholesale.entity.FinanceAccountSearchResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class CostIncomeOrderModel extends BaseModel implements CostIncomeOrderContract.ICostIncomeOrderModel {

    @Override
    public void getCostIncomeOrderList(CostIncomeListInfo info, HttpResultCallBack<CostIncomeListResult> callBack) {
        subscribe(getAPIService().getCostIncomeOrderList(info), callBack);
    }

    @Override
    public void getCostIncomeOrderDetail(CostIncomeOrderDetailInfo info, HttpResultCallBack<CostIncomeOrderDetailResult> callBack) {
        subscribe(getAPIService().getCostIncomeOrderDetail(info), callBack);
    }

    @Override
    public void cancelCostIncomeOrder(CostIncomeOrderCancelInfo info, HttpResultCallBack<CostIncomeOrderCancelResult> callBack) {
        // Cancelling replies with a typed CostIncomeOrderCancelResult rather than EmptyResult.
        subscribe(getAPIService().cancelCostIncomeOrder(info), callBack);
    }

    @Override
    public void getFinanceItemSearch(FinanceAccountSearchInfo info, HttpResultCallBack<FinanceAccountSearchResult> callBack) {
        // The same FinanceAccountSearchInfo request type is sent by GlobalItemModel to
        // getFinanceExtraCostList; here it goes to getFinanceItemSearch instead.
        subscribe(getAPIService().getFinanceItemSearch(info), callBack);
    }
}
