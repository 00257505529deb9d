package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity.PurchaseOrderDetailInfo;
import com.honeywell.wholesale.entity.PurchaseOrderDetailResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsReturnNewMainContract {
    /**
     * The view supplies the last-price request and receives its result. The loaded order reaches
     * it through updateOrderBean.
     */
    public interface IGoodsReturnNewMainView extends BaseViewInterface {
        // get last price info
        LastSalePriceInfo getLastPriceInfo();

        // after get last price success
        void afterGetLastPriceSuccess(LastSalePriceResult result);

        void updateOrderBean(OrderBean bean);
    }

    /**
     * Both lookups take a Context and a long return order id. The direction is chosen by which
     * method is called.
     */
    public interface IGoodsReturnNewMainPresenter {
        // get checkin goods returned order information
        void getCheckInGoodsReturnById(Context context, long returnOrderId);

        // get sale goods returned order information
        void getSaleGoodsReturnById(Context context, long returnOrderId);

        // get the last price of the goods order
        void getLastPriceInfo();
    }

    /**
     * The billing-detail update returns a SaleOrderDetailResult, while the purchase update returns
     * a PurchaseOrderDetailResult.
     */
    public interface IGoodsReturnNewMainModel {
        // get last sale price
        void getLastPrice(LastSalePriceInfo lastSalePriceInfo, final HttpResultCallBack<LastSalePriceResult> callBack);

        // update billingDetail platform
        void updateBillingResultInfo(SaleOrderDetailInfo saleOrderDetailInfo, final HttpResultCallBack<SaleOrderDetailResult> callBack);

        // update purchase detail
        void updatePurchaseResultInfo(PurchaseOrderDetailInfo orderDetailInfo, final HttpResultCallBack<PurchaseOrderDetailResult> callBack);
    }
}
