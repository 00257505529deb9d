/*
 * Serves the billing result screens by fetching order details of several kinds: sales, purchases,
 * sales returns, allocations, payments and receipts, costs and income, losses and stock taking. It
 * also cancels or rolls back orders, fetches print extras and sends print jobs to a PC. Each
 * working method maps one contract call to one API service endpoint and passes the request with
 * the caller's callback to the inherited subscribe helper. The methods return nothing and the
 * class holds no fields, so calls share no state and need no order.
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

public class BillingResultModel extends BaseModel implements BillingResultContract.IBillingResultModel {

    @Override
    public void updateBillingResultInfo(SaleOrderDetailInfo input, HttpResultCallBack<SaleOrderDetailResult> callback) {
        // The update* methods fetch rather than modify; this one requests the sales order detail.
        subscribe(getAPIService().getSalesOrderDetail(input), callback);
    }

    @Override
    public void updatePurchaseResultInfo(PurchaseOrderDetailInfo input, HttpResultCallBack<PurchaseOrderDetailResult> callback) {
        // Purchase order detail, with its own info and result types.
        subscribe(getAPIService().getPurchaseOrderDetail(input), callback);
    }

    @Override
    public void updateGoodsReturnInfo(SaleOrderDetailInfo input, HttpResultCallBack<SaleOrderDetailResult> callback) {
        // Sales return details share SaleOrderDetailInfo and SaleOrderDetailResult with sales
        // orders; only the endpoint differs.
        subscribe(getAPIService().getGoodsReturnOrderDetail(input), callback);
    }

    @Override
    public void updateAllocationInfo(SaleOrderDetailInfo input, HttpResultCallBack<SaleOrderDetailResult> callback) {
        // Allocation details are likewise read into SaleOrderDetailResult.
        subscribe(getAPIService().getAllocationOrderDetail(input), callback);
    }

    @Override
    public void updatePayReceiveInfo(ContactPayReceiveOrderDetailInfo input, HttpResultCallBack<ContactPayreceiveOrderDetailResult> callback) {
        // Payment and receipt order detail, keyed by ContactPayReceiveOrderDetailInfo.
        subscribe(getAPIService().getPayReceiveOrderDetail(input), callback);
    }

    @Override
    public void updateCostAndIncomeInfo(ContactPayReceiveOrderDetailInfo input, HttpResultCallBack<ContactCostAndIncomeResult> callback) {
        // Reuses the pay/receive input type but expects a ContactCostAndIncomeResult.
        subscribe(getAPIService().getCostAndIncomeOrderDetail(input), callback);
    }

    @Override
    public void updateLossResultInfo(SaleOrderDetailInfo input, HttpResultCallBack<SaleOrderDetailResult> callback) {
        // Loss order detail, also read into SaleOrderDetailResult.
        subscribe(getAPIService().getLossOrderDetail(input), callback);
    }

    @Override
    public void updateStockTakingInfo(StockTakingDraftInfo input, HttpResultCallBack<StockTakingOrderDetail> callback) {
        // Stock-taking detail takes a StockTakingDraftInfo as its key.
        subscribe(getAPIService().getStockTakingOrderDetail(input), callback);
    }

    @Override
    public void cancelOrder(SaleOrderCancelInfo input, HttpResultCallBack<SaleOrderCancelResult> callback) {
        subscribe(getAPIService().cancelOrder(input), callback);
    }

    @Override
    public void cancelGoodsReturnOrder(SaleOrderCancelInfo input, HttpResultCallBack<SaleOrderCancelResult> callback) {
        // Sales returns are cancelled through their own endpoint, cancelGoodsreturnOrder.
        subscribe(getAPIService().cancelGoodsreturnOrder(input), callback);
    }

    @Override
    public void cancelAllocationOrder(SaleOrderCancelInfo input, HttpResultCallBack<SaleOrderCancelResult> callback) {
        // Allocation orders are undone through the AllocationRollback endpoint, not cancelOrder.
        subscribe(getAPIService().AllocationRollback(input), callback);
    }

    @Override
    public void rollbackOrder(PurchaseRollBackInfo input, HttpResultCallBack<EmptyResult> callback) {
        // Purchase orders are undone through purchaseRollback; the reply is an EmptyResult.
        subscribe(getAPIService().purchaseRollback(input), callback);
    }

    @Override
    public void getPrintExtraMessage(ShopIdItem input, HttpResultCallBack<PrintExtraResult> callback) {
        // Print extras are keyed by shop alone, through ShopIdItem.
        subscribe(getAPIService().getPrintExtra(input), callback);
    }

    @Override
    public void printOnPc(PrintOnPCInfo input, HttpResultCallBack<EmptyResult> callback) {
        // Sends a print job to a PC; with an EmptyResult reply, only success or failure reaches
        // the callback.
        subscribe(getAPIService().printOnPc(input), callback);
    }

    @Override
    public void deleteDraft() {

    }

    @Override
    public void updateAllocationInfo02(SaleOrderDetailInfo input, HttpResultCallBack<AllocationOrderDetailResult> callback) {

    }


    @Override
    public void updatePurchaseGoodsReturnResultInfo(PurchaseOrderDetailInfo input, HttpResultCallBack<PurchaseOrderDetailResult> callback) {

    }
}
