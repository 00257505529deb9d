/*
 * Declares the view, presenter and model roles for listing allocation orders filtered by date
 * range and status, with results reaching the view through HttpResultCallBack.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.AllocationOrderListResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class AllocationOrderListContract {
    /**
     * One view callback serves every list request; a tag is passed alongside each result.
     */
    public interface IAllocationOrderListView extends BaseViewInterface {
        //转移单列表
        void updateAllocationList(String tag, AllocationOrderListResult result);
    }

    public interface IAllocationOrderListPresenter {
        //未提交的转移单列表
        void getUnpayedList(String startDate, String endDate, SalesOrderListInfo listInfo);
        //未取消的转移单列表
        void getNoCancelPayList(String startDate, String endDate, SalesOrderListInfo listInfo);
        //已取消的转移单列表
        void getCanceledPayList(String startDate, String endDate, SalesOrderListInfo listInfo);
        //转移单列表获取
        void getAllocationList(String startDate, String endDate, SalesOrderListInfo listInfo);
    }

    /**
     * Exposes one list call taking SalesOrderListInfo, while the presenter methods also take
     * separate start and end dates.
     */
    public interface IAllocationOrderListModel {
        void getAllocationOrderList(SalesOrderListInfo listInfo, HttpResultCallBack<AllocationOrderListResult> callBack);
    }
}
