package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.GoodsReturnPurchaseInfo;
import com.honeywell.wholesale.entity.GoodsReturnSaleInfo;
import com.honeywell.wholesale.entity.PurchaseOrderIdItem;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsReturnNewConfirmContract {
    /**
     * Each return direction has its own success hook. A check-in return yields a
     * PurchaseOrderIdItem, while a sale return yields a SaleIdInfo.
     */
    public interface IGoodsReturnNewConfirmView extends BaseViewInterface {
        // after create checkin goods return order success
        void createCheckInGoodsReturnOrderSuccess(PurchaseOrderIdItem result);

        // after create sale goods return order success
        void createSaleGoodsReturnOrderSuccess(SaleIdInfo result);

        // update pay opened status
        void updatePayOpenedStatus(CompanyOpenedResult result);
    }

    /**
     * Both create calls take paidOrder apart from the order data. getPayOpenedStatus takes no
     * argument, and its result reaches the view through updatePayOpenedStatus.
     */
    public interface IGoodsReturnNewConfirmPresenter {
        // checkIn create goods return order
        void createCheckInGoodsReturnOrder(boolean paidOrder, GoodsReturnPurchaseInfo orderInfo);

        // sale create goods return order
        void createSaleGoodsReturnOrder(boolean paidOrder, GoodsReturnSaleInfo orderInfo);

        // get company opened status
        void getPayOpenedStatus();
    }

    /**
     * There are four creation paths: check-in and sale, each through the platform or billing
     * detail. Check-in paths take a GoodsReturnPurchaseInfo, sale paths a GoodsReturnSaleInfo.
     */
    public interface IGoodsReturnNewConfirmModel {
        // checkIn platform
        void createCheckeInGoodsReturnOrder(GoodsReturnPurchaseInfo returnPurchaseInfo, HttpResultCallBack<PurchaseOrderIdItem> callBack);

        // checkIn billing detail platform
        void createCheckeInGoodsReturnOrderByBillingDetail(GoodsReturnPurchaseInfo returnPurchaseInfo, HttpResultCallBack<PurchaseOrderIdItem> callBack);

        // sale platform
        void createSaleGoodsReturnOrder(GoodsReturnSaleInfo returnSaleInfo, HttpResultCallBack<SaleIdInfo> callBack);

        // sale billing detail platform
        void createSaleGoodsReturnOrderByBillingDetail(GoodsReturnSaleInfo returnSaleInfo, HttpResultCallBack<SaleIdInfo> callBack);

        // get pay opened status
        void getPayOpenedStatus(EmptyResult emptyResult, HttpResultCallBack<CompanyOpenedResult> callBack);
    }
}
