/*
 * Builds an inventory query for an allocation between two warehouses and sends it through
 * AllocationMainNewModel. The result is then pushed to the view. While building the query it also
 * rewrites the caller's selected goods in place: every non-checkout warehouse entry is pointed at
 * the order warehouse, using details taken from CommonCache. The caller's list therefore changes
 * even if the request later fails.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.AllocationMainNewContract;
import com.honeywell.wholesale.entity.AllocationInventoryListInfo;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.model.AllocationMainNewModel;

import java.util.ArrayList;
import java.util.List;

public class AllocationMainNewPresenter implements AllocationMainNewContract.IAllocationMainNewPresenter {
    AllocationMainNewContract.IAllocationMainNewView view;
    AllocationMainNewContract.IAllocationMainNewModel model;

    public AllocationMainNewPresenter(AllocationMainNewContract.IAllocationMainNewView view) {
        this.view = view;
        model = new AllocationMainNewModel();
    }

    @Override
    public void getAllocationInventoryList(long orderWarehouseId, long checkoutWarehouseId, List<GoodsSelectorItemBean> goodsList) {

        // An order warehouse id of -1 makes the method return early with no request and no changes
        // to the goods.
        if(orderWarehouseId==-1){
            return;
        }

        if (goodsList==null){
            return;
        }

        // The order is fixed: the checkout warehouse comes first and the order warehouse second.
        ArrayList<Long> warehouseIdList = new ArrayList<>();
        warehouseIdList.add(checkoutWarehouseId);
        warehouseIdList.add(orderWarehouseId);

        // Collects one id per SKU across all goods, with no de-duplication. For example, two goods
        // with 2 and 1 SKUs give three ids.
        ArrayList<Long> skuIdList = new ArrayList<>();

        for(int i=0;i<goodsList.size();i++){

            GoodsSelectorItemBean goodsItem = goodsList.get(i);
            List<SkuBean> skuBeanList = goodsItem.getSkuBeanList();

            for(int j=0;j<skuBeanList.size();j++){

                SkuBean skuItem = skuBeanList.get(j);
                skuIdList.add(skuItem.getId());

                List<WarehouseBean> warehouseBeanList = skuItem.getWarehouseBeanList();

                for (int k =0;k<warehouseBeanList.size();k++){

                    WarehouseBean warehouseBean = warehouseBeanList.get(k);
                    // Entries flagged as checkout are kept as they are. Every other entry takes
                    // the order warehouse's id, inventory id and name.
                    if(!warehouseBean.isCheckoutWarehouse()){
                        warehouseBean.setId(orderWarehouseId);
                        // The lookup runs once per rewritten entry, and it requires the cache to
                        // hold the order warehouse id. Otherwise the field reads that follow throw
                        // on a null.
                        WareHouse targetWarehouse= CommonCache.getInstance(view.getCurContext()).getWarehouseById(orderWarehouseId);
                        warehouseBean.setInventoryId(targetWarehouse.warehouseInventoryId);
                        warehouseBean.setName(targetWarehouse.wareHouseName);
                    }

                }

            }

        }

        AllocationInventoryListInfo allocationInventoryListInfo = new AllocationInventoryListInfo();
        allocationInventoryListInfo.warehouseIds = warehouseIdList;
        allocationInventoryListInfo.inventoryIds = skuIdList;

        // Only the success result is forwarded, so failures fall to SimpleCallBack's defaults.
        model.getAllocationInventoryList(allocationInventoryListInfo, new BasePresenter.SimpleCallBack<AllocationInventoryListResult>(view) {
            @Override
            public void success(AllocationInventoryListResult result) {
                view.updateAllocationInventoryList(result);
            }
        });

    }
}
