/*
 * Defines the lists of loss orders. Five presenter queries share one signature of date type, start
 * date and SalesOrderListInfo, while this model offers a single fetch returning
 * SalesOrderListResult.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class LossOrderListContract {
    public interface ILossOrderListModel{
        void getLossOrderList(SalesOrderListInfo infoModel, HttpResultCallBack<SalesOrderListResult> httpCallBack);
    }

    public interface ILossOrderListPresenter{
        void getLossList(String dateType, String startDate, SalesOrderListInfo infoModel);
        void getFinshPayList(String dateType, String startDate, SalesOrderListInfo infoModel);
        void getNoCancelPayList(String dateType, String startDate, SalesOrderListInfo infoModel);
        void getDebtPayList(String dateType, String startDate, SalesOrderListInfo infoModel);
        void getCanceledPayList(String dateType, String startDate, SalesOrderListInfo infoModel);
    }

    public interface ILossOrderListView extends BaseViewInterface{
        /**
         * All five queries end in this one method, so the key string is what tells the view which
         * list a result belongs to.
         */
        void updateLossList(String key, SalesOrderListResult salesOrderListResult);
    }
}
