/*
 * Loads one inventory item's detail for the view. The view supplies the id, the model fetches the
 * item, and transferSkuToWareHouse is run on the result before the view is updated.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.InventoryDetailContract;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.model.InventoryDetailModel;

public class InventoryDetailPresenter extends BasePresenter implements InventoryDetailContract.IInventoryDetailPresenter {
    InventoryDetailContract.IInventoryDetailView mInventoryDetailView;
    InventoryDetailContract.IInventoryDetailModel mInventoryDetailModel;


    public InventoryDetailPresenter(InventoryDetailContract.IInventoryDetailView view) {
        mInventoryDetailView = view;
        mInventoryDetailModel = new InventoryDetailModel();
    }

    @Override
    public void updateInventoryDetailInfo() {
        // The id object is read once, before the request, so later changes in the view do not
        // affect this call.
        final InventoryIdInfo idInfo = mInventoryDetailView.getProductIdInfo();
        mInventoryDetailModel.updateInventoryDetailInfo(idInfo, new BasePresenter.SimpleCallBack<InventoryItemResult>(mInventoryDetailView) {
            @Override
            public void success(InventoryItemResult data) {
                // This runs before the view update because the view receives this same object.
                data.transferSkuToWareHouse();
                mInventoryDetailView.updateInventoryDetailInfo(data);
            }
        });
    }
}
