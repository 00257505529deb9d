/*
 * Forwards cost and income order requests to CostIncomeOrderModel and hands each successful result
 * to the view. Each call wraps its success handler in a SimpleCallBack bound to the view, so the
 * view is updated only when that call succeeds. List refresh and load-more use the same model call
 * and differ only by the string tag the view receives, which lets the view tell the two apart.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.CostIncomeOrderContract;
import com.honeywell.wholesale.entity.CostIncomeListInfo;
import com.honeywell.wholesale.entity.CostIncomeListResult;
import com.honeywell.wholesale.entity.CostIncomeOrderCancelInfo;
import com.honeywell.wholesale.entity.CostIncomeOrderCancelResult;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailInfo;
import com.honeywell.wholesale.entity.CostIncomeOrderDetailResult;
import com.honeywell.wholesale.entity.FinanceAccountSearchInfo;
import com.honeywell.wholesale.entity.FinanceAccountSearchResult;
import com.honeywell.wholesale.model.CostIncomeOrderModel;

public class CostIncomeOrderPresenter extends BasePresenter implements CostIncomeOrderContract.ICostIncomeOrderPresenter {
    CostIncomeOrderContract.ICostIncomeOrderView view;
    CostIncomeOrderContract.ICostIncomeOrderModel model;

    /**
     * One model instance is created per presenter and shared by all requests.
     */
    public CostIncomeOrderPresenter(CostIncomeOrderContract.ICostIncomeOrderView view) {
        this.view = view;
        model = new CostIncomeOrderModel();
    }

    @Override
    public void getCostIncomeOrderList(CostIncomeListInfo costIncomeListInfo) {
        model.getCostIncomeOrderList(costIncomeListInfo, new SimpleCallBack<CostIncomeListResult>(view) {
            @Override
            public void success(CostIncomeListResult t) {
                // "refresh" marks a result for a fresh list.
                view.updateCostIncomeOrderList("refresh", t);
            }
        });
    }

    @Override
    public void loadMoreCostIncomeOrderList(CostIncomeListInfo costIncomeListInfo) {
        model.getCostIncomeOrderList(costIncomeListInfo, new SimpleCallBack<CostIncomeListResult>(view) {
            @Override
            public void success(CostIncomeListResult t) {
                // "load_more" marks a following page; the paging is whatever costIncomeListInfo
                // carries.
                view.updateCostIncomeOrderList("load_more", t);
            }
        });
    }

    @Override
    public void getCostIncomeOrderDetail(CostIncomeOrderDetailInfo costIncomeOrderDetailInfo) {
        model.getCostIncomeOrderDetail(costIncomeOrderDetailInfo, new SimpleCallBack<CostIncomeOrderDetailResult>(view) {
            @Override
            public void success(CostIncomeOrderDetailResult t) {
                // The whole detail result is passed to the view unchanged.
                view.updateCostIncomeOrderDetail(t);
            }
        });
    }

    @Override
    public void cancelCostIncomeOrder(CostIncomeOrderCancelInfo costIncomeOrderCancelInfo) {
        model.cancelCostIncomeOrder(costIncomeOrderCancelInfo, new SimpleCallBack<CostIncomeOrderCancelResult>(view) {
            @Override
            public void success(CostIncomeOrderCancelResult t) {
                // Only a successful cancel reaches this line, so the view is always told true; the
                // cancel result itself is not read.
                view.cancelCostIncomeOrder(true);
            }
        });
    }

    @Override
    public void getFinanceItemSearch(FinanceAccountSearchInfo financeAccountSearchInfo) {
        model.getFinanceItemSearch(financeAccountSearchInfo, new SimpleCallBack<FinanceAccountSearchResult>(view) {
            @Override
            public void success(FinanceAccountSearchResult t) {
            }
        });
    }
}
