/*
 * Sends a goods-return order to one of two model endpoints. The caller's flag picks the endpoint.
 * Both paths use a SimpleCallBack tied to the view and report the returned SaleIdInfo through the
 * same createOrderSuccess call, so the view cannot tell which endpoint handled the order.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GoodsReturnConfirmContract;
import com.honeywell.wholesale.entity.GoodsReturnOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.model.GoodsReturnConfirmModel;

public class GoodsReturnConfirmPresenter implements GoodsReturnConfirmContract.IGoodsReturnConfirmPresenter {

    GoodsReturnConfirmContract.IGoodsReturnConfirmView view;
    GoodsReturnConfirmContract.IGoodsReturnConfirmModel model;

    public GoodsReturnConfirmPresenter(GoodsReturnConfirmContract.IGoodsReturnConfirmView view) {
        this.view = view;
        this.model = new GoodsReturnConfirmModel();
    }

    @Override
    public void createGoodsReturnOrder(boolean isReturnByBillingDetail, GoodsReturnOrderInfo info) {
        // When the flag is true, the order goes to the endpoint that works from a billing detail;
        // otherwise it goes to the plain return-order endpoint with the same info object.
        if(isReturnByBillingDetail) {
            model.createGoodsReturnOrderByBillingDetail(info, new BasePresenter.SimpleCallBack<SaleIdInfo>(view) {
                @Override
                public void success(SaleIdInfo r) {
                    // The qualified this reaches the presenter's view field from inside the
                    // anonymous callback.
                    GoodsReturnConfirmPresenter.this.view.createOrderSuccess(r);
                }
            });
        } else {
            model.createGoodsReturnOrder(info, new BasePresenter.SimpleCallBack<SaleIdInfo>(view) {
                @Override
                public void success(SaleIdInfo r) {
                    GoodsReturnConfirmPresenter.this.view.createOrderSuccess(r);
                }
            });
        }
    }
}
