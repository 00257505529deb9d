/*
 * Declares the view, presenter and model interfaces for listing, adding, editing, deleting and
 * disabling warehouses and for choosing a default warehouse. The model sends each request and
 * returns its result through HttpResultCallBack, and the view receives adapter rows, a WareHouse
 * detail or success callbacks. addWarehouseInfo and editWarehouseInfo take no arguments, while the
 * view exposes getWarehouseBean, getWarehouseIdbean and getWarehouseInfoBean to supply the data
 * those calls need.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.WareHouseListResult;
import com.honeywell.wholesale.entity.WarehouseDetailResult;
import com.honeywell.wholesale.entity.WarehouseEditInfo;
import com.honeywell.wholesale.entity.WarehouseIdItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.WarehouseIdBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.adapter.WarehouseListAdapter;
import com.honeywell.wholesale.ui.widgets.SelectItem;

import java.util.List;

public class WarehouseContract {
    public interface IWarehouseView extends BaseViewInterface {
        void updateWarehouseList(List<WarehouseListAdapter.ItemBean> listBean);

        /**
         * Takes the id as a long and the name as a separate string, unlike the WarehouseIdItem and
         * WarehouseIdBean wrappers used by the other calls.
         */
        void updateDefaultWarehouse(long wareHouseId, String wareHouseName);

        void updateWarehouseDetail(WareHouse wareHouseBean);

        void deleteWareHouseSuccess();

        void updateWarehouseSuccess(boolean flag);

        void UpdateWarehouseDetailSuccess(WarehouseIdBean wareHouseIdBean);

        WarehouseIdBean getWarehouseIdbean();

        WareHouse getWarehouseBean();

        WarehouseIdBean getWarehouseInfoBean();
    }

    public interface IWarehousePresenter {
        void getWarehouseList(Context context);

        void getDefaultWarehouse(Context context);

        /**
         * Takes an array of SelectItem.ItemBean, while the model's setDefaultWarehouse takes a
         * single WarehouseIdItem, so the chosen entry has to be turned into that item.
         */
        void setDefaultWarehouse(SelectItem.ItemBean[] itemBean);


        void addWarehouseInfo();

        void editWarehouseInfo();

        void getWarehouseInfoDetail(String warehouseId);

        void deleteWarehouseInfo(Context context);

        void blockWarehouse(WarehouseIdBean wareHouseId, boolean flag);
    }


    public interface IWarehouseModel {
        void getWarehouseList(ShopIdItem shopIdItem, HttpResultCallBack<WareHouseListResult> callBack);

        void setDefaultWarehouse(WarehouseIdItem defaultWarehouseItem, HttpResultCallBack<WareHouse> callBack);

        /**
         * Add and update share WarehouseEditInfo and both return the resulting WareHouse, whereas
         * delete and disable return only an EmptyResult.
         */
        void addWarehouse(WarehouseEditInfo warehouseEditInfo,HttpResultCallBack<WareHouse> callBack);
        void updateWarehouse(WarehouseEditInfo warehouseEditInfo,HttpResultCallBack<WareHouse> callBack);
        /**
         * Returns a WarehouseDetailResult, while the view's updateWarehouseDetail takes a
         * WareHouse, so the result has to be unpacked before the view is updated.
         */
        void getWarehouserDetail(WarehouseIdItem warehouseIdItem,HttpResultCallBack<WarehouseDetailResult> callBack);
        void deleteWarehouse(WarehouseIdItem warehouseIdItem,HttpResultCallBack<EmptyResult> callBack);
        void disableWarehouse(WarehouseIdItem warehouseIdItem,HttpResultCallBack<EmptyResult> callBack);

    }
}
