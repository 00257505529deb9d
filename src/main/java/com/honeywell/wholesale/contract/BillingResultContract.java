/*
 * Groups the model, presenter and view interfaces for the billing result page in a
 * model-view-presenter split. The model side holds the requests: each takes a request object and
 * an HttpResultCallBack typed to its result, except deleteDraft, which takes neither. The
 * presenter side takes plain values such as a billing mode, an order id or cancel info. The view
 * side receives finished data, such as an OrderDetailBean or a cost-and-income result, along with
 * plain success notices.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.AllocationOrderDetailResult;
import com.honeywell.wholesale.entity.ContactCostAndIncomeResult;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderDetailInfo;
import com.honeywell.wholesale.entity.ContactPayreceiveOrderDetailResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PrintExtraResult;
import com.honeywell.wholesale.entity.PrintOnPCInfo;
import com.honeywell.wholesale.entity.PurchaseOrderDetailInfo;
import com.honeywell.wholesale.entity.PurchaseOrderDetailResult;
import com.honeywell.wholesale.entity.PurchaseRollBackInfo;
import com.honeywell.wholesale.entity.SaleOrderCancelInfo;
import com.honeywell.wholesale.entity.SaleOrderCancelResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 开单结果页面的contract
 */
public class BillingResultContract {

    /**
     * Several calls share the SaleOrderDetailInfo request type but differ in result type. For
     * example, updateAllocationInfo answers with SaleOrderDetailResult while
     * updateAllocationInfo02 answers with AllocationOrderDetailResult, so a caller picks the
     * variant by the result shape it needs.
     */
    public interface IBillingResultModel {

        void updateBillingResultInfo(SaleOrderDetailInfo orderBillingInfo, HttpResultCallBack<SaleOrderDetailResult> httpResultCallBack);

        void updateAllocationInfo(SaleOrderDetailInfo orderBillingInfo, HttpResultCallBack<SaleOrderDetailResult> httpResultCallBack);

        void updateAllocationInfo02(SaleOrderDetailInfo orderBillingInfo, HttpResultCallBack<AllocationOrderDetailResult> httpResultCallBack);

        void updateLossResultInfo(SaleOrderDetailInfo orderBillingInfo, HttpResultCallBack<SaleOrderDetailResult> httpResultCallBack);

        void updatePurchaseResultInfo(PurchaseOrderDetailInfo orderBillingInfo, HttpResultCallBack<PurchaseOrderDetailResult> httpResultCallBack);

        void updateGoodsReturnInfo(SaleOrderDetailInfo goodsReturnInfo, HttpResultCallBack<SaleOrderDetailResult> httpResultCallBack);

        void updatePurchaseGoodsReturnResultInfo(PurchaseOrderDetailInfo orderBillingInfo, HttpResultCallBack<PurchaseOrderDetailResult> httpResultCallBack);

        /**
         * The pay/receive and cost/income calls take the same ContactPayReceiveOrderDetailInfo
         * request and differ only in the result type of their callback.
         */
        void updatePayReceiveInfo(ContactPayReceiveOrderDetailInfo contactPayReceiveOrderDetailInfo, HttpResultCallBack<ContactPayreceiveOrderDetailResult> httpResultCallBack);

        void updateCostAndIncomeInfo(ContactPayReceiveOrderDetailInfo contactPayReceiveOrderDetailInfo, HttpResultCallBack<ContactCostAndIncomeResult> httpResultCallBack);

        /**
         * cancelOrder, cancelGoodsReturnOrder and cancelAllocationOrder all take a
         * SaleOrderCancelInfo and answer with a SaleOrderCancelResult, so the request type alone
         * does not tell which kind of order is being cancelled.
         */
        void cancelOrder(SaleOrderCancelInfo saleOrderCancelInfo, HttpResultCallBack<SaleOrderCancelResult> httpResultCallBack);

        void updateStockTakingInfo(StockTakingDraftInfo stockTakingDraftInfo, HttpResultCallBack<StockTakingOrderDetail> httpResultCallBack);

        /**
         * rollbackOrder and printOnPc answer with EmptyResult rather than a data type.
         */
        void rollbackOrder(PurchaseRollBackInfo purchaseRollBackInfo, HttpResultCallBack<EmptyResult> httpResultCallBack);

        void getPrintExtraMessage(ShopIdItem shopId, HttpResultCallBack<PrintExtraResult> httpResultCallBack);

        void printOnPc(PrintOnPCInfo printOnPCInfo, HttpResultCallBack<EmptyResult> httpResultCallBack);

        void cancelGoodsReturnOrder(SaleOrderCancelInfo orderBillingInfo, HttpResultCallBack<SaleOrderCancelResult> httpResultCallBack);

        void cancelAllocationOrder(SaleOrderCancelInfo orderBillingInfo, HttpResultCallBack<SaleOrderCancelResult> httpResultCallBack);

        /**
         * Has no request and no callback, so a caller gets no completion or error notice through
         * this interface.
         */
        void deleteDraft();
    }

    public interface IBillingResultPresenter {
        /**
         * Takes only an int mode, while the model splits the same job into separate methods for
         * sale, allocation, loss, purchase, goods return and stock taking.
         */
        void updateOrderDetail(int billingMode);

        /**
         * The two ints are the only inputs, yet the view has separate outputs for pay/receive
         * detail and cost/income detail, matching the two model calls that share one request type.
         */
        void updateOrderPayReceiveDetail(int orderType, int infoType);

        void cancelOrder(SaleOrderCancelInfo saleOrderCancelInfo);

        void cancelAllocationOrder(SaleOrderCancelInfo orderCancelInfo);

        void rollbackPurchase(PurchaseRollBackInfo purchaseRollBackInfo);

        void getPrintExtra();

        /**
         * Takes a Context, an order id and a name, whereas the model's printOnPc takes a single
         * PrintOnPCInfo.
         */
        void printOnPc(Context context, long orderId, String orderName);

        void cancelGoodsReturnOrder(SaleOrderCancelInfo orderCancelInfo);

        void deleteDraft();
    }

    public interface IBillingResultView extends BaseViewInterface {
        void updateOrderDetailResult(OrderDetailBean orderDetailBean);

        void updateCostAndIncomeDetailResult(ContactCostAndIncomeResult costAndIncomeResult);

        void updatepayReceiveOrderDetailResult(ContactPayreceiveOrderDetailResult payreceiveOrderDetailResult);

        void cancelOrderSuccess();

        /**
         * Returns Object, so a caller has to cast it. It is the one view method that hands data
         * out rather than taking it in.
         */
        Object getDetailInfo();

        void success();

    }

}
