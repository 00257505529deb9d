/*
 * Declares the roles for the main sale-ordering screen: browsing, searching and scanning goods,
 * creating a billing order or saving it as a draft, reloading existing orders and drafts, and
 * checking customer debt and passive payment status. The presenter receives ids, barcodes,
 * OrderBean and OrderGoodListInfo values, while the model sends request objects and returns
 * results through HttpResultCallBack. The view both receives updates and supplies the current
 * OrderGoodListInfo through getOrderGoodsListInfo. Order creation and draft saving take an
 * OrderBean at the presenter but a BillingDetailBean at the model, and both return a
 * BillingDetailIdBean.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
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
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售点单主契约
 */
public class SaleImproveSaleMainContract {

    public interface ISaleImproveSaleMainView extends BaseViewInterface {
        /**
         * Receives the goods as GoodsSelectorItemBean items together with the shop type and
         * customer id they belong to.
         */
        void updateGoodsList(String shopType,long customerId, ArrayList<GoodsSelectorItemBean> itemBeans);
        /**
         * Gets the scanned barcode back with the matching items; scanNofoundGoods is the no-match
         * case and carries no data.
         */
        void scanGoodsSuccess(String barcode,ArrayList<GoodsSelectorItemBean> itemBeans);
        void scanNofoundGoods ();
        void createOrderSuccess(BillingDetailIdBean obj);
        void createOrderFailedAsDebtLimited(); //由于欠款到期不能继续走销售流程
        void updateOrderDraft(OrderBean orderBean);
        void afterSaveAsDraft(BillingDetailIdBean obj);
        void updateCustomerDebtTotal(double total); //更新顾客欠款信息
        /**
         * The debt total arrives as a double in updateCustomerDebtTotal, while this due flag is a
         * plain boolean.
         */
        void updateCustomerDEbtLimited(boolean limitedTag);
        //更新被动收银信息
        void updatePayOpenedStatus(CompanyOpenedResult companyOpenedResult);
        /**
         * Receives search suggestions as adapter item beans, while the model's getSearchKey
         * returns SearchKeyItem entries.
         */
        void updateSearchList(List<SearchkeyAdatper.ItemBean> resultList);
        /**
         * The only view method that returns a value; it hands the view's current goods query to
         * the caller.
         */
        OrderGoodListInfo getOrderGoodsListInfo();
    }

    public interface ISaleImproveSaleMainPresenter {
        void getGoods();//获取默认商品列表
        /**
         * Takes no arguments, so any paging position must come from state outside this call.
         */
        void loadMoreGoods();//获取更多的商品
        void getGoodsbyName(OrderGoodListInfo orderGoodListInfo);//搜索商品名称关键字获取商品
        /**
         * Besides the goods id it takes a list position, an outbound warehouse id and a customer
         * id; the model side receives an InventoryIdInfo.
         */
        void getGoodsById(long goodsid,int position,long outboundWareHouseId,long customerId);//选择单个商品获取更详细信息
        /**
         * itemCount and isMinUnit travel with the barcode, alongside the same warehouse and
         * customer ids used for lookups by id.
         */
        void getGoodsByBarCode(String barCode,int itemCount,boolean isMinUnit,long outboundWareHouseId,long customerId);
        /**
         * Takes no count or unit flag, unlike getGoodsByBarCode; the model has a matching
         * getGoodsByIdForAllocation.
         */
        void getGoodsByBarCodeForAllocation(String barCode,long outboundWareHouseId,long customerId);
        void getSearchKey(OrderGoodListInfo orderGoodsListInfo);
        void createBillingOrder(OrderBean orderBean);//提交开单
        void saveOrderAsDraft(OrderBean orderBean);//提交草稿，另存为草稿

        /**
         * Takes the whole order; the model call uses an OrderInventoryListInfo and returns an
         * OrderInventoryListResult.
         */
        void getOrderInventoryListQuantity(OrderBean orderBean);
        /**
         * Takes a Context and a bare order id, whereas getOrderDetailForMore takes a ready
         * SaleOrderDetailInfo; the model's pre-order call returns a SalePreOrderDetailResult
         * rather than a SaleOrderDetailResult.
         */
        void getOrderDetailForPreOrder(Context mContext,long orderId);//获取订单详情调用
        void getOrderDetailForMore(Context mContext, SaleOrderDetailInfo saleOrderDetailInfo);//获取订单详情调用
        void getOrderDraftDetail(Context mContext, long orderId);//获取订单草稿详情
        /**
         * Stock-taking drafts use their own request and result types, StockTakingDraftInfo and
         * StockTakingOrderDetail, unlike sales drafts.
         */
        void getStockTakingDraftDetail(Context mContext, long orderId);//盘点专用获取草稿详情接口
        /**
         * This and getDebtCustomerPrice take only a customer id; the model calls take a
         * CustomerDetailInfo and a DebtCustomerListInfo respectively.
         */
        void getCustomerDebtLimited(long customerId);
        void getDebtCustomerPrice(long customerId);

        void getPayOpenedStatus();//获取被动收银信息
    }

    public interface ISaleImproveSaleMainModel {
        void getGoodsList(OrderGoodListInfo orderGoodListInfo, HttpResultCallBack<InventoryListResult> callBack);
        void getGoodsById(InventoryIdInfo obj, HttpResultCallBack<InventoryItemResult> callBack);
        void getGoodsByIdForAllocation(InventoryIdInfo obj, HttpResultCallBack<InventoryItemResult> callBack);
        void getSearchKey(OrderGoodListInfo orderGoodListInfo, HttpResultCallBack<ArrayList<SearchKeyItem>> callBack);
        void createBillingOrder(BillingDetailBean detailBean, HttpResultCallBack<BillingDetailIdBean> callBack);
        void saveOrderAsDraft(BillingDetailBean detailBean, HttpResultCallBack<BillingDetailIdBean> callBack);
        void getOrderDetailForPre(SaleOrderDetailInfo saleOrderDetailInfo, HttpResultCallBack<SalePreOrderDetailResult> callBack);
        void getOrderDetailForMore(SaleOrderDetailInfo saleOrderDetailInfo, HttpResultCallBack<SaleOrderDetailResult> callBack);//查看订单详情数据
        /**
         * Draft detail returns the same SaleOrderDetailResult as getOrderDetailForMore, so both
         * results have one shape.
         */
        void getOrderDraftDetail(SaleOrderDetailInfo saleOrderDetailInfo,HttpResultCallBack<SaleOrderDetailResult> callBack);
        void getStockTakingOrderDraft(StockTakingDraftInfo stockTakingDraftInfo,HttpResultCallBack<StockTakingOrderDetail> callBack);

        void getOrderInventoryListQuantity(OrderInventoryListInfo orderInventoryListInfo,HttpResultCallBack<OrderInventoryListResult> callBack);
        void getCustomerDebtLimited(CustomerDetailInfo obj, HttpResultCallBack<CustomerDebtLimitResult> callBack);
        void getDebtCustomerPrice(DebtCustomerListInfo obj, HttpResultCallBack<DebtContactListResult> callBack);
        /**
         * Looks up last sale prices: a LastSalePriceInfo goes in and a LastSalePriceResult comes
         * back through the callback.
         */
        void getLastPrice(LastSalePriceInfo lastSalePriceInfo,HttpResultCallBack<LastSalePriceResult> httpResultCallBack);
        /**
         * Takes an EmptyResult as its request argument; the CompanyOpenedResult matches what
         * updatePayOpenedStatus receives.
         */
        void getPayOpenedStatus(EmptyResult info, HttpResultCallBack<CompanyOpenedResult> callBack);
    }
}
