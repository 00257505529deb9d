package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.GoodsListInfo;
import com.honeywell.wholesale.entity.GoodsListResult2;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.adapter.GoodsListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;

import java.util.ArrayList;
import java.util.List;

public class GoodsListContract {
    /**
     * getGoodsListInfo supplies the request, since getGoods and loadMoreGoods take no arguments.
     * The all_page_flag travels with every list update.
     */
    public interface IGoodsListView extends BaseViewInterface {
        // update goods list
        void updateGoodsList(String message, List<GoodsListAdapter.ItemBean> itemList, boolean all_page_flag);

        // update goods search list
        void updateSearchList(List<SearchkeyAdatper.ItemBean> itemList);

        // get last position
        int getLastGoodsPosition();

        // get goods list info
        GoodsListInfo getGoodsListInfo();
    }

    public interface IGoodsListPresenter {
        // get goods list
        void getGoods();

        // get goods search key list
        void getSearchKey(String keyword);

        // load more
        void loadMoreGoods();

        // scan goods item
        void scanGoods();
    }

    /**
     * Both calls take a GoodsListInfo, so the keyword given to the presenter's getSearchKey has to
     * be put into one before the model is called.
     */
    public interface IGoodsListModel {
        // get goods list
        void getGoods(GoodsListInfo listInfo, final HttpResultCallBack<GoodsListResult2> callBack);

        // get search key
        void getGoodsSearchKey(GoodsListInfo listInfo, final HttpResultCallBack<ArrayList<SearchKeyItem>> callBack);
    }
}
