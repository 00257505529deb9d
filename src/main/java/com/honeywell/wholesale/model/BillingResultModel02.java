/*
 * Implements the same billing result contract as BillingResultModel. Each method maps one call to
 * one API service endpoint and passes the request and callback to the inherited subscribe helper.
 * Sales, purchase, purchase return and sales return details come from the 02 endpoints, and so
 * does allocation detail through updateAllocationInfo02. Payments, cost and income, loss, stock
 * taking and printing use the same endpoints as BillingResultModel. All three cancel methods go
 * through the single cancelOrder endpoint, and purchase rollback goes to purchaseOrderCancel.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.BillingResultContract;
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
import com.honeywell.wholesale.net.HttpResultCallBack;

public class BillingResultModel02 extends BaseModel implements BillingResultContract.IBillingResultModel {

    @Override
    public void updateBillingResultInfo(SaleOrderDetailInfo input, HttpResultCallBack<SaleOrderDetailResult> callback) {
        // Sales order detail from getSalesOrderDetail02, still read into SaleOrderDetailResult.
        subscribe(getAPIService().getSalesOrderDetail02(input), callback);
    }

    @Override
    public void updatePurchaseResultInfo(PurchaseOrderDetailInfo input, HttpResultCallBack<PurchaseOrderDetailResult> callback) {
        // Purchase order detail from getPurchaseOrderDetail02.
        subscribe(getAPIService().getPurchaseOrderDetail02(input), callback);
    }

    @Override
    public void updatePurchaseGoodsReturnResultInfo(PurchaseOrderDetailInfo input, HttpResultCallBack<PurchaseOrderDetailResult> callback) {
        // Purchase returns share PurchaseOrderDetailInfo and PurchaseOrderDetailResult with
        // purchase orders but have their own endpoint.
        subscribe(getAPIService().getPurchaseGoodsReturnOrderDetail02(input), callback);
    }

    @Override
    public void updateGoodsReturnInfo(SaleOrderDetailInfo input, HttpResultCallBack<SaleOrderDetailResult> callback) {
        // Sales return detail from getGoodsReturnOrderDetail02.
        subscribe(getAPIService().getGoodsReturnOrderDetail02(input), callback);
    }

    @Override
    public void updateAllocationInfo(SaleOrderDetailInfo input, HttpResultCallBack<SaleOrderDetailResult> callback) {
        // Keeps the plain getAllocationOrderDetail endpoint and the SaleOrderDetailResult type;
        // the 02 allocation endpoint is reached through updateAllocationInfo02.
        subscribe(getAPIService().getAllocationOrderDetail(input), callback);
    }

    @Override
    public void updateAllocationInfo02(SaleOrderDetailInfo input, HttpResultCallBack<AllocationOrderDetailResult> callback) {
        // Returns allocation detail as AllocationOrderDetailResult, so its callback type differs
        // from updateAllocationInfo.
        subscribe(getAPIService().getAllocationOrderDetail02(input), callback);
    }

    @Override
    public void updatePayReceiveInfo(ContactPayReceiveOrderDetailInfo input, HttpResultCallBack<ContactPayreceiveOrderDetailResult> callback) {
        subscribe(getAPIService().getPayReceiveOrderDetail(input), callback);
    }

    @Override
    public void updateCostAndIncomeInfo(ContactPayReceiveOrderDetailInfo input, HttpResultCallBack<ContactCostAndIncomeResult> callback) {
        subscribe(getAPIService().getCostAndIncomeOrderDetail(input), callback);
    }

    @Override
    public void updateLossResultInfo(SaleOrderDetailInfo input, HttpResultCallBack<SaleOrderDetailResult> callback) {
        subscribe(getAPIService().getLossOrderDetail(input), callback);
    }

    @Override
    public void updateStockTakingInfo(StockTakingDraftInfo input, HttpResultCallBack<StockTakingOrderDetail> callback) {
        subscribe(getAPIService().getStockTakingOrderDetail(input), callback);
    }

    /**
     * Sales orders are cancelled through cancelOrder.
     */
    @Override
    public void cancelOrder(SaleOrderCancelInfo input, HttpResultCallBack<SaleOrderCancelResult> callback) {
        subscribe(getAPIService().cancelOrder(input), callback);
    }

    @Override
    public void cancelGoodsReturnOrder(SaleOrderCancelInfo input, HttpResultCallBack<SaleOrderCancelResult> callback) {
        // Uses the same cancelOrder endpoint as sales orders, so the SaleOrderCancelInfo passed in
        // is all that identifies the sales return.
        subscribe(getAPIService().cancelOrder(input), callback);
    }

    @Override
    public void cancelAllocationOrder(SaleOrderCancelInfo input, HttpResultCallBack<SaleOrderCancelResult> callback) {
        // Allocation orders also go to cancelOrder, again identified only by the
        // SaleOrderCancelInfo.
        subscribe(getAPIService().cancelOrder(input), callback);
    }

    @Override
    public void rollbackOrder(PurchaseRollBackInfo input, HttpResultCallBack<EmptyResult> callback) {
        // Purchase rollback is sent to purchaseOrderCancel; the reply is an EmptyResult.
        subscribe(getAPIService().purchaseOrderCancel(input), callback);
    }

    @Override
    public void getPrintExtraMessage(ShopIdItem input, HttpResultCallBack<PrintExtraResult> callback) {
        // Print extras are keyed by shop, through ShopIdItem.
        subscribe(getAPIService().getPrintExtra(input), callback);
    }

    @Override
    public void printOnPc(PrintOnPCInfo input, HttpResultCallBack<EmptyResult> callback) {
        // Print-to-PC goes through the same endpoint as in BillingResultModel.
        subscribe(getAPIService().printOnPc(input), callback);
    }

    @Override
    public void deleteDraft() {

    }
}
