/*
 * Loads, shows and cancels a single sales order or draft for a detail view. Each method asks the
 * view for its request object, passes it to SaleOrderDetailModel, and on success calls back into
 * the view. Failures are handled inside BasePresenter.SimpleCallBack, which is built with the
 * view. Order detail and draft detail return the same result type and end in the same updateView
 * call.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.SalesOrderDetailContract;
import com.honeywell.wholesale.entity.SaleOrderCancelInfo;
import com.honeywell.wholesale.entity.SaleOrderCancelResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.model.SaleOrderDetailModel;

public class SalesOrderDetailPresenter implements SalesOrderDetailContract.ISaleOrderDetailPresenter{
    /**
     * The view is both the source of every request object and the target of every success
     * callback.
     */
    SalesOrderDetailContract.ISalesOrderDetailView view;
    SalesOrderDetailContract.ISaleOrderDetailModel model;

    public SalesOrderDetailPresenter(SalesOrderDetailContract.ISalesOrderDetailView view) {
        this.view = view;
        model = new SaleOrderDetailModel();
    }

    @Override
    public void getSaleOrderDetail() {
        // The request is fetched from the view on each call, so it reflects whatever the view
        // holds at that moment.
        SaleOrderDetailInfo saleOrderDetailInfo = view.getSaleOrderDetailInfo();
        model.getSaleOrderDetail(saleOrderDetailInfo, new BasePresenter.SimpleCallBack<SaleOrderDetailResult>(view) {
            @Override
            public void success(SaleOrderDetailResult saleOrderDetailResult) {
                view.updateView(saleOrderDetailResult);
            }
        });
    }

    @Override
    public void deleteSaleOrder() {
        SaleOrderCancelInfo info = view.getSaleIdInfo();
        // The cancel request comes from the view's getSaleIdInfo. The view learns only that the
        // cancel succeeded: the content of SaleOrderCancelResult is never read.
        model.cancelSaleOrder(info, new BasePresenter.SimpleCallBack<SaleOrderCancelResult>(view) {
            @Override
            public void success(SaleOrderCancelResult result) {
                    view.deleteDetailSuccess();
            }
        });
    }

    @Override
    public void getDraftOrderDetail() {
        SaleOrderDetailInfo saleOrderDetailInfo = view.getSaleOrderDetailInfo();
        // Uses the draft endpoint but reports through the same updateView as getSaleOrderDetail,
        // so the view cannot tell from the callback which kind of detail arrived.
        model.getSaleDraftDetail(saleOrderDetailInfo, new BasePresenter.SimpleCallBack<SaleOrderDetailResult>(view) {
            @Override
            public void success(SaleOrderDetailResult saleOrderDetailResult) {
                view.updateView(saleOrderDetailResult);
            }
        });
    }

    @Override
    public void deleteDraft() {
    }


}
