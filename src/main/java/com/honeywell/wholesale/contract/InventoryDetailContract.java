/*
 * Defines the contract for an inventory item detail screen. The presenter's refresh takes no
 * argument, the view's getProductIdInfo supplies the InventoryIdInfo the model request needs, and
 * the view's update accepts the InventoryItemResult type the model answers with.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class InventoryDetailContract {
    public interface IInventoryDetailModel{
        void updateInventoryDetailInfo(InventoryIdInfo model, HttpResultCallBack<InventoryItemResult> httpCallBack);
    }

    public interface IInventoryDetailPresenter{
        void updateInventoryDetailInfo();
    }

    public interface IInventoryDetailView extends BaseViewInterface{
        /**
         * Three separate flags, so a caller can pass any combination.
         */
        void switchDisplayMode(boolean isEmpty, boolean hideAll, boolean isAllocationMode);
        void updateInventoryDetailInfo(InventoryItemResult entityModel);

        InventoryIdInfo getProductIdInfo();
        void goWareouseDetailInfo(String warehouseName);
    }
}
