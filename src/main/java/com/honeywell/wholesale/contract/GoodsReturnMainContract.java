package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.GoodsReturnOrderInfo;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsReturnMainContract {
    /**
     * The view both supplies the LastSalePriceInfo request and receives its LastSalePriceResult.
     * The presenter's getLastPriceInfo therefore takes no argument.
     */
    public interface IGoodsReturnMainView extends BaseViewInterface {
        // update goods return main information
        void updateGoodsReturnMainInfo(GoodsReturnOrderInfo result);

        // get last price info
        LastSalePriceInfo getLastPriceInfo();

        // after get last price success
        void afterGetLastPriceSuccess(LastSalePriceResult result);

        // save draft success
        void saveDraftSuccess(SaleIdInfo result);

        void updateOrderBean(OrderBean bean);
    }

    /**
     * The return is loaded from the original sale by its long originAppOrderId. A Context is
     * needed for that load.
     */
    public interface IGoodsReturnMainPresenter {
        // get goods return by sale order
        void getGoodsReturnBySale(Context context, long originAppOrderId);

        // get the last price of the goods order
        void getLastPriceInfo();

        // save order as a draft
        void saveOrderAsDraft(GoodsReturnOrderInfo orderInfo);

        // update goods return main information
        void updateGoodsReturnMainInfo(SaleIdInfo returnOrderInfo);
    }

    /**
     * saveOrderAsDraft yields a SaleIdInfo, the same type getOrderDraft takes, so a saved draft
     * can be reloaded by the id it returns.
     */
    public interface IGoodsReturnMainModel {
        // get last sale price
        void getLastPrice(LastSalePriceInfo lastSalePriceInfo, final HttpResultCallBack<LastSalePriceResult> callBack);

        // save order draft
        void saveOrderAsDraft(GoodsReturnOrderInfo returnOrderInfo, final HttpResultCallBack<SaleIdInfo> callBack);

        // get order by id
        void getOrderDraft(SaleIdInfo saleIdInfo, HttpResultCallBack<GoodsReturnOrderInfo> callBack);

        // billingDetail platform
        void updateBillingResultInfo(SaleOrderDetailInfo saleOrderDetailInfo, final HttpResultCallBack<SaleOrderDetailResult> callBack);
    }
}
