/*
 * Declares the view, presenter and model roles for listing inventory in the newer allocation flow;
 * the result reaches the view through updateAllocationInventoryList.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.AllocationInventoryListInfo;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.List;

public class AllocationMainNewContract {
    public interface IAllocationMainNewView extends BaseViewInterface {
        void updateAllocationInventoryList(AllocationInventoryListResult result);
    }

    public interface IAllocationMainNewPresenter {
        /**
         * Its ids and goods list must be packed into the single AllocationInventoryListInfo the
         * model call takes.
         */
        void getAllocationInventoryList(long onCodeId, long companyId, List<GoodsSelectorItemBean> selectGoodsList);
    }

    public interface IAllocationMainNewModel {

        void getAllocationInventoryList(AllocationInventoryListInfo listInfo, HttpResultCallBack<AllocationInventoryListResult> callBack);
    }
}
