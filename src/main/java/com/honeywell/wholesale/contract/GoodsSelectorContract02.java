/*
 * Declares the model, presenter and view interfaces of a goods-picking screen. Model requests
 * answer through a typed HttpResultCallBack. Presenter actions take ids, codes or beans and return
 * nothing, so anything the model delivers can reach the screen only through the view's update and
 * scan methods. The view also supplies the current query through its one getter.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListInfo;
import com.honeywell.wholesale.entity.OrderInventoryListResult;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.entity.StockTakingDraftInfo;
import com.honeywell.wholesale.entity.StockTakingOrderDetail;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectorContract02 {
    /**
     * Each request takes an entity describing the query and a callback whose type parameter fixes
     * the response entity. No method returns a value, so callers get results only from the
     * callback.
     */
    public interface IGoodsSelectorModel{
        void getGoodsList(OrderGoodListInfo model, HttpResultCallBack<InventoryListResult> httpCallBack);
        void getGoodsById(InventoryIdInfo model, HttpResultCallBack<InventoryItemResult> httpCallBack);
        /**
         * Same request and response types as getGoodsById; the two lookups differ only by name in
         * this interface.
         */
        void getGoodsByIdForAllocation(InventoryIdInfo model, HttpResultCallBack<InventoryItemResult> httpCallBack);

        void getSearchKey(OrderGoodListInfo model, HttpResultCallBack<ArrayList<SearchKeyItem>> httpCallBack);

        void getOrderInventoryListQuantity(OrderInventoryListInfo info, HttpResultCallBack<OrderInventoryListResult> httpCallBack);
        void getOrderDetailForMore(SaleOrderDetailInfo detailInfo, HttpResultCallBack<SaleOrderDetailResult> httpCallBack);

        void getOrderDraftDetail(SaleOrderDetailInfo orderDetailInfo, HttpResultCallBack<SaleOrderDetailResult> httpCallBack);

        void getStockTakingOrderDraft(StockTakingDraftInfo draftInfo, HttpResultCallBack<StockTakingOrderDetail> httpCallBack);
    }

    public interface IGoodsSelectorPresenter{
        void getOrderInventoryListQuantity(OrderBean orderBean);
        void getOrderDetailForMore(Context context, SaleOrderDetailInfo detailInfo);

        void getOrderDraftDetail(Context context, long orderId);

        void getStockTakingDraftDetail(Context context, long draftId);

        void getGoods();
        void loadMoreGoods();
        void getGoodsById(long goodsId, int type, long opType);
        void getGoodsbyName(OrderGoodListInfo infoModel);
        void getGoodsByBarCode(String barCode, int type, boolean isShoppingMode, long shopCartAttrId,long shopId);
        /**
         * Unlike getGoodsByBarCode, this takes no type, shopping-mode flag or cart attribute id,
         * only the code, opType and shopId.
         */
        void getGoodsByBarCodeForAllocation(String barCode, long opType, long shopId);

        void getSearchKey(OrderGoodListInfo infoModel);
    }

    public interface IGoodsSelectorView extends BaseViewInterface {
        /**
         * Both list methods pass the barcode along with the list, which lets the view relate a
         * result to the query that produced it; scanNofoundGoods carries no data at all.
         */
        void updateGoodsList(String barCode, ArrayList<GoodsSelectorItemBean> list);
        void scanGoodsSuccess(String barCode, ArrayList<GoodsSelectorItemBean> list);

        void scanNofoundGoods();

        /**
         * The presenter's getGoods and loadMoreGoods have no arguments, and this getter is the
         * view's only source of an OrderGoodListInfo for them.
         */
        OrderGoodListInfo getOrderGoodsListInfo();

        void updateSearchList(List<SearchkeyAdatper.ItemBean> list);

        void updateOrderDraft(OrderBean orderBean);
    }
}
