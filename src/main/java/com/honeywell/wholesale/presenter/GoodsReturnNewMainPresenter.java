/*
 * Loads an existing goods-return order, either a sale return by sale id or a check-in return by
 * purchase id, and turns the server detail into an OrderBean for the view. It also fetches last
 * sale prices. Both loaders query GoodsReturnNewMainModel and then convert the reply with
 * DocumentsDealingModel02, using the view's current Context and a fixed type code. Both finish
 * with view.updateOrderBean, so the view receives the same bean type for either kind of return.
 * Only success replies are handled here.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GoodsReturnNewMainContract;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity.PurchaseOrderDetailInfo;
import com.honeywell.wholesale.entity.PurchaseOrderDetailResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.model.GoodsReturnNewMainModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class GoodsReturnNewMainPresenter implements GoodsReturnNewMainContract.IGoodsReturnNewMainPresenter {
    GoodsReturnNewMainContract.IGoodsReturnNewMainView view;
    GoodsReturnNewMainContract.IGoodsReturnNewMainModel model;

    public GoodsReturnNewMainPresenter(GoodsReturnNewMainContract.IGoodsReturnNewMainView view) {
        this.view = view;
        model = new GoodsReturnNewMainModel();
    }

    @Override
    public void getLastPriceInfo() {
        // The price query is taken from the view each time this runs, so the view must have its
        // inputs ready before it is called.
        LastSalePriceInfo priceInfo = view.getLastPriceInfo();
        model.getLastPrice(priceInfo, new BasePresenter.SimpleCallBack<LastSalePriceResult>(view) {
            @Override
            public void success(LastSalePriceResult data) {
                view.afterGetLastPriceSuccess(data);
            }
        });
    }

    @Override
    public void getSaleGoodsReturnById(final Context context, long saleId) {
        SaleOrderDetailInfo saleOrderDetailInfo = new SaleOrderDetailInfo();
        saleOrderDetailInfo.saleId = saleId;
        // The sale query carries the shop id from the login preferences. The purchase query below
        // sets no shop id.
        saleOrderDetailInfo.shopId = PreferenceUtil.getLoginShopId(context);
        model.updateBillingResultInfo(saleOrderDetailInfo, new BasePresenter.SimpleCallBack<SaleOrderDetailResult>(view) {
            @Override
            public void success(SaleOrderDetailResult result) {
                // Converts with type code 5 and false as the last argument. It uses
                // view.getCurContext() rather than the context parameter, which here only supplies
                // the shop id.
                OrderBean orderBean = DocumentsDealingModel02.transferBillingDetail(view.getCurContext(), 5, result, false);
                view.updateOrderBean(orderBean);
            }
        });
    }

    @Override
    public void getCheckInGoodsReturnById(final Context context, long purchaseId) {

        PurchaseOrderDetailInfo info = new PurchaseOrderDetailInfo();
        // A fresh query object is tagged with order type 4 before the purchase id is set.
        info.orderType = 4;
        info.purchaseId = purchaseId;
        model.updatePurchaseResultInfo(info, new BasePresenter.SimpleCallBack<PurchaseOrderDetailResult>(view) {
            @Override
            public void success(PurchaseOrderDetailResult result) {
                // Purchase details are converted with type code 13, using the view's current
                // Context.
                OrderBean orderBean = DocumentsDealingModel02.transferPurchaseOrderDetail(view.getCurContext(), 13, result);
                view.updateOrderBean(orderBean);
            }
        });

    }
}
