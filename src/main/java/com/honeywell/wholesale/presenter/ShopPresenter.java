/*
 * Handles the shop list and creating, editing, deleting and showing one shop. Each write takes the
 * ShopItem currently filled in on the view and sends it through ShopModel. It reports through
 * updateShopSuccess: true after an add or edit, false after a delete. The list is fetched by the
 * company code from saved user info and stored in CommonCache. It is then read back from the cache
 * and wrapped into adapter items by updateUI.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.ShopContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.ShopListInfo;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.ShopModel;
import com.honeywell.wholesale.ui.adapter.ShopListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopPresenter extends BasePresenter implements ShopContract.IShopPresenter {
    private ShopContract.IShopModel mShopModel;
    private ShopContract.IShopView mShopView;

    public ShopPresenter(ShopContract.IShopView view) {
        this.mShopView = view;
        mShopModel = new ShopModel();
    }

    /**
     * 获取门店列表信息
     */
    @Override
    public void getShopList() {
        // The list request is scoped to the company code from the saved user info.
        final ShopListInfo shopListInfo = new ShopListInfo(PreferenceUtil.getUserBasicInfo(mShopView.getCurContext()).getCompanyCode());
        mShopModel.getShopList(shopListInfo, new SimpleCallBack<ArrayList<ShopItem>>(mShopView) {
            @Override
            public void success(ArrayList<ShopItem> result) {
                CommonCache.getInstance(null).saveCompanyShopList(result);
                // The list shown is read back from the cache rather than taken from result, so the
                // view shows whatever the cache holds after saving.
                updateUI(CommonCache.getInstance(null).getCompanyShopList());
            }
        });
    }

    /**
     * 添加门店信息
     */
    public void addShopInfo() {
        final ShopItem shopItem = mShopView.getShopItem();
        mShopModel.addShop(shopItem, new SimpleCallBack<ShopItem>(mShopView) {
            @Override
            public void success(ShopItem result) {
                mShopView.updateShopSuccess(true);
            }
        });
    }

    public void addShopInfoWithPic(final Context context, ArrayList<String> list) {
        final ShopItem shopItem = mShopView.getShopItem();
        mShopModel.addShopWithPic(context, shopItem, list, new SimpleCallBack<ShopItem>(mShopView) {
            @Override
            public void success(ShopItem result) {
                // The server-assigned ID and default warehouse are copied into the local item
                // before caching, so the cached shop matches the one created. updateGlobalData
                // then refreshes global data.
                shopItem.setShopId(result.getShopId());
                shopItem.setDefaultWarehouseId(result.getDefaultWarehouseId());
                shopItem.setDefaultWarehouseName(result.getDefaultWarehouseName());
                CommonCache.getInstance(context).saveCompanyShop(shopItem);
                CommonCache.getInstance(context).updateGlobalData(null);
                mShopView.updateShopSuccess(true);
            }
        });
    }

    public void deleteShopInfo() {
        ShopItem shopItem = mShopView.getShopItem();
        mShopModel.deleteShop(shopItem, new SimpleCallBack<EmptyResult>(mShopView) {
            @Override
            public void success(EmptyResult result) {
                // Shows a short toast, then reports false so the view can tell a delete apart from
                // an add or edit.
                ToastUtil.showShort(mShopView.getCurContext(),"删除成功");
                mShopView.updateShopSuccess(false);
            }
        });
    }

    /**
     * 编辑门店信息
     */
    public void editShopInfo() {
        ShopItem shopItem = mShopView.getShopItem();
        mShopModel.updateShop(shopItem, new SimpleCallBack<EmptyResult>(mShopView) {
            @Override
            public void success(EmptyResult result) {
                mShopView.updateShopSuccess(true);
            }
        });
    }

    /**
     * 编辑门店信息
     */
    public void editShopInfoWithPic(final Context context,ArrayList<String> list,ArrayList<String> delete) {
        ShopItem shopItem = mShopView.getShopItem();
        // list and delete are passed to the model together with the edited shop. The view only
        // learns of success.
        mShopModel.updateShopWithPic(context,shopItem,list,delete,new SimpleCallBack<EmptyResult>(mShopView) {
            @Override
            public void success(EmptyResult result) {
                mShopView.updateShopSuccess(true);
            }
        });
    }

    @Override
    public void getShopInfoDetail(String shopDetail) {
        // The detail is parsed from the JSON string passed in; no request is made.
        ShopItem shopItem = JsonUtil.fromJson(shopDetail, ShopItem.class);
        mShopView.updateShopDetail(shopItem);
    }

    private void updateUI(ArrayList<ShopItem> list) {
        List<ShopListAdapter.ItemBean> shopItemList = new ArrayList<>();
        // Builds one ItemBean per ShopItem in list order, so an empty list gives the view an empty
        // list.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ShopItem shopItem = list.get(i);
            shopItemList.add(new ShopListAdapter.ItemBean(list.get(i)));
        }
        mShopView.updateShopList(shopItemList);
    }

    /**
     * Builds ten placeholder shops with IDs 0 to 9 and names "0" to "9" and sends them through
     * updateUI without touching the model or the cache.
     */
    public void getDemoData() {
        ArrayList<ShopItem> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            String name = String.valueOf(i);
            list.add(new ShopItem(i, name));
        }
        updateUI(list);
    }
}
