/*
 * Defines a pay and receive management list. The model fetches an OrderPayReceiveManageListResult
 * for an info query, and the view's update takes a key string together with that result.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListInfo;
import com.honeywell.wholesale.entity.OrderPayReceiveManageListResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class OrderPayReceiveManageContract {
    public interface IOrderPayReceiveManageModel{
        void getOrderPayReceiveManage(OrderPayReceiveManageListInfo infoModel,
                                      HttpResultCallBack<OrderPayReceiveManageListResult> httpCallBack);
    }

    public interface IOrderPayReceiveManagePresenter{
        /**
         * childType has no place in the model's request signature, so it can only shape the info
         * before the call or label the result afterwards.
         */
        void getOrderPayReceiveManage(String childType, OrderPayReceiveManageListInfo infoModel);
    }

    public interface IOrderPayReceiveManageView extends BaseViewInterface{
        void updateOrderPayReceiveManage(String key, OrderPayReceiveManageListResult orderPayReceiveManageListResult);
    }
}
