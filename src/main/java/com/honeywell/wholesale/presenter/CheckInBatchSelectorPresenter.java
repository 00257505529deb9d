/*
 * Loads pages of purchase batches for a batch picker. It can load them for one inventory item in a
 * warehouse, or for a whole warehouse in the pre-billing flow. Each request is built fresh with a
 * fixed page length of 20 and sent through a CheckInBatchSelectorModel. A non-null result goes to
 * the view's updateBatchList, tagged "refresh" or "load_more". The caller owns paging: it supplies
 * pageNumber on every call, and the presenter keeps no paging state between calls.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.CheckInBatchSelectorContract;
import com.honeywell.wholesale.entity.BatchSelectItemResult;
import com.honeywell.wholesale.entity.BatchSelectedItemInfo;
import com.honeywell.wholesale.entity.ProductBuyBacthListInfo;
import com.honeywell.wholesale.entity.ProductBuyBatchListResult;
import com.honeywell.wholesale.model.CheckInBatchSelectorModel;

import java.util.ArrayList;

/**
 *
 * 采购批次内部选择特征
 *
 */

public class CheckInBatchSelectorPresenter implements CheckInBatchSelectorContract.ICheckInBatchSelectorPresenter {

    CheckInBatchSelectorContract.ICheckInBatchSelectorView view;
    CheckInBatchSelectorContract.ICheckInBatchSelectorModel model;

    public CheckInBatchSelectorPresenter(CheckInBatchSelectorContract.ICheckInBatchSelectorView view) {
        this.view = view;
        model = new CheckInBatchSelectorModel();
    }

    /**
     * Builds the same request as loadMoreBatchList; only the tag passed to the view differs, so
     * telling a first page from a further page is left to the view. A null result leaves the view
     * untouched.
     */
    @Override
    public void getBatchList(long inventoryId, long warehouseId, int pageNumber) {
        ProductBuyBacthListInfo listInfo = new ProductBuyBacthListInfo();
        listInfo.inventoryId = inventoryId;
        listInfo.warehouseId = warehouseId;
        listInfo.pageLength = 20;
        listInfo.pageNumber = pageNumber;
        listInfo.searchStr = "";
        model.getBatchList(listInfo, new BasePresenter.SimpleCallBack<ProductBuyBatchListResult>(view) {
            @Override
            public void success(ProductBuyBatchListResult result) {
                if (result != null) {
                    view.updateBatchList("refresh", result);
                }
            }
        });
    }

    @Override
    public void loadMoreBatchList(long inventoryId, long warehouseId, int pageNumber) {
        ProductBuyBacthListInfo bacthListInfo = new ProductBuyBacthListInfo();
        bacthListInfo.inventoryId = inventoryId;
        bacthListInfo.warehouseId = warehouseId;
        bacthListInfo.pageLength = 20;
        bacthListInfo.pageNumber = pageNumber;
        bacthListInfo.searchStr = "";
        model.getBatchList(bacthListInfo, new BasePresenter.SimpleCallBack<ProductBuyBatchListResult>(view) {
            @Override
            public void success(ProductBuyBatchListResult result) {
                if (result != null) {
                    view.updateBatchList("load_more", result);
                }
            }
        });
    }

    /**
     * Pre-billing variant. The request carries no inventory id and no search string. The result is
     * a plain ArrayList of BatchSelectItemResult, which is passed to updateBatchList.
     */
    @Override
    public void getBatchListForPreBilling(long warehouseId, int pageNumber) {
        BatchSelectedItemInfo itemInfo = new BatchSelectedItemInfo();
        itemInfo.pageNumber = pageNumber;
        itemInfo.pageLength = 20;
        itemInfo.warehouseId = warehouseId;
        model.getBatchListForPreBilling(itemInfo, new BasePresenter.SimpleCallBack<ArrayList<BatchSelectItemResult>>(view) {
            @Override
            public void success(ArrayList<BatchSelectItemResult> list) {
                if (list != null) {
                    view.updateBatchList("refresh", list);
                }
            }
        });

    }

    /**
     * Same request as getBatchListForPreBilling, using whatever page number the caller passes;
     * non-null results reach the view tagged load_more.
     */
    @Override
    public void loadMoreBatchListForPreBilling(long warehouseId, int pageNumber) {
        BatchSelectedItemInfo itemInfo = new BatchSelectedItemInfo();
        itemInfo.pageNumber = pageNumber;
        itemInfo.pageLength = 20;
        itemInfo.warehouseId = warehouseId;
        model.getBatchListForPreBilling(itemInfo, new BasePresenter.SimpleCallBack<ArrayList<BatchSelectItemResult>>(view) {
            @Override
            public void success(ArrayList<BatchSelectItemResult> list) {
                if (list != null) {
                    view.updateBatchList("load_more", list);
                }
            }
        });
    }

}
