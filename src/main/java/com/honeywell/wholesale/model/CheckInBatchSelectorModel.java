/*
 * Fetches product batch lists for batch selection. One list is fetched from a
 * ProductBuyBacthListInfo, the other for pre-billing. Each hands an API service request and the
 * caller's callback to the inherited subscribe helper.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.CheckInBatchSelectorContract;
import com.honeywell.wholesale.entity.BatchSelectItemResult;
import com.honeywell.wholesale.entity.BatchSelectedItemInfo;
import com.honeywell.wholesale.entity.ProductBuyBacthListInfo;
import com.honeywell.wholesale.entity.ProductBuyBatchListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

public class CheckInBatchSelectorModel extends BaseModel implements CheckInBatchSelectorContract.ICheckInBatchSelectorModel{

    @Override
    public void getBatchList(ProductBuyBacthListInfo input, HttpResultCallBack<ProductBuyBatchListResult> callback) {
        // The list comes wrapped in a ProductBuyBatchListResult.
        subscribe(getAPIService().getProductBatchList(input),callback);
    }

    @Override
    public void getBatchListForPreBilling(BatchSelectedItemInfo input, HttpResultCallBack<ArrayList<BatchSelectItemResult>> callback) {
        // For pre-billing the callback gets a plain ArrayList of BatchSelectItemResult, with no
        // wrapper object around the items.
        subscribe(getAPIService().getProductBatchListForPreBilling(input),callback);
    }
}
