/*
 * Loads and saves goods-return order drafts, fetches last sale prices and builds an order from an
 * existing sale, passing each server reply on to the goods-return view. Every method hands one
 * request to GoodsReturnMainModel with a BasePresenter.SimpleCallBack bound to the view. Only
 * success is overridden, so any other outcome is left to that base callback. getGoodsReturnBySale
 * is the one method that reshapes data: it turns the sale detail into an OrderBean through
 * DocumentsDealingModel before the view sees it.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GoodsReturnMainContract;
import com.honeywell.wholesale.entity.GoodsReturnOrderInfo;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.model.GoodsReturnMainModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class GoodsReturnMainPresenter implements GoodsReturnMainContract.IGoodsReturnMainPresenter {
    GoodsReturnMainContract.IGoodsReturnMainView view;
    GoodsReturnMainContract.IGoodsReturnMainModel model;

    public GoodsReturnMainPresenter(GoodsReturnMainContract.IGoodsReturnMainView view) {
        this.view = view;
        model = new GoodsReturnMainModel();
    }

    @Override
    public void updateGoodsReturnMainInfo(SaleIdInfo input) {
        model.getOrderDraft(input, new BasePresenter.SimpleCallBack<GoodsReturnOrderInfo>(view) {
            @Override
            public void success(GoodsReturnOrderInfo data) {
                view.updateGoodsReturnMainInfo(data);
            }
        });
    }

    @Override
    public void saveOrderAsDraft(GoodsReturnOrderInfo orderInfo) {
        // Sets order type 1 on the caller's own object before saving, so the passed-in
        // GoodsReturnOrderInfo stays changed after the call returns.
        orderInfo.orderType = 1L;
        model.saveOrderAsDraft(orderInfo, new BasePresenter.SimpleCallBack<SaleIdInfo>(view) {
            @Override
            public void success(SaleIdInfo data) {
                view.saveDraftSuccess(data);
            }
        });

    }

    @Override
    public void getLastPriceInfo() {
        // The request parameters are read from the view at call time, so the view must be able to
        // supply them whenever this is called.
        LastSalePriceInfo priceInfo = view.getLastPriceInfo();
        model.getLastPrice(priceInfo, new BasePresenter.SimpleCallBack<LastSalePriceResult>(view) {
            @Override
            public void success(LastSalePriceResult data) {
                view.afterGetLastPriceSuccess(data);
            }
        });
    }

    @Override
    public void getGoodsReturnBySale(final Context context, long saleId) {
        SaleOrderDetailInfo saleOrderDetailInfo = new SaleOrderDetailInfo();
        saleOrderDetailInfo.saleId = saleId;
        // The shop id comes from the stored login preferences, so this depends on a logged-in
        // session having saved it.
        saleOrderDetailInfo.shopId = PreferenceUtil.getLoginShopId(context);
        model.updateBillingResultInfo(saleOrderDetailInfo, new BasePresenter.SimpleCallBack<SaleOrderDetailResult>(view) {
            @Override
            public void success(SaleOrderDetailResult result) {
                // Converts the sale detail with type code 5, using the Context captured from the
                // caller (hence final) rather than one taken from the view.
                OrderBean orderBean = DocumentsDealingModel.transferBillingDetail(context, 5, result);
                view.updateOrderBean(orderBean);
            }
        });
    }
}
