/*
 * Fetches the goods list and its search keys through the API service, each call pairing the
 * request with its callback via subscribe from BaseModel.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GoodsListContract;
import com.honeywell.wholesale.entity.GoodsListInfo;
import com.honeywell.wholesale.entity.GoodsListResult2;
import com.honeywell.wholesale.entity.SearchKeyItem;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

public class GoodsListModel extends BaseModel implements GoodsListContract.IGoodsListModel {
    @Override
    public void getGoods(GoodsListInfo keyInfo, HttpResultCallBack<GoodsListResult2> httpCallBack) {
        subscribe(getAPIService().getGoodsList(keyInfo), httpCallBack);
    }

    /**
     * Takes the same GoodsListInfo request type as getGoods, so one filter object can drive both
     * calls.
     */
    @Override
    public void getGoodsSearchKey(GoodsListInfo goodsListInfo, HttpResultCallBack<ArrayList<SearchKeyItem>> httpCallBack) {
        subscribe(getAPIService().getSearchKeyList(goodsListInfo), httpCallBack);
    }
}
