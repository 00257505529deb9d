package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.entity.InventoryListResult;
import com.honeywell.wholesale.entity.OrderGoodListInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailInfo;
import com.honeywell.wholesale.entity.SaleOrderDetailResult;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectorContract {
    /**
     * A scan ends in either scanGoodsSuccess with the matches or scanNofoundGoods.
     * getOrderGoodsListInfo supplies the request for the no-argument getGoods.
     */
    public interface IGoodsSelectorView extends BaseViewInterface {
        // update goods list
        void updateGoodsList(String message, ArrayList<GoodsSelectorItemBean> list);

        // scan goods success
        void scanGoodsSuccess(String message, ArrayList<GoodsSelectorItemBean> list);

        // scan goods not found
        void scanNofoundGoods();

        // update searchlist
        void updateSearchList(List<SearchkeyAdatper.ItemBean> itemList);

        // get order goods list info
        OrderGoodListInfo getOrderGoodsListInfo();

        // update order draft
        void updateOrderDraft(OrderBean orderBean);
    }

    /**
     * Barcode lookup takes a page, a check-in flag and a warehouse id. The allocation variant
     * takes a shop id instead of the page and flag. Draft detail is loaded by a long
     * billingDetailId with a Context.
     */
    public interface IGoodsSelectorPresenter {
        // get goods list
        void getGoods();

        // get goods by name
        void getGoodsbyName(OrderGoodListInfo orderGoodsListInfo);

        // get goods by barcode
        void getGoodsByBarCode(String keyword, int page, boolean bCheckIn, long warehouseId);

        // get goods by id
        void getGoodsById(long id, int page,long warehouseId);

        // search suggest
        void getSearchKey(OrderGoodListInfo info);

        // load more goods
        void loadMoreGoods();

        // get draft order detail
        void getOrderDraftDetail(Context context, long billingDetailId);

        // get goods by barcode for allocation
        void getGoodsByBarCodeForAllocation(String keyword, long shopId,long warehouseId);
    }

    /**
     * getGoodsById and getGoodsByIdForAllocation share the InventoryIdInfo request and the
     * InventoryItemResult. The method called is the only thing that picks the allocation path.
     */
    public interface IGoodsSelectorModel {
        // get all goods
        void getGoodsList(OrderGoodListInfo itemInfo, final HttpResultCallBack<InventoryListResult> callBack);

        // get goods by id
        void getGoodsById(InventoryIdInfo idInfo, final HttpResultCallBack<InventoryItemResult> callBack);

        // get goods by id for allocation
        void getGoodsByIdForAllocation(InventoryIdInfo idInfo, final HttpResultCallBack<InventoryItemResult> callBack);

        // search keys words
        void getSearchKey(OrderGoodListInfo info, final HttpResultCallBack<ArrayList<SearchKeyItem>> callBack);

        // get order draft detail
        void getOrderDraftDetail(SaleOrderDetailInfo saleOrderDetailInfo, final HttpResultCallBack<SaleOrderDetailResult> callBack);
    }
}
