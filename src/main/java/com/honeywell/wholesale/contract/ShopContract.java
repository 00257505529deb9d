/*
 * Declares the view, presenter and model interfaces for shop management: the model sends each shop
 * request and returns its result through HttpResultCallBack, and the view shows a shop list, a
 * shop's details or a success flag. addShopInfo, editShopInfo and deleteShopInfo take no
 * arguments, while the view exposes getShopItem, so the shop those calls act on comes from view or
 * presenter state rather than from the call.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.ShopListInfo;
import com.honeywell.wholesale.entity.WarehouseIdItem;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.adapter.ShopListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopContract {
    public interface IShopView extends BaseViewInterface {
        /**
         * Takes rows already shaped for ShopListAdapter, while the model's getShopList returns an
         * ArrayList of ShopItem, so each item has to be mapped to an adapter row first.
         */
        void updateShopList(List<ShopListAdapter.ItemBean> listBean);

        void updateShopSuccess(boolean flag);

        void updateShopDetail(ShopItem shopItem);

        ShopItem getShopItem();
    }

    public interface IShopPresenter {
        void getShopList();

        void addShopInfo();

        void editShopInfo();

        void addShopInfoWithPic(Context context, ArrayList<String> wareHouseStringfilePath);

        void deleteShopInfo();

        /**
         * Takes the id as a String, but the model's getShopDetail expects a WarehouseIdItem, so
         * the id has to be wrapped before the request.
         */
        void getShopInfoDetail(String  wareHouseId);

        void editShopInfoWithPic(Context context,ArrayList<String> wareHouseStringfilePath,ArrayList<String> wareHouseStringUrls);
    }


    public interface IShopModel {
        void getShopList(ShopListInfo info, HttpResultCallBack<ArrayList<ShopItem>> callBack);

        void addShop(ShopItem shopItem, HttpResultCallBack<ShopItem> callBack);

        void addShopWithPic(Context context, ShopItem shopItem, ArrayList<String> wareHouseStringfilePath, HttpResultCallBack<ShopItem> callBack);

        /**
         * Update and delete report back only through an EmptyResult callback, whereas add returns
         * the created ShopItem.
         */
        void updateShop(ShopItem shopItem, HttpResultCallBack<EmptyResult> callBack);

        void updateShopWithPic(Context context, ShopItem shopItem, ArrayList<String> shopStringFilePath,ArrayList<String> shopStringUrls, HttpResultCallBack<EmptyResult> callBack);

        void deleteShop(ShopItem shopItem, HttpResultCallBack<EmptyResult> callBack);

        void getShopDetail(WarehouseIdItem warehouseIdItem, HttpResultCallBack<ShopItem> callBack);
    }

}
