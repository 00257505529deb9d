/*
 * Drives the warehouse screens: listing, adding, editing, deleting, enabling or disabling, and
 * choosing the default warehouse, all through the model. On success, results are written to the
 * shared CommonCache and then passed back to the view. The list fetch and the default fetch both
 * save the server's warehouses into the cache first, then read the default id, the default name
 * and the list back from the cache. So what the view shows comes from the cache, not from the raw
 * response. Setting a default chains into getDefaultWarehouse, so one selection causes two
 * requests.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.WarehouseContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.WareHouseListResult;
import com.honeywell.wholesale.entity.WarehouseEditInfo;
import com.honeywell.wholesale.entity.WarehouseIdItem;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.WarehouseIdBean;
import com.honeywell.wholesale.model.WarehouseModel;
import com.honeywell.wholesale.ui.adapter.WarehouseListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.SelectItem;

import java.util.ArrayList;
import java.util.List;

public class WarehousePresenter extends BasePresenter implements WarehouseContract.IWarehousePresenter {
    private WarehouseContract.IWarehouseView mWarehouseView;
    private WarehouseContract.IWarehouseModel mWarehouseModel;
    /**
     * Default id and name read from the cache after the last successful getWarehouseList. They
     * start as 0 and empty, and only that callback writes them.
     */
    private long defaultWareHouseId;
    private String defaultWareHouseName = "";

    public WarehousePresenter(WarehouseContract.IWarehouseView view) {
        mWarehouseView = view;
        mWarehouseModel = new WarehouseModel();
    }

    @Override
    public void getWarehouseList(final Context context) {

        // The shop id is read through the view's context, while the cache calls in the callback
        // use the context passed in.
        ShopIdItem shopIdItem = new ShopIdItem(PreferenceUtil.getLoginShopId(mWarehouseView.getCurContext()));
        mWarehouseModel.getWarehouseList(shopIdItem, new SimpleCallBack<WareHouseListResult>(mWarehouseView) {
            @Override
            public void success(WareHouseListResult result) {
                // Saving must come first, because the default id, the default name and the list
                // read back below all come from the cache rather than from result.
                CommonCache.getInstance(context).saveWareHouseItem(result.getWareHouses());
                defaultWareHouseId = CommonCache.getInstance(context).getDefaultWareHouseID();
                defaultWareHouseName = CommonCache.getInstance(context).getDefaultWarehouseName();
                // The cached list is turned into adapter items by updateUI and then sent to the
                // view.
                updateUI(CommonCache.getInstance(context).getWareHouses(false));
            }
        });
    }

    @Override
    public void getDefaultWarehouse(final Context context) {

        // Same request as getWarehouseList; only the success handling differs, giving the view
        // just the default id and name from the cache.
        ShopIdItem shopIdItem = new ShopIdItem(PreferenceUtil.getLoginShopId(mWarehouseView.getCurContext()));
        mWarehouseModel.getWarehouseList(shopIdItem, new SimpleCallBack<WareHouseListResult>(mWarehouseView) {
            @Override
            public void success(WareHouseListResult result) {
                CommonCache.getInstance(context).saveWareHouseItem(result.getWareHouses());
                long defaultId =  CommonCache.getInstance(context).getDefaultWareHouseID();
                String defaultName= CommonCache.getInstance(context).getDefaultWarehouseName();
                mWarehouseView.updateDefaultWarehouse(defaultId,defaultName);
            }
        });
    }

    @Override
    public void addWarehouseInfo() {
        // The view supplies the warehouse being edited, and transferWarehouseInfo flattens it into
        // the request shape.
        WarehouseEditInfo editInfo = transferWarehouseInfo(mWarehouseView.getWarehouseBean());
        mWarehouseModel.addWarehouse(editInfo, new SimpleCallBack<WareHouse>(mWarehouseView) {
            @Override
            public void success(WareHouse wareHouse) {
                // The single warehouse returned by the server is stored in the cache before the
                // view is told; true marks this as an add.
                CommonCache.getInstance(null).saveWareHouseItem(wareHouse);
                mWarehouseView.updateWarehouseSuccess(true);
            }
        });
    }

    @Override
    public void editWarehouseInfo() {
        WarehouseEditInfo editInfo = transferWarehouseInfo(mWarehouseView.getWarehouseBean());
        mWarehouseModel.updateWarehouse(editInfo, new SimpleCallBack<WareHouse>(mWarehouseView) {
            @Override
            public void success(WareHouse wareHouse) {
                // Same cache update as in add; false tells the view the outcome came from an edit.
                CommonCache.getInstance(null).saveWareHouseItem(wareHouse);
                mWarehouseView.updateWarehouseSuccess(false);
            }
        });
    }

    /**
     * Copies id, name, location and remarks as they are. The owner becomes its employee id, or 0L
     * when no owner is set; for example, a warehouse with no owner is sent with warehouseOwner 0.
     */
    private WarehouseEditInfo transferWarehouseInfo(WareHouse bean) {

        WarehouseEditInfo info = new WarehouseEditInfo();
        info.warehouseId = bean.getWareHouseId();
        info.warehouseName = bean.wareHouseName;
        info.warehouseLocation = bean.wareHouseLocation;
        info.warehouseOwner = bean.getOwner() == null ? 0L : bean.getOwner().employeeId;
        info.warehouseRemarks = bean.wareHouseRemarks;
        return info;
    }

    @Override
    public void deleteWarehouseInfo(final Context context) {
        WareHouse bean = mWarehouseView.getWarehouseBean();
        WarehouseIdItem idItem = new WarehouseIdItem();
        // Unlike add and edit, delete sends the shop id along with the warehouse id, read from the
        // context passed in. On success only the view is notified.
        idItem.warehouseId = bean.getWareHouseId();
        idItem.shopId = PreferenceUtil.getLoginShopId(context);
        mWarehouseModel.deleteWarehouse(idItem, new SimpleCallBack<EmptyResult>(mWarehouseView) {
            @Override
            public void success(EmptyResult result) {
                mWarehouseView.deleteWareHouseSuccess();
            }
        });
    }

    @Override
    public void getWarehouseInfoDetail(String warehouseJson) {
        // The detail comes from a JSON string the caller passes in, not from a request; the parsed
        // object goes straight to the view.
        WareHouse bean = JsonUtil.fromJson(warehouseJson, WareHouse.class);
        mWarehouseView.updateWarehouseDetail(bean);
    }

    @Override
    public void setDefaultWarehouse(SelectItem.ItemBean[] beans) {
        // A null or empty selection does nothing; otherwise only the first selected item is used.
        if (beans == null || beans.length == 0)
            return;
        // The selected item's id is wrapped in a WarehouseIdBean and read back out for the request
        // item.
        final WarehouseIdBean warehouseIdBean = new WarehouseIdBean(beans[0].getId());
        final WarehouseIdItem idItem = new WarehouseIdItem();
        idItem.warehouseId = warehouseIdBean.getWarehouId();
        // The request carries both the chosen warehouse id and the login shop id.
        idItem.shopId = PreferenceUtil.getLoginShopId(mWarehouseView.getCurContext());
        mWarehouseModel.setDefaultWarehouse(idItem, new SimpleCallBack<WareHouse>(mWarehouseView) {
            @Override
            public void success(WareHouse wareHouse) {
                // without a returned warehouse, fall back to the requested id
                if (wareHouse == null) {
                    CommonCache.getInstance(null).setDefaultWarehouseId(idItem.warehouseId);
                    getDefaultWarehouse(mWarehouseView.getCurContext());
                } else {
                    // The id the server returns takes precedence over the requested one. In both
                    // branches getDefaultWarehouse then refetches the list, so the view gets the
                    // default name from the cache.
                    CommonCache.getInstance(null).setDefaultWarehouseId(wareHouse.wareHouseId);
                    getDefaultWarehouse(mWarehouseView.getCurContext());
                }
            }
        });
    }

    @Override
    public void blockWarehouse(WarehouseIdBean bean, boolean enabled) {
        // Sends only the warehouse id and the enabled flag, with no shop id; success changes
        // neither the cache nor the view.
        WarehouseIdItem idItem = new WarehouseIdItem();
        idItem.warehouseId = bean.getWarehouId();
        idItem.enabled = enabled;
        mWarehouseModel.disableWarehouse(idItem, new SimpleCallBack<EmptyResult>(mWarehouseView) {
            @Override
            public void success(EmptyResult result) {

            }
        });
    }

    /**
     * Wraps each WareHouse in an adapter item, in order, and pushes the whole list to the view; an
     * empty input gives the view an empty list.
     */
    private void updateUI(ArrayList<WareHouse> list){
        List<WarehouseListAdapter.ItemBean> dataList = new ArrayList<>();
        int len = list.size();
        for (int i = 0; i < len; i++)
            dataList.add(new WarehouseListAdapter.ItemBean(list.get(i)));
        mWarehouseView.updateWarehouseList(dataList);
    }

    /**
     * Builds ten local warehouses with ids 0 to 9, named "0" to "9", and shows them through
     * updateUI without any request.
     */
    public void getDemoData(){
        ArrayList<WareHouse> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            String wareHouseName = String.valueOf(i);
            WareHouse bean = new WareHouse(i,wareHouseName);
            list.add(bean);
        }
        updateUI(list);
    }
}
