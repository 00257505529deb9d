/*
 * Declares the view, presenter and model roles for editing an allocation order: loading a draft,
 * listing inventory for chosen goods, and saving as a draft. Model results arrive through
 * HttpResultCallBack and go to the matching view update method.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.AllocationInventoryListInfo;
import com.honeywell.wholesale.entity.AllocationInventoryListResult;
import com.honeywell.wholesale.entity.AllocationOrderIdItem;
import com.honeywell.wholesale.entity.AllocationOrderInfo;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.List;

public class AllocationMainContract {
    public interface IAllocationMainView extends BaseViewInterface {
        void updateAllocationMainInfo(AllocationOrderInfo orderInfo);
        void updateAllocationInventoryList(AllocationInventoryListResult result);
        void saveDraftSuccess(AllocationOrderIdItem orderId);
    }

    public interface IAllocationMainPresenter {
        /**
         * Takes only the order id; the model's getOrderDraft returns the AllocationOrderInfo that
         * the view's updateAllocationMainInfo receives.
         */
        void updateAllocationMainInfo(AllocationOrderIdItem orderId);
        /**
         * The model takes one AllocationInventoryListInfo, so these ids and the goods selection
         * must be packed into it.
         */
        void getAllocationInventoryList(long onCodeId, long companyId, List<GoodsSelectorItemBean> selectGoodsList);
        void saveOrderAsDraft(AllocationOrderInfo orderInfo);
    }

    public interface IAllocationMainModel {
        void getOrderDraft(AllocationOrderIdItem orderId, HttpResultCallBack<AllocationOrderInfo> callBack);
        void getAllocationInventoryList(AllocationInventoryListInfo listInfo, HttpResultCallBack<AllocationInventoryListResult> callBack);
        void saveOrderAsDraft(AllocationOrderInfo info, HttpResultCallBack<AllocationOrderIdItem> callBack);
    }
}
