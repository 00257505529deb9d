/*
 * Backs the warehouse screens by turning warehouse operations into API calls handed with the
 * caller's callback to the inherited subscribe. The operations are list, add, update, delete,
 * disable and set default. Listing is keyed by shop through ShopIdItem, and creation and editing
 * share WarehouseEditInfo. The single-warehouse actions take a WarehouseIdItem. Add, update and
 * set-default answer with the affected WareHouse, while delete and disable answer with
 * EmptyResult.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.WarehouseContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.WareHouseListResult;
import com.honeywell.wholesale.entity.WarehouseDetailResult;
import com.honeywell.wholesale.entity.WarehouseEditInfo;
import com.honeywell.wholesale.entity.WarehouseIdItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class WarehouseModel extends BaseModel implements WarehouseContract.IWarehouseModel {
    @Override
    public void getWarehouseList(ShopIdItem resultItem, HttpResultCallBack<WareHouseListResult> callBack) {
        subscribe(getAPIService().getWarehouseQuery(resultItem),callBack);
    }

    @Override
    public void getWarehouserDetail(WarehouseIdItem warehouseIdItem, HttpResultCallBack<WarehouseDetailResult> callBack) {

    }

    @Override
    public void addWarehouse(WarehouseEditInfo warehouseEditInfo, HttpResultCallBack<WareHouse> callBack) {
        subscribe(getAPIService().addWarehouse(warehouseEditInfo),callBack);
    }

    @Override
    public void updateWarehouse(WarehouseEditInfo warehouseEditInfo, HttpResultCallBack<WareHouse> callBack) {
        subscribe(getAPIService().updateWarehouse(warehouseEditInfo),callBack);
    }

    @Override
    public void deleteWarehouse(WarehouseIdItem warehouseIdItem, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().deleteWarehouse(warehouseIdItem),callBack);
    }

    /**
     * Disabling goes to the blockWarehouse endpoint, which is a different call from the delete
     * endpoint above.
     */
    @Override
    public void disableWarehouse(WarehouseIdItem warehouseIdItem, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().blockWarehouse(warehouseIdItem),callBack);
    }

    /**
     * Setting the default answers with the WareHouse object, so the caller can refresh that entry
     * from the response.
     */
    @Override
    public void setDefaultWarehouse(WarehouseIdItem warehouseIdItem, HttpResultCallBack<WareHouse> callBack) {
        subscribe(getAPIService().setDefaultWarehouse(warehouseIdItem),callBack);
    }
}
