/*
 * Fetches goods lists and product-name suggestions through GoodsListModel and turns the results
 * into adapter item beans for the view. getGoods, loadMoreGoods and scanGoods send the same
 * request built by the view. They differ only in the type string ("refresh" or "load_more") and
 * the scan flag passed on to updateGoodsList. Paging is not advanced here, so the view's request
 * must already point at the page wanted.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GoodsListContract;
import com.honeywell.wholesale.entity.GoodsListInfo;
import com.honeywell.wholesale.entity.GoodsListResult2;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.model.GoodsListModel;
import com.honeywell.wholesale.ui.adapter.GoodsListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;

import java.util.ArrayList;
import java.util.List;

public class GoodsListPresenter extends BasePresenter implements GoodsListContract.IGoodsListPresenter {
    private GoodsListContract.IGoodsListModel mGoodsListModel;
    private GoodsListContract.IGoodsListView mGoodsListView;

    public GoodsListPresenter(GoodsListContract.IGoodsListView view) {
        mGoodsListView = view;
        mGoodsListModel = new GoodsListModel();
    }

    @Override
    public void getSearchKey(String keyWord) {
        // A fresh request with only the product-name search string set.
        GoodsListInfo info = new GoodsListInfo();
        info.setProductNameSearchStr(keyWord);
        mGoodsListModel.getGoodsSearchKey(info, new SimpleCallBack<ArrayList<SearchKeyItem>>(mGoodsListView) {
            @Override
            public void success(ArrayList<SearchKeyItem> searchKeyItems) {
                updateSearchList(searchKeyItems);
            }
        });
    }

    private void updateSearchList(ArrayList<SearchKeyItem> keyItems) {
        List<SearchkeyAdatper.ItemBean> list = new ArrayList<>();
        // Null or empty results still reach the view, as an empty list.
        if(keyItems != null && keyItems.size() > 0){
            for(int i = 0; i < keyItems.size(); i++){
                list.add(new SearchkeyAdatper.ItemBean(keyItems.get(i).productId, keyItems.get(i).productName));
            }
        }
        mGoodsListView.updateSearchList(list);
    }

    @Override
    public void getGoods() {
        GoodsListInfo info = mGoodsListView.getGoodsListInfo();
        mGoodsListModel.getGoods(info, new SimpleCallBack<GoodsListResult2>(mGoodsListView) {
            @Override
            public void success(GoodsListResult2 result) {
                updateUI("refresh", result, false);
            }
        });
    }

    @Override
    public void loadMoreGoods() {
        GoodsListInfo info = mGoodsListView.getGoodsListInfo();
        mGoodsListModel.getGoods(info, new SimpleCallBack<GoodsListResult2>(mGoodsListView) {
            @Override
            public void success(GoodsListResult2 result) {
                updateUI("load_more", result, false);
            }
        });
    }

    @Override
    public void scanGoods() {
        GoodsListInfo info = mGoodsListView.getGoodsListInfo();
        mGoodsListModel.getGoods(info, new SimpleCallBack<GoodsListResult2>(mGoodsListView) {
            @Override
            public void success(GoodsListResult2 result) {
                updateUI("refresh", result, true);
            }
        });
    }

    private void updateUI(String type, GoodsListResult2 result, boolean isScan) {
        List<GoodsListAdapter.ItemBean> list = new ArrayList<>();
        // getGoodsList must not be null; each item is copied as id, name, retail price range,
        // number and image URL.
        int size = result.getGoodsList().size();
        for (int i = 0; i < size; i++) {
            GoodsListResult2.GoodItemBean item = result.getGoodsList().get(i);
            list.add(new GoodsListAdapter.ItemBean(item.getGoodId(), item.getGoodName(),
                    item.getGoodRetailPriceRange(), item.getGoodNumber(), item.getGoodImageUrl()));
        }
        mGoodsListView.updateGoodsList(type, list, isScan);
    }
}
