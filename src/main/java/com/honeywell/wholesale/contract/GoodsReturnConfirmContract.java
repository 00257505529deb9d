/*
 * Declares the view, presenter and model interfaces for confirming a goods return order. Both
 * model create calls return a SaleIdInfo, the type that the view's createOrderSuccess receives.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.GoodsReturnOrderInfo;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsReturnConfirmContract {
    public interface IGoodsReturnConfirmView extends BaseViewInterface {
        // after create order success
        void createOrderSuccess(SaleIdInfo result);
    }

    /**
     * paidOrder reaches only the presenter; neither model create call takes it.
     */
    public interface IGoodsReturnConfirmPresenter {
        // create goods return order
        void createGoodsReturnOrder(boolean paidOrder, GoodsReturnOrderInfo returnOrderInfo);
    }

    /**
     * Both create calls share the same request and result types and differ only in the platform
     * they target.
     */
    public interface IGoodsReturnConfirmModel {
        // sale platform
        void createGoodsReturnOrder(GoodsReturnOrderInfo returnOrderInfo, HttpResultCallBack<SaleIdInfo> callBack);

        // billingDetail platform
        void createGoodsReturnOrderByBillingDetail(GoodsReturnOrderInfo returnOrderInfo, HttpResultCallBack<SaleIdInfo> callBack);
    }
}
