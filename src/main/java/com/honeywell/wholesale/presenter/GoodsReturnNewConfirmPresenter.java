/*
 * Submits new goods-return orders, either on the sale side or on the purchase (check-in) side, and
 * reports the created order's id back to the view. It also asks the server whether payment is
 * opened for the company. Each create method uses a boolean flag to pick one of two model
 * endpoints, but both branches call the same view success method, so the view cannot tell which
 * path ran. All requests go through GoodsReturnNewConfirmModel with view-bound SimpleCallBacks
 * that override only success.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GoodsReturnNewConfirmContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.GoodsReturnPurchaseInfo;
import com.honeywell.wholesale.entity.GoodsReturnSaleInfo;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.model.GoodsReturnNewConfirmModel;

public class GoodsReturnNewConfirmPresenter implements GoodsReturnNewConfirmContract.IGoodsReturnNewConfirmPresenter {
    GoodsReturnNewConfirmContract.IGoodsReturnNewConfirmView view;
    GoodsReturnNewConfirmContract.IGoodsReturnNewConfirmModel model;

    public GoodsReturnNewConfirmPresenter(GoodsReturnNewConfirmContract.IGoodsReturnNewConfirmView view) {
        this.view = view;
        model = new GoodsReturnNewConfirmModel();
    }


    @Override
    public void createSaleGoodsReturnOrder(boolean directCreate, GoodsReturnSaleInfo orderInfo) {

        // Unlike createCheckInGoodsReturnOrder, here true picks the plain create endpoint and
        // false picks the billing-detail endpoint.
        if (directCreate) {
            model.createSaleGoodsReturnOrder(orderInfo, new BasePresenter.SimpleCallBack<SaleIdInfo>(view) {
                @Override
                public void success(SaleIdInfo data) {
                    view.createSaleGoodsReturnOrderSuccess(data);
                }
            });
        } else {
            model.createSaleGoodsReturnOrderByBillingDetail(orderInfo, new BasePresenter.SimpleCallBack<SaleIdInfo>(view) {
                @Override
                public void success(SaleIdInfo data) {
                    view.createSaleGoodsReturnOrderSuccess(data);
                }
            });
        }

    }

    @Override
    public void createCheckInGoodsReturnOrder(boolean byBillingDetail, GoodsReturnPurchaseInfo orderInfo) {

        // Here true picks the billing-detail endpoint and false picks the plain one, the reverse
        // of the sale-side method above.
        if (byBillingDetail) {
            model.createCheckeInGoodsReturnOrderByBillingDetail(orderInfo, new BasePresenter.SimpleCallBack<PurchaseOrderIdItem>(view) {
                @Override
                public void success(PurchaseOrderIdItem data) {
                    view.createCheckInGoodsReturnOrderSuccess(data);
                }
            });
        } else {
            model.createCheckeInGoodsReturnOrder(orderInfo, new BasePresenter.SimpleCallBack<PurchaseOrderIdItem>(view) {
                @Override
                public void success(PurchaseOrderIdItem data) {
                    view.createCheckInGoodsReturnOrderSuccess(data);
                }
            });
        }
    }

    @Override
    public void getPayOpenedStatus() {
        // The status query takes no fields, so a new EmptyResult is sent as its request body.
        model.getPayOpenedStatus(new EmptyResult(), new BasePresenter.SimpleCallBack<CompanyOpenedResult>(view) {
            @Override
            public void success(CompanyOpenedResult data) {
                view.updatePayOpenedStatus(data);
            }
        });
    }
}
