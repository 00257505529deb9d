/*
 * Forwards every request of the improved sale screen to the remote API. Each method builds one
 * call on getAPIService() from its argument and passes it, with the caller's callback, to the
 * subscribe inherited from BaseModel. Nothing is returned or kept between calls, so results and
 * failures reach the caller only through the callback, and the calls can be made in any order.
 * Goods lookup, order and draft detail, pricing, debt data and order submission all follow this
 * same path.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.SaleImproveSaleMainContract;
import com.honeywell.wholesale.entity.CompanyOpenedResult;
import com.honeywell.wholesale.entity.CustomerDebtLimitResult;
import com.honeywell.wholesale.entity.CustomerDetailInfo;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.DebtCustomerListInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.SalePreOrderDetailResult;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

public class SaleImproveSaleMainModel extends BaseModel implements SaleImproveSaleMainContract.ISaleImproveSaleMainModel {

    /**
     * Takes the same OrderGoodListInfo as getSearchKey but calls a different endpoint: this one
     * fetches the goods list, while getSearchKey fetches the search key list.
     */
    @Override
    public void getGoodsList(OrderGoodListInfo item, HttpResultCallBack<InventoryListResult> callBack) {
        subscribe(getAPIService().getOrderGoodList(item), callBack);
    }

    @Override
    public void getGoodsById(InventoryIdInfo item, HttpResultCallBack<InventoryItemResult> callBack) {
        subscribe(getAPIService().getInventoryItemDetail(item), callBack);
    }

    /**
     * Takes the same InventoryIdInfo as getGoodsById and yields the same InventoryItemResult, but
     * asks the allocation detail endpoint instead of the plain inventory detail one.
     */
    @Override
    public void getGoodsByIdForAllocation(InventoryIdInfo item, HttpResultCallBack<InventoryItemResult> callBack) {
        subscribe(getAPIService().getAllocationInventoryDetail(item), callBack);
    }

    /**
     * Uses the same draft detail endpoint as SaleOrderDetailModel.getSaleDraftDetail.
     */
    @Override
    public void getOrderDraftDetail(SaleOrderDetailInfo item, HttpResultCallBack<SaleOrderDetailResult> callBack) {
        subscribe(getAPIService().getDraftDetail(item), callBack);
    }

    /**
     * Calls getSalesOrderDetail02, not the getSalesOrderDetail that SaleOrderDetailModel uses,
     * although both are typed SaleOrderDetailResult.
     */
    @Override
    public void getOrderDetailForMore(SaleOrderDetailInfo item, HttpResultCallBack<SaleOrderDetailResult> callBack) {
        subscribe(getAPIService().getSalesOrderDetail02(item), callBack);
    }

    /**
     * The only order detail call here whose result is SalePreOrderDetailResult rather than
     * SaleOrderDetailResult.
     */
    @Override
    public void getOrderDetailForPre(SaleOrderDetailInfo item, HttpResultCallBack<SalePreOrderDetailResult> callBack) {
        subscribe(getAPIService().getSalesPreOrderDetail(item), callBack);
    }

    @Override
    public void getOrderInventoryListQuantity(OrderInventoryListInfo item, HttpResultCallBack<OrderInventoryListResult> callBack) {
        subscribe(getAPIService().getOrderInventoryListInfo(item), callBack);
    }

    @Override
    public void getSearchKey(OrderGoodListInfo item, HttpResultCallBack<ArrayList<SearchKeyItem>> callBack) {
        subscribe(getAPIService().getInventorySearchKeyList(item), callBack);
    }

    /**
     * Shares the getStockTakingDraft endpoint with StockTakingMainModel.getOrderDraft.
     */
    @Override
    public void getStockTakingOrderDraft(StockTakingDraftInfo item, HttpResultCallBack<StockTakingOrderDetail> callBack) {
        subscribe(getAPIService().getStockTakingDraft(item), callBack);
    }

    @Override
    public void getLastPrice(LastSalePriceInfo item, HttpResultCallBack<LastSalePriceResult> callBack) {
        subscribe(getAPIService().getLastPrice(item), callBack);
    }

    /**
     * createBillingOrder and saveOrderAsDraft take the same BillingDetailBean and both answer with
     * a BillingDetailIdBean; only the endpoint separates a submitted order from a saved draft.
     */
    @Override
    public void createBillingOrder(BillingDetailBean bean, HttpResultCallBack<BillingDetailIdBean> callBack) {
        subscribe(getAPIService().createBillingOrder02(bean), callBack);
    }

    /**
     * The request body is an EmptyResult, so the caller supplies no query fields;
     * StockTakingConfirmModel.getPayOpenedStatus calls the same endpoint.
     */
    @Override
    public void getPayOpenedStatus(EmptyResult item, HttpResultCallBack<CompanyOpenedResult> callBack) {
        subscribe(getAPIService().getPayOpenedStatus(item), callBack);
    }

    @Override
    public void saveOrderAsDraft(BillingDetailBean bean, HttpResultCallBack<BillingDetailIdBean> callBack) {
        subscribe(getAPIService().saveOrderAsDraft02(bean), callBack);
    }

    /**
     * Sends the DebtCustomerListInfo to getDebtCustomerPayAndReceiveList and receives a
     * DebtContactListResult.
     */
    @Override
    public void getDebtCustomerPrice(DebtCustomerListInfo item, HttpResultCallBack<DebtContactListResult> callBack) {
        subscribe(getAPIService().getDebtCustomerPayAndReceiveList(item), callBack);
    }

    @Override
    public void getCustomerDebtLimited(CustomerDetailInfo item, HttpResultCallBack<CustomerDebtLimitResult> callBack) {
        subscribe(getAPIService().getCustomerDebtLimited(item), callBack);
    }
}
