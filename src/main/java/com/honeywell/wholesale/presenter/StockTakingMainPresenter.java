/*
 * Saves a stock-taking order as a draft and loads an existing draft back. The draft detail from
 * the model is turned into an OrderBean by DocumentsDealingModel02.transferStockTakingDraft, using
 * the view's context. Each method makes one request and overrides only the success callback.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.StockTakingMainContract;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity.StockTakingResult;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.model.StockTakingMainModel;

public class StockTakingMainPresenter implements StockTakingMainContract.IStockTakingMainPresenter {

    StockTakingMainContract.IStockTakingMainView view;
    StockTakingMainContract.IStockTakingMainModel model;

    public StockTakingMainPresenter(StockTakingMainContract.IStockTakingMainView mView) {
        view = mView;
        model = new StockTakingMainModel();
    }

    @Override
    public void createOrderDraft(StockTakingInfo info) {
        model.createOrderDraft(info, new BasePresenter.SimpleCallBack<StockTakingResult>(view) {
            @Override
            public void success(StockTakingResult result) {
                // The saved draft's result is passed to the view as returned.
                view.saveOrderDraftSuccess(result);
            }
        });
    }

    @Override
    public void getDraft(final StockTakingDraftInfo info) {
        model.getOrderDraft(info, new BasePresenter.SimpleCallBack<StockTakingOrderDetail>(view) {
            @Override
            public void success(StockTakingOrderDetail result) {
                // The conversion runs inside the callback, so the view only ever receives an
                // OrderBean, never the raw detail.
                OrderBean orderBean = DocumentsDealingModel02.transferStockTakingDraft(view.getCurContext(), result);
                view.updateDraft(orderBean);
            }
        });
    }
}
