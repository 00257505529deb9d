package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsReturnOrderListContract {
    /**
     * Every list arrives through this one method, with the flag passed alongside the result.
     */
    public interface IGoodsReturnOrderListView extends BaseViewInterface {
        // update goods return list
        void updateGoodsReturnList(String flag, SalesOrderListResult result);
    }

    /**
     * All seven methods share one signature: two time strings and a SalesOrderListInfo. The model
     * has a single list call, so each method can differ only in how it fills the request.
     */
    public interface IGoodsReturnOrderListPresenter {
        // get no cancel orders list
        void getNoCancelPayList(String time1, String time2, SalesOrderListInfo salesOrderListInfo);

        // get debt orders list
        void getDebtPayList(String time1, String time2, SalesOrderListInfo salesOrderListInfo);

        // get draft orders list
        void getDraftList(String time1, String time2, SalesOrderListInfo salesOrderListInfo);

        // get unpaid orders list
        void getUnpayedList(String time1, String time2, SalesOrderListInfo salesOrderListInfo);

        // get payed orders list
        void getFinshPayList(String time1, String time2, SalesOrderListInfo salesOrderListInfo);

        // get canceled orders list
        void getCanceledPayList(String time1, String time2, SalesOrderListInfo salesOrderListInfo);

        // get goods return orders list
        void getGoodsReturnList(String time1, String time2, SalesOrderListInfo salesOrderListInfo);
    }

    public interface IGoodsReturnOrderListModel {
        /**
         * This is the one fetch behind every list kind. Any filtering has to be set in the
         * SalesOrderListInfo passed here.
         */
        void getGoodsReturnOrderList(SalesOrderListInfo businessIdInfo, final HttpResultCallBack<SalesOrderListResult> callBack);
    }
}
