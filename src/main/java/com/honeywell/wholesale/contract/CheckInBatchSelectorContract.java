/*
 * Declares the contract for a batch selector with two paths. One lists batches for a goods id and
 * a bill date, and the other lists them for pre-billing by goods id alone. Each path has a
 * first-load and a load-more presenter method taking a page number. The two model calls return
 * different result types, matching the view's two updateBatchList overloads.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.BatchSelectItemResult;
import com.honeywell.wholesale.entity.BatchSelectedItemInfo;
import com.honeywell.wholesale.entity.ProductBuyBacthListInfo;
import com.honeywell.wholesale.entity.ProductBuyBatchListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

/**
 * 批次选择的contract
 */
public class CheckInBatchSelectorContract {

    public interface ICheckInBatchSelectorPresenter {
        /**
         * The page number is a separate argument here, but the model's getBatchList takes only a
         * ProductBuyBacthListInfo.
         */
        void getBatchList(long goodsId, long billDate, int pageNum);

        void loadMoreBatchList(long goodsId, long billDate, int pageNum);

        void getBatchListForPreBilling(long goodsId, int pageNum);

        void loadMoreBatchListForPreBilling(long goodsId, int pageNum);
    }

    public interface ICheckInBatchSelectorView extends BaseViewInterface {
        void updateBatchList(String refreshDirect, ProductBuyBatchListResult productBuyBatchListResult);

        /**
         * The overloads differ only in the type of their second parameter, so passing a bare null
         * as that argument does not compile because the call is ambiguous.
         */
        void updateBatchList(String refreshDirect, ArrayList<BatchSelectItemResult> checkInBatchListResult);
    }

    public interface ICheckInBatchSelectorModel {
        void getBatchList(ProductBuyBacthListInfo productBuyBacthListInfo, HttpResultCallBack<ProductBuyBatchListResult> httpResultCallBack);

        /**
         * Answers with a bare ArrayList of BatchSelectItemResult rather than a wrapping result
         * object like the other path.
         */
        void getBatchListForPreBilling(BatchSelectedItemInfo batchSelectedItemInfo, HttpResultCallBack<ArrayList<BatchSelectItemResult>> httpResultCallBack);
    }
}
